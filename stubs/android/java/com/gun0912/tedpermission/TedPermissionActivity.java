/*
 * Stand-in for TedPermission 2.x (the 2.x library is not served by any registry here): the
 * transparent activity that asks Android for the permissions and reports the answer to the
 * check's PermissionListener. See TedPermission for its manifest entry.
 */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.List;

public class TedPermissionActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_CHECK_ID = "check_id";
    private static final int REQUEST_CODE = 10;

    // Listeners of the checks in progress, by check id (a listener can't travel in an intent).
    private static final SparseArray<PermissionListener> listeners = new SparseArray<>();
    private static int nextCheckId = 1;

    private String[] permissions;
    private int checkId;

    static void start(Context context, String[] permissions, PermissionListener listener) {
        int id;
        synchronized (listeners) {
            id = nextCheckId++;
            listeners.put(id, listener);
        }
        Intent intent = new Intent(context, TedPermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_CHECK_ID, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        checkId = getIntent().getIntExtra(EXTRA_CHECK_ID, 0);
        if (permissions == null || permissions.length == 0) {
            report();
            return;
        }
        // After a recreation the system still answers the request made the first time.
        if (savedInstanceState == null) {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requested, grantResults);
        if (requestCode == REQUEST_CODE) {
            report();
        }
    }

    @Override
    public void onBackPressed() {
        // The system dialog normally takes Back; if this activity gets it, the check ends with
        // whatever is granted by now.
        report();
    }

    /** Finishes and tells the listener what is granted now (once). */
    private void report() {
        PermissionListener listener;
        synchronized (listeners) {
            listener = listeners.get(checkId);
            listeners.remove(checkId);
        }
        finish();
        overridePendingTransition(0, 0);
        if (listener == null) {
            return;
        }
        List<String> denied = TedPermission.deniedPermissions(this,
                permissions == null ? new String[0] : permissions);
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied);
        }
    }
}
