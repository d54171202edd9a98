/*
 * Checks that each server call of the exam screen passes an error answer, or a refusal, to its own
 * listener callback. listener() builds a dynamic proxy for any listener interface, so one helper
 * serves every interface used. The proxy logs "methodName lastArgument" into events and keeps the
 * latest argument array in lastArgs. Before each test, setUp signs in, fetches the exam record
 * through the exam-list details call, stores it in SessionManager and then clears events, so the
 * record is in place before any call under test runs.
 */
package ai.examroom.auth.ActivityTest.Api;

import static ai.examroom.auth.TestSupport.answerApiCallsWithAnError;
import static ai.examroom.auth.TestSupport.await;
import static ai.examroom.auth.TestSupport.signIn;
import static ai.examroom.auth.TestSupport.startServer;
import static org.junit.Assert.assertEquals;

import ai.examroom.auth.ActivityExamList.model.ExamRecord;
import ai.examroom.auth.ActivityExamList.model.ExamRecordInput;
import ai.examroom.auth.ActivityLogin.model.LoginResponse;
import ai.examroom.auth.ActivityTest.TestActivityContract;
import ai.examroom.auth.ExamStart.Model.CandidateSystemVerificationInput;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract;
import ai.examroom.auth.Fragments.FragmentExamList.api.ExamDetailsInteractorImpl;
import ai.examroom.auth.UtilityApplication.SessionManager;

import android.app.Application;

import examserver.BackendServer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The exam screen's server calls, each with a listener that records "callback lastArgument". */
@RunWith(RobolectricTestRunner.class)
public class ExamCallsTest {

    /**
     * ERS is the exam id with 9 in front, the same form TestActivityTest builds from an exam id.
     */
    private static final String EXAM = "511002", ERS = "9511002"; // "Statistics 101 Final" of candidate 1002

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    /**
     * Overwritten by each proxied callback; setUp reads element 0 as the fetched ExamRecord.
     */
    private Object[] lastArgs;
    private BackendServer server;

    @Before
    public void setUp() throws InterruptedException {
        server = startServer();
        LoginResponse login = signIn(app, "priya.shah@example.com", "Exam@1234");
        new ExamDetailsInteractorImpl().getExamRecord(listener(ExamListFragContract.ExamDetailsInteractor.OnFinishedListener.class),
                app, new ExamRecordInput(login.getToken(), login.getRoleID() + "", login.getCandidateID(),
                        login.getCandidateID(), EXAM, ERS));
        // Waits for the first callback of the details call. If it were an error callback, the cast
        // of lastArgs[0] to ExamRecord would fail and the setup with it.
        await(() -> !events.isEmpty());
        new SessionManager(app).saveExamRecord((ExamRecord) lastArgs[0]);
        // Cleared so each test counts only the events of its own calls.
        events.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Object methods are answered locally: equals by identity, hashCode as 0 and toString
            // as the interface name, so they never show up in events.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : type.getName();
            }
            lastArgs = args;
            // A callback named onCancelExamFailure with the argument "Exam is closed (completed)"
            // logs "onCancelExamFailure Exam is closed (completed)"; a callback without arguments
            // logs only its name.
            events.add(method.getName() + (args == null ? "" : " " + args[args.length - 1]));
            // Returning null fits the void callbacks used here.
            return null;
        }));
    }

    @Test
    public void anErrorAnswerReachesEachCallsListener() throws InterruptedException {
        answerApiCallsWithAnError(server);

        new PhotoIDVerificationInteractorImpl().PhotoIDVerification(listener(TestActivityContract.PhotoIDVerificationInteractor.OnFinishedListener.class), app, "photo");
        new FaceVerificationInteractorImpl().FaceVerification(listener(TestActivityContract.FaceVerificationInteractor.OnFinishedListener.class), app, "face");
        new CandidateTDNAVerificationImpl().CandidateTDNACheck(listener(TestActivityContract.CandidateTDNAVerificationInteractor.OnFinishedListener.class), app, "pattern");
        new VerificationCheckInteractorImpl().verificationCheck(listener(TestActivityContract.VerificationCheckInteractor.OnFinishedListener.class), app, 2);
        new ERExamStatusChangeInteractorImpl().ERExamStatusChange(listener(TestActivityContract.ERExamStatusChangeInteractor.OnFinishedListener.class), app, ERS, "301");
        new CandidateSystemVerificationInteractorImpl().candidateSystemVerification(listener(TestActivityContract.CandidateSystemVerificationInteractor.OnFinishedListener.class),
                app, new CandidateSystemVerificationInput("true", "true", "t", "1002", "true", "true", "4", EXAM, "true"));
        new CancelExamInteractorImpl().cancelExam(listener(TestActivityContract.CandidateCancelExamInteractor.OnFinishedListener.class), app, "comment", ERS);
        new CancelExamFromOnbardingImpl().cancelExamOB(listener(TestActivityContract.CancelExamFromOBInteractor.OnFinishedListener.class), app, EXAM);
        new CompleteExamInteractorImpl().completeExam(listener(TestActivityContract.CompleteExamInteractor.OnFinishedListener.class), app, ERS);
        new GetAccessAssessmentURLInteractorImpl().GetAccessAssessmentURL(listener(TestActivityContract.GetAccessAssessmentURLInteractor.OnFinishedListener.class), app);

        // One event per call, ten in all.
        await(() -> events.size() == 10);
        Collections.sort(events);
        // The expected list is in sorted order. GetAccessAssessmentURLDone still reports the
        // stored URL despite the error, and onExamCompleteFailed carries "failed" rather than the
        // server's "Not Found".
        assertEquals(Arrays.asList(
                "GetAccessAssessmentURLDone http://127.0.0.1:" + server.port() + "/exam/" + EXAM, // the stored URL
                "onCancelExceptionCaught Not Found",
                "onCandidateSystemVerificationFailure Not Found",
                "onCandidateTDNAVerificationExceptionCaught Not Found",
                "onERExamStatusChangeExceptionCaught Not Found",
                "onExamCompleteFailed failed",
                "onFaceVerificationFailed Not Found",
                "onOBCancelExceptionCaught Not Found",
                "onPhotoIDVerificationExceptionCaught Not Found",
                "onVerificationCheckExceptionCaught Not Found"), events);
    }

    @Test
    public void aCancelTheServerRefusesIsReportedAsAFailure() throws InterruptedException {
        // With the exam marked completed, the cancel is refused, and the server's message arrives
        // through onCancelExamFailure rather than the exception callback.
        server.setExamStatus(EXAM, BackendServer.COMPLETED);

        new CancelExamInteractorImpl().cancelExam(listener(TestActivityContract.CandidateCancelExamInteractor.OnFinishedListener.class), app, "comment", ERS);

        await(() -> !events.isEmpty());
        assertEquals(Arrays.asList("onCancelExamFailure Exam is closed (completed)"), events);
    }
}
