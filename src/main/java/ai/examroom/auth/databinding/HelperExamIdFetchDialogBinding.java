/*
 * Binds the exam id dialog layout, a CardView root holding an EditText, a LinearLayout and three
 * text views. Callers either inflate it or pass an already inflated tree to bind. bind resolves
 * all five children by id and builds the binding only when every one is present. Otherwise it
 * fails at once with the name of the first one missing.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class HelperExamIdFetchDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText etExamid;

  @NonNull
  public final LinearLayout llExam;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositve;

  /**
   * Private, so the only way to build a binding is bind, which has checked every argument for
   * null.
   */
  private HelperExamIdFetchDialogBinding(@NonNull CardView rootView, @NonNull EditText etExamid,
      @NonNull LinearLayout llExam, @NonNull TextView tvMsg, @NonNull TextView tvNegative,
      @NonNull TextView tvPositve) {
    this.rootView = rootView;
    this.etExamid = etExamid;
    this.llExam = llExam;
    this.tvMsg = tvMsg;
    this.tvNegative = tvNegative;
    this.tvPositve = tvPositve;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HelperExamIdFetchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelperExamIdFetchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only shapes layout parameters, and a true flag with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.helper_exam_id_fetch_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelperExamIdFetchDialogBinding bind(@NonNull View rootView) {
    // Lookups run in the order et_examid, ll_exam, tvMsg, tv_negative, tv_positve. If tvMsg is
    // missing, id still holds R.id.tvMsg when the block is left, and the two later ids are never
    // looked up.
    int id;
    missingId: {
      id = R.id.et_examid;
      EditText etExamid = rootView.findViewById(id);
      if (etExamid == null) {
        break missingId;
      }

      id = R.id.ll_exam;
      LinearLayout llExam = rootView.findViewById(id);
      if (llExam == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView tvNegative = rootView.findViewById(id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positve;
      TextView tvPositve = rootView.findViewById(id);
      if (tvPositve == null) {
        break missingId;
      }

      // The root is cast to CardView, which throws ClassCastException if the layout's top element
      // is some other type.
      return new HelperExamIdFetchDialogBinding((CardView) rootView, etExamid, llExam, tvMsg,
          tvNegative, tvPositve);
    }
    // Reached only by a break; the numeric id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
