// Stand-in for Firebase concurrency: a thread factory with a priority and StrictMode policy.
package threading;

import android.os.StrictMode;

public class PriorityThreadFactory {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
