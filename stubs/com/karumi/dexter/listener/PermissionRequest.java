// Stand-in for Dexter: a permission that is about to be requested.
package com.karumi.dexter.listener;

public final class PermissionRequest {
    public PermissionRequest(String name) {
    }
}
