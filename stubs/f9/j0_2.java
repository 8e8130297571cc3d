// Stand-in for Firebase Cloud Messaging: the intent-with-task holder (minified name).
package f9;

import com.google.android.gms.tasks.TaskCompletionSource;

public class j0_2 {
    public static class a_2 {
        public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();
    }
}
