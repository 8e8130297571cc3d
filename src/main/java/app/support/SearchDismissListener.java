/*
 * Dismissing the dialog finishes the activity that hosts the SearchFragment; requireNonNull throws
 * if the fragment has no activity by then.
 */
package app.support;

import android.app.Activity;
import android.content.DialogInterface;

import com.galvilio.globalis.discover.SearchFragment;

import java.util.Objects;

public final class SearchDismissListener implements DialogInterface.OnDismissListener {
   public final SearchFragment owner;

   public SearchDismissListener(final SearchFragment searchFragment) {
      this.owner = searchFragment;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      Activity activity = this.owner.getActivity();
      Objects.requireNonNull(activity);
      activity.finish();
   }
}
