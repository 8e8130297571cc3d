/*
 * Runs a two-step activity-result flow. Choosing a photo opens a content picker. The picked image
 * goes to CropImageActivity with a cache file as the target, and the crop result goes to upload,
 * which passes the work to the shared worker executor. The delete button calls upload with null.
 * PICK_IMAGE and CROP_IMAGE tell the two results apart in onActivityResult.
 */
package com.galvilio.globalis.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.exoplayer2.b.h0_2;
import com.applovin.exoplayer2.ui.m_2;
import com.galvilio.ahoy.R;
import com.galvilio.globalis.activities.CropImageActivity;

import java.io.File;

import app.concurrent.AppExecutors;

/**
 * Changes the user's avatar to a picked photo, cropped square by CropImageActivity, or deletes it.
 */
public class EditAvatarDialog extends BaseDialog {
    public static final int PICK_IMAGE = 1;
    public static final int CROP_IMAGE = 2;

    /**
     * Shown while the avatar is processed and uploaded.
     */
    public ProgressDialog avatarLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_avatar_dialog, container, false);
        view.findViewById(R.id.choosePhotoButton).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
        view.findViewById(R.id.deletePhotoButton).setOnClickListener(v -> upload(null));
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            // A failed crop says why; a cancelled pick or crop changes nothing.
            if (requestCode == CROP_IMAGE && data != null && data.hasExtra("error")) {
                new m_2(this, 11).run();
            }
            return;
        }
        // A pick result that has no data URI matches neither branch and does nothing.
        if (requestCode == PICK_IMAGE && data.getData() != null) {
            Intent crop = new Intent(getContext(), CropImageActivity.class);
            crop.putExtra("sourceImageUri", data.getData());
            // Every crop is given the same target file, avatar.jpg, in the cache directory.
            crop.putExtra("targetImageUri", Uri.fromFile(new File(requireContext().getCacheDir(), "avatar.jpg")));
            startActivityForResult(crop, CROP_IMAGE);
        } else if (requestCode == CROP_IMAGE) {
            // The cropped image's URI comes back in the resultImageUri extra.
            upload(data.getParcelableExtra("resultImageUri"));
        }
    }

    /**
     * Encodes and uploads the image in the background; a null file deletes the avatar.
     */
    public void upload(Uri file) {
        // Returns at once; the work runs on the worker executor as an h0_2 task of kind 14 that
        // holds this dialog and the file.
        AppExecutors.getInstance().worker.execute(new h0_2(14, this, file));
    }

    /**
     * Shows avatarLoader; may be called from any thread.
     */
    public void showProgress() {
        // The loader is created and stored on the calling thread, so avatarLoader is set before
        // the dialog appears. It is shown only on the UI thread, because fragment transactions
        // must run there.
        ProgressDialog loader = ProgressDialog.newInstance(getString(R.string.pleasewait));
        avatarLoader = loader;
        requireActivity().runOnUiThread(() -> loader.show(getChildFragmentManager()));
    }
}
