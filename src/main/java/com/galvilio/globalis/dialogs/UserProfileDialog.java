/*
 * Shows another user's profile in a dialog: name, gender, age, avatar, distance from the current
 * user, location with a country flag, and a small map. newInstance stores the user id, onCreate
 * reads it back, and onViewCreated adds or reuses the child map fragment tagged "mapFragment" and
 * asks ProfileCache for the profile. When the profile arrives, bindProfile fills the views and
 * stores the profile's location in the location field, which zoomToLocation reads. A zoom is
 * requested both when the view is created and after binding, so whichever of the map and the
 * profile is ready last triggers the camera move.
 */
package com.galvilio.globalis.dialogs;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.chat.UserSession;

import com.galvilio.globalis.dialogs.BaseDialog;
import ui.ProfileMapReadyCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.galvilio.ahoy.R;


import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Objects;

import app.profile.ProfileCache;

import app.geo.GeoInfo;

import maps.ProfileMapFragment;

import app.profile.ProfileData;

import timber.log.Timber;



public class UserProfileDialog extends BaseDialog {

	/**
	 * Id of the user whose profile is shown; onCreate sets it from the arguments.
	 */
	public String userIdentifier;
	public static final int DIALOG_ID = 0;
	/**
	 * Location of the shown profile. It is null until bindProfile runs, or when the profile has no
	 * location, and zoomToLocation does nothing while it is null.
	 */
	public Location location;

	@BindView
	TextView genderText;
	@BindView
	TextView ageText;
	@BindView
	TextView locationText;
	@BindView
	TextView locationHelpText;
	@BindView
	ImageView locationFlag;
	@BindView
	TextView distanceText;
	@BindView
	ImageView avatarImage;
	@BindView
	Toolbar toolbar;

	/**
	 * Setting mCancelable makes any dialog created later cancelable; the null check covers the
	 * case where no dialog exists yet.
	 */
	public UserProfileDialog() {
		mCancelable = true;

		Dialog dialog = mDialog;
		if (dialog != null) {
			dialog.setCancelable(true);
		}
	}

	/**
	 * Writes straight to the bound view fields, so it must run after binding. An empty or null
	 * name shows the anonymous string, and a null age shows unknown.
	 */
	public static void bindProfile(final FragmentManager fragmentManager, final UserProfileDialog dialog, final ProfileData profile) {
		final String name = profile.name;
		dialog.toolbar.setTitle((name == null || name.isEmpty()) ? dialog.getString(R.string.anonymous) : name);

		final byte gender = profile.gender;
		dialog.genderText.setText(ProfileData.genderLabel(gender));

		final Integer age = profile.age();
		dialog.ageText.setText(age != null ? String.valueOf(age) : dialog.getString(R.string.unknown));

		final String avatarUrl = profile.avatar;
		if (avatarUrl != null && !avatarUrl.isEmpty()) {
			// Fits the avatar inside the view and crops it to a circle; lock() keeps the options
			// from being changed afterwards.
			final RequestOptions options = new RequestOptions().transform(DownsampleStrategy.CENTER_INSIDE, new CircleCrop()).lock();
			Glide.with(dialog).load(avatarUrl).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(dialog.avatarImage);
		}

		final GeoInfo locationInfo = profile.geo;
		// profile.geo is dereferenced without a check, so every profile passed in must carry geo
		// info.
		final Location profileLocation = locationInfo.location;
		dialog.location = profileLocation;

		// The distance is measured from the signed-in user's own location; if either location is
		// null, distance stays null and the text shows unknown.
		final Location myLocation = UserSession.profile.geo.location;
		Float distance = null;

		if (myLocation != null && profileLocation != null) {
			// distanceTo returns metres, so dividing by 1000 gives kilometres; for example, 12500
			// m becomes 12.5 km.
			distance = myLocation.distanceTo(profileLocation) / 1000;
		}
		if (distance != null && distance >= 0) {
			// Any distance below 3 km shows only the close label; for example, 2.9 km shows close
			// and 3.0 km shows a number.
			if (distance >= 3) {

				final Locale locale = Locale.getDefault();
				String countryCode = null;

				try {
					// Throws MissingResourceException when the locale's country has no
					// three-letter code; the error is logged and kilometres are used.
					countryCode = locale.getISO3Country();
				} catch (MissingResourceException ex) {
					Timber.Forest.e(ex);
				}

				String distanceText;

				// Miles are used only for a United States device locale: 12.5 km times 0.62137 is
				// about 7.77, which rounds to 8 mi. Any other locale shows 12.5 rounded to 13 km.
				if (countryCode != null && countryCode.equalsIgnoreCase(Locale.US.getISO3Country())) {
					distanceText = String.format(dialog.getString(R.string.profile_distance_mi), Math.round((float)(distance * 0.62137)));
				} else {
					distanceText = String.format(dialog.getString(R.string.profile_distance_km), Math.round(distance));
				}
				dialog.distanceText.setText(distanceText);
			} else {
				dialog.distanceText.setText(R.string.profile_distance_close);
			}
		} else {
			dialog.distanceText.setText(R.string.unknown);
		}

		final String locationCountryCode = locationInfo.countryCode;

		// A known country code shows the location text, its help label and the flag. Without one,
		// both texts turn invisible but keep their space, and the flag is cleared and removed from
		// the layout.
		if (locationCountryCode != null) {
			dialog.locationText.setText(locationInfo.formatLocation());
			dialog.locationText.setVisibility(View.VISIBLE);
			dialog.locationHelpText.setVisibility(View.VISIBLE);

			final ImageView imageView = dialog.locationFlag;

			try {
				// The flag is read from the assets as flags/<code>.png, lower-cased with the US
				// locale so the result does not depend on the device language; DE loads
				// flags/de.png. A missing file throws IOException, which hides the flag.
				final InputStream stream = dialog.getResources().getAssets().open("flags/" + locationCountryCode.toLowerCase(Locale.US) + ".png");
				imageView.setImageDrawable(Drawable.createFromStream(stream, null));
				stream.close();
				imageView.setVisibility(View.VISIBLE);
			} catch (IOException ex) {
				imageView.setVisibility(View.GONE);
				Timber.Forest.e(ex);
			}
		} else {
			dialog.locationText.setVisibility(View.INVISIBLE);
			dialog.locationHelpText.setVisibility(View.INVISIBLE);
			dialog.locationFlag.setImageDrawable(null);
			dialog.locationFlag.setVisibility(View.GONE);
		}

		// Looks up the map fragment by the tag onViewCreated gave it; fragmentManager is the
		// dialog's child fragment manager.
		final SupportMapFragment mSupportMapFragment = (SupportMapFragment)fragmentManager.findFragmentByTag("mapFragment");
		if (mSupportMapFragment != null) {
			mSupportMapFragment.getMapAsync(googleMap -> {
				zoomToLocation(dialog, googleMap);

			});
		}
	}

