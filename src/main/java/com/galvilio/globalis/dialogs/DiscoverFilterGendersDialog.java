/*
 * Supplies the three gender options to FilterOptionsDialog and stores each chosen option as its
 * key from GENDERS, by option index. getLabels must list the labels in the same order as GENDERS.
 */
package com.galvilio.globalis.dialogs;

import android.content.Context;

import com.galvilio.ahoy.R;

import java.util.Set;
import java.util.TreeSet;

/**
 * Genders filter dialog: "male", "female" and "neutral"; none chosen means any.
 */
public class DiscoverFilterGendersDialog extends FilterOptionsDialog {
    public static final String[] GENDERS = {"male", "female", "neutral"};

    /**
     * The TreeSet keeps the keys sorted, so they come out as female, male, neutral whatever order
     * they were picked in. An empty set is the any case.
     */
    public final Set<String> selectedGenders = new TreeSet<>();

    @Override
    public int getTitle() {
        return R.string.filter_genders;
    }

    @Override
    public String[] getLabels(Context context) {
        return new String[]{context.getString(R.string.profile_gender_male), context.getString(R.string.profile_gender_female),
                context.getString(R.string.profile_gender_neutral)};
    }

    @Override
    public boolean isSelected(int option) {
        return selectedGenders.contains(GENDERS[option]);
    }

    @Override
    public void setSelected(int option, boolean selected) {
        if (selected) {
            selectedGenders.add(GENDERS[option]);
        } else {
            selectedGenders.remove(GENDERS[option]);
        }
    }
}
