// Stand-in for Sentry: a delivery hint (minified name).
package io.sentry.hints;

public interface l_2 {
}
