// Stand-in for Facebook SDK: the callback manager that activity results would go through (the log-in stand-in needs none).
package com.facebook;

/**
 * No onActivityResult is declared here, unlike Facebook's CallbackManager, so activity results
 * cannot be handed to it.
 */
public interface CallbackManager {
    final class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
