/*
 * Collects the views of the exam_list_activity layout, whose root is a DrawerLayout, into one
 * object with sixteen public fields. The inflate overloads create the tree and always finish in
 * bind. bind reads fifteen ids through findViewById in a fixed order and takes the drawer directly
 * from the root. A binding is returned only when every lookup succeeds, so all fields are
 * non-null. The first absent id stops the search and is reported through a NullPointerException
 * carrying its resource name.
 */
package ai.examroom.auth.databinding;

import ai.examroom.auth.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

public final class ExamListActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * The same object as the one getRoot returns, because bind assigns the root here without a
   * lookup.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final LinearLayout filledcontent;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final FrameLayout nocontent;

  @NonNull
  public final Button onboard;

  @NonNull
  public final ImageView opendrawer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerExamList;

  @NonNull
  public final ImageView refresh;

  /**
   * Declared as a plain View, so a widget of any type that carries this id satisfies the lookup.
   */
  @NonNull
  public final View seachline;

  @NonNull
  public final FrameLayout searchframe;

  /**
   * The AndroidX SearchView from appcompat, so a framework SearchView with this id would fail the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final SearchView searchview;

  @NonNull
  public final Button test;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNoExamMsg;

  private ExamListActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull DrawerLayout drawer,
      @NonNull LinearLayout filledcontent, @NonNull NavigationView navView,
      @NonNull FrameLayout nocontent, @NonNull Button onboard, @NonNull ImageView opendrawer,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerExamList,
      @NonNull ImageView refresh, @NonNull View seachline, @NonNull FrameLayout searchframe,
      @NonNull SearchView searchview, @NonNull Button test, @NonNull TextView title,
      @NonNull TextView tvNoExamMsg) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.drawer = drawer;
    this.filledcontent = filledcontent;
    this.navView = navView;
    this.nocontent = nocontent;
    this.onboard = onboard;
    this.opendrawer = opendrawer;
    this.progress = progress;
    this.recyclerExamList = recyclerExamList;
    this.refresh = refresh;
    this.seachline = seachline;
    this.searchframe = searchframe;
    this.searchview = searchview;
    this.test = test;
    this.title = title;
    this.tvNoExamMsg = tvNoExamMsg;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root gets no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout parameters during inflation. It is attached
    // explicitly afterwards, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.exam_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamListActivityBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a failed lookup reports the missing view.
    int id;
    // Every lookup sets id first, so a break from any check leaves id holding the view that was
    // not found. Checks run in field order from appbar_layout to tv_no_exam_msg. If nav_view and
    // searchview are both absent, the error names nav_view.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      // This step cannot fail. It casts the root instead of searching for it, so the root's own id
      // is never checked. A root that is not a DrawerLayout throws a ClassCastException here,
      // before the remaining lookups.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.filledcontent;
      LinearLayout filledcontent = rootView.findViewById(id);
      if (filledcontent == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.nocontent;
      FrameLayout nocontent = rootView.findViewById(id);
      if (nocontent == null) {
        break missingId;
      }

      id = R.id.onboard;
      Button onboard = rootView.findViewById(id);
      if (onboard == null) {
        break missingId;
      }

      id = R.id.opendrawer;
      ImageView opendrawer = rootView.findViewById(id);
      if (opendrawer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerExamList;
      RecyclerView recyclerExamList = rootView.findViewById(id);
      if (recyclerExamList == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.seachline;
      // The result is not narrowed to a subclass, so only a view with no such id at all leads to
      // the error path.
      View seachline = rootView.findViewById(id);
      if (seachline == null) {
        break missingId;
      }

      id = R.id.searchframe;
      FrameLayout searchframe = rootView.findViewById(id);
      if (searchframe == null) {
        break missingId;
      }

      id = R.id.searchview;
      SearchView searchview = rootView.findViewById(id);
      if (searchview == null) {
        break missingId;
      }

      id = R.id.test;
      Button test = rootView.findViewById(id);
      if (test == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_no_exam_msg;
      TextView tvNoExamMsg = rootView.findViewById(id);
      if (tvNoExamMsg == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as drawer, so both refer to one view.
      return new ExamListActivityBinding((DrawerLayout) rootView, appbarLayout, drawer,
          filledcontent, navView, nocontent, onboard, opendrawer, progress, recyclerExamList,
          refresh, seachline, searchframe, searchview, test, title, tvNoExamMsg);
    }
    // getResourceName returns the full resource name for the id left by the failed step. That name
    // is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
