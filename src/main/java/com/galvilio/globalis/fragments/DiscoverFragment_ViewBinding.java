/*
 * Connects DiscoverFragment to its inflated layout. Built when onCreateView calls
 * ButterKnife.bind, it looks up each required view by id, casts it into the fragment's field, and
 * wires listeners. Clicks on the start button and on the five filter fields go through debouncing
 * listener classes to the fragment's handler methods, and focus changes on those fields call the
 * matching focus methods. Lookups run in constructor order, so the first missing or mistyped view
 * throws before any later field is bound.
 */
package com.galvilio.globalis.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galvilio.ahoy.R;

public class DiscoverFragment_ViewBinding
implements Unbinder {
    /**
     * These keep the views that received listeners, one per clickable view.
     */
    public final View buttonStartChatView;
    public final View countriesInputEditView;
    public final View distanceInputEditView;
    public final View agesInputEditView;
    public final View chatTypesInputEditView;
    public final View gendersInputEditView;

    public DiscoverFragment_ViewBinding(DiscoverFragment discoverFragment, View source) {
        // findRequiredView throws when the id is missing, and the description string names the
        // field and method in that error. castView throws the same way when the view is not of the
        // given class.
        View view = Utils.findRequiredView(source, R.id.buttonStartChat, "field 'buttonStartChat' and method 'startChat'");
        discoverFragment.buttonStartChat = Utils.castView(view, R.id.buttonStartChat, "field 'buttonStartChat'", Button.class);
        this.buttonStartChatView = view;
        // Each click listener holds the fragment and calls one handler. Because it is debounced, a
        // burst of taps produces one call.
        this.buttonStartChatView.setOnClickListener(new StartChatClickListener(discoverFragment));
        discoverFragment.avatarsContainer = Utils.castView(Utils.findRequiredView(source, R.id.avatarsContainer, "field 'avatarsContainer'"),
                R.id.avatarsContainer, "field 'avatarsContainer'", LinearLayout.class);
        // The ages field gets both a click listener and a focus listener routing into the
        // fragment. agesEditFocus itself ignores focus while the fragment is not resumed.
        view = Utils.findRequiredView(source, R.id.agesInputEdit, "field 'agesInputEdit', method 'agesEditClick', and method 'agesEditFocus'");
        discoverFragment.agesInputEdit = Utils.castView(view, R.id.agesInputEdit, "field 'agesInputEdit'", TextInputEditText.class);
        this.agesInputEditView = view;
        this.agesInputEditView.setOnClickListener(new AgesClickListener(discoverFragment));
        this.agesInputEditView.setOnFocusChangeListener(new View.OnFocusChangeListener(){

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                discoverFragment.agesEditFocus(hasFocus);
            }
        });
        discoverFragment.agesInput = Utils.castView(Utils.findRequiredView(source, R.id.agesInput, "field 'agesInput'"), R.id.agesInput,
                "field 'agesInput'", TextInputLayout.class);
        // The click goes to genderEditClick, in the singular, matching the fragment's method name,
        // while focus goes to gendersEditFocus.
        view = Utils.findRequiredView(source, R.id.gendersInputEdit, "field 'gendersInputEdit', method 'genderEditClick', and method 'gendersEditFocus'");
        discoverFragment.gendersInputEdit = Utils.castView(view, R.id.gendersInputEdit, "field 'gendersInputEdit'", TextInputEditText.class);
        this.gendersInputEditView = view;
        this.gendersInputEditView.setOnClickListener(new GendersClickListener(discoverFragment));
        this.gendersInputEditView.setOnFocusChangeListener(new View.OnFocusChangeListener(){

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                discoverFragment.gendersEditFocus(hasFocus);
            }
        });
        discoverFragment.gendersInput = Utils.castView(Utils.findRequiredView(source, R.id.gendersInput, "field 'gendersInput'"), R.id.gendersInput,
                "field 'gendersInput'", TextInputLayout.class);
        // No layout wrapper is bound for chat types. The fragment has no such field, and
        // updateInputVisibility never hides this one.
        view = Utils.findRequiredView(source, R.id.chatTypesInputEdit, "field 'chatTypesInputEdit', method 'chatTypesEditClick', and method 'chatTypesEditFocus'");
        discoverFragment.chatTypesInputEdit = Utils.castView(view, R.id.chatTypesInputEdit, "field 'chatTypesInputEdit'", TextInputEditText.class);
        this.chatTypesInputEditView = view;
        this.chatTypesInputEditView.setOnClickListener(new ChatTypesClickListener(discoverFragment));
        this.chatTypesInputEditView.setOnFocusChangeListener(new View.OnFocusChangeListener(){

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                discoverFragment.chatTypesEditFocus(hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.distanceInputEdit, "field 'distanceInputEdit', method 'distanceEditClick', and method 'distanceEditFocus'");
        discoverFragment.distanceInputEdit = Utils.castView(view, R.id.distanceInputEdit, "field 'distanceInputEdit'", TextInputEditText.class);
        this.distanceInputEditView = view;
        this.distanceInputEditView.setOnClickListener(new DistanceClickListener(discoverFragment));
        this.distanceInputEditView.setOnFocusChangeListener(new View.OnFocusChangeListener(){

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                discoverFragment.distanceEditFocus(hasFocus);
            }
        });
        discoverFragment.distanceInput = Utils.castView(Utils.findRequiredView(source, R.id.distanceInput, "field 'distanceInput'"), R.id.distanceInput,
                "field 'distanceInput'", TextInputLayout.class);
        // Countries are bound last, following the same pattern of field, click listener, focus
        // listener, then the wrapping layout.
        view = Utils.findRequiredView(source, R.id.countriesInputEdit, "field 'countriesInputEdit', method 'countriesEditClick', and method 'countriesEditFocus'");
        discoverFragment.countriesInputEdit = Utils.castView(view, R.id.countriesInputEdit, "field 'countriesInputEdit'", TextInputEditText.class);
        this.countriesInputEditView = view;
        this.countriesInputEditView.setOnClickListener(new CountriesClickListener(discoverFragment));
        this.countriesInputEditView.setOnFocusChangeListener(new View.OnFocusChangeListener(){

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                discoverFragment.countriesEditFocus(hasFocus);
            }
        });
        discoverFragment.countriesInput = Utils.castView(Utils.findRequiredView(source, R.id.countriesInput, "field 'countriesInput'"),
                R.id.countriesInput, "field 'countriesInput'", TextInputLayout.class);
    }
}
