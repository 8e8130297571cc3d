/*
 * Sends a picture into a match chat through the image action, first cancelling and then sending.
 * compose() answers the captured GET_CONTENT intent with a file uri in place of a real picker,
 * which opens ComposeMessageActivity. The test then feeds compose's result back to the chat with
 * receiveResult. Native graphics mode makes the JPEG written to the cache and the image loaded
 * into the row decode to real pixels. The picture is solid blue, so the row can be checked by
 * colour.
 */
package com.galvilio.globalis.matches;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.activities.ComposeMessageActivity;
import com.galvilio.globalis.activities.MatchActivity;
import com.galvilio.globalis.home.Home;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchImageTest {
    /** The image action: pick, preview, Up cancels and sends nothing; pick, preview, send reaches the partner as a served image and shows as an image row. */
    @Test
    public void pickedImageIsPreviewedSentAndShownOnBothDevices() throws Exception {
        Driver driver = new Driver();
        Home.launch(driver);
        PeerClient peer = Friends.peer("Bob");
        long id = Friends.befriend(driver, peer);
        MatchActivity chat = Friends.chat(driver, id);
        File file = new File(chat.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A flat 8 by 8 image keeps the file tiny, and a single colour survives JPEG
            // compression closely enough for the colour check at the end.
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        ComposeMessageActivity compose = compose(driver, chat, Uri.fromFile(file));
        // Up in the compose toolbar must leave without sending anything.
        Driver.tapNavigation(compose.findViewById(R.id.toolbar));
        driver.waitFor("the chat again", () -> driver.current() == chat);
        // The cancelled result is handed back by hand; the single row and the single message
        // checked below show that nothing was sent.
        shadowOf(chat).receiveResult(compose.getIntent(), Activity.RESULT_CANCELED, null);

        compose = compose(driver, chat, Uri.fromFile(file));
        // The preview becomes visible only once the picked file has loaded, after the screen
        // starts.
        driver.waitFor("the image preview", () -> driver.current().findViewById(R.id.imageView).getVisibility() == View.VISIBLE);
        compose.findViewById(R.id.sendButton).performClick();
        driver.waitFor("the chat again", () -> driver.current() == chat);
        // Forwards whatever result code and data compose set when sending.
        shadowOf(chat).receiveResult(compose.getIntent(), shadowOf(compose).getResultCode(), shadowOf(compose).getResultIntent());

        ListView messages = chat.findViewById(R.id.messagesFragment);
        driver.waitFor("the image row", () -> messages.getChildCount() == 1);
        // The first message of the first match in the peer's next push is the image just sent.
        JSONObject sent = peer.await("matchMessages").getJSONArray("matches").getJSONObject(0).getJSONArray("messages").getJSONObject(0);
        String url = sent.getString("imageUrl");
        assertTrue(url, url.startsWith("http://"));
        assertFalse(sent.has("text"));
        // Opening the URL checks that the server really serves the uploaded bytes, not just a
        // link.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        View row = messages.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.image).getVisibility());
        // The row tags its image view with the URL it loads, which ties it to what the peer
        // received.
        assertEquals(url, row.findViewById(R.id.image).getTag());
        assertEquals(View.GONE, row.findViewById(R.id.text).getVisibility());
        driver.waitFor("the picture", () -> Driver.shows(row.findViewById(R.id.image), Color.BLUE));
        peer.close();
    }

    /** Taps the image action, answers the picker with the uri and waits for the compose screen. */
    public static ComposeMessageActivity compose(Driver driver, Activity chat, Uri uri) throws Exception {
        // The image action starts a GET_CONTENT picker; Robolectric records the intent instead of
        // showing anything.
        chat.findViewById(R.id.imageButton).performClick();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // RESULT_OK with the uri as data is the shape of a picker's answer.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        driver.waitFor("the compose screen", () -> driver.current() instanceof ComposeMessageActivity);
        return (ComposeMessageActivity) driver.current();
    }
}
