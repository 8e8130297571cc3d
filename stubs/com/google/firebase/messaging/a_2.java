// Stand-in for Firebase Cloud Messaging: the token store (minified name).
package com.google.firebase.messaging;

public class a_2 {
    String token;
}
