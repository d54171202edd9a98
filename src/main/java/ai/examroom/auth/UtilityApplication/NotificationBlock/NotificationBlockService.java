package ai.examroom.auth.UtilityApplication.NotificationBlock;

import ai.examroom.auth.UtilityApplication.Constants;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.Arrays;
import java.util.List;

/**
 * The app's notification listener. While NotificationController has blocking on, it cancels every
 * notification posted, except those of the authenticator and mail apps in
 * Constants.PACKAGE_NAME_NOTIFICATION.
 */
public class NotificationBlockService extends NotificationListenerService {

    private static final List<String> ALLOWED_PACKAGES = Arrays.asList(
            Constants.PACKAGE_NAME_NOTIFICATION.MICROSOFT_AUTHENTICATOR,
            Constants.PACKAGE_NAME_NOTIFICATION.GOOGLE_AUTHENTICATOR,
            Constants.PACKAGE_NAME_NOTIFICATION.GMAIL_PACKAGE);

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (NotificationController.isBlocking && !ALLOWED_PACKAGES.contains(sbn.getPackageName())) {
            cancelNotification(sbn.getKey());
        }
    }
}
