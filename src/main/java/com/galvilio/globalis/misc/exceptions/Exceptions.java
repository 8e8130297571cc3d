/*
 * Maps server errorName strings to exception classes through one shared instance. Its map is
 * filled once in the private constructor and is only read after that, through get.
 */
package com.galvilio.globalis.misc.exceptions;

import java.util.HashMap;

/** The exception class for each server errorName; unknown names give InternalServerException. */
public final class Exceptions {
    private static final Exceptions instance = new Exceptions();

    private final HashMap<String, Class<? extends InternalServerException>> classes = new HashMap<>();

    private Exceptions() {
        // Several names can share one class, as maintenance and outdatedPlatform do, so the type
        // alone does not tell them apart.
        classes.put("forbidden", ForbiddenException.class);
        classes.put("invalidSession", InvalidSessionException.class);
        // The server's other refusals of a handshake.
        classes.put("maintenance", ForbiddenException.class);
        classes.put("outdatedPlatform", ForbiddenException.class);
    }

    public static Exceptions getInstance() {
        return instance;
    }

    public Class<? extends InternalServerException> get(String errorName) {
        Class<? extends InternalServerException> type = classes.get(errorName);
        // A null errorName also falls back, since HashMap.get(null) finds nothing here.
        return type != null ? type : InternalServerException.class;
    }
}
