/*
 * Shows one chat match, chosen by the matchId intent extra, and turns chat input into network
 * requests. It looks the Match up in the default Realm each time it needs it, and every early exit
 * closes that Realm instance. onCreate rejects a missing or unknown match. onStart shows or
 * detaches the footer ad, and the menu opens the delete, video and profile dialogs. Typing events
 * from the event bus set the action bar subtitle and start a five-second TypingTimeoutTask on
 * typingTimer; a newer event or onDestroy cancels it.
 */
package com.galvilio.globalis.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.applovin.exoplayer2.callbacks.r0_2;
import com.applovin.exoplayer2.callbacks.t_2;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.galvilio.ahoy.R;
import com.galvilio.globalis.dialogs.UserProfileDialog;
import com.galvilio.globalis.fragments.MatchMessagesFragment;
import com.galvilio.globalis.misc.chat.ChatMessageInputFragment;

import app.events.ChatTypingEvent;
import app.events.MatchUpdateEvent;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.Objects;
import java.util.Timer;

import app.premium.listeners.ActionDialogListener;
import app.premium.listeners.DialogDismissListener;
import app.premium.listeners.MatchDismissListener;
import app.premium.listeners.RealmErrorCallback;
import app.premium.listeners.RealmSuccessCallback;

import chat.ChatMessage;

import app.matches.Match;
import app.matches.MatchParticipant;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.request.MatchMessageRequest;
import app.request.TypingStateRequest;

import app.chat.UserSession;

import timber.log.Timber;

import app.ads.AdManager;
import app.profile.ProfileCache;

public class MatchActivity extends BaseActivity implements ChatMessageInputFragment.OnChatMessageListener {
    /**
     * Zero is also the default that getLongExtra returns when the extra is missing, so a match id
     * of 0 can never be opened.
     */
    public static final int NO_VALUE = 0;
    /**
     * Set once in onCreate; every later Realm query and bus-event filter compares against it.
     */
    public long matchId = NO_VALUE;

    /**
     * Filled in by MatchActivity_ViewBinding; onStart moves it out of and back into its parent.
     */
    @BindView(R.id.adView)
    AdView footerAdView;

    /**
     * Holds at most one pending typing timeout, which is cancelled before a new one is scheduled.
     */
    public Timer typingTimer;
    /**
     * Created on the first profile request and then reused, so it keeps the identifier it was
     * created with.
     */
    public UserProfileDialog profileDialog;

    @Override
    public final int getLayoutResId() {
        return R.layout.match_layout;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // During a block window the ad view is taken out of the layout, not just hidden; otherwise
        // it is re-attached if needed and a fresh ad is loaded.
        if (UserSession.isInBlockWindow() == false) {
            // A previously detached ad view keeps its former parent in its tag
            if(footerAdView.getTag() != null && ((ViewGroup)footerAdView.getTag()).indexOfChild(footerAdView) == -1) {
                ((ViewGroup)footerAdView.getTag()).addView(footerAdView);
                footerAdView.setTag(null);
            }

            // Full width, pinned to the parent's bottom, with the height taken from AdSize.n for
            // this context.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AdSize.FULL_WIDTH, AdSize.n.getHeightInPixels(this));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            footerAdView.setLayoutParams(params);
            // AdManager.request is created lazily, the first time an ad is about to load.
            if (AdManager.request == null) {
                AdManager.init(this);
            }
            footerAdView.loadAd(AdManager.request);
        }
        else {
            // The old parent goes into the tag so that the next onStart can re-add the view to the
            // same container.
            if (footerAdView != null && footerAdView.getParent() != null) {
                ViewGroup p = (ViewGroup)footerAdView.getParent();
                p.removeView(footerAdView);
                footerAdView.setTag(p);
            }
        }
    }

    /** The messages shown while the chat was open are read. */
    @Override
    public final void onStop() {
        // This realm is not closed here; it is handed to both callbacks of the async transaction.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new r0_2(this), new RealmSuccessCallback(realm, 0), new RealmErrorCallback(realm, 0));
        super.onStop();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // An invalid intent still calls super.onCreate, as Android requires, and then finishes.
        matchId = getIntent().getLongExtra("matchId", NO_VALUE);
        if (matchId == NO_VALUE) {
            Timber.Forest.e(new Exception("Received no matchId via intent"));
            super.onCreate(savedInstanceState);
            finish();

            return;
        }

        Realm realm = Realm.getDefaultInstance();

        // b receives matchId before findFirst returns the match, or null if none is found.
        RealmQuery<Match> query = realm.where(Match.class);
        query.b(matchId);

        Match match = query.findFirst();
        if (match == null) {
            realm.close();

            Timber.Forest.e(new Exception("Received invalid match via intent"));
            super.onCreate(savedInstanceState);
            finish();

            return;
        }

        // Each path calls super.onCreate exactly once; on this path, only after the match is known
        // to exist.
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Anonymous is the first title shown; the partner profile loaded from ProfileCache is
            // then passed to t_2 together with this action bar.
            actionBar.setTitle(getString(R.string.anonymous));

            MatchParticipant partner = match.getPartner();
            if (partner != null) {
                String partnerIdentifier = partner.getUserIdentifier();
                // A partner without an identifier ends onCreate with a NullPointerException.
                Objects.requireNonNull(partnerIdentifier);

                ProfileCache.load(partnerIdentifier).then(new t_2(3, this, actionBar));
            }
        }

