// Stand-in for Firebase Performance: a gauge collector; it reads nothing here.
package gauges;

import java.util.ArrayList;
import java.util.List;

import logging.PerfLogger;

public class ReadingCollector {
    public static final PerfLogger logger = PerfLogger.getInstance();
    public final List<Object> readings = new ArrayList<>();

    public readings.Reading collect(timing.TimeMark mark) {
        return null;
    }

    public metrics.Reading collectReading(timing.Timer timer) {
        return null;
    }
}
