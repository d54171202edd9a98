/*
 * Runs the main screen, which has a toolbar, three text tabs and a frame that shows a fragment for
 * exams, room scanning or the profile. onCreate inflates the binding and calls initViews, which
 * builds the presenter, applies the language, wires the tabs and opens the exam tab. Each resume
 * checks the overlay permission again, registers for connectivity changes and relabels the tabs
 * for the stored language. SELECTED_MENU records the open tab; it stops that tab from being added
 * again and decides which fragment receives permission results.
 */
package ai.examroom.auth.ActivityMain;

import ai.examroom.auth.ActivityBase.BaseActivity;
import ai.examroom.auth.ApplicationClass;
import ai.examroom.auth.Fragments.FragmentExamList.ExamListFragment;
import ai.examroom.auth.Fragments.FragmentProfile.ProfileFragment;
import ai.examroom.auth.Fragments.FragmentRoomScan.RoomScanFragment;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.ActivityUtils;
import ai.examroom.auth.UtilityApplication.AppTypeFace;
import ai.examroom.auth.UtilityApplication.Constants;
import ai.examroom.auth.UtilityApplication.DialogHelper;
import ai.examroom.auth.UtilityApplication.InternetCheck.ConnectivityChangeReceiver;
import ai.examroom.auth.UtilityApplication.Utility;
import ai.examroom.auth.databinding.ActivityMainBinding;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

