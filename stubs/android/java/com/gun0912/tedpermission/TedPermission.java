/*
 * Stand-in for TedPermission 2.x (the 2.x library is not served by any registry here; 3.x has
 * another API), with the calls the app makes:
 *
 *     TedPermission.with(context).setPermissionListener(listener).setPermissions(...).check();
 *
 * check() asks Android for the permissions that are not granted yet, through the transparent
 * TedPermissionActivity, and tells the listener granted or denied (with the denied ones). When all
 * are granted already, the listener hears so at once. The activity has to be in the manifest:
 *
 *     <activity android:name="com.gun0912.tedpermission.TedPermissionActivity"
 *         android:theme="@android:style/Theme.Translucent.NoTitleBar"
 *         android:configChanges="orientation|screenSize|keyboardHidden" android:exported="false" />
 */
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class TedPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** The permissions of this list that are not granted. */
    static List<String> deniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static class Builder {
        private final Context context;
        private PermissionListener listener;
        private String[] permissions;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void check() {
            if (listener == null) {
                throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
            }
            if (permissions == null || permissions.length == 0) {
                throw new IllegalArgumentException("You must setPermissions() on TedPermission");
            }
            List<String> denied = deniedPermissions(context, permissions);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || denied.isEmpty()) {
                listener.onPermissionGranted();
                return;
            }
            TedPermissionActivity.start(context, denied.toArray(new String[0]), listener);
        }
    }
}
