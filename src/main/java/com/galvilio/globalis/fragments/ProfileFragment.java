/*
 * Edits the local user's profile and login state. The view is filled from UserSession on creation
 * and refreshed from LocalUserUpdateEvent while the fragment is started. gender and dateOfBirth
 * hold the pending choices: the dialogs change them, and continueButtonClick validates them and
 * sends them as a LocalEditProfileRequest. The login buttons start a SignInListener with a method
 * code; the Facebook button does so after a Facebook log-in. A successful save is reported to the
 * host activity, which must implement OnProfileListener.
 */
package com.galvilio.globalis.fragments;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.r2_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.galvilio.ahoy.R;
import com.galvilio.globalis.activities.SetupActivity;
import com.galvilio.globalis.dialogs.EditAvatarDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

import java.util.Collections;
import java.util.Objects;

import app.chat.LocationTracker;
import app.chat.UserSession;
import app.concurrent.AppExecutors;
import app.events.LocalUserUpdateEvent;
import app.login.SignInListener;
import app.login.SignInRequestListener;
import app.profile.ProfileData;
import app.request.ApiRequest;
import app.request.LocalAuthenticationRequest;
import app.request.LocalEditProfileRequest;
import app.support.ProfileDialogClickListener;
import navigation.Navigator;

/**
 * The user's own profile (name, gender, date of birth, location, avatar) with the ways to log in,
 * or to log this device out. Continue saves the profile and reports to the host.
 */
public class ProfileFragment extends Fragment {
    public static final int defaultValue = 0;
    /**
     * The genders offered, as sent to the server; their ProfileData codes are index + 1.
     */
    public static final String[] GENDERS = {"male", "female", "neutral"};

    public interface OnProfileListener {
        void onFragmentFinished(Fragment fragment);
    }

    @BindView
    TextInputLayout dobInputEdit;
    @BindView
    TextInputEditText dobInputEditText;
    @BindView
    TextInputLayout locationInputEdit;
    @BindView
    TextInputEditText locationInputEditText;
    @BindView
    TextInputLayout genderInputEdit;
    @BindView
    TextInputEditText genderInputEditText;
    @BindView
    TextInputLayout nameInputEdit;
    @BindView
    TextInputEditText nameInputEditText;
    @BindView
    Button continueButton;
    @BindView
    Button facebookLoginButton;
    @BindView
    Button smsLoginButton;
    @BindView
    Button emailLoginButton;
    @BindView
    LinearLayout loggedInLayout;
    @BindView
    LinearLayout loggedOutLayout;
    @BindView
    Button deviceLogOutButton;
    @BindView
    ImageButton avatarImageButton;

