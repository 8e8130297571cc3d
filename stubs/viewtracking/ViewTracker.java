// Stand-in for Facebook SDK: the view tracker; nothing is tracked.
package viewtracking;

import android.view.View;

public class ViewTracker {
    public void process(View view) {
    }
}
