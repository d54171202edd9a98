/*
 * Binds exam records into a RecyclerView list and filters that list by title. The constructor
 * copies the given records into searchlist, which backs every row and the item count, while
 * examrecord stays the unfiltered source that filter rebuilds searchlist from. Tapping a row runs
 * three checks in turn: notification permission, start eligibility, then network. Each tap ends in
 * one of four outcomes: the presenter's onItemClicked, the no-internet screen, examNotStarted, or
 * startNotificationBock on the view. After each filter, the view is told to hide or show the list
 * depending on whether any record matched.
 */
package ai.examroom.auth.Fragments.FragmentExamList.adapter;

import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.ActivityNoInternet.NoInternetActivity;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragContract;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragPresenterImpl;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.NotificationBlock.NotificationController;
import ai.examroom.auth.UtilityApplication.SystemRequirement;
import ai.examroom.auth.UtilityApplication.Utility;
import ai.examroom.auth.databinding.ExamListAdapterBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExamListFragAdapter extends RecyclerView.Adapter<ExamListFragAdapter.ViewHolder> {

    ExamListAdapterBinding binding;

    /**
     * Rows currently shown; filter clears and refills it, so positions given to onBindViewHolder
     * index into this list, not into examrecord.
     */
    ArrayList<Record> searchlist;

    /**
     * Full record list as passed in; filter reads it but never changes it.
     */
    List<Record> examrecord;
    Context context;
    Activity activity;
    ExamListFragContract.ExamListFragView examview;
    List<Date> datelist;
    ExamListFragPresenterImpl presenter;

    public ExamListFragAdapter(Activity activity, List<Record> examrecord, Context mContext, ExamListFragPresenterImpl presenter, ExamListFragContract.ExamListFragView examview) {
        this.examrecord = examrecord;
        this.context = mContext;
        this.activity = activity;
        this.presenter = presenter;
        searchlist = new ArrayList<Record>();
        // Every record starts out visible, so the list is unfiltered until filter is first called.
        searchlist.addAll(examrecord);
        this.examview = examview;
        datelist = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,
                                 final int position) {

        // Held as final so the click listener hands this row's record to the presenter.
        final Record record = searchlist.get(position);
        Log.d("isEligibleToStart", "position" + position);
        holder.examname.setText(searchlist.get(position).getExamTitle());
        holder.examdate.setText(Utility.getDate(searchlist.get(position).getExamDate(), searchlist.get(position).getExamTime()));
        holder.examtime.setText(Utility.getTime(searchlist.get(position).getExamTime()));
        holder.examduration.setText(Utility.getDuration(searchlist.get(position).getExamDuration()));
        // Without notification permission, the view is asked to unblock notifications before
        // eligibility or network are even considered.
        holder.content.setOnClickListener((View v) -> {
            SystemRequirement.hideKeyboard(activity);
            NotificationController notificationController = new NotificationController(activity);
            if (notificationController.getPermissionCheck()) {
                // Eligibility is judged against the filtered list and this row's position, the
                // same list the row was bound from.
                if (Utility.isEligibleToStart(searchlist, position)) {
                    if (SystemRequirement.isNetworkAvailable(context)) {
                        presenter.onItemClicked(record);
                    } else {
                        Intent intent = new Intent(activity, NoInternetActivity.class);
                        // NEW_TASK lets startActivity work when context is not itself an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } else {
                    examview.examNotStarted();
                }
            } else {
                examview.startNotificationBock();
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchlist.size();
    }

    /**
     * Case-insensitive substring match on the exam title: "MATH" becomes "math", which keeps
     * "Basic Mathematics" and drops "Physics". A zero-length query puts every record back.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Log.e("search", "filter:" + charText);
        searchlist.clear();
        if (charText.length() == 0) {
            searchlist.addAll(examrecord);
        } else {
            for (Record record : examrecord) {
                if (record.getExamTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                    searchlist.add(record);
                }
            }
        }
        // Full refresh, because any number of rows may have appeared or disappeared.
        notifyDataSetChanged();
        // No match hides the list; one or more matches show it again.
        if (searchlist.size() == 0) {
            examview.hideExamList();
        } else {
            examview.showExamList();
        }
    }

    /**
     * Caches the row's views, looked up once when the row layout is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView examname;
        public TextView examtime;
        public TextView examdate;
        public TextView examduration;
        public FrameLayout content;

        public ViewHolder(View itemView) {
            super(itemView);
            this.examname = itemView.findViewById(R.id.examName);
            this.examdate = itemView.findViewById(R.id.date);
            this.examtime = itemView.findViewById(R.id.time);
            this.examduration = itemView.findViewById(R.id.duration);
            this.content = itemView.findViewById(R.id.content);
        }
    }
}
