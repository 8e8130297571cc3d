/*
 * The class that Exceptions picks for the forbidden, maintenance and outdatedPlatform errors.
 */
package com.galvilio.globalis.misc.exceptions;

import androidx.annotation.Nullable;

import app.json.JsonPayload;

/** The server refused the request; a block, if any, comes in the reply's "block" object. */
public class ForbiddenException extends InternalServerException {
    public ForbiddenException(String message) {
        super(message);
    }

    @Nullable
    public JsonPayload getOptBlockData() {
        // Null when no reply data was set.
        return data == null ? null : data.optJSONObject("block");
    }
}
