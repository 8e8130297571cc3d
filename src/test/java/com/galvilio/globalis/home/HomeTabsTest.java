/*
 * Checks that Home's bottom navigation and its ViewPager stay in step both ways. Robolectric does
 * no layout by itself, so shown() forces a 1080 by 1920 layout. It then finds the page whose view
 * sits at the pager's left edge, looking the fragments up by the tag FragmentPagerAdapter gives
 * them.
 */
package com.galvilio.globalis.home;

import static org.junit.Assert.*;

import android.view.View;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.HomeActivity;
import com.galvilio.globalis.fragments.DiscoverFragment;
import com.galvilio.globalis.fragments.MatchesFragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /** The bottom navigation switches Discover and Friends; swiping the pager selects the item. */
    @Test
    public void bottomNavigationAndPagerFollowEachOther() throws Exception {
        HomeActivity home = Home.launch(new Driver());
        ViewPager pager = home.findViewById(R.id.pager);
        assertTrue(shown(home, pager) instanceof DiscoverFragment);

        home.findViewById(R.id.menu_friends).performClick();
        assertTrue(shown(home, pager) instanceof MatchesFragment);
        assertTrue(home.findViewById(R.id.menu_friends).isSelected());

        // A swipe is simulated by setting the page directly; the navigation selection must follow.
        pager.setCurrentItem(0);
        assertTrue(shown(home, pager) instanceof DiscoverFragment);
        assertTrue(home.findViewById(R.id.menu_discover).isSelected());
        assertFalse(home.findViewById(R.id.menu_friends).isSelected());
    }

    /** The page whose view lies on screen. */
    private static Fragment shown(HomeActivity home, ViewPager pager) {
        Driver.idle();
        View root = home.getWindow().getDecorView();
        // Without a measured and laid-out tree every child reports left 0, so the position test
        // below would tell nothing apart.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Only two pages are checked: Discover at position 0 and Friends at 1.
        for (int i = 0; i < 2; i++) {
            Fragment page = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
            View view = page == null ? null : page.getView();
            // A page counts only if it is attached to the pager, placed at offset 0 and resumed;
            // the resumed check separates the current page from its neighbour, which stays
            // attached.
            if (view != null && view.getParent() == pager && view.getLeft() == 0 && page.isResumed()) return page;
        }
        // Null when no page qualifies, which makes the caller's instanceof assertion fail.
        return null;
    }
}
