package ai.examroom.auth.UtilityApplication.Common;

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

/**
 * The system-check failure that stops the exam start: type 0 no camera, type 1 no microphone. It
 * uses LottieErrorDialog's layout. Unlike LottieErrorDialog's battery and internet warnings, the
 * check does not go on: the button closes the dialog and gives the exam list its touch back.
 */
public class ErrorDialog extends DialogFragment implements View.OnClickListener {

    private ExamListFragContract.ExamListFragView examListView;
    private int type;

    public ErrorDialog(ExamListFragContract.ExamListFragView view, int type) {
        this.examListView = view;
        this.type = type;
    }

    /** For the system's recreation only; onCreate then closes the dialog. */
    public ErrorDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system without its constructor's arguments: close it.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = Objects.requireNonNull(getActivity()).getLayoutInflater();
        View view = inflater.inflate(R.layout.battery_low, null);

        Button grant = view.findViewById(R.id.grant);
        TextView message = view.findViewById(R.id.message);
        LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottiecamera);

        grant.setOnClickListener(this);

        if (type == 0) {
            message.setText(getResources().getString(R.string.camera_error));
            lottieAnimationView.setAnimation(R.raw.camera);
        } else {
            message.setText(getResources().getString(R.string.microphone_error));
            lottieAnimationView.setAnimation(R.raw.microphone);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.grant) {
            dismiss();
            // startExam blocked touches for the check; nothing else will clear that now.
            examListView.enableClickEvent();
        }
    }
}
