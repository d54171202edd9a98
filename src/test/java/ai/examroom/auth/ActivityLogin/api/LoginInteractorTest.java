package ai.examroom.auth.ActivityLogin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.examroom.auth.ActivityLogin.LoginContract;
import ai.examroom.auth.ActivityLogin.model.Login;
import ai.examroom.auth.ActivityLogin.model.LoginResponse;
import ai.examroom.auth.ActivitySplash.Model.BaseUrl;
import ai.examroom.auth.UtilityApplication.Constants;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import examserver.BackendServer;

import java.util.function.BooleanSupplier;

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
        server = BackendServer.start(0);
        Constants.GET_BASE_URL = server.configUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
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
        Constants.BASE_URL = server.apiUrl();

        login("alex.morgan@example.com", "wrong");

        assertNull(response);
        assertEquals("Invalid username or password", failure);
    }
}
