/*
 * Registers peers on the local server and checks how Home shows the discover statistics. The
 * action bar title gives the online count. The avatars container holds at most six avatars, each
 * from a user who set one.
 */
package com.galvilio.globalis.discover;

import static org.junit.Assert.*;

import android.widget.LinearLayout;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.PeerClient;
import com.galvilio.globalis.activities.HomeActivity;
import com.galvilio.globalis.home.Home;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlineCountTest {
    /** discoverStatistics shows as the online count in the title and up to six avatars of users with one. */
    @Test
    public void statisticsShowCountAndSixAvatars() throws Exception {
        Driver driver = new Driver();
        HomeActivity home = Home.launch(driver);
        // Alone on the server, the app counts itself as one online user.
        driver.waitFor("single count", () -> "1 online".equals(String.valueOf(home.getActionBar().getTitle())));

        List<String> withAvatar = new ArrayList<>();
        // Eight peers register and seven of them set an avatar; with the app, that makes nine
        // online.
        for (int i = 0; i < 8; i++) {
            PeerClient peer = PeerClient.register(Driver.server().url());
            if (i == 7) break; // the last one has no avatar
            peer.request("localEditProfile", PeerClient.json("avatar", "iVBORw0K"));
            withAvatar.add(peer.userId);
        }
        driver.waitFor("count of 9", () -> "9 online".equals(String.valueOf(home.getActionBar().getTitle())));
        LinearLayout avatars = home.findViewById(R.id.avatarsContainer);
        // Seven users have avatars but only six are shown, each enabled and tagged with its user's
        // identifier.
        assertEquals(6, avatars.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertTrue(avatars.getChildAt(i).isEnabled());
            assertTrue(withAvatar.contains(avatars.getChildAt(i).getTag()));
        }
    }
}
