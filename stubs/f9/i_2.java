// Stand-in for Firebase Cloud Messaging: the messaging service that handles incoming intents; it handles none here.
package f9;

import android.content.Intent;

public class i_2 {
    public static int h;

    public void a(Intent intent) {
    }
}
