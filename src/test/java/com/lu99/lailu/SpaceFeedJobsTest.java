/*
 * Drives the app's space feed screens under Robolectric and checks both what they show and what
 * the server answers afterwards, through the statically imported post helper. A class-level setup
 * logs in once and seeds spaces and posts. The shared static token then lets tests and helpers
 * query the server directly. Tests reach the space home through the main screen and find rows with
 * rowWith, which scrolls a RecyclerView until the text is bound. They act by tapping views, the
 * latest dialog or popup, and they wait with waitUntil before asserting. Publishing tests first
 * write files into the public Pictures directory with putInPictures, where the app's picker can
 * find them.
 */
package com.lu99.lailu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.widget.EditText;
import androidx.appcompat.widget.SearchView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;
import com.lu99.lailu.view.homeview.HomeSearchActivity;
import com.lu99.lailu.tools.imageHelp.ImageLoadActivity;
import com.lu99.lailu.view.guanli.SpaceActivity;
import com.lu99.lailu.view.guanli.UserSpaceCollectFragment;
import com.lu99.lailu.view.guanli.UserSpaceInfoFragment;
import androidx.fragment.app.Fragment;
import com.lu99.lailu.constant.Constant;
import com.lu99.lailu.view.shangchuan.UploadMediaActivity;
import com.lu99.lailu.view.shangchuan.UploadPictureActivity;
import com.lu99.lailu.view.guanli.SpaceImageVideoDetailActivity;
import com.lu99.lailu.activity.LoginForPhoneCodeActivity;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lu99.lailu.activity.MainActivity;
import com.lu99.lailu.tools.net.GlobalConfig;
import com.lu99.lailu.entity.UserDetailEntity;
import com.lu99.lailu.view.mian_view.SpaceHomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import static com.lu99.lailu.StoreRecordsJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs on the second product's space feed, reached from the home tab's 空间首页 entry.
 * The setup gives the seed user's default space 我的家 two posts, a second space with a post of its
 * own and an empty third space, through the requests the app sends.
 */
@RunWith(RobolectricTestRunner.class)
public class SpaceFeedJobsTest extends AppTestBase {

    /**
     * HOME is the name the default space shows on screen; OTHER is created by the setup as a
     * second, non-default space.
     */
    static final String HOME = "我的家", OTHER = "外婆家";
    /**
     * POST goes into space 1 with the tag 旅行, which the search test taps; OTHER_POST goes into
     * OTHER, so tests expect it absent from space 1's feed and search results.
     */
    static final String POST = "周末去公园放风筝", OTHER_POST = "外婆做的饺子";
    /** Posted by the space-home test itself: a notice is offered until confirmed. */
    static final String NOTICE = "本周六晚上家庭聚餐";
    /** A post of the user's own to like, comment on and delete; an empty space to publish into. */
    static final String OWN_POST = "宝宝第一次学走路", EMPTY = "宝宝成长记";
    /**
     * Set once by the class setup and reused by tests and by postOnServer, so every direct server
     * call here runs as the same logged-in user.
     */
    static String token;

    @BeforeClass
    public static void spacesPostsAndNotice() throws Exception {
        // The login happens on the server, not through a screen, so the seeding requests below
        // have a token before any activity exists.
        token = logInOnServer();
        // is_default 0 leaves space 1 as the default; the answer's data field carries the new
        // space's id, which becomes the space_id for OTHER_POST.
        JsonObject other = post("/ljj/space/createUserspace", token, "spacename", OTHER, "space_logo", "", "is_default", "0");
        String otherId = other.get("data").getAsString();
        // Each seeding call asserts code "1", so a failed request stops the class here rather than
        // showing up later as a missing row.
        assertEquals("1", post("/ljj/space/addContent", token, "space_id", "1", "type", "2", "imagelist[0]", "upload/kite.jpg",
                "upcontent", POST, "tags", "旅行", "photo_time", "2024-05-01").get("code").getAsString());
        assertEquals("1", post("/ljj/space/addContent", token, "space_id", otherId, "type", "2", "imagelist[0]", "upload/jiaozi.jpg",
                "upcontent", OTHER_POST, "tags", "", "photo_time", "").get("code").getAsString());
        assertEquals("1", post("/ljj/space/addContent", token, "space_id", "1", "type", "2", "imagelist[0]", "upload/walk.jpg",
                "upcontent", OWN_POST, "tags", "", "photo_time", "").get("code").getAsString());
        // EMPTY gets no post; publishAPhotoIntoAnEmptySpace switches to it and waits for
        // operate_btn before tapping it.
        assertEquals("1", post("/ljj/space/createUserspace", token, "spacename", EMPTY, "space_logo", "", "is_default", "0")
                .get("code").getAsString());
    }

