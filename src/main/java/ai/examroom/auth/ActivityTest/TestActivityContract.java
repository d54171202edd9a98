/*
 * Declares the contract between an exam screen, its presenters and the calls that do the work, as
 * nested interfaces with no code of their own. TestView is what the screen exposes, and
 * TestPresenter, TokBoxPresenter and ScreenShare are what it calls into. Each Interactor method is
 * void and takes a Context. In all but AIExamReportsInteractor it also takes its own
 * OnFinishedListener, so outcomes come back through that listener instead of a return value. Every
 * listener splits the outcome three ways: a done call, a failure call with a message, and an
 * exception call with a message.
 */
package ai.examroom.auth.ActivityTest;

import ai.examroom.auth.ActivityTest.Api.ExamContract;
import ai.examroom.auth.ExamStart.Model.CandidateSystemVerificationInput;
import ai.examroom.auth.UtilityApplication.SessionManager;

import android.content.Context;

import com.opentok.android.Publisher;
import com.opentok.android.Subscriber;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The nested interfaces are static members, so a class that implements this outer contract, and
 * through it ExamContract, is not bound to implement any of them; each is implemented on its own.
 */
public interface TestActivityContract extends ExamContract {
    /**
     * These are the calls the presenters make on the screen. getIsExamCompleted is the only member
     * that returns a value; every other member is void.
     */
    interface TestView {
        void showProgressBar();
        void hideProgressBar();
        void showTestConsole(String url);
        void hideAll();
        void checkVerifyExam();
        void verifyExamSuccess();
        void verifyExamFailure(String msg);
        void verificationDone(JSONObject msg);
        void verificationFailure(String msg);
        void showErrorDialog(String title, String message);
        void loadExamRuleDialog(String url);
        void showMessage(String msg);
        void showSystemCheckView();
        void updateExamStatusChange();
        void systemCheckDialog();
        void dnaTypingSuccess();
        void startProjection();
        void stopScreenShareAndStart();
        void proctorAdded();
        void streamReceived();
        void waitingForProctor();
        void setWaitingMsgs(String msg);
        void sendSignal(JSONObject msg);
        void onBoardingHandle(String msg);
        void autoProctorHandle(String msg);
        void setViewBasedOnMenu(int from);
        void startComplete();
        void hideSoftKeyboard();
        void updateUIChatCollection(boolean update);
        /**
         * The three lists arrive as separate parameters, so nothing in the type ties their lengths
         * or orders together. added and from are single values that apply to the whole call.
         */
        void setStream(ArrayList<String> ids, ArrayList<Subscriber> mSubscriber, ArrayList<String> streamNames,
                       boolean added, int from);

        void addOBAView();
        void removeOBAView();
        void disconnectStream(int connectionCount);
        void addTime(int extraSeconds);
        void examCompleted();
        void addCandidateView(Publisher publisher);
        void removeCandidateView(Publisher publisher);
        void stopScreenShareService();
        void onExamStart();
        boolean getIsExamCompleted();
        void reviewExam();
        void actionCancelOrReset();
        void sendCancelSignal();
        void proctorCancel();
        void cancelSuccess();
        void cancelFailure(String message);
        void reviewDone();
        void obCancelSuccess();
        void procReschedule();
        void onCancel();
    }

    /**
     * onCandidateSystemVerificationDone is the only success callback in this contract that takes
     * two arguments, a status String and a JSONObject. The other success callbacks carry at most
     * one value.
     */
    interface CandidateSystemVerificationInteractor {
        interface OnFinishedListener {
            void onCandidateSystemVerificationDone(String status, JSONObject request);
            void onCandidateSystemVerificationExceptionCaught(String msg);
            void onCandidateSystemVerificationFailure(String msg);
        }
        void candidateSystemVerification(OnFinishedListener onFinishedListener, Context context,
                                         CandidateSystemVerificationInput body);
    }
    /**
     * TMOBUpdateStatus takes nothing but the listener and a Context, so any data it sends has to
     * be found elsewhere by the implementation.
     */
    interface TMOBUpdateStatusInteractor {
        interface OnFinishedListener {
            void onTMOBUpdateStatusDone(String msg);
            void onTMOBUpdateStatusCaught(String msg);
            void onTMOBUpdateStatusFailure(String msg);
        }
        void TMOBUpdateStatus(OnFinishedListener onFinishedListener, Context context);
    }

