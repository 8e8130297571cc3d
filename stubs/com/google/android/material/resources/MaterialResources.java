// Stand-in for Material Components: colour lists read from attributes, and the large-font check.
package com.google.android.material.resources;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.TintTypedArray;

public final class MaterialResources {
    private MaterialResources() {
    }

    public static boolean isFontScaleAtLeast1_3(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /** The attribute's colour list resource if it names one, else its inline value. */
    public static ColorStateList getColorStateList(Context context, TintTypedArray attributes, int index) {
        int resId = attributes.getResourceId(index, 0);
        if (resId != 0) {
            ColorStateList colors = context.getColorStateList(resId);
            if (colors != null) return colors;
        }
        return attributes.getColorStateList(index);
    }
}
