// Stand-in for Firebase Messaging: completes a wakeful intent; nothing holds a wake lock here.
package intents;

import android.content.Intent;

public final class IntentCompleter {
    public static void complete(Intent intent) {
    }
}
