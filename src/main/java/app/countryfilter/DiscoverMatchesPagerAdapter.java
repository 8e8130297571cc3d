package app.countryfilter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.c0_2;

import com.galvilio.globalis.fragments.DiscoverFragment;
import com.galvilio.globalis.fragments.MatchesFragment;

public final class DiscoverMatchesPagerAdapter extends c0_2 {
    public final int pageCount;
    public DiscoverFragment discoverFragment;
    public MatchesFragment matchesFragment;

    public DiscoverMatchesPagerAdapter(FragmentManager fm) {
        super(fm);
        // Fixed at two pages. This class never assigns the fragment fields, so they start out
        // null.
        this.pageCount = 2;
    }

    @Override
    public final int getCount() {
        return this.pageCount;
    }

}
