/*
 * Chat screen fragment. onCreateView inflates chat_text_layout, binds views with ButterKnife and
 * updates the navigation spacer. Each onStart sets the host's action bar title to chat_text, and
 * the home arrow is routed to the activity's back handling. It must be hosted by a
 * DiscoverActivity that has a support action bar; otherwise the cast or the null checks in onStart
 * throw.
 */
package app.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.discover.BaseChatFragment;
import com.galvilio.globalis.discover.DiscoverActivity;

import java.util.Objects;

public class ChatTextFragment extends BaseChatFragment {
   public ChatTextFragment() {
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
      View view = inflater.inflate(R.layout.chat_text_layout, container, false);
      ButterKnife.bind(this, view);
      this.updateNavigationSpacer(null);
      return view;
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // The action bar's up arrow behaves like back.
      if (item.getItemId() == android.R.id.home) {
         ComponentActivity activity = this.getActivity();
         // requireNonNull throws if the fragment is no longer attached to an activity when the
         // item is selected.
         Objects.requireNonNull(activity);
         activity.onBackPressed();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public final void onStart() {
      super.onStart();
      AppCompatActivity activity = (DiscoverActivity)this.getActivity();
      Objects.requireNonNull(activity);
      ActionBar actionBar = activity.getSupportActionBar();
      Objects.requireNonNull(actionBar);
      actionBar.setTitle(R.string.chat_text);
   }
}
