/*
 * Template for the discover filter dialogs. Subclasses supply the title, the labels and a
 * selection model indexed by option, and onCreateView builds one button per label, checked
 * according to isSelected. Each button carries its index as its tag. onCheckedChanged passes that
 * index to setSelected and then calls callback.saveSelection, so callback must be set before the
 * user can touch a button.
 */
package com.galvilio.globalis.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.galvilio.ahoy.R;

/**
 * A discover filter dialog with one check box per option (radio buttons when only one may be
 * chosen). Every change is kept in the dialog's selection and handed to callback at once.
 */
public abstract class FilterOptionsDialog extends BaseDialog implements CompoundButton.OnCheckedChangeListener {
    public BaseDialog.Callback callback;

    /**
     * String resource id used as the toolbar title.
     */
    public abstract int getTitle();

    public abstract String[] getLabels(Context context);

    public abstract boolean isSelected(int option);

    public abstract void setSelected(int option, boolean selected);

    /** True when exactly one option is chosen. */
    public boolean isSingleChoice() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discover_filter_dialog, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationOnClickListener(new DismissListener(this));

        RadioGroup options = view.findViewById(R.id.optionsLayout);
        String[] labels = getLabels(inflater.getContext());
        for (int i = 0; i < labels.length; i++) {
            // isSingleChoice is asked again for each button, so it must return the same value
            // every time.
            CompoundButton button = isSingleChoice() ? new RadioButton(inflater.getContext()) : new CheckBox(inflater.getContext());
            button.setId(View.generateViewId());
            button.setText(labels[i]);
            // The tag is an Integer index into the subclass's option arrays, read back in
            // onCheckedChanged.
            button.setTag(i);
            // The saved state is applied before the listener is attached, so restoring it does not
            // call setSelected or saveSelection.
            button.setChecked(isSelected(i));
            button.setOnCheckedChangeListener(this);
            // Radio buttons in one RadioGroup exclude each other; check boxes are not affected by
            // the group.
            options.addView(button, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return view;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // A radio group also unchecks the previous choice; only the new choice counts.
        if (isSingleChoice() && !checked) {
            return;
        }
        // The selection is updated first, so saveSelection sees the new value.
        setSelected((Integer) button.getTag(), checked);
        callback.saveSelection();
    }
}
