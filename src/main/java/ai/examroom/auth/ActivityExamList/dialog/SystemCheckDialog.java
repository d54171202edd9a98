/*
 * Displays a dialog naming which system or eligibility check is under way, chosen by an integer
 * type and shown with a matching Lottie animation. The animation starts playing as soon as the
 * dialog is built. The dialog has no buttons or listeners of its own, so whoever holds the
 * instance must close it. A dialog the system recreates without its arguments closes itself in
 * onCreate.
 */
package ai.examroom.auth.ActivityExamList.dialog;

import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract;
import ai.examroom.auth.R;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;

public class SystemCheckDialog extends DialogFragment {
     ExamListFragContract.ExamListFragView view;
     /**
      * Type 1 is the camera check, 2 the microphone, 3 the battery and 4 the internet; any other
      * value selects the payment eligibility screen.
      */
     int type;

    public SystemCheckDialog(int type, ExamListFragContract.ExamListFragView view) {
        this.view = view;
        this.type = type;
    }

    /** For the system's recreation only; onCreate then closes the dialog. */
    public SystemCheckDialog() {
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

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_system_check, null);

        TextView message = view.findViewById(R.id.message);
         TextView titleTv = view.findViewById(R.id.title);
        // The title defaults to the system-check string, and only the final fallback branch
        // replaces it.
        titleTv.setText(getActivity().getResources().getString(R.string.system_check));
        LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottiecamera);
        // The camera animation is set first as a default and then overwritten by whichever branch
        // below matches, type 1 included.
        lottieAnimationView.setAnimation(R.raw.camera);


            if(type == 1) {
                lottieAnimationView.setAnimation(R.raw.camera);
                message.setText(getActivity().getResources().getString(R.string.camera));

            }else if(type ==2){
                lottieAnimationView.setAnimation(R.raw.microphone);
                message.setText(getActivity().getResources().getString(R.string.microphone));

            }else if(type==3){
                lottieAnimationView.setAnimation(R.raw.battery);
                message.setText(getActivity().getResources().getString(R.string.battery_level));
            }else if(type==4){
                lottieAnimationView.setAnimation(R.raw.internet);
                message.setText(getActivity().getResources().getString(R.string.internet_speed));
            }else {
                lottieAnimationView.setAnimation(R.raw.payment);
                titleTv.setText("Eligibility Check");
                message.setText("Payment Status");
            }


        // Playback is started once, after the branch above has chosen the animation.
        lottieAnimationView.playAnimation();

        // Build the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }
}
