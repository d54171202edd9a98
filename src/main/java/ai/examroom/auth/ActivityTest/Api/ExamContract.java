/*
 * Declares the exam status check: the interactor takes an exam ID, a context and a flag ID and
 * reports to four listener callbacks, one of which, CheckTokBoxStatus, carries a status string.
 */
package ai.examroom.auth.ActivityTest.Api;

import android.content.Context;

public interface ExamContract {
    interface VerifyExamStatusInteractor {
        interface OnFinishedListener{
            void VerifyExamStatusSuccess();
            void VerifyExamStatusFailure(String msg);
            void CheckTokBoxStatus(String status);
            void VerifyExamStatusExceptionCaught(String msg);
        }
        void VerifyExamStatus(OnFinishedListener onFinishedListener, String examID, Context context, int flagID);
    }
}
