/*
 * Orders rows of the country filter list using each item's saved selection and the adapter's
 * forced and blocked country lists. Rows forced by their own selection come first, then rows
 * blocked by it, then rows whose code is in either adapter list, and the rest fall back to name
 * order.
 */
package app.countryfilter;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

/**
 * Country comparator that places forced countries first, then blocked ones, then countries from the configured
 * lists, and then sorts alphabetically by name.
 */
public final class CountryComparator implements Comparator<CountryFilterAdapter.CountryItem> {

    public final CountryFilterAdapter adapter;

    public CountryComparator(CountryFilterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int compare(CountryFilterAdapter.CountryItem o1, CountryFilterAdapter.CountryItem o2) {
        final boolean leftForced;
        final boolean leftBlocked;
        final boolean rightForced;
        final boolean rightBlocked;
        // True when the code is in either adapter list; these lists are new lists filled when the
        // adapter was built.
        final boolean left = adapter.forcedCountries.contains(o1.countryCode) || adapter.blockedCountries.contains(o1.countryCode);
        final boolean right = adapter.forcedCountries.contains(o2.countryCode) || adapter.blockedCountries.contains(o2.countryCode);

        if (o1.selection != null) {
            leftForced = o1.selection.forced;
            leftBlocked = o1.selection.blocked;
        } else {
            leftForced = false;
            leftBlocked = false;
        }

        if (o2.selection != null) {
            rightForced = o2.selection.forced;
            rightBlocked = o2.selection.blocked;
        } else {
            rightForced = false;
            rightBlocked = false;
        }

        // Arguments are swapped so true sorts first: with o1 forced and o2 not,
        // compareFalseFirst(false, true) is negative and o1 goes ahead.
        return ComparisonChain.start().compareFalseFirst(rightForced, leftForced)
                .compareFalseFirst(rightBlocked, leftBlocked)
                .compareFalseFirst(right, left)
                .compare(o1.countryName, o2.countryName)
                .result();
    }
}
