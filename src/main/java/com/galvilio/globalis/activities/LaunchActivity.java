/*
 * Splash screen that waits for the socket connection, then opens setup or home. If the launching
 * intent carries a handshake rejection reason, it shows a blocking dialog instead.
 * launchNextScreen runs on every onResume and on each connected ConnectionChangeEvent, and does
 * nothing until SocketClient's state equals 3. Rejection extras are read in both onCreate and
 * onNewIntent, so a reason sent to a running instance also shows the dialog. onCreate also records
 * the app version code in shared preferences.
 */
package com.galvilio.globalis.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import app.realtime.SocketClient;
import app.profile.ProfileData;
import app.prefs.PreferenceKeys;
import app.events.ConnectionChangeEvent;

import com.galvilio.ahoy.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * The launch activity, which moves on to the next screen once the connection is established.
 */
public class LaunchActivity extends BaseActivity {
  public static final int INITIAL_STATE = 0;

  @BindView
  ProgressBar progressSpinner;
  @BindView
  TextView progressStatus;
  @BindView
  RelativeLayout relativeLayoutMain;


  /**
   * Once connected, starts the {@link SetupActivity} if the user hasn't completed the initial
   * setup. Otherwise, starts the {@link HomeActivity}.
   */
  public final void launchNextScreen() {
    // Any other state returns silently, and the next resume or connected event tries again.
    if (SocketClient.getInstance().state == 3) {
      // If ProfileData.isSetUp is false, SetupActivity opens instead of HomeActivity.
      boolean setupIncomplete = !ProfileData.isSetUp(this);

      Timber.Forest.i("Launching HomeActivity...");
      Class<?> nextClass = setupIncomplete ? SetupActivity.class : HomeActivity.class;
      Intent intent = new Intent(this, nextClass);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    }
  }


  public final void showHandshakeReject(final String reason, final String exceptionMessage) {
    // A null reason is an ordinary launch, so no dialog appears.
    if (reason == null) {
      return;
    }

    shouldRefresh = false;
    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
    alertDialog.setTitle(R.string.handshake_reject_title);

    boolean updateRequired = false;
    String message;
    // Three reasons are known, and only outdatedPlatform adds the Update button. Any other string
    // falls to the unknown message with device details.
    if (reason.equals("maintenance")) {
      message = getString(R.string.handshake_reject_maintenance);
    } else if (reason.equals("forbidden")) {
      message = getString(R.string.handshake_reject_forbidden);
    } else if (reason.equals("outdatedPlatform")) {
      message = getString(R.string.handshake_reject_update_required);
      updateRequired = true;
    } else {
      CharSequence[] versionInfo = {
        exceptionMessage != null ? exceptionMessage : "no further details available",
        "SDK " + Build.VERSION.SDK_INT,
        Build.MANUFACTURER,
        Build.MODEL,
        Build.PRODUCT,
        "1.14.3",
      };
      // Join the details with ", "
      StringBuilder details = new StringBuilder();
      // Joins the details with commas; e.g. exception text "timeout" on SDK 30 gives "timeout, SDK
      // 30, " followed by manufacturer, model, product and the fixed version string.
      details.append(versionInfo[0]);
      for (int i = 1; i < versionInfo.length; i++) {
        details.append(", ");
        details.append(versionInfo[i]);
      }
      message = getString(R.string.handshake_reject_unknown, details.toString());
    }

    alertDialog.setMessage(message);
    // Not cancelable, so only the buttons close it, and Close finishes the activity.
    alertDialog.setCancelable(false);

    if (updateRequired) {
      alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.update),
        (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("market://details?id=" + getPackageName()))));
    }

    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.close),
      (dialog, which) -> finish());

    alertDialog.show();
  }


  @Override
  public final int getLayoutResId() {
    return R.layout.launch_layout;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final void onBackPressed() {
    // Highjack the back button to end this activity, thus exiting this app
    Intent intent = new Intent(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_HOME);
    // Starts the launcher's home screen as a new task and then finishes, so the app goes to the
    // background instead of returning to an earlier screen.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);

    finish();
  }


  /**
   * Handles connection change events received via EventBus.
   */
  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onConnectionChangeEvent(ConnectionChangeEvent e) {
    // Disconnect events are ignored; the screen simply keeps waiting.
    if (e.connected) {
      launchNextScreen();
    }
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Fade-in splash screen
    relativeLayoutMain.animate().alpha(1.0f).setDuration(1000).start();

    // Check app version
    SharedPreferences preferences = getSharedPreferences(PreferenceKeys.FILE_NAME, MODE_PRIVATE);
    int savedVersion = preferences.getInt("appVersionCode", 0);
    // The stored code is rewritten only when it differs from 142; nothing else here reads it.
    if (142 != savedVersion) {
      // New version, update saved version
      preferences.edit().putInt("appVersionCode", 142).apply();
    }

    // Show handshake reject alert (if applicable)
    String reason = getIntent().getStringExtra("reason");
    String exceptionMessage = getIntent().getStringExtra("exceptionMessage");
    // Runs after the fade-in starts, so a rejection dialog appears over the splash screen.
    showHandshakeReject(reason, exceptionMessage);
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // Show handshake reject alert (if applicable)
    String reason = intent.getStringExtra("reason");
    String exceptionMessage = intent.getStringExtra("exceptionMessage");
    // The same handling for an intent delivered to an instance that already exists.
    showHandshakeReject(reason, exceptionMessage);
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final void onResume() {
    super.onResume();

    // A connection made before this screen resumed still moves on to the next screen, without
    // waiting for another event.
    launchNextScreen();
  }
}
