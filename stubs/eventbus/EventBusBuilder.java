// Stand-in for greenrobot EventBus (minified builder): collects the subscriber indexes for the default bus.
package eventbus;

import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import java.util.List;

public class EventBusBuilder {
    public List<SubscriberInfoIndex> subscriberInfoIndexes;
}
