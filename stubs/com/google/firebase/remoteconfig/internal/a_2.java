// Stand-in for Firebase Remote Config: the fetch handler (minified name).
package com.google.firebase.remoteconfig.internal;

public class a_2 {
    public static int[] k = {2, 4, 8, 16, 32, 64, 128, 256};
    public b_2 h;
}
