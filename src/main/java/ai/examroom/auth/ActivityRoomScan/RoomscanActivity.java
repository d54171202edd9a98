/*
 * Screen that lists exams for a room scan and implements the view side of the contract. onCreate
 * builds the presenter with the API interactors and registers the dialog callback. Each onResume
 * refetches the list or opens the no-internet screen. Taps, permission results and token success
 * go through the presenter, which calls back into the visibility and dialog methods here. Choosing
 * start in the exam-room dialog launches Scan360Activity marked as coming from the room scan.
 */
package ai.examroom.auth.ActivityRoomScan;

import ai.examroom.auth.ActivityBase.BaseActivity;
import ai.examroom.auth.ActivityExamList.model.Record;
import ai.examroom.auth.ActivityNoInternet.NoInternetActivity;
import ai.examroom.auth.ActivityRoomScan.API.FetchExamListAPI;
import ai.examroom.auth.ActivityRoomScan.API.GetTBTokenAPI;
import ai.examroom.auth.ActivityRoomScan.Adapter.RoomScanExamlist;
import ai.examroom.auth.ActivityScan360.Scan360Activity;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.DialogHelper;
import ai.examroom.auth.UtilityApplication.SystemRequirement;
import ai.examroom.auth.UtilityApplication.Utility;
import ai.examroom.auth.databinding.RoomscanActivityBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RoomscanActivity extends BaseActivity implements RoomScanActivityContract.RoomscanView, View.OnClickListener {

    private RoomScanActivityPresenterImpl roomscanPresenter;
    private RoomscanActivityBinding binding;
    private RoomScanExamlist roomScanExamlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the open animations here; onBackPressed uses the matching reverse pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        binding = RoomscanActivityBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // This activity serves as both the view and the Activity, and the real fetch and token
        // APIs are passed in as the interactors.
        roomscanPresenter = new RoomScanActivityPresenterImpl(this, this, new FetchExamListAPI(), new GetTBTokenAPI());
        onClickEventSet();
        // The scan-launch callback is registered once, when the screen is created.
        dialogListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back from the scan screen, settings or the
        // no-internet screen reloads the list.
        if (SystemRequirement.isNetworkAvailable(getApplicationContext())) {
            roomscanPresenter.fetchExamList();
        } else {
            noInternet();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores requestCode and grantResults. The presenter reads the actual grant state again.
        roomscanPresenter.checkPermissions();
    }


    @Override
    public void onSetProgressBarVisibility(int visibility) {
        // 0 maps to GONE and any other value to VISIBLE. The presenter passes 1 to show.
        if (visibility == 0) {
            binding.progressbar.setVisibility(View.GONE);
        } else {
            binding.progressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideKeyboard() {
        SystemRequirement.hideKeyboard(this);
    }

    @Override
    public boolean getInternetStatus() {
        return SystemRequirement.isNetworkAvailable(getApplicationContext());
    }

    @Override
    public void internetError() {
        Utility.noInternet(this);
    }

    @Override
    public void disableKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden even when no view has
        // focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onExamListFetch(List<Record> examList) {
        // A new adapter and layout manager are built for every fetched list, replacing the
        // previous ones. The adapter receives the presenter and this activity.
        roomScanExamlist = new RoomScanExamlist(RoomscanActivity.this, examList, getApplicationContext(), roomscanPresenter, this);
        roomScanExamlist.notifyDataSetChanged();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        binding.rvExamlist.setLayoutManager(layoutManager);
        binding.rvExamlist.setAdapter(roomScanExamlist);
    }


    @Override
    public void showExamList() {

    }

    @Override
    public void examNotStarted() {

    }

    @Override
    public void hideExamList() {

    }

    @Override
    public void showList() {
        binding.rvExamlist.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideList() {
        binding.rvExamlist.setVisibility(View.GONE);
    }

    @Override
    public void showPermissionAlert() {
        DialogHelper.customAlertDialogPermissionDeny(this);
    }

    @Override
    public void showRoomscanDialog() {
        DialogHelper.customAlertDialogExamRoom(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Closes with the reverse animations and calls finish directly, without calling super.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
        finish();
    }

    private void onClickEventSet() {
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view ID: the back icon closes the screen, and tv_submit asks the presenter
        // to hide the keyboard.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                roomscanPresenter.hidekeyboard();
                break;
        }
    }

    private void noInternet() {
        // Uses the application context to start NoInternetActivity, leaving this screen on the
        // back stack.
        startActivity(new Intent(getApplicationContext(), NoInternetActivity.class));
    }

    private void dialogListener() {
        DialogHelper dialogHelper = new DialogHelper();
        // Its startroomscan opens Scan360Activity from the application context.
        dialogHelper.setDialogExamRoomCallbackHelper(new DialogHelper.DialogExamRoomCallBackHelper() {
            @Override
            public void startroomscan() {
                Intent scan360Intent = new Intent(RoomscanActivity.this.getApplicationContext(), Scan360Activity.class);
                Bundle roomScanBundle = new Bundle();
                // Marks the launch with FROM set to ROOM_SCAN, so the scan screen receives where
                // it was opened from.
                roomScanBundle.putString("FROM", "ROOM_SCAN");
                scan360Intent.putExtras(roomScanBundle);
                RoomscanActivity.this.startActivity(scan360Intent);
            }
        });
    }
}
