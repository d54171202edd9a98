/*
 * Shows a prompt offering an app update, built from a custom layout inside an AlertDialog. The
 * AppConfig decides whether the cancel option is offered. When the user taps update, the fragment
 * view passed in opens the store. Both constructor arguments are kept only in fields, so a dialog
 * the system recreates closes itself in onCreate rather than run without them.
 */
package ai.examroom.auth.ActivityExamList.dialog;

import ai.examroom.auth.ActivityExamList.model.AppConfig;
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

import java.util.Objects;

public class ApplicationUpdateDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Receives the update action; the no-argument constructor leaves it null.
     */
    private final ExamListFragContract.ExamListFragView view;
    private final AppConfig appConfig;

    public ApplicationUpdateDialog(ExamListFragContract.ExamListFragView view, AppConfig appConfig){
        this.view = view;
        this.appConfig = appConfig;
    }

    /** For the system's recreation only; onCreate then closes the dialog. */
    public ApplicationUpdateDialog() {
        this(null, null);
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

        // Get the layout inflater
        LayoutInflater inflater = Objects.requireNonNull(getActivity()).getLayoutInflater();
        // Inflated with a null root because the AlertDialog supplies the parent once setView
        // attaches the view.
        View view = inflater.inflate(R.layout.application_update_dialog, null);

        TextView msg        = view.findViewById(R.id.update_msg);
        TextView update     = view.findViewById(R.id.tv_update);
        TextView cancel     = view.findViewById(R.id.tv_cancel);

        update.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // Mandatory updates cannot be dismissed
        if (this.appConfig.isIM()){
            cancel.setVisibility(View.GONE);
        }

        // Build the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onClick(View view) {
        // Both buttons dismiss first, and only update goes on to open the store; any other view id
        // is ignored.
        switch (view.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_update:
                dismiss();
                this.view.openPlaystore();
                break;
        }
    }
}
