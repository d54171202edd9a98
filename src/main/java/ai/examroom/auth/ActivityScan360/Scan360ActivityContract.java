/*
 * Declares the 360 scan's presenter and view roles: the presenter starts status checks and builds
 * battery signals; the view owns the session, the spinner and the exam-ending reactions.
 */
package ai.examroom.auth.ActivityScan360;

import ai.examroom.auth.ActivityTest.Api.ExamContract;

import android.content.Context;

public interface Scan360ActivityContract extends ExamContract {
    interface Scan360ActivityPresenter {
        void startVerification(Context context);
        String TBSignalForBattery(float percentage);
    }

    interface Scan360Activityview {
        void initializeSession();
        void verifyExamSuccess();
        void onSetProgressBarVisibility(boolean state);
        void verifyExamFail();
        void disconnectSession();
    }
}
