/*
 * Supplies the rows of a country list in which each country can be set neutral, forced or blocked.
 * The constructor builds one item per country locale and attaches the saved CountryFilter with the
 * same code, if there is one. getView binds an item to a recycled row and loads its flag from
 * assets. One shared click listener finds the row's item through the view holder and either moves
 * the selection to its next state or shows a dialog when the settings do not allow the change. It
 * then updates the button and saves the selection through an asynchronous Realm transaction.
 */
package app.countryfilter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.chat.SubscriptionManager;
import app.chat.UserSession;

import callbacks.RealmErrorHandler;

import com.applovin.exoplayer2.a.m_2;
import com.applovin.exoplayer2.i.n_2;
import com.galvilio.ahoy.R;

import io.realm.Realm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

import app.model.CountryFilter;

import timber.log.Timber;

import util.LocaleUtils;

/**
 * Adapter for the list of countries.
 */
public final class CountryFilterAdapter extends BaseAdapter {

    /**
     * Shared with the caller; toggleListener appends a new CountryFilter here the first time a
     * country without one is tapped.
     */
    public final List<CountryFilter> selections;
    public final Context context;
    /**
     * One entry per usable country locale, in the order LocaleUtils returns them; getItem and
     * getView index into it by position.
     */
    public ArrayList<CountryItem> items;
    /**
     * New lists filled from the filter settings at construction and read by CountryComparator;
     * later additions to the settings lists do not reach them.
     */
    public ArrayList forcedCountries, blockedCountries;
    /**
     * The last dialog shown from a tap, kept so the next tap can dismiss it before showing
     * another.
     */
    public AlertDialog dialog;

    public CountryFilterAdapter(Context context, ArrayList<CountryFilter> selections) {
        final SubscriptionManager.FilterSettings countryFilter = SubscriptionManager.getInstance().filterSettings;

        // The fields have no initializer, so both lists are still null here and are always filled
        // from the current settings.
        if (forcedCountries == null) {
            forcedCountries = new ArrayList();
            forcedCountries.addAll(countryFilter.forcedCountries);
        }

        if (blockedCountries == null) {
            blockedCountries = new ArrayList();
            blockedCountries.addAll(countryFilter.blockedCountries);
        }

        this.selections = selections;

        Timber.Forest.v("Initialized with " + selections.size() + " saved size.");

        this.context = context;

        final ArrayList<Locale> assetsList = LocaleUtils.getCountryLocales();

        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList<CountryItem>();
        }

        for (Locale locale : assetsList) {
            final CountryItem item = new CountryItem();

            try {
                // A locale that throws MissingResourceException here is logged and left out of the
                // list.
                item.countryName = locale.getDisplayCountry();
                item.countryCode = locale.getCountry();
            } catch (MissingResourceException ex) {
                Timber.Forest.e(ex);
                continue;
            }

            // The first saved selection with a matching code wins. With no match the selection
            // stays null, which the rest of the adapter treats as neutral.
            for (CountryFilter sel : selections) {
                if (sel.code.equals(item.countryCode)) {
                    item.selection = sel;
                    break;
                }
            }

            items.add(item);
        }

        Timber.Forest.v("Populated list");
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so an id stays tied to a country only while items keeps
        // its order.
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        CountryItem item = (CountryItem) getItem(position);

        // The click listener is attached once, at inflation. The country it acts on is decided on
        // each click from holder.item, which is reassigned on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_filter_item, parent, false);

            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.flagView = (ImageView) convertView.findViewById(R.id.flag);

            holder.toggleButton = (Button) convertView.findViewById(R.id.toggleButton);
            holder.toggleButton.setOnClickListener(toggleListener);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.item = item;

        holder.nameView.setText(item.countryName);

        // Load the flag image for the country from the assets.
        final ImageView flagView = holder.flagView;
        try {
            // The asset path comes from the lowercased code: DE gives flags/de.png. Locale.US
            // keeps the lowercasing independent of the device language.
            InputStream stream = context.getAssets().open("flags/" + item.countryCode.toLowerCase(Locale.US) + ".png");
            flagView.setImageDrawable(Drawable.createFromStream(stream, null));
            stream.close();
            flagView.setVisibility(View.VISIBLE);
        } catch (IOException ex) {
            // A missing or unreadable flag hides the image while keeping its space in the layout.
            flagView.setVisibility(View.INVISIBLE);
            Timber.Forest.e(ex);
        }

        if (item.selection != null) {
            applyState(holder.toggleButton, item.selection.forced, item.selection.blocked);
        } else {
            applyState(holder.toggleButton, false, false);
        }