    /**
     * Logs in, stores the profile as the app's profile screen (MeActivity.getUserDetail) does from
     * /ljj/home/MyBaseInfo, and opens the space home from the home tab.
     */
    static SpaceHomeActivity openSpaceHome() throws Exception {
        return openSpaceHome(openMain());
    }

    /**
     * Takes an already open main screen so publishThroughTheChooser can go on using that same
     * MainActivity after the space home has opened.
     */
    static SpaceHomeActivity openSpaceHome(MainActivity main) throws Exception {
        // The profile request uses GlobalConfig's access token, and the result is stored before
        // the tap; settle then runs pending work so the home tab is ready.
        GlobalConfig.setUserDetailInfo(new Gson().fromJson(post("/ljj/home/MyBaseInfo", GlobalConfig.getAccess_token()), UserDetailEntity.class));
        settle();
        tapText(main.findViewById(R.id.main_fl), "空间首页");
        return followStartedActivity(main, SpaceHomeActivity.class);
    }

    /** Opens the space strip in the feed's header and picks a space. */
    static void switchSpace(SpaceHomeActivity home, String name) {
        // The strip sits in the feed's header, so each poll scrolls the feed back to position 0
        // until tv_all_space exists and the space list has an adapter.
        waitUntil("the space strip", () -> {
            ((RecyclerView) home.findViewById(R.id.main_recyle)).scrollToPosition(0);
            settle();
            return home.findViewById(R.id.tv_all_space) != null
                    && ((RecyclerView) home.findViewById(R.id.recycle_all_space)).getAdapter() != null;
        });
        tap(home.findViewById(R.id.tv_all_space));
        // The tap goes to the enclosing ll_item_view rather than to the matching TextView itself.
        waitUntil("the space " + name, () -> textView(home.findViewById(R.id.recycle_all_space), name) != null);
        tap(parentWithId(textView(home.findViewById(R.id.recycle_all_space), name), R.id.ll_item_view));
    }

