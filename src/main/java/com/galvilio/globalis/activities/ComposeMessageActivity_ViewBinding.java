/*
 * Binds ComposeMessageActivity's two image views, progress bar and send button after the base
 * binding has filled titleText and customToolbar. Unlike the base binding, it uses
 * findRequiredView, which throws when an id is missing, so the layout must contain all four ids.
 * The send button view is kept in a field and given a SendButtonClickListener that calls
 * sendButtonClick.
 */
package com.galvilio.globalis.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.internal.Utils;

import com.galvilio.ahoy.R;

public class ComposeMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
    public final View sendButton;

    public ComposeMessageActivity_ViewBinding(ComposeMessageActivity target, View source) {
        super(target, source);
        View view;
        view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.previewImageView, "field 'previewImageView'");
        target.previewImageView = Utils.castView(view, R.id.previewImageView, "field 'previewImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = Utils.castView(view, R.id.progressBar, "field 'progressBar'", ContentLoadingProgressBar.class);
        view = Utils.findRequiredView(source, R.id.sendButton, "method 'sendButtonClick'");
        sendButton = view;
        view.setOnClickListener(new SendButtonClickListener(target));
    }
}