    /**
     * Set in onAttach by casting the context, so a host that is not an OnProfileListener fails
     * there.
     */
    public OnProfileListener listener;
    /**
     * The MEDIUM localized style follows the device locale; for example, Mar 5, 1990 in US
     * English.
     */
    public final DateTimeFormatter dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM);
    /**
     * Null until the profile carries all three birth parts or the user picks a date. While it is
     * null, continue refuses to save.
     */
    public LocalDate dateOfBirth;
    /**
     * A ProfileData code. GENDER_UNKNOWN blocks saving; any other value is read as GENDERS[gender
     * - 1], so it must lie between 1 and GENDERS.length.
     */
    public byte gender;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (OnProfileListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment, container, false);
        // Binding must come first, because the show methods write into the bound views.
        ButterKnife.bind(this, view);
        showProfile();
        showLocation();
        showLoginState();
        return view;
    }

    /**
     * Shows the profile the server last sent, avatar included.
     */
    public void showProfile() {
        ProfileData profile = UserSession.profile;
        nameInputEditText.setText(profile.name);
        // Copied into the field, so dialog choices change this pending value and not the session
        // profile.
        gender = profile.gender;
        // An unknown gender shows an empty field rather than a label.
        genderInputEditText.setText(gender != ProfileData.GENDER_UNKNOWN ? getString(ProfileData.genderNameRes(gender)) : null);
        // A date is built only when day, month and year are all present. LocalDate.of throws
        // DateTimeException for an impossible date such as February 30.
        dateOfBirth = profile.birthDay != null && profile.birthMonth != null && profile.birthYear != null
                ? LocalDate.of(profile.birthYear, profile.birthMonth, profile.birthDay) : null;
        dobInputEditText.setText(dateOfBirth != null ? dateFormatter.format(dateOfBirth) : null);
        showAvatar();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop. Anything posted while the fragment
        // is stopped is missed, and onCreateView rereads the session when the view is rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Unregistered before super, so no event arrives once the fragment is stopping.
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof SetupActivity) {
            ((SetupActivity) getActivity()).updateActionBar(R.string.profile_title, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalUserUpdateEvent(LocalUserUpdateEvent event) {
        // The fragment can be started without a view, and the show methods need the bound views.
        if (getView() == null) {
            return;
        }
        // Each flag refreshes only its own part, so one event can update several parts.
        if (event.locationChanged) {
            showLocation();
        }
        if (event.profileChanged) {
            showProfile();
        }
        if (event.loggedInChanged) {
            showLoginState();
        }
    }

    public void showLocation() {
        locationInputEditText.setText(UserSession.profile.geo.formatLocation());
    }

    public void showAvatar() {
        String avatar = UserSession.profile.avatar;
        if (avatar != null) {
            // Glide is tied to this fragment, so the load follows the fragment's lifecycle.
            Glide.with(this).load(avatar).into(avatarImageButton);
        } else {
            // A null avatar gets the default account icon.
            avatarImageButton.setImageResource(R.drawable.icon_account_circle_colored);
        }
    }

    public void showLoginState() {
        // Exactly one of the two layouts is visible at a time.
        loggedInLayout.setVisibility(UserSession.loggedIn ? View.VISIBLE : View.GONE);
        loggedOutLayout.setVisibility(UserSession.loggedIn ? View.GONE : View.VISIBLE);
    }

    /**
     * A date picker; closing it in any way keeps the date shown (DatePickerDismissListener).
     */
    @OnClick
    public void openDoBDialog() {
        DatePicker picker = new DatePicker(requireContext());
        if (dateOfBirth != null) {
            // DatePicker months start at 0 and LocalDate months at 1, so March (3) goes in as 2.
            picker.updateDate(dateOfBirth.getYear(), dateOfBirth.getMonthValue() - 1, dateOfBirth.getDayOfMonth());
        }
        new AlertDialog.Builder(requireContext())
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new ProfileDialogClickListener(1))
                .setOnDismissListener(new DatePickerDismissListener(this, picker))
                .show();
    }

    @OnClick
    public void openGenderDialog() {
        // Each label comes from its server value through parseGender and genderNameRes, so labels
        // line up with GENDERS by index.
        String[] labels = new String[GENDERS.length];
        for (int i = 0; i < GENDERS.length; i++) {
            labels[i] = getString(ProfileData.genderNameRes(ProfileData.parseGender(GENDERS[i])));
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.profile_gender)
                .setItems(labels, (dialog, which) -> {
                    // which is the tapped row, the same index into GENDERS as into labels.
                    gender = ProfileData.parseGender(GENDERS[which]);
                    genderInputEditText.setText(labels[which]);
                    // Clears a required error left by an earlier continue.
                    genderInputEdit.setError(null);
                })
                .show();
    }

    /**
     * Asks for the location permission and, once it is granted, listens to the device location.
     */
    @OnClick
    public void attemptListenToLocation() {
        // Taken now because requireContext throws if the permission callback runs after the
        // fragment has detached.
        Context context = requireContext().getApplicationContext();
        Dexter.withContext(requireContext())
                .withPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                .withListener(new BaseMultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // A denial does nothing, and the location field keeps its text.
                        if (report.areAllPermissionsGranted()) {
                            LocationTracker.instance.startListening(context);
                        }
                    }
                })
                .onSameThread()
                .check();
    }

    @OnClick
    public void onAvatarImageButtonClick() {
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        new EditAvatarDialog().show(getChildFragmentManager());
    }

    @OnClick
    public void smsLoginButtonClick() {
        // The SMS button passes 1, the e-mail button 2 and the Facebook path 0; SignInListener
        // receives that code with this fragment.
        new SignInListener(this, (byte) 1).start();
    }

    @OnClick
    public void emailLoginButtonClick() {
        new SignInListener(this, (byte) 2).start();
    }

    /**
     * Logs in with the access token of a Facebook log-in.
     */
    @OnClick
    public void facebookLoginButtonClick() {
        // Created before the log-in so that the Facebook callback can hand its result on to it.
        SignInListener signIn = new SignInListener(this, (byte) 0);
        LoginManager.getInstance().registerCallback(CallbackManager.Factory.create(), new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                LocalAuthenticationRequest request = new LocalAuthenticationRequest();
                request.logIn = true;
                request.setMethod("facebook");
                // The Facebook access token string is sent as the credential with the method
                // facebook. SignInRequestListener passes the outcome on to signIn.
                request.accessToken = result.getAccessToken().getToken();
                request.listener = new SignInRequestListener(signIn);
                request.start();
            }
        });
        // Asks Facebook only for the public_profile permission.
        LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("public_profile"));
    }

    /**
     * Forgets this device's account and starts the app over; the account stays on the server.
     */
    @OnClick
    public void deviceLogoutButtonClick() {
        // Runs on the worker executor; the restart below does not wait for it.
        AppExecutors.getInstance().worker.execute(new h2.a_2(3));
        Navigator.restart(requireActivity());
    }

    /**
     * Saves name, gender and date of birth (both required), then reports to the host.
     */
    @OnClick
    public void continueButtonClick() {
        // Both errors are set before returning, so every missing field shows at once, and a valid
        // field's old error is cleared.
        genderInputEdit.setError(gender == ProfileData.GENDER_UNKNOWN ? getString(R.string.profile_required) : null);
        dobInputEdit.setError(dateOfBirth == null ? getString(R.string.profile_required) : null);
        if (gender == ProfileData.GENDER_UNKNOWN || dateOfBirth == null) {
            return;
        }
        LocalEditProfileRequest request = new LocalEditProfileRequest();
        // Trimmed, so a name made only of blanks is sent as null.
        String name = String.valueOf(nameInputEditText.getText()).trim();
        request.name = name.isEmpty() ? null : name;
        // Compared with the session name, so a blank field against a null stored name counts as
        // unchanged.
        request.nameChanged = !Objects.equals(request.name, UserSession.profile.name);
        // For example, female has code 2 and is sent as GENDERS[1], which is female.
        request.gender = GENDERS[gender - 1];
        // The casts fit: a day of 1 to 31 and a month of 1 to 12 fit in a byte, and a year up to
        // 32767 fits in a short.
        request.birthDay = (byte) dateOfBirth.getDayOfMonth();
        request.birthMonth = (byte) dateOfBirth.getMonthValue();
        request.birthYear = (short) dateOfBirth.getYear();
        // Disabled to block a second save while this one runs; only the error path enables it
        // again.
        continueButton.setEnabled(false);
        // Both callbacks post to the UI thread before they touch views or the listener.
        request.listener = new ApiRequest.Listener() {
            @Override
            public void onSuccess() {
                // The host receives this fragment; the button stays disabled after success.
                runOnUiThread(() -> listener.onFragmentFinished(ProfileFragment.this));
            }

            @Override
            public void onError(Exception e) {
                runOnUiThread(() -> {
                    // Enabled again so the user can retry.
                    continueButton.setEnabled(true);
                    r2_2.f(Toast.LENGTH_LONG, R.style.Toast_Error, requireContext(), getString(R.string.profile_save_error));
                });
            }
        };
        request.start();
    }

    /**
     * Drops the runnable when no activity is attached, so a reply that arrives after leaving the
     * screen does nothing.
     */
    public void runOnUiThread(Runnable runnable) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }
}
