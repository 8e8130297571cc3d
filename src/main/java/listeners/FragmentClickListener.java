/*
 * Setting this listener on a view still makes the view clickable, so taps are consumed there and
 * give press feedback instead of reaching a parent.
 */
package listeners;

import android.view.View;

/**
 * Click handlers chosen by kind. 1 (DiscoverFragment): an online user's avatar; the code gives no
 * action for it, so the click does nothing.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FragmentClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
