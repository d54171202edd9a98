/*
 * Defines the contract for the exam list screen: a view, a presenter, and seven interactor
 * interfaces that each declare one operation. Every interactor operation takes an
 * OnFinishedListener and a Context and returns void, so its outcome comes back through the
 * listener's callbacks. Results flow from interactor to listener to view. The presenter interface
 * lists the actions the view can trigger, and the view interface lists the screen updates and
 * navigation the presenter can ask for.
 */
package ai.examroom.auth.Fragments.FragmentExamList;

import ai.examroom.auth.ActivityExamList.model.AppConfig;
import ai.examroom.auth.ActivityExamList.model.ExamRecord;
import ai.examroom.auth.ActivityExamList.model.ExamRecordInput;
import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.ActivityExamList.model.TBTokenDetails;
import ai.examroom.auth.ActivityExamList.model.TermsAndConditions;
import ai.examroom.auth.ActivityExamList.model.TermsAndConditionsInput;

import android.content.Context;

import java.util.List;

public interface ExamListFragContract {
    /**
     * Fetching the exam list can report through three callbacks: a fetched list, an empty signal,
     * or an exception message.
     */
    interface ExamListInteractor {
        interface OnFinishedListener {
            void onExceptionCaught(String message);

            void onExamListEmpty();

            void onExamListFetched(List<Record> examList);
        }

        void fetchExamList(OnFinishedListener onFinishedListener, Context context);
    }

    interface AppConfigInteractor {

        interface OnFinishedListener {
            /**
             * The ExamList, AppConfig and CandidateLogout listeners all declare this same
             * signature, so a class implementing all three handles their errors with a single
             * method.
             */
            void onExceptionCaught(String message);

            void onAppConfigEmpty();

            void onAppConfigFetched(AppConfig appConfig);
        }

        void fetchAppConfig(OnFinishedListener onFinishedListener, Context context);
    }

    interface ExamDetailsInteractor {
        /**
         * Besides an error or a fetched record, the exam details request can hand back a message
         * for the user or ask for a redirect to the profile.
         */
        interface OnFinishedListener {
            void onExamDetailExceptionCaught(String message);

            void onExamSowMessage(String message);

            void redirectToProfile();

            void onExamRecordFetched(ExamRecord examRecord);
        }

        void getExamRecord(OnFinishedListener onFinishedListener, Context context, ExamRecordInput examRecordInput);
    }

    interface CandidateLogoutInteractor {
        interface OnFinishedListener {
            void onExceptionCaught(String message);

            void onLogoutSuccess();
        }

        void getCandidateLogout(OnFinishedListener onFinishedListener, Context context);
    }

    public interface TermsAndConditionsInteractor {

        interface OnFinishedListener {
            void onTermsConditionsExceptionCaught(String message);

            void onTermsConditionsFetched(TermsAndConditions termsAndConditions);
        }


        void getOnscreenTerm(OnFinishedListener onFinishedListener, Context context, TermsAndConditionsInput termsAndConditionsInput);
    }

    public interface GetTBTokenInteractor {

        interface OnFinishedListener {
            void GetTBTokenSuccess();

            void GetTBTokenFailure(String message);

            void GetTBTokenExceptionCaught(String message);

            /**
             * Gives the listener two identifiers alongside the token outcome so it can store them;
             * the presenter writes both into SessionManager.
             */
            void setExamDetails(String ERSExamCandidateID, String vMasterID);
        }


        void GetTBToken(OnFinishedListener onFinishedListener, Context context, TBTokenDetails tbTokenDetails);
    }

    public interface TBTokenCreateInteractor {

        interface OnFinishedListener {
            void TBTokenSuccess();

            void TBTokenFailure(String message);

            void onTBTokenExceptionCaught(String message);

        }


        /**
         * Unlike GetTBToken, creation also receives the selected exam record.
         */
        void TBTokenCreate(OnFinishedListener onFinishedListener, Context context, TBTokenDetails tbTokenDetails, Record exam);
    }

    /**
     * In the implementation, onItemClicked stores the exam that getExamRecord returns and that the
     * terms and token steps read, so a click has to come before those calls.
     */
    interface ExamListPresenter {
        void fetchExamList();

        void permissionsRequest();

        void getLogout();

        void getAppconfig();

        void checkInternet();

        void batteryLevel();

        void onItemClicked(Record exam);

        void getTermsAndConditions();

        /**
         * isFirstTime picks the interactor: true goes to TBTokenCreateInteractor, false to
         * GetTBTokenInteractor.
         */
        void connectTokbox(boolean isFirstTime);

        void checkCamera();

        void checkMic();

        void checkPermissions();

        Record getExamRecord();
    }

    interface ExamListFragView {
        void showProgress();

        void hideProgress();

        void onExamListFetch(List<Record> examList);

        void onExamListEmpty();

        void onExamListError(String error);

        void showExamList();

        void hideExamList();

        void checkApplicationUpdate(AppConfig appConfig);

        void openPlaystore();

        void showExamStartDialog(Record exam, ExamRecord examRecord);

        void examNotStarted();

        void internetError();

        void batteryError();

        void startProfileDialog();

        void startProfile();

        void showPermissionAlert();

        void candidateLogoutSuccess();

        void startNotificationBock();

        void startSession();

        void showTermsAndConditions(String term);

        void enableClickEvent();

        void disableClickEvent();

        void startOnboarding();

        void showOptionsDialog(Record exam, ExamRecord examRecord);

        void microphoneError();

        /**
         * Receives the camera availability flag; the presenter only calls this when that flag is
         * false.
         */
        void cameraError(boolean isCamAvailable);

        void goTo360Activity();

        void start360();

        void onExamDetailError(String message);

        void showMessage(String message);

        /**
         * step is set by the presenter's device checks: 2 after camera, 3 after microphone, 4
         * after battery, 5 after internet.
         */
        void startExam(int step);

        void startLogout();
    }

}
