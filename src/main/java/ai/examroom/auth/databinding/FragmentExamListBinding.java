/*
 * Gathers the views of the fragment_exam_list layout into fields under its NestedScrollView root.
 * Each inflate overload builds the tree and hands the root to bind. bind searches the whole
 * subtree with findViewById, so the nine views need not be direct children of the root. The
 * lookups run in a fixed order, and the binding is built only when none is absent. This keeps
 * every field non-null, and the first absent id is reported through a NullPointerException.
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

public final class FragmentExamListBinding implements ViewBinding {
  /**
   * Returned by getRoot and is the object to hand to the fragment as its view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivBookings;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerExamList;

  /**
   * A RelativeLayout found by id, kept separately from recyclerExamList and rl_head so both can be
   * referenced directly.
   */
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

  private FragmentExamListBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivBookings,
      @NonNull ImageView ivRefresh, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView recyclerExamList, @NonNull RelativeLayout rlEmptyexam,
      @NonNull RelativeLayout rlHead, @NonNull TextView title, @NonNull TextView tvMessage,
      @NonNull TextView tvNobookings) {
    this.rootView = rootView;
    this.ivBookings = ivBookings;
    this.ivRefresh = ivRefresh;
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
  public static FragmentExamListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards means the parent affects only layout
    // parameters unless attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_exam_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamListBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a failed lookup reports the missing view.
    int id;
    // Lookups run from iv_bookings through tv_nobookings in declaration order. If progressbar and
    // tv_message are both absent, progressbar is reported because it comes third.
    missingId: {
      id = R.id.iv_bookings;
      ImageView ivBookings = rootView.findViewById(id);
      if (ivBookings == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recyclerExamList;
      // The id recyclerExamList is also used by the exam list activity layout. Each binding
      // searches only its own root, so the two never mix.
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

      // A root that is not a NestedScrollView fails this cast with a ClassCastException, even
      // after all nine lookups have succeeded.
      return new FragmentExamListBinding((NestedScrollView) rootView, ivBookings, ivRefresh,
          progressbar, recyclerExamList, rlEmptyexam, rlHead, title, tvMessage, tvNobookings);
    }
    // The name comes from the id value left by the last assignment before the failing check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
