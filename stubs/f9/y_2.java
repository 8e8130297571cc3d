// Stand-in for Firebase Cloud Messaging: the request deduplicator.
package f9;

import java.util.HashMap;
import java.util.Map;

public class y_2 {
    public final Map<String, Object> b = new HashMap<>();
}
