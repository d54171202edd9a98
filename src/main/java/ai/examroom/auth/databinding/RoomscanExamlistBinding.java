/*
 * Gives typed access to the roomscan_examlist layout, a CardView holding four TextViews and an
 * ImageView. Each inflate call builds a fresh tree and hands it to bind. bind checks the ids in
 * order and throws on the first missing one. The root itself also serves as the content field, so
 * a binding holds six views but looks up only five.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class RoomscanExamlistBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the root. bind fills it with the cast root instead of an id lookup, so it
   * is never reported missing.
   */
  @NonNull
  public final CardView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView examName;

  @NonNull
  public final ImageView ivPage;

  @NonNull
  public final TextView time;

  private RoomscanExamlistBinding(@NonNull CardView rootView, @NonNull CardView content,
      @NonNull TextView date, @NonNull TextView duration, @NonNull TextView examName,
      @NonNull ImageView ivPage, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.date = date;
    this.duration = duration;
    this.examName = examName;
    this.ivPage = ivPage;
    this.time = time;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomscanExamlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomscanExamlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the layout's own root comes back for bind. The parent,
    // when given, only supplies layout parameters unless attachToParent is true, in which case it
    // must be non-null.
    View root = inflater.inflate(R.layout.roomscan_examlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomscanExamlistBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      // Runs before any id is assigned, so this step cannot break out of the block. A root that is
      // not a CardView throws ClassCastException here, before any lookup runs.
      CardView content = (CardView) rootView;

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.examName;
      TextView examName = rootView.findViewById(id);
      if (examName == null) {
        break missingId;
      }

      id = R.id.iv_page;
      ImageView ivPage = rootView.findViewById(id);
      if (ivPage == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as content, so both fields
      // refer to one view.
      return new RoomscanExamlistBinding((CardView) rootView, content, date, duration, examName,
          ivPage, time);
    }
    // Reached only by a break, so id names the first missing child, for example R.id.date when the
    // date view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
