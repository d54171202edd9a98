/*
 * Wraps the exam360_activity layout, whose root is a RelativeLayout, in an object that holds its
 * content frame, progress bar, toolbar and toolbar title. Inflation goes through inflate, which
 * always ends in bind. bind looks up the four ids in a fixed order and builds the binding only if
 * none is absent. The first absent id becomes the text of a NullPointerException, so a caller
 * never gets a partly filled binding.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class Exam360ActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private Exam360ActivityBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout content,
      @NonNull ProgressBar progressbar, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.content = content;
    this.progressbar = progressbar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Exam360ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Exam360ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps attachment under this method's control. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.exam360_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Exam360ActivityBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a failed lookup reports the missing view.
    int id;
    // Lookups run in the order content, progressbar, toolbar, toolbar_title. For example, if
    // toolbar and toolbar_title are both absent, the error names toolbar.
    missingId: {
      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findViewById returns the view as whatever type is assigned, so a view with this id that is
      // not this Toolbar class fails with a ClassCastException rather than the missing-view error.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new Exam360ActivityBinding((RelativeLayout) rootView, content, progressbar, toolbar,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
