/*
 * Drives the discover screen. It shows up to six spotlight avatars and an online count in the
 * action bar, renders the current search filters as read-only text fields, opens a picker dialog
 * or activity when a field is clicked or focused, and starts a chat from the start button. Filter
 * values live in the shared SpotlightStore: onResume rebuilds every field's text from them, while
 * a SpotlightUpdatedEvent, received only between onStart and onStop, refreshes just the avatars
 * and field visibility. For distance, genders and ages, UserSession.checkFilter both blanks the
 * text and blocks the picker when it returns false; for countries it only blanks the text. Each
 * dialog is created once and reused, and its selection is reloaded from the filters every time it
 * opens.
 */
package com.galvilio.globalis.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.p2_2;
import androidx.appcompat.widget.r2_2;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.applovin.exoplayer2.callbacks.r0_2;
import com.applovin.exoplayer2.h.m0_2;
import com.applovin.exoplayer2.i.n_2;
import com.applovin.exoplayer2.ui.m_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galvilio.ahoy.R;
import com.galvilio.globalis.activities.CountryFilterActivity;
import com.galvilio.globalis.activities.HomeActivity;
import com.galvilio.globalis.activities.PremiumActivity;
import com.galvilio.globalis.dialogs.DiscoverFilterAgesDialog;
import com.galvilio.globalis.dialogs.DiscoverFilterChatTypesDialog;
import com.galvilio.globalis.dialogs.DiscoverFilterDistanceDialog;
import com.galvilio.globalis.dialogs.DiscoverFilterGendersDialog;
import com.galvilio.globalis.dialogs.SimpleDialog;

import callbacks.GuidelinesReminderAction;

import app.chat.SpotlightStore;
import app.chat.SubscriptionManager;
import app.chat.UserSession;

import app.prefs.PreferenceKeys;

import app.events.SpotlightUpdatedEvent;

import app.model.CountryFilter;
import app.model.SearchFilter;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import listeners.FragmentClickListener;

