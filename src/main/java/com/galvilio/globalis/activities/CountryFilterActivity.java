/*
 * Shows the shared filter's country list in a ListView and re-sorts it each time the screen comes
 * back to the foreground. onCreate builds the adapter once over
 * SpotlightStore.instance.filters.countries. onResume sorts the adapter's items with a comparator
 * that is handed the adapter itself, then redraws the list.
 */
package com.galvilio.globalis.activities;

import android.os.Bundle;
import android.widget.ListView;

import app.countryfilter.CountryComparator;
import app.countryfilter.CountryFilterAdapter;
import app.chat.SpotlightStore;

import com.galvilio.ahoy.R;

import java.util.Collections;

/**
 * Activity for editing the country filter parameters.
 */
public class CountryFilterActivity extends BaseActivity {
  public CountryFilterAdapter countryAdapter;


  @Override
  public final int getLayoutResId() {
    return R.layout.country_filter_layout;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Initialize list of countries to filter
    countryAdapter = new CountryFilterAdapter(this, SpotlightStore.instance.filters.countries);
    ListView whitelistListView = findViewById(R.id.list);
    whitelistListView.setAdapter(countryAdapter);
  }


  /**
   * Re-sorts the list of countries.
   */
  @Override
  public final void onResume() {
    super.onResume();
    // onResume always follows onCreate, so countryAdapter is set here. The sort reorders
    // adapter.items in place, and nothing redraws until the next line runs.
    Collections.sort(countryAdapter.items, new CountryComparator(countryAdapter));
    countryAdapter.notifyDataSetChanged();
  }
}
