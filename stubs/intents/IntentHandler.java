// Stand-in for Firebase Messaging: handles an incoming intent; no messages arrive here.
package intents;

import android.content.Intent;

public final class IntentHandler {
    public static void handle(Intent intent) {
    }
}
