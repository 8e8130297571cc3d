// Stand-in for Dexter: a permission that is about to be requested.
package com.karumi.dexter.listener;

public final class PermissionRequest {
    private final String name;

    public PermissionRequest(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
