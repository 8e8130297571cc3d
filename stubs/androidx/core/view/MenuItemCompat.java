// Stand-in for AndroidX Core: reads a menu item's action provider.
package androidx.core.view;

import android.view.ActionProvider;
import android.view.MenuItem;

public final class MenuItemCompat {
    private MenuItemCompat() {
    }

    public static ActionProvider getActionProvider(MenuItem item) {
        return item.getActionProvider();
    }
}
