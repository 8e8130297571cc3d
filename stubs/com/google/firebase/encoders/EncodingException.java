// Stand-in for Firebase encoders: an encoding failure.
package com.google.firebase.encoders;

public class EncodingException extends Exception {
    public EncodingException(String message) {
        super(message);
    }
}
