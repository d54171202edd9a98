/*
 * Runs the proctored exam screen, TestActivity, under Robolectric against the local backend
 * server. open() repeats what the exam list does: it fetches and stores the exam record, creates
 * the video token, connects a second session with the stored session id as the agent, builds the
 * activity with the ERSExamCandidateID and VMasterID extras, and waits until the candidate's
 * stream appears. The tests then send agent signals, publish or unpublish agent streams and tap
 * views through the activity's binding. They check the server's recorded calls and stored exam
 * status, along with toasts, dialogs and the signals the agent received. signIn clears a static
 * flag before every test, and tearDown ends the activity, disconnects the agent and stops the
 * server.
 */
package ai.examroom.auth.ActivityTest;

import static ai.examroom.auth.TestSupport.await;
import static ai.examroom.auth.TestSupport.connectWatchingSession;
import static ai.examroom.auth.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.examroom.auth.ActivityExamList.model.ExamRecord;
import ai.examroom.auth.ActivityExamList.model.ExamRecordInput;
import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.ActivityExamList.model.TBTokenDetails;
import ai.examroom.auth.ActivityLogin.model.LoginResponse;
import ai.examroom.auth.ActivityMain.MainActivity;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract;
import ai.examroom.auth.Fragments.FragmentExamList.api.ExamDetailsInteractorImpl;
import ai.examroom.auth.Fragments.FragmentExamList.api.TBTokenCreateInteractorImpl;
import ai.examroom.auth.R;
import ai.examroom.auth.TestSupport;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.SessionManager;
import ai.examroom.auth.databinding.TestActivityBinding;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.opentok.android.Publisher;
import com.opentok.android.Session;

