package app.support;

import android.content.DialogInterface;

import com.galvilio.globalis.discover.DiscoverActivity;
import com.galvilio.globalis.fragments.ProfileFragment;

public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {
   public final int tag;

   public ProfileDialogClickListener(final int which) {
      this.tag = which;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Nonzero tag dismisses the dialog. Zero takes no action beyond reading a static field.
      // which is ignored.
      if (this.tag != 0) {
         Object defaultValue = ProfileFragment.defaultValue;
         dialog.dismiss();
      } else {
         int defaultValue2 = DiscoverActivity.defaultValue2;
      }

   }
}
