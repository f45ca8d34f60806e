/*
 * Requests runtime permissions through one shared instance that keeps the latest callback and
 * settings-page choice between chekPermissions and onRequestPermissionsResult. chekPermissions
 * answers at once when nothing is missing; otherwise it requests only the missing permissions with
 * code 100. The activity must pass its own onRequestPermissionsResult on, which then reports a
 * pass or a denial.
 */
package com.common_lib.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions. The activity hands its onRequestPermissionsResult on to
 * {@link #onRequestPermissionsResult}, which answers the waiting {@link IPermissionsResult}.
 */
public class PermissionsUtils {
    private static final int REQUEST_CODE = 100;
    /**
     * Created on the first getInstance; because the fields below are shared, a later
     * chekPermissions call replaces the callback an earlier pending request would answer.
     */
    private static PermissionsUtils instance;
    private IPermissionsResult permissionsResult;
    private boolean showSystemSetting;

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons(int requestCode);
    }

    public static PermissionsUtils getInstance() {
        if (instance == null) {
            instance = new PermissionsUtils();
        }
        return instance;
    }

    /**
     * @param showSystemSetting true: a denial opens the settings page itself; false: it goes to
     *                          forbitPermissons.
     */
    public void chekPermissions(Activity context, boolean showSystemSetting, String[] permissions, IPermissionsResult result) {
        this.permissionsResult = result;
        this.showSystemSetting = showSystemSetting;
        // An empty permissions array leaves this list empty and leads straight to passPermissons.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            result.passPermissons();
        } else {
            context.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or ones arriving before any chekPermissions call, are
        // ignored.
        if (requestCode != REQUEST_CODE || permissionsResult == null) {
            return;
        }
        // One denied entry is enough: results [GRANTED, DENIED] open settings or call
        // forbitPermissons once and skip passPermissons; an empty grantResults array counts as all
        // granted.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                if (showSystemSetting) {
                    startOpenSetting(context);
                } else {
                    permissionsResult.forbitPermissons(requestCode);
                }
                return;
            }
        }
        permissionsResult.passPermissons();
    }

    /**
     * Opens this app's page in the system settings, where the user can grant the permission.
     */
    public void startOpenSetting(Activity context) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())));
    }
}
