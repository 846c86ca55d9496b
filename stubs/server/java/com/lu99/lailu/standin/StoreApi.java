/*
 * Stand-in for the store product's backend paths (/store/...), plus the cross paths the store
 * screens use (STS, regions, uploads, agreement pages). Part of StandInServer.
 */
package com.lu99.lailu.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lu99.lailu.standin.StandInServer.*;

/**
 * Answers the store app's /store paths, plus a few shared paths (STS, regions, uploads and
 * agreement pages), by registering one handler per path on the given StandInServer in install().
 * Handlers read request parameters through Req and read or change the server's tables (users,
 * shops, coupons, claims, messages, notices) directly. The log-in flows share the verified set:
 * checkcode records a phone|type pair, which forget (type 2) and bindPhone (type 3) then require
 * and remove. Claims made through claim() add a claim row and a store message, and those rows feed
 * the coupon counts, customer lists and data-centre figures that the store screens read.
 */
class StoreApi {
    /** Shop review states (ShopIndexEntity.status). */
    static final int SHOP_NONE = 0, SHOP_REVIEWING = 10;
    /** Message tab of /store/index/getmessage for claims (1 audit and notices, 3 write-offs). */
    static final int TAB_CLAIM = 2;
    static final int TAB_WRITE_OFF = 3;

    static final String[] USER_FIELDS = {"id", "uid", "uname", "avator", "account", "email", "addr", "addrarea",
            "addrareadetai", "add_time", "update_time", "state", "sort_order", "account_money",
            "account_order_money", "shop_des", "account_type", "mobile"};
    static final String[] SHOP_FIELDS = {"id", "gid", "shop_name", "shop_category_id", "shop_category_name", "shop_addr",
            "lon", "lat", "telphone", "is_tips_shop", "shop_des", "show_vedio", "open_time", "shop_logo", "state",
            "type", "shop_phone", "licence", "shop_icard_up", "shop_icard_down", "franch_id", "message", "status",
            "shop_head", "shop_uname", "sort_order", "add_time", "update_time", "show_photo"};
    static final String[] COUPON_FIELDS = {"id", "shopid", "couponname", "title", "type", "coupon_type", "couponnums",
            "person_nums", "starttime", "endtime", "getstarttime", "getendtime", "coupon_des", "coupon_udes",
            "couponimg"};

    private final StandInServer s;
    /** phone|type pairs whose SMS code passed /store/login/checkcode (a reset needs type 2). */
    private final java.util.Set<String> verified = new java.util.HashSet<>();

    StoreApi(StandInServer s) {
        this.s = s;
    }

    void install() {
        // cross paths
        s.route("/ljj/login/getstsinfo", true, r -> s.sts());
        s.route("/ljj/index/getRegion", true, s::regions);
        s.route("/store/fileupload/ossuploadfile", false, s::upload);
        s.route("/ljj/fileupload/ossuploadfile", false, s::upload);
        s.route("/index/agreement/storeindex", true, r -> html("来路商家用户协议及隐私政策",
                "本协议说明来路商家端如何收集、使用和保护您的信息。"));
        s.route("/index/agreement/showstore", true, r -> html("商家入驻协议", "商家提交店铺资料，经审核通过后方可发布免费券。"));
        s.route("/index/agreement/index", true, r -> html("用户协议", "使用本应用即表示您同意本用户协议。"));
        s.route("/index/agreement/privacy", true, r -> html("隐私政策", "我们仅为提供服务收集必要的信息。"));

        // log-in and account
        s.route("/store/login/sendsms", true, this::sendSms);
        s.route("/store/login/checkcode", true, this::checkCode);
        s.route("/store/login/login", true, this::login);
        s.route("/store/login/forget", true, this::forget);
        s.route("/store/login/version", true, r -> ok(s.seed.getAsJsonObject("version").get("store")));
        s.route("/store/index/myinfos", false, r -> userEntity(r.user, null));
        s.route("/store/index/savemyinfos", false, this::saveMyInfos);
        s.route("/store/index/moduserinfo", false, this::changePassword);
        s.route("/store/index/bindphone", false, this::bindPhone);
        s.route("/store/index/reset", false, this::deleteAccount);
        s.route("/store/index/setreadinfos", false, this::readAllMessages);
        s.route("/store/index/getmessage", false, this::messages);

        // shop
        s.route("/store/shop/index", false, this::shopIndex);
        s.route("/store/shop/getstore", false, this::getStore);
        s.route("/store/shop/editstoreinfo", false, this::editStore);

        // coupons
        s.route("/store/voucher/addvoucher", false, r -> saveCoupon(r, null));
        s.route("/store/voucher/editvoucher", false, r -> {
            JsonObject c = ownCoupon(r);
            return c == null ? fail("免费券不存在") : saveCoupon(r, c);
        });
        s.route("/store/voucher/index", false, this::couponInfo);
        s.route("/store/voucher/delvoucher", false, this::deleteCoupon);
        s.route("/store/voucher/voucherlist", false, this::couponList);
        s.route("/store/voucher/pushheadlist", false, this::pinCoupon);
        s.route("/store/voucher/getuservoucher", false, r -> claimsOf(r, r.pi("type", 0) == 0 ? -1 : 0));
        s.route("/store/voucher/getuservoucherinfos", false, r -> {
            int type = r.pi("type", 1);
            return claimsOf(r, type == 2 ? 1 : type == 3 ? 0 : -1);
        });
        s.route("/store/voucher/codevoucherlist", false, this::writeOffCoupons);
        s.route("/store/voucher/writeoff", false, this::writeOff);
        s.route("/store/Salecenter/index", false, this::customers);
        s.route("/store/Salecenter/sendtouserinfo", false, this::sendToCustomers);
        s.route("/store/datacenter/index", false, this::dataCenter);

        // notices
        s.route("/store/Notice/list", false, this::noticeList);
        s.route("/store/Notice/readNotice", false, this::readNotice);
    }

