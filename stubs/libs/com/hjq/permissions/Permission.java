// Stand-in for the XXPermissions library (not served by any registry here): names of the
// permissions the app asks for. Only the constants the app uses.
package com.hjq.permissions;

import android.Manifest;

/**
 * Permission names for {@link XXPermissions#permission}.
 */
public final class Permission {

    private Permission() {
    }

    public static final String CAMERA = Manifest.permission.CAMERA;

    /** Permissions asked for together. */
    public static final class Group {

        private Group() {
        }

        /** Reading and writing the shared external storage. */
        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
