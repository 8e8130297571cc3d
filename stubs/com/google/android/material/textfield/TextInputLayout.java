// Stand-in for Material Components: a vertical box around an edit text that gives the layout's android:hint to it.
package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    /** The edit text it holds. */
    public EditText editText;
    private final CharSequence hint;
    private TextView errorView;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        hint = a.getText(0);
        a.recycle();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // A second edit text is only added as a plain child here and never becomes editText,
        // unlike Material, whose TextInputLayout throws when it is given a second EditText.
        if (child instanceof EditText && editText == null) {
            editText = (EditText) child;
            if (hint != null && editText.getHint() == null) editText.setHint(hint);
        }
    }

    /** Shows the error below the edit text; null takes it away. */
    public void setError(CharSequence error) {
        if (errorView == null) {
            if (error == null) return;
            errorView = new TextView(getContext());
            errorView.setTextColor(0xFFD32F2F);
            super.addView(errorView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        errorView.setText(error);
        errorView.setVisibility(error == null ? GONE : VISIBLE);
    }

    /** Minified: lays the edit text out again after its start icon or prefix changed. */
    public void o() {
        if (editText != null) editText.requestLayout();
    }
}
