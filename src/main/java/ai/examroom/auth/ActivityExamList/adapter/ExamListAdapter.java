/*
 * Shows exam records in a RecyclerView, narrows them by title, and routes a tapped row to the next
 * step. The constructor copies the full list into searchlist, and binding, item count and taps all
 * read from that copy. filter rebuilds that copy from the full list and tells the view whether
 * anything is left. A tap checks notification permission, then whether the exam at that row may
 * start, then the network. It ends in the presenter, in NoInternetActivity, or in a message from
 * the view.
 */
package ai.examroom.auth.ActivityExamList.adapter;

import ai.examroom.auth.ActivityExamList.ExamListContract;
import ai.examroom.auth.ActivityExamList.ExamListPresenterImpl;
import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.ActivityNoInternet.NoInternetActivity;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExamListAdapter extends RecyclerView.Adapter<ExamListAdapter.ViewHolder> {
    Context context;
    Activity activity;
    /**
     * Full list as passed in, kept by reference and only read here; filter always rebuilds the
     * visible rows from it.
     */
    List<Record> examrecord;
    ExamListAdapterBinding binding;
    /**
     * Rows currently shown; every adapter position indexes into this list, not into examrecord.
     */
    ArrayList<Record> searchlist;
    ExamListPresenterImpl presenter;
    List<Date> datelist;

    ExamListContract.ExamListView examview;


    /**
     * searchlist starts as a copy of examrecord taken now, so entries added later to the caller's
     * list show up only after the next filter call.
     */
    public ExamListAdapter(Activity activity, List<Record> examrecord,
                           Context context,
                           ExamListPresenterImpl presenter,
                           ExamListContract.ExamListView examview) {
        this.examrecord = examrecord;
        this.context = context;
        this.activity = activity;
        this.presenter = presenter;
        searchlist = new ArrayList<Record>();
        searchlist.addAll(examrecord);
        this.examview = examview;
        datelist = new ArrayList<>();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_list_adapter, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // record and position are captured for the click listener; notifyDataSetChanged in filter
        // rebinds every row, so both follow the filtered list.
        final Record record = searchlist.get(position);
        Log.d("isEligibleToStart", "position" + position);
        holder.examname.setText(searchlist.get(position).getExamTitle());
        holder.examdate.setText(searchlist.get(position).getExamDate());
        holder.examtime.setText(Utility.getTime(searchlist.get(position).getExamTime()));
        holder.examduration.setText(Utility.getDuration(searchlist.get(position).getExamDuration()));
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemRequirement.hideKeyboard(activity);
                NotificationController notification = new NotificationController(activity);
                if (notification.getPermissionCheck()) {
                    // Eligibility is judged on the filtered list at this position, so after
                    // filtering it checks the row as displayed rather than the row at the same
                    // index in examrecord.
                    if (Utility.isEligibleToStart(searchlist, position)) {
                        if (SystemRequirement.isNetworkAvailable(context)) {
                            presenter.onItemClicked(record);
                        } else {
                            Intent intent = new Intent(activity, NoInternetActivity.class);
                            // The activity is started from context, which need not be an Activity,
                            // so the new-task flag is set.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } else {
                        examview.examNotStarted();
                    }
                } else {
                    examview.startNotificationBock();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchlist.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView examname, examdate, examtime, examduration;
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


    /**
     * Matching is a case-insensitive substring test on the title using the default locale. With
     * "Bio", the text becomes "bio", so a title "Biology Final" is kept while "Chemistry" is
     * dropped. An empty string restores every record. charText must not be null, since it is
     * lowercased first.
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
        // The adapter is refreshed before the view is told to show or hide the list, so an empty
        // result still clears the old rows.
        notifyDataSetChanged();
        if (searchlist.size() == 0) {
            examview.hideExamList();
        } else {
            examview.showExamList();
        }
    }


}
