/*
 * Swaps a fragment into a container view through the fragment manager given at construction, first
 * checking that neither the manager nor the fragment is null.
 */
package ai.examroom.auth.UtilityApplication;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.internal.$Gson$Preconditions;

public class ActivityUtils {
    private FragmentManager fragmentManager;

    public ActivityUtils(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void addFragmentToActivity(Fragment fragment, int viewId) {
        $Gson$Preconditions.checkNotNull(fragmentManager);
        $Gson$Preconditions.checkNotNull(fragment);
        // replace removes whatever fragments occupy viewId before adding this one, and commit only
        // schedules the change.
        fragmentManager.beginTransaction().replace(viewId, fragment).commit();
    }
}
