// Stand-in for Sentry: a scope callback (minified name).
package io.sentry;

public interface s1_2 {
    void e(r1_2 scope);
}
