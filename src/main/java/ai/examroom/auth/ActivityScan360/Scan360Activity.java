/*
 * Runs a proctored 360-degree room scan. It opens an OpenTok session from the keys held in
 * SessionManager, publishes the camera and microphone through a CustomVideoCapturer once
 * connected, and then checks the exam status through the presenter every minute. Session errors,
 * reconnections and drops go to the presenter's CheckTokBoxStatus, which tears the session down
 * and rebuilds it. A session signal, a failed status check or a confirmed exit dialog sets
 * isExamEnded and isExamDone and finishes the screen; any other back press only opens the exit
 * dialog. Home presses relaunch the activity, notifications are blocked between onResume and
 * onStop, and battery events send a red-flag signal and show a blocking dialog.
 */
package ai.examroom.auth.ActivityScan360;

import ai.examroom.auth.ActivityBase.BaseActivity;
import ai.examroom.auth.ActivityExamList.dialog.LottieErrorDialog;
import ai.examroom.auth.ActivityScan360.Api.VerifyExamStatusInteractorImpl;
import ai.examroom.auth.ApplicationClass;
import ai.examroom.auth.R;
import ai.examroom.auth.ScreenShare.CustomVideoCapturer;
import ai.examroom.auth.UtilityApplication.BatteryCheck.BatteryCheck;
import ai.examroom.auth.UtilityApplication.BatteryCheck.PowerConnectionReceiver;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.DialogHelper;
import ai.examroom.auth.UtilityApplication.HomeKeyFetch.HomeKeyWatcher;
import ai.examroom.auth.UtilityApplication.InternetCheck.ConnectivityChangeReceiver;
import ai.examroom.auth.UtilityApplication.NotificationBlock.NotificationController;
import ai.examroom.auth.UtilityApplication.SessionManager;
import ai.examroom.auth.UtilityApplication.Utility;
import ai.examroom.auth.databinding.Exam360ActivityBinding;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.opentok.android.BaseVideoRenderer;
import com.opentok.android.Connection;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the presenter's view and as the listener for the OpenTok session, publisher, signals
 * and reconnection, for permission results, and for the connectivity and battery receivers, so all
 * of these callbacks read and write the same fields.
 */
