/*
 * Shows the help page in a WebView, with a progress bar until a page finishes loading and a styled
 * error toast when loading fails. The page address carries both the app's and the device's
 * language and locale as query parameters. sendSupportEmail asks for confirmation first and passes
 * a yes to o1_2.
 */
package com.galvilio.globalis.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.inmobi.media.o1_2;
import com.galvilio.ahoy.R;

import java.util.Locale;

import app.toast.StyledToast;

public class SupportActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.webProgressBar)
    ProgressBar webProgressBar;

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public final int getLayoutResId() {
        return R.layout.support_layout;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.help_toolbar_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // With the translucent flag cleared, the content is no longer drawn under the status bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished (view, url);

                // The progress bar gives way to the web view once a page finishes loading.
                webProgressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // description is WebView's own error text, inserted into the error_1param string.
                String errorMessage = getString(R.string.error_1param, description);
                StyledToast errorToast = new StyledToast(Toast.LENGTH_LONG, R.style.Toast_Error, SupportActivity.this, errorMessage);
                errorToast.show();
            }
        });

        // The configuration locale and Locale.getDefault() are read separately and both are sent,
        // so the page gets the app's language and the device's language independently.
        Locale appLocale = getResources().getConfiguration().locale;
        Locale deviceLocale = Locale.getDefault();
        Uri supportUri = Uri.parse("https://app.example/static/html/support.php");
        Uri.Builder supportUriBuilder = supportUri.buildUpon();

        // For a German app on an English device this gives appLanguage=de, appLocale=de_DE,
        // deviceLanguage=en and deviceLocale=en_US.
        supportUriBuilder.appendQueryParameter("appLanguage", appLocale.getLanguage());
        supportUriBuilder.appendQueryParameter("appLocale", appLocale.toString());

        supportUriBuilder.appendQueryParameter("deviceLanguage", deviceLocale.getLanguage());
        supportUriBuilder.appendQueryParameter("deviceLocale", deviceLocale.toString());
        supportUri = supportUriBuilder.build();

        webView.loadUrl(supportUri.toString());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the help screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void sendSupportEmail(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.help_confirmation);
        // The dialog is cancelable, so tapping outside it or pressing Back dismisses it just like
        // No.
        builder.setCancelable(true);

        builder.setPositiveButton(R.string.yes, new o1_2(this, 2));
        // No has a null listener, so it only closes the dialog.
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }
}
