// Stand-in for AndroidX Core's ContextCompat.getColor, under the name its caller uses.
package compat;

import android.content.Context;

public final class ColorCompat {
    private ColorCompat() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