    // ---- log-in ----

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private JsonObject sendSms(Req r) {
        String phone = r.p("phone");
        if (!isPhone(phone)) {
            return fail("请输入正确的手机号");
        }
        String type = r.p("type").isEmpty() ? "1" : r.p("type");
        if (!"1".equals(type) && !"4".equals(type) && s.find("users", "mobile", phone) == null) {
            return fail("该手机号未注册");
        }
        s.sendSms(phone, type);
        return done("验证码已发送");
    }

    private JsonObject checkCode(Req r) {
        if (!s.smsMatches(r.p("phone"), r.p("type"), r.p("code"))) {
            return fail("验证码错误");
        }
        verified.add(r.p("phone") + "|" + r.p("type"));
        return done("验证成功");
    }

    private JsonObject login(Req r) {
        String phone = r.p("phone");
        JsonObject user = s.find("users", "mobile", phone);
        if (!r.p("password").isEmpty() || r.p("code").isEmpty()) {
            if (user == null || s(user, "password").isEmpty() || !r.p("password").equals(s(user, "password"))) {
                return fail("手机号或密码错误");
            }
        } else {
            if (!s.smsMatches(phone, "1", r.p("code"))) {
                return fail("验证码错误");
            }
            s.smsCodes.remove(phone + "|1");
            if (user == null) {
                user = newUser(phone);
            }
        }
        JsonObject answer = userEntity(user, "登录成功");
        answer.addProperty("token", s.logIn(user));
        return answer;
    }

    /** A first SMS log-in registers the phone as a new store user (no shop yet). */
    private JsonObject newUser(String phone) {
        int uid = 1000;
        for (JsonObject u : s.table("users")) {
            uid = Math.max(uid, i(u, "uid"));
        }
        JsonObject user = obj("id", s.newId("users"), "uid", uid + 1, "uname", "用户" + phone.substring(7),
                "avator", "default", "account", phone, "email", "", "addr", "", "addrarea", "", "addrareadetai", "",
                "mobile", phone, "shop_des", "", "state", 1, "account_type", 1, "sort_order", 0,
                "account_money", "0.00", "account_order_money", "0.00", "birthday", "", "add_time", now(),
                "update_time", now(), "password", "");
        s.table("users").add(user);
        return user;
    }

    /** UserEntity: code, message, data (the store user with its unread-message flags). */
    JsonObject userEntity(JsonObject user, String message) {
        JsonObject data = pick(user, USER_FIELDS);
        int unread = 0;
        for (JsonObject m : s.where("messages", "puid", i(user, "uid"))) {
            unread += i(m, "is_read") == 0 ? 1 : 0;
        }
        data.addProperty("rednums", unread);
        data.addProperty("is_show_red", unread > 0);
        JsonObject answer = ok(data);
        if (message != null) {
            answer.addProperty("message", message);
        }
        return answer;
    }

