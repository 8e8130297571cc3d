// Stand-in for an unidentified SDK (minified l9.b_2): its start-up call, which has nothing to set up here.
package l9;

import android.content.Context;

public final class b_2 {
    public static void m0(Context context) {
    }
}
