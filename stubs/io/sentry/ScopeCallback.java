// Stand-in for Sentry: a callback that is handed the current scope.
package io.sentry;

public interface ScopeCallback {
    void run(Scope scope);
}
