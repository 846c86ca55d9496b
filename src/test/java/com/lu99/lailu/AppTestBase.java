package com.lu99.lailu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.lu99.lailu.standin.StandInServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/**
 * Runs the stand-in backend for a test class and points the app at it (lailu.server), and
 * waits for answers by idling the main looper.
 */
public abstract class AppTestBase {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        System.setProperty("lailu.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("lailu.server");
    }

    /**
     * Butter Knife re-arms its click debounce with a message on the main looper; a test that ends
     * before that message runs would leave the next test's first bound click swallowed.
     */
    @Before
    public void clicksEnabled() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Ends this test's requests before the next test starts. Robolectric gives each test a new
     * Application, and so a new Volley queue, while the old queue's threads go on: a request still
     * queued would be sent after the session store is reset, without a token, and the stand-in's
     * 101 answer to it makes the app clear the next test's session (newGsonRequest).
     */
    @After
    public void endRequests() throws Exception {
        RequestQueue queue = Application.volleyQueue;
        queue.cancelAll(request -> true);
        queue.stop();
        for (String name : new String[]{"mCacheDispatcher", "mDispatchers"}) {
            Field field = RequestQueue.class.getDeclaredField(name);
            field.setAccessible(true);
            Object value = field.get(queue);
            for (Object thread : value instanceof Object[] ? (Object[]) value : new Object[]{value}) {
                if (thread != null) {
                    ((Thread) thread).join(30000);
                }
            }
        }
    }

    /** Idles the main looper until the condition holds (answers arrive from Volley's threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Text of the latest toast shown through ToastUtils (its own view holds the text). */
    protected static String latestToastText() {
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) {
            return null;
        }
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        return text == null ? null : text.getText().toString();
    }

    /** Starts the activity the given one started last, as the system would. */
    protected static <T extends Activity> T followStartedActivity(Activity from, Class<T> expected) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null
                || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Every visible text on the screen, in tree order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
