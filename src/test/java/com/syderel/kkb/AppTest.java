package com.syderel.kkb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the backend stand-in, started fresh for every test on
 * one port, and drives the screens the way a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final int PORT = freePort();

    static {
        System.setProperty("kkb.api", "http://127.0.0.1:" + PORT + "/");
    }

    protected BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = new BackendServer(PORT);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper and the clock run, as on a phone, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what is due on the main looper for a while without waiting for anything in particular. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 400;
        waitFor("nothing", () -> System.currentTimeMillis() > end);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Does what a user does while the backend is still busy; its answers come only afterwards. */
    protected void beforeTheAnswer(Runnable steps) {
        synchronized (backend) {
            steps.run();
            idle();
        }
        settle();
    }

    /**
     * A row of the list bound to one item and, while the answers asked for it wait on the main
     * looper, bound again to another, as scrolling recycles rows; then the waiting answers run
     * before the backend answers for the second item.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected View rebound(RecyclerView list, int first, int second) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(first));
        adapter.bindViewHolder(holder, first);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        synchronized (backend) {
            adapter.bindViewHolder(holder, second);
            idle();
        }
        return holder.itemView;
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected static MainActivity openApp() {
        return open(MainActivity.class, null);
    }

    /** Logs in through the Akun tab and opens the app again, as the login does. */
    protected MainActivity login(String user, String password) {
        MainActivity activity = openApp();
        activity.findViewById(R.id.navaccount).performClick();
        waitFor("login form", () -> activity.findViewById(R.id.usernameEditText) != null);
        type(activity, R.id.usernameEditText, user);
        type(activity, R.id.passwordEditText, password);
        activity.findViewById(R.id.button).performClick();
        waitFor("login", activity::isFinishing);
        return open(MainActivity.class, shadowOf(activity).getNextStartedActivity());
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The texts of all shown TextViews under root, top to bottom. */
    protected static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    protected static boolean shows(View root, String text) {
        for (String shown : texts(root)) if (shown.contains(text)) return true;
        return false;
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    protected static void waitForText(Activity activity, String text) {
        waitFor("\"" + text + "\" on screen", () -> shows(activity, text));
    }

    protected static void waitForToast(String text) {
        waitFor("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.framelayout);
    }

    protected static void assertStarted(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }
}
