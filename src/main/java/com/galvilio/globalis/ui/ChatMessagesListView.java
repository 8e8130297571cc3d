/*
 * A plain ListView with only the layout-inflation constructor, so it is declared in XML rather
 * than built in code.
 */
package com.galvilio.globalis.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of a chat's messages; its layout keeps it scrolled to the newest one.
 */
public class ChatMessagesListView extends ListView {
    public ChatMessagesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
