/*
 * Walks a freshly registered store through its first shop submission, from the blocked centre tab
 * to the review result. Before each test, a new phone number is logged in by SMS code. The login
 * answer is stored as the session, storage permission is granted, and a PNG is written to the
 * public Pictures folder for the picture picker. The test fills every field of the form, answers
 * the map screen with a prepared result, and submits. It then checks both the result screen and
 * the shop record the server kept, and finally hands the form's result back to MainActivity.
 * MainActivity should then report the shop as under review.
 */
package com.lu99.lailu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lu99.lailu.activity.MainActivity;
import com.lu99.lailu.activity.MapViewActivity;
import com.lu99.lailu.activity.StatusResultActivity;
import com.lu99.lailu.activity.StoreSetInfoActivity;
import com.lu99.lailu.entity.UserEntity;
import com.lu99.lailu.tools.net.GlobalConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static com.lu99.lailu.CouponJobsTest.PNG;
import static com.lu99.lailu.CouponJobsTest.click;
import static com.lu99.lailu.CouponJobsTest.clickRow;
import static com.lu99.lailu.CouponJobsTest.get;
import static com.lu99.lailu.CouponJobsTest.layOut;
import static com.lu99.lailu.CouponJobsTest.latestPopup;
import static com.lu99.lailu.CouponJobsTest.pickPicture;
import static com.lu99.lailu.CouponJobsTest.pickServiceTime;
import static com.lu99.lailu.CouponJobsTest.post;
import static com.lu99.lailu.CouponJobsTest.waitForShop;
import static com.lu99.lailu.CouponJobsTest.tap;
import static com.lu99.lailu.CouponJobsTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** A store with no shop yet submits its details for review. */
@RunWith(RobolectricTestRunner.class)
public class StoreInfoJobTest extends AppTestBase {

    /**
     * The new account's token, kept for reading the stored shop back from the server after
     * submitting.
     */
    private String token;

    /** A new account, made by an SMS-code log-in: it has no shop. */
    @Before
    public void logInAsNewStore() throws Exception {
        post("/store/login/sendsms", null, "phone", "13700137006", "type", "1");
        // Gson maps the whole login answer onto UserEntity, so the session holds every field the
        // server returned that UserEntity declares.
        UserEntity user = new Gson().fromJson(post("/store/login/login", null, "phone", "13700137006",
                "code", server.lastSmsCode("13700137006", "1")), UserEntity.class);
        GlobalConfig.setAccess_token(user.token);
        GlobalConfig.setUserEntity(user);
        token = user.token;
        Application app = ApplicationProvider.getApplicationContext();
        // Granted ahead of time, so the app's reading of the Pictures folder is not held up by a
        // permission request.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Every upload in the test picks this same file, so the stored shop head can be compared
        // byte for byte with PNG.
        Files.write(new File(pictures, "shop.png").toPath(), PNG);
    }

    @Test
    public void submitStoreInfoForReview() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForShop(main);
        tap(main.findViewById(R.id.bottom_tab_center));
        Dialog hint = ShadowDialog.getLatestDialog();
        // A store without shop details cannot use the centre tab. The dialog says so, and its
        // positive button opens the form for a result.
        assertEquals("提交商铺信息之后才可以操作", text(hint.getWindow().getDecorView(), R.id.common_dialog_message));
        click(hint.findViewById(R.id.common_dialog_positive));
        ShadowActivity.IntentForResult opened = Shadows.shadowOf(main).getNextStartedActivityForResult();
        // The form is opened with type 0 here. The test builds it from that exact intent, so the
        // form receives the same extras.
        assertEquals(0, opened.intent.getIntExtra("type", -1));
        StoreSetInfoActivity form = Robolectric.buildActivity(StoreSetInfoActivity.class, opened.intent).setup().get();
        assertEquals("完善信息", text(form, R.id.toolbar_title));
        // The form first loads the still-empty store behind a loading dialog; the fields are
        // touched only after it closes.
        waitUntil("the blank store", () -> !ShadowDialog.getLatestDialog().isShowing());

