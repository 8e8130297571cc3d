/*
 * Serves two pager pages: a discover page at position 0 and a matches page at any other position.
 * Each page is created on first request and then reused.
 */
package app.countryfilter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvilio.globalis.fragments.DiscoverFragment;
import com.galvilio.globalis.fragments.MatchesFragment;

public final class DiscoverMatchesPagerAdapter extends FragmentPagerAdapter {
    public final int pageCount;
    public DiscoverFragment discoverFragment;
    public MatchesFragment matchesFragment;

    public DiscoverMatchesPagerAdapter(FragmentManager fm) {
        super(fm);
        // Fixed at two pages. The fragment fields start out null; getItem creates each page once.
        this.pageCount = 2;
    }

    @Override
    public final int getCount() {
        return this.pageCount;
    }

    @Override
    public final Fragment getItem(int position) {
        // Fragments are cached in the fields, so repeated calls for a position return the same
        // instance instead of a new one.
        if (position == 0) {
            if (discoverFragment == null) {
                discoverFragment = new DiscoverFragment();
            }
            return discoverFragment;
        }
        if (matchesFragment == null) {
            matchesFragment = new MatchesFragment();
        }
        return matchesFragment;
    }

}
