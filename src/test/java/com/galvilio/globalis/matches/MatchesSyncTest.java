/*
 * Sets up server state with two raw clients before the app starts, then launches the app under the
 * first client's account, so the export after login must bring the match. It then writes a stale
 * match straight into Realm and has the server ask for a sync. The test checks both the stored
 * matches and the friends list.
 */
package com.galvilio.globalis.matches;

import static com.galvilio.globalis.PeerClient.json;
import static org.junit.Assert.*;

import android.widget.ListView;

import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.activities.HomeActivity;
import com.galvilio.globalis.home.Home;

import app.chat.UserSession;
import app.matches.Match;
import app.matches.MatchParticipant;

import io.realm.Realm;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchesSyncTest {
    /**
     * A user who made a friend on another device logs in here: the export after login brings the match and its
     * message. Later the server asks for a sync while the device holds a match the user no longer has: the
     * reply clears the stale match and brings the real one back.
     */
    @Test
    public void loginAndServerRequestSyncTheMatches() throws Exception {
        PeerClient me = Friends.peer("Me"), friend = Friends.peer("Ann");
        // Requests in both directions make the two mutual friends, after which the server sends
        // the friend the new match and its id.
        me.request("userFriendRequest", json("targetUserIdentifier", friend.userId));
        friend.request("userFriendRequest", json("targetUserIdentifier", me.userId));
        long id = friend.await("matches").getJSONArray("matches").getJSONObject(0).getLong("id");
        friend.request("matchMessage", json("matchId", id, "text", "Hi from Ann"));
        // The "Me" client closes so that only the app uses the account, and the session fields
        // point the app at it.
        me.close();
        UserSession.userIdentifier = me.userId;
        UserSession.userSecret = me.secret;

        Driver driver = new Driver();
        HomeActivity home = Home.launch(driver);
        // The identifier is unchanged after launch, so the app logged in with the given account
        // rather than creating a new one.
        assertEquals(me.userId, UserSession.userIdentifier);
        ListView list = Friends.friendsTab(home);
        driver.waitFor("the synced match with its message", () -> list.getChildCount() == 1
                && Driver.texts(list.getChildAt(0)).contains("Hi from Ann"));

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // The stale match is written directly, bypassing the server, so only the later sync
            // can remove it.
            Match stale = new Match();
            stale.id = 999;
            stale.start = stale.lastUpdate = new Date();
            stale.participant = new MatchParticipant();
            stale.participant.userIdentifier = "gone";
            r.insertOrUpdate(stale);
        });
        realm.close();
        // Waiting for two rows shows that the list follows Realm before the sync is requested.
        driver.waitFor("the stale row", () -> list.getCount() == 2);
        Driver.server().requestMatchesSync(me.userId);
        driver.waitFor("the stale match cleared", () -> Friends.matchWith("gone") == 0 && Friends.matchWith(friend.userId) == id);
        driver.waitFor("one row again", () -> list.getChildCount() == 1 && Driver.texts(list.getChildAt(0)).contains("Hi from Ann"));
        friend.close();
    }
}
