/*
 * Robolectric tests that change the test server's shop state or version, open MainActivity with
 * openMain and check what it shows from those answers. They cover the audit dialog for an
 * approved, rejected or blocked shop, the update dialog and its download, and the coupon tab's
 * list, search, claim and preview. The @After puts the shop and version back so that later tests
 * start from the same server state. The helpers wait for a dialog of a given type to be showing
 * and read text from its views.
 */
package com.lu99.lailu;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.lu99.lailu.activity.CouponInfoPreviewActivity;
import com.lu99.lailu.activity.ErrorActivity;
import com.lu99.lailu.activity.MainActivity;
import com.lu99.lailu.activity.MessageNoticeActivity;
import com.lu99.lailu.fragment.MeFragment;
import com.lu99.lailu.tools.DownloadAppUtil;
import com.lu99.lailu.tools.UpdateDialog;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.view.dialogs.StoreInfoStatusDialog;
import com.lu99.lailu.view.mian_view.CouponFragment;
import com.android.volley.RequestQueue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.lu99.lailu.StoreRecordsJobsTest.STORE_PHONE;
import static com.lu99.lailu.SpaceFeedJobsTest.rowWith;
import static com.lu99.lailu.StoreRecordsJobsTest.openMain;
import static com.lu99.lailu.StoreRecordsJobsTest.post;
import static com.lu99.lailu.StoreRecordsJobsTest.screen;
import static com.lu99.lailu.StoreRecordsJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * What MainActivity shows by itself after log-in: the audit outcome, the update check, and the
 * 免费券 tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreStatusJobsTest extends AppTestBase {

    /**
     * Runs after every test, including failed ones, so a state a test set is not left for the next
     * test.
     */
    @After
    public void restoreServer() {
        // Same code 40 and type 1 that the approved test uses, but with the last flag 0, so the
        // shop is not flagged for a notice.
        server.setShopState(STORE_PHONE, 40, 1, 0);
        // Version 1.0 with an empty link, the values the tests other than the update test run
        // with.
        server.setStoreVersion("1.0", "", "当前已是最新版本", 0);
    }

    /** Paths of the app's requests whose answers have been delivered, from now on. */
    private static List<String> answered() {
        // Synchronized because the listener may be called from a thread other than the test's.
        List<String> paths = Collections.synchronizedList(new ArrayList<>());
        // Records only requests that finish after this call, so it must be called before openMain.
        // The listener stays on the app's queue once added.
        Application.volleyQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                // getPath drops the scheme, host, port and query, so entries compare equal to
                // paths such as "/store/shop/index" whatever the server's port is.
                paths.add(Uri.parse(request.getUrl()).getPath());
            }
        });
        return paths;
    }

    /**
     * Polls until a showing dialog of the type exists, then looks it up again to return it.
     */
    private static <T extends Dialog> T shownDialog(Class<T> type) {
        waitUntil(type.getSimpleName(), () -> find(type) != null);
        return find(type);
    }

    private static <T extends Dialog> T find(Class<T> type) {
        // The shown-dialogs list also keeps dialogs that were later dismissed, so isShowing
        // filters those out. The first match in list order wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    /**
     * Throws if the id is missing from the dialog or is not a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    // ---- audit outcome ----

    @Test
    public void approvedShopIsCongratulatedAndSentToItsProfile() throws Exception {
        // the stand-in has no review step: the test approves the shop and flags it for telling
        server.setShopState(STORE_PHONE, 40, 1, 1);
        MainActivity main = openMain();
        // The dialog opens from the shop state alone, with no tap, because the flag was set to 1
        // before openMain.
        StoreInfoStatusDialog dialog = shownDialog(StoreInfoStatusDialog.class);
        assertEquals("恭喜，店铺审核已通过！", text(dialog, R.id.message));
        assertEquals("去完善个人信息", text(dialog, R.id.positive));

        // The positive button must both dismiss the dialog and check the profile radio button.
        tap(dialog.findViewById(R.id.positive));
        assertFalse(dialog.isShowing());
        assertTrue(main.main_my_rb.isChecked());
        // Waits because the profile's content arrives from the server after the tab switch.
        waitUntil("the profile", () -> screen(main).contains("来路小店"));
        // one profile tab, not two laid over each other
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MeFragment).count());
    }

    @Test
    public void rejectedShopIsSentToTheMessagesAndABlockedShopToTheViolationPage() throws Exception {
        // State code 30 with the flag set gives the rejection message below.
        server.setShopState(STORE_PHONE, 30, 1, 1);
        MainActivity main = openMain();
        StoreInfoStatusDialog dialog = shownDialog(StoreInfoStatusDialog.class);
        assertEquals("抱歉，您的申请资料未通过\n请再次提交", text(dialog, R.id.message));
        tap(dialog.findViewById(R.id.positive));
        // The positive button starts MessageNoticeActivity; this follows it so that its code runs.
        followStartedActivity(main, MessageNoticeActivity.class);
        // the messages are marked read, which also ends the shop's notice
        String token = GlobalConfig.getAccess_token();
        // Marking the messages read happens in the background, so this polls the server directly
        // with the app's token. Request failures are rethrown as AssertionError so that the test
        // fails with their cause.
        waitUntil("the notice to end", () -> {
            try {
                return post("/store/shop/index", token).getAsJsonObject("data").get("is_tips_shop").getAsInt() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // a blocked shop (type 2): the centre button opens the violation page, which dials the shop's phone
        server.setShopState(STORE_PHONE, 40, 2, 0);
        // Registered before openMain so that the shop-index answer of the new activity is caught.
        List<String> answers = answered();
        MainActivity blocked = openMain();
        // The centre button depends on the shop state loaded by that request, so tapping earlier
        // would not exercise the blocked case.
        waitUntil("the shop's state", () -> answers.contains("/store/shop/index"));
        tap(blocked.findViewById(R.id.bottom_tab_center));
        ErrorActivity error = followStartedActivity(blocked, ErrorActivity.class);
        assertTrue(screen(error).contains("操作违规"));
        tap(error.findViewById(R.id.operate_btn));
        // The violation page's button starts an ACTION_DIAL intent with a tel: URI built from the
        // shop's phone.
        Intent dial = Shadows.shadowOf(error).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + STORE_PHONE, dial.getData().toString());
    }

    // ---- update check ----

    @Test
    public void newerServerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        // The link points at the test server itself so that the download request's URI can be
        // compared exactly.
        String link = server.baseUrl() + "/download/lailu.apk";
        // A server version of 2.0 must make the app offer an update on opening.
        server.setStoreVersion("2.0", link, "修复了已知问题", 0);
        MainActivity main = openMain();
        UpdateDialog dialog = shownDialog(UpdateDialog.class);
        assertEquals("有新版本啦", text(dialog, R.id.common_dialog_title));
        // The version view shows the server's version followed by the suffix 版本.
        assertEquals("2.0版本", text(dialog, R.id.common_dialog_version));
        assertEquals("修复了已知问题", text(dialog, R.id.common_dialog_message));

        // The positive button must dismiss the dialog and enqueue a download.
        tap(dialog.findViewById(R.id.common_dialog_positive));
        assertFalse(dialog.isShowing());
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // DownloadAppUtil.downloadUpdateApkId holds the id that enqueuing returned; the shadow
        // DownloadManager looks the request up by that id.
        DownloadManager.Request request = Shadows.shadowOf(downloads).getRequest(DownloadAppUtil.downloadUpdateApkId);
        assertEquals(link, Shadows.shadowOf(request).getUri().toString());
    }

    // ---- free-coupon tab ----

    @Test
    public void freeCouponTabListsACouponClaimsItOnceAndPreviewsIt() throws Exception {
        MainActivity main = openMain();
        String token = GlobalConfig.getAccess_token();
        // Today's date in the default time zone. It is used for both the claim window and the
        // validity window, so the coupon can be claimed now, and it is compared again on the
        // preview.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The coupon is created straight on the server with 5 copies and a limit of 1 per person.
        // The id from the answer is used later for a second claim.
        String id = post("/store/voucher/addvoucher", token, "title", "招牌拿铁免费券", "getstarttime", today,
                "getendtime", today, "couponnums", "5", "person_nums", "1", "coupon_type", "1", "starttime", today,
                "endtime", today, "coupon_des", "到店出示即可", "coupon_udes", "周一至周日", "couponimg", "")
                .getAsJsonObject("data").get("coupon_id").getAsString();
        tap(main.main_coupon_rb);
        // The tab's fragment is found by its tag, so its views can be searched after the tap has
        // added it.
        View tab = main.getSupportFragmentManager().findFragmentByTag(CouponFragment.TAG).getView();
        assertEquals("免费券", ((TextView) tab.findViewById(R.id.toolbar_title)).getText().toString());
        View row = rowWith(tab, R.id.coupon_recy, "招牌拿铁免费券");
        // The remaining count is split over two digit views: 5 shows as "0" and "5", which join to
        // "05".
        assertEquals("05", CouponJobsTest.text(row, R.id.tv_num1) + CouponJobsTest.text(row, R.id.tv_num2));
        // the search box sends its text, and the server answers with the coupons whose title holds it
        EditText search = tab.findViewById(R.id.et_search);
        // A text no title contains, so the list must empty; settle is called inside the wait
        // because the list updates after the server's answer.
        search.setText("没有这张券");
        waitUntil("the search to empty the list", () -> {
            StoreRecordsJobsTest.settle();
            return StoreRecordsJobsTest.textView(tab, "招牌拿铁免费券") == null;
        });
        // Searching for part of the title must bring the row back.
        search.setText("拿铁");
        row = rowWith(tab, R.id.coupon_recy, "招牌拿铁免费券");

        tap(row.findViewById(R.id.products_btn));
        // Waits for the row's button to change to 已领取 after the claim's answer. The row is looked
        // up again each time because the list may rebuild its rows.
        waitUntil("the claim", () -> "已领取".equals(CouponJobsTest.text(rowWith(tab, R.id.coupon_recy, "招牌拿铁免费券"), R.id.products_btn)));
        row = rowWith(tab, R.id.coupon_recy, "招牌拿铁免费券");
        // One claim lowers the count from 5 to 4, shown as "04".
        assertEquals("04", CouponJobsTest.text(row, R.id.tv_num1) + CouponJobsTest.text(row, R.id.tv_num2));
        // A second claim sent directly with the same token is refused, because person_nums is 1.
        assertEquals("您已领取过该券", post("/ljj/Voucher/getcoupon", token, "id", id).get("message").getAsString());

        // Tapping the row opens the preview of the same coupon.
        tap(row);
        CouponInfoPreviewActivity preview = followStartedActivity(main, CouponInfoPreviewActivity.class);
        waitUntil("the coupon on the preview", () -> "招牌拿铁免费券".equals(CouponJobsTest.text(preview, R.id.tv_coupon_title)));
        // Start and end were both set to today, so the validity line shows today twice.
        assertEquals("· 有效期：" + today + "至" + today, CouponJobsTest.text(preview, R.id.tv_expiry_date));
    }
}
