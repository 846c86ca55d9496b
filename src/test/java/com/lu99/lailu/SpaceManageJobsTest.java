/*
 * Drives the space-management screens of the app under Robolectric against the server at
 * server.baseUrl(). The class setup first works on the server directly: it logs the owner in by
 * password and creates two class spaces and a second personal space with form POSTs. It then logs
 * a second user in with the SMS code the server recorded, and joins that user to space "1" and to
 * both class spaces. Each test reaches its screen through openMain, mySpaces or manage, and acts
 * with tapInRow, confirmDialog and returnTo. Each test then checks the server's own lists through
 * spaceNames. Server state is shared across tests and is not reset, so the tests that rename,
 * transfer or leave each work on a different space.
 */
package com.lu99.lailu;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lu99.lailu.activity.LaunchActivity;
import com.lu99.lailu.activity.MainActivity;
import com.lu99.lailu.entity.UserEntity;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.view.guanli.ChangeMemberActivity;
import com.lu99.lailu.view.guanli.SpaceAddClassActivity;
import com.lu99.lailu.view.guanli.SpaceAddSelfActivity;
import com.lu99.lailu.view.guanli.SpaceAddStudentActivity;
import com.lu99.lailu.view.guanli.SpaceManagerActivity;
import com.lu99.lailu.view.guanli.SpaceManagerListActivity;
import com.lu99.lailu.view.guanli.SpaceMemberBlackListActivity;
import com.lu99.lailu.view.guanli.SpaceMemberManagerActivity;
import com.lu99.lailu.view.guanli.SpaceMoveManagerActivity;
import com.lu99.lailu.view.guanli.SpaceNewNoticeActivity;
import com.lu99.lailu.view.guanli.SpaceNoticeActivity;
import com.lu99.lailu.view.guanli.SpaceStudentListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.lu99.lailu.StoreRecordsJobsTest.post;
import static com.lu99.lailu.StoreRecordsJobsTest.screen;
import static com.lu99.lailu.StoreRecordsJobsTest.settle;
import static com.lu99.lailu.StoreRecordsJobsTest.tap;
import static com.lu99.lailu.StoreRecordsJobsTest.tapText;
import static com.lu99.lailu.StoreRecordsJobsTest.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs on the second product's spaces, reached from the home tab's 我的空间 entry. The seed
 * store user owns the family space 我的家; the setup makes a class space and a second personal
 * space for that user (through the app's own create requests) and has a second user, logged in by
 * SMS code, join 我的家 and the class space the way the mini-program's invitation page does.
 */
@RunWith(RobolectricTestRunner.class)
public class SpaceManageJobsTest extends AppTestBase {

    /**
     * Same number as StoreRecordsJobsTest.STORE_PHONE: the seed account that the setup logs in
     * with a password.
     */
    static final String OWNER_PHONE = "13800138000";
    static final String MEMBER_PHONE = "13900139002";
    /**
     * The name the server shows for MEMBER_PHONE: 用户 followed by the phone's last four digits, as
     * with CLAIMER in StoreRecordsJobsTest.
     */
    static final String MEMBER = "用户9002";
    static final String FAMILY = "我的家";
    /**
     * A class space is listed under school_name followed by class_name, so the setup's 实验小学 plus
     * 一年级1班 gives this name.
     */
    static final String CLASS_SPACE = "实验小学一年级1班";
    static final String CLASS_2 = "实验小学一年级2班";
    /**
     * Created in setup with is_default 0. shareASpacesQrCodeThenRenameIt renames it to 假日相册, so no
     * other test can look it up by this name afterwards.
     */
    static final String ALBUM = "周末相册";
    /**
     * Both tokens are set once in the class setup and reused by every test, so each user's session
     * lasts the whole class.
     */
    static String ownerToken;
    static String memberToken;
    /**
     * The new class space's id, taken from the "data" field that createclassspace answers with;
     * joinSpace needs it.
     */
    static String classId;

    @BeforeClass
    public static void spacesAndMember() throws Exception {
        // The login answer carries the token at its top level. Later requests send it in the token
        // header through post.
        ownerToken = post("/store/login/login", null, "phone", OWNER_PHONE, "password", "lailu123").get("token").getAsString();
        classId = post("/ljj/space/createclassspace", ownerToken, "school_name", "实验小学", "class_name", "一年级1班",
                "school_type", "2", "school_yearclass", "2024", "user_time", "2024").get("data").getAsString();
        // Only the id is kept here. The space is later found by CLASS_2, its school plus class
        // name.
        String class2 = post("/ljj/space/createclassspace", ownerToken, "school_name", "实验小学", "class_name", "一年级2班",
                "school_type", "2", "school_yearclass", "2024", "user_time", "2024").get("data").getAsString();
        post("/ljj/space/createUserspace", ownerToken, "spacename", ALBUM, "is_default", "0", "space_logo", "");
        // Type "1" must match the type later passed to lastSmsCode. A login that sends "code" in
        // place of "password" is the SMS path, and it creates the account on first use.
        post("/store/login/sendsms", null, "phone", MEMBER_PHONE, "type", "1");
        memberToken = post("/store/login/login", null, "phone", MEMBER_PHONE,
                "code", server.lastSmsCode(MEMBER_PHONE, "1")).get("token").getAsString();
        // One join per space lets each space test find a member: FAMILY is left, CLASS_SPACE gets
        // blacklisted and restored, and CLASS_2 is handed over.
        server.joinSpace(MEMBER_PHONE, "1");
        server.joinSpace(MEMBER_PHONE, classId);
        server.joinSpace(MEMBER_PHONE, class2);
    }

    /** Stores the session of the user with this token as the login does and starts the app from its launcher. */
    static MainActivity openMain(String phone, String token) throws Exception {
        // Only token and mobile are set, so every other UserEntity field keeps the default that
        // Gson gives a field absent from the JSON.
        JsonObject user = new JsonObject();
        user.addProperty("token", token);
        user.addProperty("mobile", phone);
        // The session must be stored before the launcher activity is built, because the splash
        // decides from it which screen to start.
        GlobalConfig.setAccess_token(token);
        GlobalConfig.setUserEntity(new Gson().fromJson(user, UserEntity.class));
        Context context = ApplicationProvider.getApplicationContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        // Moves the main looper's clock on 1.1 s so the splash's timed work runs. After that,
        // followStartedActivity can find the MainActivity it started.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return followStartedActivity(splash, MainActivity.class);
    }

    /** Home tab -> 我的空间, waiting for the lists. */
    static SpaceManagerListActivity mySpaces(String phone, String token, String expected) throws Exception {
        MainActivity main = openMain(phone, token);
        // Lets the home tab lay out first; otherwise tapText may not find the 我的空间 text yet.
        settle();
        tapText(main.findViewById(R.id.main_fl), "我的空间");
        SpaceManagerListActivity list = followStartedActivity(main, SpaceManagerListActivity.class);
        // The lists arrive over the network, so the screen text is polled until a whole TextView
        // reads exactly expected.
        waitUntil(expected + " in my spaces", () -> screen(list).contains(expected));
        return list;
    }

    /** Taps the view with this id in the list row that shows text (0: the row itself). */
    static void tapInRow(Activity screen, String text, int id) {
        // Takes the first visible TextView, in depth-first order, whose text equals text exactly.
        // If two rows show the same text, the upper one in the tree wins.
        TextView label = textView(screen.getWindow().getDecorView(), text);
        assertNotNull(text + " on screen: " + screen(screen), label);
        View v = label;
        // Climbs until the parent is the RecyclerView, which leaves v on the row's item view. The
        // text must be inside a RecyclerView row: above the window's root the parent is no longer
        // a View, and the cast fails.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        // An id of 0 taps the row itself. Any other id taps that child of the row, and a missing
        // child gives null to tap.
        tap(id == 0 ? v : v.findViewById(id));
    }

    /** The owner's space manager for a space of the created list. */
    static SpaceManagerActivity manage(String name) throws Exception {
        SpaceManagerListActivity list = mySpaces(OWNER_PHONE, ownerToken, name);
        // rl_item is the part of the row that opens the manager. Other ids in the same row, such
        // as ll_delete, act differently.
        tapInRow(list, name, R.id.rl_item);
        SpaceManagerActivity manager = followStartedActivity(list, SpaceManagerActivity.class);
        TextView title = manager.findViewById(R.id.toolbar_title);
        // The title only changes to 空间信息( once the space's info has loaded. Waiting for it keeps
        // later clicks from landing on an empty screen.
        waitUntil("the space info", () -> title.getText().toString().startsWith("空间信息("));
        return manager;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void returnTo(Activity caller, Activity done) {
        // The finished activity's own intent is the one the caller started it with, so Robolectric
        // can match it to the pending start-for-result. The settle then lets the caller's reload
        // after onActivityResult run.
        Shadows.shadowOf(caller).receiveResult(done.getIntent(), Shadows.shadowOf(done).getResultCode(),
                Shadows.shadowOf(done).getResultIntent());
        settle();
    }

    static void confirmDialog() {
        // Acts on whichever dialog was shown last, so it must be called right after the tap that
        // opened the confirmation.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_positive));
    }

    /**
     * Reads the user's space lists straight from the server, independent of any screen. list names
     * a key under "data", such as "personSpace" (spaces the user owns) or "joininSpace" (spaces
     * the user joined).
     */
    static List<String> spaceNames(String token, String list) throws Exception {
        List<String> out = new ArrayList<>();
        for (JsonElement e : post("/ljj/index/myCenterSpaceList", token).getAsJsonObject("data").getAsJsonArray(list)) {
            out.add(e.getAsJsonObject().get("space_name").getAsString());
        }
        return out;
    }

    // ---- create a personal space ----

    @Test
    public void createPersonalSpaceWithATagNameAndAPickedLogo() throws Exception {
        // Puts a PNG where the picture picker looks, so pickPicture below has a file to hand back.
        SpaceFeedJobsTest.putInPictures("logo.png", CouponJobsTest.PNG);
        Application app = ApplicationProvider.getApplicationContext();
        // The form is built directly rather than through MainActivity, so the owner's token is set
        // by hand for its requests.
        GlobalConfig.setAccess_token(ownerToken);

        SpaceAddSelfActivity form = Robolectric.buildActivity(SpaceAddSelfActivity.class,
                new Intent(app, SpaceAddSelfActivity.class)).setup().get();
        waitUntil("the suggested names", () -> screen(form).contains("宝贝成长"));
        // The first confirm, with nothing filled in, shows that the name is checked before the
        // picture.
        tap(form.findViewById(R.id.ll_confirm));
        assertEquals("请输入空间名！", latestToastText());
        // Tapping a suggested tag copies its text into the name field, as the next assertion
        // checks.
        tapInRow(form, "宝贝成长", R.id.tag_view);
        assertEquals("宝贝成长", ((EditText) form.findViewById(R.id.et_space_name)).getText().toString());
        tap(form.findViewById(R.id.ll_confirm));
        assertEquals("请上传空间图片！", latestToastText());
        tap(form.findViewById(R.id.ll_film_view));
        CouponJobsTest.pickPicture(form);
        tap(form.findViewById(R.id.ll_confirm));
        waitUntil("the space to be created", form::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(form).getResultCode());
        JsonObject made = null;
        // Walks the whole list and keeps the last space named 宝贝成长. The assertions therefore read
        // that space's logo and default flag.
        for (JsonElement e : post("/ljj/index/myCenterSpaceList", ownerToken).getAsJsonObject("data").getAsJsonArray("personSpace")) {
            if ("宝贝成长".equals(e.getAsJsonObject().get("space_name").getAsString())) {
                made = e.getAsJsonObject();
            }
        }
        assertNotNull(made);
        assertFalse(made.get("space_logo").getAsString().isEmpty());
        // The space made through the form comes back with is_default 1, while ALBUM was created in
        // setup with 0.
        assertEquals(1, made.get("is_default").getAsInt());
    }

    @Test
    public void createClassSpaceWithSchoolTypeGradeAndLogo() throws Exception {
        SpaceFeedJobsTest.putInPictures("logo.png", CouponJobsTest.PNG);
        Application app = ApplicationProvider.getApplicationContext();
        GlobalConfig.setAccess_token(ownerToken);

        SpaceAddClassActivity form = Robolectric.buildActivity(SpaceAddClassActivity.class,
                new Intent(app, SpaceAddClassActivity.class)).setup().get();
        // Settling inside the poll lets the loaded school-type tags lay out before each check.
        waitUntil("the school types", () -> { settle(); return screen(form).contains("幼儿园"); });
        tapInRow(form, "幼儿园", R.id.tag_view);
        ((EditText) form.findViewById(R.id.et_school_name)).setText("阳光幼儿园");
        ((EditText) form.findViewById(R.id.et_class_name)).setText("1班");
        // School type, school name and class name are filled, but no grade yet, so confirm is
        // refused.
        tap(form.findViewById(R.id.ll_confirm));
        assertEquals("请选择当前年级", latestToastText());
        // a kindergarten's grades: 小班, 中班, 大班; the picker confirms the first
        tap(form.findViewById(R.id.tv_grade_name));
        // The picker is confirmed without scrolling, so it keeps its first entry.
        tapText(form.getWindow().getDecorView(), "确定");
        assertEquals("小班", ((TextView) form.findViewById(R.id.tv_grade_name)).getText().toString());
        // another school type drops the grade picked under the first
        tap(form.findViewById(R.id.tv_school_type));
        tapInRow(form, "小学", R.id.tag_view);
        tap(form.findViewById(R.id.ll_confirm));
        // Switching to 小学 empties the grade again, so confirm is refused a second time.
        assertEquals("请选择当前年级", latestToastText());
        tap(form.findViewById(R.id.tv_grade_name));
        tapText(form.getWindow().getDecorView(), "确定");
        assertEquals("一年级", ((TextView) form.findViewById(R.id.tv_grade_name)).getText().toString());
        tap(form.findViewById(R.id.ll_film_view));
        CouponJobsTest.pickPicture(form);
        // a logo upload that fails ends the loading, so confirm can be tapped again
        System.setProperty("lailu.server", "http://127.0.0.1:9");
        try {
            tap(form.findViewById(R.id.ll_confirm));
            waitUntil("the failed upload to end the loading", () -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Runs even if the wait fails, so later requests and tests reach the real server
            // again.
            System.setProperty("lailu.server", server.baseUrl());
        }
        tap(form.findViewById(R.id.ll_confirm));
        waitUntil("the space to be created", form::isFinishing);
        // The new space is listed under school name followed by class name: 阳光幼儿园 plus 1班 gives
        // 阳光幼儿园1班. It appears under the owner's personSpace.
        assertTrue(spaceNames(ownerToken, "personSpace").contains("阳光幼儿园1班"));
    }

    // ---- manage a space ----

    @Test
    public void shareASpacesQrCodeThenRenameIt() throws Exception {
        SpaceManagerActivity manager = manage(ALBUM);
        // the add cell after the members offers the space's QR code (once /shareCode answered)
        waitUntil("the share code", () -> {
            try {
                // shareInfo is a private field of the activity, read by reflection. It stays null
                // until the share-code request has answered.
                Field share = SpaceManagerActivity.class.getDeclaredField("shareInfo");
                share.setAccessible(true);
                return share.get(manager) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        RecyclerView users = manager.findViewById(R.id.rv_user_list);
        settle();
        assertEquals(3, users.getAdapter().getItemCount()); // the owner, add, delete
        // Position 1 is the add cell: the owner is at position 0 and the delete cell at position
        // 2.
        tap(users.findViewHolderForAdapterPosition(1).itemView);
        // The add cell opens a bottom sheet; its QR-code entry then opens a second dialog, which
        // becomes the latest one.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_share_qrcode));
        Dialog qr = ShadowDialog.getLatestDialog();
        assertEquals(ALBUM, ((TextView) qr.findViewById(R.id.tv_space_name)).getText().toString());
        qr.dismiss();

        tap(manager.findViewById(R.id.view_space_name));
        // The rename screen opens with the current name already in its field, as the next
        // assertion checks.
        ChangeMemberActivity rename = followStartedActivity(manager, ChangeMemberActivity.class);
        EditText name = rename.findViewById(R.id.space_et);
        assertEquals(ALBUM, name.getText().toString());
        name.setText("假日相册");
        tap(rename.findViewById(R.id.confirm_btn));
        waitUntil("the rename", rename::isFinishing);
        assertEquals("修改成功", latestToastText());
        // Without handing back the result, the manager would keep showing ALBUM.
        returnTo(manager, rename);
        assertEquals("假日相册", ((TextView) manager.findViewById(R.id.space_name)).getText().toString());
        assertTrue(spaceNames(ownerToken, "personSpace").contains("假日相册"));
    }

    @Test
    public void blacklistAMemberThenRestoreThem() throws Exception {
        SpaceManagerActivity manager = manage(CLASS_SPACE);
        // The member grid on the manager loads separately from the space info that manage waited
        // for.
        waitUntil("the member in the grid", () -> { settle(); return screen(manager).contains(MEMBER); });
        tap(manager.findViewById(R.id.view_space_member_manage));
        SpaceMemberManagerActivity members = followStartedActivity(manager, SpaceMemberManagerActivity.class);
        waitUntil("the members", () -> screen(members).contains(MEMBER));
        // Selecting the row first and then tapping the toolbar's right_view applies the action to
        // that member, after confirmation.
        tapInRow(members, MEMBER, R.id.item_view);
        tap(members.findViewById(R.id.right_view));
        confirmDialog();
        waitUntil("the blacklisting", () -> "已移入黑名单".equals(latestToastText()));
        waitUntil("the member to go", () -> !screen(members).contains(MEMBER));

        tap(manager.findViewById(R.id.view_space_blacklist));
        SpaceMemberBlackListActivity black = followStartedActivity(manager, SpaceMemberBlackListActivity.class);
        waitUntil("the blacklist", () -> screen(black).contains(MEMBER));
        // While blacklisted, the member's own list on the server no longer contains the class
        // space.
        assertFalse(spaceNames(memberToken, "joininSpace").contains(CLASS_SPACE));
        tapInRow(black, MEMBER, R.id.item_view);
        tap(black.findViewById(R.id.right_view));
        confirmDialog();
        waitUntil("the restore", () -> "已移出黑名单".equals(latestToastText()));
        // After restoring, the server lists the class space among the member's joined spaces
        // again.
        assertTrue(spaceNames(memberToken, "joininSpace").contains(CLASS_SPACE));
    }

    @Test
    public void classRosterAddAndEditAStudent() throws Exception {
        SpaceManagerActivity manager = manage(CLASS_SPACE);
        tap(manager.findViewById(R.id.view_class_roster));
        SpaceStudentListActivity roster = followStartedActivity(manager, SpaceStudentListActivity.class);
        RecyclerView grid = roster.findViewById(R.id.student_recy);
        // Position 0 of the roster grid is the add tile, which exists even when the roster is
        // empty.
        waitUntil("the add tile", () -> { settle(); return grid.findViewHolderForAdapterPosition(0) != null; });
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        SpaceAddStudentActivity add = followStartedActivity(roster, SpaceAddStudentActivity.class);
        ((EditText) add.findViewById(R.id.txt_student_name)).setText("李小明");
        ((EditText) add.findViewById(R.id.txt_student_number)).setText("7");
        tap(add.findViewById(R.id.confirm_btn));
        waitUntil("the add", add::isFinishing);
        returnTo(roster, add);
        waitUntil("the student", () -> screen(roster).contains("李小明"));
        // The roster title counts the students, so one added student gives 班级花名册(1).
        assertTrue(screen(roster).contains("班级花名册(1)"));

        // Passing 0 taps the student's row itself, which opens the same form in edit mode with the
        // name filled in.
        tapInRow(roster, "李小明", 0);
        SpaceAddStudentActivity edit = followStartedActivity(roster, SpaceAddStudentActivity.class);
        EditText name = edit.findViewById(R.id.txt_student_name);
        assertEquals("李小明", name.getText().toString());
        name.setText("李晓明");
        tap(edit.findViewById(R.id.confirm_btn));
        waitUntil("the edit", edit::isFinishing);
        returnTo(roster, edit);
        waitUntil("the new name", () -> screen(roster).contains("李晓明"));
    }

    @Test
    public void publishASpaceNotice() throws Exception {
        SpaceManagerActivity manager = manage(CLASS_SPACE);
        tap(manager.findViewById(R.id.view_space_notice));
        SpaceNoticeActivity notices = followStartedActivity(manager, SpaceNoticeActivity.class);
        // On the notice list, right_view opens the form for a new notice.
        tap(notices.findViewById(R.id.right_view));
        SpaceNewNoticeActivity form = followStartedActivity(notices, SpaceNewNoticeActivity.class);
        ((EditText) form.findViewById(R.id.et_notice_content)).setText("周五下午家长会");
        tap(form.findViewById(R.id.confirm_btn));
        waitUntil("the notice", form::isFinishing);
        assertEquals("发布成功", latestToastText());
        returnTo(notices, form);
        waitUntil("the notice in the list", () -> screen(notices).contains("周五下午家长会"));
    }

    @Test
    public void anAdminLeavesAClassSpaceOnlyAfterTransferringIt() throws Exception {
        SpaceManagerActivity manager = manage(CLASS_2);
        // The owner sees 转让管理员 in this row. After the transfer, the same screen switches to the
        // member's view.
        assertEquals("转让管理员", ((TextView) manager.findViewById(R.id.tv_transfer_authority_txt)).getText().toString());
        tap(manager.findViewById(R.id.view_space_exit));
        // Leaving is blocked while the owner still manages the space. The dialog asks for the
        // transfer first, and confirming it opens the transfer screen.
        assertEquals("请转让空间管理权限", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_message))
                .getText().toString());
        confirmDialog();
        SpaceMoveManagerActivity move = followStartedActivity(manager, SpaceMoveManagerActivity.class);
        waitUntil("the members", () -> screen(move).contains(MEMBER));
        tapInRow(move, MEMBER, R.id.item_view);
        tap(move.findViewById(R.id.right_view));
        confirmDialog();
        waitUntil("the transfer", move::isFinishing);
        assertEquals("转让成功", latestToastText());
        // After the transfer, the member's server list shows CLASS_2 among the spaces they own.
        assertTrue(spaceNames(memberToken, "personSpace").contains(CLASS_2));

        returnTo(manager, move);
        TextView exit = manager.findViewById(R.id.tv_exit_txt);
        // The reload after returnTo changes the exit row to 退出空间, which shows the owner now has a
        // member's view.
        waitUntil("the member's view", () -> "退出空间".equals(exit.getText().toString()));
        tap(manager.findViewById(R.id.view_space_exit));
        confirmDialog();
        waitUntil("the quit", manager::isFinishing);
        assertEquals("退出成功", latestToastText());
        // The former owner has left, and the member still owns the space.
        assertFalse(spaceNames(ownerToken, "joininSpace").contains(CLASS_2));
        assertTrue(spaceNames(memberToken, "personSpace").contains(CLASS_2));
    }

    // ---- my spaces: leave one ----

    @Test
    public void aMemberSeesJoinedSpacesAndLeavesOne() throws Exception {
        SpaceManagerListActivity list = mySpaces(MEMBER_PHONE, memberToken, FAMILY);
        // ll_delete in the row is the leave action. It asks for confirmation before the request is
        // sent.
        tapInRow(list, FAMILY, R.id.ll_delete);
        confirmDialog();
        waitUntil("the leave", () -> "已退出空间".equals(latestToastText()));
        waitUntil("the space to go from the list", () -> !screen(list).contains(FAMILY));
        assertFalse(spaceNames(memberToken, "joininSpace").contains(FAMILY));
        // Leaving drops FAMILY only from the member's list; the owner still has it.
        assertTrue(spaceNames(ownerToken, "personSpace").contains(FAMILY));
    }
}
