// Stand-in for Facebook Login: there is no Facebook here, so a log-in succeeds at once as this device's account,
// with the replacement server's token for that account as its access token.
package com.facebook.login;

import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

import server.ReplacementServer;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        String device = Settings.Secure.getString(fragment.requireContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Reports success at once, ignoring permissions; the SDK opens a login screen and reports
        // later via CallbackManager.
        callback.onSuccess(new LoginResult(new AccessToken(ReplacementServer.token("facebook", "device-" + device))));
    }
}
