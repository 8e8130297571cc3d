// Stand-in for AndroidX Activity: the base activity of the support activities (a plain platform Activity here).
package androidx.activity;

import android.app.Activity;

/**
 * Empty here, unlike AndroidX's ComponentActivity, which adds a lifecycle owner, a back-press
 * dispatcher and an activity result registry.
 */
public class ComponentActivity extends Activity {
}
