// Stand-in for Facebook SDK: a batch of Graph API requests.
package sdk;

import java.util.ArrayList;

public class RequestBatch {
    public final ArrayList<Callback> callbacks = new ArrayList<>();

    public interface Callback {
        void onBatchCompleted(RequestBatch batch);
    }
}