    private JsonObject forget(Req r) {
        JsonObject user = s.find("users", "mobile", r.p("phone"));
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (!verified.contains(r.p("phone") + "|2")) {
            return fail("请先验证手机号");
        }
        JsonObject bad = checkPasswords(r.p("pwd1"), r.p("pwd2"));
        if (bad != null) {
            return bad;
        }
        user.addProperty("password", r.p("pwd1"));
        verified.remove(r.p("phone") + "|2");
        s.smsCodes.remove(r.p("phone") + "|2");
        return done("密码设置成功，请重新登录");
    }

    private static JsonObject checkPasswords(String p1, String p2) {
        if (p1.length() < 6) {
            return fail("密码至少6位");
        }
        return p1.equals(p2) ? null : fail("两次输入的密码不一致");
    }

    private JsonObject changePassword(Req r) {
        JsonObject bad = checkPasswords(r.p("pw1"), r.p("pw2"));
        if (bad != null) {
            return bad;
        }
        r.user.addProperty("password", r.p("pw1"));
        s.tokens.values().removeIf(uid -> uid == r.uid());
        return done("密码修改成功，请重新登录");
    }

    /** Second step of changing the bound phone: the old one passed checkcode (type 3), the new one got a type 4 code. */
    private JsonObject bindPhone(Req r) {
        String phone = r.p("phone");
        if (!verified.contains(s(r.user, "mobile") + "|3")) {
            return fail("请先验证原手机号");
        }
        if (!s.smsMatches(phone, "4", r.p("code"))) {
            return fail("验证码错误");
        }
        if (s.find("users", "mobile", phone) != null) {
            return fail("该手机号已被绑定");
        }
        verified.remove(s(r.user, "mobile") + "|3");
        s.smsCodes.remove(phone + "|4");
        r.user.addProperty("mobile", phone);
        return done("绑定成功");
    }

    private JsonObject saveMyInfos(Req r) {
        JsonObject u = r.user;
        if (r.params.containsKey("avator")) {
            u.addProperty("avator", r.p("avator"));
        } else if (r.params.containsKey("uname")) {
            if (r.p("uname").isEmpty()) {
                return fail("请输入用户名");
            }
            u.addProperty("uname", r.p("uname"));
        } else if (r.params.containsKey("shopdes")) {
            u.addProperty("shop_des", r.p("shopdes"));
        } else if (r.params.containsKey("email")) {
            if (!r.p("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return fail("邮箱格式不正确");
            }
            u.addProperty("email", r.p("email"));
        } else if (r.params.containsKey("addr[0]")) {
            List<String> addr = r.list("addr");
            u.addProperty("addrarea", addr.get(0));
            u.addProperty("addrareadetai", addr.size() > 1 ? addr.get(1) : "");
            u.addProperty("addr", addr.get(0) + (addr.size() > 1 ? addr.get(1) : ""));
        } else {
            return fail("没有要修改的内容");
        }
        u.addProperty("update_time", now());
        return done("修改成功");
    }

    /** Deletes the account and everything the store holds; its sessions end. */
    private JsonObject deleteAccount(Req r) {
        int uid = r.uid();
        s.table("users").remove(r.user);
        s.table("shops").removeIf(o -> i(o, "uid") == uid);
        s.table("coupons").removeIf(o -> i(o, "shopid") == uid);
        s.table("messages").removeIf(o -> i(o, "puid") == uid);
        s.tokens.values().removeIf(v -> v == uid);
        return done("账号已注销");
    }

    // ---- messages and notices ----

    /** Adds a store message for uid (tab 1: audit/notice types 11-13; tab 2: a claim). */
    void addMessage(int uid, int tab, int type, String title, String detail, JsonObject coupon, JsonObject claimer) {
        JsonObject m = obj("id", s.newId("messages"), "puid", uid, "shopid", uid, "tab", tab, "type", type,
                "title", title, "detail", detail, "business_id", coupon == null ? 0 : i(coupon, "id"),
                "business_type", tab, "coupon_name", coupon == null ? "" : s(coupon, "couponname"),
                "nickname", claimer == null ? "" : s(claimer, "uname"),
                "avator", claimer == null ? "" : s(claimer, "avator"), "add_time", now(), "is_read", 0);
        s.table("messages").add(0, m);
    }

    private JsonObject messages(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : s.where("messages", "puid", r.uid())) {
            if (i(m, "tab") == r.pi("type", 1)) {
                mine.add(pick(m, "id", "puid", "shopid", "title", "detail", "business_id", "business_type",
                        "is_read", "add_time", "type", "coupon_name", "nickname", "avator"));
            }
        }
        return obj("code", "1", "message", "操作成功", "list", arr(page(mine, r.pi("page", 1))));
    }

