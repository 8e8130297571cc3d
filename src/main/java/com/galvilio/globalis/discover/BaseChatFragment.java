/*
 * Shared base of the chat fragments. It shows ChatManager's message adapter, adds the input
 * fragment once, and implements the input's callbacks by sending requests for the current session.
 * Each send reads ChatManager's session when it is called and does nothing if there is none. The
 * fragment is registered on the EventBus only between onStart and onStop, so typing events that
 * arrive while it is stopped are missed. The options menu ends the chat, sends a friend request or
 * opens the report dialog.
 */
package com.galvilio.globalis.discover;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.r2_2;
import androidx.fragment.app.Fragment;

import app.chat.ChatManager;
import app.chatdata.ChatProperties;
import app.dispatch.DispatchTask;
import app.events.ChatTypingEvent;
import app.request.ChatMessageRequest;
import app.request.TypingStateRequest;
import app.request.UserFriendRequest;
import app.support.DelegateCallback;
import app.support.SwitchCallback;

import chat.ChatMessage;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.discover.dialogs.DiscoverReportDialog;
import com.galvilio.globalis.misc.chat.ChatMessageAdapter;
import com.galvilio.globalis.misc.chat.ChatMessageInputFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the live chat screens: the messages and their input, the partner's typing state, and the
 * chat actions (next partner, add as friend, report) in the options menu.
 */
public abstract class BaseChatFragment extends Fragment implements ChatMessageInputFragment.OnChatMessageListener {
    public static int defaultValue = 0;
    public static int defaultValue2 = 0;

    /**
     * messagesList, typingText and navigationSpacer are set by the view binding; only
     * navigationSpacer may be null.
     */
    ListView messagesList;
    TextView typingText;
    View navigationSpacer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter comes from ChatManager rather than from this fragment, so the fragment does
        // not own the message list.
        messagesList.setAdapter(ChatManager.getInstance().getMessageAdapter());
        // After a configuration change the fragment manager restores the input fragment itself, so
        // a new one is added only when the container is empty.
        if (getChildFragmentManager().findFragmentById(R.id.chatInputContainer) == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.chatInputContainer, new ChatMessageInputFragment(), null).commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop mirrors registering after super.onStart, so no events
        // are delivered while stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** Sizes the spacer under the input to the navigation bar (given, or the system's). */
    public void updateNavigationSpacer(Integer height) {
        if (navigationSpacer == null) {
            return;
        }
        // Looks up the platform's navigation_bar_height dimension by name; an id of 0 means no
        // such resource exists.
        int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = navigationSpacer.getLayoutParams();
        // A given height is used first, for example 48 px; otherwise the system dimension;
        // otherwise 0, which collapses the spacer.
        params.height = height != null ? height : id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        navigationSpacer.setLayoutParams(params);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.chat_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_next:
                // Next ends the current chat through ChatManager, and DiscoverActivity's
                // onChatStopEvent decides what follows.
                ChatManager.getInstance().stopChat(true, false, null);
                return true;
            case R.id.action_add_friend:
                sendFriendRequest();
                return true;
            case R.id.action_report: {
                DiscoverReportDialog dialog = new DiscoverReportDialog();
                // Confirming the dialog runs a SwitchCallback of kind 0 that holds this fragment
                // and the dialog.
                dialog.confirmListener = new SwitchCallback(0, this, dialog);
                dialog.show(getChildFragmentManager());
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public void sendFriendRequest() {
        ChatProperties session = ChatManager.getInstance().session;
        // Without a session there is no partner to add, so nothing is sent.
        if (session == null) {
            return;
        }
        UserFriendRequest request = new UserFriendRequest();
        request.targetUserIdentifier = session.remoteUserId;
        request.chatIdentifier = session.identifier;
        // The request starts at once, and its result goes to a DelegateCallback that holds this
        // fragment and the request.
        request.start().addListener(new DelegateCallback(this, request));
    }

    /** Reports the partner for reason. */
    public void reportPartner(String reason) {
        // Sends the report without a screenshot.
        sendReport(reason, null);
    }

    /** Sends the report (with a base64 JPEG of the partner's video, if any) and says so. */
    public void sendReport(String reason, String screenshot) {
        // The report runs on the calling thread as a DispatchTask of kind 5. The toast is then
        // posted to the main looper, so this method can be called from a background thread.
        new DispatchTask(5, reason, screenshot).run();
        new Handler(Looper.getMainLooper()).post(() -> {
            // The fragment may be detached by the time the post runs; getContext then returns null
            // and no toast is shown.
            if (getContext() != null) {
                r2_2.f(Toast.LENGTH_SHORT, R.style.Toast_Info, getContext(), getString(R.string.report_sent));
            }
        });
    }

    @Override
    public void sendMessage(ChatMessage message) {
        ChatProperties session = ChatManager.getInstance().session;
        if (session == null) {
            return;
        }
        ChatMessageRequest request = new ChatMessageRequest();
        request.chatIdentifier = session.identifier;
        app.chatdata.ChatMessage shown = new app.chatdata.ChatMessage();
        shown.outgoing = true;
        // Image messages carry a URL in content and other types carry text; the same value goes
        // both to the request and to the local copy shown in the list.
        if (message.type == ChatMessage.TYPE_IMAGE) {
            request.imageUrl = shown.imageUrl = message.content;
        } else {
            request.text = shown.text = message.content;
        }
        // The local copy is added to the list, marked outgoing, right after the request starts,
        // without waiting for the server.
        request.start();
        ChatMessageAdapter adapter = ChatManager.getInstance().getMessageAdapter();
        adapter.messages.add(shown);
        // Makes the ListView redraw with the new row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void sendTypingState(boolean typing) {
        ChatProperties session = ChatManager.getInstance().session;
        if (session == null) {
            return;
        }
        TypingStateRequest request = new TypingStateRequest();
        request.chatIdentifier = session.identifier;
        request.typing = typing;
        request.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatTypingEvent(ChatTypingEvent event) {
        ChatProperties session = ChatManager.getInstance().session;
        // Events for any other chat, such as a late event from the previous partner, are ignored;
        // only the current session's events show or hide the typing line.
        if (typingText != null && session != null && session.identifier != null && session.identifier.equals(event.chatIdentifier)) {
            typingText.setVisibility(event.typing ? View.VISIBLE : View.GONE);
        }
    }
}