	/**
	 * Builds a camera update centred on the stored location at zoom 8 and hands it to the map. A
	 * RemoteException from that call is rethrown as the unchecked RuntimeRemoteException.
	 */
	public static void zoomToLocation(UserProfileDialog dialog, GoogleMap map) {
		if (dialog.location != null) {
			final CameraUpdate zoomCamera = CameraUpdateFactory.newLatLngZoom(new LatLng(dialog.location.getLatitude(), dialog.location.getLongitude()), 8.0f);
			try {
				map.a.H1(zoomCamera.a);
			} catch (RemoteException ex) {
				throw new RuntimeRemoteException(ex);
			}
		}
	}

	/**
	 * The user id goes in the arguments so onCreate can read it again after the fragment is
	 * re-created.
	 */
	public static UserProfileDialog newInstance(String userIdentifier) {
		final UserProfileDialog dialog = new UserProfileDialog();
		final Bundle args = new Bundle();
		args.putString("userIdentifier", userIdentifier);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle args = getArguments();
		Objects.requireNonNull(args);
		// A missing key leaves userIdentifier null, which onViewCreated then rejects with
		// requireNonNull.
		userIdentifier = args.getString("userIdentifier");
	}

	@NonNull
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.user_profile_dialog, container, false);
		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		toolbar.setNavigationOnClickListener(v -> dismiss());

		FragmentManager fragmentManager = getChildFragmentManager();

		final SupportMapFragment mSupportMapFragment;
		// The map fragment is added only when the child manager has none under the tag; after a
		// re-creation the existing one is reused rather than added twice.
		if (fragmentManager.findFragmentByTag("mapFragment") == null) {
			mSupportMapFragment = new ProfileMapFragment();
			// Options for the embedded map, passed to the fragment as arguments
			final GoogleMapOptions options = new GoogleMapOptions();
			options.m = Boolean.TRUE;
			final Boolean disabled = Boolean.FALSE;
			options.n = disabled;
			options.e = 1;
			options.h = disabled;
			options.l = disabled;
			options.i = disabled;
			options.k = disabled;
			options.g = disabled;
			options.j = disabled;
			options.s = disabled;
			final Bundle args = new Bundle();
			args.putParcelable("MapOptions", options);
			mSupportMapFragment.setArguments(args);
			// The add is committed and the pending actions are run at once, so the fragment exists
			// and can be found by tag before getMapAsync and bindProfile use it.
			androidx.fragment.app.BackStackRecord ft = new androidx.fragment.app.BackStackRecord(fragmentManager);
			ft.doAddOp(R.id.mapFragmentContainer, mSupportMapFragment, "mapFragment", 1);
			ft.commitInternal(false);
			fragmentManager.execPendingActions(true);
			fragmentManager.executePendingTransactions();
		} else {
			mSupportMapFragment = (SupportMapFragment)fragmentManager.findFragmentByTag("mapFragment");
		}

		// Two map callbacks are registered: ProfileMapReadyCallback receives this dialog, and the
		// lambda zooms if the profile location is already known.
		mSupportMapFragment.getMapAsync(new ProfileMapReadyCallback(this));

		mSupportMapFragment.getMapAsync(googleMap -> {
			zoomToLocation(UserProfileDialog.this, googleMap);

		});

		final String userIdentifier = this.userIdentifier;
		Objects.requireNonNull(userIdentifier);

		// bindProfile runs when the profile arrives, if the dialog still has its view, and uses the
		// child fragment manager to find the map again.
		ProfileCache.load(userIdentifier).addCallback(profile -> {
			if (getView() != null) {
				bindProfile(fragmentManager, this, profile);
			}
		});
	}

}
