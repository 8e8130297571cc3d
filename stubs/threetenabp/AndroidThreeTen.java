// Stand-in for ThreeTenABP: whether the zone rules initializer has been installed.
package threetenabp;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AndroidThreeTen {
    public static final AtomicBoolean initialized = new AtomicBoolean();

    private AndroidThreeTen() {
    }
}
