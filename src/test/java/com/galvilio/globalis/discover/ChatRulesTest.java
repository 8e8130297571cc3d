/*
 * Unit checks of three chat rules that need no running server: typing-state throttling in the
 * message input, the chatStop handler's branches, and an interstitial that fails to show. Results
 * from the typing callback, the EventBus ChatStopEvent subscriber and the dismiss action all go
 * into seen.
 */
package com.galvilio.globalis.discover;

import static org.junit.Assert.*;

import android.app.Application;

import app.chat.ChatManager;
import app.chatdata.ChatProperties;
import app.dispatch.DispatchTask;
import app.events.ChatStopEvent;
import app.json.JsonPayload;
import app.socket.handlers.ChatStopHandler;
import app.support.AdContentCallback;
import app.support.InterstitialAdManager;

import chat.ChatMessage;

import com.galvilio.globalis.misc.chat.ChatMessageInputFragment;
import com.google.android.gms.ads.AdError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRulesTest {
    /**
     * Holds results in the order they arrive; JUnit makes a new instance for each test, so the
     * lists of different tests never mix.
     */
    private final List<Object> seen = new ArrayList<>();

    @Subscribe
    public void onChatStopEvent(ChatStopEvent event) {
        // Records only the startNew flag of each stop event.
        seen.add(event.startNew);
    }

    /** Typing goes out when it changes, or again once 3 s have passed; not on each keystroke. */
    @Test
    public void typingIsThrottled() {
        ChatMessageInputFragment input = new ChatMessageInputFragment();
        input.chatFragment = new ChatMessageInputFragment.OnChatMessageListener() {
            public void sendMessage(ChatMessage message) {
            }

            public void sendTypingState(boolean typing) {
                seen.add(typing);
            }
        };
        // Trace: "h" starts typing (true), "hi" is no change, the first "" stops it (false), the
        // second "" is no change, and "a" starts it again (true).
        for (String text : new String[] {"h", "hi", "", "", "a"}) {
            new DispatchTask(6, input, text).run();
        }
        assertEquals(List.of(true, false, true), seen);
        new DispatchTask(6, input, "ab").run();
        // Moves the last send 3001 ms into the past, just over 3 s, so "abc" sends true again
        // although nothing changed; "ab" just before it sent nothing.
        input.lastTypingTime -= 3001;
        new DispatchTask(6, input, "abc").run();
        assertEquals(List.of(true, false, true, true), seen);
    }

    /** chatStop: a search stops only when the stop says search; a chat only for its own id or none; searchAllowed picks what follows. */
    @Test
    public void chatStopBranches() throws Exception {
        // Registering lets onChatStopEvent receive the handler's events; the test unregisters at
        // the end so other tests are unaffected.
        EventBus.getDefault().register(this);
        ChatManager manager = ChatManager.getInstance();
        stop(2, null, "{}");
        stop(2, null, "{\"search\":true}");
        stop(4, "a", "{\"chat\":\"b\"}");
        stop(4, "a", "{\"chat\":\"a\",\"searchAllowed\":false}");
        stop(3, "a", "{}");
        stop(1, null, "{\"search\":true}");
        // Across the six stops, exactly three ChatStopEvents are expected, with startNew true,
        // false and true in that order, and the manager must be left in state 1.
        assertEquals(List.of(true, false, true), seen);
        assertEquals(1, manager.state);
        EventBus.getDefault().unregister(this);
    }

    /** An interstitial that fails to show still runs what was to follow it. */
    @Test
    public void interstitialFailureRunsDismissAction() {
        InterstitialAdManager manager = new InterstitialAdManager(null);
        // The failure callback must still run dismissAction, the only thing this test sets on the
        // manager.
        manager.dismissAction = () -> seen.add("next");
        new AdContentCallback(manager).onAdFailedToShowFullScreenContent(new AdError(1, "The ad can't be shown.", ""));
        assertEquals(List.of("next"), seen);
    }

    private static void stop(int state, String chat, String payload) throws Exception {
        ChatManager manager = ChatManager.getInstance();
        manager.state = state;
        // The session is null when no chat id is given, so the handler sees no current chat.
        manager.session = chat == null ? null : new ChatProperties();
        if (chat != null) {
            manager.session.identifier = chat;
        }
        new ChatStopHandler().handle(new JsonPayload(payload));
    }
}
