/*
 * Holds the service settings in a singleton that update replaces whole. update parses the service
 * JSON into a fresh manager and only then assigns instance, so getInstance returns either the old
 * settings or the complete new ones, never a mix. Every list comes from strings, so an absent or
 * wrong-typed array becomes an empty list. A section missing from the JSON leaves the new
 * manager's defaults, not the previous values. Code that kept a reference to an older manager
 * keeps reading its old lists.
 */
package app.chat;

import android.content.Context;

import com.galvilio.ahoy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Service settings from the handshake's "service" object: subscription products, which search
 * filters exist and which need premium, the country filter features and the countries free for
 * everyone. Empty until the first handshake, so every filter reads as unavailable.
 *
 * <pre>
 * service: {products: [{main, skus: [..], name}],
 *           filters: {available: [..], restricted: [..]}, features: [..],
 *           countryFilter: {features: [..], premiumFeatures: [..], forcedCountries: [..]},
 *           globalCountries: [..]}
 * </pre>
 */
public final class SubscriptionManager {
    /**
     * update reassigns this, so reading it through getInstance each time gives the current
     * settings.
     */
    public static SubscriptionManager instance = new SubscriptionManager();

    /**
     * Keyed by each product's first sku; update shows the key used for a product without skus.
     */
    public final HashMap<String, SubscriptionProduct> products = new HashMap<>();
    public final Filter filter = new Filter();
    public final Features features = new Features();
    public final FilterSettings filterSettings = new FilterSettings();
    public final ServiceData serviceData = new ServiceData();

    public static SubscriptionManager getInstance() {
        return instance;
    }

    /**
     * Replaces the settings with those of a handshake's "service" object.
     */
    public static void update(JSONObject service) {
        SubscriptionManager manager = new SubscriptionManager();
        JSONArray products = service.optJSONArray("products");
        for (int i = 0; products != null && i < products.length(); i++) {
            JSONObject json = products.optJSONObject(i);
            // Entries that are not objects are skipped, but i still counts them, which changes the
            // fallback key below.
            if (json == null) continue;
            SubscriptionProduct product = new SubscriptionProduct();
            product.main = json.optBoolean("main");
            product.name = json.optString("name", null);
            product.skus = strings(json.optJSONArray("skus"));
            // Example: products [{skus:[]}, "x", {skus:["a","b"]}] gives keys "0" and "a". A later
            // product with the same first sku overwrites the earlier one.
            manager.products.put(product.skus.isEmpty() ? String.valueOf(i) : product.skus.get(0), product);
        }
        JSONObject filters = service.optJSONObject("filters");
        if (filters != null) {
            // The search filter and the country filter each keep their own available list, though
            // both inherit the field from Features.
            manager.filter.available = strings(filters.optJSONArray("available"));
            manager.filter.restrictedValues = strings(filters.optJSONArray("restricted"));
        }
        manager.features.available = strings(service.optJSONArray("features"));
        JSONObject countryFilter = service.optJSONObject("countryFilter");
        if (countryFilter != null) {
            manager.filterSettings.available = strings(countryFilter.optJSONArray("features"));
            manager.filterSettings.premiumFeatures = strings(countryFilter.optJSONArray("premiumFeatures"));
            manager.filterSettings.forcedCountries = strings(countryFilter.optJSONArray("forcedCountries"));
        }
        // The one list of countries whose filter is free: the countries screen and the search both read it.
        manager.serviceData.globalCountries = manager.filterSettings.blockedCountries = strings(service.optJSONArray("globalCountries"));
        instance = manager;
    }

    /**
     * Reads each element with optString. A null array gives an empty, modifiable list, never null.
     */
    public static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public static final class SubscriptionProduct {
        public boolean main;
        public List<String> skus = new ArrayList<>();
        public String name;

        public String getName(Context context) {
            // Falls back to the localized premium title when the product JSON had no name.
            return name != null ? name : context.getString(R.string.premium_title);
        }
    }

    /**
     * Names of the features the service offers.
     */
    public static class Features {
        public List<String> available = new ArrayList<>();

        public boolean isAvailable(String name) {
            return available.contains(name);
        }
    }

    /**
     * Search filters: those offered, and those of them that need premium.
     */
    public static final class Filter extends Features {
        public List<String> restrictedValues = new ArrayList<>();
    }

    /**
     * Country filter: enabled features, the premium ones, and the preset country lists.
     */
    public static final class FilterSettings extends Features {
        public List<String> premiumFeatures = new ArrayList<>();
        public List<String> forcedCountries = new ArrayList<>();
        /** The countries whose filter is free for everyone: the service's globalCountries. */
        public List<String> blockedCountries = new ArrayList<>();

        public boolean isFeatureEnabled(String name) {
            // Reads the country filter's own available list, which update fills from
            // countryFilter.features.
            return isAvailable(name);
        }
    }

    public static final class ServiceData {
        public List<String> globalCountries = new ArrayList<>();
    }
}
