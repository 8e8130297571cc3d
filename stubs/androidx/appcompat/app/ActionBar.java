// Stand-in for AndroidX AppCompat: the support action bar, handing each call (also under its minified names) to the platform action bar.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;

public class ActionBar {
    final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setTitle(int resId) {
        bar.setTitle(resId);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }

    public void setBackgroundDrawable(Drawable background) {
        bar.setBackgroundDrawable(background);
    }

    /** Shows the up arrow. */
    public void setupHome() {
        setDisplayHomeAsUpEnabled(true);
    }

    /** Shows the title. */
    public void setupTitle() {
        setDisplayShowTitleEnabled(true);
    }

    public void setBackground(Drawable background) {
        setBackgroundDrawable(background);
    }

    /** Minified setBackgroundDrawable. */
    public void l(Drawable background) {
        setBackgroundDrawable(background);
    }

    /** Minified setDisplayHomeAsUpEnabled. */
    public void n(boolean showHomeAsUp) {
        setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Minified setTitle(CharSequence). */
    public void t(CharSequence title) {
        setTitle(title);
    }

    /** Minified setTitle(int). */
    public void u(int resId) {
        setTitle(resId);
    }
}
