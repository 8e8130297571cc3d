/*
 * Builds a "discoverSearch" payload from the shared filters in SpotlightStore.instance. Chat types
 * are always sent, even as an empty array. Distance, ages, genders and countries are each added
 * only when UserSession.checkFilter allows that filter, and empty results are left out.
 */
package app.request;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.chat.SpotlightStore;
import app.chat.SubscriptionManager;
import app.chat.UserSession;
import app.json.JsonPayload;
import app.json.JsonPayloadArray;
import app.model.CountryFilter;
import app.model.SearchFilter;

/**
 * DiscoverSearchRequest
 */
public final class DiscoverSearchRequest extends ApiRequest
{
	@NonNull
	@Override
	public final String getType()
	{
		return "discoverSearch";
	}

	@NonNull
	@Override
	public final JsonPayload buildPayload() throws Exception
	{
		JsonPayload payload = new JsonPayload();
		SearchFilter filterData = SpotlightStore.instance.filters;

		{
			JSONArray chatTypes = new JsonPayloadArray();

			if (filterData.videoChat == true)
			{
				chatTypes.put("video");
			}
			if (filterData.textChat == true)
			{
				chatTypes.put("text");
			}

			payload.put("chatTypes", chatTypes);
		}
		// A distance of 0 counts as unset and is not sent.
		if (UserSession.checkFilter("distance", null) == true && filterData.distance != 0)
		{
			payload.put("distance", filterData.distance);
		}
		if (UserSession.checkFilter("ages", null) == true)
		{
			JSONObject ages = new JsonPayload();

			if (filterData.minAge != null)
			{
				ages.put("min", filterData.minAge);
			}
			if (filterData.maxAge != null)
			{
				ages.put("max", filterData.maxAge);
			}

			// Set if not empty
			if (ages.length() > 0)
			{
				// The ages object goes in only with at least one bound, so both bounds null means
				// no ages key.
				payload.put("ages", ages);
			}
		}
		if (UserSession.checkFilter("genders", null) == true)
		{
			JSONArray genders = new JsonPayloadArray(filterData.genders);

			// Set if not empty
			if (genders.length() > 0)
			{
				payload.put("genders", genders);
			}
		}
		if (UserSession.checkFilter("countries", null) == true)
		{
			ArrayList<String> force = new ArrayList<>();
			ArrayList<String> block = new ArrayList<>();
			// These two checks widen the country lists: when false, only codes found in
			// globalCountries may be forced or blocked.
			boolean forceAll = UserSession.checkFilter("forceCountries", null);
			boolean blockAll = UserSession.checkFilter("blockCountries", null);

			for (CountryFilter country : filterData.countries)
			{
				String countryUpperCase = country.code.toUpperCase(Locale.ROOT);
				boolean addGlobal = SubscriptionManager.getInstance().serviceData.globalCountries.contains(country.code.toUpperCase(Locale.ROOT));

				// Example: a country "de" marked forced, with forceAll false and globalCountries
				// holding "DE", is added as "DE"; the same country can also land in the block
				// list.
				if (country.forced == true && (forceAll == true || addGlobal == true))
				{
					force.add(countryUpperCase);
				}

				if (country.blocked == true && (blockAll == true || addGlobal == true))
				{
					block.add(countryUpperCase);
				}
			}

			// Empty force or block lists are not sent at all.
			if (force.size() > 0)
			{
				payload.put("forceCountries", new JsonPayloadArray(force));
			}

			if (block.size() > 0)
			{
				payload.put("blockCountries", new JsonPayloadArray(block));
			}
		}

		return payload;
	}
}
