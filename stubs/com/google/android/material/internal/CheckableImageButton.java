// Stand-in for Material Components: an image button that can be made checkable.
package com.google.android.material.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class CheckableImageButton extends ImageButton {
    public CheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the real button becomes checkable.
     */
    public void setCheckable(boolean checkable) {
    }
}
