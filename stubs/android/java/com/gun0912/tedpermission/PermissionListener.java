/*
 * Stand-in for TedPermission 2.x (the 2.x library is not served by any registry here; 3.x has
 * another API): the callback of a permission check. See TedPermission.
 */
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {

    /** Every permission asked for is granted. */
    void onPermissionGranted();

    /** At least one permission was refused; these are the ones not granted. */
    void onPermissionDenied(List<String> deniedPermissions);
}
