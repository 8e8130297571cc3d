/*
 * Binds MatchMessagesFragment's messagesView to the required chatMessages view. It throws during
 * construction if that id is missing or the view isn't a ChatMessagesListView.
 */
package com.galvilio.globalis.fragments;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.ui.ChatMessagesListView;

public class MatchMessagesFragment_ViewBinding implements Unbinder {
	public MatchMessagesFragment_ViewBinding(MatchMessagesFragment target, View source) {
		target.messagesView = Utils.castView(Utils.findRequiredView(source, R.id.chatMessages, "field 'messagesView'"), R.id.chatMessages, "field 'messagesView'", ChatMessagesListView.class);
	}

	@Override
	public final void unbind() {
	}
}
