// Stand-in for AndroidX AppCompat: an activity with a support action bar over the platform one (the window's own bar, or a layout Toolbar given to setSupportActionBar).
package androidx.appcompat.app;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar supportActionBar;

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) return null;
        if (supportActionBar == null || supportActionBar.bar != bar) supportActionBar = new ActionBar(bar);
        return supportActionBar;
    }

    /**
     * AppCompat wraps the toolbar in its own action bar; here it goes to the platform
     * setActionBar. That call throws if the window already supplies a bar, which is why
     * setContentView requests FEATURE_NO_TITLE for Toolbar layouts.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * A layout that holds a Toolbar gets a window without a title bar (the activity sets the
     * toolbar as its bar); any other layout gets the window's own action bar.
     */
    @Override
    public void setContentView(int layoutResID) {
        View content = getLayoutInflater().inflate(layoutResID, new FrameLayout(this), false);
        if (getWindow().peekDecorView() == null) {
            requestWindowFeature(holdsToolbar(content) ? Window.FEATURE_NO_TITLE : Window.FEATURE_ACTION_BAR);
        }
        setContentView(content, content.getLayoutParams());
    }

    private static boolean holdsToolbar(View view) {
        if (view instanceof android.widget.Toolbar) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (holdsToolbar(group.getChildAt(i))) return true;
            }
        }
        return false;
    }
}
