/*
 * An index answers per subscriber class; a null answer tells the bus to scan that class itself, so
 * registering any subscriber still works with this empty index.
 */
package config;

import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * The app's subscriber index for the default bus. It holds no precomputed entries, so the bus
 * finds each subscriber's public @Subscribe methods by reflection.
 */
public final class AppSubscriberIndex implements SubscriberInfoIndex {
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        return null;
    }
}
