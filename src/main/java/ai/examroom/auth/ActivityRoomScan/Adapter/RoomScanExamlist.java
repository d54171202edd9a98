/*
 * Lists exams in a RecyclerView and decides what a tap on a row does. Each row shows the title,
 * the date, the formatted time and the duration from one Record. A tap hides the keyboard and then
 * checks Utility.isEligibleToStart for that position. An eligible row hands its Record to the
 * presenter when the network is up and opens NoInternetActivity when it is not. A row that is not
 * eligible asks the view to show that the exam has not started.
 */
package ai.examroom.auth.ActivityRoomScan.Adapter;

import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.ActivityNoInternet.NoInternetActivity;
import ai.examroom.auth.ActivityRoomScan.RoomScanActivityContract;
import ai.examroom.auth.ActivityRoomScan.RoomScanActivityPresenterImpl;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.SystemRequirement;
import ai.examroom.auth.UtilityApplication.Utility;
import ai.examroom.auth.databinding.RoomscanExamlistBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RoomScanExamlist extends RecyclerView.Adapter<RoomScanExamlist.ViewHolder> {
    Context context;
    Activity activity;
    RoomscanExamlistBinding binding;
    /**
     * This is the list as passed in by the caller; rows are drawn from searchlist, not from this
     * field.
     */
    List<Record> examrecord;
    RoomScanActivityPresenterImpl presenter;
    /**
     * A separate ArrayList filled with the same Record references at construction, so adding or
     * removing items in examrecord afterwards does not change what the adapter shows or counts.
     */
    ArrayList<Record> searchlist;
    RoomScanActivityContract.RoomscanView roomscanView;
    List<Date> datelist;

    public RoomScanExamlist(Activity activity, List<Record> examrecord, Context context, RoomScanActivityPresenterImpl presenter, RoomScanActivityContract.RoomscanView roomscanView) {
        this.examrecord = examrecord;
        this.context = context;
        this.activity = activity;
        this.presenter = presenter;
        this.searchlist = new ArrayList<>();
        this.searchlist.addAll(examrecord);
        this.roomscanView = roomscanView;
        this.datelist = new ArrayList<>();
    }

    @Override
    public RoomScanExamlist.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.roomscan_examlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RoomScanExamlist.ViewHolder holder, int position) {
        // Captured as final so that the click listener sends the Record that was bound to this
        // row.
        final Record myListData = searchlist.get(position);
        holder.examname.setText(searchlist.get(position).getExamTitle());
        holder.examdate.setText(searchlist.get(position).getExamDate());
        holder.examtime.setText(Utility.getTime(searchlist.get(position).getExamTime()));
        holder.examduration.setText(Utility.getDuration(searchlist.get(position).getExamDuration()));
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemRequirement.hideKeyboard(activity);
                // Only a row that Utility.isEligibleToStart accepts, judged from searchlist and
                // this position, goes on to the network check.
                if (Utility.isEligibleToStart(searchlist, position)) {
                    if (SystemRequirement.isNetworkAvailable(context)) {
                        presenter.onItemClicked(myListData);
                    } else {
                        Intent intent = new Intent(activity, NoInternetActivity.class);
                        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on
                        // a Context that is not an Activity, and context here may be any Context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } else {
                    roomscanView.examNotStarted();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts searchlist, the same list onBindViewHolder indexes, so every position it receives
        // is in range.
        return searchlist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView examname, examdate, examtime, examduration;
        public FrameLayout content;

        /**
         * Views are looked up once per holder, so rebinding a recycled row only sets the text and
         * the click listener.
         */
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
