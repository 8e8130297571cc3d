/*
 * A text dialog with an e-mail keyboard. The entered text is stored in email as typed, with no
 * format check here.
 */
package com.galvilio.globalis.misc.login.dialogs;

import android.text.InputType;

import com.galvilio.ahoy.R;

import dialogs.InputDialog;

/**
 * Asks for the e-mail address that the sign-in code is sent to.
 */
public final class EmailRequestDialog extends InputDialog {
    public String email;

    public EmailRequestDialog() {
        super(R.string.login_email_title, R.string.login_email_hint, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    public void onInput(String text) {
        email = text;
    }
}
