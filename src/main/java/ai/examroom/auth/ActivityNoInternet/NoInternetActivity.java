/*
 * A full-screen notice shown while the device is offline, which closes itself once a connection is
 * back. On each resume it registers as the application's connectivity listener, so
 * connection-change callbacks reach it. Either a reconnect callback or a retry tap whose network
 * check passes goes through onBackPressed, which sets the exit transition and finishes.
 */
package ai.examroom.auth.ActivityNoInternet;

import ai.examroom.auth.ActivityBase.BaseActivity;
import ai.examroom.auth.ApplicationClass;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.InternetCheck.ConnectivityChangeReceiver;
import ai.examroom.auth.UtilityApplication.SystemRequirement;
import ai.examroom.auth.databinding.NoInternetActivityBinding;

import android.os.Bundle;

/**
 * The type No internet activity.
 */
public class NoInternetActivity extends BaseActivity implements ConnectivityChangeReceiver.ConnectivityReceiverListener {
    NoInternetActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NoInternetActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The layout slides down while the previous screen stays in place; onBackPressed reverses
        // this on exit.
        overridePendingTransition(R.anim.bottem_slide_down, R.anim.stay_activity);
        binding.nointernet.setAnimation(R.raw.nointernet);
        binding.nointernet.playAnimation();
        // A tap while still offline does nothing, so the screen stays up.
        binding.retry.setOnClickListener(v -> {
            if (SystemRequirement.isNetworkAvailable(getApplicationContext())) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so callbacks target this activity again whenever it becomes
        // visible.
        ApplicationClass.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onBackPressed() {
        // This does not call super and ends the activity directly, so the exit animation is set
        // before finishing.
        overridePendingTransition(R.anim.stay_activity, R.anim.bottem_slide_up);
        finish();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            onBackPressed();
        }
    }
}
