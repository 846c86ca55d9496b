/*
 * Holds the helpers the other job tests import (form POSTs to the server, login, launch, taps,
 * view lookups), plus tests of the shop's record screens. The class setup adds one coupon with
 * ISSUED copies, valid from today until 30 days later, and has a new SMS-login user claim it once.
 * Every expected count follows from that: 5 issued, 1 claimed, 4 left, none written off. The tests
 * start the app with openMain, open home-tab entries by their label, and poll the screen's texts
 * with waitUntil, because the lists load over the network. Some results are checked against the
 * server's own answers.
 */
package com.lu99.lailu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lu99.lailu.activity.CouponListActivity;
import com.lu99.lailu.activity.CouponWriteOffDetailInfoActivity;
import com.lu99.lailu.activity.CouponWriteOffListActivity;
import com.lu99.lailu.activity.DataCenterActivity;
import com.lu99.lailu.activity.LaunchActivity;
import com.lu99.lailu.activity.MainActivity;
import com.lu99.lailu.activity.MessageNoticeActivity;
import com.lu99.lailu.activity.NoticeDetailActivity;
import com.lu99.lailu.activity.NoticeListActivity;
import com.lu99.lailu.activity.SellerMarketingActivity;
import com.lu99.lailu.entity.UserEntity;
import com.lu99.lailu.tools.ButtonClickUtils;
import com.lu99.lailu.tools.net.GlobalConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs on the shop's records, reached from the home tab after log-in: write-off records,
 * data centre, marketing, messages and notices. The setup puts one coupon of the seed shop on the
 * server and has another user claim it, through the same requests the app and the consumer side
 * send; no test here adds coupons or claims.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreRecordsJobsTest extends AppTestBase {

    /**
     * Same seed account as SpaceManageJobsTest.OWNER_PHONE, logged in with a password.
     */
    static final String STORE_PHONE = "13800138000";
    static final String COUPON = "到店免费咖啡一杯";
    /** A new user logs in by SMS code (the stand-in names it 用户 + the phone's last four digits). */
    static final String CLAIMER_PHONE = "13900139001";
    static final String CLAIMER = "用户9001";
    /**
     * Sent as couponnums. The write-off list then expects 剩余:4张, which is ISSUED minus the single
     * claim.
     */
    static final int ISSUED = 5;

    @BeforeClass
    public static void couponAndClaim() throws Exception {
        String storeToken = logInOnServer();
        // Dates use the default time zone and the yyyy-MM-dd pattern. Claiming and use both run
        // from today to 30 days on, so the coupon can be claimed while the tests run.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String today = day.format(new Date());
        Calendar month = Calendar.getInstance();
        month.add(Calendar.DAY_OF_MONTH, 30);
        String later = day.format(month.getTime());
        JsonObject added = post("/store/voucher/addvoucher", storeToken, "title", COUPON, "couponnums", "" + ISSUED,
                "coupon_type", "1", "person_nums", "1", "getstarttime", today, "getendtime", later,
                "starttime", today, "endtime", later, "coupon_des", "", "coupon_udes", "凭券到店领取", "couponimg", "");
        // A "code" of "1" is the success answer; the whole body goes into the failure message.
        assertEquals(added.toString(), "1", added.get("code").getAsString());
        String couponId = added.getAsJsonObject("data").get("coupon_id").getAsString();

        assertEquals("1", post("/store/login/sendsms", null, "phone", CLAIMER_PHONE, "type", "1").get("code").getAsString());
        String claimerToken = post("/store/login/login", null, "phone", CLAIMER_PHONE,
                "code", server.lastSmsCode(CLAIMER_PHONE, "1")).get("token").getAsString();
        // The claim is made with the claimer's token, so the shop's records later show CLAIMER as
        // the one who claimed.
        JsonObject claim = post("/ljj/Voucher/getcoupon", claimerToken, "id", couponId);
        assertEquals(claim.toString(), "1", claim.get("code").getAsString());
    }

    // ---- helpers (StoreStatusJobsTest uses them too) ----

    /** A form POST to the stand-in, as the app sends it (token header when logged in). */
    static JsonObject post(String path, String token, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        // kv is read as name, value pairs; an odd count runs past the end of the array. For
        // example ("phone", "1", "type", "1") gives "phone=1&type=1", and Chinese values are
        // percent-encoded as UTF-8.
        for (int k = 0; k < kv.length; k += 2) {
            form.append(k == 0 ? "" : "&").append(URLEncoder.encode(kv[k], "UTF-8")).append('=')
                    .append(URLEncoder.encode(kv[k + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Login and sendsms pass null and go out without the header.
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // For an HTTP error status, HttpURLConnection throws an IOException here, so a failing
        // request fails the test instead of returning a body.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            // The body must be a JSON object; an array or plain text makes this throw.
            return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
        }
    }

    /** Password log-in of the seed store account; answers the token. */
    static String logInOnServer() throws Exception {
        return post("/store/login/login", null, "phone", STORE_PHONE, "password", "lailu123").get("token").getAsString();
    }

    /**
     * Logs the seed store account in and stores the session as the app's login does, then starts
     * the app from its launcher: with a token the splash opens MainActivity.
     */
    static MainActivity openMain() throws Exception {
        JsonObject answer = post("/store/login/login", null, "phone", STORE_PHONE, "password", "lailu123");
        GlobalConfig.setAccess_token(answer.get("token").getAsString());
        // Unlike SpaceManageJobsTest.openMain, the whole login answer becomes the UserEntity, not
        // just the token and phone.
        GlobalConfig.setUserEntity(new Gson().fromJson(answer, UserEntity.class));
        Context context = ApplicationProvider.getApplicationContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return followStartedActivity(splash, MainActivity.class);
    }

    /**
     * Clicks a view the way a finger does. The screens' shared debounce keeps its last click time
     * in a static field while Robolectric's clock starts again for each test, so that time is
     * cleared first; the clock is also moved on so layouts and posted work run.
     */
    static void tap(View view) {
        try {
            Field last = ButtonClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // A null target is used because the field is static. Zero places the last click far
            // enough back that this click passes the debounce.
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        settle();
    }

    /** Lets layouts and short posted work run. */
    static void settle() {
        // 100 ms of looper time is enough for layouts and short delays. Longer waits go through
        // waitUntil.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The visible TextView under root whose text is exactly text. */
    static TextView textView(View root, String text) {
        // A hidden view ends the search for its whole subtree, so text inside an invisible or gone
        // parent is never found.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Needs an exact match of the whole text, with no trimming and no substring match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = textView(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tapText(View root, String text) {
        TextView view = textView(root, text);
        // On failure, the message lists every text under root, which shows what the screen held
        // instead.
        assertNotNull("\"" + text + "\" on screen, texts: " + texts(root), view);
        tap(view);
    }

    static List<String> screen(Activity activity) {
        // Callers test this list with contains and Collections.frequency, which match whole
        // entries, never substrings.
        return texts(activity.getWindow().getDecorView());
    }

    /** Opens one of the home tab's entries and follows the screen it starts. */
    static <T extends Activity> T openEntry(MainActivity main, String label, Class<T> screen) {
        // Settling first lets the home tab lay out, so its entry text can be found.
        settle();
        tapText(main.findViewById(R.id.main_fl), label);
        return followStartedActivity(main, screen);
    }

    static View row(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        // Polls until the RecyclerView has bound a view holder at that position. The row is looked
        // up again after the wait, since the earlier lookup was inside the lambda.
        waitUntil("row " + position, () -> {
            settle();
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // ---- write-off records ----

    @Test
    public void writeOffRecordsShowEachCouponsClaimsByTab() throws Exception {
        CouponWriteOffListActivity list = openEntry(openMain(), "券核销", CouponWriteOffListActivity.class);
        waitUntil("the coupons in progress", () -> screen(list).contains(COUPON));
        assertTrue(screen(list).contains("剩余:" + (ISSUED - 1) + "张"));

        tap(row(list, R.id.progress_coupon_recy, 0));
        CouponWriteOffDetailInfoActivity detail = followStartedActivity(list, CouponWriteOffDetailInfoActivity.class);
        // 已领取 lists the claim; 已核销 (the page beside it) has none, nobody wrote it off
        waitUntil("the claim", () -> screen(detail).contains(CLAIMER + "领取了免费券"));
        waitUntil("the empty write-offs", () -> screen(detail).contains("暂无人核销"));
        tapText(detail.getWindow().getDecorView(), "未核销");
        // The 已领取 page's line stays in the view tree after the tab change, so the 未核销 page's own
        // line makes the count two.
        waitUntil("the claim not yet written off", () -> Collections.frequency(screen(detail), CLAIMER + "领取了免费券") == 2);
    }

    // ---- data centre ----

    @Test
    public void dataCentreCountsTheServersCouponsAndClaims() throws Exception {
        DataCenterActivity centre = openEntry(openMain(), "数据中心", DataCenterActivity.class);
        TextView issued = centre.findViewById(R.id.tv_couponnums);
        waitUntil("the counters", () -> issued.getText().length() > 0);
        // All four counters follow from setup: 5 issued, one claim, no write-off, one claiming
        // user.
        assertEquals("" + ISSUED, issued.getText().toString());
        assertEquals("1", ((TextView) centre.findViewById(R.id.tv_couponnumsss)).getText().toString());
        assertEquals("0", ((TextView) centre.findViewById(R.id.tv_couponrnums)).getText().toString());
        assertEquals("1", ((TextView) centre.findViewById(R.id.tv_couponusernums)).getText().toString());
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1: in March MONTH is 2, and the label reads
        // 3月领取数量.
        assertEquals((now.get(Calendar.MONTH) + 1) + "月领取数量",
                ((TextView) centre.findViewById(R.id.tv_month_get_num)).getText().toString());
        // the chart: (0,0), then one point a day; today's holds the claim
        LineChart chart = centre.findViewById(R.id.chart_v_LineChart);
        int today = now.get(Calendar.DAY_OF_MONTH);
        // Because the first point is (0,0), the entry at index n is day n. On the 15th, index 15
        // has x 15 and, with today's claim, y 1.
        Entry point = chart.getData().getDataSetByIndex(0).getEntryForIndex(today);
        assertEquals(today, point.getX(), 0);
        assertEquals(1, point.getY(), 0);
        // The single claim is the highest value on the chart.
        assertEquals(1, chart.getData().getYMax(), 0);
        // hot coupons
        waitUntil("the hot coupon", () -> screen(centre).contains(COUPON));
    }

    // ---- marketing ----

    @Test
    public void marketingSendsAPickedCouponToTheCustomers() throws Exception {
        SellerMarketingActivity marketing = openEntry(openMain(), "商家营销", SellerMarketingActivity.class);
        waitUntil("the customers", () -> screen(marketing).contains(CLAIMER));
        // The one user who claimed counts as the shop's one customer.
        assertEquals("1", ((TextView) marketing.findViewById(R.id.tv_person_num)).getText().toString());

        tap(marketing.findViewById(R.id.push_coupon_view));
        CouponListActivity picker = followStartedActivity(marketing, CouponListActivity.class);
        waitUntil("the coupons", () -> screen(picker).contains(COUPON));
        tap(row(picker, R.id.coupon_recy, 0).findViewById(R.id.item_view));
        // The row is fetched again after the tap, so the check reads the item's current checkbox
        // state.
        assertTrue(row(picker, R.id.coupon_recy, 0).findViewById(R.id.cb_item).isSelected());
        tap(picker.findViewById(R.id.confirm_btn));
        // Waits for any toast at all, then checks its text, so a failure toast shows up in the
        // assertion message.
        waitUntil("the server's answer", () -> latestToastText() != null);
        assertEquals("发送成功", latestToastText());
        assertTrue(picker.isFinishing());
    }

    // ---- messages ----

    @Test
    public void aClaimArrivesAsAMessageAndOpeningMessagesClearsTheRedDot() throws Exception {
        MainActivity main = openMain();
        tap(main.findViewById(R.id.main_message_rb));
        // On the message tab, the 邀请 page lists the claim as a message naming the claimer and the
        // coupon.
        tapText(main.findViewById(R.id.main_fl), "邀请");
        waitUntil("the claim message", () -> screen(main).contains(CLAIMER));
        assertTrue(screen(main).contains(COUPON));
        assertTrue(screen(main).contains("领取了您的“"));

        tap(main.findViewById(R.id.main_my_rb));
        View dot = main.findViewById(R.id.message_dian);
        // The red dot on the 我的 tab marks unread messages; it shows once the account info has
        // loaded.
        waitUntil("the red dot", () -> dot.getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.ll_my_message));
        followStartedActivity(main, MessageNoticeActivity.class);
        // Opening the message screen clears the dot, and the server's is_show_red turns false
        // along with it.
        waitUntil("the red dot to clear", () -> dot.getVisibility() == View.GONE);
        JsonObject me = post("/store/index/myinfos", GlobalConfig.getAccess_token());
        assertFalse(me.getAsJsonObject("data").get("is_show_red").getAsBoolean());
    }

    // ---- notices ----

    @Test
    public void noticesListAndOpenOne() throws Exception {
        NoticeListActivity list = openEntry(openMain(), "公告", NoticeListActivity.class);
        // These notices come from the server's seed data, not from this class's setup.
        waitUntil("the notices", () -> screen(list).contains("免费券发布规范"));
        assertTrue(screen(list).contains("春节期间审核安排"));

        // Row 0 is the first notice, whose detail shows the title and content checked below.
        tap(row(list, R.id.coupon_recy, 0));
        NoticeDetailActivity detail = followStartedActivity(list, NoticeDetailActivity.class);
        TextView title = detail.findViewById(R.id.tv_notice_title);
        waitUntil("the notice", () -> title.getText().length() > 0);
        assertEquals("免费券发布规范", title.getText().toString());
        assertEquals("发布免费券前请确认店铺信息已审核通过，券的领取时间和使用时间请如实填写。",
                ((TextView) detail.findViewById(R.id.tv_notice_content)).getText().toString());
        assertEquals("2024-03-01 09:00:00", ((TextView) detail.findViewById(R.id.tv_notice_time)).getText().toString());
    }
}
