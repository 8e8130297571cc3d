/*
 * Shows an ongoing video chat. onStart takes the current session from ChatManager, puts its remote
 * renderer in the fullscreen container and its local renderer in the picture-in-picture container,
 * and points the volume keys at the voice-call stream. onStop and onDestroy undo these steps. The
 * options menu swaps the camera and toggles microphone and partner audio, with updateMenuItem
 * keeping titles and icons in step. Reporting the partner first snapshots a frame of the partner's
 * video, then sends the report through PendingRequest.
 */
package com.galvilio.globalis.discover;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.n_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.activities.BaseActivity;

import app.chat.ChatManager;

import org.webrtc.SurfaceViewRenderer;

import app.videochat.PeerConnectionClient;
import app.videochat.VideoChatSession;

import timber.log.Timber;

public class VideoChatFragment extends BaseChatFragment {
	@BindView LinearLayout fullscreenVideoView;
	@BindView FrameLayout pipVideoView;
	@BindView FrameLayout chatInputContainer;

	/**
	 * Set in each onStart. updateMenuItem does nothing while it is null, so menu items keep their
	 * layout look until a session exists.
	 */
	public VideoChatSession session;
	/**
	 * PendingRequest reads this field when it runs, not when it is created. A second
	 * reportPartner before the snapshot arrives changes which reason is sent.
	 */
	public String reason = "other";

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.chat_video_layout, container, false);
		ButterKnife.bind(this, view);

		updateNavigationSpacer(null);
		return view;
	}

	@Override public final void onDestroy() {
		// Returns the audio mode to normal and the volume keys to the default stream. onStart
		// pointed the keys at the voice-call stream.
		AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		if (audioManager != null) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
		}

		getActivity().setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
		super.onDestroy();
	}

	@Override public final void onStart() {
		super.onStart();

		DiscoverActivity discoverActivity = (DiscoverActivity) getActivity();
		discoverActivity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
		discoverActivity.getSupportActionBar().setTitle(R.string.chat_video);

		// Without this, onCreateOptionsMenu is never called for this fragment.
		setHasOptionsMenu(true);
		session = ChatManager.getInstance().streamEngine;
		if (session != null) {
			SurfaceViewRenderer remoteView = session.remoteRenderer;
			Timber.Forest.v("attachFullscreenView");
			// The renderer is read before posting, so the posted add uses the one current at
			// start. addFullscreenView skips null and already attached views.
			getActivity().runOnUiThread(() -> addFullscreenView(remoteView));

			SurfaceViewRenderer localView = session.localRenderer;
			Timber.Forest.v("attachPipView");
			getActivity().runOnUiThread(() -> addPipView(localView));
		}

		discoverActivity.setToolbarBackground(false);
	}

	@Override public final void onStop() {
		if (session != null) {
			final SurfaceViewRenderer remoteView = session.remoteRenderer;
			Timber.Forest.v("removeFullscreenView");
			getActivity().runOnUiThread(() -> removeFullscreenView(remoteView));

			final SurfaceViewRenderer localView = session.localRenderer;
			Timber.Forest.v("removePipView");
			getActivity().runOnUiThread(() -> removePipView(localView));
		}

		// Sets the toolbar background back to true, reversing onStart. It is skipped when no
		// activity is attached.
		BaseActivity activity = (DiscoverActivity) getActivity();
		if (activity != null) {
			activity.setToolbarBackground(true);
		}

		super.onStop();
	}

	@Override public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Drops items added elsewhere so only chat_actions shows. Calling updateMenuItem with
		// pressed false then makes each audio item show the current state without changing it.
		menu.clear();
		getActivity().getMenuInflater().inflate(R.menu.chat_actions, menu);
		for (int index = 0; index < menu.size(); index++) {
			updateMenuItem(menu.getItem(index), false);
		}

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_swap_camera: {
				// Uses the session that is current now, not the one saved in onStart.
				VideoChatSession session = ChatManager.getInstance().streamEngine;
				if (session == null || session.peerClient == null) {
					n_2.g("Tried to switch camera, but peerConnectionClient is not available.");
					break;
				}

				Timber.Forest.i("Switch camera");
				PeerConnectionClient client = session.peerClient;
				// switchCamera runs on PeerConnectionClient's executor, not on the UI thread.
				PeerConnectionClient.executor.execute(client::switchCamera);
				break;
			}
			case R.id.action_local_audio:
			case R.id.action_remote_audio:
				updateMenuItem(item, true);
				break;
			case android.R.id.home:
				getActivity().onBackPressed();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	public final void reportPartner(String reason) {
		this.reason = reason;

		VideoChatSession session = ChatManager.getInstance().streamEngine;
		if (session != null) {
			PendingRequest request = new PendingRequest();
			Timber.Forest.v("requestRemoteShot");

			// Snapshot a frame of the remote video; the request runs once the frame arrives
			SurfaceViewRenderer renderer = session.feedsSwapped ? session.localRenderer : session.remoteRenderer;
			if (renderer == null) {
				request.run();
			} else {
				// The callback and pending flag are set before the listener is added, so the first
				// frame reaching the session finds them in place. Scale 1.0 requests a full-size
				// frame.
				session.saveShotCallback = request;
				session.saveShotPending = true;
				renderer.addFrameListener(session, 1.0F);
			}
		} else {
			sendReport(reason, null);
		}
	}

	/**
	 * This is a non-static inner class, so run uses the fragment's reason as it is at run time.
	 * payload is null unless it is assigned before then.
	 */
	public final class PendingRequest implements Runnable {
		public String payload;

		@Override
		public final void run() {
			sendReport(reason, payload);
		}
	}

	public static void addFullscreenView(VideoChatFragment fragment, View view) {
		fragment.addFullscreenView(view);
	}

	public static void addPipView(VideoChatFragment fragment, View view) {
		fragment.addPipView(view);
	}

	/**
	 * Fills the container. A null view, or one already in this container, is skipped, so a
	 * repeated onStart does not add it twice.
	 */
	private void addFullscreenView(View view) {
		if (view != null && fullscreenVideoView.indexOfChild(view) == -1) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);

			fullscreenVideoView.addView(view, params);
		}
	}

	private void addPipView(View view) {
		if (view != null && pipVideoView.indexOfChild(view) == -1) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);

			pipVideoView.addView(view, params);
		}
	}

	/**
	 * Removes the view only when it is a child of this container; a null or absent view is
	 * ignored.
	 */
	private void removeFullscreenView(View view) {
		if (view != null && fullscreenVideoView.indexOfChild(view) >= 0) {
			fullscreenVideoView.removeView(view);
		}
	}

	private void removePipView(View view) {
		if (view != null && pipVideoView.indexOfChild(view) >= 0) {
			pipVideoView.removeView(view);
		}
	}

	/**
	 * With pressed false, the item only shows the current state. With pressed true, the state is
	 * flipped and the value returned by the session setter is shown. Example: the microphone is on
	 * and pressed is true, so setAudioEnabled(false) is called; if it returns false, the item
	 * shows the enable title and the off icon. A missing peerClient counts as disabled, and other
	 * item ids are left unchanged.
	 */
	public final void updateMenuItem(MenuItem item, boolean pressed) {
		if (session == null) {
			return;
		}

		switch (item.getItemId()) {
			case R.id.action_local_audio: {
				PeerConnectionClient client = session.peerClient;
				boolean microphoneEnabled = client != null && client.audioOn;
				if (pressed) {
					microphoneEnabled = session.setAudioEnabled(!microphoneEnabled);
				}

				item.setTitle(microphoneEnabled ? R.string.chat_microphone_disable : R.string.chat_microphone_enable);
				item.setIcon(microphoneEnabled ? R.drawable.icon_microphone : R.drawable.icon_microphone_off);
				break;
			}
			case R.id.action_remote_audio: {
				PeerConnectionClient client = session.peerClient;
				boolean remoteAudioEnabled = client != null && client.remoteAudioEnabled;
				if (pressed) {
					remoteAudioEnabled = session.setRemoteAudioEnabled(!remoteAudioEnabled);
				}

				item.setTitle(remoteAudioEnabled ? R.string.chat_remote_audio_disable : R.string.chat_remote_audio_enable);
				item.setIcon(remoteAudioEnabled ? R.drawable.icon_volume_high : R.drawable.icon_volume_off);
				break;
			}
		}
	}
}
