/*
 * Defines the MVP contract for the exam list screen: a view, a presenter, and one interactor per
 * server request, each with its own nested OnFinishedListener for reporting back. Interactor
 * methods take that listener, an Android Context and, where needed, an input model, and they
 * deliver outcomes only through the listener callbacks. ExamListPresenterImpl implements the
 * presenter and every listener. That one object starts each request, receives its outcome and then
 * drives the view.
 */
package ai.examroom.auth.ActivityExamList;

import ai.examroom.auth.ActivityExamList.model.AppConfig;
import ai.examroom.auth.ActivityExamList.model.ExamRecord;
import ai.examroom.auth.ActivityExamList.model.ExamRecordInput;
import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.ActivityExamList.model.TBTokenDetails;
import ai.examroom.auth.ActivityExamList.model.TermsAndConditions;
import ai.examroom.auth.ActivityExamList.model.TermsAndConditionsInput;

import android.content.Context;

import java.util.List;

public interface ExamListContract {

    interface ExamListInteractor {
        /**
         * ExamListPresenterImpl passes each of these straight to the matching view method: records
         * to onExamListFetch, empty to onExamListEmpty, and the message to onExamListError.
         */
        interface OnFinishedListener {
            void onExamListFetched(List<Record> records);

            void onExamListEmpty();

            void onExceptionCaught(String message);
        }

        void fetchExamList(OnFinishedListener finishedListener, Context context);

    }

    interface AppConfigInteractor {
        interface OnFinishedListener {
            void onAppConfigFetched(AppConfig data);

            void onAppConfigEmpty();

            /**
             * The exam-list and logout listeners declare the same onExceptionCaught(String). A
             * class that implements all three, as ExamListPresenterImpl does, therefore has one
             * shared method for errors from all three requests.
             */
            void onExceptionCaught(String message);
        }

        void fetchAppConfig(OnFinishedListener onFinishedListener, Context context);

    }

    /**
     * ExamListPresenterImpl implements this. onItemClicked must come before getTermsAndConditions
     * and connectTokbox, because both read the record it stores.
     */
    interface ExamListPresenter {
        void fetchExamList();

        void onItemClicked(Record record);

        void checkCamera();

        void checkMic();

        void checkInternet();

        void checkPermissions();

        void permissionsRequest();

        void batteryLevel();

        Record getExamRecord();

        void getTermsAndConditions();

        /**
         * When create is true, the token is made through TBTokenCreateInteractor; otherwise it is
         * fetched through GetTBTokenInteractor.
         */
        void connectTokbox(boolean create);

        void getAppconfig();

        void getLogout();
    }

    interface ExamListView {
        void showProgressDialog(String message);

        void hideProgressDialog();

        void showExamList();

        void hideExamList();

        void onExamListFetch(List<Record> examList);

        void onExamListEmpty();

        void onExamListError(String message);

        void startOnboarding();

        void goTo360Activity();

        void checkApplicationUpdate(AppConfig data);

        void showPermissionAlert();

        void cameraError(boolean status);

        void microphoneError();

        void internetError();

        void batteryError();

        void onExamDetailError(String s);

        void showOptionsDialog(Record record, ExamRecord examRecord);

        void showExamStartDialog(Record record, ExamRecord examRecord);

        void showMessage(String message);

        void startProfile();

        void startNotificationBock();

        void showTermsAndConditions(String terms);

        void startSession();

        void startProfileDialog();

        void startLogout();

        void candidateLogoutSuccess();

        void openPlaystore();

        void enableClickEvent();

        void disableClickEvent();

        void examNotStarted();

        void start360();

        /**
         * ExamListPresenterImpl calls this with 2 after the camera check, 3 after the microphone
         * check, 4 after the battery check and 5 after the internet check.
         */
        void startExam(int step);


    }

    //////////////////  EXAM DETAILS  ///////////////////////////////

    interface ExamDetailsInteractor {

        interface OnFinishedListener {
            void onExamRecordFetched(ExamRecord examRecord);

            void onExamDetailExceptionCaught(String s);

            /**
             * In ExamListPresenterImpl this hides the progress dialog and shows the status text as
             * a message.
             */
            void onExamSowMessage(String status);

            void redirectToProfile();
        }

        void getExamRecord(OnFinishedListener onFinishedListener, Context context, ExamRecordInput examRecordInput);
    }

    interface TermsAndConditionsInteractor {
        interface OnFinishedListener {
            void onTermsConditionsFetched(TermsAndConditions termsAndConditions);

            void onTermsConditionsExceptionCaught(String s);
        }

        void getOnscreenTerm(OnFinishedListener onFinishedListener, Context context, TermsAndConditionsInput termsAndConditionsInput);
    }

    /**
     * Unlike TBTokenCreateInteractor, this request takes no Record. On success the presenter opens
     * the 360 screen, whereas creation leads to onboarding.
     */
    interface GetTBTokenInteractor {
        interface OnFinishedListener {
            void GetTBTokenSuccess();

            void GetTBTokenFailure(String s);

            void GetTBTokenExceptionCaught(String s);
        }

        void GetTBToken(OnFinishedListener onFinishedListener, Context context, TBTokenDetails tbTokenDetails);
    }


    interface TBTokenCreateInteractor {
        interface OnFinishedListener {
            void TBTokenSuccess();

            void TBTokenFailure(String s);

            void onTBTokenExceptionCaught(String s);
        }

        /**
         * The Record is the exam the token is created for; ExamListPresenterImpl passes its stored
         * selection.
         */
        void TBTokenCreate(OnFinishedListener onFinishedListener, Context context, TBTokenDetails tbTokenDetails, Record record);
    }

    interface CandidateLogoutInteractor {
        interface OnFinishedListener {
            void onLogoutSuccess();

            void onExceptionCaught(String message);
        }

        /**
         * Both outcomes hide the progress dialog that the presenter shows when it starts this
         * request.
         */
        void getCandidateLogout(OnFinishedListener finishedListener, Context context);

    }


}