        return convertView;
    }

    /**
     * Forced wins over blocked when both are set; otherwise the button shows the blocked or the
     * neutral label and color.
     */
    public final void applyState(Button btn, boolean forced, boolean blocked) {
        if (forced) {
            btn.setTextColor(ContextCompat.getColor(context, R.color.colorPremium));
            btn.setText(R.string.countryfilter_forced);
        } else if (blocked) {
            btn.setTextColor(ContextCompat.getColor(context, R.color.alertButtonDark));
            btn.setText(R.string.countryfilter_block);
        } else {
            btn.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            btn.setText(R.string.countryfilter_neutral);
        }
    }

    public final View.OnClickListener toggleListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (v == null) {
                return;
            }

            // The holder is read from the button's parent, so the toggle button must be a direct
            // child of the inflated row root that getView tags with the holder.
            final ViewGroup vg = (ViewGroup) v.getParent();
            final ViewHolder holder = (ViewHolder) vg.getTag();

            if (holder != null && holder.item != null) {
                final Button b = (Button) v;
                CountryFilter selection = holder.item.selection;

                // The first tap on a country with no saved entry creates one and adds it to both
                // the item and the shared selections list.
                if (selection == null) {
                    selection = new CountryFilter();
                    selection.code = holder.item.countryCode;
                    holder.item.selection = selection;
                    selections.add(selection);
                }

                final SubscriptionManager.FilterSettings countryFilter = SubscriptionManager.getInstance().filterSettings;
                final UserSession.TimeWindow blockWindow = UserSession.blockWindow;

                // A change is allowed only when both the forceCountries and blockCountries
                // features are enabled, or when the code is in the settings' blocked list.
                // Otherwise the selection is reset and an acknowledge-only dialog names the
                // country.
                if ((countryFilter.isFeatureEnabled("forceCountries") && countryFilter.isFeatureEnabled("blockCountries"))
                        || countryFilter.blockedCountries.contains(selection.code)) {
                    // Within that, the cycle runs if neither feature is premium, if the code is in
                    // the blocked list, or if the block window is active now. When none of these
                    // holds, the selection is reset and a dialog offers the premium screen.
                    if ((!countryFilter.premiumFeatures.contains("forceCountries") && !countryFilter.premiumFeatures.contains("blockCountries"))
                            || countryFilter.blockedCountries.contains(selection.code)
                            || (blockWindow != null && blockWindow.isActiveNow())) {
                        // Cycle through neutral -> forced -> blocked -> neutral.
                        if (selection.forced || selection.blocked) {
                            // Forced moves to blocked and blocked returns to neutral. A selection
                            // with both flags set matches neither branch and is left as it is.
                            if (selection.forced && !selection.blocked) {
                                selection.forced = false;
                                selection.blocked = true;
                            } else if (!selection.forced && selection.blocked) {
                                selection.blocked = false;
                            }
                        } else {
                            selection.forced = true;
                        }
                    } else {
                        selection.forced = false;
                        selection.blocked = false;

                        // A locale with only a region gives the localized country name for the
                        // message.
                        Locale locale = new Locale("", selection.code);

                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        final AlertController.AlertParams params = builder.P;
                        params.mMessage = context.getString(R.string.countryfilter_premium_message, locale.getDisplayCountry());
                        params.mCancelable = true;
                        // Both listeners run in mode 0: cancel does nothing beyond the dialog
                        // closing, and the positive button opens PremiumActivity from this
                        // adapter's context.
                        builder.setNegativeButton(R.string.cancel, new DismissDialogListener(0));
                        builder.setPositiveButton(R.string.premium_title, new PremiumDialogListener(CountryFilterAdapter.this, 0));
                        dialog = builder.show();
                    }
                } else {
                    selection.forced = false;
                    selection.blocked = false;

                    Locale locale = new Locale("", selection.code);

                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.P.mMessage = context.getString(R.string.countryfilter_blocked_message, locale.getDisplayCountry());
                    builder.P.mCancelable = true;
                    builder.setPositiveButton(R.string.acknowledge, new AcknowledgeDialogListener());
                    dialog = builder.show();
                }

                // The button is updated right away and saving happens afterwards in the
                // asynchronous transaction, so a reset selection is stored as well.
                applyState(b, selection.forced, selection.blocked);

                // The default Realm instance opened here is passed to the success and error
                // callbacks along with the selection.
                final Realm realm = Realm.getDefaultInstance();
                realm.executeTransactionAsync(new n_2(selection), new m_2(7, selection, realm), new RealmErrorHandler(realm));
            }
        }
    };

    /**
     * Per-row holder stored as the row's tag; item is the country currently bound to that row.
     */
    public static final class ViewHolder {
        public CountryItem item;
        public TextView nameView;
        public ImageView flagView;
        public Button toggleButton;
    }

    /**
     * Helper class for wrapping country data.
     */
    public final class CountryItem {
        public String countryCode;
        public String countryName;
        public CountryFilter selection;
    }

}
