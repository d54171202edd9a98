/*
 * Presents terms and conditions received as HTML and lets the user accept or decline before a
 * session starts. Reaching the bottom of the scrolled text enables the checkbox, and accepting
 * only proceeds when that box is ticked. Either outcome hands control back to the fragment view:
 * accept starts the session and re-enables clicks, while decline only re-enables clicks. The view
 * and message live only in fields, so an instance the system recreates closes itself in onCreate.
 */
package ai.examroom.auth.ActivityExamList.dialog;

import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.CustomScrollView;
import ai.examroom.auth.UtilityApplication.Utility;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class TermsAndConditionsDialog extends DialogFragment {
    private static final String TAG = TermsAndConditionsDialog.class.getSimpleName();
     ExamListFragContract.ExamListFragView view;
     /**
      * HTML source of the terms, rendered in onCreateDialog.
      */
     String message;
    public TermsAndConditionsDialog(ExamListFragContract.ExamListFragView view, String message)
    {
        this.view = view;
        this.message = message;
    }

    /** For the system's recreation only; onCreate then closes the dialog. */
    public TermsAndConditionsDialog() {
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
        View view = inflater.inflate(R.layout.terms_and_conditions, null);

        TextView termsText = view.findViewById(R.id.content);
        // Shown as plain text with the HTML markup stripped
        termsText.setText(Html.fromHtml(message).toString());
        CheckBox agreement = view.findViewById(R.id.agree);
        Button accept = view.findViewById(R.id.accept);
        Button decline = view.findViewById(R.id.decline);
        // The accept button is enabled from the start, so the checkbox, not the button state,
        // gates acceptance in the click handler.
        accept.setEnabled(true);

        CustomScrollView scrollView = view.findViewById(R.id.scrollView);
        // Fired by the custom scroll view when the user scrolls to the end of the text; it only
        // enables the checkbox, so repeated calls change nothing.
        scrollView.setOnBottomReachedListener(new CustomScrollView.OnBottomReachedListener() {
            @Override
            public void onBottomReached() {
                agreement.setEnabled(true);
            }
        });

        agreement.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking does nothing here and the button stays enabled; the isChecked test in
                // the accept handler covers that case.
                if (isChecked) {
                    accept.setEnabled(true);
                }
            }
        });

        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Hands control back to the fragment view by re-enabling its click events.
                TermsAndConditionsDialog.this.view.enableClickEvent();
            }

        });

        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For example, a user who reached the bottom but left the box unticked sees the
                // agree_msg toast, and the dialog stays open.
                if (agreement.isChecked()) {
                    dismiss();
                    if (TermsAndConditionsDialog.this.view != null) {
                        // The session is started before click events are re-enabled on the view.
                        TermsAndConditionsDialog.this.view.startSession();
                        TermsAndConditionsDialog.this.view.enableClickEvent();
                    }

                } else {
                    Utility.showToast(getActivity(), getActivity().getResources().getString(R.string.agree_msg));
                }
            }

        });

        // Build the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }
}
