/*
 * Supplies a single-choice distance list to FilterOptionsDialog. Index i of DISTANCES is both the
 * stored value and, through formatDistance, the label at position i.
 */
package com.galvilio.globalis.dialogs;

import android.content.Context;

import com.galvilio.ahoy.R;

/**
 * Distance filter dialog: no limit, or one of a few distances in kilometres.
 */
public class DiscoverFilterDistanceDialog extends FilterOptionsDialog {
    /**
     * Index 0 is null, the no-limit entry, so a new dialog, whose selectedDistance starts as null,
     * shows that entry as chosen.
     */
    public static final Integer[] DISTANCES = {null, 10, 25, 50, 100, 250, 500};

    /** Null means no limit. */
    public Integer selectedDistance;

    /**
     * "25 km"; for no limit (a null distance), the "no limit" text when asked for, else null.
     */
    public static String formatDistance(Context context, Integer distance, boolean unlimitedText) {
        if (distance == null) {
            return unlimitedText ? context.getString(R.string.filter_distance_unlimited) : null;
        }
        return context.getString(R.string.filter_distance_km, distance);
    }

    @Override
    public boolean isSingleChoice() {
        return true;
    }

    @Override
    public int getTitle() {
        return R.string.filter_distance;
    }

    @Override
    public String[] getLabels(Context context) {
        String[] labels = new String[DISTANCES.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = formatDistance(context, DISTANCES[i], true);
        }
        return labels;
    }

    @Override
    public boolean isSelected(int option) {
        // Objects.equals handles null and compares by value, so option 0 matches a null selection
        // and option 2 matches 25 even when the two are different Integer objects.
        return java.util.Objects.equals(DISTANCES[option], selectedDistance);
    }

    @Override
    public void setSelected(int option, boolean selected) {
        // The selected flag is ignored because FilterOptionsDialog only calls this for a newly
        // checked radio button, so picking option 3 stores 50.
        selectedDistance = DISTANCES[option];
    }
}
