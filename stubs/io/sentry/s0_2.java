// Stand-in for Sentry: a JSON number reader (minified name).
package io.sentry;

public interface s0_2 {
    Number T();

    Number A();

    Number e0();
}
