/*
 * Replaces whatever fills a container view with a given fragment, committing through the manager
 * passed at construction, without null checks.
 */
package ai.examroom.auth.UtilityApplication;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class AttachFragmentUtil {
    private final FragmentManager fragmentManager;

    public AttachFragmentUtil(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void addFragmentManager(Fragment fragment, int viewId) {
        fragmentManager.beginTransaction().replace(viewId, fragment).commit();
    }
}
