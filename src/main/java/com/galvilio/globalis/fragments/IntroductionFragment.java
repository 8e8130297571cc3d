/*
 * Shows the setup introduction screen and hands control to the hosting SetupActivity when continue
 * is pressed. onCreateView inflates the layout, binds the three photo rows through ButterKnife and
 * clips every image in them to its outline. onAttach replaces the default callback with the
 * activity. onResume sets the action bar title to the app name each time the screen returns.
 */
package com.galvilio.globalis.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.applovin.exoplayer2.c0_2;
import com.galvilio.ahoy.R;
import com.galvilio.globalis.activities.SetupActivity;

import java.util.ArrayList;

public class IntroductionFragment extends Fragment {
	public static final c0_2 DEFAULT_LISTENER = new c0_2(10);
	/**
	 * Starts as DEFAULT_LISTENER, so the field is never null before onAttach replaces it.
	 */
	public SetupCallback callback = DEFAULT_LISTENER;

	@BindView
	LinearLayout photosFirstRow;
	@BindView
	LinearLayout photosSecondRow;
	@BindView
	LinearLayout photosThirdRow;

	public interface SetupCallback {
		void onNextStep(Fragment fragment);
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		// Throws ClassCastException if the host context is anything other than a SetupActivity.
		callback = (SetupActivity) context;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.setup_introduction_fragment, container, false);
		ButterKnife.bind(this, root);

		// Every child of each row is cast to ImageView, so a non-image child in any row throws
		// here.
		ArrayList<ImageView> photoViews = new ArrayList<>();
		for (int i = 0; i < photosFirstRow.getChildCount(); i++) {
			photoViews.add((ImageView) photosFirstRow.getChildAt(i));
		}
		for (int i = 0; i < photosSecondRow.getChildCount(); i++) {
			photoViews.add((ImageView) photosSecondRow.getChildAt(i));
		}
		for (int i = 0; i < photosThirdRow.getChildCount(); i++) {
			photoViews.add((ImageView) photosThirdRow.getChildAt(i));
		}
		for (ImageView imageView : photoViews) {
			imageView.setClipToOutline(true);
		}

		return root;
	}

	@OnClick
	public void onContinueButtonClick() {
		// Passes this fragment to whichever callback is current: the activity after attachment,
		// DEFAULT_LISTENER before it.
		callback.onNextStep(this);
	}

	@Override
	public final void onResume() {
		super.onResume();

		if (getActivity() != null) {
			((SetupActivity) getActivity()).updateActionBar(R.string.app_name, false);
		}
	}
}
