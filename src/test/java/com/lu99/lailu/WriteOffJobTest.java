/*
 * One test in which the store writes off a customer's claim code from the home tab. The setup
 * calls the server over HTTP: the seeded store logs in by password and adds a coupon, a customer
 * logs in by SMS code and claims it, and the code is kept. The store's token and user are then put
 * into GlobalConfig so that MainActivity opens as the store. The test enters the code twice: the
 * first result screen must say success, and the second must say failure with a toast.
 */
package com.lu99.lailu;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lu99.lailu.activity.MainActivity;
import com.lu99.lailu.activity.StatusResultActivity;
import com.lu99.lailu.entity.UserEntity;
import com.lu99.lailu.tools.net.GlobalConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The store writes off the code a customer shows, from the home tab. */
@RunWith(RobolectricTestRunner.class)
public class WriteOffJobTest extends AppTestBase {
    /**
     * Set anew before every test by claimedCoupon.
     */
    private String claimCode;

    /** A coupon of the seeded store, claimed by a customer; the store is logged in on this device. */
    @Before
    public void claimedCoupon() throws Exception {
        // Logs the seeded store in by password. The token is read at the top level of the answer,
        // not under data.
        JsonObject login = post("/store/login/login", null, "phone", "13800138000", "password", "lailu123");
        String storeToken = login.get("token").getAsString();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The coupon is claimable and valid only today, with 5 copies and a limit of 1 per person.
        post("/store/voucher/addvoucher", storeToken, "title", "咖啡一杯", "getstarttime", today, "getendtime", today,
                "couponnums", "5", "person_nums", "1", "coupon_des", "", "coupon_type", "1", "starttime", today,
                "endtime", today, "coupon_udes", "周一至周日  10:00至23:00", "couponimg", "store-shop/a.jpg");
        // Takes the first entry of page 1 as the coupon just added, so this relies on the list
        // holding it first.
        String couponId = post("/store/voucher/voucherlist", storeToken, "page", "1", "type", "1")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        post("/store/login/sendsms", null, "phone", "13900000001", "type", "1");
        // server.lastSmsCode gives the code the sendsms call above issued, so the customer logs in
        // without a password.
        String customerToken = post("/store/login/login", null, "phone", "13900000001",
                "code", server.lastSmsCode("13900000001", "1")).get("token").getAsString();
        // The claim's data is the code string that the store will type in.
        claimCode = post("/ljj/Voucher/getcoupon", customerToken, "id", couponId).get("data").getAsString();
        // Must happen before MainActivity is built, so that the activity starts logged in as the
        // store.
        GlobalConfig.setAccess_token(storeToken);
        GlobalConfig.setUserEntity(new Gson().fromJson(login, UserEntity.class));
    }

    private Dialog enterCode(MainActivity main, String code) {
        LinearLayout entries = main.findViewById(R.id.store_entry_view);
        // The write-off entry must be the first child of the entry row; the label check fails
        // loudly if the order changes.
        TextView writeOff = (TextView) entries.getChildAt(0);
        assertEquals("验证码核销", writeOff.getText().toString());
        writeOff.performClick();
        // The latest dialog is the code dialog the click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout boxes = dialog.findViewById(R.id.verificationCodeView);
        // Box i gets character i of the code, so the dialog needs at least as many boxes as the
        // code has characters.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        dialog.findViewById(R.id.positive).performClick();
        return dialog;
    }

    private static String statusShown(MainActivity main) {
        // getNextStartedActivity also removes the intent, so the second write-off reads only its
        // own result.
        waitUntil("the write-off result", () -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        // The result screen is built from the started intent, so its text comes from that intent's
        // extras or its own code.
        StatusResultActivity result = Robolectric.buildActivity(StatusResultActivity.class, next).setup().get();
        return ((TextView) result.findViewById(R.id.tv_status_text)).getText().toString();
    }

    @Test
    public void customerCodeIsWrittenOffOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        enterCode(main, claimCode);
        assertEquals("核销成功", statusShown(main));

        enterCode(main, claimCode);
        assertEquals("核销失败", statusShown(main));
        // The failure screen alone does not show why, so the toast's text is checked too.
        assertEquals("该券已核销", latestToastText());
    }

    /**
     * Params are name and value pairs, so an odd count throws. Only values are URL-encoded.
     */
    private static JsonObject post(String path, String token, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // A null token is passed for login and SMS calls; when a token is present, it goes in both
        // headers.
        if (token != null) {
            c.setRequestProperty("token", token);
            c.setRequestProperty("Authorization", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // HttpURLConnection throws here on an error status, so a failed call stops the setup at
        // once.
        try (InputStream in = c.getInputStream()) {
            in.transferTo(bytes);
        }
        JsonObject answer = JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
        // Only checks that the answer has a code field, not its value; the message includes the
        // whole answer.
        assertNotNull(path + ": " + answer, answer.get("code"));
        return answer;
    }
}
