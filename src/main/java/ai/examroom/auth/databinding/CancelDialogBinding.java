/*
 * Gives typed access to the views of the cancel_dialog layout, so callers use fields instead of
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds comment, exit, submit and title in that order and stops at the first one that is absent. A
 * binding is built only when all four are found, so every public field is non-null. Otherwise bind
 * throws a NullPointerException that names the missing resource.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

/**
 * Instances come only from bind, through the private constructor, and the fields never change
 * after construction.
 */
public final class CancelDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView comment;

  @NonNull
  public final Button exit;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView title;

  private CancelDialogBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialAutoCompleteTextView comment, @NonNull Button exit, @NonNull Button submit,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.comment = comment;
    this.exit = exit;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply only layout parameters. Attaching happens in the
    // next step, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.cancel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelDialogBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a failed lookup reports the missing view.
    int id;
    // Leaving this block early skips the constructor and falls through to the error path. If both
    // exit and title are absent, the message names exit, because it is checked first.
    missingId: {
      id = R.id.comment;
      MaterialAutoCompleteTextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.exit;
      Button exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new CancelDialogBinding((FrameLayout) rootView, comment, exit, submit, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
