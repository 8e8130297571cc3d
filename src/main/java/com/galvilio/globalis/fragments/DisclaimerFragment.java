/*
 * Shows the disclaimer HTML in a WebView, with a progress bar that is hidden when the page
 * finishes loading. The accept button reports to the activity through OnDisclaimerListener. The
 * activity must implement that interface, because onAttach casts the context to it. While resumed
 * inside SetupActivity, the fragment also sets the action bar title.
 */
package com.galvilio.globalis.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.activities.SetupActivity;

/**
 * Shows the disclaimer and community guidelines; agreeing hands control back to the host.
 */
public class DisclaimerFragment extends Fragment {

    public interface OnDisclaimerListener {
        void onDisclaimerDismiss(Fragment fragment);
    }

    public OnDisclaimerListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the activity does not implement OnDisclaimerListener.
        listener = (OnDisclaimerListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.disclaimer_fragment, container, false);
        ProgressBar webProgressBar = view.findViewById(R.id.webProgressBar);
        WebView webView = view.findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hidden on the first finished page; nothing in this class shows the bar again.
                webProgressBar.setVisibility(View.GONE);
            }
        });
        // The HTML comes from a string resource. With a null base URL, the page is given
        // about:blank as its base.
        webView.loadDataWithBaseURL(null, getString(R.string.disclaimer_html), "text/html", "utf-8", null);
        // Passes this fragment itself so the host can tell which screen finished.
        view.findViewById(R.id.acceptButton).setOnClickListener(v -> listener.onDisclaimerDismiss(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Other hosts leave the action bar as it is.
        if (getActivity() instanceof SetupActivity) {
            ((SetupActivity) getActivity()).updateActionBar(R.string.disclaimer_toolbar_title, true);
        }
    }
}
