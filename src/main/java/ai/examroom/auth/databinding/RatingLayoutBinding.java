/*
 * Gives typed access to the three required views of the rating_layout layout: a RatingBar, an
 * EditText and a Button under a FrameLayout root. The inflate overloads build the tree and call
 * bind, which looks up each view by id and throws on the first one that is absent. Only a complete
 * set reaches the private constructor.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class RatingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final EditText review;

  @NonNull
  public final Button submit;

  private RatingLayoutBinding(@NonNull FrameLayout rootView, @NonNull RatingBar rating,
      @NonNull EditText review, @NonNull Button submit) {
    this.rootView = rootView;
    this.rating = rating;
    this.review = review;
    this.submit = submit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned view is the layout's own root, then
    // attaches it by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.rating;
      RatingBar rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.review;
      EditText review = rootView.findViewById(id);
      if (review == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so a layout whose root is another type fails with
      // ClassCastException rather than the missing-view message.
      return new RatingLayoutBinding((FrameLayout) rootView, rating, review, submit);
    }
    // Reached only through a break, so id names the first view that was not found, for example
    // R.id.review when only the text field is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
