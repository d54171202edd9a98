/*
 * Tests the exam tab's interactors against the backend replacement with a signed-in candidate, and
 * against a stub server that answers with an error or a fixed body. Each test sends requests whose
 * listeners record what they hear, waits with await for the expected callbacks, then asserts. The
 * exam list tests keep their result in records and empty, and the other tests collect callback
 * entries in the shared list heard.
 */
package ai.examroom.auth.Fragments.FragmentExamList.api;

import static ai.examroom.auth.TestSupport.answerApiCallsWith;
import static ai.examroom.auth.TestSupport.answerApiCallsWithAnError;
import static ai.examroom.auth.TestSupport.await;
import static ai.examroom.auth.TestSupport.expireSessionToken;
import static ai.examroom.auth.TestSupport.recorder;
import static ai.examroom.auth.TestSupport.signIn;
import static ai.examroom.auth.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ai.examroom.auth.ActivityExamList.model.ExamRecordInput;
import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.ActivityExamList.model.TBTokenDetails;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.Utility;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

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
import org.robolectric.RobolectricTestRunner;

/** The exam tab's requests for a signed-in candidate, from the backend replacement or a server in error. */
@RunWith(RobolectricTestRunner.class)
public class FetchExamInteractorTest {

    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private List<Record> records;
    private boolean empty;

    /**
     * Before each test a fresh backend is started and the candidate signed in, so every request
     * carries that candidate's session, and tearDown stops the server even when a test fails.
     */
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
     * Requests the exam list and waits until either the list or the empty signal arrives, because
     * onExceptionCaught is left empty and an error alone does not end the wait.
     */
    private void fetch() throws InterruptedException {
        new FetchExamInteractorImpl().fetchExamList(new ExamListFragContract.ExamListInteractor.OnFinishedListener() {
            @Override
            public void onExceptionCaught(String message) {
            }

            @Override
            public void onExamListEmpty() {
                empty = true;
            }

            @Override
            public void onExamListFetched(List<Record> examList) {
                records = examList;
            }
        }, context);
        await(() -> records != null || empty);
    }

    @Test
    public void signedInCandidateGetsOwnExamsWithStartTimesTheAppCanCheck() throws InterruptedException {
        fetch();

        assertEquals(4, records.size());
        assertEquals("511001", records.get(0).getExamID());
        assertEquals("1001", records.get(0).getCandidateID());
        ArrayList<Record> list = new ArrayList<>(records);
        assertTrue(Utility.isEligibleToStart(list, 0));   // started just now
        assertFalse(Utility.isEligibleToStart(list, 1));  // three days away
    }

    @Test
    public void tokenTheServerDoesNotKnowGivesTheEmptyPanel() throws InterruptedException {
        // With a session token the server does not know, the interactor reports an empty list
        // instead of an error, so records stays null.
        expireSessionToken(context);

        fetch();

        assertTrue(empty);
        assertNull(records);
    }

    /**
     * The list is synchronized because listener calls may arrive on other threads while the test
     * thread polls its size.
     */
    private final List<String> heard = Collections.synchronizedList(new ArrayList<>());
    /**
     * Both inputs name candidate 1001 and exam 511002, and the record sent with the token request
     * carries the exam candidate ID 9511002.
     */
    private final TBTokenDetails token = new TBTokenDetails("t", "1001", "511002", "10", "1001");
    private final ExamRecordInput examInput = new ExamRecordInput("t", "10", "1001", "1001", "511002", "9511002");

    /**
     * Sends both video token requests without waiting for either, and each listener adds one entry
     * to heard.
     */
    private void askForTheVideoTokens() {
        Record exam = new Record();
        exam.setERSExamCandidateID("9511002");
        new GetTBTokenInteractorImpl().GetTBToken(recorder(ExamListFragContract.GetTBTokenInteractor.OnFinishedListener.class, heard), context, token);
        new TBTokenCreateInteractorImpl().TBTokenCreate(recorder(ExamListFragContract.TBTokenCreateInteractor.OnFinishedListener.class, heard), context, token, exam);
    }

    /** Asked last, as an answer without a Result signs the candidate out. */
    private void askForTheExam() {
        new ExamDetailsInteractorImpl().getExamRecord(recorder(ExamListFragContract.ExamDetailsInteractor.OnFinishedListener.class, heard), context, examInput);
    }

    @Test
    public void serverInErrorReachesEachExamTabCallsFailureCallback() throws InterruptedException {
        // From here every API call fails, so each of the five requests below should reach its
        // failure callback with the message Not Found.
        answerApiCallsWithAnError(server);

        new FetchExamInteractorImpl().fetchExamList(recorder(ExamListFragContract.ExamListInteractor.OnFinishedListener.class, heard), context);
        new AppConfigInteractorImpl().fetchAppConfig(recorder(ExamListFragContract.AppConfigInteractor.OnFinishedListener.class, heard), context);
        askForTheVideoTokens();
        askForTheExam();

        // There is one entry per request, and sorting removes any dependence on which answer came
        // back first.
        await(() -> heard.size() == 5);
        Collections.sort(heard);
        assertEquals(Arrays.asList("GetTBTokenFailure:Not Found", "TBTokenFailure:Not Found",
                "onExamDetailExceptionCaught:Not Found", "onExceptionCaught:Not Found", "onExceptionCaught:Not Found"), heard);
    }

    @Test
    public void answersWithoutAResultOrProctorRulesReachACallback() throws Exception {
        // A one-element array lets the test change the body that the stub server sends between
        // requests by assigning to reply[0].
        String[] reply = {"{}"};
        HttpServer http = answerApiCallsWith(reply);
        try {
            askForTheVideoTokens();
            // The empty body gives both token requests their failure callback with the
            // waiting-to-start text, and then gives the exam request its exception callback with
            // an empty message.
            await(() -> heard.size() == 2);
            askForTheExam();
            await(() -> heard.size() == 3);
            // Only the first three entries are sorted, so the message produced by the second exam
            // reply stays last in the expected list.
            Collections.sort(heard);
            reply[0] = "{\"Result\":\"1\",\"ExamStatus\":1,\"ExamAuth\":1,\"ProctorRules\":[]}";  // open, authorised
            askForTheExam();
            await(() -> heard.size() == 4);
        } finally {
            http.stop(0);
        }

        String waiting = context.getString(R.string.waiting_start_exam);
        assertEquals(Arrays.asList("GetTBTokenFailure:" + waiting, "TBTokenFailure:" + waiting, "onExamDetailExceptionCaught:",
                "onExamSowMessage:" + context.getString(R.string.exam_360_not_required)), heard);
    }
}
