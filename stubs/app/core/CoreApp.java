// Stand-in for Firebase: the default app (FirebaseApp under a renamed package); nothing initialises it here.
package app.core;

import android.content.Context;

public class CoreApp {
    private static CoreApp instance;
    public Context applicationContext;

    public static CoreApp getInstance() {
        // Nothing in this stub sets instance, so this always throws.
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public void ensureValid() {
    }
}
