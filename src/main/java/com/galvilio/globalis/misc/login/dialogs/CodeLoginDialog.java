/*
 * A number-input dialog that keeps the entered text in result. Each time its view is created, it
 * puts that text back and shows the stored error under the field. error and pendingRequest are set
 * from outside, and only error is read here.
 */
package com.galvilio.globalis.misc.login.dialogs;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.dialogs.BaseDialog;
import com.galvilio.globalis.misc.exceptions.InternalServerException;

import dialogs.InputDialog;

/**
 * Asks for the sign-in code that was sent. It shows the error of a failed attempt, if any.
 */
public final class CodeLoginDialog extends InputDialog {
    /**
     * The code entered.
     */
    public String result;
    /**
     * Read only in onViewCreated, so it must be set before the dialog is shown for it to appear.
     */
    public Exception error;
    /**
     * The sign-in that the entered code completes; null once it can no longer be completed.
     */
    public BaseDialog.ConfirmListener pendingRequest;

    public CodeLoginDialog() {
        // TYPE_CLASS_NUMBER brings up a numeric keyboard.
        super(R.string.login_code_title, R.string.login_code_hint, InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void onInput(String text) {
        result = text;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the code typed before, so a retry after an error shows it again; a null result
        // leaves the field empty.
        input.setText(result);
        // For example, an IOException with the message timeout shows timeout. A
        // ForbiddenException, or an error with no message, shows login_failed.
        if (error != null) {
            // A refusal from the server gets the app's own text.
            input.setError(error.getMessage() != null && !(error instanceof InternalServerException) ? error.getMessage() : getString(R.string.login_failed));
        }
    }

    public void present(FragmentManager manager) {
        show(manager);
    }
}
