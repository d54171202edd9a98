/*
 * Contract for the room scan screen, split into a presenter, a view and two interactors. The
 * presenter asks ExamListInteractor for the exam list and GetTBTokenInteractor for a token built
 * from a TBTokenDetails payload. Each interactor reports back through its nested
 * OnFinishedListener, with separate callbacks for success, empty or failure, and exception.
 */
package ai.examroom.auth.ActivityRoomScan;

import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.ActivityExamList.model.TBTokenDetails;

import android.content.Context;

import java.util.List;

public interface RoomScanActivityContract {

    interface RoomscanPresenter {
        void fetchExamList();
        void onItemClicked(Record exam);
        void permissionsRequest();
        void hidekeyboard();
        boolean checkInternetAvailability();
        void checkPermissions();
        void requestPermission();
    }

    interface ExamListInteractor {
        interface OnFinishedListener {
            void onExamListFetched(List<Record> examList);
            void onExamListEmpty();
            void onExceptionCaught(String error);
        }

        /**
         * The listener is passed in on each call, and exactly one of its three callbacks is
         * expected to end the request.
         */
        void fetchExamList(OnFinishedListener listener, Context context);
    }

    interface GetTBTokenInteractor{
        interface OnFinishedListener {
            void GetTBTokenSuccess();
            void GetTBTokenFailure(String error);
            void GetTBTokenExceptionCaught(String error);
        }

        /**
         * Context is passed with the payload so the implementation can reach Android services
         * during the request.
         */
        void GetTBToken(OnFinishedListener listener, Context context, TBTokenDetails payload);
    }

    interface RoomscanView {
        /**
         * In the activity shown, 0 hides the progress bar and any other value shows it.
         */
        void onSetProgressBarVisibility(int visibility);
        void hideKeyboard();
        void disableKeyboard();
        boolean getInternetStatus();
        void internetError();
        void onExamListFetch(List<Record> examList);
        void showPermissionAlert();
        void showExamList();
        void examNotStarted();
        void hideExamList();
        void showList();
        void hideList();
        void showRoomscanDialog(); // dailog open new camera screen

    }
}
