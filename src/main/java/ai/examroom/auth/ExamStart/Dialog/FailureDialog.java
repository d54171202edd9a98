/*
 * Shows a message in an AlertDialog built from the dialog_fail layout. The text is passed to the
 * constructor and set into the layout's message view when the dialog is created.
 */
package ai.examroom.auth.ExamStart.Dialog;

import ai.examroom.auth.R;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class FailureDialog extends DialogFragment {
    /**
     * Set only by the one-argument constructor, so it is null after the no-argument one.
     */
    String message;

    public FailureDialog(String message) {
        this.message=message;

    }

    /**
     * The fragment framework needs a public no-argument constructor to re-instantiate the
     * fragment.
     */
    public FailureDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system without its constructor's arguments: close it.
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because AlertDialog.Builder.setView attaches the view itself.
        View view =getActivity().getLayoutInflater().inflate(R.layout.dialog_fail,null);
        ((TextView) view.findViewById(R.id.message)).setText(message);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }
}
