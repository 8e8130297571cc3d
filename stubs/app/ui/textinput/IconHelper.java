// Stand-in for Material Components internals (IconHelper, renamed package): tints a text field icon and sets whether it takes clicks.
package app.ui.textinput;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

final class IconHelper {
    private IconHelper() {
    }

    /**
     * Ignores the layout; Material Components tints with the stateful list's colour for the
     * layout's state, and this stub tints with the whole list.
     */
    static void applyIconTint(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint, PorterDuff.Mode mode) {
        Drawable drawable = icon.getDrawable();
        if (drawable == null || (tint == null && mode == null)) return;
        drawable = drawable.mutate();
        if (tint != null) drawable.setTintList(tint);
        if (mode != null) drawable.setTintMode(mode);
        icon.setImageDrawable(drawable);
    }

    /** Re-tints the icon for the layout's current state (focused, error...). */
    static void refreshIconDrawableState(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint) {
        Drawable drawable = icon.getDrawable();
        if (drawable == null || tint == null || !tint.isStateful()) return;
        drawable.mutate().setTint(tint.getColorForState(layout.getDrawableState(), tint.getDefaultColor()));
    }

    /**
     * Unlike Material Components, this never sets the button pressable.
     */
    static void updateIconClickable(CheckableImageButton icon, View.OnLongClickListener longClickListener) {
        boolean clickable = icon.hasOnClickListeners();
        boolean longClickable = longClickListener != null;
        icon.setFocusable(clickable || longClickable);
        icon.setClickable(clickable);
        icon.setLongClickable(longClickable);
        icon.setImportantForAccessibility(clickable || longClickable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
