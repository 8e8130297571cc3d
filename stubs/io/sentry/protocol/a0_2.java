// Stand-in for Sentry: the user (minified name).
package io.sentry.protocol;

public class a0_2 {
    public String id;
}
