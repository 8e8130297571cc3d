// Stand-in for threetenbp's ZoneRulesInitializer: its state, which is the served threetenbp's own, so an
// initializer set here is the one threetenbp runs.
package zone;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ZoneRulesInitializer {
    public static final AtomicBoolean INITIALIZED = served("INITIALIZED");
    public static final AtomicReference<org.threeten.bp.zone.ZoneRulesInitializer> INITIALIZER = served("INITIALIZER");

    private ZoneRulesInitializer() {
    }

    @SuppressWarnings("unchecked")
    private static <T> T served(String name) {
        try {
            Field field = org.threeten.bp.zone.ZoneRulesInitializer.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
