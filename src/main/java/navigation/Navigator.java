/*
 * Restarting needs two steps in this order: the new launch task is requested first, then the
 * process is killed from the worker executor.
 */
package navigation;

import android.content.Intent;
import android.os.Process;

import androidx.fragment.app.FragmentActivity;

import com.galvilio.globalis.activities.LaunchActivity;

import app.concurrent.AppExecutors;

/**
 * Starts the app over in a new process.
 */
public final class Navigator {

    /**
     * Opens the launch screen in a new task, then ends this process once the background work
     * queued before this call has run, so the next start reads the stored state afresh.
     */
    public static void restart(FragmentActivity activity) {
        Intent intent = new Intent(activity, LaunchActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the old task, so Back cannot return
        // to a screen of the dying process.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        AppExecutors.getInstance().worker.execute(() -> Process.killProcess(Process.myPid()));
    }
}
