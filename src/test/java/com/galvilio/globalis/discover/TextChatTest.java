package com.galvilio.globalis.discover;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.chat.ChatManager;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextChatTest {
    /** A paired text chat: typing and a message go out to the partner, the partner's come in and show. */
    @Test
    public void textChatSendsAndReceives() throws Exception {
        Driver driver = Chats.home(true);
        PeerClient peer = Chats.text(driver);
        String chat = peer.chat.getString("chatIdentifier");
        DiscoverActivity activity = (DiscoverActivity) driver.current();
        assertEquals(4, ChatManager.getInstance().state);

        EditText input = activity.findViewById(R.id.chatInputText);
        input.setText("Hi there");
        assertTrue(peer.await("chatTypingState").getBoolean("typing"));
        activity.findViewById(R.id.sendButton).performClick();
        assertFalse(peer.await("chatTypingState").getBoolean("typing"));
        JSONObject message = peer.await("chatMessage");
        assertEquals("Hi there", message.getString("text"));
        assertEquals(chat, message.getString("chatIdentifier"));

        peer.request("chatTypingState", PeerClient.json("chatIdentifier", chat, "typing", true));
        View typing = activity.findViewById(R.id.typingText);
        driver.waitFor("partner typing", () -> typing.getVisibility() == View.VISIBLE);
        peer.request("chatMessage", PeerClient.json("chatIdentifier", chat, "text", "Hello back"));
        ListView list = activity.findViewById(R.id.messagesList);
        driver.waitFor("partner message", () -> list.getAdapter().getCount() == 2);
        assertTrue(Driver.texts(list).toString(), Driver.texts(list).contains("Hello back"));
    }
}
