// Stand-in for greenrobot EventBus (minified API: i=register, k=unregister, e=post): hands on to the served org.greenrobot.eventbus default bus.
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

    /** register */
    public void i(Object subscriber) {
        bus.register(subscriber);
    }

    /** unregister */
    public void k(Object subscriber) {
        bus.unregister(subscriber);
    }

    /** post */
    public void e(Object event) {
        bus.post(event);
    }
}