public class Scan360Activity extends BaseActivity implements Scan360ActivityContract.Scan360Activityview,
        Session.SessionListener, EasyPermissions.PermissionCallbacks,
        PublisherKit.PublisherListener,
        Session.SignalListener, ConnectivityChangeReceiver.ConnectivityReceiverListener,
        Session.ReconnectionListener, PowerConnectionReceiver.BatteryReceiverListener {
    private static final String TAG = "Scan360Activity";
    private final String LOG_PERMISSION = "Permission";
    private static final int RC_SETTINGS_SCREEN_PERM = 123;
    private static final int RC_VIDEO_APP_PERM = 124;
    private Exam360ActivityBinding binding;
    private Session tokbox_session;
    private Publisher candidate;
    /**
     * True from onConnected until disconnectSession or onDisconnected clears it. initializeSession
     * and the reconnect path in onNetworkConnectionChanged use it to tell whether a new session is
     * needed.
     */
    private boolean sessionConnected;
    private SessionManager sessionManager;
    private Menu menu;
    /**
     * Static and public, so it outlives this instance; it is set together with torch_status.
     */
    public static boolean isFlashAvailable;
    private Scan360ActivityPresenter presenter;
    private NotificationController notificationController;
    /**
     * Set just before a deliberate exit. onBackPressed finishes only when this is true and clears
     * it at once; otherwise it shows the exit dialog.
     */
    private boolean isExamEnded = false;
    private boolean torch_status = false, rear_status = false;
    private long lastHomeEventTime = 0;
    private HomeKeyWatcher mHomeWatcher;
    PowerConnectionReceiver powerConnectionReceiver;
    /**
     * Marks the exam as over, so onPause shows no home-button toast and verifyExamSuccess stops
     * scheduling checks. onResume sets it back to false.
     */
    private boolean isExamDone = false;
    private LottieErrorDialog battery_error_dialog;
    private CustomVideoCapturer customVideoCapturer;
    private String from_act = "";
    /**
     * True only between onResume and onPause. While it is false, initializeSession does nothing
     * and status polling is not rescheduled.
     */
    private boolean activity_check = false;
    /**
     * Wanted microphone state, false at start, so the publisher built in onConnected sends no
     * audio until the mic item is tapped.
     */
    private boolean check_microphone_status = false;
    /**
     * Static, so the last session event survives into a relaunched instance. onResume passes it to
     * CheckTokBoxStatus, which rebuilds the session if it holds onError, onReconnected or
     * onDisconnected.
     */
    public static String SESSION_STATUS = "SESSION_STATUS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        binding = Exam360ActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Runs after setContentView, because it may write the toolbar title through the binding.
        getBundleData();
        sessionManager = new SessionManager(getApplicationContext());
        requestPermissions();
        presenter = new Scan360ActivityPresenter(getApplicationContext(), new VerifyExamStatusInteractorImpl(), this);
        powerConnectionReceiver = new PowerConnectionReceiver();
        notificationController = new NotificationController(this);
        // The spinner stays up until onConnected hides it.
        onSetProgressBarVisibility(true);
        homeKeyObserver();
        homeKeyCheck();
        // Registers the callback that the exit dialog runs once the user confirms leaving.
        dialogHelperListener();
    }

    private void getBundleData() {
        // The title changes only when the FROM extra is present and not empty; otherwise the
        // layout's own title stays.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString(Constants.FROM) != null) {
            from_act = getIntent().getExtras().getString(Constants.FROM);
            if (!from_act.matches("")) {
                binding.toolbarTitle.setText(getResources().getString(R.string.roomscan));
            }
        }
    }

    private void dialogHelperListener() {
        new DialogHelper().setDialogExitExam360CallbackHelper(new DialogHelper.DialogExitExam360CallBackHelper() {
            @Override
            public void exitExam360() {
                // isExamEnded is set before onBackPressed so that the call finishes instead of
                // reopening this dialog; isExamDone keeps onPause from showing the home-button
                // toast.
                isExamEnded = true;
                isExamDone = true;
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.exam360_menu, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SwitchIntDef
        switch (item.getItemId()) {
            case R.id.switch_cam:
                if (candidate != null) {
                    candidate.swapCamera();
                    // The camera id is read after the swap. Id 0 shows the flash item at index 0
                    // and id 1 hides it. Swapping onto id 2 triggers a second swap at once and
                    // leaves the flash item visible, so the cycle passes over that camera.
                    int cameraID = candidate.getCameraId();
                    Log.d(TAG, "onOptionsItemSelected: " + cameraID);
                    switch (cameraID) {
                        case 0:
                            menu.getItem(0).setVisible(true);
                            break;
                        case 1:
                            menu.getItem(0).setVisible(false);
                            break;
                        case 2:
                            menu.getItem(0).setVisible(true);
                            candidate.swapCamera();
                            break;
                    }
                }
                // On devices without a camera flash, the item is hidden whatever the camera id is.
                if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                    menu.getItem(0).setVisible(false);
                }
                break;
            case R.id.mic:
                if (candidate != null) {
                    // Flips the stored state and gives item index 2 a matching icon, then the
                    // publisher's audio follows the new value. For example, the first tap goes
                    // from false to true, shows icon_microphone and turns audio on.
                    if (check_microphone_status) {
                        check_microphone_status = false;
                        menu.getItem(2).setIcon(getResources().getDrawable(R.drawable.icon_microphone_off));
                    } else {
                        check_microphone_status = true;
                        menu.getItem(2).setIcon(getResources().getDrawable(R.drawable.icon_microphone));
                    }
                    Log.d(TAG, "onOptionsItemSelected: " + check_microphone_status);
                    candidate.setPublishAudio(check_microphone_status);
                }
                break;
            // customVideoCapturer exists only after onConnected. Before that the tap only sets the
            // static isFlashAvailable, which the capturer reads when it opens the camera; after it,
            // the capturer is paused and resumed right after isFlashAvailable changes.
            case R.id.flash:
                if (!torch_status) {
                    torch_status = true;
                    isFlashAvailable = true;
                    menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_flash_off));
                } else {
                    torch_status = false;
                    isFlashAvailable = false;
                    menu.getItem(0).setIcon(getDrawable(R.drawable.ic_flash));
                }
                if (customVideoCapturer != null) {
                    customVideoCapturer.onPause();
                    customVideoCapturer.onResume();
                }
                break;
            // Any other item, including the up arrow, goes through onBackPressed and so opens the
            // exit dialog unless the exam has ended.
            default:
                onBackPressed();
        }
        return true;
    }

    @Override
    public void onConnected(Session session) {
        SESSION_STATUS = "onConnected";
        // The publisher can only be built after the session connects; its capturer runs at low
        // resolution and 7 frames per second.
        customVideoCapturer = new CustomVideoCapturer(this, Publisher.CameraCaptureResolution.LOW,
                Publisher.CameraCaptureFrameRate.FPS_7);
        candidate = new Publisher.Builder(getApplicationContext())
                .audioTrack(true)
                .videoTrack(true)
                .capturer(customVideoCapturer)
                .name("ExamRoom360")
                .build();
        candidate.setPublisherListener(this);
        candidate.getRenderer().setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE,
                BaseVideoRenderer.STYLE_VIDEO_FILL);
        candidate.setPublisherVideoType(PublisherKit.PublisherKitVideoType.PublisherKitVideoTypeCamera);
        // Audio follows the mic state chosen so far, which is off unless the mic item was tapped
        // before connecting.
        candidate.setPublishAudio(check_microphone_status);
        candidate.setPublishVideo(true);
        tokbox_session.publish(candidate);
        sessionConnected = true;
        // The publisher's view is the only child added to content; disconnectSession removes it
        // again.
        binding.content.addView(candidate.getView());
        onSetProgressBarVisibility(false);
        // The signal listener is attached only here, so end-of-exam messages are handled only on a
        // connected session.
        tokbox_session.setSignalListener(this);
        // Starts the first status check; each success schedules the next one through
        // verifyExamSuccess.
        presenter.startVerification(this);
    }

    @Override
    public void onSignalReceived(Session session, String type, String data, Connection connection) {
        Log.d(TAG, "onSignalReceived: session : " + session + " type : " + type + " data : " + data);
        // Every message that ends the exam does the same thing: it flags the exam as ended and
        // done, then calls onBackPressed, which then finishes without the exit dialog.
        switch (type) {
            case "canNotif":
                switch (data) {
                    case "candidateComplete":
                    case "candidateCancel":
                    case "SyncTime":
                        isExamEnded = true;
                        isExamDone = true;
                        onBackPressed();
                    break;
                    default:
                        // canNotif payloads that are not an exact match still end the exam when
                        // they contain candidateComplete or candidateCancel, for example a longer
                        // text with either word inside. SyncTime ends it only on an exact match.
                        if (data.contains("candidateComplete") || data.contains("candidateCancel")) {
                            isExamEnded = true;
                            isExamDone = true;
                            onBackPressed();
                        }
                }
            break;
            case "procNotif":
                // Other procNotif and obNotif values, and other signal types, are only logged.
                switch (data) {
                case "procCancel":
                case "procReschedule":
                case "procComplete":
                    isExamEnded = true;
                    isExamDone = true;
                    onBackPressed();
                break;
            }
        break;
            case "obNotif":
            if (data.equals("obaCancel")) {
                isExamEnded = true;
                isExamDone = true;
                onBackPressed();
            }
        break;
    }

    }

    @Override
    public void onDisconnected(Session session) {
        // A session already let go by disconnectSession reports its end too; that is not a drop.
        if (session != tokbox_session) return;
        SESSION_STATUS = "onDisconnected";
        sessionConnected = false;
        // Passes onDisconnected, so the presenter releases this session and builds a new one.
        presenter.CheckTokBoxStatus(SESSION_STATUS);
    }

    @Override
    public void onStreamReceived(Session session, Stream stream) {
        Log.d(TAG, "onStreamReceived: New stream " + stream.getStreamId() + " in session " + session.getSessionId());
        Log.d(TAG, "name of stream " + stream.getName());
        // Only recorded; a received stream does not start a rebuild.
        SESSION_STATUS = "onStreamReceived";
    }

    @Override
    public void onStreamDropped(Session session, Stream stream) {
        Log.d(TAG, "onStreamDropped: " + stream.getStreamId());
        SESSION_STATUS = "onStreamDestroyed";
        // onStreamDestroyed is not one of the statuses the presenter acts on, so this call only
        // logs it.
        presenter.CheckTokBoxStatus(SESSION_STATUS);
    }

    @Override
    public void onError(Session session, OpentokError opentokError) {
        Log.d(TAG, "onError: " + opentokError.getMessage());
        SESSION_STATUS = "onError";
        // onError makes the presenter disconnect and rebuild the session.
        presenter.CheckTokBoxStatus(SESSION_STATUS);
    }

    /**
     * Builds the session at once when all three permissions are held, or else asks for them with
     * RC_VIDEO_APP_PERM. The annotation lets EasyPermissions run this method again once all of
     * them are granted.
     */
    @AfterPermissionGranted(RC_VIDEO_APP_PERM)
    private void requestPermissions() {
        String[] perms = {Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            initializeSession();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_video_app), RC_VIDEO_APP_PERM, perms);
        }
    }

    @Override
    public void initializeSession() {
        // Needs the screen in front and no existing or connected session. Repeated calls from
        // onResume, onNetworkConnectionChanged and the presenter therefore build at most one
        // session, and disconnectSession must run first to replace it.
        if (activity_check) {
            Log.d(TAG, "initializeSession: 1");
            if (tokbox_session == null && !sessionConnected) {
                onSetProgressBarVisibility(true);
                tokbox_session = new Session.Builder(getApplicationContext(),
                        sessionManager.getTBApiKey(),
                        sessionManager.getTBSessionID()).build();
                tokbox_session.setSessionListener(this);
                tokbox_session.setReconnectionListener(this);
                // Connecting is asynchronous: onConnected or onError follows later.
                tokbox_session.connect(sessionManager.getTBToken());
                Log.d(TAG, "initializeSession: 3");
            } else {
                Log.d(TAG, "initializeSession: 2");
            }
        }
    }

    @Override
    public void verifyExamSuccess() {
        if (!isExamDone && activity_check) {
            // Polls the exam status every 60 s (1000 * 60 ms) while the exam runs and the screen
            // is in front. Once isExamDone is set or onPause clears activity_check, the chain ends
            // at the next answer.
            new Handler().postDelayed(() -> presenter.startVerification(Scan360Activity.this), 1000 * 60);
        }
    }

    @Override
    public void verifyExamFail() {
        // A failed check ends the exam. The flags are set before onBackPressed so that it finishes
        // rather than asking.
        isExamEnded = true;
        isExamDone = true;
        onBackPressed();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Nothing to do here; the granted path runs through the annotated requestPermissions.
        Log.d(LOG_PERMISSION, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d(LOG_PERMISSION, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Only a permanent denial sends the user to the app settings screen, with
        // RC_SETTINGS_SCREEN_PERM. A plain denial leaves the session unbuilt until a later
        // onResume finds the permissions held.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.title_settings_dialog))
                    .setRationale(getString(R.string.rationale_ask_again))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.cancel))
                    .setRequestCode(RC_SETTINGS_SCREEN_PERM)
                    .build()
                    .show();
        }
    }

    @Override
    public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
        // Publisher events only record the status; none of them calls the presenter.
        SESSION_STATUS = "onStreamCreated";
    }

    @Override
    public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
        SESSION_STATUS = "onStreamDestroyed";
    }

    @Override
    public void onError(PublisherKit publisherKit, OpentokError opentokError) {
        SESSION_STATUS = "onError";
    }

    // Method to clean and destroy tokbox's connection
    @Override
    public void disconnectSession() {
        // The publisher is unpublished and destroyed only while its session still exists, and its
        // view is removed first. The session is then disconnected and nulled so initializeSession
        // can build a new one. A second call, with both fields already null, only clears
        // sessionConnected.
        if (candidate != null && tokbox_session != null) {
            binding.content.removeAllViews();
            tokbox_session.unpublish(candidate);
            candidate.destroy();
            candidate = null;
        }
        if (tokbox_session != null) {
            tokbox_session.disconnect();
            tokbox_session = null;
        }
        sessionConnected = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared first, so a pending status check stops rescheduling and initializeSession does
        // nothing while the screen is in the background.
        activity_check = false;
        Log.d(TAG, "onPause: exam done : " + isExamDone);
        // Leaving the screen before the exam is done shows the home-button warning.
        if (!isExamDone) {
            Utility.showToast(this, getResources().getString(R.string.home_button_error));
        }
        if (tokbox_session != null) {
            tokbox_session.onPause();
        }
        // Only a finishing activity releases the session here; otherwise the session is paused and
        // kept.
        if (isFinishing()) {
            disconnectSession();
        }
        // Matches the register call in onResume, so the receiver is registered only while the
        // screen is in front.
        BatteryCheck.unregisterBatteryCheck(Scan360Activity.this, powerConnectionReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity_check = true;
        // Each return to the screen counts as an exam in progress again, so a later pause shows
        // the warning again.
        isExamDone = false;
        ApplicationClass.getInstance().setConnectivityListener(this);
        if (tokbox_session != null) {
            tokbox_session.onResume();
        }
        // Clears a home-key flag that checkHomeEvent left before the relaunch.
        homeKeyCheck();
        powerConnectionReceiver.setBatteryReceiverListener(this);
        notificationController.startNotificationBlock();
        BatteryCheck.registerBatteryCheck(Scan360Activity.this, powerConnectionReceiver);
        presenter.CheckTokBoxStatus(SESSION_STATUS);
        // The session opens here, once resumed with the permissions held (the onCreate call is too early).
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) initializeSession();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the notification block that onResume started.
        notificationController.stopNotificationBlock();
    }

    @Override
    public void onBackPressed() {
        // Only a flagged exit finishes, and the flag is cleared at once. Otherwise the exit dialog
        // opens, and its confirm callback sets the flag and comes back here.
        if (isExamEnded) {
            isExamEnded = false;
            overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
            finish();
            if (activity_check) {
                finish();
            }
        } else {
            DialogHelper.customAlertDialogExitExam360(this);
        }
    }

    /**
     * Method to clear the stored home key flag
     */
    private void clearHomeKey() {
        sessionManager.setHomeKey(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the session in case onPause did not, and stops the home-key watcher started in
        // onCreate.
        disconnectSession();
        mHomeWatcher.stopWatch();
    }

    @Override
    public void onSetProgressBarVisibility(boolean state) {
        if (state) {
            binding.progressbar.setVisibility(View.VISIBLE);
        } else {
            binding.progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * method to look if the listener is notified about home_button event
     */
    private void homeKeyObserver() {
        // The watcher is started here and stopped only in onDestroy, so it stays active while the
        // activity is paused.
        mHomeWatcher = new HomeKeyWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {

            @Override
            public void onHomePressed() {
                checkHomeEvent();
            }

            @Override
            public void onHomeLongPressed() {
                checkHomeEvent();
            }
        });
        mHomeWatcher.startWatch();
    }

    /**
     * Method to handle and restart the exam if user is trying to exit the app by home button
     */
    private void checkHomeEvent() {
        // lastHomeEventTime holds the time of the previous home event and is updated after each
        // one. When it is earlier than now, the home flag is stored and the activity is relaunched.
        if (lastHomeEventTime < System.currentTimeMillis()) {
            sessionManager.setHomeKey(true);
            reStart();
        } else {
            sessionManager.setHomeKey(false);
        }
        lastHomeEventTime = System.currentTimeMillis();
    }

    /**
     * Method to reset the home key flag if it was set
     */
    private void homeKeyCheck() {
        // Any exception from reading the flag is printed and ignored, so onCreate and onResume
        // carry on.
        try {
            if (sessionManager.getHomeKey()) {
                clearHomeKey();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only a loss of focus is handled, and it is only logged.
        if (!hasFocus) {
            ExpandNotificationBar(hasFocus);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        Log.d(TAG, "onNetworkConnectionChanged: " + isConnected + " sessionConnected : " + sessionConnected);
        if (isConnected) {
            // Re-attaches the reconnection listener to an existing session when the network
            // returns.
            if (tokbox_session != null) {
                tokbox_session.setReconnectionListener(this);
            }
            // With no connected session, the old one and its publisher are released and nulled so
            // initializeSession passes its null check and builds a new one.
            if (!sessionConnected) {
                disconnectSession();
                initializeSession();
            }
        } else {
            // Losing the network marks the exam done, which stops status polling and the
            // home-button toast, and then hands off to Utility.noInternet.
            isExamDone = true;
            Utility.noInternet(this);
        }
    }

    @Override

    public void onReconnecting(Session session) {
        Log.d(TAG, "onReconnecting: " + session);
        // Only recorded; the presenter is called once the outcome is known.
        SESSION_STATUS = "onReconnecting";
    }

    @Override
    public void onReconnected(Session session) {
        Log.d(TAG, "onReconnected: " + session.getSessionId());
        SESSION_STATUS = "onReconnected";
        // A reconnect is treated like an error: the presenter drops the session and rebuilds it
        // rather than keeping it.
        presenter.CheckTokBoxStatus(SESSION_STATUS);
    }

    private void reStart() {
        Intent intent = new Intent(getApplicationContext(), Scan360Activity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed to start from the application context.
        // FLAG_ACTIVITY_SINGLE_TOP reuses the instance if it is already on top of its task instead
        // of creating another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getApplicationContext().startActivity(intent);
    }

    @Override
    public void batteryPercentage(float percentage) {
        // Acts only while a session exists, because the report goes out as a canNotif signal. Any
        // dialog already showing is dismissed before a new one is made, so at most one is
        // referenced.
        if (tokbox_session != null) {
            tokbox_session.sendSignal("canNotif", presenter.TBSignalForBattery(percentage));
            if (battery_error_dialog != null) {
                dismissBatteryError();
            }
            battery_error_dialog = new LottieErrorDialog(null, 2);
            battery_error_dialog.show(getSupportFragmentManager(), getString(R.string.Error));
            // Not cancelable, so the dialog stays up until dismissBatteryError runs.
            battery_error_dialog.setCancelable(false);
        }
    }

    /**
     * Method to dismiss and destroy battery error loader
     */
    @Override
    public void dismissBatteryError() {
        // Nulls the reference so the next battery event starts fresh and a second call does
        // nothing.
        if (battery_error_dialog != null) {
            battery_error_dialog.dismiss();
            battery_error_dialog = null;
        }

    }

    /**
     * Method called when the window loses focus; only logs the event
     */
    private void ExpandNotificationBar(boolean focus) {
        Log.i("ExpandNotificationBar", "onWindowFocusChanged()");
    }

}
