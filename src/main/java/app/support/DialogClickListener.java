/*
 * Ends the current chat through ChatManager when a dialog button is clicked. A nonzero tag also
 * dismisses the dialog and passes true as stopChat's first flag; a zero tag passes false and
 * leaves the dialog open.
 */
package app.support;

import android.content.DialogInterface;

import app.chat.ChatManager;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final int tag;

   public DialogClickListener(final int tag) {
      this.tag = tag;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      if (this.tag != 0) {
         dialog.dismiss();
         ChatManager.getInstance().stopChat(true, true, null);
      } else {
         ChatManager.getInstance().stopChat(false, true, null);
      }
   }
}
