/*
 * Binds one item layout, exam_list_adapter, whose CardView root also serves as the content field.
 * The inflate overloads inflate the layout and pass the root to bind. bind casts the root for
 * content and then looks up date, duration, examName, iv_page and time in that order. The binding
 * is created only if all five lookups succeed; otherwise the first absent id is named in a
 * NullPointerException.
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

public final class ExamListAdapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same CardView that getRoot returns, since bind takes it from the root rather than
   * looking it up.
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

  private ExamListAdapterBinding(@NonNull CardView rootView, @NonNull CardView content,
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
  public static ExamListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the item view has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the view is added to parent only through the explicit addView
    // below. That call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.exam_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamListAdapterBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a failed lookup reports the missing view.
    int id;
    missingId: {
      // Because content comes from a cast, the root's id is never checked. A non-CardView root
      // throws a ClassCastException before any lookup.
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

      // This id is checked third. A layout missing both examName and time reports examName.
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

      // The same root object fills both the private root and content.
      return new ExamListAdapterBinding((CardView) rootView, content, date, duration, examName,
          ivPage, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
