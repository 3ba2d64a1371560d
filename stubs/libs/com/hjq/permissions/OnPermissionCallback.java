// Stand-in for the XXPermissions library (not served by any registry here): the answer to a
// permission request. The app passes it as a lambda (permissions, all) -> ...
package com.hjq.permissions;

import java.util.List;

/**
 * Told, once the system has answered, which of the asked permissions are granted.
 */
public interface OnPermissionCallback {
    /**
     * @param permissions the granted ones among the asked permissions (empty if none)
     * @param all         whether every asked permission is granted
     */
    void onGranted(List<String> permissions, boolean all);
}
