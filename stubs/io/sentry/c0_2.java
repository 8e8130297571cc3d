// Stand-in for Sentry: the hub type (minified name).
package io.sentry;

public class c0_2 {
}
