/*
 * Exercises the app-wide helpers under Robolectric on a bare Activity, driving each one the way a
 * screen would. The helpers covered are runtime permissions, the notification-blocking service and
 * its controller, battery and connectivity broadcasts, the speed check, the exam dialogs and
 * home-key watching. Listeners record each callback as a string in the events list, and each test
 * compares that list with the expected calls in order. Broadcasts go through broadcast(), which
 * drains the main looper so that receivers have run before the next step.
 */
package ai.examroom.auth.UtilityApplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.examroom.auth.ApplicationClass;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.BatteryCheck.BatteryCheck;
import ai.examroom.auth.UtilityApplication.BatteryCheck.PowerConnectionReceiver;
import ai.examroom.auth.UtilityApplication.HomeKeyFetch.HomeKeyWatcher;
import ai.examroom.auth.UtilityApplication.InternetCheck.ConnectivityChangeReceiver;
import ai.examroom.auth.UtilityApplication.NotificationBlock.NotificationBlockService;
import ai.examroom.auth.UtilityApplication.NotificationBlock.NotificationController;
import ai.examroom.auth.UtilityApplication.RuntimePermission.AppPermissionsRunTime;
import ai.examroom.auth.UtilityApplication.RuntimePermission.AppPermissionsRunTime.MyPermissionConstants;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the screens rest on, through the app-wide classes as the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class AppWideClassesTest {

    /**
     * A fresh plain Activity is built in setUp for each test and serves as context, broadcast
     * sender and dialog host.
     */
    private Activity activity;
    /**
     * This is the callback log for the listeners a test installs; JUnit makes a new instance per
     * test method, so it starts empty each time.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Idling the main looper after sending delivers the intent to registered receivers now, so the
     * assertions see their callbacks rather than running before delivery.
     */
    private void broadcast(Intent intent) {
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Camera is granted and audio is not, so the check is expected to answer false and request
     * only RECORD_AUDIO under the given request code.
     */
    @Test
    public void missingPermissionIsRequestedAndAnsweredFalse() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ArrayList<MyPermissionConstants> list = new ArrayList<>(Arrays.asList(
                MyPermissionConstants.PERMISSION_CAMERA, MyPermissionConstants.PERMISSION_RECORD_AUDIO));

        assertFalse(AppPermissionsRunTime.checkPermission(activity, list, Constants.REQUEST_CODE_PERMISSION_MULTIPLE));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        assertEquals(Constants.REQUEST_CODE_PERMISSION_MULTIPLE, request.requestCode);

        // Once audio is granted as well, the same list is expected to check true.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(AppPermissionsRunTime.checkPermission(activity, list, Constants.REQUEST_CODE_PERMISSION_MULTIPLE));
    }

    /**
     * Blocking covers ids 1 and 2: the chat notification is expected to be cancelled and the
     * authenticator one, from an allowed package, kept; id 3 arrives after stopping and stays,
     * leaving the two survivors in posting order.
     */
    @Test
    public void notificationsAreCancelledOnlyWhileBlockingAndNotFromAllowedApps() {
        NotificationBlockService service = Robolectric.setupService(NotificationBlockService.class);
        NotificationController controller = new NotificationController(activity);

        controller.startNotificationBlock();
        post(service, "com.example.chat", 1);
        post(service, Constants.PACKAGE_NAME_NOTIFICATION.GOOGLE_AUTHENTICATOR, 2);
        controller.stopNotificationBlock();
        post(service, "com.example.chat", 3);

        List<String> left = new ArrayList<>();
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            left.add(sbn.getPackageName() + "#" + sbn.getId());
        }
        assertEquals(Arrays.asList(Constants.PACKAGE_NAME_NOTIFICATION.GOOGLE_AUTHENTICATOR + "#2", "com.example.chat#3"), left);
    }

    /**
     * Adds the notification to the shadow's active list, then hands that same
     * StatusBarNotification, found by its key, to onNotificationPosted, so the service reacts as
     * if the system had posted it.
     */
    private static void post(NotificationBlockService service, String pkg, int id) {
        String key = shadowOf(service).addActiveNotification(pkg, id, new Notification());
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            if (sbn.getKey().equals(key)) {
                service.onNotificationPosted(sbn);
            }
        }
    }

    @Test
    public void permissionCheckPromptsUntilListenerAccessIsGiven() {
        // NotificationManagerCompat caches the last value it read; an empty one resets that cache.
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners", "");
        // With no listener enabled, getPermissionCheck is expected to answer false and show a
        // dialog that prompts for access.
        assertFalse(new NotificationController(activity).getPermissionCheck());
        assertNotNull(ShadowDialog.getLatestDialog());

        // Enabling this app's service component, flattened to the form the setting holds, makes a
        // new controller answer true.
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(activity, NotificationBlockService.class).flattenToString());
        assertTrue(new NotificationController(activity).getPermissionCheck());
    }

    /**
     * The expected log is exactly one low report and one dismiss: 20 of 100 while discharging
     * reports 0.2, charging at 20 dismisses, 80 while discharging reports nothing, and 10 after
     * unregistering is never heard.
     */
    @Test
    public void batteryLowReportsFractionAndChargingDismisses() {
        PowerConnectionReceiver receiver = new PowerConnectionReceiver();
        receiver.setBatteryReceiverListener(new PowerConnectionReceiver.BatteryReceiverListener() {
            @Override
            public void batteryPercentage(float percentage) {
                events.add("low " + percentage);
            }

            @Override
            public void dismissBatteryError() {
                events.add("dismiss");
            }
        });
        BatteryCheck.registerBatteryCheck(activity, receiver);
        broadcast(battery(20, BatteryManager.BATTERY_STATUS_DISCHARGING));
        broadcast(battery(20, BatteryManager.BATTERY_STATUS_CHARGING));
        broadcast(battery(80, BatteryManager.BATTERY_STATUS_DISCHARGING));
        BatteryCheck.unregisterBatteryCheck(activity, receiver);
        broadcast(battery(10, BatteryManager.BATTERY_STATUS_DISCHARGING));

        assertEquals(Arrays.asList("low 0.2", "dismiss"), events);
    }

    /**
     * Level and scale give the fraction the listener reports; for example, level 20 on scale 100
     * gives 0.2.
     */
    private static Intent battery(int level, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status);
    }

    /**
     * The listener is set through the application singleton, yet it is expected to hear the
     * connectivity broadcast: false with no active network, true once a connected Wi-Fi network is
     * active.
     */
    @Test
    public void connectivityChangeReachesTheListenerSetThroughApplicationClass() {
        ApplicationClass.getInstance().setConnectivityListener(isConnected -> events.add("connected " + isConnected));
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(cm).setActiveNetworkInfo(null);
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        assertEquals(Arrays.asList("connected false", "connected true"), events);
        // Resets the receiver's static listener after the test; this line is not reached if an
        // assertion above fails.
        ConnectivityChangeReceiver.connectivityReceiverListener = null;
    }

    /**
     * With the default network marked inactive, checkInternetSpeed is expected to treat the
     * connection as too slow.
     */
    @Test
    public void speedCheckWithoutAnActiveNetworkCountsAsSlow() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setDefaultNetworkActive(false);

        assertFalse(SystemRequirement.checkInternetSpeed(activity));
    }

    /**
     * Statuses 0, 1 and 2 each show the dialog and click its positive view; the expected log maps
     * 0 to startExamList, 1 to cancelOB and 2 to cancelExam, one callback each.
     */
    @Test
    public void testExamDialogsYesReachesOnlyTheCallbackOfItsStatus() {
        new DialogHelper().setDialogTestExamCallBackHelper(new DialogHelper.DialogTestExamCallBackHelper() {
            @Override
            public void cancelOB() {
                events.add("cancelOB");
            }

            @Override
            public void cancelExam() {
                events.add("cancelExam");
            }

            @Override
            public void startExamList() {
                events.add("startExamList");
            }
        });
        for (int status = 0; status <= 2; status++) {
            DialogHelper.customAlertDialogTestExam(activity, "Cancel?", "Yes", "No", status);
            // getLatestDialog returns the dialog shown in this round, so each click lands on its
            // own dialog.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_positve).performClick();
        }

        assertEquals(Arrays.asList("startExamList", "cancelOB", "cancelExam"), events);
    }

    /**
     * A homekey reason is expected to reach onHomePressed and recentapps to reach
     * onHomeLongPressed; after stopWatch, a further homekey must not be heard.
     */
    @Test
    public void homeAndRecentKeysReachTheWatcherUntilStopped() {
        HomeKeyWatcher watcher = new HomeKeyWatcher(activity);
        watcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                events.add("home");
            }

            @Override
            public void onHomeLongPressed() {
                events.add("recent");
            }
        });
        watcher.startWatch();
        broadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        broadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        watcher.stopWatch();
        broadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));

        assertEquals(Arrays.asList("home", "recent"), events);
    }
}
