// Stand-in for Firebase Remote Config: the config holder (minified name) with its fetched and active caches.
package v9;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class a_2 {
    public Executor b = Runnable::run;
    public Cache c = new Cache();
    public Cache d = new Cache();

    public static class Cache {
        public Task<w9.d_2> b() {
            return Tasks.forResult(null);
        }
    }
}
