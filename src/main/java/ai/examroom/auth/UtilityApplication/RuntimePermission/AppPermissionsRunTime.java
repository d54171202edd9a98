package ai.examroom.auth.UtilityApplication.RuntimePermission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Runtime permission checks and requests. The answer to a request arrives later in the
 * activity's onRequestPermissionsResult.
 */
public class AppPermissionsRunTime {

    public enum MyPermissionConstants {
        PERMISSION_CAMERA(Manifest.permission.CAMERA),
        PERMISSION_WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        PERMISSION_RECORD_AUDIO(Manifest.permission.RECORD_AUDIO),
        PERMISSION_ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
        PERMISSION_ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION);

        private final String permission;

        MyPermissionConstants(String permission) {
            this.permission = permission;
        }
    }

    /**
     * Runtime permissions exist from Android 6.0 (API 23) on.
     */
    public static boolean checkIfPermissionNeeded() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean checkIfPermissionGrant(String permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests every listed permission not yet granted, and answers true only when all of them
     * already are (then nothing is requested).
     */
    public static boolean checkPermission(Activity activity, ArrayList<MyPermissionConstants> permissions, int requestCode) {
        ArrayList<String> notGranted = new ArrayList<>();
        for (MyPermissionConstants permission : permissions) {
            if (!checkIfPermissionGrant(permission.permission, activity)) {
                notGranted.add(permission.permission);
            }
        }
        if (notGranted.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, notGranted.toArray(new String[0]), requestCode);
        return false;
    }
}
