/*
 * Robolectric tests that call the exam-list interactors and the exam-list presenter against a
 * BackendServer, which is started with a signed-in candidate before each test. Every listener is a
 * recorder that appends one entry per callback to the shared heard list. The assertions show each
 * entry as a callback name, then a colon and its text. Requests are fired without waiting, so each
 * test awaits the expected entry count and sorts the list before comparing, because replies may
 * arrive in any order.
 */
package ai.examroom.auth.ActivityExamList.api;

import static ai.examroom.auth.TestSupport.answerApiCallsWith;
import static ai.examroom.auth.TestSupport.answerApiCallsWithAnError;
import static ai.examroom.auth.TestSupport.await;
import static ai.examroom.auth.TestSupport.recorder;
import static ai.examroom.auth.TestSupport.signIn;
import static ai.examroom.auth.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ai.examroom.auth.ActivityExamList.ExamListContract;
import ai.examroom.auth.ActivityExamList.ExamListPresenterImpl;
import ai.examroom.auth.ActivityExamList.model.ExamRecordInput;
import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.ActivityExamList.model.TBTokenDetails;
import ai.examroom.auth.R;

import android.app.Activity;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import examserver.BackendServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The exam-list screen's requests and presenter, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ExamListInteractorsTest {

    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Synchronized because listener callbacks fill it while await polls its size.
     */
    private final List<String> heard = Collections.synchronizedList(new ArrayList<>());
    private final TBTokenDetails token = new TBTokenDetails("t", "1001", "511002", "10", "1001");
    private final ExamRecordInput examInput = new ExamRecordInput("t", "10", "1001", "1001", "511002", "9511002");

    @Before
    public void setUp() throws InterruptedException {
        server = startServer();
        signIn(context, "alex.morgan@example.com", "Exam@1234");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends both token requests without waiting; each adds one entry to heard.
     */
    private void askForTheVideoTokens() {
        Record exam = new Record();
        exam.setERSExamCandidateID("9511002");
        new GetTBTokenInteractorImpl().GetTBToken(recorder(ExamListContract.GetTBTokenInteractor.OnFinishedListener.class, heard), context, token);
        new TBTokenCreateInteractorImpl().TBTokenCreate(recorder(ExamListContract.TBTokenCreateInteractor.OnFinishedListener.class, heard), context, token, exam);
    }

    /** Asked last, as an answer without a Result signs the candidate out. */
    private void askForTheExam() {
        new ExamDetailsInteractorImpl().getExamRecord(recorder(ExamListContract.ExamDetailsInteractor.OnFinishedListener.class, heard), context, examInput);
    }

    @Test
    public void serverInErrorReachesEachRequestsFailureCallback() throws InterruptedException {
        answerApiCallsWithAnError(server);

        new FetchExamInteractorImpl().fetchExamList(recorder(ExamListContract.ExamListInteractor.OnFinishedListener.class, heard), context);
        new AppConfigInteractorImpl().fetchAppConfig(recorder(ExamListContract.AppConfigInteractor.OnFinishedListener.class, heard), context);
        askForTheVideoTokens();
        askForTheExam();

        // Five entries: the exam list, the app config, the two token requests and the exam record.
        await(() -> heard.size() == 5);
        // Sorting is by character code, so the capitalised token callbacks come before the
        // lower-case on... ones, and onExamDetail comes before onException.
        Collections.sort(heard);
        assertEquals(Arrays.asList("GetTBTokenFailure:Not Found", "TBTokenFailure:Not Found",
                "onExamDetailExceptionCaught:Not Found", "onExceptionCaught:Not Found", "onExceptionCaught:Not Found"), heard);
    }

    @Test
    public void emptyAnswersOrAnswersWithoutAResultOrProctorRulesReachACallback() throws Exception {
        // The server is given the array itself, so writing reply[0] changes the body of every
        // later answer.
        String[] reply = {"null"};
        HttpServer http = answerApiCallsWith(reply);
        try {
            askForTheVideoTokens();
            // A body of null fails both token requests with the waiting_start_exam text.
            await(() -> heard.size() == 2);
            reply[0] = "{}";
            askForTheVideoTokens();
            await(() -> heard.size() == 4);
            // The exam record answered with an empty object, and later with null, reaches
            // onExamDetailExceptionCaught with empty text each time.
            askForTheExam();
            await(() -> heard.size() == 5);
            reply[0] = "null";
            askForTheExam();
            await(() -> heard.size() == 6);
            // Sorted before the last request, so the success entry is appended after the sorted
            // failures.
            Collections.sort(heard);
            // A reply carrying a Result and an empty ProctorRules list leads to the exam_started
            // message.
            reply[0] = "{\"Result\":\"1\",\"ExamStatus\":1,\"ExamAuth\":1,\"ProctorRules\":[],\"Authentications\":{\"IdentityID\":1}}";
            askForTheExam();
            await(() -> heard.size() == 7);
        } finally {
            // Stopped with no delay, in finally so a failed wait does not leave it running.
            http.stop(0);
        }

        String waiting = context.getString(R.string.waiting_start_exam);
        assertEquals(Arrays.asList("GetTBTokenFailure:" + waiting, "GetTBTokenFailure:" + waiting,
                "TBTokenFailure:" + waiting, "TBTokenFailure:" + waiting,
                "onExamDetailExceptionCaught:", "onExamDetailExceptionCaught:",
                "onExamSowMessage:" + context.getString(R.string.exam_started)), heard);
    }

    @Test
    public void failedLogoutHidesItsProgressDialog() throws InterruptedException {
        answerApiCallsWithAnError(server);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExamListContract.ExamListView view = recorder(ExamListContract.ExamListView.class, heard);

        // Only the view, the activity and the logout interactor are given; the other collaborators
        // are null.
        new ExamListPresenterImpl(view, null, activity, null, null, null, null, null, new CandidateLogoutInteractorImpl()).getLogout();

        await(() -> heard.contains("onExamListError:Not Found"));
        // indexOf gives -1 for a missing entry, so this also fails if the dialog was never hidden.
        assertTrue(heard.indexOf("hideProgressDialog") > heard.indexOf("showProgressDialog:"
                + activity.getString(R.string.loading_message_fetchtoken)));
    }
}