    private JsonObject readAllMessages(Req r) {
        for (JsonObject m : s.where("messages", "puid", r.uid())) {
            m.addProperty("is_read", 1);
        }
        JsonObject shop = s.find("shops", "uid", r.uid());
        if (shop != null) {
            shop.addProperty("is_tips_shop", 0);
        }
        return done("已全部标记为已读");
    }

    private JsonArray readNotices(JsonObject user) {
        if (!user.has("read_notices")) {
            user.add("read_notices", new JsonArray());
        }
        return user.getAsJsonArray("read_notices");
    }

    private JsonObject noticeList(Req r) {
        JsonArray read = readNotices(r.user);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : s.table("notices")) {
            JsonObject item = pick(n, "id", "title", "content", "add_time");
            item.addProperty("isread", read.contains(n.get("id")) ? 1 : 0);
            out.add(item);
        }
        return okCode("200", obj("list", arr(page(out, r.pi("page", 1)))));
    }

    private JsonObject readNotice(Req r) {
        JsonObject n = s.find("notices", "id", r.p("id"));
        if (n == null) {
            return fail("公告不存在");
        }
        JsonArray read = readNotices(r.user);
        if (!read.contains(n.get("id"))) {
            read.add(n.get("id"));
        }
        JsonObject data = pick(n, "id", "title", "content", "add_time");
        data.addProperty("isread", 1);
        return okCode("200", data);
    }

    // ---- shop ----

    private JsonObject shopIndex(Req r) {
        JsonObject shop = s.find("shops", "uid", r.uid());
        if (shop == null) {
            return ok(obj("status", SHOP_NONE, "type", 1, "is_tips_shop", 0, "telphone", s(r.user, "mobile"),
                    "shop_name", "", "avator", "", "message", "请先提交店铺信息"));
        }
        return ok(obj("status", i(shop, "status"), "type", i(shop, "type"), "is_tips_shop", i(shop, "is_tips_shop"),
                "telphone", s(shop, "telphone"), "shop_name", s(shop, "shop_name"), "avator", s(shop, "shop_logo"),
                "message", s(shop, "message")));
    }

    private JsonObject getStore(Req r) {
        JsonObject shop = s.find("shops", "uid", r.uid());
        // a user with no shop yet gets a blank store: the form (StoreSetInfoActivity) fills it in
        JsonObject store = shop == null ? obj("id", 0) : pick(shop, SHOP_FIELDS);
        if (shop != null) {
            JsonObject category = s.find("showtype", "id", i(shop, "shop_category_id"));
            store.addProperty("shop_category_name", category == null ? "" : s(category, "uname"));
        }
        JsonObject data = new JsonObject();
        data.add("store", store);
        data.add("showtype", arr(s.table("showtype")));
        return ok(data);
    }

    private JsonObject editStore(Req r) {
        String[] required = {"shop_name", "shop_uname", "shop_addr", "telphone", "open_time", "shop_head",
                "shop_logo", "shop_icard_up", "shop_icard_down", "licence"};
        for (String k : required) {
            if (r.p(k).isEmpty()) {
                return fail("请填写完整的店铺信息（" + k + "）");
            }
        }
        if (s.find("showtype", "id", r.p("shop_category_id")) == null) {
            return fail("请选择店铺类别");
        }
        List<String> photos = r.list("show_photo");
        if (photos.isEmpty()) {
            return fail("请上传店铺照片");
        }
        JsonObject shop = s.find("shops", "uid", r.uid());
        if (shop == null) {
            shop = obj("id", s.newId("shops"), "uid", r.uid(), "type", 1, "state", 1, "sort_order", 0, "add_time", now());
            s.table("shops").add(shop);
        }
        if (i(shop, "status") == SHOP_REVIEWING) {
            return fail("店铺信息审核中，请耐心等待");
        }
        for (String k : required) {
            shop.addProperty(k, r.p(k));
        }
        shop.addProperty("shop_category_id", r.pi("shop_category_id", 0));
        shop.addProperty("lon", r.p("lon"));
        shop.addProperty("lat", r.p("lat"));
        shop.addProperty("show_vedio", r.p("show_vedio"));
        shop.add("show_photo", arr(photos));
        shop.addProperty("status", SHOP_REVIEWING);
        shop.addProperty("is_tips_shop", 0);
        shop.addProperty("message", "");
        shop.addProperty("update_time", now());
        return done("提交成功，请等待审核");
    }

    // ---- coupons ----

    private static Date day(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text.length() >= 10 ? text.substring(0, 10) : text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** 1 active, 2 all claimed, 3 claim period over (by getendtime). */
    static int couponState(JsonObject c) {
        Date end = day(s(c, "getendtime"));
        if (end != null && end.before(day(today()))) {
            return 3;
        }
        return i(c, "modcouponsnums") <= 0 ? 2 : 1;
    }

    private JsonObject ownCoupon(Req r) {
        JsonObject c = s.find("coupons", "id", r.p("id"));
        return c != null && i(c, "shopid") == r.uid() ? c : null;
    }

    private JsonObject saveCoupon(Req r, JsonObject c) {
        JsonObject shop = s.find("shops", "uid", r.uid());
        if (shop == null || i(shop, "status") != 40) {
            return fail("店铺审核通过后才可以发布免费券");
        }
        if (r.p("title").isEmpty()) {
            return fail("请输入免费券名称");
        }
        int nums = r.pi("couponnums", 0);
        if (nums <= 0) {
            return fail("请输入正确的发放数量");
        }
        String[] dates = {"getstarttime", "getendtime", "starttime", "endtime"};
        for (String k : dates) {
            if (day(r.p(k)) == null) {
                return fail("请选择正确的日期");
            }
        }
        if (day(r.p("getendtime")).before(day(r.p("getstarttime"))) || day(r.p("endtime")).before(day(r.p("starttime")))) {
            return fail("结束日期不能早于开始日期");
        }
        int claimed = c == null ? 0 : s.where("claims", "couponid", i(c, "id")).size();
        if (nums < claimed) {
            return fail("发放数量不能少于已领取数量");
        }
        if (c == null) {
            c = obj("id", s.newId("coupons"), "shopid", r.uid(), "sort", 0, "couponrnums", 0, "add_time", now());
            s.table("coupons").add(c);
        }
        int type = r.pi("coupon_type", 1);
        JsonObject scene = s.find("couponscene", "id", type);
        c.addProperty("title", r.p("title"));
        c.addProperty("couponname", r.p("title"));
        c.addProperty("coupon_type", type);
        c.addProperty("type", scene == null ? "" : s(scene, "uname"));
        c.addProperty("couponnums", nums);
        c.addProperty("modcouponsnums", nums - claimed);
        c.addProperty("person_nums", Math.max(1, r.pi("person_nums", 1)));
        for (String k : dates) {
            c.addProperty(k, r.p(k));
        }
        c.addProperty("coupon_des", r.p("coupon_des"));
        c.addProperty("coupon_udes", r.p("coupon_udes"));
        c.addProperty("couponimg", r.p("couponimg"));
        c.addProperty("update_time", now());
        return ok(obj("coupon_id", String.valueOf(i(c, "id"))));
    }

    private JsonObject couponInfo(Req r) {
        JsonObject c = ownCoupon(r);
        if (c == null) {
            return fail("免费券不存在");
        }
        JsonObject data = pick(c, COUPON_FIELDS);
        data.addProperty("couponusernums", s.where("claims", "couponid", i(c, "id")).size());
        data.addProperty("shop_des", s(r.user, "shop_des"));
        return ok(data);
    }

    /** Writes off the claim whose code the customer shows, if it is one of this store's coupons. */
    private JsonObject writeOff(Req r) {
        JsonObject claim = s.find("claims", "code", r.p("code"));
        if (claim == null || i(claim, "shopid") != r.uid()) {
            return fail("核销码无效");
        }
        if (i(claim, "state") == 1) {
            return fail("该券已核销");
        }
        claim.addProperty("state", 1);
        JsonObject c = s.find("coupons", "id", s(claim, "couponid"));
        JsonObject claimer = s.find("users", "uid", s(claim, "userid"));
        addMessage(r.uid(), TAB_WRITE_OFF, 0, "核销通知", "", c, claimer);
        return done("核销成功");
    }

    private JsonObject deleteCoupon(Req r) {
        JsonObject c = ownCoupon(r);
        if (c == null) {
            return fail("免费券不存在");
        }
        s.table("coupons").remove(c);
        return done("删除成功");
    }

    /** The store's coupons, pinned ones first (latest pin first), then newest first. */
    private List<JsonObject> sortedCoupons(int uid) {
        List<JsonObject> mine = s.where("coupons", "shopid", uid);
        mine.sort(Comparator.<JsonObject>comparingInt(c -> -i(c, "sort")).thenComparingInt(c -> -i(c, "id")));
        return mine;
    }

    JsonObject couponItem(JsonObject c) {
        JsonObject item = pick(c, "id", "couponname", "couponnums", "modcouponsnums", "starttime", "endtime",
                "getstarttime", "getendtime");
        int written = 0;
        for (JsonObject claim : s.where("claims", "couponid", i(c, "id"))) {
            written += i(claim, "state");
        }
        item.addProperty("couponrnums", written);
        item.addProperty("iscancel", couponState(c) == 3 ? 1 : 0);
        item.addProperty("isnew", 1);
        return item;
    }

    private List<JsonObject> couponsInState(int uid, int state) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : sortedCoupons(uid)) {
            if (couponState(c) == state) {
                out.add(couponItem(c));
            }
        }
        return out;
    }

    private JsonObject couponList(Req r) {
        List<JsonObject> all = couponsInState(r.uid(), r.pi("type", 1));
        int page = r.pi("page", 1);
        return ok(obj("page", page, "perpage", PAGE_SIZE, "allpage", pages(all.size()), "list", arr(page(all, page))));
    }

    private JsonObject pinCoupon(Req r) {
        JsonObject c = ownCoupon(r);
        if (c == null) {
            return fail("免费券不存在");
        }
        if (couponState(c) != 1) {
            return fail("只有进行中的免费券可以置顶");
        }
        int top = 0;
        for (JsonObject o : s.where("coupons", "shopid", r.uid())) {
            top = Math.max(top, i(o, "sort"));
        }
        c.addProperty("sort", top + 1);
        return done("刷新成功，已置顶");
    }

    private JsonObject writeOffCoupons(Req r) {
        return ok(obj("listA", arr(couponsInState(r.uid(), 1)), "listB", arr(couponsInState(r.uid(), 2)),
                "listC", arr(couponsInState(r.uid(), 3))));
    }

    /** Claims of one of the store's coupons; state -1 all, 0 not written off, 1 written off. */
    private JsonObject claimsOf(Req r, int state) {
        JsonObject c = ownCoupon(r);
        if (c == null) {
            return fail("免费券不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject claim : s.where("claims", "couponid", i(c, "id"))) {
            if (state < 0 || i(claim, "state") == state) {
                out.add(0, pick(claim, "id", "userid", "nickname", "avator", "createtime", "title", "couponname"));
            }
        }
        return ok(arr(page(out, r.pi("page", 1))));
    }

    /** Users who claimed any of the store's coupons, once each, latest first. */
    private List<JsonObject> customerList(int uid) {
        Map<Integer, JsonObject> byUser = new LinkedHashMap<>();
        List<JsonObject> claims = s.where("claims", "shopid", uid);
        for (int k = claims.size() - 1; k >= 0; k--) {
            JsonObject claim = claims.get(k);
            JsonObject u = s.find("users", "uid", i(claim, "userid"));
            if (u != null && !byUser.containsKey(i(u, "uid"))) {
                byUser.put(i(u, "uid"), obj("id", i(u, "uid"), "avator", s(u, "avator"), "nickname", s(u, "uname"),
                        "username", s(u, "uname"), "mobile", s(u, "mobile")));
            }
        }
        return new ArrayList<>(byUser.values());
    }

    private JsonObject customers(Req r) {
        List<JsonObject> list = customerList(r.uid());
        return ok(obj("person", list.size(), "list", arr(list)));
    }

    private JsonObject sendToCustomers(Req r) {
        JsonObject c = ownCoupon(r);
        if (c == null) {
            return fail("免费券不存在");
        }
        if (couponState(c) != 1) {
            return fail("该免费券已不可领取");
        }
        List<JsonObject> list = customerList(r.uid());
        if (list.isEmpty()) {
            return fail("暂无可发送的顾客");
        }
        JsonArray sent = c.has("sent_to") ? c.getAsJsonArray("sent_to") : new JsonArray();
        for (JsonObject u : list) {
            if (!sent.contains(u.get("id"))) {
                sent.add(u.get("id"));
            }
        }
        c.add("sent_to", sent);
        return done("已发送给" + list.size() + "位顾客");
    }

    private JsonObject dataCenter(Req r) {
        List<JsonObject> mine = s.where("coupons", "shopid", r.uid());
        int issued = 0, claimed = 0, written = 0;
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject c : mine) {
            issued += i(c, "couponnums");
            List<JsonObject> claims = s.where("claims", "couponid", i(c, "id"));
            claimed += claims.size();
            for (JsonObject claim : claims) {
                written += i(claim, "state");
            }
            if (!claims.isEmpty()) {
                hot.add(c);
            }
        }
        hot.sort(Comparator.comparingInt(c -> -s.where("claims", "couponid", i(c, "id")).size()));
        List<JsonObject> hotItems = new ArrayList<>();
        for (JsonObject c : hot.subList(0, Math.min(3, hot.size()))) {
            hotItems.add(couponItem(c));
        }
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH) + 1;
        String prefix = new SimpleDateFormat("yyyy-MM-").format(cal.getTime());
        List<JsonObject> days = new ArrayList<>();
        for (int d = 1; d <= cal.get(Calendar.DAY_OF_MONTH); d++) {
            String date = prefix + (d < 10 ? "0" + d : "" + d);
            int count = 0;
            for (JsonObject claim : s.where("claims", "shopid", r.uid())) {
                count += s(claim, "createtime").startsWith(date) ? 1 : 0;
            }
            days.add(obj("id", d, "days", d, "count", count, "mouth", month, "shopid", r.uid()));
        }
        JsonObject counts = obj("couponnums", issued, "couponnumsss", claimed, "couponrnums", written,
                "couponusernums", customerList(r.uid()).size());
        return ok(obj("month", String.valueOf(month), "countinfos", counts, "countdata", arr(days),
                "hotscoupon", arr(hotItems)));
    }

    /** Used by the consumer side (/ljj/Voucher): claims a coupon for user. */
    JsonObject claim(JsonObject c, JsonObject user) {
        if (couponState(c) == 3 || day(s(c, "getstarttime")).after(day(today()))) {
            return fail("不在领取时间内");
        }
        if (i(c, "modcouponsnums") <= 0) {
            return fail("已被领完，明天再来");
        }
        int mine = 0;
        for (JsonObject claim : s.where("claims", "couponid", i(c, "id"))) {
            mine += i(claim, "userid") == i(user, "uid") ? 1 : 0;
        }
        if (mine >= Math.max(1, i(c, "person_nums"))) {
            return fail("您已领取过该券");
        }
        c.addProperty("modcouponsnums", i(c, "modcouponsnums") - 1);
        String code = newClaimCode();
        s.table("claims").add(obj("id", s.newId("claims"), "couponid", i(c, "id"), "shopid", i(c, "shopid"),
                "userid", i(user, "uid"), "nickname", s(user, "uname"), "avator", s(user, "avator"),
                "createtime", now(), "title", s(c, "title"), "couponname", s(c, "couponname"), "state", 0,
                "code", code));
        addMessage(i(c, "shopid"), TAB_CLAIM, 0, "领取通知", "", c, user);
        JsonObject answer = done("领取成功");
        answer.addProperty("data", code);
        return answer;
    }

    /** The 6 digits a customer shows the store (the consumer screen shows them as "abc def"). */
    private String newClaimCode() {
        String code;
        do {
            code = randomDigits(6);
        } while (s.find("claims", "code", code) != null);
        return code;
    }

    static boolean claimedBy(StandInServer s, JsonObject c, int uid) {
        for (JsonObject claim : s.where("claims", "couponid", i(c, "id"))) {
            if (i(claim, "userid") == uid) {
                return true;
            }
        }
        return false;
    }
}
