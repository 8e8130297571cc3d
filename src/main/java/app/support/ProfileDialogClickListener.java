package app.support;

import android.content.DialogInterface;

public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {
   public final int tag;

   public ProfileDialogClickListener(final int tag) {
      this.tag = tag;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Nonzero tag dismisses the dialog. Zero takes no action.
      // which is ignored.
      if (this.tag != 0) {
         dialog.dismiss();
      }

   }
}