    /**
     * Climbs from view through its parents until one, or view itself, has the id; callers pass a
     * view that sits inside such an ancestor.
     */
    static View parentWithId(View view, int id) {
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    // ---- feed, switch space, notice ----

    @Test
    public void spaceHomeShowsTheDefaultSpacesFeedAndNoticeAndSwitchesSpace() throws Exception {
        // The notice is added before the screen opens, so the space home can find it for space 1
        // when it loads.
        assertEquals("1", post("/ljj/spacebase/addSpaceAdvise", token, "space_id", "1", "space_advise", NOTICE,
                "is_read", "1", "is_recommend_home", "1").get("code").getAsString());
        SpaceHomeActivity home = openSpaceHome();
        waitUntil("the default space", () -> screen(home).contains(HOME));
        rowWith(home.getWindow().getDecorView(), R.id.main_recyle, POST);
        // OTHER_POST lives in another space, so its absence shows the feed holds only space 1's
        // posts.
        assertFalse(screen(home).contains(OTHER_POST));
        // Opening the space home records the chosen space in GlobalConfig: id "1" and type "1".
        assertEquals("1", GlobalConfig.getSpaceID());
        assertEquals("1", GlobalConfig.getSpaceType());
        // the notice is shown once and confirmed on the server
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(NOTICE, ((TextView) notice.findViewById(R.id.tv_notice_content)).getText().toString());
        assertTrue(post("/ljj/spacebase/getNewSpaceAdvise", token, "space_id", "1").get("is_show_tips").getAsBoolean());
        // Tapping content_view dismisses the notice dialog.
        tap(notice.findViewById(R.id.content_view));
        assertFalse(notice.isShowing());

        switchSpace(home, OTHER);
        waitUntil("the other space's feed", () -> screen(home).contains(OTHER_POST));
        assertFalse(screen(home).contains(POST));
        assertTrue(screen(home).contains(OTHER));
        // After the switch, GlobalConfig no longer holds space 1's id.
        assertFalse(GlobalConfig.getSpaceID().equals("1"));
    }

    /** The row of the list under root that shows text, scrolling the list to it. */
    static View rowWith(View root, int recyclerId, String text) {
        // A RecyclerView only creates views for rows near the visible window, so a matching
        // TextView can be missing even though its row exists.
        RecyclerView list = root.findViewById(recyclerId);
        // Each poll scrolls positions 0, 1, 2… one by one and stops as soon as the text is bound.
        // For example, if the text is in row 5 of 8, the loop scrolls 0 to 5. Without an adapter
        // the loop is skipped and the poll retries.
        waitUntil("a row with " + text, () -> {
            for (int i = 0; textView(list, text) == null && list.getAdapter() != null
                    && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                settle();
            }
            return textView(list, text) != null;
        });
        View view = textView(list, text);
        // Climbs from the TextView to the list's direct child, so the caller gets the whole row
        // and can look up its buttons.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Checks only fragments whose view exists, returns the first view that matches the type, and
     * fails the test when none is shown.
     */
    static View fragmentView(SpaceActivity space, Class<?> type) {
        for (Fragment f : space.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The post with this text as the server's feed of space 1 answers it. */
    static JsonObject postOnServer(String text) {
        // Asks for page 1 of space 1's feed filtered by the keyword and returns the first hit, or
        // null when data is empty. Checked exceptions become AssertionError so the method can be
        // called inside waitUntil lambdas.
        try {
            for (com.google.gson.JsonElement e : post("/ljj/index/index", token, "space_id", "1", "page", "1",
                    "keyword", text).getAsJsonArray("data")) {
                return e.getAsJsonObject();
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Types into the latest comment dialog and sends. */
    static void sendComment(String text) {
        // The dialog must already be open; callers tap comment_view, or a comment row, just before
        // calling this.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pinglun_edit)).setText(text);
        tap(dialog.findViewById(R.id.pinglun_send));
    }

    // ---- like, comment, reply, delete ----

    @Test
    public void likeCommentReplyAndDeleteOnTheFeed() throws Exception {
        SpaceHomeActivity home = openSpaceHome();
        View root = home.getWindow().getDecorView();
        // The row is looked up again on every poll rather than kept, because after a rebind the
        // text can sit in a different row view.
        tap(rowWith(root, R.id.main_recyle, OWN_POST).findViewById(R.id.dianzan_view));
        waitUntil("the like", () -> "1".equals(((TextView) rowWith(root, R.id.main_recyle, OWN_POST)
                .findViewById(R.id.dianzan_content)).getText().toString()));
        // user_is_agree 1 confirms the like reached the server, not just the screen.
        assertEquals(1, postOnServer(OWN_POST).get("user_is_agree").getAsInt());

        tap(rowWith(root, R.id.main_recyle, OWN_POST).findViewById(R.id.comment_view));
        sendComment("走得真稳");
        // pl_content shows the post's comment count as text, so "1" means the first comment
        // arrived.
        waitUntil("the comment", () -> "1".equals(((TextView) rowWith(root, R.id.main_recyle, OWN_POST)
                .findViewById(R.id.pl_content)).getText().toString()));
        // replying to one's own comment posts a top-level comment (pid 0)
        RecyclerView comments = rowWith(root, R.id.main_recyle, OWN_POST).findViewById(R.id.home_pl_recy);
        // rowWith is reused on the inner comment list; findViewById on that list returns the list
        // itself.
        tap(rowWith(comments, R.id.home_pl_recy, "走得真稳"));
        // The hint shows the dialog opened in its plain comment state.
        assertEquals("评论点什么吧", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pinglun_edit)).getHint().toString());
        sendComment("谢谢夸奖");
        waitUntil("the reply", () -> "2".equals(((TextView) rowWith(root, R.id.main_recyle, OWN_POST)
                .findViewById(R.id.pl_content)).getText().toString()));
        JsonObject onServer = postOnServer(OWN_POST);
        assertEquals(2, onServer.get("commit_num").getAsInt());
        // The reply is the second entry of commit_list, and the server reports commit_num 2 for
        // the post.
        assertEquals(0, onServer.getAsJsonArray("commit_list").get(1).getAsJsonObject().get("pid").getAsInt());

        // a long press on one's own comment deletes it after confirming
        comments = rowWith(root, R.id.main_recyle, OWN_POST).findViewById(R.id.home_pl_recy);
        // settle runs before the dialog lookup, so the confirm dialog opened by the long press is
        // the latest one.
        rowWith(comments, R.id.home_pl_recy, "走得真稳").performLongClick();
        settle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_positive));
        // The count drops from 2 to 1 on the server, showing only the long-pressed comment went.
        waitUntil("the comment to go", () -> postOnServer(OWN_POST).get("commit_num").getAsInt() == 1);

        // more_operate_view opens a popup; CouponJobsTest.latestPopup fetches it to reach
        // delete_view.
        tap(rowWith(root, R.id.main_recyle, OWN_POST).findViewById(R.id.more_operate_view));
        tap(CouponJobsTest.latestPopup().getContentView().findViewById(R.id.delete_view));
        waitUntil("the deletion", () -> "删除成功".equals(latestToastText()));
        assertFalse(screen(home).contains(OWN_POST));
        // null from postOnServer means no post in space 1 matches the keyword any more.
        assertEquals(null, postOnServer(OWN_POST));
    }

    /** A user who has just logged in by SMS code comments in the space home, the profile stored by the login. */
    @Test
    public void aNewUserLoggedInByCodeCommentsOnAPost() throws Exception {
        String phone = "13900139021";
        LoginForPhoneCodeActivity login = Robolectric.buildActivity(LoginForPhoneCodeActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.text_phone)).setText(phone);
        tap(login.findViewById(R.id.yzm_btn));
        // Polls the server until it records a code for this phone; "1" is passed as the server
        // helper takes it.
        waitUntil("the SMS code", () -> server.lastSmsCode(phone, "1") != null);
        ((EditText) login.findViewById(R.id.text_code)).setText(server.lastSmsCode(phone, "1"));
        // iv_checked is tapped before iv_register, in the order the login screen takes them.
        tap(login.findViewById(R.id.iv_checked));
        tap(login.findViewById(R.id.iv_register));
        waitUntil("the login", login::isFinishing);
        MainActivity main = followStartedActivity(login, MainActivity.class);
        // Puts the new user into space 1, so the seeded POST is in the feed this user sees.
        server.joinSpace(phone, "1");
        // Unlike openSpaceHome, nothing stores the profile here; the test relies on the login flow
        // to set it.
        waitUntil("the profile the login stores", () -> GlobalConfig.getUserDetailInfo() != null);

        tapText(main.findViewById(R.id.main_fl), "空间首页");
        SpaceHomeActivity home = followStartedActivity(main, SpaceHomeActivity.class);
        View root = home.getWindow().getDecorView();
        tap(rowWith(root, R.id.main_recyle, POST).findViewById(R.id.comment_view));
        sendComment("风筝飞得真高");
        waitUntil("the comment", () -> textView(rowWith(root, R.id.main_recyle, POST), "风筝飞得真高") != null);
    }

    @Test
    public void aCommentWrittenOnThePostsDetailPageLandsOnThatPost() throws Exception {
        // a newer post, so that the commented one is not the feed's first
        assertEquals("1", post("/ljj/space/addContent", token, "space_id", "1", "type", "2", "imagelist[0]", "upload/sky.jpg",
                "upcontent", "今天的晚霞", "tags", "", "photo_time", "").get("code").getAsString());
        // The newer post makes POST a row other than the first, so a comment landing on the wrong
        // row would be caught below.
        SpaceHomeActivity home = openSpaceHome();
        View root = home.getWindow().getDecorView();
        // home_more_btn on POST's row opens the post's detail page.
        tap(rowWith(root, R.id.main_recyle, POST).findViewById(R.id.home_more_btn));
        SpaceImageVideoDetailActivity detail = followStartedActivity(home, SpaceImageVideoDetailActivity.class);
        waitUntil("the post", () -> screen(detail).contains(POST));
        tap(detail.findViewById(R.id.comment_view));
        sendComment("在哪个公园");
        // The detail page signals the comment through its result intent; the wait ends once a
        // result is set.
        waitUntil("the comment", () -> Shadows.shadowOf(detail).getResultIntent() != null);
        // Robolectric does not pass results between activities by itself, so the detail's result
        // code and intent are handed to the space home by hand.
        Shadows.shadowOf(home).receiveResult(detail.getIntent(), Shadows.shadowOf(detail).getResultCode(),
                Shadows.shadowOf(detail).getResultIntent());
        settle();
        assertTrue(textView(rowWith(root, R.id.main_recyle, POST), "在哪个公园") != null);
        // The newer post's row must not show the comment.
        assertTrue(textView(rowWith(root, R.id.main_recyle, "今天的晚霞"), "在哪个公园") == null);
    }

    // ---- search ----

    @Test
    public void searchFindsTheSpacesPostsByTagAndByKeyword() throws Exception {
        SpaceHomeActivity home = openSpaceHome();
        rowWith(home.getWindow().getDecorView(), R.id.main_recyle, POST);
        tap(home.findViewById(R.id.search_view));
        HomeSearchActivity search = followStartedActivity(home, HomeSearchActivity.class);
        View root = search.getWindow().getDecorView();
        // Tapping the 旅行 hot tag searches by tag; OWN_POST was seeded with no tag, so it must not
        // appear.
        tap(rowWith(root, R.id.hot_tag_recy, "旅行"));
        waitUntil("the tagged post", () -> textView(search.findViewById(R.id.search_info_recy), POST) != null);
        assertTrue(textView(search.findViewById(R.id.search_info_recy), OWN_POST) == null);

        ((SearchView) search.findViewById(R.id.search_view)).setQuery("风筝", true);
        // settle runs inside the poll so the request started by submitting the query can finish
        // and fill search_info_recy.
        waitUntil("the found post", () -> {
            settle();
            return textView(search.findViewById(R.id.search_info_recy), POST) != null;
        });
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("饺子", true);
        // 饺子 matches only OTHER_POST, which lives in another space; waiting for POST to disappear
        // shows the results were replaced. The next line then checks OTHER_POST is absent too.
        waitUntil("no post from another space", () -> {
            settle();
            return textView(search.findViewById(R.id.search_info_recy), POST) == null;
        });
        assertTrue(textView(search.findViewById(R.id.search_info_recy), OTHER_POST) == null);
    }

    // ---- publish photos ----

    @Test
    public void publishAPhotoIntoAnEmptySpace() throws Exception {
        // The picture must be in Pictures before the picker opens, so CouponJobsTest.pickPicture
        // can select it.
        putInPictures("baby.png", CouponJobsTest.PNG);

        SpaceHomeActivity home = openSpaceHome();
        switchSpace(home, EMPTY);
        // After the switch, the test waits for operate_btn on the empty space's screen before
        // tapping it.
        waitUntil("the empty space", () -> home.findViewById(R.id.operate_btn) != null);
        tap(home.findViewById(R.id.operate_btn));
        UploadPictureActivity upload = followStartedActivity(home, UploadPictureActivity.class);

        tap(upload.findViewById(R.id.chose_img));
        CouponJobsTest.pickPicture(upload);
        settle();
        ((EditText) upload.findViewById(R.id.picture_et)).setText("宝宝满月照");
        tap(upload.findViewById(R.id.time_btn));
        // Confirms the date dialog with its 确定 button, taking whatever date it offers.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        tap(upload.findViewById(R.id.fabu_btn));
        waitUntil("the post", () -> "发布成功".equals(latestToastText()));
        assertTrue(upload.isFinishing());
        waitUntil("the post in the feed", () -> screen(home).contains("宝宝满月照"));
        // EMPTY had no posts before, so the first item on page 1 of the current space is the one
        // just published.
        JsonObject posted = post("/ljj/index/index", token, "space_id", GlobalConfig.getSpaceID(), "page", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        String image = posted.getAsJsonArray("imagelist").get(0).getAsString();
        // The file put in Pictures was a PNG, yet the stored image must start like a JPEG.
        assertStoredAsJpeg(image);
    }

    /** The home tab's publishing entry: the chooser's picture into the space the space home chose, which has posts. */
    @Test
    public void aPictureIsPublishedFromTheHomeTabIntoTheChosenSpace() throws Exception {
        putInPictures("sunset.png", CouponJobsTest.PNG);
        publishThroughTheChooser(R.id.home_add_pic, UploadPictureActivity.class, "山顶的日落");
    }

    /** The chooser's video: the post is published and the user's own file stays. */
    @Test
    public void aVideoIsPublishedAndTheUsersFileStays() throws Exception {
        File video = putInPictures("walk.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        publishThroughTheChooser(R.id.home_add_video, UploadMediaActivity.class, "宝宝学走路视频");
        // Publishing must not delete the user's own video file in Pictures.
        assertTrue(video.exists());
    }

    /** Space home (which chooses the default space), then 发布图片/视频, the chooser's button, the file in Pictures, a text and a date. */
    static void publishThroughTheChooser(int button, Class<? extends Activity> screen, String text) throws Exception {
        MainActivity main = openMain();
        openSpaceHome(main);
        // Waits until the space home has chosen space 1, so the upload goes to that space and
        // postOnServer, which searches space 1, can find it.
        waitUntil("the chosen space", () -> "1".equals(GlobalConfig.getSpaceID()));
        // Switches to the publishing tab, then taps the chooser button the caller passed in.
        tapText(main.findViewById(R.id.main_fl), "发布图片/视频");
        tap(main.findViewById(button));
        Activity upload = followStartedActivity(main, screen);
        tap(upload.findViewById(R.id.chose_img));
        CouponJobsTest.pickPicture(upload);
        settle();
        ((EditText) upload.findViewById(R.id.picture_et)).setText(text);
        tap(upload.findViewById(R.id.time_btn));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        tap(upload.findViewById(R.id.fabu_btn));
        waitUntil("the post", () -> "发布成功".equals(latestToastText()));
        // The post must be on the server under its text, not only announced by the toast.
        assertTrue(postOnServer(text) != null);
    }

    /** The stand-in serves the file under the image base; the screens compress a picture to a JPEG before uploading it. */
    static void assertStoredAsJpeg(String key) throws Exception {
        // Fetches the stored file from the image base URL plus the key the post lists and reads
        // the whole body.
        try (InputStream in = new URL(Constant.BASE_IMAGE_URL() + key).openStream()) {
            byte[] stored = in.readAllBytes();
            // Java bytes are signed, so & 0xFF maps them to 0..255 before comparing; the byte -1
            // becomes 255, which equals 0xFF. The two checked bytes are the marker every JPEG file
            // starts with.
            assertEquals(0xFF, stored[0] & 0xFF);
            assertEquals(0xD8, stored[1] & 0xFF);
        }
    }

    static File putInPictures(String name, byte[] data) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Grants both storage permissions through the application shadow, so the app's permission
        // checks pass without a prompt.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The directory may not exist yet in the test file system; Files.write then creates the
        // file or overwrites one of the same name.
        pictures.mkdirs();
        return Files.write(new File(pictures, name).toPath(), data).toFile();
    }

    // ---- a user's albums and favourites ----

    @Test
    public void collectAnImageAndSeeItInTheUsersFavourites() throws Exception {
        SpaceHomeActivity home = openSpaceHome();
        View root = home.getWindow().getDecorView();
        // Tapping the post's first image opens the image viewer, whose collect button adds that
        // image to the user's favourites.
        tap(rowWith(root, R.id.main_recyle, POST).findViewById(R.id.home_item_img_one));
        ImageLoadActivity image = followStartedActivity(home, ImageLoadActivity.class);
        tap(image.findViewById(R.id.collect_btn));
        waitUntil("the collection", () -> "收藏成功".equals(latestToastText()));

        // Tapping the avatar opens the poster's SpaceActivity; tv_name is polled until the user's
        // name is loaded.
        tap(rowWith(root, R.id.main_recyle, POST).findViewById(R.id.avatar_url));
        SpaceActivity space = followStartedActivity(home, SpaceActivity.class);
        TextView name = space.findViewById(R.id.tv_name);
        waitUntil("the user", () -> name.getText().length() > 0);
        assertEquals("来路小店", name.getText().toString());
        // The info fragment's space_recy must list POST among the user's posts.
        rowWith(fragmentView(space, UserSpaceInfoFragment.class), R.id.space_recy, POST);

        ((ViewPager) space.findViewById(R.id.viewpager)).setCurrentItem(2);
        settle();
        waitUntil("the favourite", () -> {
            settle();
            RecyclerView list = fragmentView(space, UserSpaceCollectFragment.class).findViewById(R.id.space_recy);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        JsonObject favourites = post("/ljj/home/usergetCollention", token, "uid", "1001", "ordertype", "1", "page", "1");
        // The first favourite on the server must be POST's seeded image, the one tapped above.
        assertEquals("upload/kite.jpg", favourites.getAsJsonArray("data").get(0).getAsJsonObject().get("fileurl").getAsString());
    }
}
