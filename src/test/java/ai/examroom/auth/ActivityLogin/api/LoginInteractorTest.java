package ai.examroom.auth.ActivityLogin.api;

import static ai.examroom.auth.TestSupport.await;
import static ai.examroom.auth.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ai.examroom.auth.ActivityLogin.LoginContract;
import ai.examroom.auth.ActivityLogin.model.Login;
import ai.examroom.auth.ActivityLogin.model.LoginResponse;
import ai.examroom.auth.ActivitySplash.Model.BaseUrl;
import ai.examroom.auth.UtilityApplication.Constants;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import examserver.BackendServer;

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
        await(() -> response != null || failure != null);
    }

    @Test
    public void goodPasswordSignsInWithTokenAndAClientOfTheConfig() throws InterruptedException {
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
        Constants.BASE_URL = config[0].getB_URL();

        login("alex.morgan@example.com", "Exam@1234");

        assertNull(failure);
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
}
