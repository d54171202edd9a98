/*
 * Robolectric tests of the sign-in screen's request classes against a BackendServer started before
 * each test. login sends a sign-in through LoginInteractorImpl and waits until its listener stores
 * either the response or the failure text. The config test first fetches the app config through
 * GetBaseUrlLogin and copies its base URL into Constants.BASE_URL for the sign-in to use. The
 * error test switches every API call to an error status. It then collects each request's callback
 * in a Reports list, waiting for each one before sending the next.
 */
package ai.examroom.auth.ActivityLogin.api;

import static ai.examroom.auth.TestSupport.answerApiCallsWithAnError;
import static ai.examroom.auth.TestSupport.await;
import static ai.examroom.auth.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ai.examroom.auth.ActivityExamList.model.TBTokenDetails;
import ai.examroom.auth.ActivityLogin.LoginContract;
import ai.examroom.auth.ActivityLogin.model.Login;
import ai.examroom.auth.ActivityLogin.model.LoginResponse;
import ai.examroom.auth.ActivitySplash.Model.BaseUrl;
import ai.examroom.auth.UtilityApplication.Constants;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import examserver.BackendServer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-in through the app's config fetch and LoginInteractorImpl against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginInteractorTest {

    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by the listener in login; each test reads whichever of the two was set.
     */
    private LoginResponse response;
    private String failure;

    @Before
    public void setUp() {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void login(String user, String password) throws InterruptedException {
        new LoginInteractorImpl().login(new LoginContract.LoginInteractor.OnFinishedListener() {
            @Override
            public void onLoginFinished(String message, LoginResponse r) {
                response = r;
            }

            @Override
            public void onLoginFailure(String message) {
                failure = message;
            }
        }, context, new Login(user, password), "");
        // Returns once either callback has run.
        await(() -> response != null || failure != null);
    }

    @Test
    public void goodPasswordSignsInWithTokenAndAClientOfTheConfig() throws InterruptedException {
        // A one-element array, so the anonymous listener can hand back the config.
        BaseUrl[] config = new BaseUrl[1];
        new GetBaseUrlLogin().getBaseUrl(new LoginContract.getBaseUrlInteractor.OnFinishedListener() {
            @Override
            public void onBaseUrlSuccess(BaseUrl baseUrl) {
                config[0] = baseUrl;
            }

            @Override
            public void onExceptionCaught(String message) {
            }
        }, context);
        await(() -> config[0] != null);
        // The sign-in below goes to the base URL taken from the fetched config.
        Constants.BASE_URL = config[0].getB_URL();

        login("alex.morgan@example.com", "Exam@1234");

        assertNull(failure);
        // The assertions require Result 1, candidate 1001 and a token present.
        assertEquals(1, response.getResult());
        assertEquals("1001", response.getCandidateID());
        assertNotNull(response.getToken());
        // LoginPresenterImpl matches the ClientID against each config CLIENT_ID as a regex
        assertTrue(response.getClientID().matches(config[0].getClient().get(0).getCLIENT_ID()));
    }

    @Test
    public void wrongPasswordFailsWithTheServerMessage() throws InterruptedException {
        login("alex.morgan@example.com", "wrong");

        assertNull(response);
        assertEquals("Invalid username or password", failure);
    }

    @Test
    public void errorStatusReachesTheFailureCallbackOfEachSignInScreenRequest() throws InterruptedException {
        answerApiCallsWithAnError(server);
        login("alex.morgan@example.com", "Exam@1234");
        assertNull(response);
        assertEquals("Not Found", failure);

        // One list serves every listener below, so its size counts the callbacks received so far.
        Reports reports = new Reports();
        new GetOTPInteractorImpl().GetOTP(reports, context, "alex.morgan@example.com");
        await(() -> reports.size() == 1);
        new VerifyOTPInteractorImpl().VerifyOTP(reports, context, "alex.morgan@example.com", "123456");
        await(() -> reports.size() == 2);
        new ResetPasswordInteractorImpl().ResetPassword(reports, context, "NewPass#9", "token");
        await(() -> reports.size() == 3);
        new RegisterInteractorImpl().Register(reports, context, "Sam", "Lee", "5550199", "sam.lee@example.com", "Secret#1", "ORG1");
        await(() -> reports.size() == 4);
        new GetTBTokenInteractorScaner().GetTBToken(reports, context, new TBTokenDetails("token", "1001", "531001"));
        await(() -> reports.size() == 5);
        // The four account requests report the error status through onExceptionCaught, while the
        // room-scan token request reports it as a failure.
        assertEquals(Arrays.asList("exception: Not Found", "exception: Not Found", "exception: Not Found",
                "exception: Not Found", "failure: Not Found"), reports);
    }

    /** Records each callback of the passcode, reset, register and room-scan token requests as "kind: text". */
    private static class Reports extends ArrayList<String> implements LoginContract.GetOTPInteractor.OnFinishedListener,
            LoginContract.VerifyOTPInteractor.OnFinishedListener, LoginContract.ResetPasswordInteractor.OnFinishedListener,
            LoginContract.RegisterInteractor.OnFinishedListener, LoginContract.GetTBTokenInteractor.OnFinishedListener {
        /**
         * Success callbacks all record finished; the error test expects none of them.
         */
        public void onGetOTPFinished() { add("finished"); }
        public void onVerifyOTPFinished(String token) { add("finished"); }
        public void onResetPasswordFinished() { add("finished"); }
        public void onRegisterFinished(String email, String password) { add("finished"); }
        public void GetTBTokenSuccess() { add("finished"); }
        public void onGetOTPFailure(String error) { add("failure: " + error); }
        public void onVerifyOTPFailure(String error) { add("failure: " + error); }
        public void onResetPasswordFailure(String error) { add("failure: " + error); }
        public void onRegisterFailure(String error) { add("failure: " + error); }
        public void GetTBTokenFailure(String error) { add("failure: " + error); }
        public void GetTBTokenExceptionCaught(String exception) { add("exception: " + exception); }
        /**
         * One method meets onExceptionCaught for every listener interface that declares it.
         */
        public void onExceptionCaught(String exception) { add("exception: " + exception); }
    }
}
