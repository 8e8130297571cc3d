// Stand-in for Firebase Remote Config: the activate continuation (minified name); nothing is activated.
package u4;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class a_2 implements Continuation<List<Task<?>>, Task<Boolean>> {
    public a_2(v9.a_2 config, Task<w9.d_2> fetched, Task<w9.d_2> active) {
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> task) {
        // Always false, which Remote Config's activate gives only when no newer fetched config was
        // activated.
        return Tasks.forResult(Boolean.FALSE);
    }
}
