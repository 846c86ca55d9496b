/*
 * Launches the app from its launcher intent under Robolectric with native graphics and follows the
 * chain of activities it starts, up to eight screens. Each screen is built, given time to settle,
 * then its visible texts are printed and its decor view drawn to a PNG. The next intent is taken
 * from the activity or, failing that, from the application. With lailu.login set, the login screen
 * is filled in and submitted once, and the chain then continues with whatever that login starts.
 */
package com.lu99.lailu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.lu99.lailu.activity.LoginMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): runs the stand-in backend, launches the app from its launcher intent under
 * Robolectric, follows each activity it starts, prints each screen's texts and writes its
 * picture to target/screens/. With -Dlailu.login=phone:password it logs in on the login screen.
 * Run with: mvn -B -q test -Dtest=AppStart [-Dlailu.login=13800138000:lailu123]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in backend: " + server.baseUrl());
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String login = System.getProperty("lailu.login");
        boolean loggedIn = false;
        // The loop ends when no next intent is found within the retries of nextStarted, or after
        // screen 8.
        for (int screen = 1; intent != null && screen <= 8; screen++) {
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                // A launched class missing from the classpath ends the run with a note instead of
                // failing it.
                System.out.println("== " + intent.getComponent().getShortClassName() + " is not in the build yet");
                return;
            }
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            show(screen, activity);
            if (login != null && !loggedIn && activity instanceof LoginMainActivity) {
                // The limit of 2 splits at the first colon only, so a password holding a colon
                // stays whole.
                String[] parts = login.split(":", 2);
                ((EditText) activity.findViewById(R.id.text_phone)).setText(parts[0]);
                ((EditText) activity.findViewById(R.id.text_pass)).setText(parts[1]);
                System.out.println("-- logging in as " + parts[0]);
                activity.findViewById(R.id.login_btn).performClick();
                loggedIn = true;
            }
            intent = nextStarted(activity);
        }
    }

    /** Lets timers run and answers from the backend arrive. */
    private static void settle() throws InterruptedException {
        // 20 rounds of 100 ms of looper time and 50 ms of real sleep: about 2 s of timers and 1 s
        // for answers from other threads.
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                // Starts made through the application context are recorded on the application, not
                // on the activity.
                next = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            // Up to 5 checks with a settle between them, about 5 s of real time before giving up.
            settle();
        }
        return null;
    }

    private static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen " + screen + ": " + name);
        for (String text : texts(root)) {
            System.out.println("   " + text);
        }
        // A decor view that has not been laid out has zero size, so 720 by 1280 is used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Screen 3 showing LoginMainActivity is written as 03-LoginMainActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", screen, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }
}
