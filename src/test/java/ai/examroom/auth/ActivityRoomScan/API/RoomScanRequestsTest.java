/*
 * Checks that the room-scan screen's request classes, and their same-named copies under the
 * room-scan tab, pass server error statuses and incomplete answers to their listeners. One
 * Listener object implements all five listener interfaces and appends one "name:message" string to
 * heard for each callback. answer() waits until heard holds exactly one entry and then removes it,
 * so each request is followed by its answer() before the next request is sent. Each test starts
 * with a fresh server and a signed-in user.
 */
package ai.examroom.auth.ActivityRoomScan.API;

import static ai.examroom.auth.TestSupport.answerApiCallsWith;
import static ai.examroom.auth.TestSupport.answerApiCallsWithAnError;
import static ai.examroom.auth.TestSupport.await;
import static ai.examroom.auth.TestSupport.signIn;
import static ai.examroom.auth.TestSupport.startServer;
import static org.junit.Assert.assertEquals;

import ai.examroom.auth.ActivityExamList.model.ExamRecord;
import ai.examroom.auth.ActivityExamList.model.ExamRecordInput;
import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.ActivityExamList.model.TBTokenDetails;
import ai.examroom.auth.ActivityRoomScan.RoomScanActivityContract;
import ai.examroom.auth.Fragments.FragmentRoomScan.API.ExamDetailsAPI;
import ai.examroom.auth.Fragments.FragmentRoomScan.RoomScanFragContract;
import ai.examroom.auth.R;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import examserver.BackendServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The room-scan screen's and the room-scan tab's requests (ActivityRoomScan.API and FragmentRoomScan.API), against a
 * server that answers with an error status or leaves out keys.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomScanRequestsTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server.
     */
    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /** What the listener heard, one entry a call: "name:message". */
    private final List<String> heard = new ArrayList<>();

    /**
     * A single instance is passed to every request in both tests, because its class implements
     * every listener interface used.
     */
    private final Listener listener = new Listener();

    /** The screen's and the tab's listeners share their method names. */
    private class Listener implements RoomScanActivityContract.ExamListInteractor.OnFinishedListener,
            RoomScanActivityContract.GetTBTokenInteractor.OnFinishedListener,
            RoomScanFragContract.ExamListInteractor.OnFinishedListener,
            RoomScanFragContract.GetTBTokenInteractor.OnFinishedListener,
            RoomScanFragContract.ExamDetailsInteractor.OnFinishedListener {
        /**
         * Only the size of the list is recorded, so the tests compare record counts, not contents.
         */
        public void onExamListFetched(List<Record> examList) { heard.add("fetched:" + examList.size()); }
        public void onExamListEmpty() { heard.add("empty:"); }
        public void onExceptionCaught(String error) { heard.add("exception:" + error); }
        public void GetTBTokenSuccess() { heard.add("token:"); }
        public void GetTBTokenFailure(String error) { heard.add("tokenFailure:" + error); }
        public void GetTBTokenExceptionCaught(String error) { heard.add("tokenException:" + error); }
        /**
         * The record is dropped; only the fact that this callback ran is kept.
         */
        public void onExamRecordFetched(ExamRecord record) { heard.add("record:"); }
        public void onExamDetailExceptionCaught(String message) { heard.add("recordException:" + message); }
        /**
         * A null message becomes "message:null" through string concatenation, and the second test
         * relies on that text.
         */
        public void onExamSowMessage(String message) { heard.add("message:" + message); }
    }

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
     * Waits until exactly one callback has been heard, then removes and returns it, which leaves
     * heard empty for the next request.
     */
    private String answer() throws InterruptedException {
        await(() -> heard.size() == 1);
        return heard.remove(0);
    }

    /**
     * Shared by every token request in both tests, whether the screen's class or the tab's copy
     * sends it.
     */
    private final TBTokenDetails exam = new TBTokenDetails("", "1001", "531001");

    @Test
    public void errorStatusReachesTheListener() throws InterruptedException {
        // From here on, the listeners are expected to pass on "Not Found" as the reason for each
        // error.
        answerApiCallsWithAnError(server);

        // An exam-list error arrives through onExceptionCaught, while a token error arrives
        // through GetTBTokenFailure rather than GetTBTokenExceptionCaught.
        new FetchExamListAPI().fetchExamList(listener, context);
        assertEquals("exception:Not Found", answer());
        new GetTBTokenAPI().GetTBToken(listener, context, exam);
        assertEquals("tokenFailure:Not Found", answer());
        // the tab's copies
        new ai.examroom.auth.Fragments.FragmentRoomScan.API.FetchExamListAPI().fetchExamList(listener, context);
        assertEquals("exception:Not Found", answer());
        new ai.examroom.auth.Fragments.FragmentRoomScan.API.GetTBTokenAPI().GetTBToken(listener, context, exam);
        assertEquals("tokenFailure:Not Found", answer());
    }

    @Test
    public void answersWithoutTheirRecordsOrResultAreReadAsRefusals() throws Exception {
        // The answer has a Result key but no record list, and both exam-list classes are expected
        // to report it as an empty list.
        HttpServer noRecords = answerApiCallsWith(new String[]{"{\"Result\":1}"});
        try {
            new FetchExamListAPI().fetchExamList(listener, context);
            assertEquals("empty:", answer());
            new ai.examroom.auth.Fragments.FragmentRoomScan.API.FetchExamListAPI().fetchExamList(listener, context);
            assertEquals("empty:", answer());
        } finally {
            // Runs in finally, so this server stops even when an assertion fails; a delay of 0
            // stops it without waiting for open exchanges.
            noRecords.stop(0);
        }
        // The answer has a Message key but no Result, and the token requests are expected to
        // report a failure carrying the waiting_start_exam string, not the server's message.
        HttpServer noResult = answerApiCallsWith(new String[]{"{\"Message\":\"ok\"}"});
        try {
            new GetTBTokenAPI().GetTBToken(listener, context, exam);
            assertEquals("tokenFailure:" + context.getString(R.string.waiting_start_exam), answer());
            new ai.examroom.auth.Fragments.FragmentRoomScan.API.GetTBTokenAPI().GetTBToken(listener, context, exam);
            assertEquals("tokenFailure:" + context.getString(R.string.waiting_start_exam), answer());
            // This details request produces two callbacks, so it is awaited by count rather than
            // through answer(): first a null message, then an exception callback with an empty
            // message.
            new ExamDetailsAPI().getExamRecord(listener, context, new ExamRecordInput("", "10", "1001", "1001", "531001", ""));
            await(() -> heard.size() == 2);
            // read as a session the server refused
            assertEquals(Arrays.asList("message:null", "recordException:"), heard);
        } finally {
            noResult.stop(0);
        }
    }
}
