// Stand-in for a minified library helper (name n_2): reports an unexpected state through Timber, and joins strings.
package androidx.recyclerview.widget;

import timber.log.Timber;

public final class n_2 {
    private n_2() {
    }

    public static void g(String message) {
        Timber.Forest.e(new IllegalStateException(message));
    }

    public static String d(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
