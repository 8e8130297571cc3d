// Stand-in for AppLovin SDK: the MAX debugger's waterfall list screen.
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitWaterfallsListActivity extends Activity {
}
