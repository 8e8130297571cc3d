// Stand-in for Sentry: a performance transaction.
package io.sentry;

public interface ITransaction {
    String getName();
}
