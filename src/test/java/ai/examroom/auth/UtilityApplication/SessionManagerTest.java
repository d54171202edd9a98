/*
 * Checks that SessionManager turns proctor rules into flags and resets them between exams, and
 * that ApiClient follows changes to Constants.BASE_URL. record() parses an ExamRecord with Gson
 * for a fixed exam 7 and candidate 42, splicing in the given ProctorRules JSON array unchanged.
 */
package ai.examroom.auth.UtilityApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ai.examroom.auth.ActivityExamList.model.ExamRecord;
import ai.examroom.auth.UtilityApplication.Api.ApiClient;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    private static ExamRecord record(String proctorRules) {
        return new Gson().fromJson("{\"Result\":\"1\",\"ExamStatus\":0,\"ExamAuth\":0,"
                + "\"ExamDetails\":{\"ExamID\":\"7\",\"ClientID\":\"c1\",\"ExamURL\":\"u\",\"CandidateID\":\"42\"},"
                + "\"ProctorRules\":" + proctorRules + "}", ExamRecord.class);
    }

    /** Rules 18, 4, 3 and 17 set the flags; the next exam's record starts again from the defaults. */
    @Test
    public void saveExamRecordSetsRuleFlagsAndResetsThemForTheNextExam() {
        SessionManager sessionManager = new SessionManager(RuntimeEnvironment.getApplication());

        // Rule 10 is applied as well; no flag is checked for it, only that the stored list keeps
        // it.
        sessionManager.saveExamRecord(record("[{\"ID\":18,\"IsApplied\":true},{\"ID\":4,\"IsApplied\":true},"
                + "{\"ID\":3,\"IsApplied\":true},{\"ID\":17,\"IsApplied\":true},{\"ID\":10,\"IsApplied\":true}]"));
        assertTrue(sessionManager.getautoProctor());
        assertTrue(sessionManager.getScreenshare());
        assertTrue(sessionManager.get360Required());
        assertFalse(sessionManager.getidRequired());
        assertEquals("7", sessionManager.getExamDetails().getExamDetails().getExamID());
        // The stored record keeps all five rules in the given order, so index 4 is rule 10.
        assertEquals(10, sessionManager.getExamDetails().getProctorRules().get(4).getiD());

        // An empty rule list must bring every flag back to its default, three false and idRequired
        // true, so the previous exam's rules do not carry over.
        sessionManager.saveExamRecord(record("[]"));
        assertFalse(sessionManager.getautoProctor());
        assertFalse(sessionManager.getScreenshare());
        assertFalse(sessionManager.get360Required());
        assertTrue(sessionManager.getidRequired());
    }

    /** SplashActivity reassigns BASE_URL after the config fetch; later calls must go to the new host. */
    @Test
    public void apiClientFollowsReassignedBaseUrl() {
        // BASE_URL is a static shared with other tests, so it is restored in finally even when an
        // assertion fails.
        String before = Constants.BASE_URL;
        try {
            Constants.BASE_URL = "http://127.0.0.1:1/a/";
            // Two different addresses in a row show that getClient reads BASE_URL when called
            // rather than once.
            assertEquals(Constants.BASE_URL, ApiClient.getClient().baseUrl().toString());
            Constants.BASE_URL = "http://127.0.0.1:2/b/";
            assertEquals(Constants.BASE_URL, ApiClient.getClient().baseUrl().toString());
        } finally {
            Constants.BASE_URL = before;
        }
    }
}
