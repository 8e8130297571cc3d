/*
 * Carries the result of the code request back to the SignInListener that started it, switching to
 * the main thread before touching its dialogs.
 */
package app.login;

import com.applovin.exoplayer2.b.h0_2;

import app.request.ApiRequest;

/**
 * Listens to a sign-in request. The code request: on success asks for the code. Any failure
 * closes the progress dialog and asks for the code again, showing the error.
 */
public class SignInCallback extends ApiRequest.Listener {
    public final SignInListener listener;

    public SignInCallback(SignInListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        // The runnable is dropped when the fragment has lost its activity, so neither dialog
        // changes then.
        listener.runOnUiThread(() -> {
            if (listener.progressDialog != null) {
                listener.progressDialog.dismiss();
                // Cleared so that no later callback dismisses the same dialog twice.
                listener.progressDialog = null;
            }
            // codeLoginDialog is created in submit before the request starts, so it exists here.
            listener.codeLoginDialog.present(listener.fragment.getChildFragmentManager());
        });
    }

    @Override
    public void onError(Exception e) {
        listener.runOnUiThread(new h0_2(15, this, e));
    }
}
