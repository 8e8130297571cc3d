/*
 * A dialog callback whose kind selects the target type. Only kind 5 is handled; any other kind
 * does nothing on save.
 */
package com.applovin.exoplayer2.e.b;

import app.model.SearchFilter;

import com.galvilio.globalis.dialogs.BaseDialog;
import com.galvilio.globalis.fragments.DiscoverFragment;

/**
 * Dialog callbacks chosen by kind. 5 (DiscoverFragment): keeps the chat types dialog's choice in
 * the search filters.
 */
public final class c_2 implements BaseDialog.Callback {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void saveSelection() {
        switch (kind) {
            case 5: {
                DiscoverFragment fragment = (DiscoverFragment) target;
                SearchFilter filters = fragment.filters;
                // Each chat type becomes a flag set by whether its key is in the selected set, so
                // a selection with neither key sets both flags to false.
                filters.videoChat = fragment.chatTypesDialog.selectedTypes.contains("video");
                filters.textChat = fragment.chatTypesDialog.selectedTypes.contains("text");
                // The filters are saved before updateChatTypesText redraws the label.
                filters.save();
                fragment.updateChatTypesText();
                return;
            }
        }
    }
}
