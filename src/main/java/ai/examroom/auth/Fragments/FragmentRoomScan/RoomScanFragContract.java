/*
 * Defines the roles for the room-scan screen: a view the fragment implements, a presenter that
 * drives it, and three interactors. Each interactor has its own nested listener. The presenter
 * passes itself as that listener and updates the view from the callbacks.
 */
package ai.examroom.auth.Fragments.FragmentRoomScan;

import ai.examroom.auth.ActivityExamList.model.ExamRecord;
import ai.examroom.auth.ActivityExamList.model.ExamRecordInput;
import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.ActivityExamList.model.TBTokenDetails;

import android.content.Context;

import java.util.List;

public interface RoomScanFragContract {


    interface RoomScanFragView{

        /**
         * The fragment treats 0 as hide and any other value as show, which also blocks touches.
         */
        void onSetProgressBarVisibility(int visibility);

        void onExamListFetch(List<Record> examList);

        void disableKeyboard();

        void showList();

        void hideList();

        void internetError();

        void showPermissionAlert();

        void showRoomscanDialog();

        void onExamDetailError(String message);

        void ShowEmptyMsg();

        void examNotStarted();
    }

    interface RoomScanFragPresenter{
        void hidekeyboard();

        boolean checkInternetAvailability();

        void requestPermission();

        void fetchExamList();

        void onItemClicked(Record exam);

        void permissionsRequest();

        void checkPermissions();

    }

    interface ExamListInteractor{

        /**
         * Results arrive through exactly one of the listener's three methods.
         */
        void fetchExamList(OnFinishedListener listener, Context context);


        interface OnFinishedListener{
            void onExamListFetched(List<Record> examList);

            void onExamListEmpty();

            void onExceptionCaught(String message);
        }

    }

    interface GetTBTokenInteractor{

        /**
         * The token request is built from session and exam IDs. Success carries no payload, so
         * results must be read back from elsewhere.
         */
        void GetTBToken(OnFinishedListener listener, Context context, TBTokenDetails tbTokenDetails);


        interface OnFinishedListener{
            void GetTBTokenSuccess();

            void GetTBTokenFailure(String message);

            void GetTBTokenExceptionCaught(String message);
        }

    }

    interface ExamDetailsInteractor{

        /**
         * A fetched record, an error or a plain message comes back through the three listener
         * methods.
         */
        void getExamRecord(OnFinishedListener listener, Context context, ExamRecordInput exam);

        interface OnFinishedListener{
            void onExamRecordFetched(ExamRecord examRecord);
            void onExamDetailExceptionCaught(String message);
            void onExamSowMessage(String message);
        }

    }
}
