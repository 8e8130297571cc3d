// Stand-in for greenrobot EventBus (the default bus that App installs with its subscriber index): hands on to the served org.greenrobot.eventbus default bus.
package eventbus;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

public class EventBus {
    public static volatile EventBus defaultInstance;

    private final org.greenrobot.eventbus.EventBus bus;

    /** Installs the served default bus with the builder's indexes (or takes the one already installed). */
    public EventBus(EventBusBuilder builder) {
        org.greenrobot.eventbus.EventBusBuilder served = org.greenrobot.eventbus.EventBus.builder();
        if (builder.subscriberInfoIndexes != null) {
            for (SubscriberInfoIndex index : builder.subscriberInfoIndexes) {
                served.addIndex(index);
            }
        }
        org.greenrobot.eventbus.EventBus installed;
        try {
            installed = served.installDefaultEventBus();
        } catch (EventBusException e) {
            installed = org.greenrobot.eventbus.EventBus.getDefault();
        }
        bus = installed;
    }

    private EventBus(org.greenrobot.eventbus.EventBus bus) {
        this.bus = bus;
    }

    public static EventBus getDefault() {
        EventBus instance = defaultInstance;
        if (instance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus(org.greenrobot.eventbus.EventBus.getDefault());
                }
                instance = defaultInstance;
            }
        }
        return instance;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }
}
