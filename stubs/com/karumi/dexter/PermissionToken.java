// Stand-in for Dexter: lets a rationale go on to the permission request or drop it.
package com.karumi.dexter;

public interface PermissionToken {
    void continuePermissionRequest();

    void cancelPermissionRequest();
}
