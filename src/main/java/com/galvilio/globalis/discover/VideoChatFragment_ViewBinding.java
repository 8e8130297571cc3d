/*
 * Binds the three video chat views into the fragment's fields after the base binding has run. Each
 * id must exist in the inflated layout with the declared type, otherwise ButterKnife's Utils
 * throws.
 */
package com.galvilio.globalis.discover;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galvilio.ahoy.R;

import butterknife.internal.Utils;

public class VideoChatFragment_ViewBinding extends BaseChatFragment_ViewBinding {
	public VideoChatFragment_ViewBinding(VideoChatFragment target, View source) {
		// The base class binds the shared chat views first.
		super(target, source);

		target.fullscreenVideoView = Utils.castView(Utils.findRequiredView(source, R.id.fullscreenVideoView, "field 'fullscreenVideoView'"), R.id.fullscreenVideoView, "field 'fullscreenVideoView'", LinearLayout.class);
		target.pipVideoView = Utils.castView(Utils.findRequiredView(source, R.id.pipVideoView, "field 'pipVideoView'"), R.id.pipVideoView, "field 'pipVideoView'", FrameLayout.class);
		target.chatInputContainer = Utils.castView(Utils.findRequiredView(source, R.id.chatInputContainer, "field 'chatInputContainer'"), R.id.chatInputContainer, "field 'chatInputContainer'", FrameLayout.class);
	}

}
