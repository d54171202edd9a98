/*
 * Binds the exam_rule_terms layout's CardView root to its accept button, agree checkbox, content
 * text and rv_exam_rule list. The inflate overloads inflate the layout and always delegate to
 * bind. bind looks up the four ids in that order and gives up at the first one absent. Only a
 * complete lookup produces a binding, so each public field is non-null. An incomplete one throws a
 * NullPointerException with the missing resource name.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ExamRuleTermsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button accept;

  @NonNull
  public final CheckBox agree;

  @NonNull
  public final TextView content;

  @NonNull
  public final RecyclerView rvExamRule;

  private ExamRuleTermsBinding(@NonNull CardView rootView, @NonNull Button accept,
      @NonNull CheckBox agree, @NonNull TextView content, @NonNull RecyclerView rvExamRule) {
    this.rootView = rootView;
    this.accept = accept;
    this.agree = agree;
    this.content = content;
    this.rvExamRule = rvExamRule;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamRuleTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamRuleTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters during inflation. Attaching happens in the next
    // step, so passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.exam_rule_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamRuleTermsBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a failed lookup reports the missing view.
    int id;
    // The order accept, agree, content, rv_exam_rule decides which id is reported. With agree and
    // rv_exam_rule both absent, the message names agree.
    missingId: {
      id = R.id.accept;
      Button accept = rootView.findViewById(id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.agree;
      CheckBox agree = rootView.findViewById(id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.rv_exam_rule;
      RecyclerView rvExamRule = rootView.findViewById(id);
      if (rvExamRule == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new ExamRuleTermsBinding((CardView) rootView, accept, agree, content, rvExamRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
