/*
 * Runs a paired text chat end to end: typing state, a text and a picture go to a PeerClient, and
 * the partner's typing, text and picture show in the list. The partner is already searching, so
 * the pairing happens while DiscoverActivity is being built. For that reason the test builds the
 * activity itself from the started intent and starts it under the server's lock. Pictures are
 * checked by colour with native graphics, and last() picks the newest row.
 */
package com.galvilio.globalis.discover;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.chat.ChatManager;
import app.chat.SpotlightStore;
import app.profile.ProfileCache;
import app.support.ChatTextFragment;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.activities.ComposeMessageActivity;
import com.galvilio.globalis.matches.MatchImageTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextChatTest {
    /** A paired text chat: typing, a message and a picture go out to the partner, the partner's come in and show. */
    @Test
    public void textChatSendsAndReceives() throws Exception {
        Driver driver = Chats.home(true);
        // The partner searched first: paired before the search screen starts, which asks for the partner's profile.
        PeerClient peer = Chats.searching("text");
        // Text only, to match the partner's text search.
        SpotlightStore.instance.filters.videoChat = false;
        driver.current().findViewById(R.id.buttonStartChat).performClick();
        // Builds DiscoverActivity from the intent Home started and only creates it, so the pairing
        // can complete before it starts.
        ActivityController<DiscoverActivity> discover = Robolectric.buildActivity(DiscoverActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).create();
        peer.chat = peer.await("chatStatus");
        while (!ChatManager.getInstance().isActive()) Thread.sleep(10);
        synchronized (Driver.server()) { // the server answers the profile once the chat has replaced the search screen
            // The started controller is pushed on the driver's stack so that driver.current()
            // returns this activity.
            driver.stack.add(discover.start().postCreate(null).resume().visible());
            Driver.idle();
        }
        DiscoverActivity activity = discover.get();
        driver.waitFor("text chat, partner's profile", () -> activity.getCurrentFragment() instanceof ChatTextFragment
                && ProfileCache.get(peer.userId).profile != null);
        String chat = peer.chat.getString("chatIdentifier");
        // The state is still STARTING even though the chat screen and the profile are shown.
        assertEquals(ChatManager.STARTING, ChatManager.getInstance().state);

        EditText input = activity.findViewById(R.id.chatInputText);
        // Setting text makes the app send typing true, and sending the message sends typing false
        // along with the message.
        input.setText("Hi there");
        assertTrue(peer.await("chatTypingState").getBoolean("typing"));
        activity.findViewById(R.id.sendButton).performClick();
        assertFalse(peer.await("chatTypingState").getBoolean("typing"));
        JSONObject message = peer.await("chatMessage");
        assertEquals("Hi there", message.getString("text"));
        assertEquals(chat, message.getString("chatIdentifier"));

        // The peer's typing shows the typing line; its message makes two rows, the app's and the
        // peer's.
        peer.request("chatTypingState", PeerClient.json("chatIdentifier", chat, "typing", true));
        View typing = activity.findViewById(R.id.typingText);
        driver.waitFor("partner typing", () -> typing.getVisibility() == View.VISIBLE);
        peer.request("chatMessage", PeerClient.json("chatIdentifier", chat, "text", "Hello back"));
        ListView list = activity.findViewById(R.id.messagesList);
        driver.waitFor("partner message", () -> list.getAdapter().getCount() == 2);
        assertTrue(Driver.texts(list).toString(), Driver.texts(list).contains("Hello back"));

        // An 8 by 8 blue JPEG sent as a data URL makes a third row that shows the image in blue
        // and hides its text.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        peer.request("chatMessage", PeerClient.json("chatIdentifier", chat,
                "imageUrl", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(jpeg.toByteArray())));
        driver.waitFor("partner picture", () -> list.getAdapter().getCount() == 3 && Driver.shows(last(list).findViewById(R.id.image), Color.BLUE));
        assertEquals(View.GONE, last(list).findViewById(R.id.text).getVisibility());
        // A green JPEG in the cache directory goes through ComposeMessageActivity; its result is
        // handed back to the chat by hand, and the peer receives an http URL instead of the
        // picture data.
        File file = new File(activity.getCacheDir(), "photo.jpg");
        picture.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ComposeMessageActivity compose = MatchImageTest.compose(driver, activity, Uri.fromFile(file));
        compose.findViewById(R.id.sendButton).performClick();
        driver.waitFor("the chat again", () -> driver.current() == activity);
        shadowOf(activity).receiveResult(compose.getIntent(), shadowOf(compose).getResultCode(), shadowOf(compose).getResultIntent());
        assertTrue(Chats.await(driver, peer, "chatMessage").getString("imageUrl").startsWith("http://"));
        // The app's own picture is the fourth row, shown in green.
        driver.waitFor("own picture", () -> list.getAdapter().getCount() == 4 && Driver.shows(last(list).findViewById(R.id.image), Color.GREEN));
    }

    /** The row of the newest message, which the list keeps in view. */
    private static View last(ListView list) {
        // Turns the last visible adapter position into a child index, since the ListView's
        // children are only its visible rows.
        return list.getChildAt(list.getLastVisiblePosition() - list.getFirstVisiblePosition());
    }
}
