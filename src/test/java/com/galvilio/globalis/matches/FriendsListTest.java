/*
 * Follows the Friends tab from empty to a single new friend. The peer's name and avatar are set
 * before befriend, so the row shows them once the match reaches the app. The test compares the
 * row's avatar tag with the server's stored avatar and checks the unread badge, the italic "new"
 * text for a match with no messages and a non-empty activity text. Finally, the log-in reminder
 * appears and its button leads to the profile screen.
 */
package com.galvilio.globalis.matches;

import static org.junit.Assert.*;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.activities.HomeActivity;
import com.galvilio.globalis.activities.ProfileActivity;
import com.galvilio.globalis.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendsListTest {
    /** The Friends tab: empty, then the new friend's row with name, avatar, badge, "new" label and time; the log-in reminder opens the profile. */
    @Test
    public void friendsTabListsTheNewMatch() throws Exception {
        Driver driver = new Driver();
        HomeActivity home = Home.launch(driver);
        ListView list = Friends.friendsTab(home);
        // Before any match only the empty state shows; the list and the reminder stay hidden.
        assertTrue(Friends.shown(home.findViewById(R.id.emptyStateLayout)));
        assertFalse(Friends.shown(list));
        assertFalse(Friends.shown(home.findViewById(R.id.logInReminderLayout)));

        PeerClient peer = Friends.peer("Bob");
        peer.request("localEditProfile", PeerClient.json("avatar", "AAEC"));
        Friends.befriend(driver, peer);
        driver.waitFor("the row with the friend's name", () -> list.getChildCount() == 1
                && Driver.texts(list.getChildAt(0)).contains("Bob"));
        View row = list.getChildAt(0);
        assertFalse(Friends.shown(home.findViewById(R.id.emptyStateLayout)));
        assertEquals(View.VISIBLE, row.findViewById(R.id.badge).getVisibility());
        synchronized (Driver.server()) {
            // The avatar view keeps the value it shows in its tag, so it can be compared without
            // decoding pixels.
            assertEquals(Driver.server().users.get(peer.userId).avatar, row.findViewById(R.id.avatarImage).getTag());
        }
        TextView last = row.findViewById(R.id.lastMessageText);
        assertEquals(home.getString(R.string.matches_message_new), last.getText().toString());
        // The style must be exactly ITALIC, so bold italic would also fail.
        assertEquals(Typeface.ITALIC, last.getTypeface().getStyle());
        assertFalse(((TextView) row.findViewById(R.id.activityText)).getText().toString().isEmpty());

        View reminder = home.findViewById(R.id.logInReminderLayout);
        // Unlike the empty tab, the tab with a friend shows the log-in reminder.
        assertTrue(Friends.shown(reminder));
        home.findViewById(R.id.logInButton).performClick();
        driver.waitFor("the profile screen", () -> driver.current() instanceof ProfileActivity);
        peer.close();
    }
}
