/*
 * Drives Scan360Activity under Robolectric. roomScanIntent walks the main screen's room-scan tab
 * up to the intent it would start, and start() connects a watching peer session before building
 * the activity, then waits until the peer sees the "ExamRoom360" stream. The tests then check the
 * title, the CandidateVerifyExamStatus polls the server records, signals from the peer, the back
 * and home keys, a low-battery broadcast and the camera and flash menu. Polling tests move the
 * paused main looper's clock with idleFor and use settle() to let answers already in flight arrive
 * without advancing it. tearDown ends the activity, disconnects the peer and stops the server.
 */
package ai.examroom.auth.ActivityScan360;

import static ai.examroom.auth.TestSupport.allowCameraMicrophoneAndNotificationAccess;
import static ai.examroom.auth.TestSupport.answerApiCallsWithAnError;
import static ai.examroom.auth.TestSupport.await;
import static ai.examroom.auth.TestSupport.connectWatchingSession;
import static ai.examroom.auth.TestSupport.signIn;
import static ai.examroom.auth.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.examroom.auth.ActivityMain.MainActivity;
import ai.examroom.auth.Fragments.FragmentRoomScan.RoomScanFragment;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.SessionManager;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.opentok.android.Session;

import examserver.BackendServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The 360 / room-scan screen, opened from the room-scan tab against the backend replacement and
 * the video stand-in; a second stand-in session with the same session id watches and signals.
 */
@RunWith(RobolectricTestRunner.class)
public class Scan360ActivityTest {

    /**
     * The peer joins the session named "session-" plus this id, and each status poll is expected
     * to carry this id as ExamID.
     */
    private static final String EXAM = "531001"; // "Room Check Practice" of candidate 1001, started 10 min ago

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private Session peer;
    /**
     * Stream names the peer has seen; start() and the flash test wait here for "ExamRoom360".
     */
    private final List<String> peerStreams = new ArrayList<>();
    /**
     * Signals the peer received, in "type|data" form; the battery test looks for an entry that
     * starts with "canNotif|".
     */
    private final List<String> peerSignals = new ArrayList<>();
    /**
     * Kept so tearDown can end the activity's lifecycle; it stays null when a test fails before
     * building one.
     */
    private ActivityController<Scan360Activity> controller;

    @Before
    public void setUp() throws InterruptedException {
        server = startServer();
        allowCameraMicrophoneAndNotificationAccess(app);
        signIn(app, "alex.morgan@example.com", "Exam@1234");
    }

    @After
    public void tearDown() {
        // The null guards cover tests that failed before the activity or the peer existed.
        if (controller != null) controller.pause().stop().destroy();
        if (peer != null) peer.disconnect();
        server.stop();
    }

    private Scan360Activity openFromRoomScanTab() throws InterruptedException {
        return start(roomScanIntent());
    }

