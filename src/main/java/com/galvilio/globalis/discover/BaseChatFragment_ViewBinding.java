/*
 * Assigns the chat layout's views to the fragment's package-private fields. messagesList and
 * typingText must exist and have the right type, or Utils throws an error that quotes the field
 * name. navigationSpacer is looked up with a plain findViewById and may be null, which
 * updateNavigationSpacer checks for.
 */
package com.galvilio.globalis.discover;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilio.ahoy.R;

/**
 * Binds the views every chat layout has; the navigation spacer is optional.
 */
public class BaseChatFragment_ViewBinding implements Unbinder {
    public BaseChatFragment_ViewBinding(BaseChatFragment target, View source) {
        target.messagesList = Utils.castView(Utils.findRequiredView(source, R.id.messagesList, "field 'messagesList'"), R.id.messagesList, "field 'messagesList'", ListView.class);
        target.typingText = Utils.castView(Utils.findRequiredView(source, R.id.typingText, "field 'typingText'"), R.id.typingText, "field 'typingText'", TextView.class);
        target.navigationSpacer = source.findViewById(R.id.navigationSpacer);
    }
}
