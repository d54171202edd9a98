/*
 * Robolectric tests that use LoginActivity as a user would. They type into views by id, click and
 * then run the main looper's pending tasks, and poll with await for replies from the BackendServer
 * started before each test. They cover sign-in, registration, the passcode and password reset
 * flow, and room-scan links opened through SplashActivity. They also cover the QR scanner, which
 * is fed generated frames through readFrame. State passes between screens through SessionManager
 * and static Constants fields, so tests read a fresh SessionManager to check what a flow stored.
 */
package ai.examroom.auth.ActivityLogin;

import static ai.examroom.auth.TestSupport.await;
import static ai.examroom.auth.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.examroom.auth.ActivityMain.MainActivity;
import ai.examroom.auth.ActivityScan360.Scan360Activity;
import ai.examroom.auth.ActivitySplash.SplashActivity;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.SessionManager;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import examserver.BackendServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The sign-in screen used as a user would, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The candidate the backend replacement signs in; signInToken and the sign-in tests use it.
     */
    private static final String EMAIL = "alex.morgan@example.com", PASSWORD = "Exam@1234";

    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private LoginActivity activity;

    @Before
    public void setUp() {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the screen and waits for the config the presenter fetches (sign-in matches clients against it). */
    private void open() throws InterruptedException {
        // The screen fetches its config when created; waiting for the stored base URL keeps later
        // sign-ins from racing that fetch.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> new SessionManager(context).getBaseUrl() != null);
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Running the looper's pending tasks lets click handlers that post work finish before the
        // test checks the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void signIn(String email, String password) throws InterruptedException {
        type(R.id.email, email);
        type(R.id.password, password);
        click(R.id.tv_submit);
        // Polls with peek so the started intent stays queued for the getNextStartedActivity check
        // below.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows the sign-in screen closed itself after opening the main one.
        assertTrue(activity.isFinishing());
    }

    private static AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void signInWithTheRightPasswordOpensTheMainScreen() throws InterruptedException {
        open();
        signIn(EMAIL, PASSWORD);
        assertTrue(new SessionManager(context).isLoggedIn());
    }

    @Test
    public void closedSignInScreenStopsItsLocationUpdates() throws InterruptedException {
        // With location permission granted the screen registers one location listener, which must
        // be gone after destroy.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        await(() -> new SessionManager(context).getBaseUrl() != null);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners().size());

        screen.pause().stop().destroy();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void signInScreenWhoseConfigFailsSaysSo() throws InterruptedException {
        // The toast text both failing configs must produce.
        String tryAgain = context.getString(R.string.try_agian);
        // no config at all, then a page that is not the config
        for (String config : new String[]{"missing.json", "exam/531001"}) {
            // Cleared each round so the await sees this round's toast, not the previous one.
            ShadowToast.reset();
            // Points the config fetch at another path on the same server by replacing the file
            // name in the normal config URL.
            Constants.GET_BASE_URL = server.configUrl().replace("url1.json", config);
            Robolectric.buildActivity(LoginActivity.class).setup();
            await(() -> tryAgain.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws InterruptedException {
        open();
        type(R.id.email, EMAIL);
        type(R.id.password, "wrong");
        click(R.id.tv_submit);
        await(() -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()));
        // No screen is opened after a refused password.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyEmailShowsTheFieldError() throws InterruptedException {
        open();
        type(R.id.password, PASSWORD);
        click(R.id.tv_submit);
        TextInputLayout tilEmail = activity.findViewById(R.id.til_email);
        assertEquals(activity.getString(R.string.email_error), String.valueOf(tilEmail.getError()));
        // The field error stops the request before it is sent, so the server records no sign-in
        // call.
        assertEquals(0, server.calls("CandidateSignIn").size());
    }

    @Test
    public void newCandidateRegistersAndIsSignedIn() throws InterruptedException {
        open();
        // The bottom toolbar title switches the form to registration, showing the extra name
        // fields.
        click(R.id.bottom_toolbar_title);
        assertTrue(shown(R.id.til_first_name));
        type(R.id.first_name, "Sam");
        type(R.id.last_name, "Lee");
        type(R.id.organization, "ORG1");
        type(R.id.email, "sam.lee@example.com");
        type(R.id.phone, "5550199");
        type(R.id.password, "Secret#1");
        type(R.id.re_type_password, "Secret#1");
        click(R.id.tv_submit);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The organization typed into the form reaches the server as ReferenceCode.
        assertEquals("ORG1", server.calls("CandidateRegistration").get(0).get("ReferenceCode"));
        assertEquals("Sam", new SessionManager(context).getLoginDetails().getFirstName());
    }

    @Test
    public void forgottenPasswordIsResetWithThePasscodeAndTheNewOneSignsIn() throws InterruptedException {
        open();
        // The support link switches to the forgotten-password form, which hides the password field
        // until a passcode is verified.
        click(R.id.tv_support);
        assertFalse(shown(R.id.til_password));
        type(R.id.email, EMAIL);
        click(R.id.tv_submit);
        await(() -> shown(R.id.til_otp));

        // The passcode for this email is taken from the backend replacement.
        type(R.id.otp, server.passcode(EMAIL));
        click(R.id.tv_submit);
        await(() -> shown(R.id.til_retype_password));

        type(R.id.password, "NewPass#9");
        type(R.id.re_type_password, "NewPass#9");
        click(R.id.tv_submit);
        await(() -> activity.getString(R.string.password_reset_success).equals(ShadowToast.getTextOfLatestToast()));
        // After the reset the form returns to the sign-in layout with the scan card visible.
        assertTrue(shown(R.id.cv_scan));

        signIn(EMAIL, "NewPass#9");
    }

    @Test
    public void passcodeForAnUnregisteredEmailShowsTheServerMessage() throws InterruptedException {
        open();
        click(R.id.tv_support);
        type(R.id.email, "nobody@example.com");
        click(R.id.tv_submit);
        await(() -> "This email is not registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(R.id.til_otp));
    }

    @Test
    public void deepLinkReachesTheRoomScanOfItsExam() throws Exception {
        // A token the server issued, so the link passes the server's check.
        String token = signInToken();
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://exam.example/#/roomscan?JToken=" + token + "&candidateId=1001&examId=531001"));
        // The splash screen reads the link; the sign-in screen opened next acts on it.
        Robolectric.buildActivity(SplashActivity.class, link).create();

        open();
        // The link leads the sign-in screen to show an alert; its positive button opens the room
        // scan.
        await(() -> latestAlert() != null && latestAlert().isShowing());
        latestAlert().findViewById(R.id.tv_positve).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Scan360Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("ROOM_SCAN", started.getStringExtra("FROM"));
        // The exam's video session id is stored, and the link's token is cleared from Constants
        // once used.
        assertEquals("session-531001", new SessionManager(context).getTBSessionID());
        assertNull(Constants.JTOKEN_SCAN);
    }

    @Test
    public void deepLinkWithATokenTheServerRefusesSaysSo() throws InterruptedException {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://exam.example/#/roomscan?JToken=expired&candidateId=1001&examId=531001"));
        Robolectric.buildActivity(SplashActivity.class, link).create();

        open();
        // A refused token ends in the waiting_start_exam toast and no alert.
        await(() -> activity.getString(R.string.waiting_start_exam).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(latestAlert());
    }

    @Test
    public void scannedRoomScanLinkStartsTheRoomScan() throws Exception {
        String token = signInToken();
        Dialog scanner = startScanner();
        // The scanned link closes the scanner and asks, in a first alert, whether to proceed.
        showToCamera(scanner, "https://exam.example/#/roomscan?JToken=" + token + "&candidateId=1001&examId=531001");
        assertFalse(scanner.isShowing());
        AlertDialog dialog = latestAlert();
        assertEquals(activity.getString(R.string.proceed_examroom), ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString());
        dialog.findViewById(R.id.tv_positve).performClick();

        // A second alert follows the server round trip; its positive button starts the room scan.
        await(() -> latestAlert() != dialog && latestAlert().isShowing());
        latestAlert().findViewById(R.id.tv_positve).performClick();
        assertEquals(Scan360Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("session-531001", new SessionManager(context).getTBSessionID());
    }

    @Test
    public void scannedTextReachesTheDialogAndIsCopied() throws Exception {
        Dialog scanner = startScanner();
        // A blank frame holds no code, so the scanner stays open and no alert appears.
        activity.readFrame(new byte[240 * 240], 240, 240);
        assertNull(latestAlert());

        showToCamera(scanner, "Seat 14, Hall B");
        TextView message = latestAlert().findViewById(R.id.tvMsg);
        // Plain text, not a room-scan link, is quoted at the end of the alert message.
        assertTrue(message.getText().toString().endsWith("'Seat 14, Hall B'"));
        latestAlert().findViewById(R.id.tv_positve).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The positive button copies the scanned text to the clipboard.
        assertEquals("Seat 14, Hall B", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Taps the scan card with camera and microphone allowed: the scanner opens (the camera gives no frame here). */
    private Dialog startScanner() throws InterruptedException {
        // Both permissions are granted first so tapping the card opens the scanner dialog.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        open();
        click(R.id.cv_scan);
        Dialog scanner = ShadowDialog.getLatestDialog();
        assertNotNull(scanner.findViewById(R.id.qr_code_fl_scanner));
        assertTrue(scanner.isShowing());
        return scanner;
    }

    /**
     * Gives the scanner camera frames showing the text as a QR code, a little nearer each time, until
     * one is read (the decoder misses the odd code in a single frame, as with a real camera).
     */
    private void showToCamera(Dialog scanner, String text) throws Exception {
        // Sizes 240, 280, 320, 360 and 400 give at most five frames; the loop ends early once a
        // read closes the scanner.
        for (int size = 240; size <= 400 && scanner.isShowing(); size += 40) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            // One byte per pixel in row-major order, at index y * size + x; dark modules are 0 and
            // light ones 255.
            byte[] frame = new byte[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    frame[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
                }
            }
            activity.readFrame(frame, size, size);
        }
    }

    /** The JToken a signed-in candidate's web page would put in the link. */
    private String signInToken() throws Exception {
        // Signs in over plain HTTP outside the app, as the web page would.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.apiUrl() + "CandidateSignIn").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new JSONObject().put("LoginUserID", EMAIL).put("LoginPassword", PASSWORD).toString()
                    .getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The Token field of the sign-in reply is the JToken the links carry.
        return new JSONObject(body).getString("Token");
    }
}
