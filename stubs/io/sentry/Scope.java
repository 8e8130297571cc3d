// Stand-in for Sentry: the scope with its bound transaction.
package io.sentry;

public class Scope {
    public final Object transactionLock = new Object();
    public ITransaction transaction;

    public void setTransaction(ITransaction transaction) {
        synchronized (transactionLock) {
            this.transaction = transaction;
        }
    }
}