import spotlight.SpotlightUser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class DiscoverFragment extends Fragment {
    /**
     * Holds the store's SearchFilter reference taken in onCreate. The text updaters and dialog
     * preloads read this field, while startChat reads the store's filters directly.
     */
    public SearchFilter filters;
    /**
     * Zero marks an unset distance. updateDistanceText also treats negative values as unset, but
     * distanceEditClick only maps this exact value to null.
     */
    public static final int UNSET = 0;
    /**
     * Holds the avatar buttons. updateAvatars adds any of the first six children that are missing,
     * then reuses them on later calls.
     */
    @BindView
    LinearLayout avatarsContainer;

    @BindView
    TextInputEditText countriesInputEdit;
    @BindView
    TextInputEditText agesInputEdit;

    @BindView
    TextInputEditText chatTypesInputEdit;

    @BindView
    TextInputLayout agesInput;

    @BindView
    TextInputEditText distanceInputEdit;

    @BindView
    TextInputLayout countriesInput;

    @BindView
    TextInputEditText gendersInputEdit;

    @BindView
    TextInputLayout gendersInput;

    @BindView
    TextInputLayout distanceInput;

    @BindView
    Button buttonStartChat;

    /**
     * Each dialog is built on first use by its click handler and given its callback once. It is
     * then kept and reopened with fresh selections.
     */
    public DiscoverFilterGendersDialog gendersDialog;
    public DiscoverFilterDistanceDialog distanceDialog;
    public DiscoverFilterAgesDialog agesDialog;
    public DiscoverFilterChatTypesDialog chatTypesDialog;

    public static void openPremium(DiscoverFragment fragment) {
        fragment.startActivity(new Intent(fragment.getContext(), PremiumActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Changes made in place on the store's filter object are seen here without further
        // syncing, since both hold the same reference.
        SpotlightStore spotlightStore = SpotlightStore.instance;
        filters = spotlightStore.filters;
    }

    /**
     * At least one chat type must be selected; otherwise a long info toast appears and nothing
     * starts. When a chat can start, the guidelines dialog is shown unless the stored reminder
     * time falls within the window checked below.
     */
    @OnClick
    public void startChat() {
        SpotlightStore spotlightStore = SpotlightStore.instance;
        SearchFilter filters = spotlightStore.filters;

        if (!filters.videoChat && !filters.textChat) {
            Context context = getContext();

            // getContext is null once the fragment is detached, so the toast is skipped then but
            // the method still returns.
            if (context != null) {
                r2_2.f(Toast.LENGTH_LONG, R.style.Toast_Info, getContext(), getContext().getString(R.string.discover_select_chat_types));
            }

            return;
        }

        // The host must be a HomeActivity, or the cast throws. requireNonNull fails fast when the
        // fragment is not attached.
        HomeActivity activity = (HomeActivity) getActivity();
        Objects.requireNonNull(activity);

        SharedPreferences sharedPref = getActivity().getSharedPreferences(PreferenceKeys.FILE_NAME, Context.MODE_PRIVATE);
        // A value of -1 means no time was ever stored, which leaves diff null and always leads to
        // the dialog.
        long lastReminder = sharedPref.getLong("lastCommunityGuidelinesReminder", -1);
        long now = System.currentTimeMillis();

        Long diff = null;

        if (lastReminder > -1) {
            // The conversion counts whole days and truncates. For example, 7 days 23 hours gives 7
            // and skips the dialog, while 8 days gives 8 and shows it. A stored time later than
            // now gives a negative value, which also skips it.
            diff = TimeUnit.DAYS.convert(now - lastReminder, TimeUnit.MILLISECONDS);
        }

        // Skip the guidelines reminder if it was shown within the last 7 days
        if (diff != null && diff <= 7) {
            activity.ensureCameraPermission(spotlightStore.filters.videoChat);
            return;
        }

        String confirmTitle = getString(R.string.action_community_guidelines);
        String message = getString(R.string.dialog_guidelines_reminder);

        Bundle args = new Bundle();
        args.putString("title", confirmTitle);
        args.putString("text", message);
        SimpleDialog simpleDialog = new SimpleDialog();
        simpleDialog.setArguments(args);

        // Starting the chat is left to the confirm action: this branch returns without calling
        // ensureCameraPermission itself.
        simpleDialog.confirmAction = new GuidelinesReminderAction(sharedPref, now, activity, spotlightStore);
        simpleDialog.show(getChildFragmentManager());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discover_fragment, container, false);

        // ButterKnife.bind constructs DiscoverFragment_ViewBinding, which fills the view fields
        // and attaches the click and focus listeners. Every bound field is null until this runs,
        // so nothing above may touch them.
        ButterKnife.bind(this, view);

        // With no key listener, a field cannot be typed into, yet it still takes focus and clicks,
        // which the binding routes to the picker methods.
        agesInputEdit.setKeyListener(null);
        gendersInputEdit.setKeyListener(null);
        distanceInputEdit.setKeyListener(null);
        countriesInputEdit.setKeyListener(null);
        chatTypesInputEdit.setKeyListener(null);

        return view;
    }

    @Override
    public final void onResume() {
        // Every field is rebuilt from the store each time the screen resumes, so changes made
        // while another screen was in front appear here.
        super.onResume();

        updateAvatars();
        updateInputVisibility();

        // When checkFilter rejects countries, the field is cleared even if country filters exist.
        if (!UserSession.checkFilter("countries", null)) {
            countriesInputEdit.setText(null);
        } else {
            ArrayList<CountryFilter> countries = filters.countries;

            ArrayList<String> forced = new ArrayList<>();
            ArrayList<String> blocked = new ArrayList<>();

            for (CountryFilter country : countries) {
                // A Locale with an empty language and only the country code yields the country's
                // name in the device's default locale. A country flagged both blocked and forced
                // lands in both lists.
                Locale locale = new Locale("", country.code);

                if (country.blocked) {
                    blocked.add(locale.getDisplayCountry());
                }

                if (country.forced) {
                    forced.add(locale.getDisplayCountry());
                }
            }

            int forcedCount = forced.size();
            int blockedCount = blocked.size();
            String countriesText = null;

            // For example, two forced and none blocked show the two names joined by a comma, and
            // three forced show the count string. Any mix of forced and blocked shows the combined
            // count string. No flags at all leave null, which clears the field.
            if (forcedCount > 0 && blockedCount > 0) {
                countriesText = getString(R.string.filter_countries_forced_blocked, forcedCount, blockedCount);
            } else if (forcedCount > 0) {
                countriesText = forcedCount <= 2 ? TextUtils.join(", ", forced) : getString(R.string.filter_countries_forced, forcedCount);
            } else if (blockedCount > 0) {
                countriesText = getString(R.string.filter_countries_blocked, blockedCount);
            }

            countriesInputEdit.setText(countriesText);
        }

        updateDistanceText();
        updateAgesText();
        updateGendersText();
        updateChatTypesText();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration is paired with onStop, so onUIUpdateEvent only runs while the fragment is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Sets the action bar title from the online count, then fills six overlapping avatar slots
     * from the store's first six users. Each slot's tag holds the id of the user it shows, so an
     * unchanged user is not reloaded. Slots with no user or no avatar URL are reset to the
     * placeholder and disabled.
     */
    public final void updateAvatars() {
        SpotlightStore spotlightStore = SpotlightStore.instance;
        HomeActivity activity = (HomeActivity) getActivity();

        if (activity != null && activity.getSupportActionBar() != null) {
            String title;
            int onlineCount = spotlightStore.onlineCount;

            // One online gives the singular string and two or more give the plural. Zero or a
            // negative count sets a null title, which clears it.
            if (onlineCount > 0) {
                if (onlineCount == 1) {
                    title = getString(R.string.online_sessions_single, onlineCount);
                } else {
                    title = getString(R.string.online_sessions, onlineCount);
                }
            } else {
                title = null;
            }

            activity.getSupportActionBar().setTitle(title);
        }

        ArrayList<SpotlightUser> users = spotlightStore.users;

        Resources r = getResources();
        // Converts 60dp to pixels; for example, this gives 180 px at a display density of 3.
        int px = Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                60,
                r.getDisplayMetrics()
        ));

        TypedValue outValue = new TypedValue();
        Context themeContext = getContext();
        Objects.requireNonNull(themeContext);
        // Resolves the borderless ripple background that new avatar buttons use.
        themeContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.transform(DownsampleStrategy.CENTER_INSIDE, new CircleCrop());
        // autoClone makes any later change to these options work on a copy, and lock freezes this
        // instance. That lets one object be shared by every load in the loop.
        requestOptions = requestOptions.autoClone();
        requestOptions = requestOptions.lock();

        for (int i = 0; i < 6; i++) {
            ImageButton imageButton = (ImageButton) avatarsContainer.getChildAt(i);

            // Missing slots are created on demand. A new button starts disabled, untagged and
            // showing the placeholder, so the reset branch below leaves it alone until a user has
            // been shown in it.
            if (imageButton == null) {
                Context context = getContext();
                imageButton = new ImageButton(context);
                imageButton.setBackgroundResource(outValue.resourceId);
                imageButton.setImageResource(R.drawable.icon_account_circle_colored);
                imageButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageButton.setPadding(0, 0, 0, 0);
                imageButton.setEnabled(false);
                imageButton.setOnClickListener(new FragmentClickListener(this, 1));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        px,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );

                // Every slot after the first gets a -18dp left margin so the avatars overlap. At
                // density 3 that is -54 px against a 180 px width.
                if (i > 0) {
                    int overlap = Math.round(TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            -18,
                            r.getDisplayMetrics()
                    ));

                    params.setMargins(overlap, 0, 0, 0);
                }

                avatarsContainer.addView(imageButton, params);
            }

            boolean show = false;

            // Users past the sixth are never shown.
            if (users.size() > i) {
                SpotlightUser user = users.get(i);

                if (user.avatarUrl != null) {
                    show = true;

                    // The image loads only when the slot shows someone else or nothing, so
                    // repeated store updates do not restart the cross-fade.
                    if (imageButton.getTag() == null || !imageButton.getTag().equals(user.id)) {
                        imageButton.setTag(user.id);
                        imageButton.setContentDescription(user.name);
                        imageButton.setEnabled(true);

                        Glide.with(this)
                                .load(user.avatarUrl)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .apply(requestOptions)
                                .into(imageButton);
                    }
                }
            }

            // The placeholder goes through Glide rather than being set directly, so it replaces
            // any avatar request still pending on this button.
            if (!show && imageButton.getTag() != null) {
                // Reset the avatar to the placeholder icon
                RequestManager requestManager = Glide.with(this);
                Integer placeholder = R.drawable.icon_account_circle_colored;
                RequestBuilder placeholderRequest = new RequestBuilder<>(
                        requestManager.glide,
                        requestManager,
                        Drawable.class,
                        requestManager.context
                );
                placeholderRequest.applyResourceThemeAndSignature(placeholderRequest.loadGeneric(placeholder))
                        .into(imageButton);

                imageButton.setEnabled(false);
                imageButton.setTag(null);
                imageButton.setContentDescription(null);
            }
        }
    }

    /**
     * Any filter field whose feature the subscription does not offer is removed from the layout
     * with GONE. The chat types field is not touched here.
     */
    public final void updateInputVisibility() {
        SubscriptionManager.Features features = SubscriptionManager.getInstance().features;

        countriesInput.setVisibility(features.isAvailable("countries") ? View.VISIBLE : View.GONE);
        agesInput.setVisibility(features.isAvailable("ages") ? View.VISIBLE : View.GONE);
        distanceInput.setVisibility(features.isAvailable("distance") ? View.VISIBLE : View.GONE);
        gendersInput.setVisibility(features.isAvailable("genders") ? View.VISIBLE : View.GONE);
    }

    @SuppressWarnings("unused")
    @OnFocusChange
    public void countriesEditFocus(boolean focus) {
        if (focus && isResumed()) {
            countriesEditClick();
        }
    }

    @SuppressWarnings("unused")
    @OnClick
    public void countriesEditClick() {
        Intent discoverCountryPickerActivity = new Intent(getContext(), CountryFilterActivity.class);
        startActivity(discoverCountryPickerActivity);
    }

    @SuppressWarnings("unused")
    @OnFocusChange
    public void distanceEditFocus(boolean focus) {
        if (focus && isResumed()) {
            distanceEditClick();
        }
    }

    /**
     * For example, a stored distance of 25 is formatted as 25, while 0 or a negative value passes
     * null. The text is shown only if it is non-null and checkFilter allows distance; otherwise,
     * or with no context, the field is cleared.
     */
    public final void updateDistanceText() {
        String distanceText = null;

        if (getContext() != null) {
            Context context = getContext();

            int distance = UNSET;
            int defined = filters.distance;

            if (defined > 0) {
                distance = defined;
            }

            distanceText = DiscoverFilterDistanceDialog.formatDistance(
                    context,
                    distance > 0 ? distance : null,
                    false
            );
        }

        if (distanceText != null && UserSession.checkFilter("distance", null)) {
            distanceInputEdit.setText(distanceText);
        } else {
            distanceInputEdit.setText(null);
        }
    }

    @SuppressWarnings("unused")
    @OnClick
    public void distanceEditClick() {
        // A false result from checkFilter stops here. Unlike the text updaters, which pass null,
        // this call hands checkFilter a second argument.
        if (!UserSession.checkFilter("distance", new p2_2(this, 11))) {
            return;
        }

        if (distanceDialog == null) {
            distanceDialog = new DiscoverFilterDistanceDialog();
            distanceDialog.callback = new m0_2(this);
        }

        // UNSET becomes null so the dialog opens with no preselection; any other stored value is
        // passed through as it is.
        distanceDialog.selectedDistance = filters.distance != UNSET ? filters.distance : null;
        distanceDialog.show(getChildFragmentManager());
    }

    @SuppressWarnings("unused")
    @OnFocusChange
    public void gendersEditFocus(boolean focus) {
        if (focus && isResumed()) {
            genderEditClick();
        }
    }

    @SuppressWarnings("unused")
    @OnClick
    public void genderEditClick() {
        if (!UserSession.checkFilter(
                "genders",
                new androidx.activity.g_2(this, 18)
        )) {
            return;
        }

        if (gendersDialog == null) {
            gendersDialog = new DiscoverFilterGendersDialog();
            gendersDialog.callback = new n_2(this);
        }

        gendersDialog.selectedGenders.clear();
        gendersDialog.selectedGenders.addAll(
                filters.genders
        );

        gendersDialog.show(getChildFragmentManager());
    }

    @SuppressWarnings("unused")
    @OnFocusChange
    public void agesEditFocus(boolean focus) {
        if (focus && isResumed()) {
            agesEditClick();
        }
    }

    @SuppressWarnings("unused")
    @OnClick
    public void agesEditClick() {
        if (!UserSession.checkFilter(
                "ages",
                new m_2(this, 13)
        )) {
            return;
        }

        if (agesDialog == null) {
            agesDialog = new DiscoverFilterAgesDialog();
            agesDialog.callback = new r0_2(this);
        }

        agesDialog.setMinAge(filters.minAge);
        agesDialog.setMaxAge(filters.maxAge);
        agesDialog.show(getChildFragmentManager());
    }

    @SuppressWarnings("unused")
    @OnFocusChange
    public void chatTypesEditFocus(boolean focus) {
        if (focus && isResumed()) {
            chatTypesEditClick();
        }
    }

    @SuppressWarnings("unused")
    @OnClick
    public void chatTypesEditClick() {
        if (chatTypesDialog == null) {
            chatTypesDialog = new DiscoverFilterChatTypesDialog();
            chatTypesDialog.callback = new com.applovin.exoplayer2.e.b.c_2(this, 5);
        }

        chatTypesDialog.selectedTypes.clear();

        if (filters.videoChat) {
            chatTypesDialog.selectedTypes.add("video");
        }

        if (filters.textChat) {
            chatTypesDialog.selectedTypes.add("text");
        }

        chatTypesDialog.show(getChildFragmentManager());
    }

    /**
     * Video always comes before text, so both flags give the two labels joined by a comma. No
     * flags give null and clear the field, which is the same state that startChat refuses.
     */
    public final void updateChatTypesText() {
        ArrayList<String> generatedChatTypes = new ArrayList<>();

        if (filters.videoChat) {
            generatedChatTypes.add(getString(R.string.chat_video));
        }

        if (filters.textChat) {
            generatedChatTypes.add(getString(R.string.chat_text));
        }

        String chatTypesText = null;

        if (generatedChatTypes.size() > 0) {
            chatTypesText = TextUtils.join(", ", generatedChatTypes);
        }

        chatTypesInputEdit.setText(chatTypesText);
    }

    /**
     * Each stored value maps to a label, and any unrecognised value shows as the unknown label.
     * Duplicate values appear twice. The text is cleared when the list is empty or checkFilter
     * rejects genders.
     */
    public final void updateGendersText() {
        ArrayList<String> genders = new ArrayList<>();

        for (String gender : filters.genders) {
            String title;
            switch (gender) {
                case "male":
                    title = getString(R.string.profile_gender_male);
                    break;
                case "female":
                    title = getString(R.string.profile_gender_female);
                    break;
                case "neutral":
                    title = getString(R.string.profile_gender_neutral);
                    break;
                default:
                    title = getString(R.string.profile_gender_unknown);
                    break;
            }

            genders.add(title);
        }

        String genderText;

        if (genders.size() > 0 && UserSession.checkFilter(
                "genders",
                null
        )) {
            genderText = TextUtils.join(", ", genders);
        } else {
            genderText = null;
        }

        gendersInputEdit.setText(genderText);
    }

    /**
     * A null bound counts as the default, 18 for the lower and 99 for the upper, and the field is
     * empty when both bounds are default. For example, min 25 with max null formats filter_ages_to
     * with 25 and 99. Byte bounds cannot hold ages above 127.
     */
    public final void updateAgesText() {
        Byte ageEnd = filters.maxAge;
        Byte ageBegin = filters.minAge;

        // The default range 18-99 shows no text
        if ((ageBegin == null || Objects.equals(ageBegin, (byte) 18)) && (ageEnd == null || Objects.equals(ageEnd, (byte) 99))) {
            agesInputEdit.setText(null);
        } else {
            String ageText;

            if (UserSession.checkFilter(
                    "ages",
                    null
            )) {
                byte begin = (byte) 18;
                byte end = (byte) 99;

                if (ageBegin != null) {
                    begin = ageBegin;
                }

                if (ageEnd != null) {
                    end = ageEnd;
                }

                ageText = getString(R.string.filter_ages_to, begin, end);
            } else {
                ageText = null;
            }

            agesInputEdit.setText(ageText);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIUpdateEvent(SpotlightUpdatedEvent event) {
        updateAvatars();
        updateInputVisibility();
    }
}
