/*
 * Robolectric tests that drive the store's coupon screens end to end against the test server at
 * server.baseUrl(). Each test logs in over HTTP in the @Before method, builds activities, fills
 * and taps their views and follows the activities each screen starts, then checks the stored
 * coupon with direct form POSTs through post. Coupons a test needs but does not create on screen
 * come from addCoupon before any screen opens. Rows and dialogs are read only after the main
 * looper is idled and lists are laid out by hand, so most reads go through click, layOut and the
 * waits. Other test classes also use the static helpers and PNG.
 */
package com.lu99.lailu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lu99.lailu.activity.AddEditCouponInfoActivity;
import com.lu99.lailu.activity.CouponDetailInfoActivity;
import com.lu99.lailu.activity.CouponInfoPreviewActivity;
import com.lu99.lailu.activity.CouponMyActivity;
import com.lu99.lailu.activity.MainActivity;
import com.lu99.lailu.activity.StatusResultActivity;
import com.lu99.lailu.entity.UserEntity;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.luck.picture.lib.PictureSelectorActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Coupons: create, edit, my coupons (list, pin, delete), one coupon's detail and claimers. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest extends AppTestBase {

    /** A 1x1 PNG: the picture the image picker hands back. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
    /**
     * Today's date in the same year-month-day form the server returns for coupon dates. fillDates
     * confirms every picker on today, so published coupons carry this value. addCoupon compares
     * against it to choose between current and past start dates.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /**
     * Robolectric's application, used to grant permissions and to build the intents that open
     * screens directly.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Token of the logged-in seed account, set before each test and sent with every direct server
     * call, so those calls act as the same user the screens use.
     */
    private String token;

    /**
     * Runs before each test. The login answer is parsed straight into UserEntity, and both its
     * token and the whole entity go into GlobalConfig, so screens make authenticated calls without
     * passing through the login screen.
     */
    @Before
    public void logInAndPutAPicture() throws Exception {
        UserEntity user = new Gson().fromJson(
                post("/store/login/login", null, "phone", "13800138000", "password", "lailu123"), UserEntity.class);
        GlobalConfig.setAccess_token(user.token);
        GlobalConfig.setUserEntity(user);
        token = user.token;
        // Storage permissions are granted up front so the picture picker can read the public
        // Pictures folder without a runtime prompt.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // mkdirs creates the folder if it is absent and does nothing otherwise. cover.png written
        // here is the picture that pickPicture's picker hands back.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "cover.png").toPath(), PNG);
    }

    @Test
    public void createFreeCouponFromCentreButton() throws Exception {
        // The centre button only works once MainActivity has its shop answer, so waitForShop runs
        // before the tap. The form it opens must carry type 1, in contrast to 2 from the detail's
        // edit button and 3 for a republish form.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForShop(main);
        tap(main.findViewById(R.id.bottom_tab_center));
        AddEditCouponInfoActivity form = followStartedActivity(main, AddEditCouponInfoActivity.class);
        assertEquals(1, form.getIntent().getIntExtra("type", 0));

        ((EditText) form.findViewById(R.id.edit_coupon_title)).setText("招牌拿铁免费券");
        // Clicking the cover row starts the picker for a result. pickPicture answers it, and the
        // loading dialog closing marks the end of the cover upload.
        click(form.findViewById(R.id.coupon_cover_view));
        pickPicture(form);
        waitUntil("the cover upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        fillDates(form);
        ((EditText) form.findViewById(R.id.edit_coupon_num)).setText("20");
        ((EditText) form.findViewById(R.id.edit_get_coupon_num)).setText("2");
        // The preset weekdays and hours are kept, which produces the coupon_udes text checked at
        // the end.
        pickServiceTime(form);
        click(form.findViewById(R.id.coupon_type_view));
        // Row 0 of the coupon-type popup is the category whose label the preview later shows in
        // tv_type.
        clickRow(latestPopup().getContentView().findViewById(R.id.categoty_recy), 0);
        ((EditText) form.findViewById(R.id.edit_coupon_desc)).setText("到店出示即可领取一杯");
        tap(form.findViewById(R.id.confirm_btn));

        // Confirm opens a preview instead of publishing. The shop name there loads separately, so
        // the test waits for it before reading the other fields.
        CouponInfoPreviewActivity preview = followStartedActivity(form, CouponInfoPreviewActivity.class);
        TextView shopName = preview.findViewById(R.id.shop_name);
        waitUntil("the shop on the preview", () -> "来路咖啡".equals(shopName.getText().toString()));
        assertEquals("招牌拿铁免费券", text(preview, R.id.tv_coupon_title));
        assertEquals("全场通用", text(preview, R.id.tv_type));
        tap(preview.findViewById(R.id.confirm_btn));
        // Publishing finishes the preview and the form as well, so both are checked after the
        // result screen is followed.
        waitUntil("the coupon to be published", preview::isFinishing);
        StatusResultActivity result = followStartedActivity(preview, StatusResultActivity.class);
        assertEquals("添加成功！", text(result, R.id.tv_status_text));
        assertTrue(form.isFinishing());

        // Server-side check: the coupon is found by title in list type 1, then its full record is
        // loaded. couponnums must show the typed 20 and getendtime today's date from the picker.
        // The file under couponimg must match the PNG in Pictures byte for byte.
        JsonObject coupon = couponNamed("招牌拿铁免费券", 1);
        JsonObject info = post("/store/voucher/index", token, "id", coupon.get("id").getAsString())
                .getAsJsonObject("data");
        assertEquals(20, info.get("couponnums").getAsInt());
        assertEquals(1, info.get("coupon_type").getAsInt());
        assertEquals("周一至周日  10:00至23:00", info.get("coupon_udes").getAsString());
        assertEquals(TODAY, info.get("getendtime").getAsString());
        assertArrayEquals("the cover the stand-in's OSS holds", PNG,
                get(server.baseUrl() + "/" + info.get("couponimg").getAsString()));
    }

    @Test
    public void confirmWithoutCoverShowsHint() {
        // The form is built directly with type 1 rather than through MainActivity, since only its
        // field checks are exercised.
        Intent open = new Intent(app, AddEditCouponInfoActivity.class).putExtra("type", 1);
        AddEditCouponInfoActivity form = Robolectric.buildActivity(AddEditCouponInfoActivity.class, open).setup().get();
        ((EditText) form.findViewById(R.id.edit_coupon_title)).setText("没有封面的券");
        tap(form.findViewById(R.id.confirm_btn));
        assertEquals("请上传免费券封面", latestToastText());
        // A failed check must not open the preview.
        assertNull(Shadows.shadowOf(form).getNextStartedActivity());

        // an uploaded cover that is deleted again is not sent
        click(form.findViewById(R.id.coupon_cover_view));
        pickPicture(form);
        waitUntil("the cover upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Deleting the uploaded cover must also drop it from what confirm sends. The toast is
        // reset first so the next assertion cannot pass on the earlier, identical toast.
        tap(form.findViewById(R.id.iv_delete_coupon_cover));
        ShadowToast.reset();
        tap(form.findViewById(R.id.confirm_btn));
        assertEquals("请上传免费券封面", latestToastText());

        // a republish form (as the notices open it) checks its fields before any coupon has loaded
        Intent republish = new Intent(app, AddEditCouponInfoActivity.class).putExtra("type", 3);
        // No coupon_id is given, so with type 3 the form has nothing loaded. Confirm must still
        // run its field checks, and the title check is the one that fires.
        AddEditCouponInfoActivity again = Robolectric.buildActivity(AddEditCouponInfoActivity.class, republish).setup().get();
        tap(again.findViewById(R.id.confirm_btn));
        assertEquals("请输入券标题", latestToastText());
    }

    @Test
    public void editCouponFromDetailHub() throws Exception {
        // addCoupon stores 10 copies and one per person, the values the edit form should show
        // before any change.
        String id = addCoupon("待修改的券", TODAY, TODAY);
        Intent open = new Intent(app, CouponDetailInfoActivity.class)
                .putExtra("type", 1).putExtra("coupon_id", id).putExtra("status", 1);
        CouponDetailInfoActivity detail = Robolectric.buildActivity(CouponDetailInfoActivity.class, open).setup().get();
        // When the detail is opened with type 1 and status 1, its right toolbar view is the edit
        // action, and it opens the form with type 2.
        TextView edit = detail.findViewById(R.id.right_view);
        assertEquals("编辑", edit.getText().toString());
        click(edit);
        AddEditCouponInfoActivity form = followStartedActivity(detail, AddEditCouponInfoActivity.class);
        assertEquals(2, form.getIntent().getIntExtra("type", 0));

        EditText title = form.findViewById(R.id.edit_coupon_title);
        waitUntil("the coupon in the form", () -> "待修改的券".equals(title.getText().toString()));
        // In edit mode the title is loaded from the server but cannot be edited.
        assertFalse(title.isEnabled());
        assertEquals("10", ((EditText) form.findViewById(R.id.edit_coupon_num)).getText().toString());
        assertEquals("全场通用", text(form, R.id.tv_coupon_type));
        ((EditText) form.findViewById(R.id.edit_coupon_num)).setText("80");
        ((EditText) form.findViewById(R.id.edit_coupon_desc)).setText("修改后的说明");
        // The dates are confirmed again through the pickers before saving.
        fillDates(form);
        tap(form.findViewById(R.id.confirm_btn));

        CouponInfoPreviewActivity preview = followStartedActivity(form, CouponInfoPreviewActivity.class);
        // The preview carries the edited coupon's id. The later lookup by that same id shows the
        // saved 80 copies and the new description.
        assertEquals(id, preview.getIntent().getStringExtra("coupon_id"));
        TextView shopName = preview.findViewById(R.id.shop_name);
        waitUntil("the shop on the preview", () -> "来路咖啡".equals(shopName.getText().toString()));
        tap(preview.findViewById(R.id.confirm_btn));
        waitUntil("the edit to be saved", preview::isFinishing);
        assertEquals("添加成功！", text(followStartedActivity(preview, StatusResultActivity.class), R.id.tv_status_text));

        JsonObject info = post("/store/voucher/index", token, "id", id).getAsJsonObject("data");
        assertEquals(80, info.get("couponnums").getAsInt());
        assertEquals("修改后的说明", info.get("coupon_des").getAsString());
        // The detail screen stays open beneath the form and preview, and must reload to show the
        // new total once the edit is saved.
        waitUntil("the detail to reload", () -> "总数: 80张".equals(text(detail, R.id.tv_coupon_num)));
    }

    @Test
    public void myCouponsListPinAndDelete() throws Exception {
        // Two running coupons are added in order, plus one whose claim and use periods have both
        // ended. Because its claim end is not today, addCoupon sends a fixed past start day for
        // it.
        addCoupon("先发的券", TODAY, TODAY);
        addCoupon("后发的券", TODAY, TODAY);
        String expired = addCoupon("过期的券", "2020-01-02", "2020-01-03");
        CouponMyActivity mine = openMyCoupons();
        View page = couponPage(mine, 0);
        RecyclerView running = page.findViewById(R.id.coupon_recy);
        waitUntil("the running coupons", () -> rowTitles(running).contains("先发的券"));
        // The running list shows the newer coupon first, so the later one must have the smaller
        // index.
        assertTrue(rowTitles(running).indexOf("后发的券") < rowTitles(running).indexOf("先发的券"));

        // Pinning works in three steps: tap the operate button, click a row's item view, then
        // confirm.
        assertEquals("刷新\n置顶", text(page, R.id.tv_operate));
        tap(page.findViewById(R.id.operate_btn));
        // The rows are laid out again after the operate tap, so rowView reads the current
        // bindings.
        layOut(running);
        click(rowView(running, "先发的券").findViewById(R.id.item_view));
        tap(page.findViewById(R.id.confirm_btn));
        waitUntil("the pin", () -> "刷新成功，已置顶".equals(latestToastText()));
        // After the pin, the list reloads with the pinned coupon at index 0.
        waitUntil("the pinned coupon on top", () -> rowTitles(running).indexOf("先发的券") == 0);

        // Tab index 2 is the expired page, where addCoupon's past-dated coupon appears.
        RecyclerView overdue = couponPage(mine, 2).findViewById(R.id.coupon_recy);
        waitUntil("the expired coupons", () -> rowTitles(overdue).contains("过期的券"));
        click(rowView(overdue, "过期的券").findViewById(R.id.iv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The delete icon opens a confirm dialog. Its message is read from the dialog's decor
        // view, and its positive button confirms.
        assertEquals("确认删除该免费券？", text(confirm.getWindow().getDecorView(), R.id.common_dialog_message));
        click(confirm.findViewById(R.id.common_dialog_positive));
        waitUntil("the row to go", () -> !rowTitles(overdue).contains("过期的券"));
        // After deletion, the server no longer finds the coupon by its id.
        assertEquals("免费券不存在", post("/store/voucher/index", token, "id", expired).get("message").getAsString());
    }

    @Test
    public void myCouponsFailedFirstLoadIsRetriedAndCanBeRefreshedAgain() throws Exception {
        // The coupon exists on the server before the failure, so the retried load has a row to
        // show.
        addCoupon("断网后的券", TODAY, TODAY);
        // The server address is switched only for the first load. The finally block restores
        // server.baseUrl() even if the wait fails, so later requests reach the test server.
        System.setProperty("lailu.server", "http://127.0.0.1:9");
        View page;
        try {
            page = couponPage(openMyCoupons(), 0);
            waitUntil("the network error", () -> StoreRecordsJobsTest.textView(page, "网络出错") != null);
        } finally {
            System.setProperty("lailu.server", server.baseUrl());
        }
        // The retry label is found by its text, then the walk climbs its parents to the enclosing
        // operate_btn, which is the view that takes the click.
        View retry = StoreRecordsJobsTest.textView(page, "重新加载");
        while (retry.getId() != R.id.operate_btn) {
            retry = (View) retry.getParent();
        }
        tap(retry);
        RecyclerView running = page.findViewById(R.id.coupon_recy);
        // Rows are laid out inside the condition, because rows bound after the reload only appear
        // after a measure and layout.
        waitUntil("the running coupons", () -> {
            layOut(running);
            return StoreRecordsJobsTest.textView(running, "断网后的券") != null;
        });
        // autoRefresh returns whether a refresh was started. It must still start after the failed
        // first load has been retried.
        assertTrue("pull-to-refresh starts", ((SmartRefreshLayout) page.findViewById(R.id.ptrl_content)).autoRefresh());
    }

    @Test
    public void couponDetailShowsWhoClaimedIt() throws Exception {
        String id = addCoupon("有人领取的券", TODAY, TODAY);
        // A second account logs in by SMS code: sendsms with type 1 makes the server record a
        // code, and server.lastSmsCode reads it back for the login.
        post("/store/login/sendsms", null, "phone", "13900139011", "type", "1");
        String other = post("/store/login/login", null, "phone", "13900139011",
                "code", server.lastSmsCode("13900139011", "1")).get("token").getAsString();
        // The second account claims the coupon through the consumer endpoint, so the store's
        // detail has exactly one claimer.
        assertEquals("领取成功", post("/ljj/Voucher/getcoupon", other, "id", id).get("message").getAsString());

        CouponMyActivity mine = openMyCoupons();
        RecyclerView running = couponPage(mine, 0).findViewById(R.id.coupon_recy);
        waitUntil("the coupon in the list", () -> rowTitles(running).contains("有人领取的券"));
        tap(rowView(running, "有人领取的券").findViewById(R.id.item_view));
        // Tapping the row opens the detail for that coupon's id.
        CouponDetailInfoActivity detail = followStartedActivity(mine, CouponDetailInfoActivity.class);
        assertEquals(id, detail.getIntent().getStringExtra("coupon_id"));
        waitUntil("the coupon's details", () -> "有人领取的券".equals(text(detail, R.id.tv_coupon_name)));
        // The per-person limit text reflects the person_nums of 1 that addCoupon sends.
        assertEquals("每人最多领取1张", text(detail, R.id.tv_get_num));
        RecyclerView claimers = detail.findViewById(R.id.user_recy);
        // Exactly one claimer row must appear, naming the claimer by the last four digits of their
        // phone.
        waitUntil("the claimer", () -> {
            layOut(claimers);
            return claimers.getChildCount() == 1
                    && "用户9011领取了免费券".equals(text(claimers.getChildAt(0), R.id.tv_user_name));
        });
    }

    // ---- screens ----

    /** 首页 → 免费券, as the home tab opens it. */
    private CouponMyActivity openMyCoupons() {
        // The looper is idled so the home entries are in place before the second child of
        // store_entry_view is read. Its text is checked so that a reordered entry list fails here
        // instead of opening the wrong screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextView entry = (TextView) ((ViewGroup) main.findViewById(R.id.store_entry_view)).getChildAt(1);
        assertEquals("免费券", entry.getText().toString());
        click(entry);
        return followStartedActivity(main, CouponMyActivity.class);
    }

    /** The page of one tab (进行中, 已领完, 已超时). */
    private static View couponPage(CouponMyActivity mine, int tab) {
        // Takes the fragment the pager adapter gives for the tab index and returns its root view,
        // which is null if that fragment has no view yet.
        return ((FragmentPagerAdapter) mine.viewpager.getAdapter()).getItem(tab).getView();
    }

    /** Picks the picture in Pictures through the picker the screen started, and hands back its result. */
    static void pickPicture(Activity screen) {
        // Takes the most recent activity the screen started for a result. It must be the library's
        // PictureSelectorActivity.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), started.intent.getComponent().getClassName());
        // The picker is built with that same intent. Whatever result code and intent it holds
        // after setup are handed back to the screen as the request's result, which reaches its
        // onActivityResult.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, started.intent).setup().get();
        Shadows.shadowOf(screen).receiveResult(started.intent, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
    }

    /** The four date rows, each through the date picker (confirmed on today). */
    private static void fillDates(Activity form) {
        // Each row opens a date dialog, which the latest-dialog lookup confirms at once, so every
        // date becomes today. The dialog must already be open when clickText runs.
        for (int row : new int[]{R.id.get_start_time_view, R.id.get_end_time_view, R.id.expiry_start_time_view,
                R.id.expiry_end_time_view}) {
            click(form.findViewById(row));
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        }
    }

    /** The usage-time popup: next (weekdays kept), then confirm (hours kept). */
    static void pickServiceTime(Activity form) {
        // Both buttons are clicked on the one content view taken after the popup opens.
        click(form.findViewById(R.id.service_time_view));
        View popup = latestPopup().getContentView();
        click(popup.findViewById(R.id.next_btn));
        click(popup.findViewById(R.id.confirm_btn));
    }

    static PopupWindow latestPopup() {
        // Robolectric tracks popups on the application, so the latest one is found there whichever
        // screen opened it.
        return Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
    }

    static void clickRow(RecyclerView list, int position) {
        // position is a child index of the laid-out list. It matches the adapter position only
        // while the list has not scrolled.
        layOut(list);
        click(list.getChildAt(position));
    }

    /** Lays a list out (its window is not drawn), so its rows are bound. */
    static void layOut(View view) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView create and bind
        // child rows for what fits that area.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Titles come from each bound child's tv_coupon_name in child order, so an index in this list
     * is also a getChildAt index.
     */
    private static List<String> rowTitles(RecyclerView list) {
        layOut(list);
        List<String> out = new ArrayList<>();
        for (int k = 0; k < list.getChildCount(); k++) {
            out.add(text(list.getChildAt(k), R.id.tv_coupon_name));
        }
        return out;
    }

    /**
     * A title not among the bound rows gives index -1, and ViewGroup.getChildAt returns null for
     * it.
     */
    private static View rowView(RecyclerView list, String title) {
        return list.getChildAt(rowTitles(list).indexOf(title));
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text equals wanted. The
     * return only ends that branch, so matches in sibling branches are clicked too.
     */
    static void clickText(View root, String wanted) {
        if (root instanceof TextView && wanted.equals(((TextView) root).getText().toString())) {
            click(root);
            return;
        }
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                clickText(((ViewGroup) root).getChildAt(k), wanted);
            }
        }
    }

    /**
     * The id is looked up from the screen's decor view, so any view in the window is found.
     */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // The cast requires the id to name a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A click on a button the app guards against double taps (800 ms apart). */
    static void tap(View button) {
        try {
            // 850 ms is 50 ms more than the guard, so one tap never falls inside the previous
            // tap's window. An interrupt is restored rather than swallowed, so the runner can
            // still see it.
            Thread.sleep(850);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        click(button);
    }

    /** A click, with the main looper idled around it (ButterKnife's guard re-arms on the looper). */
    static void click(View view) {
        // Idling before the click runs work already posted, so the view is current. Idling after
        // it runs whatever the click posted to the main looper.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for MainActivity's /store/shop/index answer, which its centre button reads. */
    static void waitForShop(MainActivity main) {
        // shopInfo is private, so it is read by reflection. A missing field becomes an
        // AssertionError, so the test fails at once instead of waiting.
        waitUntil("the shop state", () -> {
            try {
                Field shop = MainActivity.class.getDeclaredField("shopInfo");
                shop.setAccessible(true);
                return shop.get(main) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    // ---- the server ----

    private String addCoupon(String title, String getEnd, String end) throws Exception {
        // Creates a coupon directly with fixed values: 10 copies, 1 per person, type 1, a fixed
        // usage text and an image path. When getEnd equals TODAY, both start dates are today.
        // Otherwise both starts are a fixed past day, so passing past claim and use ends makes an
        // expired coupon.
        JsonObject answer = post("/store/voucher/addvoucher", token, "title", title, "getstarttime",
                getEnd.equals(TODAY) ? TODAY : "2020-01-01", "getendtime", getEnd, "couponnums", "10",
                "person_nums", "1", "coupon_des", "到店使用", "coupon_type", "1",
                "starttime", getEnd.equals(TODAY) ? TODAY : "2020-01-01", "endtime", end,
                "coupon_udes", "周一至周日  10:00至23:00", "couponimg", "store-shop/none.png");
        // A code of "1" marks success, and the new id comes back under data.coupon_id.
        assertEquals("1", answer.get("code").getAsString());
        return answer.getAsJsonObject("data").get("coupon_id").getAsString();
    }

    /**
     * Only page 1 of list type tab is scanned, matching on couponname. If the title is absent, the
     * AssertionError carries the whole list so the failure shows what the server returned.
     */
    private JsonObject couponNamed(String title, int tab) throws Exception {
        JsonArray list = post("/store/voucher/voucherlist", token, "page", "1", "type", "" + tab)
                .getAsJsonObject("data").getAsJsonArray("list");
        for (JsonElement e : list) {
            if (title.equals(e.getAsJsonObject().get("couponname").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(title + " is not in list " + tab + ": " + list);
    }

    /**
     * kv holds name, value pairs in order. Only the values are URL-encoded, and the pairs are
     * joined with &, so "title","a b" becomes title=a+b. An odd count reads past the end and
     * throws. A non-null token goes in a token header, and the reply body must be a JSON object.
     */
    static JsonObject post(String path, String token, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int k = 0; k < kv.length; k += 2) {
            form.append(k == 0 ? "" : "&").append(kv[k]).append('=').append(URLEncoder.encode(kv[k + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an HTTP error status, so a failing call surfaces as an
        // exception rather than as JSON.
        return JsonParser.parseString(new String(read(c.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static byte[] get(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    /**
     * Copies the stream in 4096-byte chunks until read reports the end, and closes it on every
     * path.
     */
    private static byte[] read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = stream.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
