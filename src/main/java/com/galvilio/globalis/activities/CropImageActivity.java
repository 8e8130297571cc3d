/*
 * Hosts a uCrop fragment that crops the image at sourceImageUri into targetImageUri as a square
 * JPEG of at most 400x400 pixels, then hands the result back to the caller. onCreate builds the
 * crop options and adds the fragment. The crop button turns itself off and asks the fragment to
 * crop and save. uCrop then calls onCropFinish, which sets the activity result and finishes.
 * onStart turns the button back on each time the screen becomes visible.
 */
package com.galvilio.globalis.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvilio.ahoy.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropFragmentCallback;

import java.util.Objects;

import timber.log.Timber;

/**
 * This Activity is responsible for cropping and resizing an image.
 */
public class CropImageActivity extends BaseActivity implements UCropFragmentCallback {
  @BindView
  FloatingActionButton cropButton;

  public UCropFragment cropFragment;


  @OnClick
  public void cropButtonClick() {
    // Turned off before cropping so a second tap cannot start another save while one is running;
    // onStart turns it back on.
    cropButton.setClickable(false);

    UCropFragment fragment = cropFragment;
    // cropFragment stays null when onCreate returned early because a URI was missing, so the tap
    // then does nothing.
    if (fragment != null) {
      fragment.cropAndSaveImage();
    }
  }


  @Override
  public final int getLayoutResId() {
    return R.layout.cropimage_activity;
  }


  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setTitle(R.string.editimage_title_photo);
    }
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    UCrop.Options options = new UCrop.Options();
    options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
    options.setCompressionQuality(90);
    options.setCircleDimmedLayer(true);
    options.setShowCropGrid(false);
    options.setHideBottomControls(true);
    options.setToolbarTitle(getString(R.string.editimage_title_photo));

    Intent intent = getIntent();
    Uri sourceImageUri = intent.getParcelableExtra("sourceImageUri");
    Uri targetImageUri = intent.getParcelableExtra("targetImageUri");
    // Both URIs come from the launching intent's extras. If either is missing, the error is logged
    // and no fragment is added.
    if (sourceImageUri == null || targetImageUri == null) {
      Timber.Forest.e(new NullPointerException("URI(s) undefined"));
      return;
    }
    UCrop crop = UCrop.of(sourceImageUri, targetImageUri)
      .withAspectRatio(1, 1)
      .withMaxResultSize(400, 400)
      .withOptions(options);

    // The fragment is built from the extras of uCrop's own intent, which carry the URIs, 1:1
    // ratio, 400x400 limit and options set above.
    cropFragment = crop.getFragment(crop.getIntent(this).getExtras());

    getSupportFragmentManager().beginTransaction()
      .add(R.id.fragmentContainer, Objects.requireNonNull(cropFragment), "UCropFragment")
      .commit();
  }


  @Override
  public final void loadingProgress(boolean showLoader) {
    // No-op
  }


  @Override
  public final void onCropFinish(UCropFragment.UCropResult result) {
    Intent data = new Intent();

    // Only these two codes set a result; for any other code the activity still finishes, with no
    // result set here.
    switch (result.mResultCode) {
      case RESULT_OK:
        // On success the caller reads the cropped file's URI under "resultImageUri". On error it
        // gets RESULT_CANCELED with the uCrop error under "error".
        data.putExtra("resultImageUri", UCrop.getOutput(result.mResultData));
        setResult(Activity.RESULT_OK, data);
        break;
      case UCrop.RESULT_ERROR:
        data.putExtra("error", UCrop.getError(result.mResultData));
        setResult(Activity.RESULT_CANCELED, data);
        break;
    }

    finish();
  }


  @Override
  public final void onStart() {
    super.onStart();

    cropButton.setClickable(true);
  }
}
