/*
 * Drives the main screen and the screens it leads to (launcher, profile, settings, no-internet) in
 * Robolectric, against a local backend that is started fresh for each test with a candidate signed
 * in. Each test builds an activity, clicks views, and then polls with await. That helper also
 * moves the main looper clock, so delayed posts run while a view, dialog, toast or server record
 * reaches the expected state. Results are read from the application shadow's queue of started
 * activities, the latest dialog or toast, what SessionManager has stored, and the records and call
 * log the server keeps.
 */
package ai.examroom.auth.ActivityMain;

import static ai.examroom.auth.TestSupport.allowCameraMicrophoneAndNotificationAccess;
import static ai.examroom.auth.TestSupport.expireSessionToken;
import static ai.examroom.auth.TestSupport.signIn;
import static ai.examroom.auth.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.examroom.auth.ActivityExamList.dialog.ApplicationUpdateDialog;
import ai.examroom.auth.ActivityExamList.dialog.LottieErrorDialog;
import ai.examroom.auth.ActivityExamList.dialog.SystemCheckDialog;
import ai.examroom.auth.ActivityExamList.dialog.TermsAndConditionsDialog;
import ai.examroom.auth.ActivityExamList.model.AppConfig;
import ai.examroom.auth.ActivityLogin.LoginActivity;
import ai.examroom.auth.ActivityProfile.ProfileActivity;
import ai.examroom.auth.ActivitySettings.SettingActivity;
import ai.examroom.auth.ActivitySplash.SplashActivity;
import ai.examroom.auth.ActivityNoInternet.NoInternetActivity;
import ai.examroom.auth.ActivityScan360.Scan360Activity;
import ai.examroom.auth.ActivityTest.TestActivity;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract;
import ai.examroom.auth.R;
import ai.examroom.auth.TestSupport;
import ai.examroom.auth.UtilityApplication.Common.ErrorDialog;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.SessionManager;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import examserver.BackendServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The main screen's jobs for a signed-in candidate, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MainFlowTest {

    /**
     * The account that setUp signs in before every test; the profile tests read and change its
     * server record through server.candidate(EMAIL).
     */
    private static final String EMAIL = "alex.morgan@example.com";
    /** Has registered identity, so the exam list lets her start an exam. */
    private static final String VERIFIED = "priya.shah@example.com";

    /**
     * Started in setUp and stopped in tearDown; tests read its call log and candidate records to
     * check what the app sent.
     */
    private BackendServer server;
    /**
     * The Robolectric application; it is the context for SessionManager, the system services and
     * the started-activity queue.
     */
    private Application app;

    @Before
    public void setUp() throws InterruptedException {
        server = startServer();
        app = RuntimeEnvironment.getApplication();
        // A device where the candidate has allowed camera, microphone, overlay and notification access.
        allowCameraMicrophoneAndNotificationAccess(app);
        // With this, Settings.canDrawOverlays reports true, which is the overlay part of the
        // device described above.
        ShadowSettings.setCanDrawOverlays(true);
        // FileProvider keeps the first test's data folder in a static cache; a fresh process doesn't.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // Each test begins signed in as EMAIL; tests that need an exam they are allowed to start
        // call signIn again with VERIFIED, which replaces this session.
        signIn(app, EMAIL, "Exam@1234");
    }

    @After
    public void tearDown() {
        // Each test gets its own server, so it is stopped here whether the test passed or not.
        server.stop();
        // NotificationManagerCompat caches the listener setting statically; a fresh process doesn't.
        ReflectionHelpers.setStaticField(NotificationManagerCompat.class, "sEnabledNotificationListeners", null);
        // Set back to an empty set rather than null, paired with clearing the listener setting
        // above.
        ReflectionHelpers.setStaticField(NotificationManagerCompat.class, "sEnabledNotificationListenerPackages",
                new HashSet<String>());
    }

    /** The main screen's delayed posts need the looper clock to move on while waiting. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls done every 20 ms of looper time until it returns true.
        TestSupport.await(Duration.ofMillis(20), done);
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView (or subclass such as
     * EditText) under root, or this throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the following
     * launch; null means nothing more was started.
     */
    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launcherOpensTheMainScreenWhenSignedInAndSignInOtherwise() throws InterruptedException {
        SplashActivity signedIn = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(signedIn::isFinishing);  // after its 2 s delay and the config fetch
        assertEquals(MainActivity.class.getName(), nextStarted());

        // Clears the stored session so the second launcher finds no signed-in candidate and must
        // route to sign-in.
        new SessionManager(app).logout();
        SplashActivity signedOut = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(signedOut::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void launcherWhoseConfigFailsSaysSoAndStays() throws InterruptedException {
        // The toast text expected when the config cannot be used, read from resources so the check
        // does not depend on the device language.
        String tryAgain = app.getString(R.string.try_agian);
        // no config at all, then a page that is not the config
        for (String config : new String[]{"missing.json", "exam/531001"}) {
            ShadowToast.reset();
            // Rewrites the static config URL by replacing its file name, first with a file the
            // server lacks, then with a page that is not a config.
            Constants.GET_BASE_URL = server.configUrl().replace("url1.json", config);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Waits for the failure toast; ShadowToast.reset above makes sure the toast seen here
            // is from this iteration.
            await(() -> tryAgain.equals(ShadowToast.getTextOfLatestToast()));
            // Neither failure may finish the launcher or start another screen.
            assertFalse(splash.isFinishing());
            assertNull(nextStarted());
        }
    }

    @Test
    public void launcherLeftWithinItsDelayOpensNothing() throws InterruptedException {
        // The launcher is paused, stopped and destroyed right after setup, well inside its 2 s
        // delay.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        // Three seconds of looper time carries the clock past the launcher's 2 s delay, so any
        // post it left behind would run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Up to 50 polls of 20 ms of real time give a background answer about a second to arrive;
        // peek leaves the queue intact, so the loop ends early if something does start and the
        // assertion below then fails.
        for (int i = 0; i < 50 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(nextStarted());
    }

    /**
     * Waits until the list is shown, holds exactly 4 exams, and has at least 3 rows laid out,
     * because the tests click rows 0 to 2.
     */
    private RecyclerView examList(MainActivity main) throws InterruptedException {
        RecyclerView list = main.findViewById(R.id.recyclerExamList);
        await(() -> list.isShown() && list.getAdapter() != null && list.getAdapter().getItemCount() == 4
                && list.getChildCount() >= 3);
        return list;
    }

    @Test
    public void examTabListsTheCandidatesExams() throws InterruptedException {
        RecyclerView list = examList(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertEquals("Statistics 101 Final", text(list.getChildAt(0), R.id.examName));
        assertEquals("Organic Chemistry Midterm", text(list.getChildAt(1), R.id.examName));
        // The duration text has no space between "hr" and the minutes, so this exact string pins
        // the formatting.
        assertEquals("1 hr30 mins", text(list.getChildAt(0), R.id.duration));
    }

    @Test
    public void examMoreThanAnHourAwayOnlyShowsTheTimeMessage() throws InterruptedException {
        RecyclerView list = examList(Robolectric.buildActivity(MainActivity.class).setup().get());

        // Row 1 is the Organic Chemistry Midterm, which per this test is more than an hour away.
        list.getChildAt(1).performClick();

        assertEquals(app.getString(R.string.time_check_msg), ShadowToast.getTextOfLatestToast());
        // An empty CandidateExamRecords log proves the click stopped at the message and sent no
        // request.
        assertTrue(server.calls("CandidateExamRecords").isEmpty());
    }

    @Test
    public void tokenTheServerRejectsSignsOutToTheSignInScreen() throws InterruptedException {
        // Makes the stored token one the server turns down, so the first API call of the main
        // screen is rejected.
        expireSessionToken(app);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        await(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted());
        // Being sent to sign-in is not enough; the stored session must also be cleared.
        assertFalse(new SessionManager(app).isLoggedIn());
    }

    @Test
    public void selectedExamPassesTheSystemCheckAndTermsAndOpensTheExamScreen() throws InterruptedException {
        // A device with a front camera, a full battery and a fast connection.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.front", true);
        // A battery at 80% capacity, to pass the battery step of the system check.
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports 20000 kbps down and 10000 kbps up on the active network, for the bandwidth step
        // of the check.
        NetworkCapabilities fast = ShadowNetworkCapabilities.newInstance();
        shadowOf(fast).setLinkDownstreamBandwidthKbps(20000);
        shadowOf(fast).setLinkUpstreamBandwidthKbps(10000);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), fast);
        // Switches to the candidate with registered identity, since only she may start the exam in
        // row 0.
        signIn(app, VERIFIED, "Exam@1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = examList(main);

        list.getChildAt(0).performClick();  // started two minutes ago
        // Waits for the confirmation dialog that the row click opens.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positve).performClick();  // start the exam
        // Four steps of 4 s each means 16 s of looper time in total, so every timed step of the
        // check has run before the terms are awaited.
        for (int step = 1; step <= 4; step++) {  // camera, microphone, battery, bandwidth: 4 s each
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
        // The terms dialog is recognised by its accept button, as other dialogs were the latest
        // before it.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.accept) != null);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(text(terms.getWindow().getDecorView(), R.id.content).contains("recorded by camera"));
        View agree = terms.findViewById(R.id.agree);
        assertFalse(agree.isEnabled());  // until the text has been scrolled to its bottom
        // Runs pending main-looper tasks before scrolling, so the scroll below is what enables
        // agree.
        shadowOf(Looper.getMainLooper()).idle();
        // The terms text sits in a ScrollView as its parent; scrolling to the child's full height
        // reaches the bottom.
        ScrollView scroll = (ScrollView) terms.findViewById(R.id.content).getParent();
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        assertTrue(agree.isEnabled());
        agree.performClick();
        // Accept is clicked after agree has been ticked; the main screen should then finish and
        // open the exam.
        terms.findViewById(R.id.accept).performClick();

        await(main::isFinishing);
        Intent exam = shadowOf(app).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), exam.getComponent().getClassName());
        // The candidate ID and session ID come from the server's record for this exam, showing
        // that both reached the exam screen's intent and the session.
        assertEquals("9511002", exam.getStringExtra("ERSExamCandidateID"));
        assertEquals("session-511002", new SessionManager(app).getTBSessionID());
    }

    @Test
    public void examOpenForTheRoomScanOffersThe360Scan() throws InterruptedException {
        signIn(app, VERIFIED, "Exam@1234");
        RecyclerView list = examList(Robolectric.buildActivity(MainActivity.class).setup().get());

        list.getChildAt(2).performClick();  // Room Check Practice: status 1, authorised
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positve).performClick();

        await(() -> Scan360Activity.class.getName().equals(nextStarted()));
        // The session ID stored for this exam shows that the room-scan path also fetched and kept
        // the exam's session.
        assertEquals("session-531002", new SessionManager(app).getTBSessionID());
    }

    /**
     * True when the window's FLAG_NOT_TOUCHABLE bit is clear, meaning the screen still accepts
     * touches.
     */
    private static boolean touchable(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0;
    }

    @Test
    public void examTabOpenedOfflineStaysTouchable() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted work from startup so the offline check has happened before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(NoInternetActivity.class.getName(), nextStarted());
        // Going offline must not leave the window blocked from touches.
        assertTrue(touchable(main));
    }

    @Test
    public void systemCheckStepDueAfterTheScreenIsLeftIsDropped() throws InterruptedException {
        // Only the front camera is set, enough for the check to pass its first step and schedule
        // the next.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.front", true);
        signIn(app, VERIFIED, "Exam@1234");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        examList(controller.get()).getChildAt(0).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positve).performClick();  // camera check, microphone due in 4 s

        // Leaves the screen while the microphone step is pending; 5 s of looper time then passes
        // the 4 s at which it was due.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // On return the list must load again and the window must still accept touches, so the
        // dropped step left nothing blocked.
        controller.start().resume();

        examList(controller.get());
        assertTrue(touchable(controller.get()));
    }

    @Test
    public void examTabDialogsCloseWhenTheScreenIsRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        // Opens one of each exam-tab dialog with null listeners and its own tag, so each can be
        // looked up after recreation; the cast picks the constructor overload that takes the view.
        new LottieErrorDialog((ExamListFragContract.ExamListFragView) null, 2).show(fragments, "battery");
        new TermsAndConditionsDialog(null, "<p>Terms</p>").show(fragments, "terms");
        new ApplicationUpdateDialog(null, new AppConfig()).show(fragments, "update");
        new SystemCheckDialog(1, null).show(fragments, "check");
        new ErrorDialog(null, 0).show(fragments, "camera");
        // Idling commits the five show transactions before the screen is recreated.
        shadowOf(Looper.getMainLooper()).idle();

        // Recreation destroys and rebuilds the activity; a fresh fragment manager is fetched
        // below, since the old one belongs to the destroyed instance.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        fragments = controller.get().getSupportFragmentManager();
        assertEquals(null, fragments.findFragmentByTag("battery"));
        assertEquals(null, fragments.findFragmentByTag("terms"));
        assertEquals(null, fragments.findFragmentByTag("update"));
        assertEquals(null, fragments.findFragmentByTag("check"));
        assertEquals(null, fragments.findFragmentByTag("camera"));
    }

    @Test
    public void roomScanTabFindsAnExamByIdAndOpensTheScanForIt() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the room-scan tab, then waits for its search icon and for its progress bar to be
        // hidden.
        main.findViewById(R.id.tv_roomscan).performClick();
        await(() -> main.findViewById(R.id.iv_search_exam) != null && main.findViewById(R.id.progressbar) != null
                && main.findViewById(R.id.progressbar).getVisibility() == View.GONE);

        main.findViewById(R.id.iv_search_exam).performClick();
        Dialog wrong = ShadowDialog.getLatestDialog();
        ((EditText) wrong.findViewById(R.id.et_examid)).setText("999999");  // no such exam
        wrong.findViewById(R.id.tv_positve).performClick();
        // The bad id must only raise a toast; the candidate stays signed in and the screen stays
        // open.
        await(() -> "Invalid exam id".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new SessionManager(app).isLoggedIn());
        assertFalse(main.isFinishing());

        main.findViewById(R.id.iv_search_exam).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.et_examid)).setText("531001");
        search.findViewById(R.id.tv_positve).performClick();
        // Waits for a dialog other than the search one, which means the exam was found and its
        // confirmation is showing.
        await(() -> ShadowDialog.getLatestDialog() != search && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positve).performClick();  // continue to the scan

        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(Scan360Activity.class.getName(), scan.getComponent().getClassName());
        // The FROM extra tells the scan screen it came from the room-scan tab.
        assertEquals("ROOM_SCAN", scan.getStringExtra("FROM"));
        // The looked-up exam is stored in the session, where the scan screen can read it.
        assertEquals("531001", new SessionManager(app).getExamDetails().getExamDetails().getExamID());
    }

    @Test
    public void roomScanTabFetchesTheExamOnceCameraAndMicrophoneAreAllowedAtItsPrompt() throws InterruptedException {
        // With both denied, submitting an exam id must first ask for them.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_roomscan).performClick();
        await(() -> main.findViewById(R.id.iv_search_exam) != null && main.findViewById(R.id.progressbar) != null
                && main.findViewById(R.id.progressbar).getVisibility() == View.GONE);

        main.findViewById(R.id.iv_search_exam).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.et_examid)).setText("531001");
        search.findViewById(R.id.tv_positve).performClick();
        // Robolectric records the request but gives no answer, so the test grants both itself and
        // delivers the result to the activity by hand.
        ShadowActivity.PermissionsRequest prompt = shadowOf(main).getLastRequestedPermission();
        shadowOf(app).grantPermissions(prompt.requestedPermissions);  // the candidate allows both
        main.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // The exam is fetched only after both are granted; the next dialog showing and the stored
        // exam ID prove it.
        await(() -> ShadowDialog.getLatestDialog() != search && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("531001", new SessionManager(app).getExamDetails().getExamDetails().getExamID());
    }

    @Test
    public void lostNetworkShowsTheNoInternetScreenUntilItReturns() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saves the current online network info so it can be restored to bring the device back
        // online.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Drops the launches from setup, so the next started activity can only be the one caused
        // by going offline.
        shadowOf(app).clearNextStartedActivities();

        shadowOf(cm).setActiveNetworkInfo(null);
        // The connectivity broadcast is what the screens react to; without it, changing the shadow
        // alone would not be noticed.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NoInternetActivity.class.getName(), nextStarted());

        NoInternetActivity offline = Robolectric.buildActivity(NoInternetActivity.class).setup().get();
        shadowOf(cm).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The no-internet screen must close itself once a network is active again.
        assertTrue(offline.isFinishing());
    }

    /**
     * Opens the profile screen and waits until the stored first name has been loaded into its
     * field and loading has ended.
     */
    private ProfileActivity profile() throws InterruptedException {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        await(() -> text(profile.getWindow().getDecorView(), R.id.et_fname).equals("Alex")
                && profile.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        return profile;
    }

    @Test
    public void editedNameAndPhoneAreSavedOnTheServer() throws InterruptedException {
        ProfileActivity profile = profile();

        // The same button is clicked twice: first it makes the fields editable, then, after the
        // edits, it saves them.
        profile.findViewById(R.id.iv_ad_edit_save).performClick();
        ((EditText) profile.findViewById(R.id.et_fname)).setText("Alexandra");
        ((EditText) profile.findViewById(R.id.et_phonenumber)).setText("5550199");
        profile.findViewById(R.id.iv_ad_edit_save).performClick();

        await(() -> "Alexandra".equals(server.candidate(EMAIL).get("FirstName")));
        assertEquals("5550199", server.candidate(EMAIL).get("MobileNo"));
        // After saving, the name field is no longer editable.
        assertFalse(profile.findViewById(R.id.et_fname).isEnabled());
    }

    /** Camera from the picture options, the camera's photo back, then the cropper's done. */
    private void takePhoto(ProfileActivity profile, int button) {
        // The button opens the picture options dialog, whose camera choice starts an image-capture
        // intent.
        profile.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        Intent camera = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Returns a 120 by 160 bitmap in the "data" extra, the small preview a camera app can hand
        // back.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888)));
        profile.findViewById(R.id.tv_crop_done).performClick();
    }

    /**
     * The next button stays disabled until the current step has what it needs, so clicking before
     * that would do nothing.
     */
    private void next(ProfileActivity profile) throws InterruptedException {
        await(() -> profile.findViewById(R.id.btn_next).isEnabled());
        profile.findViewById(R.id.btn_next).performClick();
    }

    @Test
    public void newProfilePictureIsSavedOnTheServer() throws InterruptedException {
        ProfileActivity profile = profile();

        takePhoto(profile, R.id.iv_profile_pic_edit);

        // The server record's picture path shows the upload reached the server.
        await(() -> server.candidate(EMAIL).get("ProfilePic").contains("/pic/1001.png"));
    }

    @Test
    public void cameraPhotoReturnedOnlyInItsOutputIsSavedOnTheServer() throws InterruptedException {
        ProfileActivity profile = profile();
        profile.findViewById(R.id.iv_profile_pic_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        Intent camera = shadowOf(profile).getNextStartedActivity();
        // Encodes a 120 by 160 bitmap as PNG and registers the bytes for the camera's EXTRA_OUTPUT
        // URI, so reading that URI returns the photo.
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
        shadowOf(app.getContentResolver()).registerInputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new ByteArrayInputStream(photo.toByteArray()));

        // A camera that writes the photo to the given output gives back no "data" preview.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The cropper must work from the photo in the output, as the result carries no "data"
        // extra.
        profile.findViewById(R.id.tv_crop_done).performClick();

        await(() -> server.candidate(EMAIL).get("ProfilePic").contains("/pic/1001.png"));
    }

    /**
     * Waits for a quote longer than 20 characters that differs from previous (null matches any
     * first quote) with loading done, then types it one character at a time. Before each character
     * the looper moves on 90 + (i*37)%80 ms; that gives 90, 127, 164, 121 ms for i = 0 to 3, so
     * the gaps vary from 90 to 169 ms. The typed text is returned so the caller can compare
     * quotes.
     */
    private String typeQuote(ProfileActivity profile, String previous) throws InterruptedException {
        TextView quote = profile.findViewById(R.id.tv_dna_txt);
        await(() -> quote.isShown() && quote.length() > 20 && !quote.getText().toString().equals(previous)
                && profile.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        String target = quote.getText().toString();
        EditText field = profile.findViewById(R.id.et_dna_type);
        for (int i = 0; i < target.length(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(90 + (i * 37) % 80));
            field.append(target.substring(i, i + 1));
        }
        next(profile);
        return target;
    }

    @Test
    public void identityRegistrationMarksTheCandidateVerified() throws InterruptedException {
        ProfileActivity profile = profile();
        View card = profile.findViewById(R.id.cv_candidate_verification);
        assertEquals(View.VISIBLE, card.getVisibility());

        card.performClick();
        takePhoto(profile, R.id.fl_camera_open);  // photo ID
        next(profile);
        takePhoto(profile, R.id.fl_camera_open);  // face
        next(profile);
        // Two quotes are typed, and the second must be a new quote rather than the first one shown
        // again.
        String first = typeQuote(profile, null);
        typeQuote(profile, first);

        await(() -> "true".equals(server.candidate(EMAIL).get("IdentityRegistered")));
        // The stored pattern begins with the first quote's length and a comma, tying the pattern
        // to the text that was typed.
        assertTrue(server.candidate(EMAIL).get("Pattern1").startsWith(first.length() + ","));
        // Once registered, the verification card is hidden from the profile.
        await(() -> card.getVisibility() == View.GONE);
    }

    @Test
    public void choosingALanguageRestartsTheMainScreenWithItsTabLabels() throws InterruptedException {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((Spinner) settings.findViewById(R.id.spinner_language)).setSelection(2);  // French
        // Picking a language makes the settings screen finish and restart the main screen.
        await(settings::isFinishing);

        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, so no screen in the old language stays behind it.
        assertNotEquals(0, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Builds the main screen from the restart intent, so its labels come from the newly chosen
        // language.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("EXAMEN", text(main.getWindow().getDecorView(), R.id.tv_exam));
        assertEquals("PROFIL", text(main.getWindow().getDecorView(), R.id.tv_profile));
    }

    @Test
    public void logoutFromTheProfileTabReturnsToSignIn() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_profile).performClick();
        // Waits until the profile tab shows the candidate's full name, which means the profile has
        // loaded.
        await(() -> main.findViewById(R.id.tv_username) != null
                && text(main.getWindow().getDecorView(), R.id.tv_username).equals("Alex Morgan"));

        main.findViewById(R.id.tv_logout).performClick();
        // Confirms the logout dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positve).performClick();

        assertFalse(new SessionManager(app).isLoggedIn());
        // Other screens may have been started before sign-in, so intents are drained until
        // LoginActivity is found or the queue runs out.
        Intent next;
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertTrue(next != null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void profileTabAnsweredWithAnErrorStatusStopsLoading() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        examList(main);
        // Switched on only after the exam list has loaded, so only the profile request gets the
        // error status.
        TestSupport.answerApiCallsWithAnError(server);

        main.findViewById(R.id.tv_profile).performClick();

        // The tab must stop loading: its progress bar hidden and the window touchable again
        // despite the error.
        await(() -> main.findViewById(R.id.tv_username) != null
                && main.findViewById(R.id.progressbar).getVisibility() == View.GONE
                && (main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0);
    }

    @Test
    public void profileTabLeftBeforeItsAnswerStillKeepsTheProfile() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        examList(main);

        main.findViewById(R.id.tv_profile).performClick();
        // Running pending transactions attaches the profile fragment at once, which sends its
        // request.
        main.getSupportFragmentManager().executePendingTransactions();  // asks for the profile
        main.findViewById(R.id.tv_exam).performClick();
        // Switching back to the exam tab removes the profile fragment before the server has
        // answered.
        main.getSupportFragmentManager().executePendingTransactions();  // gone before the answer

        // The answer is still stored in the session even though the fragment that asked for it is
        // gone.
        await(() -> new SessionManager(app).getCandidateDetails() != null);
        assertEquals("Alex", new SessionManager(app).getCandidateDetails().getRecordsSuccess().getFirstName());
        assertFalse(main.isFinishing());
    }
}
