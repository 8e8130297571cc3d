/*
 * Drives one sign-in. start shows a dialog for the phone number or address, and submitting it
 * leads to submit. submit opens a progress dialog, prepares the code dialog and starts a
 * LocalAuthenticationRequest whose SignInCallback presents that dialog. Entering the code calls
 * onSubmit, which stores it in session and runs the pending DelegateCallback. submit must run
 * before the callbacks or onSubmit, because they read the dialog fields it sets; the callbacks
 * change those fields through runOnUiThread.
 */
package app.login;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.applovin.exoplayer2.a.h_2;
import com.applovin.exoplayer2.a.p0_2;
import com.galvilio.ahoy.R;
import com.galvilio.globalis.dialogs.ProgressDialog;
import com.galvilio.globalis.misc.login.dialogs.CodeLoginDialog;
import com.galvilio.globalis.misc.login.dialogs.EmailRequestDialog;
import com.galvilio.globalis.misc.login.dialogs.SmsRequestDialog;
import com.google.android.gms.tasks.Tasks;

import app.compat.CallbackAdapter;
import app.request.LocalAuthenticationRequest;
import app.support.DelegateCallback;
import auth.VerificationCredential;
import dialogs.InputDialog;

/**
 * One sign-in from a fragment with a code sent by SMS (type 1) or e-mail (type 2): asks for the
 * phone number or address, requests the code, asks for the code, then logs in with it
 * (DelegateCallback). Type 3 signs in with a phone credential instead; type 0 only carries the log-in
 * with another service's token (Facebook).
 */
public final class SignInListener implements InputDialog.OnSubmitListener {
    public final Fragment fragment;
    /**
     * Only the value 2 picks e-mail in start and submit; every other value takes the SMS path
     * there.
     */
    public final byte type;
    public final Session session = new Session();
    /**
     * Set by submit. The callbacks dismiss it and set it back to null.
     */
    public ProgressDialog progressDialog;
    /**
     * Created fresh by each submit. Its pendingRequest holds the log-in for the address just
     * entered.
     */
    public CodeLoginDialog codeLoginDialog;

    public static final class Session {
        /**
         * The access code the user entered.
         */
        public String verificationId;
    }

    public SignInListener(Fragment fragment, byte type) {
        this.fragment = fragment;
        this.type = type;
    }

    /**
     * Asks for the phone number or e-mail address; submitting it calls submit.
     */
    public void start() {
        if (type == 2) {
            EmailRequestDialog dialog = new EmailRequestDialog();
            dialog.submitListener = new p0_2(0, this, dialog);
            dialog.show(fragment.getChildFragmentManager());
        } else {
            SmsRequestDialog dialog = new SmsRequestDialog();
            dialog.submitListener = new h_2(0, this, dialog);
            dialog.show(fragment.getChildFragmentManager());
        }
    }

    /**
     * Requests a code for the phone number or e-mail address; SignInCallback then asks for it.
     */
    public void submit(String address) {
        progressDialog = ProgressDialog.newInstance(fragment.getString(R.string.pleasewait));
        progressDialog.show(fragment.getChildFragmentManager());
        codeLoginDialog = new CodeLoginDialog();
        // This listener receives the entered code through onSubmit.
        codeLoginDialog.submitListener = this;
        // Holds the address so the log-in after the code can use it.
        codeLoginDialog.pendingRequest = new DelegateCallback(this, address);
        LocalAuthenticationRequest request = new LocalAuthenticationRequest();
        request.requestCode = true;
        request.setMethod("code");
        if (type == 2) {
            request.subMethod = "email";
            request.emailAddress = address;
        } else {
            request.subMethod = "sms";
            request.phoneNumber = address;
        }
        // Set before start so the request has its listener when it reports.
        request.listener = new SignInCallback(this);
        request.start();
    }

    /**
     * The code was entered: logs in with it.
     */
    @Override
    public void onSubmit() {
        // Stored before onConfirm so the code is in session when the pending log-in runs.
        session.verificationId = codeLoginDialog.result;
        if (codeLoginDialog.pendingRequest != null) {
            codeLoginDialog.pendingRequest.onConfirm();
        }
    }

    /**
     * Phone credentials are checked by a phone sign-in service, which this app does not have:
     * the sign-in fails and the code dialog tells why.
     */
    public void signInWithCredential(VerificationCredential credential) {
        // Tasks.forException gives a task that has already failed, so the completion listener is
        // called with this exception.
        Tasks.forException(new UnsupportedOperationException(fragment.getString(R.string.login_phone_unavailable)))
                .addOnCompleteListener(new CallbackAdapter(this, 0));
    }

    /**
     * Runs on the main thread while the fragment has an activity.
     */
    public void runOnUiThread(Runnable runnable) {
        Activity activity = fragment.getActivity();
        // Without an activity the runnable is dropped, not queued.
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }
}
