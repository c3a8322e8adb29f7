package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.global.UserDataProvider;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.sysarel.customcomponents.otpview.OtpView;

import fleetbackend.FleetBackend;

import java.time.Duration;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;


/**
 * The fleet program as its user drives it, for the job tests: the backend stand-in up, the launcher run to
 * MainActivity's map (StartFleetTest.startToMap), and a sign-in through the top bar's menu, the login panel and
 * the mailed code. Close it in a finally: it stops the stand-in.
 */
public class FleetScreen implements AutoCloseable {
    public final FleetBackend backend;
    public final StartFleetTest start = new StartFleetTest();
    public MainActivity main;

    private FleetScreen(FleetBackend backend) {
        this.backend = backend;
    }

    /** The stand-in up and the launcher (started by the given intent, null as from the home screen) run to the map. */
    public static FleetScreen start(Intent launch) throws Exception {
        FleetScreen screen = new FleetScreen(FleetBackend.start(StartFleetTest.DATA, 8090));
        try {
            screen.start.startToMap(launch, new TreeSet<>(), new TreeSet<>());
            screen.main = (MainActivity) screen.start.main;
        } catch (Throwable e) {
            screen.close();
            throw e;
        }
        return screen;
    }

    /** Started and signed in as the given account (see the stand-in's README for its codes). */
    public static FleetScreen signedIn(String email, String password, String code) throws Exception {
        FleetScreen screen = start(null);
        try {
            screen.signIn(email, password, code);
        } catch (Throwable e) {
            screen.close();
            throw e;
        }
        return screen;
    }

    /** The top bar's menu, its login entry, the login panel's fields and button, then the mailed code. */
    public void signIn(String email, String password, String code) {
        logIn(email, password).pasteToEditText(code);
        assertTrue("signed in", until(() -> users().isLoggedIn() && dialogView() == null));
    }

    /** The top bar's menu, its login entry, the login panel's fields and button: the mailed code's field. */
    public OtpView logIn(String email, String password) {
        openMenu();
        click(main.findViewById(R.id.menu_item_login));
        ((EditText) main.findViewById(R.id.input_email)).setText(email);
        ((EditText) main.findViewById(R.id.input_password)).setText(password);
        click(main.findViewById(R.id.button_login));
        return shownCode();
    }

    /** The code dialog's code field, once the dialog shows it (the mailed and the SMS code). */
    public OtpView shownCode() {
        assertTrue("code asked", until(() -> dialogView() != null && dialogView().findViewById(R.id.otpView) != null
                && dialogView().findViewById(R.id.otpView).isShown()));
        return dialogView().findViewById(R.id.otpView);
    }

    /** The main screen recreated from its saved state, as on a rotation (Robolectric posts the recreation). */
    public void recreate() {
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
        main.recreate();
        run(5);
        main = (MainActivity) controller.get();
    }

    /** The main top bar's menu button: the menu panel. */
    public void openMenu() {
        click(main.findViewById(R.id.topbar_main).findViewWithTag("bar_button_left"));
    }

    public UserDataProvider users() {
        return CarSharingApplication.userDataProvider();
    }

    /** The shown dialog's view, if a dialog fragment is up. */
    public View dialogView() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return f.getView();
            }
        }
        return null;
    }

    /** A finger's tap: down and up at the view's centre, dispatched to its window's root view (what covers it gets it). */
    public void click(View view) {
        assertTrue(view + " shown", view != null && view.isShown());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        assertTrue(view + " has a size on the screen", view.getWidth() > 0 && view.getHeight() > 0
                && x < root.getWidth() && y < root.getHeight());
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        run(2);
    }

    /** Lets the main looper and the stand-in's answers run for the given number of 100 ms steps. */
    public static void run(int steps) {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs until the condition holds, for at most 30 s of real time; whether it held. */
    public static boolean until(BooleanSupplier condition) {
        for (long end = System.nanoTime() + 30_000_000_000L; !condition.getAsBoolean(); run(1)) {
            if (System.nanoTime() > end) return false;
        }
        return true;
    }

    /**
     * The screen is destroyed and what it still asked of the stand-in is answered before the stand-in stops, so no
     * answer of this test reaches the next one's screen (the app's graph and user are static, port 8090 is reused).
     */
    @Override
    public void close() {
        try {
            if (main != null) {
                ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
                controller.close();
                run(10);
            }
        } finally {
            backend.stop();
        }
    }
}
