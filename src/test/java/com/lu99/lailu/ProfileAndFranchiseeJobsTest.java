/*
 * Robolectric tests of the franchisee back office and of the consumer profile, settings and
 * photo-product order. Every screen is opened from the home screen's entries through openMain and
 * openEntry, imported with the other screen helpers from StoreRecordsJobsTest. Each test drives
 * the screens with tap, type and the dialogs they show, waits on a toast or a finishing screen,
 * then checks the server's records with direct POSTs using the token GlobalConfig holds. Results
 * of screens started for a result are handed back with returnTo or receiveResult. Pictures come
 * from CouponJobsTest.pickPicture after SpaceFeedJobsTest.putInPictures has stored them.
 */
package com.lu99.lailu;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lu99.lailu.activity.LoginMainActivity;
import com.lu99.lailu.activity.MainActivity;
import com.lu99.lailu.tools.base.BaseWebActivity;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.activity.UpdatePassOneActivity;
import com.lu99.lailu.view.activity.AddClassSpaceActivity;
import com.lu99.lailu.view.activity.AddGoodsActivity;
import com.lu99.lailu.view.activity.AddSchoolActivity;
import com.lu99.lailu.view.activity.ClassListForSchoolActivity;
import com.lu99.lailu.view.activity.OrderManageListActivity;
import com.lu99.lailu.view.activity.OrdertListActivity;
import com.lu99.lailu.view.activity.SchoolManageListActivity;
import com.lu99.lailu.view.activity.SetInvitePhoneActivity;
import com.lu99.lailu.view.activity.UpdateUserNameActivity;
import com.lu99.lailu.view.activity.UserInfoActivity;
import com.lu99.lailu.view.goods.GoodsDeitiesActivity;
import com.lu99.lailu.view.goods.GoodsDesignerActivity;
import com.lu99.lailu.view.goods.MakePictureActivity;
import com.lu99.lailu.view.meview.MeActivity;
import com.lu99.lailu.view.meview.SettingActivity;
import com.lu99.lailu.view.meview.setting.AboutActivity;
import com.lu99.lailu.view.meview.setting.FeedBackActivity;
import com.lu99.lailu.view.meview.childView.AddChildActivity;
import com.lu99.lailu.view.meview.childView.ChildListActivity;
import com.lu99.lailu.view.order.OrderDetailActivity;
import com.lu99.lailu.view.order.OrderMasterActivity;
import com.lu99.lailu.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static com.lu99.lailu.StoreRecordsJobsTest.openEntry;
import static com.lu99.lailu.StoreRecordsJobsTest.openMain;
import static com.lu99.lailu.StoreRecordsJobsTest.post;
import static com.lu99.lailu.StoreRecordsJobsTest.row;
import static com.lu99.lailu.StoreRecordsJobsTest.screen;
import static com.lu99.lailu.StoreRecordsJobsTest.settle;
import static com.lu99.lailu.StoreRecordsJobsTest.tap;
import static com.lu99.lailu.StoreRecordsJobsTest.tapText;
import static com.lu99.lailu.StoreRecordsJobsTest.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs of the franchisee back office (schools, orders, franchisee profile) and of the second
 * product's profile and settings and photo-product order, all reached from the home tab's entries
 * after the seed store account logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndFranchiseeJobsTest extends AppTestBase {

    /**
     * Counts the adapter's items instead of laid-out children, so no layout is needed. A list with
     * no adapter yet counts as 0, which lets a wait check it before the data arrives.
     */
    private static int rows(Activity activity, int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Compares only against the latest toast, so an earlier toast with the same text also
     * satisfies it.
     */
    private static void waitForToast(String expected) {
        waitUntil("toast " + expected, () -> expected.equals(latestToastText()));
    }

    // ---- schools ----

    @Test
    public void schoolListEditsASchoolOnTheServerAndReloads() throws Exception {
        // The seed data holds two schools, and the first is the kindergarten the edit assertions
        // name.
        SchoolManageListActivity list = openEntry(openMain(), "学校管理", SchoolManageListActivity.class);
        waitUntil("the seed schools", () -> rows(list, R.id.school_recy) == 2);
        assertEquals("阳光幼儿园", ((TextView) row(list, R.id.school_recy, 0).findViewById(R.id.tv_school_name)).getText().toString());

        tap(row(list, R.id.school_recy, 0).findViewById(R.id.iv_edit_school));
        AddSchoolActivity edit = followStartedActivity(list, AddSchoolActivity.class);
        assertEquals("编辑学校", ((TextView) edit.findViewById(R.id.toolbar_title)).getText().toString());
        // the school's name and type are filled in
        assertEquals("阳光幼儿园", ((TextView) edit.findViewById(R.id.edit_school_name)).getText().toString());
        assertEquals(R.id.rb_kindergarten, ((RadioGroup) edit.findViewById(R.id.rg_school_type)).getCheckedRadioButtonId());
        // a name another school has: the server refuses it
        type(edit, R.id.edit_school_name, "实验小学");
        // The second seed school's name was typed to make the server refuse the save. rb_primary
        // is checked here, and the server later reports school_type 2 for it.
        tap(edit.findViewById(R.id.rb_primary));
        tap(edit.findViewById(R.id.confirm_btn));
        waitForToast("学校已存在");

        type(edit, R.id.edit_school_name, "阳光双语幼儿园");
        tap(edit.findViewById(R.id.confirm_btn));
        waitForToast("保存成功");
        assertTrue(edit.isFinishing());
        // A successful save finishes the edit screen with RESULT_OK for the list.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(edit).getResultCode());

        // The keyword search then finds a single school, the renamed one, with its changed type.
        JsonArray schools = post("/franchisee/school/list", GlobalConfig.getAccess_token(), "keyword", "阳光", "page", "1")
                .getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(1, schools.size());
        JsonObject school = schools.get(0).getAsJsonObject();
        assertEquals("阳光双语幼儿园", school.get("name").getAsString());
        assertEquals("2", school.get("school_type").getAsString());
    }

    @Test
    public void aSchoolsClassSpacesAreListedAndOneIsAddedThere() throws Exception {
        MainActivity main = openMain();
        String token = GlobalConfig.getAccess_token();
        // A class space is added to school 2 over HTTP first, so that school's class list starts
        // with one row.
        post("/franchisee/school/addclass", token, "school_id", "2", "space_name", "一年级3班");
        SchoolManageListActivity list = openEntry(main, "学校管理", SchoolManageListActivity.class);
        waitUntil("实验小学", () -> screen(list).contains("实验小学"));
        // Row 1 is that school in the list order, and tapping it opens its class spaces.
        tap(row(list, R.id.school_recy, 1));
        ClassListForSchoolActivity classes = followStartedActivity(list, ClassListForSchoolActivity.class);
        waitUntil("the school's class space", () -> rows(classes, R.id.class_recy) == 1);

        tap(classes.findViewById(R.id.iv_add_class));
        AddClassSpaceActivity add = followStartedActivity(classes, AddClassSpaceActivity.class);
        type(add, R.id.edit_class_name, "一年级4班");
        tap(add.findViewById(R.id.class_time_view));
        // The class time row opens a date dialog, which is confirmed as it opens.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        tap(add.findViewById(R.id.confirm_btn));
        waitUntil("the class space to be added", add::isFinishing);
        // Once the add screen finishes, the server lists two class spaces for the school.
        assertEquals(2, post("/franchisee/school/classspace", token, "school_id", "2")
                .getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void addingGoodsOffersTheServersDiscounts() throws Exception {
        AddGoodsActivity add = openEntry(openMain(), "添加商品", AddGoodsActivity.class);
        // The discount choices come from the server, so the row is tapped again on each check
        // until the latest dialog lists them. The other discounts are then checked on that same
        // dialog.
        waitUntil("the discounts", () -> {
            tap(add.findViewById(R.id.ll_goods_discount));
            return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("7折");
        });
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(Arrays.asList("8折", "9折")));
    }

    // ---- orders ----

    @Test
    public void ordersListAndDetailShowAPlacedOrderAsUnpaid() throws Exception {
        MainActivity main = openMain();
        // a consumer order, as the photo-product order screen sends it
        JsonObject placed = post("/ljj/order/creatOrder", GlobalConfig.getAccess_token(), "goods_id", "3",
                "address_id", "1", "num", "2", "paytype", "1", "user_note", "");
        // The order is placed over HTTP with quantity 2, as the consumer screen would send it, so
        // the franchisee list has an unpaid order to show. The whole answer is the failure
        // message.
        assertEquals(placed.toString(), "1", placed.get("code").getAsString());

        OrderManageListActivity manage = openEntry(main, "订单管理", OrderManageListActivity.class);
        tap(manage.findViewById(R.id.all_order_view));
        OrdertListActivity orders = followStartedActivity(manage, OrdertListActivity.class);
        waitUntil("the order", () -> screen(orders).contains("毕业纪念册"));
        assertTrue(screen(orders).contains("未支付"));
        assertTrue(screen(orders).contains("共计2件商品"));

        // Row 0 is the order just placed. The detail's status text stays empty until the detail
        // has loaded.
        tap(row(orders, R.id.order_recy, 0));
        OrderDetailActivity detail = followStartedActivity(orders, OrderDetailActivity.class);
        TextView status = detail.findViewById(R.id.order_status);
        waitUntil("the order detail", () -> status.getText().length() > 0);
        assertEquals("未付款", status.getText().toString());
        // Total, contact line and address come from the server's record of the order and of
        // address 1.
        assertEquals("258.00", ((TextView) detail.findViewById(R.id.order_all_money1)).getText().toString());
        assertEquals("王来路  13800138000", ((TextView) detail.findViewById(R.id.tv_user_info)).getText().toString());
        assertEquals("北京市北京市东城区王府井大街1号", ((TextView) detail.findViewById(R.id.address_item2)).getText().toString());
    }

    // ---- franchisee profile ----

    @Test
    public void franchiseeContactNameIsSavedFromTheProfile() throws Exception {
        UserInfoActivity info = openEntry(openMain(), "加盟商资料", UserInfoActivity.class);
        // the name and phone rows show the loaded profile
        JsonObject me = post("/ljj/home/MyBaseInfo", GlobalConfig.getAccess_token()).getAsJsonObject("data");
        // settle is called on each check before the screen text is read.
        waitUntil("the profile's phone", () -> {
            settle();
            return screen(info).contains("13800138000");
        });
        // The nickname was fetched directly beforehand, so the screen can be compared with the
        // server's profile.
        assertTrue(screen(info).contains(me.get("nickname").getAsString()));
        TextView title = textView(info.getWindow().getDecorView(), "联系人姓名");
        // The row's label is a TextView, and its parent is the view that takes the click.
        tap((View) title.getParent());
        UpdateUserNameActivity name = followStartedActivity(info, UpdateUserNameActivity.class);
        type(name, R.id.edit_name, "王来路");
        tap(name.findViewById(R.id.confirm_btn));
        waitForToast("保存成功");
        assertTrue(name.isFinishing());
        // Saving finishes the name screen with RESULT_OK for the profile.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(name).getResultCode());
    }

    @Test
    public void passwordChangeFromTheProfileSendsACodeToTheUsersPhone() throws Exception {
        UserInfoActivity info = openEntry(openMain(), "加盟商资料", UserInfoActivity.class);
        settle();
        tap((View) textView(info.getWindow().getDecorView(), "修改密码").getParent());
        UpdatePassOneActivity update = followStartedActivity(info, UpdatePassOneActivity.class);
        tap(update.findViewById(R.id.yzm_btn));
        // The check is made on the server: a code of type 2 recorded for the account's phone shows
        // that the screen requested one.
        waitUntil("the SMS code", () -> server.lastSmsCode("13800138000", "2") != null);
    }

    @Test
    public void logoPickedOnTheProfileIsUploadedAsTheAvatar() throws Exception {
        // The logo file goes into Pictures first so the picker has it. The avatar the server then
        // keeps must be stored as JPEG.
        SpaceFeedJobsTest.putInPictures("logo.png", CouponJobsTest.PNG);
        UserInfoActivity info = openEntry(openMain(), "加盟商资料", UserInfoActivity.class);
        settle();
        tap((View) textView(info.getWindow().getDecorView(), "LOGO").getParent());
        CouponJobsTest.pickPicture(info);
        waitForToast("保存成功");
        String avatar = post("/ljj/home/MyBaseInfo", GlobalConfig.getAccess_token()).getAsJsonObject("data")
                .get("avatar").getAsString();
        SpaceFeedJobsTest.assertStoredAsJpeg(avatar);
    }

    @Test
    public void promoterPhoneIsCheckedAndSetByTheServer() throws Exception {
        SetInvitePhoneActivity invite = openEntry(openMain(), "推广人手机号", SetInvitePhoneActivity.class);
        // A seven-digit number is refused and the screen stays open. An eleven-digit number is
        // accepted and the screen finishes.
        type(invite, R.id.edit_phone, "1390013");
        tap(invite.findViewById(R.id.confirm_btn));
        waitForToast("请输入正确的手机号");
        assertFalse(invite.isFinishing());

        type(invite, R.id.edit_phone, "13900139002");
        tap(invite.findViewById(R.id.confirm_btn));
        waitForToast("设置成功");
        assertTrue(invite.isFinishing());
    }
    // ---- profile and children ----

    @Test
    public void birthdayPickedOnTheProfileIsSaved() throws Exception {
        MeActivity me = openEntry(openMain(), "个人资料", MeActivity.class);
        // The seed birthday must be shown before the picker opens. Confirming the picker saves
        // today's date, which is compared with today().
        waitUntil("the profile", () -> screen(me).contains("1990-01-01"));
        tap((View) textView(me.getWindow().getDecorView(), "更改生日").getParent());
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitForToast("保存成功");
        JsonObject info = post("/ljj/home/MyBaseInfo", GlobalConfig.getAccess_token()).getAsJsonObject("data");
        assertEquals(today(), info.get("birthday").getAsString());
    }

    @Test
    public void childIsAddedEditedAndDeleted() throws Exception {
        ChildListActivity list = openEntry(openMain(), "我的孩子", ChildListActivity.class);
        View none = list.findViewById(R.id.ll_no_child);
        // The empty-state view is visible while the account has no children.
        waitUntil("no children yet", () -> none.getVisibility() == View.VISIBLE);

        tap(list.findViewById(R.id.operate_btn));
        AddChildActivity add = followStartedActivity(list, AddChildActivity.class);
        type(add, R.id.chlid_name, "王小明");
        tap(add.findViewById(R.id.child_birthd));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // child_father_view picks the relation. The edit screen later shows it as text before it
        // is switched to mother.
        tap(add.findViewById(R.id.child_father_view));
        tap(add.findViewById(R.id.child_add_btn));
        // AddChildActivity finishes on the server's answer, and returnTo passes its result to the
        // list, which then shows the new child.
        returnTo(list, add);
        waitUntil("the new child", () -> screen(list).contains("王小明"));
        assertTrue(screen(list).contains("学生1信息"));
        assertTrue(screen(list).contains(today()));

        tap(row(list, R.id.childrecy, 0).findViewById(R.id.child_text1));
        AddChildActivity edit = followStartedActivity(list, AddChildActivity.class);
        assertEquals("爸爸", ((TextView) edit.findViewById(R.id.tv_current_relation)).getText().toString());
        type(edit, R.id.chlid_name, "王小红");
        tap(edit.findViewById(R.id.child_mother_view));
        tap(edit.findViewById(R.id.child_add_btn));
        returnTo(list, edit);
        waitUntil("the edited child", () -> screen(list).contains("王小红"));
        // The server's first student record keeps the relation chosen in the edit.
        JsonObject child = post("/ljj/home/getStudentList", GlobalConfig.getAccess_token()).getAsJsonArray("data")
                .get(0).getAsJsonObject();
        assertEquals("妈妈", child.get("rel").getAsString());

        tap(row(list, R.id.childrecy, 0).findViewById(R.id.child_text1));
        AddChildActivity delete = followStartedActivity(list, AddChildActivity.class);
        // Deleting from the same screen brings the list back to its empty state.
        tap(delete.findViewById(R.id.child_delete_btn));
        returnTo(list, delete);
        waitUntil("the list empty again", () -> none.getVisibility() == View.VISIBLE);
    }

    // ---- settings ----

    @Test
    public void settingsCheckTheVersionOpenTheAgreementAndLogOut() throws Exception {
        SettingActivity settings = openEntry(openMain(), "设置", SettingActivity.class);
        // The version check reports that the installed version is current.
        tap(settings.findViewById(R.id.check_update_view));
        waitForToast("当前已是最新版本");

        tap(settings.findViewById(R.id.about_us_view));
        AboutActivity about = followStartedActivity(settings, AboutActivity.class);
        tap(about.findViewById(R.id.view1));
        BaseWebActivity web = followStartedActivity(about, BaseWebActivity.class);
        // The about screen's first item opens a web screen at the server's agreement page. The
        // page is then fetched to confirm its content.
        String url = Shadows.shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/index/agreement/index", url);
        assertTrue(new String(CouponJobsTest.get(url), StandardCharsets.UTF_8).contains("用户协议"));

        tap(settings.findViewById(R.id.logout_view));
        // Logging out clears the token before the login screen is followed.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_positive));
        assertTrue(GlobalConfig.getAccess_token().isEmpty());
        followStartedActivity(settings, LoginMainActivity.class);
    }

    @Test
    public void feedbackIsSent() throws Exception {
        SettingActivity settings = openEntry(openMain(), "设置", SettingActivity.class);
        tap(settings.findViewById(R.id.user_feedback_view));
        FeedBackActivity feedback = followStartedActivity(settings, FeedBackActivity.class);
        type(feedback, R.id.feed_back, "相册加载有点慢");
        tap(feedback.findViewById(R.id.confirm_btn));
        waitForToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
    }

    // ---- order a photo product ----

    @Test
    public void photoProductIsOrderedWithAPictureAndLeftUnpaid() throws Exception {
        // A picture goes into Pictures for the picker. A package carrying WeChat's package name is
        // installed in Robolectric's package manager so the order screen finds it.
        SpaceFeedJobsTest.putInPictures("family.png", CouponJobsTest.PNG);
        Application app = ApplicationProvider.getApplicationContext();
        // the order screen pays by WeChat and wants it installed
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        Shadows.shadowOf(app.getPackageManager()).installPackage(weChat);

        MakePictureActivity goods = openEntry(openMain(), "照片定制", MakePictureActivity.class);
        waitUntil("the goods", () -> screen(goods).contains("定制照片书"));
        tap(row(goods, R.id.recyclerView, 0));
        GoodsDeitiesActivity detail = followStartedActivity(goods, GoodsDeitiesActivity.class);
        // The select row appears only after the goods detail has loaded, so it is looked up after
        // settle on each check.
        waitUntil("the goods detail", () -> {
            settle();
            return detail.findViewById(R.id.select_picture_view) != null;
        });
        tap(detail.findViewById(R.id.select_picture_view));
        // The dialog's gallery choice starts the picker that pickPicture answers, after which one
        // picture is reported as selected.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.choose_photo_gallery));
        CouponJobsTest.pickPicture(detail);
        settle();
        assertTrue(screen(detail).contains("已选择1张"));
        // a designer picked there goes on to the order as its style
        tap(detail.findViewById(R.id.select_type_view));
        GoodsDesignerActivity designers = followStartedActivity(detail, GoodsDesignerActivity.class);
        // The designer screen was started for a result. Its request is kept so the result set by
        // the like button on row 0 can be handed back to the detail.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(detail).getNextStartedActivityForResult();
        tap(row(designers, R.id.recyclerView, 0).findViewById(R.id.like_btn));
        Shadows.shadowOf(detail).receiveResult(asked.intent, Activity.RESULT_OK, Shadows.shadowOf(designers).getResultIntent());
        tap(detail.findViewById(R.id.buy_view));

        OrderMasterActivity order = followStartedActivity(detail, OrderMasterActivity.class);
        // The style of the chosen designer reaches the order screen as an extra.
        assertEquals("简约风", order.getIntent().getStringExtra("style"));
        TextView address = order.findViewById(R.id.tv_user_info);
        waitUntil("the default address", () -> address.getText().length() > 0);
        assertEquals("王来路     13800138000", address.getText().toString());
        tap(order.findViewById(R.id.goods_submit_btn));
        // Submitting finishes the order screen and opens the WeChat pay screen with the order's
        // id.
        waitUntil("the order", order::isFinishing);
        WXPayEntryActivity pay = followStartedActivity(order, WXPayEntryActivity.class);
        // the stand-in offers no payment: the screen says so and the order stays unpaid
        waitForToast("支付未开通");
        String orderId = pay.getIntent().getStringExtra("order_id");
        JsonObject placed = post("/franchisee/order/view", GlobalConfig.getAccess_token(), "id", orderId)
                .getAsJsonObject("data");
        // The order keeps status 1, and its product carries the name shown on the detail screen
        // and the single picture that was picked.
        assertEquals(1, placed.get("status").getAsInt());
        assertTrue(screen(detail).contains(placed.getAsJsonArray("productlist").get(0).getAsJsonObject().get("name").getAsString()));
        assertEquals(1, placed.getAsJsonArray("productlist").get(0).getAsJsonObject().getAsJsonArray("imglist").size());
    }

    private static String today() {
        // Same date form the server uses for birthdays and the child list, taken at call time.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Waits for a screen started for a result to finish on the server's answer and hands its result back. */
    private static void returnTo(Activity caller, Activity screen) {
        // Builds a request intent naming the screen's class and gives the caller the screen's
        // result code and data, as its onActivityResult would receive them.
        waitUntil("the server's answer", screen::isFinishing);
        Shadows.shadowOf(caller).receiveResult(new Intent(caller, screen.getClass()),
                Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
    }
}
