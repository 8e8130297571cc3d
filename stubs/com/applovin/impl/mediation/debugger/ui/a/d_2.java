// Stand-in for AppLovin SDK: the MAX debugger screen that sets up the waterfall list (no debugger here).
package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.impl.mediation.debugger.b.a.a_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;

public class d_2 {
    public static void d(a_2 adUnit, o_2 sdk, MaxDebuggerAdUnitWaterfallsListActivity activity) {
    }
}
