/*
 * Supplies the chat type options to FilterOptionsDialog and stores each chosen option as its key
 * from TYPES. An option index maps to a key by position, so TYPES and getLabels must stay in the
 * same order.
 */
package com.galvilio.globalis.dialogs;

import android.content.Context;

import com.galvilio.ahoy.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Chat types filter dialog: "video" and "text".
 */
public class DiscoverFilterChatTypesDialog extends FilterOptionsDialog {
    public static final String[] TYPES = {"video", "text"};

    /**
     * Holds keys, not indexes. As a HashSet it stores each key once, however often it is selected,
     * and its iteration order is unspecified.
     */
    public final Set<String> selectedTypes = new HashSet<>();

    @Override
    public int getTitle() {
        return R.string.filter_chat_types;
    }

    @Override
    public String[] getLabels(Context context) {
        return new String[]{context.getString(R.string.chat_video), context.getString(R.string.chat_text)};
    }

    @Override
    public boolean isSelected(int option) {
        return selectedTypes.contains(TYPES[option]);
    }

    @Override
    public void setSelected(int option, boolean selected) {
        if (selected) {
            selectedTypes.add(TYPES[option]);
        } else {
            selectedTypes.remove(TYPES[option]);
        }
    }
}
