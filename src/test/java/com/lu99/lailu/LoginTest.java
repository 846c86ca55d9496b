/*
 * Robolectric tests of the login path from the launcher entry. startFromLauncher resolves the
 * package's launch intent, runs LaunchActivity and follows it to LoginMainActivity, and each test
 * then works that screen. The password tests type credentials and click login. They check either
 * that MainActivity opens with the token and user stored in GlobalConfig, or that the server's
 * error appears as a toast and no token is saved.
 */
package com.lu99.lailu;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.lu99.lailu.activity.LaunchActivity;
import com.lu99.lailu.activity.LoginMainActivity;
import com.lu99.lailu.activity.MainActivity;
import com.lu99.lailu.tools.net.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    private static LoginMainActivity startFromLauncher() {
        Context context = ApplicationProvider.getApplicationContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("launcher intent", launch);
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        // The main looper's clock is advanced by 1100 ms, so work the splash posted with a delay
        // up to that length runs before its started activity is followed.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return followStartedActivity(splash, LoginMainActivity.class);
    }

    @Test
    public void startWithoutTokenShowsLoginScreen() {
        LoginMainActivity login = startFromLauncher();
        assertTrue(texts(login.getWindow().getDecorView()).contains("验证码登录"));
        // The login screen keeps a static instance reference, which must point at this screen.
        assertEquals(login, LoginMainActivity.instance);
    }

    @Test
    public void passwordLoginOpensMainScreen() {
        LoginMainActivity login = startFromLauncher();
        ((EditText) login.findViewById(R.id.text_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.text_pass)).setText("lailu123");
        login.findViewById(R.id.login_btn).performClick();
        // A successful login finishes the login screen. Only then is MainActivity followed and the
        // stored session checked.
        waitUntil("the login to finish", login::isFinishing);
        followStartedActivity(login, MainActivity.class);
        assertTrue(GlobalConfig.getAccess_token().length() > 0);
        assertEquals("13800138000", GlobalConfig.getUserEntity().data.mobile);
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginMainActivity login = startFromLauncher();
        ((EditText) login.findViewById(R.id.text_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.text_pass)).setText("wrong-password");
        login.findViewById(R.id.login_btn).performClick();
        waitUntil("the server's answer", () -> latestToastText() != null);
        assertEquals("手机号或密码错误", latestToastText());
        // The saved token is read from app_user preferences with an empty default, so a token that
        // was never written also counts as empty.
        assertTrue(login.getSharedPreferences("app_user", Context.MODE_PRIVATE).getString("access_token", "").isEmpty());
    }
}
