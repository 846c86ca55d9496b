/*
 * Robolectric tests that drive the app's account screens end to end against the local HTTP backend
 * from AppTestBase, reset to its seed state before each test. Each test builds activities, types
 * into their fields, taps through the click helper, and then idles the main looper until a toast,
 * a text, a finishing flag or a server-side SMS code appears. Screen hops are followed with
 * followStartedActivity, and edit screens hand their results back to the main screen explicitly
 * through finishAndDeliver. Logged-in tests start from openMeTab, which logs in by a direct POST
 * and stores the token and user in GlobalConfig before building the main screen, and checks then
 * read the UI, GlobalConfig and sometimes the backend itself.
 */
package com.lu99.lailu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lu99.lailu.activity.BindPhoneOneActivity;
import com.lu99.lailu.activity.BindPhoneTwoActivity;
import com.lu99.lailu.activity.LoginForPhoneCodeActivity;
import com.lu99.lailu.activity.LoginMainActivity;
import com.lu99.lailu.activity.MainActivity;
import com.lu99.lailu.activity.ReturnPassOneActivity;
import com.lu99.lailu.activity.ReturnPassTwoActivity;
import com.lu99.lailu.activity.SetAddressActivity;
import com.lu99.lailu.activity.SetEmailActivity;
import com.lu99.lailu.activity.SetSellerDescActivity;
import com.lu99.lailu.activity.SetUserNameActivity;
import com.lu99.lailu.activity.UpdatePassOneActivity;
import com.lu99.lailu.activity.UpdatePassTwoActivity;
import com.lu99.lailu.entity.UserEntity;
import com.lu99.lailu.fragment.MeFragment;
import com.lu99.lailu.standin.StandInServer;
import com.lu99.lailu.tools.base.BaseWebActivity;
import com.lu99.lailu.tools.net.GlobalConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Account jobs of the store app: code login, forgot password, change password, change bound phone,
 * profile edits, agreements, logout, close account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestBase {
    /**
     * Phone of the account the backend seeds: openMeTab and passwordLogin log in with it, and the
     * SMS codes the tests read are looked up under it.
     */
    private static final String PHONE = "13800138000";
    /**
     * Seed password of that account; the tests that change the password or close the account check
     * that it is refused afterwards.
     */
    private static final String PASSWORD = "lailu123";

    /** Each test changes the account, so each gets a backend in its seed state. */
    @Before
    public void freshServer() {
        server.stop();
        server = StandInServer.start();
        // The new server's base URL is written to lailu.server again, because the app takes its
        // server address from that property and the server of the previous test is stopped.
        System.setProperty("lailu.server", server.baseUrl());
    }

    @Test
    public void codeLoginOpensMainScreen() {
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        click(login.findViewById(R.id.code_login_txt));
        LoginForPhoneCodeActivity code = followStartedActivity(login, LoginForPhoneCodeActivity.class);
        setText(code, R.id.text_phone, PHONE);
        click(code.findViewById(R.id.yzm_btn));
        // The code is read from the server, not the UI; kind "1" is what this screen requests, and
        // waiting for it means the send request has reached the server before the code is typed.
        waitUntil("the SMS code", () -> server.lastSmsCode(PHONE, "1") != null);
        setText(code, R.id.text_code, server.lastSmsCode(PHONE, "1"));
        click(code.findViewById(R.id.iv_checked));
        click(code.findViewById(R.id.iv_register));
        // The code screen finishing is the sign that the login answer arrived; only after that is
        // the started MainActivity there to follow.
        waitUntil("the login to finish", code::isFinishing);
        followStartedActivity(code, MainActivity.class);
        // A successful code login also finishes the login screen that opened the code screen.
        assertTrue(login.isFinishing());
        assertFalse(GlobalConfig.getAccess_token().isEmpty());
        assertEquals(PHONE, GlobalConfig.getUserEntity().data.mobile);
    }

    @Test
    public void wrongSmsCodesShowServerMessage() {
        LoginForPhoneCodeActivity code = Robolectric.buildActivity(LoginForPhoneCodeActivity.class).setup().get();
        setText(code, R.id.text_phone, PHONE);
        setText(code, R.id.text_code, "000000");
        click(code.findViewById(R.id.iv_checked));
        click(code.findViewById(R.id.iv_register));
        // The message arrives as a toast after the server answers; the token stays empty because a
        // failed login stores nothing.
        waitUntil("the login answer", () -> "验证码错误".equals(latestToastText()));
        assertTrue(GlobalConfig.getAccess_token().isEmpty());

        Intent withPhone = new Intent().putExtra("phone", PHONE);
        // The change-password step is opened directly, without logging in, with the phone in the
        // "phone" extra; here a wrong code is reported in tv_check_message instead of a toast.
        UpdatePassOneActivity update = Robolectric.buildActivity(UpdatePassOneActivity.class,
                new Intent(withPhone).setClass(code, UpdatePassOneActivity.class)).setup().get();
        setText(update, R.id.text_code, "000000");
        click(update.findViewById(R.id.confirm_btn));
        TextView message = update.findViewById(R.id.tv_check_message);
        waitUntil("the code check answer", () -> "验证码错误".equals(message.getText().toString()));
        // No next screen was started, so the flow stays on step one.
        assertNull(Shadows.shadowOf(update).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSetsNewPassword() {
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        click(login.findViewById(R.id.forget_pass_txt));
        ReturnPassOneActivity one = followStartedActivity(login, ReturnPassOneActivity.class);
        setText(one, R.id.text_phone, PHONE);
        click(one.findViewById(R.id.yzm_btn));
        // Forgot password asks for code kind "2", the same kind the change-password flow reads
        // below.
        waitUntil("the SMS code", () -> server.lastSmsCode(PHONE, "2") != null);
        setText(one, R.id.text_code, server.lastSmsCode(PHONE, "2"));
        click(one.findViewById(R.id.operate_button));
        waitUntil("the code check", one::isFinishing);
        ReturnPassTwoActivity two = followStartedActivity(one, ReturnPassTwoActivity.class);
        setText(two, R.id.text_pass, "newpass1");
        setText(two, R.id.text_pass_two, "newpass1");
        // ticking the box shows the password as plain text
        click(two.findViewById(R.id.show_pass));
        // After the tick the field must be a text field with the visible-password variation, that
        // is both flags ORed together.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) two.findViewById(R.id.text_pass)).getInputType());
        click(two.findViewById(R.id.operate_button));
        waitUntil("the reset", two::isFinishing);
        assertEquals("密码设置成功，请重新登录", latestToastText());

        // The login screen opened at the start is still open, so the new password is tried there;
        // its finishing shows the reset took effect on the server.
        passwordLogin(login, "newpass1");
        waitUntil("the login", login::isFinishing);
        followStartedActivity(login, MainActivity.class);
    }

    @Test
    public void changePasswordLogsOutAndRefusesOldPassword() {
        MainActivity main = openMeTab();
        click(meView(main).findViewById(R.id.ll_my_update_pass));
        UpdatePassOneActivity one = followStartedActivity(main, UpdatePassOneActivity.class);
        // Step one fills the phone from the logged-in user, so the code is requested for the
        // stored phone without typing it.
        assertEquals(PHONE, ((TextView) one.findViewById(R.id.text_phone)).getText().toString());
        click(one.findViewById(R.id.yzm_btn));
        waitUntil("the SMS code", () -> server.lastSmsCode(PHONE, "2") != null);
        setText(one, R.id.text_code, server.lastSmsCode(PHONE, "2"));
        click(one.findViewById(R.id.confirm_btn));
        waitUntil("the code check", one::isFinishing);
        UpdatePassTwoActivity two = followStartedActivity(one, UpdatePassTwoActivity.class);
        setText(two, R.id.text_pass, "changed1");
        setText(two, R.id.text_pass_two, "changed1");
        click(two.findViewById(R.id.confirm_btn));
        waitUntil("the change", two::isFinishing);
        // A successful change logs the user out: step two opens the login screen and the token is
        // cleared.
        LoginMainActivity login = followStartedActivity(two, LoginMainActivity.class);
        assertTrue(GlobalConfig.getAccess_token().isEmpty());

        passwordLogin(login, PASSWORD);
        // The seed password is now refused with the server's message, and only then is the new one
        // tried.
        waitUntil("the login answer", () -> "手机号或密码错误".equals(latestToastText()));
        passwordLogin(login, "changed1");
        waitUntil("the login", login::isFinishing);
    }

    @Test
    public void changeBoundPhone() {
        String newPhone = "13911112222";
        MainActivity main = openMeTab();
        click(meView(main).findViewById(R.id.ll_my_bind_phone));
        BindPhoneOneActivity one = followStartedActivity(main, BindPhoneOneActivity.class);
        click(one.findViewById(R.id.yzm_btn));
        waitUntil("the SMS code", () -> server.lastSmsCode(PHONE, "3") != null);
        setText(one, R.id.text_code, server.lastSmsCode(PHONE, "3"));
        click(one.findViewById(R.id.confirm_btn));
        // Step one does not finish after its code check; it starts step two and waits for its
        // result, so the wait is on a started intent rather than on finishing.
        waitUntil("the code check", () -> Shadows.shadowOf(one).peekNextStartedActivity() != null);
        BindPhoneTwoActivity two = followStartedActivity(one, BindPhoneTwoActivity.class);
        assertFalse("step one waits for step two's result", one.isFinishing());
        setText(two, R.id.text_phone, newPhone);
        click(two.findViewById(R.id.yzm_btn));
        // Step two asks for code kind "4" for the new phone, while step one asked for kind "3" for
        // the current one.
        waitUntil("the SMS code", () -> server.lastSmsCode(newPhone, "4") != null);
        setText(two, R.id.text_code, server.lastSmsCode(newPhone, "4"));
        click(two.findViewById(R.id.confirm_btn));
        waitUntil("the binding", two::isFinishing);
        assertEquals("绑定成功", latestToastText());
        // Step two's result is handed to step one first, with no data intent, and step one's
        // result then goes to the main screen; only after both hops does 我的 show the new phone.
        Shadows.shadowOf(one).receiveResult(two.getIntent(), Shadows.shadowOf(two).getResultCode(), null);
        finishAndDeliver(main, one);

        TextView phone = meView(main).findViewById(R.id.tv_user_phone);
        waitUntil("我的 to show the new phone", () -> newPhone.equals(phone.getText().toString()));
        assertEquals(newPhone, GlobalConfig.getUserEntity().data.mobile);
    }

    @Test
    public void profileEditsShowInMeTab() {
        MainActivity main = openMeTab();
        // Each call opens one row, types, confirms and delivers the result before the next row is
        // tapped, so the edits run one after another.
        edit(main, R.id.ll_my_set_name, SetUserNameActivity.class, R.id.edit_user_name, "新店主", R.id.confirm_btn);
        edit(main, R.id.ll_my_seller_desc, SetSellerDescActivity.class, R.id.edit_seller_desc, "新的简介", R.id.confirm_btn);
        edit(main, R.id.ll_my_email, SetEmailActivity.class, R.id.edit_email, "new@lailu.example", R.id.confirm_btn);

        click(meView(main).findViewById(R.id.ll_my_address));
        SetAddressActivity address = followStartedActivity(main, SetAddressActivity.class);
        click(address.findViewById(R.id.province_view));
        // The province tap opens a popup window whose content holds the three lists; they are
        // picked in the order province, city, area, and each list is waited on until it holds the
        // wanted item.
        View popup = Shadows.shadowOf(address.getApplication()).getLatestPopupWindow().getContentView();
        clickItem(popup, R.id.province_recy, "广东省");
        clickItem(popup, R.id.city_recy, "深圳市");
        clickItem(popup, R.id.area_recy, "南山区");
        setText(address, R.id.edit_address, "科技园科苑南路3099号中国储能大厦B座1203");
        click(address.findViewById(R.id.complete_btn));
        finishAndDeliver(main, address);

        View me = meView(main);
        TextView shown = me.findViewById(R.id.tv_user_address);
        // The shown address is province, city and area followed by the typed street text, joined
        // with no separator.
        waitUntil("我的 to show the new address", () ->
                "广东省深圳市南山区科技园科苑南路3099号中国储能大厦B座1203".equals(shown.getText().toString()));
        // a long address keeps to one line ending in "…"
        assertEquals(1, shown.getMaxLines());
        assertEquals(TextUtils.TruncateAt.END, shown.getEllipsize());
        assertEquals("新店主", ((TextView) me.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("new@lailu.example", ((TextView) me.findViewById(R.id.tv_user_email)).getText().toString());
        assertEquals("新的简介", GlobalConfig.getUserEntity().data.shop_des);
        // The description is not read from the screen; it is checked in GlobalConfig's user and
        // again by asking the server's info endpoint with the current token.
        assertEquals("新的简介", post("/store/index/myinfos", GlobalConfig.getAccess_token())
                .getAsJsonObject("data").get("shop_des").getAsString());
    }

    @Test
    public void badEmailShowsCheckMessage() {
        MainActivity main = openMeTab();
        click(meView(main).findViewById(R.id.ll_my_email));
        SetEmailActivity email = followStartedActivity(main, SetEmailActivity.class);
        setText(email, R.id.edit_email, "not-an-email");
        click(email.findViewById(R.id.confirm_btn));
        // The format check runs on the screen itself: the message is there right after the click,
        // without waiting, and the screen stays open.
        assertEquals("邮箱格式错误", ((TextView) email.findViewById(R.id.tv_check_message)).getText().toString());
        assertFalse(email.isFinishing());
    }

    @Test
    public void agreementRowsOpenAgreementPages() throws Exception {
        MainActivity main = openMeTab();
        int[] rows = {R.id.ll_user_service, R.id.ll_my_seller_protocol};
        String[] paths = {"/index/agreement/storeindex", "/index/agreement/showstore"};
        String[] titles = {"来路商家用户协议及隐私政策", "商家入驻协议"};
        // rows, paths and titles line up by index, one agreement page each.
        for (int k = 0; k < rows.length; k++) {
            click(meView(main).findViewById(rows[k]));
            BaseWebActivity web = followStartedActivity(main, BaseWebActivity.class);
            // The URL the web view loaded must be the server base URL plus the path, and a plain
            // GET of it must return a page holding the title.
            String url = Shadows.shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
            assertEquals(server.baseUrl() + paths[k], url);
            assertTrue(get(url).contains(titles[k]));
        }
    }

    @Test
    public void logoutClearsTokenAndOpensLogin() {
        MainActivity main = openMeTab();
        click(meView(main).findViewById(R.id.ll_logout));
        confirmDialog();
        // Logout acts without a network wait, so the next started intent is read right after
        // confirming.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(GlobalConfig.getAccess_token().isEmpty());
        assertNull(GlobalConfig.getUserEntity());
    }

    @Test
    public void closeAccountEndsIt() {
        MainActivity main = openMeTab();
        click(meView(main).findViewById(R.id.ll_my_log_off));
        confirmDialog();
        // Closing the account ends in a cleared token and the login screen; the seed password is
        // refused afterwards.
        waitUntil("the account to be closed", () -> GlobalConfig.getAccess_token().isEmpty());
        LoginMainActivity login = followStartedActivity(main, LoginMainActivity.class);
        passwordLogin(login, PASSWORD);
        waitUntil("the login answer", () -> "手机号或密码错误".equals(latestToastText()));
    }

    // ---- helpers ----

    /** Logs in over HTTP as the app does, then opens the 我的 tab of the main screen and waits for it. */
    private static MainActivity openMeTab() {
        // Logs in with no token header; the answer's top-level token field and the whole answer
        // parsed as UserEntity fill GlobalConfig as the login screen would.
        JsonObject answer = post("/store/login/login", null, "phone", PHONE, "password", PASSWORD);
        GlobalConfig.setAccess_token(answer.get("token").getAsString());
        GlobalConfig.setUserEntity(new Gson().fromJson(answer, UserEntity.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_my_rb));
        // The wait needs both the fragment's view and the phone text, which means the user info
        // has been shown.
        waitUntil("我的 to load", () -> meView(main) != null
                && PHONE.equals(((TextView) meView(main).findViewById(R.id.tv_user_phone)).getText().toString()));
        // Starts recorded while the tab loaded are dropped, so a test's followStartedActivity sees
        // only the screen its row opens.
        Shadows.shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static View meView(MainActivity main) {
        // Null until the fragment has been added under its tag; waits check for null, other
        // callers assume it is there.
        MeFragment me = (MeFragment) main.getSupportFragmentManager().findFragmentByTag(MeFragment.TAG);
        return me == null ? null : me.getView();
    }

    /** Opens a 我的 row's edit screen, types the value, confirms and hands its result back. */
    private static void edit(MainActivity main, int row, Class<? extends Activity> screen, int field, String value,
                             int confirm) {
        click(meView(main).findViewById(row));
        Activity edit = followStartedActivity(main, screen);
        setText(edit, field, value);
        click(edit.findViewById(confirm));
        finishAndDeliver(main, edit);
    }

    /** Waits for the screen to finish and delivers its result to the main screen, as the system would. */
    private static void finishAndDeliver(MainActivity main, Activity screen) {
        waitUntil(screen.getClass().getSimpleName() + " to finish", screen::isFinishing);
        // The result code and result intent the screen set are delivered with the screen's own
        // starting intent as the request.
        Shadows.shadowOf(main).receiveResult(screen.getIntent(), Shadows.shadowOf(screen).getResultCode(),
                Shadows.shadowOf(screen).getResultIntent());
    }

    /** Clicks the row with the given text in a list of the picker, once the list holds it. */
    private static void clickItem(View popup, int listId, String text) {
        RecyclerView list = popup.findViewById(listId);
        waitUntil(text + " in the list", () -> {
            // The list has children only after layout, so on each poll it is measured 1080 wide
            // and up to 1920 high and laid out, which creates the rows to search.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return itemWithText(list, text) != null;
        });
        click(itemWithText(list, text));
    }

    private static View itemWithText(RecyclerView list, String text) {
        // Only rows laid out are searched, so an item placed past the measured height may not be
        // found and the wait would time out.
        for (int k = 0; k < list.getChildCount(); k++) {
            // A row matches when any text in its view tree equals the given text exactly.
            if (texts(list.getChildAt(k)).contains(text)) {
                return list.getChildAt(k);
            }
        }
        return null;
    }

    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.common_dialog_positive));
    }

    private static void passwordLogin(LoginMainActivity login, String password) {
        setText(login, R.id.text_phone, PHONE);
        setText(login, R.id.text_pass, password);
        click(login.findViewById(R.id.login_btn));
    }

    private static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Wall-clock time of the last tap; static, so it carries over between tests and the first tap
     * of a test may also wait.
     */
    private static long lastClick;

    /** Taps a view once the app's 800 ms double-tap guard (ButtonClickUtils, on the wall clock) lets it through. */
    private static void click(View view) {
        // The wait is what is left of 850 ms since the last tap: a tap 300 ms ago gives 550 ms,
        // and 850 leaves 50 ms over the 800 ms guard.
        long wait = lastClick + 850 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Pending main-looper work runs before the tap so the view is current, and again after so
        // the work the tap posted runs too.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        lastClick = System.currentTimeMillis();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** A form POST to the stand-in backend, as the app sends it; answers the JSON body. */
    private static JsonObject post(String path, String token, String... kv) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The token header is sent only when one is given; the login call passes null.
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            StringBuilder body = new StringBuilder();
            // kv holds name, value pairs; values are URL-encoded as UTF-8 and names are not, so
            // "phone","a","password","b" gives phone=a&password=b.
            for (int k = 0; k < kv.length; k += 2) {
                body.append(k == 0 ? "" : "&").append(kv[k]).append('=').append(URLEncoder.encode(kv[k + 1], "UTF-8"));
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any failure, an error status included, since HttpURLConnection's getInputStream
            // throws on a status of 400 or more, is rethrown unchecked.
            return JsonParser.parseString(read(c.getInputStream())).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String get(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    private static String read(InputStream in) {
        // The \A delimiter makes Scanner return the whole stream as one token; an empty body has
        // no token, so "" is returned.
        try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
