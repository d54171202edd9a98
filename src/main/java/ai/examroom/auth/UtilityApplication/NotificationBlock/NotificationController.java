package ai.examroom.auth.UtilityApplication.NotificationBlock;

import ai.examroom.auth.UtilityApplication.DialogHelper;

import android.app.Activity;

import androidx.core.app.NotificationManagerCompat;

/**
 * Turns notification blocking on and off for NotificationBlockService, and checks that the user
 * has given the app notification-listener access, which the blocking needs.
 */
public class NotificationController {

    /**
     * Read by NotificationBlockService. Static, so it holds for the whole process.
     */
    static volatile boolean isBlocking = false;

    private final Activity activity;

    public NotificationController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Whether the app has notification-listener access. Without it, the notification-access prompt
     * is shown, whose Continue button leads the registered callback to the settings screen.
     */
    public boolean getPermissionCheck() {
        boolean granted = NotificationManagerCompat.getEnabledListenerPackages(activity)
                .contains(activity.getPackageName());
        if (!granted) {
            DialogHelper.customAlertDialogNotifBlocker(activity);
        }
        return granted;
    }

    public void startNotificationBlock() {
        isBlocking = true;
    }

    public void stopNotificationBlock() {
        isBlocking = false;
    }
}
