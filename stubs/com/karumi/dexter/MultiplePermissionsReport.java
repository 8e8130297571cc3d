// Stand-in for Dexter: the outcome of a permission check.
package com.karumi.dexter;

import java.util.ArrayList;
import java.util.List;

public final class MultiplePermissionsReport {
    final List<String> denied = new ArrayList<>();
    final List<String> permanentlyDenied = new ArrayList<>();

    public boolean areAllPermissionsGranted() {
        return denied.isEmpty();
    }

    public boolean isAnyPermissionPermanentlyDenied() {
        return !permanentlyDenied.isEmpty();
    }
}