    /** Room-scan tab, tap on the exam, Continue on the room-scan prompt: the intent it starts. */
    private Intent roomScanIntent() throws InterruptedException {
        // Idling the main looper after the tab click lets the fragment transaction run before the
        // fragments are searched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_roomscan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RoomScanFragment) list = f.getView().findViewById(R.id.recyclerExamList);
        }
        // Copied into an effectively final local because the lambda below can only capture such a
        // variable.
        RecyclerView rooms = list;
        await(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() > 0);
        // Measuring and laying out inside a 1000 by 4000 box makes the RecyclerView bind rows;
        // findViewHolderForAdapterPosition only returns holders for rows that are laid out.
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder row = null;
        // Scans rows from position 0 until one whose examName text is the practice exam; the tap
        // goes to that row's content view.
        for (int i = 0; row == null; i++) {
            RecyclerView.ViewHolder h = rooms.findViewHolderForAdapterPosition(i);
            if (((TextView) h.itemView.findViewById(R.id.examName)).getText().toString().equals("Room Check Practice")) row = h;
        }
        row.itemView.findViewById(R.id.content).performClick();
        // The prompt is only shown after the tap is handled, so the test waits for it; tv_positve
        // is its Continue button.
        await(() -> prompt(R.string.proceed_examroom) != null);
        prompt(R.string.proceed_examroom).findViewById(R.id.tv_positve).performClick();
        // The intent is taken from main's queue of started activities rather than launched, so
        // tests can change it before calling start().
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("ROOM_SCAN", intent.getStringExtra("FROM"));
        return intent;
    }

    /** Starts the screen with a second session watching, once it publishes. */
    private Scan360Activity start(Intent intent) throws InterruptedException {
        // The peer connects before the activity is built, so it is already in the session when the
        // screen publishes and its stream list catches "ExamRoom360".
        peer = connectWatchingSession(app, "session-" + EXAM, "peer-token", peerStreams, peerSignals);
        controller = Robolectric.buildActivity(Scan360Activity.class, intent).setup();
        await(() -> peerStreams.contains("ExamRoom360"));
        return controller.get();
    }

    /** The shown dialog whose message is the given string, or null. */
    private Dialog prompt(int message) {
        // Only the latest dialog is checked, so a dialog still showing beneath it is not found.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        TextView tv = d.findViewById(R.id.tvMsg);
        // Returns null when the dialog has no tvMsg view or its text differs from the requested
        // string.
        return tv != null && tv.getText().toString().equals(app.getString(message)) ? d : null;
    }

    @Test
    public void roomScanTabOpensTheScreenWhichPublishesAndPollsTheExamStatus() throws InterruptedException {
        Scan360Activity activity = openFromRoomScanTab();

        assertEquals(app.getString(R.string.roomscan), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // The first poll runs when the screen starts and sends Flag "1".
        await(() -> server.calls("CandidateVerifyExamStatus").size() == 1);
        assertEquals(EXAM, server.calls("CandidateVerifyExamStatus").get(0).get("ExamID"));
        assertEquals("1", server.calls("CandidateVerifyExamStatus").get(0).get("Flag"));
        // Open exam: the next poll comes 60 s later and the screen stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The second poll only comes after the clock has moved the full 60 s.
        await(() -> server.calls("CandidateVerifyExamStatus").size() == 2);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void procCompleteSignalFromASecondSessionFinishesTheScreen() throws InterruptedException {
        Scan360Activity activity = openFromRoomScanTab();

        // The signal type is procNotif and its data is procComplete; no server call is involved.
        peer.sendSignal("procNotif", "procComplete");

        await(activity::isFinishing);
    }

    @Test
    public void examClosedOnTheServerEndsTheScreenAtTheNextPoll() throws InterruptedException {
        Scan360Activity activity = openFromRoomScanTab();
        await(() -> server.calls("CandidateVerifyExamStatus").size() == 1);

        server.setExamStatus(EXAM, BackendServer.COMPLETED);
        // The status changes after the first poll, and 59 s later the screen is still open, which
        // shows the closed state is only noticed by the 60-s poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(activity.isFinishing());
        // The last second reaches the 60-s mark, and the poll that fires there sees COMPLETED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        await(activity::isFinishing);
        // The toast shows the server's message for a closed exam.
        assertEquals("Exam is closed (completed)", ShadowToast.getTextOfLatestToast());
    }

    /** Lets answers already on their way arrive, with the looper's clock standing still. */
    private static void settle() throws InterruptedException {
        // Ten rounds of idle() plus a 20 ms sleep, about 200 ms in all, let answers from other
        // threads post their callbacks and have them run. idle() only runs tasks that are due now,
        // so no 60-s timer fires.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aFailedStatusRequestIsRetriedAMinuteLater() throws InterruptedException {
        // The intent is gathered first, while BASE_URL still points at the live server that the
        // room-scan list needs.
        Intent intent = roomScanIntent();
        // This server is stopped as soon as it starts, so pointing BASE_URL at its apiUrl makes
        // the first poll fail to connect.
        BackendServer down = BackendServer.start(0);
        down.stop();
        Constants.BASE_URL = down.apiUrl();
        Scan360Activity activity = start(intent);
        settle();
        // The failed poll never reached the live server.
        assertTrue(server.calls("CandidateVerifyExamStatus").isEmpty());

        Constants.BASE_URL = server.apiUrl();
        settle();
        assertTrue(server.calls("CandidateVerifyExamStatus").isEmpty());
        // Advancing the clock 60 s fires the retry, which now reaches the live server and is its
        // first recorded call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

        await(() -> server.calls("CandidateVerifyExamStatus").size() == 1);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anErrorAnswerToTheStatusRequestIsRetriedAMinuteLater() throws InterruptedException {
        Scan360Activity activity = openFromRoomScanTab();
        await(() -> server.calls("CandidateVerifyExamStatus").size() == 1);
        settle();

        // After a first successful poll, the poll due at 60 s meets an error answer.
        answerApiCallsWithAnError(server);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        settle();
        // Points the app back at the live server before the next retry.
        Constants.BASE_URL = server.apiUrl();

        // Waits up to 60 s of real time for the second recorded status call; the screen is still
        // open afterwards, so an error answer does not close it.
        await(Duration.ofSeconds(60), () -> server.calls("CandidateVerifyExamStatus").size() == 2);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backOpensTheExitDialogWhoseExitFinishesTheScreen() throws InterruptedException {
        Scan360Activity activity = openFromRoomScanTab();

        // Back does not finish the screen directly; it opens the exit_message dialog, and its
        // positive button finishes the screen.
        activity.onBackPressed();

        assertFalse(activity.isFinishing());
        Dialog exit = prompt(R.string.exit_message);
        assertNotNull(exit);
        exit.findViewById(R.id.tv_positve).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lowBatterySendsItsSignalAndShowsTheBatteryDialog() throws InterruptedException {
        Scan360Activity activity = openFromRoomScanTab();

        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 25)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));

        await(() -> peerSignals.stream().anyMatch(s -> s.startsWith("canNotif|") && s.contains("Exam360 battery : 25.0 %")));
        // The battery dialog is a fragment tagged with the Error string.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(app.getString(R.string.Error)));
    }

    @Test
    public void scan360SwitchesToTheBackCameraWhoseFlashMenuTurnsTheTorchOnAndOff() throws InterruptedException {
        // Camera 0 faces back and camera 1 faces front, so the opened camera id shows which side
        // is in use.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        // Supported flash modes are set to off and torch, so the flash menu has a torch mode to
        // switch to.
        Camera.Parameters camera = Camera.open(0).getParameters(); // Robolectric keeps one Parameters per camera id
        ((ShadowCamera.ShadowParameters) Shadow.extract(camera)).setSupportedFlashModes("off", "torch");
        Intent intent = roomScanIntent();
        intent.removeExtra("FROM");  // as the exam list opens the 360 scan
        Scan360Activity activity = start(intent);
        assertEquals(app.getString(R.string.scan360), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // Without FROM, the title is scan360 and the front camera, id 1, is opened first.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        shadowOf(activity).clickMenuItem(R.id.switch_cam);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        shadowOf(activity).clickMenuItem(R.id.flash);
        assertEquals("torch", camera.getFlashMode());
        shadowOf(activity).clickMenuItem(R.id.flash);
        assertEquals("off", camera.getFlashMode());
        shadowOf(activity).clickMenuItem(R.id.switch_cam);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void flashTappedBeforeTheSessionConnectsLightsTheTorchOnceItDoes() throws InterruptedException {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.Parameters camera = Camera.open(0).getParameters();
        ((ShadowCamera.ShadowParameters) Shadow.extract(camera)).setSupportedFlashModes("off", "torch");
        Intent intent = roomScanIntent();
        intent.removeExtra("FROM");
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA); // no session until the camera is allowed
        controller = Robolectric.buildActivity(Scan360Activity.class, intent).setup();

        shadowOf(controller.get()).clickMenuItem(R.id.flash);
        peer = connectWatchingSession(app, "session-" + EXAM, "peer-token", peerStreams, peerSignals);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Pausing and resuming takes the screen through onResume again with camera access granted,
        // so it connects and publishes.
        controller.pause().resume();

        await(() -> peerStreams.contains("ExamRoom360"));
        assertEquals("torch", camera.getFlashMode());
        // A static field; setting it back to false keeps this test's value out of later tests run
        // with the same class.
        Scan360Activity.isFlashAvailable = false;
    }

    @Test
    public void homeKeyBringsTheScreenBack() throws InterruptedException {
        openFromRoomScanTab();

        // The system broadcast that closes dialogs, with reason "homekey", which is what a
        // home-key press sends.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent restart;
        // Drains started activities until one targets Scan360Activity; if none does, the loop ends
        // on null and the assert below fails.
        do {
            restart = shadowOf(app).getNextStartedActivity();
        } while (restart != null && !restart.getComponent().getClassName().equals(Scan360Activity.class.getName()));
        assertNotNull(restart);
        // The home-key press is also saved in SessionManager.
        assertTrue(new SessionManager(app).getHomeKey());
    }
}