    /**
     * This interface names the exam by examID alone. CandidateCancelExamInteractor instead takes a
     * comment and an ersExamCandidateId, and each of the two reports to its own listener.
     */
    interface CancelExamFromOBInteractor {
        interface OnFinishedListener {
            void onOBCancelSuccess(String msg);
            void onOBCancelFailure(String msg);
            void onOBCancelExceptionCaught(String msg);
        }
        void cancelExamOB(OnFinishedListener onFinishedListener, Context context,
                          String examID);
    }

    /**
     * The photo is passed as a single String, the same shape as the encodedImage that
     * TestPresenter.uploadPhotoFace and uploadPhotoID receive.
     */
    interface FaceVerificationInteractor {
        interface OnFinishedListener {
            void onFaceVerificationDone();
            void onFaceVerificationFailed(String msg);
            void onFaceVerificationExceptionCaught(String msg);
        }
        void FaceVerification(OnFinishedListener onFinishedListener, Context context,
                              String photo);
    }


    interface VerificationCheckInteractor {
        interface OnFinishedListener {
            /**
             * type comes back in every callback, so a caller that starts several checks can tell
             * which one finished.
             */
            void onVerificationCheckDone(int type);
            void onVerificationCheckFailed(int type, String msg);
            void onVerificationCheckExceptionCaught(int type, String msg);
        }
        void verificationCheck(OnFinishedListener onFinishedListener, Context context, int type);
    }

    /**
     * These callback names start with a capital letter and lack the on prefix the other listeners
     * use. A class implementing several listeners must match each spelling exactly.
     */
    interface GetAccessAssessmentURLInteractor {
        interface OnFinishedListener {
            void GetAccessAssessmentURLDone(String msg);
            void GetAccessAssessmentURLFailure(String msg);
            void GetAccessAssessmentURLExceptionCaught(String msg);
        }
        void GetAccessAssessmentURL(OnFinishedListener onFinishedListener, Context context
        );
    }

    /**
     * Unlike the interactors, these methods take no listener. getGestureStartMsg,
     * TBSignalForBattery and isAutoProctor return values, and all the others are void.
     */
    interface TestPresenter {
        void tmobupdate();
        void verifyExam(int status);
        void verifyApproval(int type);
        void uploadPhotoFace(String encodedImage);
        void uploadPhotoID(String encodedImage);
        void systemVerification();
        void cancelExam(String comment, String ersExamCandidateId);
        void getDNAVerification(String typingPattern);
        void cancelOB();
        String getGestureStartMsg();
        String TBSignalForBattery(float batteryPct);
        void getExamUrl();
        void handleAutoProctorInit(boolean isAutoProctor);
        boolean isAutoProctor( SessionManager session);
        /**
         * Takes the same parameters as sendReports; eventDetails maps String keys to String values.
         */
        void GestureLogReport(String session, String message, String messageType,
                              HashMap<String, String> eventDetails);
        /**
         * sendReports takes the same four parameters as GestureLogReport, but session moves from
         * first place to third. Since the first three are all Strings, passing them in the wrong
         * order still compiles.
         */
        void sendReports(String message, String messageType, String session,
                         HashMap<String, String> eventDetails);
        /**
         * UpdateExamStatus takes the same two Strings, in the same order, as
         * ERExamStatusChangeInteractor.ERExamStatusChange.
         */
        void UpdateExamStatus(String ersExamCandidateId, String vMasterId);
    }
    /**
     * This is the only interactor here with no OnFinishedListener, so a caller of examReport gets
     * no done, failure or exception callback.
     */
    interface AIExamReportsInteractor {
        void examReport(Context context, HashMap<String, String> report);
    }
    interface AIReportsInteractor {
        interface OnFinishedListener {
            void onStoreAIReportsCompleted();
            void onStoreAIReportsFailed(String msg);
            void onStoreAIReportsExceptionCaught(String msg);
        }
        /**
         * videoId, message and level are all plain Strings; keep them in this order, since the
         * compiler cannot catch a swap.
         */
        void storeAIReports(OnFinishedListener onFinishedListener, Context context,
                            String videoId, String message, String level,
                            HashMap<String, String> metadata);
    }

