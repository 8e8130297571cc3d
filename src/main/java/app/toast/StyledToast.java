/*
 * Wraps a plain TextView in a toast. The view takes its look from a style resource, not from the
 * default toast layout, and show displays the toast.
 */
package app.toast;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast whose text view takes its colours from a Toast_* style (background, text colour,
 * padding).
 */
public class StyledToast {
    public final Toast toast;

    public StyledToast(int duration, int styleRes, Context context, CharSequence text) {
        // The style is passed as the fourth argument (defStyleRes) with defStyleAttr 0, so the
        // style's attributes become the view's defaults.
        TextView view = new TextView(context, null, 0, styleRes);
        view.setText(text);
        toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(view);
    }

    public void show() {
        toast.show();
    }
}
