/*
 * Shows a Lottie animation with a message for one of several error conditions chosen by an integer
 * type, and routes the single button tap back to whichever caller created it. The exam-list
 * constructor is used for types whose button calls startExam with a code. The test-screen
 * constructor also carries a free-text message, which is shown for type 4. A dialog the system
 * recreates without those arguments closes itself in onCreate.
 */
package ai.examroom.auth.ActivityExamList.dialog;

import ai.examroom.auth.ActivityTest.TestActivityContract;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract;
import ai.examroom.auth.R;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Objects;

public class LottieErrorDialog extends DialogFragment implements View.OnClickListener {

    private static final String TAG = LottieErrorDialog.class.getSimpleName();
    /**
     * Selects both the content built in onCreateDialog and the action taken in onClick; it stays 0
     * when the no-argument constructor is used.
     */
    int type = 0;
    /**
     * Shown only for type 4; the other types read their message from string resources.
     */
    String message;

    /** For the system's recreation only; onCreate then closes the dialog. */
    public LottieErrorDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system without its constructor's arguments: close it.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public LottieErrorDialog(ExamListFragContract.ExamListFragView view, int type) {
        this.type = type;
        // Only one of examListView and testView is set, depending on which constructor ran.
        examListView = view;
    }

    public LottieErrorDialog(TestActivityContract.TestView view, int type, String msg) {
        this.type = type;
        this.testView = view;
        this.message = msg;
    }

    ExamListFragContract.ExamListFragView examListView;
    TestActivityContract.TestView testView;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get the layout inflater
        LayoutInflater inflater = Objects.requireNonNull(getActivity()).getLayoutInflater();
        // The battery_low layout is reused for every type, and the text and animation are swapped
        // per type below.
        View view = inflater.inflate(R.layout.battery_low, null);

        Button grant  = view.findViewById(R.id.grant);
        TextView message = view.findViewById(R.id.message);
        LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottiecamera);

        grant.setOnClickListener(this);

        // Types other than 2, 3 and 4 leave the layout's own message and animation untouched.
        switch (type) {

            case 2:

                message.setText(getResources().getString(R.string.battery_issue));
                lottieAnimationView.setAnimation(R.raw.batterylow);
                break;
            case 3:

                message.setText(getResources().getString(R.string.internet_suggestion));
                lottieAnimationView.setAnimation(R.raw.nointernet);
                break;

            case 4:

                message.setText(this.message);
                lottieAnimationView.setAnimation(R.raw.nointernet);
                break;
        }

        // Build the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.grant) {
            dismiss();

            // The dialog is dismissed before any callback, whatever the type. For example, type 3
            // from the exam list dismisses and then calls startExam(5), while type 4 only
            // dismisses.
            switch (type) {
                case 2:

                    if (examListView != null) {
                        examListView.startExam(4);
                    }
                    break;
                case 3:

                    if (examListView != null) {
                        examListView.startExam(5);
                    }
                    break;
                case 4:

                    break;
                // Reached for every type other than 2, 3 and 4, such as 0 from the no-argument
                // constructor; this path calls testView, not examListView.
                default:
                    testView.actionCancelOrReset();
            }
        }
    }
}
