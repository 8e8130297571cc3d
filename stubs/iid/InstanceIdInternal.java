// Stand-in for Firebase Instance ID: the legacy token source.
package iid;

import com.google.android.gms.tasks.Task;

public interface InstanceIdInternal {
    Task<String> getToken();
}
