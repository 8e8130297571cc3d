/*
 * Lists stored matches from Realm and switches between the list, an empty-state panel and a log-in
 * reminder. onCreate opens a Realm instance and builds the adapter once. onCreateView binds the
 * views and registers an observer, so every adapter change re-runs updateEmptyState; onResume runs
 * it too. While started, the fragment is registered on the default EventBus, and a
 * UserProfileEvent refreshes the adapter. Row taps go to MatchItemClickListener, and the log-in
 * button opens ProfileActivity from a HomeActivity host.
 */
package com.galvilio.globalis.fragments;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.card.MaterialCardView;
import com.galvilio.ahoy.R;
import com.galvilio.globalis.activities.HomeActivity;
import com.galvilio.globalis.activities.ProfileActivity;
import com.galvilio.globalis.adapters.MatchesListAdapter;

import app.events.UserProfileEvent;

import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import listeners.MatchItemClickListener;

import app.matches.Match;

import org.greenrobot.eventbus.ThreadMode;

import app.chat.UserSession;

public class MatchesFragment extends Fragment {
	/**
	 * Built in onCreate and kept across view re-creation; onCreateView and onDestroyView only
	 * attach and detach it.
	 */
	public MatchesListAdapter adapter;
	/**
	 * Opened in onCreate and closed in onDestroy; the adapter's results rely on it staying open.
	 */
	public Realm realm;

	@BindView
	MaterialCardView logInReminderLayout;
	@BindView
	LinearLayout emptyStateLayout;
	@BindView
	ListView list;

	/**
	 * Example: 3 matches with UserSession.loggedIn false show the list and the reminder and hide
	 * the empty state; 0 matches show only the empty state, whatever allowed is.
	 */
	public final void updateEmptyState() {
		// A null adapter counts as empty, the same as zero rows.
		boolean displayEmptyState = adapter == null || adapter.getCount() == 0;
		emptyStateLayout.setVisibility(displayEmptyState ? View.VISIBLE : View.GONE);
		list.setVisibility(displayEmptyState ? View.GONE : View.VISIBLE);
		logInReminderLayout.setVisibility(displayEmptyState || UserSession.loggedIn ? View.GONE : View.VISIBLE);
	}

	@OnClick
	public void logInButtonClick() {
		// Only a HomeActivity host opens the profile screen; with any other host the click does
		// nothing.
		if (getActivity() != null && getActivity() instanceof HomeActivity) {
			HomeActivity activity = (HomeActivity) getActivity();
			activity.startActivity(new Intent(activity, ProfileActivity.class));
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Reuses an instance that is still open instead of opening another one.
		if (realm == null) {
			realm = Realm.getDefaultInstance();
		}

		RealmQuery query = realm.where(Match.class);
		// Both keys sort descending: isUnread, then start.
		query.sort("isUnread", Sort.DESCENDING);
		query.sort("start", Sort.DESCENDING);
		BaseRealm queryRealm = query.a;
		// These checks throw with the given message if the Realm is no longer valid or this thread
		// can't deliver change notifications.
		queryRealm.checkIfValid();
		queryRealm.g.capabilities.checkCanDeliverNotification("Async query cannot be created on current thread.");
		RealmResults results = query.a(query.b, false);
		adapter = new MatchesListAdapter(results);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.matches_fragment, container, false);
		ButterKnife.bind(this, root);

		list.setAdapter(adapter);
		list.setOnItemClickListener(new MatchItemClickListener(this));

		// Registered each time a view is created and removed in onDestroyView, so only one
		// registration exists while the adapter outlives several views.
		adapter.registerDataSetObserver(dataSetObserver);
		return root;
	}

	@Override
	public final void onDestroy() {
		if (realm != null) {
			// Nulling the field lets a later onCreate on the same instance open a fresh Realm
			// through the check there.
			realm.close();
			realm = null;
		}
		super.onDestroy();
	}

	@Override
	public final void onDestroyView() {
		adapter.unregisterDataSetObserver(dataSetObserver);
		super.onDestroyView();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Nothing here observes UserSession.loggedIn, so the reminder is re-evaluated each time the
		// fragment resumes.
		updateEmptyState();
	}

	@Override
	public final void onStart() {
		// Registering in onStart and unregistering in onStop means onUserProfile is delivered only
		// while the fragment is started.
		EventBus.getDefault().register(this);
		super.onStart();
	}

	@Override
	public final void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	/**
	 * Both callbacks recompute visibility, so the panels follow the adapter whether its data
	 * changes or becomes invalid.
	 */
	public final DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public final void onChanged() {
			super.onChanged();
			updateEmptyState();
		}

		@Override
		public final void onInvalidated() {
			super.onInvalidated();
			updateEmptyState();
		}
	};

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUserProfile(UserProfileEvent event) {
		// Notifying the adapter also reaches dataSetObserver, which re-runs updateEmptyState.
		adapter.notifyDataSetChanged();
	}
}
