/*
 * A phone-keyboard input dialog. Whatever is entered is stored in phoneNumber unchecked, for the
 * caller to read.
 */
package com.galvilio.globalis.misc.login.dialogs;

import android.text.InputType;

import com.galvilio.ahoy.R;

import dialogs.InputDialog;

/**
 * Asks for the phone number that the sign-in code is sent to by SMS.
 */
public final class SmsRequestDialog extends InputDialog {
    public String phoneNumber;

    public SmsRequestDialog() {
        super(R.string.login_sms_title, R.string.login_sms_hint, InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public void onInput(String text) {
        phoneNumber = text;
    }
}
