/*
 * Ends the sign-in on the main thread after the log-in request succeeds. Failures take the
 * inherited SignInCallback.onError path.
 */
package app.login;

import android.content.Context;

import androidx.appcompat.widget.r2_2;

import com.galvilio.ahoy.R;

/**
 * Listens to the log-in request. On success (the session is then allowed) it closes the progress
 * dialog and says so.
 */
public final class SignInRequestListener extends SignInCallback {

    public SignInRequestListener(SignInListener listener) {
        super(listener);
    }

    @Override
    public void onSuccess() {
        listener.runOnUiThread(() -> {
            if (listener.progressDialog != null) {
                listener.progressDialog.dismiss();
                listener.progressDialog = null;
            }
            // Dropping the code dialog reference ends this sign-in's flow.
            listener.codeLoginDialog = null;
            Context context = listener.fragment.getContext();
            // The success toast is skipped when the fragment is no longer attached to a context.
            if (context != null) {
                r2_2.f(1, R.style.Toast_Success, context, context.getString(R.string.login_success));
            }
        });
    }
}
