/*
 * Holds three unrelated callbacks: a scope hook that puts the stored user identifier on the
 * crash-report scope, a listener for purchase acknowledgements, and a lookup from ChatManager
 * state codes to short names.
 */
package com.facebook.appevents;

import app.chat.ChatManager;
import app.chat.UserSession;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.c_2;

import io.sentry.protocol.a0_2;
import io.sentry.r1_2;
import io.sentry.s1_2;

/** Sets the crash-report user to the stored user identifier; stateName names a chat state for the log. */
public final class o_2 implements s1_2, AcknowledgePurchaseResponseListener {

    @Override
    public void e(r1_2 scope) {
        // A new user object replaces whatever user the scope held, so the identifier is the only
        // field it carries.
        a0_2 user = new a0_2();
        user.id = UserSession.userIdentifier;
        scope.user = user;
    }

    /** PremiumActivity: a purchase's acknowledgement was answered; a failure is only logged. */
    @Override
    public void onAcknowledgePurchaseResponse(c_2 result) {
        // A nonzero response code counts as failure; the purchase is not retried or changed, and
        // only the message in b is logged.
        if (result.a != 0) {
            timber.log.Timber.Forest.w("Purchase acknowledgement failed: %s", result.b);
        }
    }

    /** The ChatManager state's name. */
    public static String stateName(int state) {
        switch (state) {
            case ChatManager.IDLE: return "idle";
            case ChatManager.SEARCHING: return "searching";
            case ChatManager.CONNECTING: return "connecting";
            case ChatManager.STARTING: return "starting";
            // Any code outside the four known states, a negative one for instance, maps to unknown
            // rather than failing.
            default: return "unknown";
        }
    }
}
