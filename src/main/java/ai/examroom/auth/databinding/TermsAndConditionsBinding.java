/*
 * Holds typed references to the five required children of the terms_and_conditions layout, one of
 * them a CustomScrollView from the app's own utility package. inflate produces the LinearLayout
 * root and passes it to bind, which looks up each child by ID and calls the private constructor
 * only after all are found, so every field of a returned instance is non-null.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.CustomScrollView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class TermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button accept;

  @NonNull
  public final CheckBox agree;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button decline;

  @NonNull
  public final CustomScrollView scrollView;

  private TermsAndConditionsBinding(@NonNull LinearLayout rootView, @NonNull Button accept,
      @NonNull CheckBox agree, @NonNull TextView content, @NonNull Button decline,
      @NonNull CustomScrollView scrollView) {
    this.rootView = rootView;
    this.accept = accept;
    this.agree = agree;
    this.content = content;
    this.decline = decline;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. With attachToParent true, the root is added
    // to parent before bind runs, so a missing-view failure in bind leaves the root already
    // attached.
    View root = inflater.inflate(R.layout.terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsAndConditionsBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so the throw can report exactly which view was missing.
    int id;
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

      id = R.id.decline;
      Button decline = rootView.findViewById(id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The result is typed as CustomScrollView, so the view with this ID must be that class or a
      // subclass. Otherwise the implicit cast throws ClassCastException rather than reaching the
      // missing-ID path.
      CustomScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      return new TermsAndConditionsBinding((LinearLayout) rootView, accept, agree, content, decline,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