        // The five single-picture slots each open the picker and upload before the next slot is
        // clicked.
        for (int slot : new int[]{R.id.shop_head_view, R.id.shop_logo_view, R.id.shop_licence_view,
                R.id.shop_icard_up_view, R.id.shop_icard_down_view}) {
            click(form.findViewById(slot));
            upload(form);
        }
        RecyclerView photos = form.findViewById(R.id.shop_photo_recy);
        layOut(photos);
        // The shop-photo grid starts with only the add cell as its first child. One upload through
        // it gives 1/12.
        click(photos.getChildAt(0).findViewById(R.id.chose_img));
        upload(form);
        assertEquals("1/12", text(form, R.id.tv_shop_photo_num));

        ((EditText) form.findViewById(R.id.edit_shop_name)).setText("新开的面包店");
        click(form.findViewById(R.id.shop_category_view));
        // The category popup's row at position 1 is picked. Its label is read back rather than
        // written out, then compared with the server's shop_category_name.
        clickRow(latestPopup().getContentView().findViewById(R.id.categoty_recy), 1);
        String category = text(form, R.id.tv_shop_category);
        ((EditText) form.findViewById(R.id.edit_shop_uname)).setText("李面包");
        ((EditText) form.findViewById(R.id.edit_telphone)).setText("13700137006");

        tap(form.findViewById(R.id.location_address_view));
        ShadowActivity.IntentForResult map = Shadows.shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MapViewActivity.class.getName(), map.intent.getComponent().getClassName());
        // MapViewActivity draws with AMap's MapView (not rebuilt here): its answer, as it returns it
        Shadows.shadowOf(form).receiveResult(map.intent, Activity.RESULT_OK, new Intent()
                .putExtra("address", "北京市东城区东四北大街5号").putExtra("longitude", "116.41").putExtra("latitude", "39.93"));
        // The form shows the address from the returned extras; longitude and latitude arrive as
        // strings.
        assertEquals("北京市东城区东四北大街5号", text(form, R.id.edit_shop_address));
        pickServiceTime(form);
        assertEquals("周一至周日  10:00至23:00", text(form, R.id.tv_shop_open_time));

        tap(form.findViewById(R.id.confirm_btn));
        waitUntil("the submission", form::isFinishing);
        // After submitting, the form starts the status screen and finishes itself.
        StatusResultActivity result = followStartedActivity(form, StatusResultActivity.class);
        assertEquals("提交成功！工作人员正在审核", text(result, R.id.tv_status_text));

        JsonObject store = post("/store/shop/getstore", token).getAsJsonObject("data").getAsJsonObject("store");
        assertEquals("新开的面包店", store.get("shop_name").getAsString());
        assertEquals(category, store.get("shop_category_name").getAsString());
        assertEquals("116.41", store.get("lon").getAsString());
        assertEquals(1, store.getAsJsonArray("show_photo").size());
        // Downloads the stored shop_head path from the server and compares it with PNG, which
        // shows the upload really reached the server.
        assertArrayEquals(PNG, get(server.baseUrl() + "/" + store.get("shop_head").getAsString()));
        // The shop's status is read from a separate request, /store/shop/index, rather than from
        // the store record.
        assertEquals(10, post("/store/shop/index", token).getAsJsonObject("data").get("status").getAsInt());

        // Delivers the form's result to MainActivity under the intent it was opened with, with no
        // data.
        Shadows.shadowOf(main).receiveResult(opened.intent, Shadows.shadowOf(form).getResultCode(), null);
        // the main screen asks for the shop's status again; tap until its answer has arrived
        waitUntil("the centre button to report the review", () -> {
            tap(main.findViewById(R.id.bottom_tab_center));
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean reviewing = "信息审核中，暂不可操作！".equals(text(dialog.getWindow().getDecorView(), R.id.common_dialog_message));
            // Any other dialog, such as the earlier hint, is dismissed so the next try reads a
            // freshly opened one.
            if (!reviewing) {
                dialog.dismiss();
            }
            return reviewing;
        });
    }

    /** Hands the picker's picture to the form and waits for its OSS upload. */
    private static void upload(StoreSetInfoActivity form) {
        // Each pick starts an upload behind a dialog. Waiting until the latest dialog is hidden
        // keeps uploads from overlapping, assuming that dialog belongs to the upload.
        pickPicture(form);
        waitUntil("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
