package ai.examroom.auth;

import static org.robolectric.Shadows.shadowOf;

import ai.examroom.auth.ActivitySplash.SplashActivity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import examserver.BackendServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app the way a device would and prints the screen it reaches. Runs the backend
 * replacement, points Constants.GET_BASE_URL at it and launches SplashActivity under Robolectric.
 * It then acts as the system: it lets time pass, starts the activities the app asks for and closes
 * those that finish. With -Demail=... -Dpassword=... it types them on the sign-in screen and taps
 * submit, as a user would. Not named *Test, so the normal test run skips it:
 * mvn -q -o test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Demail=.. -Dpassword=..]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<String> outside = new ArrayList<>();
    /** Activities sent to the background (paused and stopped) by a newer one. */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private Application app;
    private long clock;

    @Test
    public void start() throws Exception {
        BackendServer server = TestSupport.startServer();
        try {
            app = RuntimeEnvironment.getApplication();
            // A device whose user has already allowed what the app asks for.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ShadowSettings.setCanDrawOverlays(true);
            // A device starts the manifest's providers with the app; Robolectric does only when asked.
            Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "ai.examroom.auth.com.squareup.picasso");
            System.out.println("Backend replacement: " + server.configUrl());

            launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(app, SplashActivity.class));
            runUntilSettled(false);

            String email = System.getProperty("email");
            if (email != null && !email.isEmpty()) {
                Activity login = top();
                EditText emailField = login.findViewById(R.id.email);
                EditText passwordField = login.findViewById(R.id.password);
                View submit = login.findViewById(R.id.tv_submit);
                if (emailField == null || passwordField == null || submit == null) {
                    System.out.println("No sign-in form on " + login.getClass().getName());
                } else {
                    emailField.setText(email);
                    passwordField.setText(System.getProperty("password", ""));
                    submit.performClick();
                    runUntilSettled(true);
                }
            }
            System.out.println(screen());
        } finally {
            server.stop();
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        Class<?> cls = name == null ? null : Class.forName(name, true, app.getClassLoader());
        if (cls == null || !Activity.class.isAssignableFrom(cls)) {
            // Another app's screen (settings, store, camera): recorded, not opened.
            outside.add(intent.toString());
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.remove(stack.size() - 1));
            }
        } else if (!stack.isEmpty() && !top().isFinishing()) {
            stack.get(stack.size() - 1).pause().stop();
            stopped.add(stack.get(stack.size() - 1));
        }
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) cls, intent);
        stack.add(controller);
        controller.setup();
    }

    private void close(ActivityController<? extends Activity> controller) {
        if (!stopped.remove(controller)) {
            controller.pause().stop();
        }
        controller.destroy();
    }

    /** Lets real time pass on the main looper, acting on started and finished activities. */
    private boolean step() throws Exception {
        long now = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - clock)));
        clock = now;
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            launch(next);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                close(stack.remove(i));
                changed = true;
                if (wasTop && !stack.isEmpty()) {
                    stopped.remove(stack.get(stack.size() - 1));
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
        }
        Thread.sleep(20);
        return changed;
    }

    /**
     * Runs until the screen has stayed the same for 4 s (at most 40 s). The splash screen always
     * leads on unless the config fetch fails, so it only ends the wait at the time limit. With
     * awaitChange, the wait also needs the screen to change first (a tap's answer).
     */
    private void runUntilSettled(boolean awaitChange) throws Exception {
        clock = System.currentTimeMillis();
        long end = clock + 40_000, stableSince = clock;
        String last = screen();
        while (System.currentTimeMillis() < end) {
            boolean changed = step();
            String now = screen();
            if (changed || !now.equals(last)) {
                last = now;
                awaitChange = false;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 4000 && !awaitChange
                    && !(!stack.isEmpty() && top() instanceof SplashActivity)) {
                return;
            }
        }
    }

    private String screen() {
        StringBuilder out = new StringBuilder();
        if (stack.isEmpty()) {
            return "No screen: the app has closed.";
        }
        Activity activity = top();
        out.append("Screen: ").append(activity.getClass().getName()).append('\n');
        texts(activity.getWindow().getDecorView(), out, "  ");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                out.append("Dialog:\n");
                texts(dialog.getWindow().getDecorView(), out, "  ");
            }
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.isEmpty()) {
            out.append("Last toast: ").append(toast).append('\n');
        }
        for (String intent : outside) {
            out.append("Asked to open outside the app: ").append(intent).append('\n');
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text.length() == 0 && view instanceof EditText && textView.getHint() != null) {
                out.append(indent).append('[').append(textView.getHint()).append("]\n");
            } else if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                out.append(indent).append(text.toString().replaceAll(".", "*")).append('\n');
            } else if (text.length() > 0) {
                out.append(indent).append(text.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out, indent);
            }
        }
    }
}
