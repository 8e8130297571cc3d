/*
 * Extends Exception directly, so catching InternalServerException does not catch it.
 */
package com.galvilio.globalis.misc.exceptions;

/** An expected failure (no connection, timeout) that is logged but not reported. */
public class SilentException extends Exception {
    public SilentException(String message) {
        super(message);
    }
}
