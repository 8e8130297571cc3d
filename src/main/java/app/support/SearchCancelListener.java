/*
 * Cancelling the search dialog stops the chat through ChatManager, with both flags set to true.
 */
package app.support;

import android.content.DialogInterface;

import app.chat.ChatManager;

public final class SearchCancelListener implements DialogInterface.OnCancelListener {
   public SearchCancelListener() {
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      ChatManager.getInstance().stopChat(true, true, null);
   }
}