        // Only mutual matches run the async transaction, which gets the open realm through its
        // callbacks; for other matches the realm is closed right away.
        if (match.isMutual()) {
            realm.executeTransactionAsync(
                new r0_2(this),
                new RealmSuccessCallback(realm, 0),
                new RealmErrorCallback(realm, 0)
            );
        } else {
            realm.close();
        }

        MatchMessagesFragment messagesFragment = (MatchMessagesFragment)getSupportFragmentManager().findFragmentById(R.id.messagesFragment);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.match_actions, menu);

        return true;
    }

    @Override
    public final void onDestroy() {
        // Cancelling keeps a pending TypingTimeoutTask from running after the activity is gone.
        if (typingTimer != null) {
            typingTimer.cancel();
            typingTimer = null;
        }

        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true, even when it bails out early, so the menu event is
        // consumed.
        switch (item.getItemId()) {
            case R.id.action_delete:
                AlertDialog deleteDialog = new AlertDialog.Builder(this).create();
                deleteDialog.setTitle(R.string.match_delete_title);
                deleteDialog.setMessage(getString(R.string.match_delete));
                // The dialog only asks for confirmation; the positive button hands off to
                // ActionDialogListener with this activity and 2.
                deleteDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.delete), new ActionDialogListener(this, 2));
                deleteDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new MatchDismissListener());
                deleteDialog.show();

                return true;
            case R.id.action_video_chat:
                // Video chat is not offered; this item only shows an information dialog with a
                // single neutral button.
                AlertDialog chatDialog = new AlertDialog.Builder(this).create();
                chatDialog.setTitle(R.string.match_video_unavailable_title);
                chatDialog.setMessage(getString(R.string.match_video_unavailable));
                chatDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.acknowledge), new DialogDismissListener(0));
                chatDialog.show();

                return true;
            case R.id.action_view_profile:
                // The match is fetched again rather than kept from onCreate, so each missing piece
                // closes the realm, logs the problem and returns.
                Realm realm = Realm.getDefaultInstance();

                RealmQuery<Match> query = realm.where(Match.class);
                query.b(matchId);

                Match match = query.findFirst();
                if (match == null) {
                    realm.close();

                    Timber.Forest.e(new Exception("Match not available"));
                    return true;
                }

                MatchParticipant partner = match.getPartner();
                if (partner == null) {
                    realm.close();

                    Timber.Forest.e(new Exception("No partner available"));
                    return true;
                }

                String userIdentifier = partner.getUserIdentifier();
                if (userIdentifier == null) {
                    realm.close();

                    Timber.Forest.e(new Exception("No partner user identifier available"));
                    return true;
                }

                // Only the first request builds the dialog, so its identifier comes from the
                // partner as it was at that moment.
                if (profileDialog == null) {
                    profileDialog = UserProfileDialog.newInstance(userIdentifier);
                }

                profileDialog.show(getSupportFragmentManager());
                // Closing after show is fine because userIdentifier is a String that was read
                // while the realm was open.
                realm.close();

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void sendMessage(ChatMessage message) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<Match> query = realm.where(Match.class);
        query.b(matchId);

        Match match = query.findFirst();
        if (match == null) {
            realm.close();

            Timber.Forest.e(new Exception("Match not available"));
            return;
        }

        // The new id is one past the match's last message id, for example 41 becomes 42; the
        // timestamp comes from the device clock.
        Date currentTime = new Date();

        app.message.ChatMessage chatMessage = new app.message.ChatMessage();
        chatMessage.timestamp = currentTime;
        chatMessage.id = match.getLastMessageId() + 1L;
        chatMessage.type = message.type;
        chatMessage.content = message.content;
        chatMessage.sender = match.getUserIdentifier();

        MatchMessageRequest request = new MatchMessageRequest();
        request.matchId = match.getIdentifier();
        // The request only takes an unmanaged model; a managed one is logged, and the request is
        // then sent without a message.
        if (chatMessage instanceof RealmObjectProxy) {
            Timber.Forest.e(new Exception("Tried to set a managed message model"));
        } else {
            request.message = chatMessage;
        }
        request.send();

        realm.close();
    }

    @Override
    public final void sendTypingState(boolean typing) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<Match> query = realm.where(Match.class);
        query.b(matchId);

        Match match = query.findFirst();
        if (match == null) {
            realm.close();

            Timber.Forest.e(new Exception("Match not available"));
            return;
        }

        // The needed values are copied into the request, so the realm can close before send.
        TypingStateRequest request = new TypingStateRequest();
        request.chatId = match.getIdentifier();
        request.typing = typing;
        realm.close();

        request.send();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatTypingStateEvent(ChatTypingEvent event) {
        // numericChatIdentifier is boxed, so null is checked first to keep the comparison from
        // throwing while unboxing; events for other chats are ignored.
        if (event.numericChatIdentifier == null || matchId != event.numericChatIdentifier) {
            return;
        }

        // An earlier timeout is cancelled so that only the latest event decides when the subtitle
        // clears.
        if (typingTimer != null) {
            typingTimer.cancel();
            typingTimer = null;
        }

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);

        // A non-typing event clears the subtitle at once and schedules nothing.
        actionBar.setSubtitle(event.typing ? getString(R.string.chat_remote_typing_short) : null);
        if (event.typing) {
            // This is a daemon timer. For example, typing events at 0 s and 3 s leave a single
            // timeout that fires at 8 s.
            typingTimer = new Timer(true);
            typingTimer.schedule(new TypingTimeoutTask(actionBar), 5000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchUpdateEvent(MatchUpdateEvent event) {
        // Updates for other matches are ignored, and only a deletion closes this screen.
        if (event.id != matchId) {
            return;
        }

        if (event.deleted) {
            finish();

            return;
        }
    }
}
