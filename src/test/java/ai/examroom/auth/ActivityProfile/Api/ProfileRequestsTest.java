/*
 * Calls the five profile request classes directly, each reporting to one Listener that records
 * every callback in heard, and checks how failures are reported. One test makes the server answer
 * every API call with an error status and expects one "failure:Not Found" entry per request, taken
 * in turn. The other test uses a bare HttpServer whose answer has no quote and expects the failure
 * to name a NullPointerException.
 */
package ai.examroom.auth.ActivityProfile.Api;

import static ai.examroom.auth.TestSupport.answerApiCallsWith;
import static ai.examroom.auth.TestSupport.answerApiCallsWithAnError;
import static ai.examroom.auth.TestSupport.await;
import static ai.examroom.auth.TestSupport.signIn;
import static ai.examroom.auth.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ai.examroom.auth.ActivityProfile.Model.CandidateDetails;
import ai.examroom.auth.ActivityProfile.Model.RecordsSuccess;
import ai.examroom.auth.ActivityProfile.Model.VerificationData;
import ai.examroom.auth.ActivityProfile.ProfileActivityContract;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import examserver.BackendServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile screen's requests, against a server that answers them with an error status or leaves out keys. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRequestsTest {

    /**
     * Started and signed into before each test; stopped after it.
     */
    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /** What the listeners heard, one entry a call: "name:message". */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws InterruptedException {
        server = startServer();
        // A signed-in session is set up first, as the requests are sent for a signed-in candidate.
        signIn(context, "alex.morgan@example.com", "Exam@1234");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Listens to all five profile requests, as the profile presenter does. */
    private class Listener implements ProfileActivityContract.typingDNARegistrationInteractor.OnFinishedListener,
            ProfileActivityContract.candidateIdentityRegistrationInteractor.OnFinishedListener,
            ProfileActivityContract.candidateGetProfileInteractor.OnFinishedListener,
            ProfileActivityContract.singleUpdateAccountDetailsInteractor.OnFinishedListener,
            ProfileActivityContract.typingDNADynamicProviderInteractor.OnFinishedListener {
        /**
         * Every callback adds exactly one entry, so the size of heard counts how many answers came
         * back.
         */
        public void onTypingDNARegistrationSuccess(HashMap<String, String> map) { heard.add("success:"); }
        public void onTypingDNARegistrationEmpty() { heard.add("empty:"); }
        public void onCandidateIdentityRegistrationSuccess(HashMap<String, String> map) { heard.add("success:"); }
        public void onCandidateIdentityRegistrationEmpty() { heard.add("empty:"); }
        public void onCandidateGetProfileSuccess(CandidateDetails candidateDetails) { heard.add("success:"); }
        public void onCandidateGetProfileEmpty() { heard.add("empty:"); }
        public void onSingleUpdateAccountDetailsSuccess(HashMap<String, String> map) { heard.add("success:"); }
        public void onSingleUpdateAccountDetailsEmpty() { heard.add("empty:"); }
        public void getTypingDNATextSuccess(String pattern, String text, int rowCounter) { heard.add("success:"); }
        public void onTypingDNAEmpty() { heard.add("empty:"); }
        public void onExceptionCaught(String message) { heard.add("failure:" + message); }
    }

    /**
     * Waits for exactly one entry and removes it, so heard is empty again before the next request;
     * it fails unless that entry is the "Not Found" failure.
     */
    private void awaitAnswer() throws InterruptedException {
        await(() -> heard.size() == 1);
        assertEquals("failure:Not Found", heard.remove(0));
    }

    @Test
    public void eachRequestAnsweredWithAnErrorStatusReportsAFailure() throws InterruptedException {
        answerApiCallsWithAnError(server);
        Listener listener = new Listener();
        // Both registration requests take this VerificationData with both photos and both patterns
        // set; the update request takes a record with only a first name.
        VerificationData verification = new VerificationData();
        verification.setPhoto_id("aWQ=");
        verification.setPhoto_face("ZmFjZQ==");
        verification.setDNA_pattern1("1,2,3");
        verification.setDNA_pattern2("4,5,6");
        RecordsSuccess record = new RecordsSuccess();
        record.setFirstName("Alex");

        // Each request is awaited before the next is sent, so one answer cannot be counted against
        // another request.
        new GetProfileInteractorImpl().getCandidateProfile(listener, context);
        awaitAnswer();
        new UpdateAccountDetailsInteractor().singleUpdateAccountDetails(listener, context, record);
        awaitAnswer();
        new TypingDNADynamicParaProvider().getTypingDNADynamicProvider(listener, context, 1);
        awaitAnswer();
        new TypingDNARegistrationInteractor().registerTypingDNA(listener, context, verification);
        awaitAnswer();
        new CandidateIdentityRegistrationInteractor().registerCandidateIdentity(listener, context, verification);
        awaitAnswer();
    }

    @Test
    public void quoteAnswerWithoutTheQuoteReportsAFailure() throws Exception {
        // Every call to this server gets the same body, which holds only a Result field; the
        // server is stopped in the finally block with no delay.
        HttpServer bare = answerApiCallsWith(new String[]{"{\"Result\":\"1\"}"});
        try {
            new TypingDNADynamicParaProvider().getTypingDNADynamicProvider(new Listener(), context, 1);
            await(() -> heard.size() == 1);
            // The heard entry is passed as the assertion message, so a failure shows what was
            // actually reported.
            assertTrue(heard.get(0), heard.get(0).startsWith("failure:java.lang.NullPointerException"));
        } finally {
            bare.stop(0);
        }
    }
}
