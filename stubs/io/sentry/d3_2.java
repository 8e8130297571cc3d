// Stand-in for Sentry: the transaction type (minified name).
package io.sentry;

public class d3_2 {
}