    interface ReviewInteractor {
        interface OnFinishedListener {
            void onReviewCompleted();
            void onReviewFailed(String msg);
            void onReviewExceptionCaught(String msg);
        }
        /**
         * rate is passed as a String rather than a number, so any range or format check falls to
         * the implementation.
         */
        void review(OnFinishedListener onFinishedListener, Context context,
                    String rate, String comment);
    }
    interface ERExamStatusChangeInteractor {
        interface OnFinishedListener {
            void onERExamStatusChangeDone();
            void onERExamStatusChangeFailed(String msg);
            void onERExamStatusChangeExceptionCaught(String msg);
        }
        /**
         * ersExamCandidateId and vMasterId are both Strings, so their order is likewise unchecked by
         * the compiler.
         */
        void ERExamStatusChange(OnFinishedListener onFinishedListener, Context context,
                                String ersExamCandidateId, String vMasterId);
    }
    interface CandidateTDNAVerificationInteractor {
        interface OnFinishedListener {
            void onCandidateTDNAVerificationDone();
            void onCandidateTDNAVerificationFailed(String msg);
            void onCandidateTDNAVerificationExceptionCaught(String msg);
        }
        void CandidateTDNACheck(OnFinishedListener onFinishedListener, Context context,
                                String typingPattern);
    }
    /**
     * cancelExam takes comment and ersExamCandidateId in the same order as
     * TestPresenter.cancelExam. Both are Strings, so swapping them would not be caught at compile
     * time.
     */
    interface CandidateCancelExamInteractor {
        interface OnFinishedListener {
            void onCancelExamDone(String msg);
            void onCancelExamFailure(String msg);
            void onCancelExceptionCaught(String msg);
        }
        void cancelExam(OnFinishedListener onFinishedListener, Context context,
                        String comment, String ersExamCandidateId);
    }
    /**
     * completeExam is keyed only by ersExamCandidateId. onExamCompleted carries no value, while
     * the failure and exception callbacks each carry a message.
     */
    interface CompleteExamInteractor {
        interface OnFinishedListener {
            void onExamCompleted();
            void onExamCompleteFailed(String msg);
            void onExamCompleteExceptionCaught(String msg);
        }
        void completeExam(OnFinishedListener onFinishedListener, Context context,
                          String ersExamCandidateId);
    }

    interface PhotoIDVerificationInteractor {
        interface OnFinishedListener {
            void onPhotoIDVerificationDone();
            void onPhotoIDVerificationFailed(String msg);
            void onPhotoIDVerificationExceptionCaught(String msg);
        }
        void PhotoIDVerification(OnFinishedListener onFinishedListener, Context context,
                                 String photo);
    }
    /**
     * These are the session-level calls around the OpenTok session, whose Publisher and Subscriber
     * objects TestView receives. sendSignal and sendMessage share the same two-String signature,
     * and sendSignalJson takes the message as a JSONObject instead.
     */
    interface TokBoxPresenter {
        void disconnectSession();
        void publishCandidateStream();
        void startScreenShareDenayed();
        void SessionErrorCheck(String message);
        void CheckTokBoxStatus();
        void sendSignal(String type, String message);
        void sendMessage(String type, String message);
        void sendSignalJson(String type, JSONObject message);

    }
    /**
     * sendFrame takes one frame per call as raw bytes in a ByteBuffer. Because the signature does
     * not state the pixel format, the caller and the implementation must agree on it.
     */
    interface ScreenShare {
        void shareScreen();
        void publishScreen();
        void disconnectScreenShare();
        /**
         * width and height describe the frame held in buffer and must match its contents.
         */
        void sendFrame(ByteBuffer buffer, int width, int height);
    }
}
