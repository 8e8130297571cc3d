// Stand-in for Firebase Performance: a gauge collector that turns readings into samples.
package metrics;

import java.util.ArrayList;
import java.util.List;

public class Collector {
    public final List<records.Sample> samples = new ArrayList<>();

    public records.Sample toSample(readings.Reading reading) {
        return null;
    }
}
