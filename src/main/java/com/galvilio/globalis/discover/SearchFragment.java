/*
 * Mirrors ChatManager's state on the search screen. update runs on start and on every
 * UIUpdateEvent: it sets the status text and, once a chat is active with a known partner, asks
 * ProfileCache for that partner's profile. chatId records which chat was asked about, so repeated
 * updates for one chat load the profile once. The profile arrives through onProfileLoaded, which
 * shows the partner dialog only if the fragment is still attached and the chat still active. The
 * dialog is dismissed on stop, or when the chat is no longer active.
 */
package com.galvilio.globalis.discover;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.chat.ChatManager;
import app.chatdata.ChatProperties;
import app.compat.CallbackAdapter;
import app.events.UIUpdateEvent;
import app.premium.listeners.DialogDismissListener;
import app.profile.ProfileCache;
import app.profile.ProfileData;
import app.support.DialogClickListener;
import app.support.SearchCancelListener;
import app.support.SearchDismissListener;

import com.galvilio.ahoy.R;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The search screen: whether a partner is searched for or being connected, and the partner's
 * profile once the server has paired the chat, with the choice to skip them.
 */
public class SearchFragment extends Fragment {
    public static int defaultValue = 0;
    public static int state = 0;
    public static final int DEFAULT_FLAG = 0;

    TextView statusText;
    /** The chat whose partner's profile was asked for. */
    public String chatId;
    public AlertDialog partnerDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discover_search_layout, container, false);
        statusText = view.findViewById(R.id.statusText);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((DiscoverActivity) getActivity()).getSupportActionBar().setTitle(R.string.discover_title);
        EventBus.getDefault().register(this);
        update();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        if (partnerDialog != null) {
            // chatId is kept across a stop, so after a restart the same chat's dialog is not shown
            // again; only a new chat id loads it.
            partnerDialog.dismiss();
            partnerDialog = null;
        }
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIUpdateEvent(UIUpdateEvent event) {
        update();
    }

    /** Shows the search state, and loads the partner's profile once paired; a stopped chat's partner goes. */
    public void update() {
        ChatManager manager = ChatManager.getInstance();
        // Active is checked before searching, so a paired chat shows connecting even if searching
        // is reported too.
        statusText.setText(manager.isActive() ? R.string.search_connecting
                : manager.isSearching() ? R.string.search_searching : R.string.search_stopped);
        ChatProperties session = manager.session;
        if (!manager.isActive() && partnerDialog != null) {
            partnerDialog.dismiss();
            partnerDialog = null;
        }
        // A new chat id starts one profile load; a null chatId, as in a new fragment, never equals
        // the session id, so the first active chat always loads.
        if (manager.isActive() && session != null && session.remoteUserId != null && !session.identifier.equals(chatId)) {
            chatId = session.identifier;
            // The observed result goes to a CallbackAdapter of kind 0 that holds this fragment.
            ProfileCache.get(session.remoteUserId).observe(new CallbackAdapter(this, 0)::accept);
        }
    }

    public static void onProfileLoaded(SearchFragment fragment, ProfileData profile) {
        // The profile can arrive after the fragment was removed or after the chat ended; in either
        // case it is dropped.
        if (fragment.isAdded() && ChatManager.getInstance().isActive()) {
            fragment.showPartner(profile);
        }
    }

    /** The paired partner: skipping (or cancelling) searches for another one. */
    public void showPartner(ProfileData profile) {
        // A country code such as FR becomes its display name in the device's language; without a
        // code the country part is empty.
        String country = profile.geo.countryCode != null ? new Locale("", profile.geo.countryCode).getDisplayCountry() : "";
        // A null age leaves the age part of the message empty.
        Integer age = profile.age();
        partnerDialog = new AlertDialog.Builder(getActivity())
                .setTitle(profile.name != null ? profile.name : getString(R.string.unknown))
                .setMessage(getString(R.string.search_partner, age != null ? String.valueOf(age) : "", country))
                .setPositiveButton(R.string.search_next, new DialogClickListener(1))
                .setNegativeButton(R.string.acknowledge, new DialogDismissListener(1))
                .setOnCancelListener(new SearchCancelListener())
                .show();
    }

    /** The search failed; closing the message closes the screen. */
    public void showError() {
        // The status is reset before the dialog appears, and dismissing the dialog in any way runs
        // SearchDismissListener with this fragment.
        statusText.setText(R.string.search_stopped);
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.search_error)
                .setPositiveButton(R.string.acknowledge, null)
                .setOnDismissListener(new SearchDismissListener(this))
                .show();
    }
}
