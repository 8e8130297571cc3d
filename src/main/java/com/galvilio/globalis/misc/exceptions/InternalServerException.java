/*
 * Base of the server-error exceptions. The message is given at construction, while data and
 * errorName are filled in afterwards.
 */
package com.galvilio.globalis.misc.exceptions;

import app.json.JsonPayload;

/** An error the server answered with; data holds the rest of its reply. */
public class InternalServerException extends Exception {
    public JsonPayload data;
    /** The errorName the server answered with, if any. */
    public String errorName;

    public InternalServerException(String message) {
        super(message);
    }

    public void setData(JsonPayload data) {
        this.data = data;
    }
}
