/*
 * Intercepts every touch so child views never receive one, and declines each event in
 * onTouchEvent, so touches are not consumed here but passed back to the parent.
 */
package app.nativeads;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public final class TouchBlockLayout extends RelativeLayout {
    public TouchBlockLayout(Context context) {
        super(context);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
