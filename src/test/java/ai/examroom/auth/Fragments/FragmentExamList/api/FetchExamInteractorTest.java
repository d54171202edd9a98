package ai.examroom.auth.Fragments.FragmentExamList.api;

import static ai.examroom.auth.TestSupport.await;
import static ai.examroom.auth.TestSupport.expireSessionToken;
import static ai.examroom.auth.TestSupport.signIn;
import static ai.examroom.auth.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract;
import ai.examroom.auth.UtilityApplication.Utility;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import examserver.BackendServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The exam tab's list for a signed-in candidate, from the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class FetchExamInteractorTest {

    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private List<Record> records;
    private boolean empty;

    @Before
    public void setUp() throws InterruptedException {
        server = startServer();
        signIn(context, "alex.morgan@example.com", "Exam@1234");
    }

    @After
    public void tearDown() {
        server.stop();
    }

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
        expireSessionToken(context);

        fetch();

        assertTrue(empty);
        assertNull(records);
    }
}
