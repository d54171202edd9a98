/*
 * Gives typed access to the roomscan_activity layout: an AppBarLayout, an ImageView, a
 * ProgressBar, a RecyclerView and a TextView under a RelativeLayout root. inflate builds the tree
 * and passes its root to bind. bind resolves the five ids in order, stops at the first one that is
 * missing, and otherwise builds a binding whose fields are all final and non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class RoomscanActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Bound only as a RecyclerView. No adapter or layout manager is set here, so the caller must
   * supply both before the list can show items.
   */
  @NonNull
  public final RecyclerView rvExamlist;

  @NonNull
  public final TextView tvHead;

  private RoomscanActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView ivBack, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView rvExamlist, @NonNull TextView tvHead) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.ivBack = ivBack;
    this.progressbar = progressbar;
    this.rvExamlist = rvExamlist;
    this.tvHead = tvHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomscanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomscanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns this layout's root, which bind then casts.
    // Attaching, if requested, happens by hand on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.roomscan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomscanActivityBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rv_examlist;
      RecyclerView rvExamlist = rootView.findViewById(id);
      if (rvExamlist == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView tvHead = rootView.findViewById(id);
      if (tvHead == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view. The cast requires the layout's root to
      // be a RelativeLayout.
      return new RoomscanActivityBinding((RelativeLayout) rootView, appbarLayout, ivBack,
          progressbar, rvExamlist, tvHead);
    }
    // id holds the first id whose lookup failed, for example R.id.rv_examlist when only the list
    // is absent. getResourceName turns it into a readable name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
