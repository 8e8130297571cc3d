/*
 * Runs the video-chat permission flow for HomeActivity through Dexter's multiple-permission
 * callbacks. When Dexter asks for a rationale, it shows an AlertDialog whose buttons pass the
 * PermissionToken back through PermissionDialogListener, so the request goes on or stops. When the
 * check finishes, the report decides between an info toast and opening discovery.
 */
package app.premium.listeners;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;
import com.galvilio.ahoy.R;
import com.galvilio.globalis.activities.HomeActivity;

import java.util.List;

import app.toast.StyledToast;

public final class HomePermissionListener extends BaseMultiplePermissionsListener {

    public final HomeActivity activity;

    public HomePermissionListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(final List<PermissionRequest> permissions, final PermissionToken token) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.permission_video_chat_text);
        // Choice 1 falls into PermissionDialogListener's default branch, which cancels the
        // request.
        builder.setNegativeButton(R.string.cancel, new PermissionDialogListener(token, 1));
        // Choice 0 continues the pending request.
        final PermissionDialogListener acknowledgeListener = new PermissionDialogListener(token, 0);
        // Set the acknowledge button directly on the dialog parameters
        final AlertController.AlertParams params = builder.P;
        // Both the label and the listener must be in params before builder.show() runs, or the
        // acknowledge button is missing.
        params.mPositiveButtonText = params.mContext.getText(R.string.acknowledge);
        params.mPositiveButtonListener = acknowledgeListener;
        builder.show();
    }

    @Override
    public final void onPermissionsChecked(final MultiplePermissionsReport report) {
        // Permanent denial is checked first, so one permanently denied permission shows the toast
        // even if the others were granted. A plain denial with no permanent one does nothing.
        if (report.isAnyPermissionPermanentlyDenied()) {
            final String message = activity.getString(R.string.permission_video_chat_text);
            new StyledToast(1, R.style.Toast_Info, activity, message).show();
        }
        else if (report.areAllPermissionsGranted()) {
            activity.openDiscover();
        }
    }

}
