/*
 * Lists the stored chat messages of one match in a ChatMessagesListView through
 * MatchMessageAdapter. The messages are read from the default Realm and sorted by ascending id.
 * The Realm opened in onCreateView is closed in onDestroyView, so the two calls pair once per
 * view.
 */
package com.galvilio.globalis.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.message.ChatMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.adapters.MatchMessageAdapter;
import com.galvilio.globalis.ui.ChatMessagesListView;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

/**
 * The messages of the match whose id the hosting activity's intent carries as "matchId".
 */
public class MatchMessagesFragment extends Fragment {
    @BindView
    ChatMessagesListView messagesView;
    public Realm realm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.match_messages_fragment, container, false);
        ButterKnife.bind(this, root);

        // Each getDefaultInstance must be matched by one close. The results handed to the adapter
        // depend on this instance staying open while the list shows them.
        realm = Realm.getDefaultInstance();
        RealmQuery<ChatMessage> query = realm.where(ChatMessage.class);
        // A missing extra gives 0, so the query then matches only messages stored with matchId 0.
        query.equalTo("matchId", getActivity().getIntent().getLongExtra("matchId", 0)).sort("id", Sort.ASCENDING);
        messagesView.setAdapter(new MatchMessageAdapter(getContext(), query.findAll(), ChatMessage.SENDER_LOCAL));
        return root;
    }

    @Override
    public void onDestroyView() {
        // Closes the instance opened in onCreateView; a view created later opens a new one.
        realm.close();
        super.onDestroyView();
    }
}
