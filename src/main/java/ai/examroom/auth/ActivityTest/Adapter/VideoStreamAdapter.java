/*
 * Shows one tile per remote video stream in a RecyclerView, taking the Subscriber list and stream
 * names that the caller passes to SetData. Each tile is sized once, when it is created, from the
 * shorter screen side. Each bind moves the subscriber's video view into the tile's container and
 * shows the stream name. Tapping a tile's disconnect icon hands that tile's position to the test
 * view's disconnectStream.
 */
package ai.examroom.auth.ActivityTest.Adapter;

import ai.examroom.auth.ActivityTest.TestActivityContract;
import ai.examroom.auth.ActivityTest.TestActivityPresenter;
import ai.examroom.auth.R;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.opentok.android.Subscriber;

import java.util.ArrayList;

public class VideoStreamAdapter extends RecyclerView.Adapter<VideoStreamAdapter.ViewHolder> {
    private static final String TAG = "VideoStreamAdapter";
    Activity activity;
    TestActivityPresenter presenter;
    TestActivityContract.TestView testView;
    /**
     * These lists are read by the same position, so subscribers and streamName must stay
     * index-aligned. Only streamName sets the item count, so subscribers must hold at least as
     * many entries as streamName.
     */
    ArrayList<Subscriber> subscribers;
    ArrayList<String> streamID;
    ArrayList<String> streamName;
    public VideoStreamAdapter(Activity activity, TestActivityPresenter presenter, TestActivityContract.TestView testView){
        this.activity = activity;
        this.presenter = presenter;
        this.testView =testView;
    }

    /**
     * Stores the caller's lists by assignment without notifying the RecyclerView, so later edits
     * to those lists show up on the next count or bind.
     */
    public void SetData(ArrayList<Subscriber> subscribers, ArrayList<String> streamID,ArrayList<String> streamName){
        this.subscribers = subscribers;
        this.streamName = streamName;
        this.streamID = streamID;

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_list_stream, viewGroup, false);

        try{
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;

            // Size each tile from the shorter screen side
            if (width > height){
                // Example: a 1920x1080 landscape screen gives tiles of 1080/2-70 = 470 by
                // 1080/3-50 = 310 pixels, and the same screen in portrait gives 470 by 1080/3 =
                // 360.
                layoutView.setLayoutParams(new RecyclerView.LayoutParams(height / 2 - 70, height / 3 - 50));
            }else{
                layoutView.setLayoutParams(new RecyclerView.LayoutParams(width / 2 - 70, width / 3));
            }
        }catch (Exception e){
            // If the display metrics can't be read, the tile keeps the layout params the inflater
            // built from its XML layout.
            Log.d(TAG, "onCreateViewHolder: ");
        }

        return new ViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        Log.d("isEligibleToStart","position"+position);
        // A recycled holder still holds the video view of the stream it showed before, so clearing
        // it first keeps one video per tile. Android also refuses to add a view that already has a
        // parent, so the subscriber's view must not be attached to another tile.
        viewHolder.fl_video_container.removeAllViews();
        viewHolder.fl_video_container.addView(subscribers.get(position).getView());
        viewHolder.tv_stream_name.setText(streamName.get(position));

        viewHolder.iv_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this tile was bound, not the holder's current
                // adapter position.
                testView.disconnectStream(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty name list gives zero tiles, and the length of the subscriber list is
        // never consulted.
        if (streamName != null && streamName.size() > 0){
            return streamName.size();
        }else{
            return 0;
        }
    }

    /**
     * Looks up the three child views once per inflated tile so that each bind reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout fl_video_container;
        public TextView tv_stream_name;
        public ImageView iv_disconnect;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            tv_stream_name = itemLayoutView.findViewById(R.id.tv_stream_name);
            fl_video_container = itemLayoutView.findViewById(R.id.fl_video_container);
            iv_disconnect =itemLayoutView.findViewById(R.id.iv_disconnect);
        }
    }
}
