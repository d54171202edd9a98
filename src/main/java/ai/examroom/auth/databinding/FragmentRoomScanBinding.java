/*
 * Holds typed references to the nine required child views of the room scan layout, whose root is a
 * NestedScrollView. The inflate methods inflate that layout and pass its root to bind, which finds
 * each child by id and hands them all to the private constructor. A tree inflated elsewhere can go
 * straight to bind. The fields are final, so a binding refers to one view tree for its whole life.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentRoomScanBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so that getRoot can return it without a cast; bind's cast fails with
   * ClassCastException if the root it receives is some other type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivBookings;

  @NonNull
  public final ImageView ivSearchExam;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerExamList;

  @NonNull
  public final RelativeLayout rlEmptyexam;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNobookings;

  private FragmentRoomScanBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivBookings,
      @NonNull ImageView ivSearchExam, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView recyclerExamList, @NonNull RelativeLayout rlEmptyexam,
      @NonNull RelativeLayout rlHead, @NonNull TextView title, @NonNull TextView tvMessage,
      @NonNull TextView tvNobookings) {
    this.rootView = rootView;
    this.ivBookings = ivBookings;
    this.ivSearchExam = ivSearchExam;
    this.progressbar = progressbar;
    this.recyclerExamList = recyclerExamList;
    this.rlEmptyexam = rlEmptyexam;
    this.rlHead = rlHead;
    this.title = title;
    this.tvMessage = tvMessage;
    this.tvNobookings = tvNobookings;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only shapes the root's layout
    // parameters, and a true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_room_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomScanBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that came back null. If
    // recyclerExamList is absent, for instance, the two image views and progressbar are found, the
    // fourth lookup fails, and the error names recyclerExamList.
    int id;
    missingId: {
      id = R.id.iv_bookings;
      ImageView ivBookings = rootView.findViewById(id);
      if (ivBookings == null) {
        break missingId;
      }

      id = R.id.iv_search_exam;
      ImageView ivSearchExam = rootView.findViewById(id);
      if (ivSearchExam == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recyclerExamList;
      RecyclerView recyclerExamList = rootView.findViewById(id);
      if (recyclerExamList == null) {
        break missingId;
      }

      id = R.id.rl_emptyexam;
      RelativeLayout rlEmptyexam = rootView.findViewById(id);
      if (rlEmptyexam == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_nobookings;
      TextView tvNobookings = rootView.findViewById(id);
      if (tvNobookings == null) {
        break missingId;
      }

      return new FragmentRoomScanBinding((NestedScrollView) rootView, ivBookings, ivSearchExam,
          progressbar, recyclerExamList, rlEmptyexam, rlHead, title, tvMessage, tvNobookings);
    }
    // Only a break reaches here; the resource name of the last id assigned becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