import examserver.BackendServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The proctored exam screen against the backend replacement and the video stand-in. A second
 * stand-in session with the exam's session id plays the onboarding agent and the proctor.
 */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    // Exams of candidate 1002 (identity registered): "Statistics 101 Final" and the auto-proctored essay.
    private static final String EXAM = "511002", AUTO_EXAM = "541002";

    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessionManager = new SessionManager(app);
    private BackendServer server;
    private Session agent;
    private final List<String> agentStreams = new ArrayList<>();
    private final List<String> agentSignals = new ArrayList<>();
    /**
     * Kept for tearDown, which pauses, stops and destroys the activity when open() got as far as
     * building it.
     */
    private ActivityController<TestActivity> controller;
    private TestActivity activity;
    private TestActivityBinding b;
    /**
     * The exam opened last; acceptRules uses it to build the expected console URL.
     */
    private String exam;

    @Before
    public void signIn() throws InterruptedException {
        server = startServer();
        // A static field keeps its value between tests run with the same class, so it is cleared
        // before each one.
        TokBoxPresenterImpl.isOBAArrived = false;
        TestSupport.signIn(app, "priya.shah@example.com", "Exam@1234");
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        if (agent != null) agent.disconnect();
        server.stop();
    }

    /** Loads the exam record and video token as the exam list does, then opens the screen with its extras. */
    private void open(String exam, String vMasterID) throws InterruptedException {
        this.exam = exam;
        LoginResponse login = sessionManager.getLoginDetails();
        // Built by putting 9 in front of the exam id, so "511002" becomes "9511002", the same
        // value ExamCallsTest uses.
        String ers = "9" + exam;
        // One flag per step, held in an array because anonymous classes and lambdas can only
        // capture effectively final locals.
        boolean[] done = {false, false};
        // The error callbacks are left empty, so a failed fetch leaves done[0] false and the await
        // below never succeeds.
        new ExamDetailsInteractorImpl().getExamRecord(new ExamListFragContract.ExamDetailsInteractor.OnFinishedListener() {
            public void onExamRecordFetched(ExamRecord examRecord) {
                sessionManager.saveExamRecord(examRecord);
                done[0] = true;
            }

            public void onExamDetailExceptionCaught(String message) {
            }

            public void onExamSowMessage(String message) {
            }

            public void redirectToProfile() {
            }
        }, app, new ExamRecordInput(login.getToken(), login.getRoleID() + "", login.getCandidateID(),
                login.getCandidateID(), exam, ers));
        await(() -> done[0]);
        // The Record carries only the exam id, the ERS id and the VMasterID given to this helper.
        Record record = new Record();
        record.setExamID(exam);
        record.setERSExamCandidateID(ers);
        record.setVMasterID(vMasterID);
        new TBTokenCreateInteractorImpl().TBTokenCreate(new ExamListFragContract.TBTokenCreateInteractor.OnFinishedListener() {
            public void TBTokenSuccess() {
                done[1] = true;
            }

            public void TBTokenFailure(String message) {
            }

            public void onTBTokenExceptionCaught(String message) {
            }
        }, app, new TBTokenDetails(login.getToken(), login.getCandidateID(), exam, login.getRoleID() + "",
                login.getCandidateID()), record);
        await(() -> done[1]);

        // The agent joins the session id that the token call stored, and does so before the
        // activity starts, so it sees the candidate publish.
        agent = connectWatchingSession(app, sessionManager.getTBSessionID(), "agent-token", agentStreams, agentSignals);

        Intent intent = new Intent(app, TestActivity.class)
                .putExtra("ERSExamCandidateID", ers).putExtra("VMasterID", vMasterID);
        controller = Robolectric.buildActivity(TestActivity.class, intent).setup();
        activity = controller.get();
        // The binding exposed by the activity; helpers and tests reach the screen's views through
        // b.
        b = activity.binding;
        // Connected and publishing under the candidate's first name.
        await(() -> agentStreams.contains("Priya"));
    }

    /**
     * The agent publishing as "Onboarding Agent" is expected to make the screen send
     * CandidateSystemVerification and then show sent_for_approval.
     */
    private void agentJoins() throws InterruptedException {
        agent.publish(new Publisher.Builder(app).name("Onboarding Agent").build());
        await(() -> server.calls("CandidateSystemVerification").size() == 1);
        await(() -> text(b.messageSystemVerification).equals(app.getString(R.string.sent_for_approval)));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Answers the camera intent with a picture and crops it. */
    private void takePicture() throws InterruptedException {
        b.ivPhotoId.performClick();
        // The tap on the photo view starts the camera intent for a result, which is answered with
        // a 40 by 30 bitmap in the "data" extra. The crop view then shows, and tvCropDone confirms
        // the crop.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        assertEquals(View.VISIBLE, b.flCropImg.getVisibility());
        b.tvCropDone.performClick();
    }

    /** Ticks the rules dialog's box and accepts; the console then loads the exam URL. */
    private void acceptRules() throws InterruptedException {
        // The rules dialog is a DialogFragment tagged with the exam string; it appears only after
        // a later step, so the test waits for it.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(app.getString(R.string.exam)) != null);
        Dialog rules = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(app.getString(R.string.exam))).getDialog();
        // The box is ticked before accept is pressed.
        rules.findViewById(R.id.agree).performClick();
        rules.findViewById(R.id.accept).performClick();
        assertEquals(View.VISIBLE, b.rlExamconsole.getVisibility());
        // The console URL is the server's address plus "/exam/" and the exam id.
        assertEquals("http://127.0.0.1:" + server.port() + "/exam/" + exam,
                shadowOf(b.webview).getLastLoadedUrl());
    }

    private void assertBackOnTheExamList() {
        assertTrue(activity.isFinishing());
        // Leaving the screen starts MainActivity, the exam list.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agentDrivesOnboardingThroughTheSystemCheckAndThePhotoID() throws InterruptedException {
        open(EXAM, "301");
        // Opening the screen sends ERExamStatusChange with the ERS id and the VMasterID taken from
        // the extras.
        Map<String, String> statusChange = server.calls("ERExamStatusChange").get(0);
        assertEquals("9" + EXAM, statusChange.get("ERSExamCandidateID"));
        assertEquals("301", statusChange.get("VMasterID"));

        agentJoins();
        // The screen tells the agent that the system check was sent, with a signal starting
        // "canNotif|SysSent: ".
        assertTrue(agentSignals.stream().anyMatch(s -> s.startsWith("canNotif|SysSent: ")));
        // SysAppr from the agent moves the screen on to the photo ID step.
        agent.sendSignal("obNotif", "SysAppr");
        await(() -> b.photoiddisplay.getVisibility() == View.VISIBLE);

        // Checking before anything was sent: not approved yet.
        b.btCheckIDAppr.performClick();
        // The check waits for the not_approved_yet message, which shows that no photo has been
        // sent yet.
        await(() -> text(b.messageId).equals(app.getString(R.string.not_approved_yet)));

        takePicture();
        await(() -> text(b.messageId).equals(app.getString(R.string.sent_for_approval)));
        // The photo sent to the server is not empty.
        assertFalse(server.calls("CandidatePhotoIDVerification").get(0).get("photoID").isEmpty());
        // Checking again after the photo is sent moves the screen on to the face step.
        b.btCheckIDAppr.performClick();
        await(() -> b.facedisplay.getVisibility() == View.VISIBLE);

        // skipOnboarding ends onboarding and shows the waiting view with the waiting_start_exam
        // text.
        agent.sendSignal("obNotif", "skipOnboarding");
        await(() -> b.waiting.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.waiting_start_exam), text(b.waitingmsg));
    }

    @Test
    public void theCandidatesFrontCameraIsWhatTheScreenPublishes() throws InterruptedException {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 0 faces back and camera 1 faces front, so an opened id of 1 means the front
        // camera.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // facing back, the default
        ShadowCamera.addCameraInfo(1, front);

        open(EXAM, "301");

        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void theAgentLeavingRebuildsTheSessionOnceWithNoErrorShown() throws InterruptedException {
        open(EXAM, "301");
        Publisher oba = new Publisher.Builder(app).name("Onboarding Agent").build();
        agent.publish(oba);
        await(() -> server.calls("CandidateSystemVerification").size() == 1);

        // Removing the agent's stream makes the screen rebuild its session, and each rebuild
        // publishes the candidate's stream again, so two sightings of that name mean exactly one
        // rebuild.
        agent.unpublish(oba);
        // Task by task and bounded: a session rebuilt for every ended one would never let the looper idle.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        try {
            // At most 2000 steps, each running one looper task or sleeping 5 ms when the looper is
            // idle, stopping once the candidate's stream has been seen twice.
            for (int i = 0; i < 2000 && Collections.frequency(agentStreams, "Priya") < 2; i++) {
                if (main.isIdle()) Thread.sleep(5); else main.runOneTask();
            }
            assertEquals(2, Collections.frequency(agentStreams, "Priya"));
            // No disconnected-session dialog was shown during the rebuild.
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("Session Disconnected"));
        } finally {
            TestActivity.activity_exist = false; // ends any such chain, so the screen can close
        }
    }

    @Test
    public void aDroppedStreamTakesItsOwnVideoOffTheListWhenTwoShareAName() throws InterruptedException {
        open(EXAM, "301");
        // Two agent streams share one name, so removing one must be matched by stream rather than
        // by name.
        Publisher first = new Publisher.Builder(app).name("Proctor").build();
        Publisher second = new Publisher.Builder(app).name("Proctor").build();
        agent.publish(first);
        agent.publish(second);
        await(() -> b.rvStream.getAdapter().getItemCount() == 2);
        View firstVideo = video(0);

        agent.unpublish(second);

        await(() -> b.rvStream.getAdapter().getItemCount() == 1);
        // The remaining row still holds the first stream's view object, which shows that the
        // second stream's own row was the one removed.
        assertSame(firstVideo, video(0));
    }

    /** The video shown in the stream list's given row. */
    private View video(int row) {
        // Measuring and laying out makes the RecyclerView bind the row before its holder is looked
        // up.
        b.rvStream.measure(0, 0);
        b.rvStream.layout(0, 0, 2000, 1000);
        // The video is the first child of the row's fl_video_container.
        return ((ViewGroup) b.rvStream.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.fl_video_container)).getChildAt(0);
    }

    @Test
    public void proctoredExamChatsLoadsTheConsoleAndEndsWithTheStoredReview() throws InterruptedException {
        open(EXAM, "301");
        agentJoins();
        agent.sendSignal("obNotif", "skipOnboarding");

        // An "onboard" signal arrives as a chat message: the list grows to one entry and the chat
        // icon is activated.
        agent.sendSignal("onboard", "Welcome");
        await(() -> b.lvMessages.getCount() == 1);
        assertTrue(b.chaticon.isActivated());
        // Opening the chat deactivates the icon, and the sent text goes to the agent as
        // CHAT_SIGNAL plus "|Ready" and appears as a second list entry.
        b.chaticon.performClick();
        b.editMsg.setText("Ready");
        b.btnSendMsg.performClick();
        await(() -> agentSignals.contains(TestActivity.CHAT_SIGNAL + "|Ready"));
        assertEquals(2, b.lvMessages.getCount());
        assertFalse(b.chaticon.isActivated());

        // ProctoringStarted brings up the rules dialog, and after it is accepted the console loads
        // and an AIExamReports call follows.
        agent.sendSignal("ProctoringStarted", "");
        acceptRules();
        await(() -> server.calls("AIExamReports").size() == 1);

        // Stop asks for confirmation; once confirmed, the server records the exam as COMPLETED and
        // a review dialog with a rating bar appears.
        b.stop.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positve).performClick();
        await(() -> BackendServer.COMPLETED.equals(server.examStatus(EXAM)) && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rating) != null);
        Dialog review = ShadowDialog.getLatestDialog();
        ((RatingBar) review.findViewById(R.id.rating)).setRating(4);
        ((EditText) review.findViewById(R.id.review)).setText("Smooth exam");
        review.findViewById(R.id.submit).performClick();
        await(() -> server.calls("Review").size() == 1);
        // A rating of 4 is sent as "4.0", the text form of the float rating.
        assertEquals("4.0", server.calls("Review").get(0).get("Rating"));
        assertEquals("Smooth exam", server.calls("Review").get(0).get("Comment"));
        await(activity::isFinishing);
        assertBackOnTheExamList();
    }

    @Test
    public void autoProctoredExamRunsTheChecksItselfAndTheCandidateBegins() throws InterruptedException {
        open(AUTO_EXAM, "304");
        // No agent: the system check runs at once and, with no photo ID required, the face is next.
        await(() -> b.facedisplay.getVisibility() == View.VISIBLE);

        takePicture();
        await(() -> b.begin.getVisibility() == View.VISIBLE);
        // Exactly one face verification call was made before begin became visible.
        assertEquals(1, server.calls("CandidateFaceVerification").size());
        // Begin without the agree box only shows the agree_msg toast; once the box is checked,
        // begin leads to the rules dialog.
        b.begin.performClick();
        assertEquals(app.getString(R.string.agree_msg), ShadowToast.getTextOfLatestToast());
        b.agree.setChecked(true);
        b.begin.performClick();
        acceptRules();
    }

    @Test
    public void cancellingTheOnboardingCancelsTheExamOnTheServer() throws InterruptedException {
        open(EXAM, "301");
        agentJoins();

        // The cancel icon opens a confirmation with cancel_onboarding_msg; confirming it cancels
        // the exam on the server, tells the agent canNotif|candidateCancel and returns to the exam
        // list.
        b.ivCancel.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.cancel_onboarding_msg), text(confirm.findViewById(R.id.tvMsg)));
        confirm.findViewById(R.id.tv_positve).performClick();

        await(() -> BackendServer.CANCELLED.equals(server.examStatus(EXAM)));
        await(activity::isFinishing);
        assertTrue(agentSignals.contains("canNotif|candidateCancel"));
        assertBackOnTheExamList();
    }

    @Test
    public void typingCheckThatDoesNotMatchShowsTheServersMessageAndStays() throws InterruptedException {
        open(EXAM, "301");
        agentJoins();
        // FaceScanAppr moves the screen straight to the typing check.
        agent.sendSignal("obNotif", "FaceScanAppr");
        await(() -> b.flDnaTyping.getVisibility() == View.VISIBLE);

        b.etDnaType.setText("The quick brown fox");
        b.btnDnaNext.performClick();

        // The server's answer is shown as a toast, and the typing step stays visible.
        await(() -> "No typing pattern registered".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, b.flDnaTyping.getVisibility());
    }

    @Test
    public void screenRequestAsksForTheScreenAgainUntilAllowedThenPublishesIt() throws InterruptedException {
        open(EXAM, "301");

        // SCREEN_REQUEST makes the screen ask for screen capture with RC_SCREEN_CAPTURE.
        agent.sendSignal("obNotif", Constants.SCREEN_REQUEST);
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Constants.RC_SCREEN_CAPTURE, ask.requestCode);
        // A cancelled answer makes the screen ask again with the same request code.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Constants.RC_SCREEN_CAPTURE, ask.requestCode);

        // An OK answer publishes a stream named "Screen" and starts a service with
        // STARTFOREGROUND_ACTION.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, new Intent());
        await(() -> agentStreams.contains("Screen"));
        assertEquals(Constants.ACTION.STARTFOREGROUND_ACTION, shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void proctorCancelSignalLeavesForTheExamList() throws InterruptedException {
        open(EXAM, "301");

        // procCancel makes the screen show the proctor_cancelled toast and go back to the exam
        // list.
        agent.sendSignal("procNotif", "procCancel");

        await(activity::isFinishing);
        assertEquals(app.getString(R.string.proctor_cancelled), ShadowToast.getTextOfLatestToast());
        assertBackOnTheExamList();
    }
}
