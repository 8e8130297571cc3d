/*
 * Shows the user's account identifier in a dialog and copies it when tapped. onViewCreated builds
 * the displayed text from the static UserSession fields. copyIdentifierToClipboard copies whatever
 * that text view currently holds, labelled with the identification string, and then shows a short
 * info toast.
 */
package com.galvilio.globalis.dialogs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.r2_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.inmobi.media.b1_2;
import com.galvilio.ahoy.R;

import app.chat.UserSession;

import java.util.Objects;

import com.galvilio.globalis.dialogs.BaseDialog;

/**
 * Account info dialog.
 */

public class AccountInfoDialog extends BaseDialog {
    public static final int DEFAULT_FLAG = 0;

    @BindView
    Toolbar toolbar;
    @BindView
    TextView userIdentifierText;


    @OnClick
    public void copyIdentifierToClipboard() {
        // getContext returns null once the fragment is detached; requireNonNull makes that fail
        // here, before the clipboard is touched.
        Context context = getContext();
        Objects.requireNonNull(context);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(getContext().getString(R.string.identification), userIdentifierText.getText());
        Objects.requireNonNull(clipboard).setPrimaryClip(clip);

        r2_2.f(
                Toast.LENGTH_SHORT,
                R.style.Toast_Info,
                getContext(),
                getString(R.string.clipboard_copy)
        );
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.account_info_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Toolbar
        toolbar.setTitle(R.string.account_info);
        toolbar.setNavigationOnClickListener(new b1_2(this, 2));

        // User identifier
        if (UserSession.userIdentifier != null) {
            final String secret = UserSession.userSecret;
            userIdentifierText.setText(String.format(
                    "%s-%s",
                    UserSession.userIdentifier,
                    secret != null ? secret.substring(0, 9) : "unknown"
            ));
        } else {
            userIdentifierText.setText(R.string.unknown);
        }
    }
}
