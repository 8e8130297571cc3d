// Stand-in for Sentry: the span context type (minified name).
package io.sentry;

public class g3_2 {
}
