package ai.examroom.auth.ActivityMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.examroom.auth.ActivityLogin.LoginActivity;
import ai.examroom.auth.ActivityLogin.LoginContract;
import ai.examroom.auth.ActivityLogin.api.LoginInteractorImpl;
import ai.examroom.auth.ActivityLogin.model.Login;
import ai.examroom.auth.ActivityLogin.model.LoginResponse;
import ai.examroom.auth.ActivityProfile.ProfileActivity;
import ai.examroom.auth.ActivitySettings.SettingActivity;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.NotificationBlock.NotificationBlockService;
import ai.examroom.auth.UtilityApplication.SessionManager;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import examserver.BackendServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The main screen's jobs for a signed-in candidate, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MainFlowTest {

    private static final String EMAIL = "alex.morgan@example.com";

    private BackendServer server;
    private Application app;

    @Before
    public void signIn() throws InterruptedException {
        server = BackendServer.start(0);
        Constants.BASE_URL = server.apiUrl();
        app = RuntimeEnvironment.getApplication();
        // A device where the candidate has allowed camera, microphone, overlay and notification access.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationBlockService.class).flattenToString());
        LoginResponse[] login = new LoginResponse[1];
        new LoginInteractorImpl().login(new LoginContract.LoginInteractor.OnFinishedListener() {
            @Override
            public void onLoginFinished(String message, LoginResponse response) {
                login[0] = response;
            }

            @Override
            public void onLoginFailure(String message) {
            }
        }, app, new Login(EMAIL, "Exam@1234"), "");
        await(() -> login[0] != null);
        new SessionManager(app).loginCandidate(login[0]);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private RecyclerView examList(MainActivity main) throws InterruptedException {
        RecyclerView list = main.findViewById(R.id.recyclerExamList);
        await(() -> list.isShown() && list.getChildCount() == 4);
        return list;
    }

    @Test
    public void examTabListsTheCandidatesExams() throws InterruptedException {
        RecyclerView list = examList(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertEquals("Statistics 101 Final", text(list.getChildAt(0), R.id.examName));
        assertEquals("Organic Chemistry Midterm", text(list.getChildAt(1), R.id.examName));
        assertEquals("1 hr30 mins", text(list.getChildAt(0), R.id.duration));
    }

    @Test
    public void examMoreThanAnHourAwayOnlyShowsTheTimeMessage() throws InterruptedException {
        RecyclerView list = examList(Robolectric.buildActivity(MainActivity.class).setup().get());

        list.getChildAt(1).performClick();

        assertEquals(app.getString(R.string.time_check_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("CandidateExamRecords").isEmpty());
    }

    private ProfileActivity profile() throws InterruptedException {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        await(() -> text(profile.getWindow().getDecorView(), R.id.et_fname).equals("Alex")
                && profile.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        return profile;
    }

    @Test
    public void editedNameAndPhoneAreSavedOnTheServer() throws InterruptedException {
        ProfileActivity profile = profile();

        profile.findViewById(R.id.iv_ad_edit_save).performClick();
        ((EditText) profile.findViewById(R.id.et_fname)).setText("Alexandra");
        ((EditText) profile.findViewById(R.id.et_phonenumber)).setText("5550199");
        profile.findViewById(R.id.iv_ad_edit_save).performClick();

        await(() -> "Alexandra".equals(server.candidate(EMAIL).get("FirstName")));
        assertEquals("5550199", server.candidate(EMAIL).get("MobileNo"));
        assertFalse(profile.findViewById(R.id.et_fname).isEnabled());
    }

    private void takePhoto(ProfileActivity profile) throws InterruptedException {
        profile.findViewById(R.id.fl_camera_open).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        Intent camera = shadowOf(profile).getNextStartedActivity();
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888)));
        profile.findViewById(R.id.tv_crop_done).performClick();
        await(() -> profile.findViewById(R.id.btn_next).isEnabled());
        profile.findViewById(R.id.btn_next).performClick();
    }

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
        assertTrue(profile.findViewById(R.id.btn_next).isEnabled());
        profile.findViewById(R.id.btn_next).performClick();
        return target;
    }

    @Test
    public void identityRegistrationMarksTheCandidateVerified() throws InterruptedException {
        ProfileActivity profile = profile();
        View card = profile.findViewById(R.id.cv_candidate_verification);
        assertEquals(View.VISIBLE, card.getVisibility());

        card.performClick();
        takePhoto(profile);  // photo ID
        takePhoto(profile);  // face
        String first = typeQuote(profile, null);
        typeQuote(profile, first);

        await(() -> "true".equals(server.candidate(EMAIL).get("IdentityRegistered")));
        assertTrue(server.candidate(EMAIL).get("Pattern1").startsWith(first.length() + ","));
        await(() -> card.getVisibility() == View.GONE);
    }

    @Test
    public void choosingALanguageRestartsTheMainScreenWithItsTabLabels() throws InterruptedException {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((Spinner) settings.findViewById(R.id.spinner_language)).setSelection(2);  // French
        await(settings::isFinishing);

        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertNotEquals(0, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("EXAMEN", text(main.getWindow().getDecorView(), R.id.tv_exam));
        assertEquals("PROFIL", text(main.getWindow().getDecorView(), R.id.tv_profile));
    }

    @Test
    public void logoutFromTheProfileTabReturnsToSignIn() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_profile).performClick();
        await(() -> main.findViewById(R.id.tv_username) != null
                && text(main.getWindow().getDecorView(), R.id.tv_username).equals("Alex Morgan"));

        main.findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positve).performClick();

        assertFalse(new SessionManager(app).isLoggedIn());
        Intent next;
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertTrue(next != null);
        assertTrue(main.isFinishing());
    }
}
