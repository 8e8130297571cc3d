/*
 * Drives a dropped connection through a period of failing retries and then a recovery. The socket
 * URL system property is pointed at a port nothing is expected to listen on, and every connection
 * on the server is dropped. The test waits past 2.5 s so that retries keep failing, then restores
 * the URL. It then expects the restored toast, the same session token, and the server logging the
 * old socket as resumed.
 */
package com.galvilio.globalis.start;

import static org.junit.Assert.*;

import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.SetupActivity;
import com.galvilio.globalis.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chat.ChatManager;
import app.realtime.SocketClient;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ReconnectTest {
    /** A dropped socket shows connection_lost_temp, retries each second until the server is back, resumes its socket and session (a search the server lost is stopped), and shows connection_restored. */
    @Test
    public void droppedConnectionIsRestored() throws Exception {
        ReplacementServer server = Driver.server();
        Driver driver = new Driver();
        driver.launch();
        driver.waitFor("SetupActivity", () -> driver.current() instanceof SetupActivity);
        SocketClient client = SocketClient.getInstance();
        // Both values are kept for comparison after recovery. A resume keeps the token, and the
        // server's log names the old socket id.
        String session = client.authToken, socket = client.socketId;
        // A search under way here (ChatManager's SEARCHING) that the server doesn't hold: the validation stops it.
        ChatManager.getInstance().state = ChatManager.SEARCHING;

        // The server is away for a while: each reconnect fails quietly and the next follows after 1 s.
        System.setProperty("ahoy.socketUrl", "ws://127.0.0.1:1/");
        server.dropAll();
        driver.waitFor("the lost toast", () -> "Connection lost, reconnecting…".equals(Home.toast()));
        // With one retry per second, about 2.5 s lets two or three attempts fail. The lost toast
        // must still be showing, and the screen must not have changed.
        long back = System.currentTimeMillis() + 2500;
        driver.waitFor("the server away", () -> System.currentTimeMillis() > back);
        assertEquals("Connection lost, reconnecting…", Home.toast());
        assertTrue(driver.current() instanceof SetupActivity);
        System.setProperty("ahoy.socketUrl", server.url());
        driver.waitFor("the restored toast", () -> "Connection restored".equals(Home.toast()));
        assertEquals(3, client.state);
        assertEquals(session, client.authToken);
        assertTrue(server.log.contains("Socket " + socket + " resumed"));
        assertEquals(ChatManager.IDLE, ChatManager.getInstance().state);
        assertTrue(driver.current() instanceof SetupActivity);
    }
}
