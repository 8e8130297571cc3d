package app.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.exoplayer2.m.a.j_2;


import app.concurrent.AppExecutors;
import app.json.JsonPayload;
import app.future.CompletableFuture;

import timber.log.Timber;

/**
 * ApiRequest
 */
public class ApiRequest
{
    @Nullable public ApiRequest.Listener listener;

    @Nullable public CompletableFuture<Void> result;

    /**
     * Each subclass must override this; the base always throws.
     */
    @NonNull public String getType()
    {
        throw new NullPointerException();
    }

    public boolean started = false;

    /**
     * Start request
     * @return Task result
     */
    @NonNull
    public final CompletableFuture<Void> start()
    {
        CompletableFuture<Void> result = new CompletableFuture<>();

        // Only the first call runs on the worker executor; later calls fail their own task with
        // IllegalStateException and leave the first call's task and listener alone.
        if (!this.started)
        {
            this.result = result;
            this.started = true;
            AppExecutors.getInstance().worker.execute(new j_2(this, 10));
        }
        else
        {
            result.setError(new IllegalStateException("Already emitted"));
        }

        return result;
    }

    /**
     * Should build the payload and return it
     * @return JSON payload
     * @throws Exception Build failed
     */
    @NonNull
    public JsonPayload buildPayload() throws Exception
    {
        // Default for requests without fields: an empty payload.
        return new JsonPayload();
    }

    /**
     * Parse response payload (if present) and return result
     * @param response Response payload (empty if absent)
     * @return Task result
     * @throws Exception Build failed
     */
    @NonNull
    public CompletableFuture<Void> handleResponse(JsonPayload response) throws Exception
    {
        return CompletableFuture.forResult((Void)null);
    }

    /**
     * Signal that handling has failed
     * @param e The error that occurred (failure)
     */
    public final void handleError(@NonNull Exception e)
    {
        //noinspection ConstantConditions
        Timber.Forest.e(e);

        if (this.listener != null)
        {
            // Notify listener
            this.listener.onError(e);
            // Cleared after notifying so the listener and the task each receive at most one error.
            this.listener = null;
        }

        if (this.result != null)
        {
            // Complete task
            this.result.setError(e);
            this.result = null;
        }
    }

    public final void fail(@NonNull Exception e)
    {
        handleError(e);
    }

    @NonNull
    public final CompletableFuture<Void> send()
    {
        return start();
    }

    public static abstract class Listener
    {
        public abstract void onSuccess();
        public abstract void onError(Exception e);
    }
}
