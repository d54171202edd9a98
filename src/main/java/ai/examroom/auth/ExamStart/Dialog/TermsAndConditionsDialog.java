/*
 * Asks the user to accept exam rules before the exam begins. The rules come from the session's
 * exam details and fill a RecyclerView through RulesAdapter. The accept button stays disabled
 * until the agree checkbox is ticked. Pressing it then closes the dialog and calls onExamStart on
 * the TestView passed to the constructor.
 */
package ai.examroom.auth.ExamStart.Dialog;

import ai.examroom.auth.ActivityTest.TestActivityContract;
import ai.examroom.auth.ExamStart.Adapter.RulesAdapter;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.SessionManager;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TermsAndConditionsDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Receives onExamStart. It is set only by the two-argument constructor.
     */
    TestActivityContract.TestView testView;
    String examUrl ;
    RulesAdapter adapter;
    SessionManager sessionManager;

    public TermsAndConditionsDialog(TestActivityContract.TestView testView, String examUrl) {
        this.testView = testView;
        this.examUrl = examUrl;

    }

    public TermsAndConditionsDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system without its constructor's arguments: close it.
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.exam_rule_terms, null);
        TextView content = view.findViewById(R.id.content);
        CheckBox agree = view.findViewById(R.id.agree);
        Button accept = view.findViewById(R.id.accept);
        RecyclerView rv_exam_rule=view.findViewById(R.id.rv_exam_rule);
        // Disabled so that accepting requires ticking the checkbox first.
        accept.setEnabled(false);
        // Makes the content TextView scroll its own text.
        content.setMovementMethod(new ScrollingMovementMethod());
        sessionManager = new SessionManager(getContext());


        // Rules come from the exam details stored in the session, not from the examUrl argument.
        adapter = new RulesAdapter(sessionManager.getExamDetails().getExamRules(), getContext());
        rv_exam_rule.setAdapter(adapter);
        rv_exam_rule.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        adapter.notifyDataSetChanged();

        agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unticking the box does not disable the button again, which is why the click
                // handler re-checks agree.isChecked().
                if (isChecked){
                    accept.setEnabled(true);

                }
            }
        });
        accept.setOnClickListener(v -> {
            if (agree.isChecked()){
                // The dialog is closed before the exam-start callback runs.
                dismiss();
                testView.onExamStart();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onClick(View view) {

    }
}
