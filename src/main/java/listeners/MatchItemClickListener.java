/*
 * Bridges the matches list to the chat screen: the tapped position is looked up in the fragment's
 * adapter, and that match's id goes as the matchId extra of an explicit intent to the match
 * activity.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvilio.globalis.activities.MatchActivity;
import com.galvilio.globalis.fragments.MatchesFragment;

/**
 * Opens the chat of the tapped match.
 */
public final class MatchItemClickListener implements AdapterView.OnItemClickListener {
    public final MatchesFragment fragment;

    public MatchItemClickListener(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), MatchActivity.class);
        intent.putExtra("matchId", fragment.adapter.getItem(position).getId());
        fragment.startActivity(intent);
    }
}
