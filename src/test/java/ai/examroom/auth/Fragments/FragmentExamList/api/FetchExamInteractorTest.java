package ai.examroom.auth.Fragments.FragmentExamList.api;

import static ai.examroom.auth.ActivityLogin.api.LoginInteractorTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.ActivityLogin.LoginContract;
import ai.examroom.auth.ActivityLogin.api.LoginInteractorImpl;
import ai.examroom.auth.ActivityLogin.model.Login;
import ai.examroom.auth.ActivityLogin.model.LoginResponse;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.SessionManager;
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
        server = BackendServer.start(0);
        Constants.BASE_URL = server.apiUrl();
        LoginResponse[] login = new LoginResponse[1];
        new LoginInteractorImpl().login(new LoginContract.LoginInteractor.OnFinishedListener() {
            @Override
            public void onLoginFinished(String message, LoginResponse r) {
                login[0] = r;
            }

            @Override
            public void onLoginFailure(String message) {
            }
        }, context, new Login("alex.morgan@example.com", "Exam@1234"), "");
        await(() -> login[0] != null);
        new SessionManager(context).loginCandidate(login[0]);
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
        SessionManager session = new SessionManager(context);
        LoginResponse stale = session.getLoginDetails();
        stale.setToken("expired");
        session.loginCandidate(stale);

        fetch();

        assertTrue(empty);
        assertNull(records);
    }
}