public class MainActivity extends BaseActivity implements View.OnClickListener,
        ConnectivityChangeReceiver.ConnectivityReceiverListener, MainActivityContract.MainActivityView {

    private static final String TAG = MainActivity.class.getCanonicalName();

    private AppTypeFace appTypeFace;

    private RoomScanFragment roomScanFragment;
    private ProfileFragment profileFragment;
    private ExamListFragment examListFragment;

    private ActivityMainBinding binding;
    /**
     * The first back press sets this flag and a delayed task clears it 2000 ms later. A second
     * press while it is true closes the screen.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * This starts as EMPTY, a value that no tab uses, so the first menuSelectorCheck call always
     * opens its tab.
     */
    private String SELECTED_MENU = "EMPTY";
    private ActivityUtils activityUtils;
    private FragmentManager fragmentManager;

    private MainActivityPresenter mainActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }


    @Override
    protected void onResume() {
        super.onResume();
        checkOverlayPermission();
        // Hands this activity to the application object as its connectivity listener, and
        // onNetworkConnectionChanged below is the callback it receives.
        ApplicationClass.getInstance().setConnectivityListener(this);

        // A switch on a String throws NullPointerException if the stored code is null, so the
        // presenter must return a code that is not null. Any code other than en, ar, fr and es
        // leaves the labels as they were.
        switch (mainActivityPresenter.getLanguageCode()) {
            case "en":
                binding.tvExam.setText("EXAM");
                binding.tvRoomscan.setText("ROOM SCAN");
                binding.tvProfile.setText("PROFILE");
                break;

            case "ar":
                binding.tvExam.setText("امتحان");
                binding.tvRoomscan.setText("مسح الغرفة");
                binding.tvProfile.setText("الملف الشخصي");
                break;

            case "fr":
                binding.tvExam.setText("EXAMEN");
                binding.tvRoomscan.setText("BALAYAGE DE LA PIÈCE");
                binding.tvProfile.setText("PROFIL");
                break;

            case "es":
                binding.tvExam.setText("EXAMEN");
                binding.tvRoomscan.setText("EXPLORACIÓN DE HABITACIONES");
                binding.tvProfile.setText("PERFIL");
                break;
        }
    }

    private void initViews() {
        // The presenter is created here in onCreate, before any onResume, because onResume depends
        // on it for the language code.
        mainActivityPresenter = new MainActivityPresenter(this, this);
        mainActivityPresenter.applyLanguage();

        if (Utility.isDarkThemeSelected(this)) {
            binding.viewMenu.setVisibility(View.VISIBLE);
        } else {
            binding.viewMenu.setVisibility(View.GONE);
        }

        setToolbar();

        fragmentManager = getSupportFragmentManager();
        activityUtils = new ActivityUtils(fragmentManager);

        appTypeFace = new AppTypeFace(this);
        binding.tvExam.setTypeface(appTypeFace.getRoboto_Medium());
        binding.tvRoomscan.setTypeface(appTypeFace.getRoboto_Medium());
        binding.tvProfile.setTypeface(appTypeFace.getRoboto_Medium());

        binding.tvExam.setOnClickListener(this);
        binding.tvRoomscan.setOnClickListener(this);
        binding.tvProfile.setOnClickListener(this);

        // Opens the exam tab on launch, and because SELECTED_MENU is still EMPTY, the guard in
        // menuSelectorCheck lets it through.
        menuSelectorCheck("MENU_EXAM");
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar).setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onClick(View view) {
        // Clicks on views other than the three tabs fall through and do nothing.
        switch (view.getId()) {

            case R.id.tv_exam:
                menuSelectorCheck("MENU_EXAM");
                break;

            case R.id.tv_roomscan:
                menuSelectorCheck("MENU_ROOMSCAN");
                break;

            case R.id.tv_profile:
                menuSelectorCheck("MENU_PROFILE");
                break;
        }
    }

    private void menuSelectorCheck(String menuName) {
        switch (menuName) {
            case "MENU_EXAM":
                // matches reads its argument as a regular expression that must cover the whole
                // string, and since these keys contain no special characters it works as an exact
                // comparison. Tapping the tab that is already open does nothing. Switching tabs
                // builds a new fragment, marks only that tab as selected and gives the fragment to
                // ActivityUtils for frame_container.
                if (!SELECTED_MENU.matches("MENU_EXAM")) {
                    SELECTED_MENU = "MENU_EXAM";
                    binding.tvExam.setSelected(true);
                    binding.tvRoomscan.setSelected(false);
                    binding.tvProfile.setSelected(false);

                    examListFragment = new ExamListFragment();
                    activityUtils.addFragmentToActivity(examListFragment, R.id.frame_container);
                }
                break;
            case "MENU_ROOMSCAN":
                if (!SELECTED_MENU.matches("MENU_ROOMSCAN")) {
                    SELECTED_MENU = "MENU_ROOMSCAN";
                    binding.tvExam.setSelected(false);
                    binding.tvRoomscan.setSelected(true);
                    binding.tvProfile.setSelected(false);

                    roomScanFragment = new RoomScanFragment();
                    activityUtils.addFragmentToActivity(roomScanFragment, R.id.frame_container);
                }
                break;

            case "MENU_PROFILE":
                if (!SELECTED_MENU.matches("MENU_PROFILE")) {
                    SELECTED_MENU = "MENU_PROFILE";
                    binding.tvExam.setSelected(false);
                    binding.tvRoomscan.setSelected(false);
                    binding.tvProfile.setSelected(true);

                    profileFragment = new ProfileFragment();
                    activityUtils.addFragmentToActivity(profileFragment, R.id.frame_container);
                }

                break;
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        Log.d(TAG, "onNetworkConnectionChanged: " + isConnected);
        // Only a lost connection gets a response; a restored one is just logged.
        if (!isConnected) {
            Utility.noInternet(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + " , " + resultCode);
        // Coming back from the request coded Constants.OVERLAY checks the permission again, so the
        // dialog returns if it is still not granted.
        if (requestCode == Constants.OVERLAY) {
            checkOverlayPermission();
        }
    }

    private void checkOverlayPermission() {
        // Settings.canDrawOverlays exists from API 23 (M) onward, and below that no check is made
        // and no dialog is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getApplicationContext())) {
                DialogHelper.customAlertDialogOverlay(MainActivity.this);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission results go to the fragment of the open tab. That tab's fragment field is set
        // whenever SELECTED_MENU names it, so the call has a target. When the profile tab is open,
        // or SELECTED_MENU is still EMPTY, nothing is passed on.
        switch (SELECTED_MENU) {
            case "MENU_EXAM":
                examListFragment.permissionCheck();
                break;

            case "MENU_ROOMSCAN":
                roomScanFragment.permissionCheck();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Utility.showToast(this, getResources().getText(R.string.Exit_msg).toString());

        // For example, a press at 0 ms shows the exit toast and a press at 1500 ms closes the
        // screen. A press at 2500 ms instead finds the flag cleared and shows the toast again.
        new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }
}
