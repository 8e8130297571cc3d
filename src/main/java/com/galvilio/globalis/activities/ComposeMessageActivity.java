/*
 * Shows an image passed by intent and then returns it to the caller. Glide loads previewImageUri
 * as a placeholder and imageUri as the full image. The preview is shown only while the full image
 * view is still invisible, and the arrival of the full image hides both the preview and the
 * spinner. Send returns imageUri with RESULT_OK, or RESULT_CANCELED with an error toast when it is
 * missing, then finishes.
 */
package com.galvilio.globalis.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.GlideException;
import com.galvilio.ahoy.R;

import com.bumptech.glide.request.RequestListener;

import timber.log.Timber;

import app.toast.StyledToast;

public class ComposeMessageActivity extends BaseActivity {
    @BindView ImageView imageView, previewImageView;
    @BindView ContentLoadingProgressBar progressBar;
    /**
     * Set from the intent in onCreate and returned by sendButtonClick.
     */
    public Uri imageUri;

    @Override
    public final int getLayoutResId() {
        return R.layout.compose_message_activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();

        progressBar.post(progressBar::show);

        // A single RequestManager tied to this activity serves both loads, so both follow its
        // lifecycle.
        RequestManager glideRequestManager = Glide.getRetriever(this).get(this);
        Uri previewImageUri = intent.getParcelableExtra("previewImageUri");
        // Without a preview URI, previewImageView is left alone and only the full image loads.
        if (previewImageUri != null) {
            Timber.Forest.d("Loading preview image");
            RequestBuilder<Drawable> previewRequest = new RequestBuilder<>(glideRequestManager.glide,
                    glideRequestManager, Drawable.class, glideRequestManager.context);
            RequestBuilder<Drawable> previewLoad = previewRequest.loadGeneric(previewImageUri);
            // Resource URIs get the extra options Glide applies to android.resource models
            ("android.resource".equals(previewImageUri.getScheme()) ? previewRequest.applyResourceThemeAndSignature(previewLoad) : previewLoad)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public final void onResourceReady(Drawable resource) {
                            // A preview that arrives after the full image finds imageView no
                            // longer INVISIBLE, so it stays hidden.
                            if (imageView.getVisibility() == View.INVISIBLE) {
                                Timber.Forest.d("Showing preview image");
                                previewImageView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public final void onLoadFailed(GlideException exception) {
                            // A failed preview is reported, but the full-image load continues on
                            // its own.
                            Timber.Forest.e(exception);
                            Context context = ComposeMessageActivity.this;
                            String text = context.getString(R.string.error_unknown);
                            new StyledToast(Toast.LENGTH_LONG, R.style.Toast_Error, context, text).show();
                        }
                    })
                    .into(previewImageView);
        }

        imageUri = intent.getParcelableExtra("imageUri");
        if (imageUri != null) {
            Timber.Forest.d("Loading original image");
            RequestBuilder<Drawable> imageRequest = new RequestBuilder<>(glideRequestManager.glide,
                    glideRequestManager, Drawable.class, glideRequestManager.context);
            RequestBuilder<Drawable> imageLoad = imageRequest.loadGeneric(imageUri);
            ("android.resource".equals(imageUri.getScheme()) ? imageRequest.applyResourceThemeAndSignature(imageLoad) : imageLoad)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public final void onResourceReady(Drawable resource) {
                            Timber.Forest.d("Showing original image");
                            // The full image replaces the preview. The spinner is hidden only on
                            // this success path.
                            previewImageView.setVisibility(View.INVISIBLE);
                            imageView.setVisibility(View.VISIBLE);
                            progressBar.post(progressBar::hide);
                        }

                        @Override
                        public final void onLoadFailed(GlideException exception) {
                            Timber.Forest.e(exception);
                            Context context = ComposeMessageActivity.this;
                            String text = context.getString(R.string.error_unknown);
                            new StyledToast(Toast.LENGTH_LONG, R.style.Toast_Error, context, text).show();
                        }
                    })
                    .into(imageView);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow behaves like the back button.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @OnClick
    public void sendButtonClick() {
        // A missing imageUri is logged as a NullPointerException without throwing, shown as a
        // toast and reported as RESULT_CANCELED; the activity finishes in both branches.
        if (imageUri == null) {
            NullPointerException e = new NullPointerException("No original image uri");
            Timber.Forest.e(e);
            String text = getString(R.string.error_unknown);
            new StyledToast(Toast.LENGTH_LONG, R.style.Toast_Error, this, text).show();
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra("imageUri", imageUri);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
