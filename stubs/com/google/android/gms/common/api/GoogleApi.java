// Stand-in for Google Play services: an API client that runs its calls in this process.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GoogleApi {
    public final Context context;

    public GoogleApi(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Runs a call (read method 0) and returns the task it completes. */
    public <T> Task<T> b(int method, TaskApiCall<GoogleApi, T> call) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        try {
            // Runs at once on this thread; the real client hands it to Play services.
            call.call.accept(this, source);
        } catch (RuntimeException e) {
            source.trySetException(e);
        }
        return source.getTask();
    }
}
