// Stand-in for Sentry: the JSON object reader (minified name).
package io.sentry;

public class r0_2 {
    public interface b_2 {
        Object d();
    }
}
