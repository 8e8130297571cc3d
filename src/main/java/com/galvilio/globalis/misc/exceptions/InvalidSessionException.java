/*
 * The class that Exceptions returns for the invalidSession errorName; it adds nothing to its base.
 */
package com.galvilio.globalis.misc.exceptions;

/** The server no longer knows the session identifier; a new handshake is needed. */
public class InvalidSessionException extends InternalServerException {
    public InvalidSessionException(String message) {
        super(message);
    }
}
