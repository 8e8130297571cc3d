// Stand-in for uCrop: shows the source image and crops it: the largest centred part with the aspect ratio, scaled
// down to the size cap and written to the target in the chosen format.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropFragment extends Fragment {
    private UCropFragmentCallback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (UCropFragmentCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView view = new ImageView(inflater.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        try {
            view.setImageBitmap(decode(getArguments().getParcelable(UCrop.EXTRA_INPUT_URI)));
        } catch (IOException e) {
            view.setImageDrawable(null);
        }
        return view;
    }

    /**
     * Decoding, cropping and writing all run on the calling thread before this returns. So
     * loadingProgress(true), loadingProgress(false) and onCropFinish all arrive within this one
     * call, unlike uCrop, which crops in a background task and reports later.
     */
    public void cropAndSaveImage() {
        Bundle args = getArguments();
        Uri output = args.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        callback.loadingProgress(true);
        UCropResult result;
        try {
            Bitmap source = decode(args.getParcelable(UCrop.EXTRA_INPUT_URI));
            float ratio = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, source.getWidth())
                    / args.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, source.getHeight());
            int width = Math.min(source.getWidth(), Math.round(source.getHeight() * ratio));
            int height = Math.min(source.getHeight(), Math.round(width / ratio));
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            float scale = Math.min(1f, Math.min((float) args.getInt(UCrop.EXTRA_MAX_SIZE_X, width) / width,
                    (float) args.getInt(UCrop.EXTRA_MAX_SIZE_Y, height) / height));
            if (scale < 1f) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            }
            Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(args.getString(UCrop.EXTRA_COMPRESSION_FORMAT, "JPEG"));
            try (OutputStream out = requireContext().getContentResolver().openOutputStream(output)) {
                if (out == null || !cropped.compress(format, args.getInt(UCrop.EXTRA_COMPRESSION_QUALITY, 90), out)) {
                    throw new IOException("Cannot write " + output);
                }
            }
            // Only the target and the size go into the result here; uCrop also puts in the crop's
            // aspect ratio and its offsets.
            Intent data = new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                    .putExtra("com.yalantis.ucrop.ImageWidth", cropped.getWidth())
                    .putExtra("com.yalantis.ucrop.ImageHeight", cropped.getHeight());
            result = new UCropResult(Activity.RESULT_OK, data);
        } catch (IOException | RuntimeException e) {
            result = new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        callback.loadingProgress(false);
        callback.onCropFinish(result);
    }

    private Bitmap decode(Uri uri) throws IOException {
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not an image: " + uri);
            }
            return bitmap;
        }
    }

    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent resultData) {
            this.mResultCode = resultCode;
            this.mResultData = resultData;
        }
    }
}
