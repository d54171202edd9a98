/*
 * Shows the candidate's exam records in a RecyclerView and starts the exam flow when a row is
 * tapped. Rows are drawn from searchlist, which is a copy of the list passed in, and Utility
 * formats the date, time and duration. A tap hides the keyboard and then needs notification
 * permission. If Utility.isEligibleToStart rejects the exam, the view's examNotStarted is called.
 * Otherwise the tap either opens NoInternetActivity when there is no network, or passes the record
 * to presenter.onItemClicked.
 */
package ai.examroom.auth.Fragments.FragmentRoomScan.Adapter;

import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.ActivityNoInternet.NoInternetActivity;
import ai.examroom.auth.Fragments.FragmentRoomScan.RoomScanFragContract;
import ai.examroom.auth.Fragments.FragmentRoomScan.RoomscanFragPresenterImpl;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.NotificationBlock.NotificationController;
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

public class RoomScanFragExamlist extends RecyclerView.Adapter<RoomScanFragExamlist.ViewHolder> {

    List<Record> examrecord;
    Context context;
    RoomscanExamlistBinding binding;
    RoomscanFragPresenterImpl presenter;
    List<Date> datelist;
    ArrayList<Record> searchlist;
    Activity activity;
    RoomScanFragContract.RoomScanFragView roomscanView;

    public RoomScanFragExamlist(Activity activity, List<Record> examrecord, Context context, RoomscanFragPresenterImpl presenter,RoomScanFragContract.RoomScanFragView roomscanView) {
        this.examrecord = examrecord;
        this.context = context;
        this.activity = activity;
        this.presenter = presenter;

        // searchlist is a separate ArrayList, so records added to or removed from the caller's
        // list after construction do not change what the adapter shows or counts.
        searchlist = new ArrayList<Record>();
        searchlist.addAll(examrecord);

        this.roomscanView = roomscanView;

        datelist=new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.roomscan_examlist, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The record and position are captured when the row is bound, and the click listener below
        // uses them.
        Record myListData = searchlist.get(position);
        holder.examname.setText(searchlist.get(position).getExamTitle());
        // The date text is derived from both the exam date and the exam time.
        holder.examdate.setText(Utility.getDate(searchlist.get(position).getExamDate(),searchlist.get(position).getExamTime()));
        holder.examtime.setText(Utility.getTime(searchlist.get(position).getExamTime()));
        holder.examduration.setText(Utility.getDuration(searchlist.get(position).getExamDuration()));

        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before any check, so it closes even when the tap leads to
                // nothing else.
                SystemRequirement.hideKeyboard(activity);
                //check if permission is granted
                NotificationController mNotificationController = new NotificationController(activity);
                // When the permission check fails, no further branch runs here.
                if(mNotificationController.getPermissionCheck())
                {
                    // Eligibility is decided from the whole displayed list plus this row's
                    // position, not from the record alone.
                    if(Utility.isEligibleToStart(searchlist, position ))
                    {
                        // check for internet connection
                        if(!SystemRequirement.isNetworkAvailable(context))
                        {
                            Intent intent = new Intent(activity, NoInternetActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                            // from a plain Context, which Android requires when that context is
                            // not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                        else {
                            presenter.onItemClicked(myListData);
                        }
                    }
                    else {
                        // The view is told the exam cannot be started yet, and the presenter is
                        // not called.
                        roomscanView.examNotStarted();
                    }
                }
            }
        });

    }
    @Override
    public int getItemCount() {
        // The count comes from searchlist, matching the list that onBindViewHolder reads.
        return searchlist.size();
    }

    /**
     * Holds the row's views looked up once from roomscan_examlist; content is the tap target that
     * receives the click listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView examname,examdate,examtime,examduration;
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
