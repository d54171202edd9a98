/*
 * Checks that the failure dialog and the terms dialog do not survive an activity recreation. Both
 * are shown on a plain AppCompatActivity and the terms fragment is confirmed present. The activity
 * is then recreated, and neither tag may be found.
 */
package ai.examroom.auth.ExamStart.Dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import ai.examroom.auth.ActivityExamList.model.ExamRecord;
import ai.examroom.auth.UtilityApplication.SessionManager;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The exam start dialogs when their screen is recreated, as on a rotation. */
@RunWith(RobolectricTestRunner.class)
public class ExamStartDialogsTest {

    @Test
    public void openDialogsCloseWhenTheScreenIsRecreated() {
        // An exam record with empty rule lists is saved to the session before either dialog is
        // built.
        new SessionManager(RuntimeEnvironment.getApplication())
                .saveExamRecord(new Gson().fromJson("{\"Result\":\"1\",\"ExamRules\":[],\"ProctorRules\":[]}", ExamRecord.class));
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new FailureDialog("Verification failed").show(controller.get().getSupportFragmentManager(), "failure");
        new TermsAndConditionsDialog(null, "Terms").show(controller.get().getSupportFragmentManager(), "terms");
        // show() commits its fragment transaction asynchronously, so the main looper is idled
        // before a tag can be found.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("terms"));

        // recreate() rebuilds the activity from saved state, and the fragment manager would
        // normally bring back its fragments under their tags, so the null checks below show that
        // neither dialog came back.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        FragmentManager fragments = controller.get().getSupportFragmentManager();
        assertNull(fragments.findFragmentByTag("failure"));
        assertNull(fragments.findFragmentByTag("terms"));
    }
}
