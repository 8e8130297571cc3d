// Stand-in for AndroidX AppCompat: the layout toolbar (the platform Toolbar; activities set it as their action bar).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extends the platform Toolbar here, while AppCompat's Toolbar is its own ViewGroup.
 */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
