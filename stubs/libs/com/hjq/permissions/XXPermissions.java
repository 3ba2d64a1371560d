// Stand-in for the XXPermissions library (not served by any registry here): asks the system for
// runtime permissions. Only the members the app calls: setScopedStorage, with, permission, request.
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One request: {@code XXPermissions.with(activity).permission(...).permission(...).request(callback)}.
 * When every asked permission is already granted the callback is told at once; otherwise a
 * fragment without a view is added to the activity, asks the system for all the permissions, and
 * tells the callback the system's answer.
 */
public final class XXPermissions {

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The app declares that it copes with scoped storage. This stand-in asks the system for
     * exactly the permissions named and reads nothing about legacy storage from the manifest, so
     * there is nothing to adapt.
     */
    public static void setScopedStorage(boolean scopedStorage) {
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    /** Adds permissions to ask for (a name, or a group of names). */
    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.requested = permissions.toArray(new String[0]);
        fragment.callback = callback;
        // Not commitNow: the app asks from a fragment's onResume, while the fragment manager is
        // busy.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    /**
     * Asks the system once it is created, reports the answer and removes itself. The system only
     * re-creates it (after the activity was re-created) without a callback: then it just removes
     * itself.
     */
    public static final class PermissionFragment extends Fragment {

        private static final int REQUEST_CODE = 1;

        private String[] requested;
        private OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                remove();
                return;
            }
            requestPermissions(requested, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> granted = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                }
            }
            remove();
            callback.onGranted(granted, granted.containsAll(Arrays.asList(requested)));
        }

        private void remove() {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
