/*
 * Helpers for the matches tests that build a friendship the way the app would. peer registers a
 * second device with the running server and gives it a profile and a location. befriend has both
 * sides send friend requests, then polls the local Realm until a Match with that partner exists
 * and returns its id. chat and friendsTab then open the screens that show the match. befriend
 * reads UserSession.userIdentifier, so Home must be launched first.
 */
package com.galvilio.globalis.matches;

import static com.galvilio.globalis.PeerClient.json;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.activities.HomeActivity;
import com.galvilio.globalis.activities.MatchActivity;

import app.chat.UserSession;
import app.matches.Match;
import app.request.UserFriendRequest;

import io.realm.Realm;

/** The matches tests' shared steps: a friend made as the app makes one, and its chat. */
final class Friends {
    private Friends() {
    }

    /** A second device with the name given, living in Berlin. */
    static PeerClient peer(String name) throws Exception {
        PeerClient peer = PeerClient.register(Driver.server().url());
        peer.request("localEditProfile", json("profile", json("name", name, "gender", "male",
                "birthDay", 3, "birthMonth", 4, "birthYear", 1990)));
        peer.request("localDeviceLocation", json("latitude", 52.52, "longitude", 13.4));
        return peer;
    }

    /** The peer and the app's user ask each other for friendship; waits until the app holds the match. */
    static long befriend(Driver driver, PeerClient peer) throws Exception {
        peer.request("userFriendRequest", json("targetUserIdentifier", UserSession.userIdentifier));
        UserFriendRequest request = new UserFriendRequest();
        request.targetUserIdentifier = peer.userId;
        // The app's side sends its request through the app's own request class, not through the
        // peer client.
        request.start();
        // A one-element array lets the lambda hand out the found id, since locals it captures must
        // be effectively final.
        long[] id = new long[1];
        // The assignment inside the condition both records and tests the id; 0 means no match yet.
        driver.waitFor("the match", () -> (id[0] = matchWith(peer.userId)) != 0);
        return id[0];
    }

    static long matchWith(String partner) {
        // Each call opens its own Realm instance, and the finally closes it even on the early
        // return.
        Realm realm = Realm.getDefaultInstance();
        try {
            for (Match match : realm.where(Match.class).findAll()) {
                // Matches without a partner are skipped; when none fits, 0 is returned, which
                // callers treat as absent.
                if (match.getPartner() != null && partner.equals(match.getPartner().getUserIdentifier())) {
                    return match.getId();
                }
            }
            return 0;
        } finally {
            realm.close();
        }
    }

    /** Opens the chat of the match, as a tap on its row does. */
    static MatchActivity chat(Driver driver, long id) throws Exception {
        return (MatchActivity) driver.start(new Intent(driver.current(), MatchActivity.class).putExtra("matchId", id));
    }

    /** Opens the Friends tab and returns its list. */
    static ListView friendsTab(HomeActivity home) {
        home.findViewById(R.id.menu_friends).performClick();
        // Idling lets the tab switch and the list settle before the list is handed back.
        Driver.idle();
        return home.findViewById(R.id.matchesList);
    }

    static boolean shown(View view) {
        return view != null && view.isShown();
    }
}
