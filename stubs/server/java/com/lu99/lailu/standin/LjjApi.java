/*
 * Stand-in for the second product's backend paths (/ljj/..., /franchisee/..., /stylelist/...):
 * spaces, posts, comments, likes, tags, children, collections, goods, orders and the franchisee
 * back office. Part of StandInServer.
 */
package com.lu99.lailu.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import javax.imageio.ImageIO;

import static com.lu99.lailu.standin.StandInServer.*;

/**
 * Handlers for the /ljj, /franchisee and /stylelist paths live here. They keep all data as
 * JsonObjects in the server's tables and edit those objects in place, so a later find or where
 * sees each change. A space's members and blacklist are arrays of uids. A user counts as a member
 * only when listed in members and absent from blacklist. The admin is whoever the space's uid
 * field names.
 */
class LjjApi {
    /** space_type_pid: 1 personal/family space, 2 class space. */
    static final int PERSONAL = 1, CLASS = 2;

    /**
     * Holds the tables, seed, SMS codes and served files that every handler here reads and writes.
     */
    private final StandInServer s;
    /**
     * Only the free-coupon claim route calls this instance. couponState and claimedBy are reached
     * statically on StoreApi.
     */
    private final StoreApi store;

    LjjApi(StandInServer s, StoreApi store) {
        this.s = s;
        this.store = store;
    }

    /**
     * Each route binds a path to a lambda or method that takes the request r (params, user, uid)
     * and returns the JSON answer. Several handlers are shared between paths and pick their
     * behaviour from an extra argument, such as members(r, true/false) or saveAdvise(r,
     * null/existing).
     */
    void install() {
        // log-in, version, account
        s.route("/ljj/login/sendsms", true, r -> {
            // matches covers the whole string, so only 11 digits starting with 1 pass. For
            // example, 13800000000 passes, while 1380000000 (10 digits) and 23800000000 both fail.
            if (!r.p("mobile").matches("1\\d{10}")) {
                return fail("请输入正确的手机号");
            }
            // the second product's client checks the entered code against phone_code itself
            JsonObject answer = done("验证码已发送");
            // The mobile and type given to sendSms form the phone|type key that smsMatches later
            // checks and that the verify routes remove.
            answer.addProperty("phone_code", s.sendSms(r.p("mobile"), r.p("type")));
            return answer;
        });
        // The answer carries the seed's version.ljj entry as it stands.
        s.route("/ljj/login/version", true, r -> ok(s.seed.getAsJsonObject("version").get("ljj")));
        // Stored user fields are renamed on the way out: uname becomes nickname and avator becomes
        // avatar.
        s.route("/ljj/home/MyBaseInfo", false, r -> ok(obj("uid", r.uid(), "mobile", s(r.user, "mobile"),
                "nickname", s(r.user, "uname"), "avatar", s(r.user, "avator"), "birthday", s(r.user, "birthday"))));
        // Only one field changes per call. When both avatar and birthday are sent, avatar wins and
        // birthday is ignored.
        s.route("/ljj/home/userinfoSave", false, r -> {
            if (r.params.containsKey("avatar")) {
                r.user.addProperty("avator", r.p("avatar"));
            } else if (r.params.containsKey("birthday")) {
                // the app sends epoch seconds; the profile holds yyyy-MM-dd, as a child's birthday
                String b = r.p("birthday");
                // Example: "946684800" is 2000-01-01 00:00 UTC, formatted in the JVM's default
                // time zone. A value that is not all digits is stored unchanged.
                r.user.addProperty("birthday", b.matches("\\d+")
                        ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(b) * 1000)) : b);
            } else {
                return fail("没有要修改的内容");
            }
            return done("保存成功");
        });
        s.route("/ljj/home/userchangephone2", false, this::changePhone);
        // Step one of a phone change checks the code sent to the current number. The type falls
        // back to "3" when empty.
        s.route("/ljj/home/userchangephone1", false, r -> {
            String type = r.p("type").isEmpty() ? "3" : r.p("type");
            String phone = s(r.user, "mobile");
            if (!s.smsMatches(phone, type, r.p("code"))) {
                return fail("验证码错误");
            }
            // The code is dropped only after a match, so a wrong code can be retried, but a
            // matched code cannot be used a second time.
            s.smsCodes.remove(phone + "|" + type);
            return done("验证成功");
        });
        s.route("/ljj/home/feedback", false, r -> {
            if (r.p("nametxt").isEmpty()) {
                return fail("请输入反馈内容");
            }
            // imgarr is stored as the raw request string, not split into a list.
            s.table("feedback").add(obj("id", s.newId("feedback"), "uid", r.uid(), "nametxt", r.p("nametxt"),
                    "client", r.p("client"), "imgarr", r.p("imgarr"), "add_time", now()));
            return done("感谢您的反馈");
        });

        // common data
        s.route("/ljj/index/getCommonlibs", false, r -> ok(obj("hots_lib", arr(s.table("taglibs")))));
        s.route("/ljj/index/getCommonClassinfo", false, r -> ok(s.seed.get("classinfo")));
        // The answer goes through okCode with "200" rather than ok, as the franchisee list routes
        // do.
        s.route("/ljj/space/spacetag", false, r -> okCode("200", s.seed.get("spacetags")));
        s.route("/stylelist/get_all", true, r -> {
            // errorCode 0 is added on top of the ok answer for this route only.
            JsonObject answer = ok(arr(s.table("styles")));
            answer.addProperty("errorCode", 0);
            return answer;
        });

        // spaces
        s.route("/ljj/index/spaceList", false, this::spaceList);
        s.route("/ljj/index/myCenterSpaceList", false, this::myCenterSpaceList);
        s.route("/ljj/space/createUserspace", false, this::createUserSpace);
        s.route("/ljj/space/createclassspace", false, this::createClassSpace);
        s.route("/ljj/spacebase/spaceInfo", false, this::spaceInfo);
        // Only a member who is not blacklisted gets a share code. The PNG is regenerated and
        // overwritten under the same qrcode/space-<id>.png key on every call. url_qrcode and
        // weixin_qrcode are the same link.
        s.route("/ljj/spacebase/shareCode", false, r -> {
            JsonObject sp = memberSpace(r);
            if (sp == null) {
                return fail("空间不存在");
            }
            String link = s.baseUrl() + "/index/agreement/index?id=" + i(sp, "id");
            String qrcode = "qrcode/space-" + i(sp, "id") + ".png";
            s.files.put(qrcode, qrPng(link));
            return ok(obj("url_qrcode", link, "weixin_qrcode", link, "app_qrcode", s.baseUrl() + "/" + qrcode));
        });
        s.route("/ljj/spacebase/setSpaceInfo", false, this::setSpaceInfo);
        s.route("/ljj/spacebase/quitSpace", false, this::quitSpace);
        // The false/true flag chooses between the visible member list and the blacklist, and
        // true/false between moving members into or out of the blacklist.
        s.route("/ljj/spacebase/getSpaceUserlist", false, r -> members(r, false));
        s.route("/ljj/spacebase/getSpaceUserBacklist", false, r -> members(r, true));
        s.route("/ljj/spacebase/moveSpaceblacklist", false, r -> blacklist(r, true));
        s.route("/ljj/spacebase/removeSpaceblacklist", false, r -> blacklist(r, false));
        s.route("/ljj/spacebase/transferPowerSpaceOp", false, this::transfer);
        s.route("/ljj/spacebase/getMoresSpaceMateList", false, this::classmates);
        // A null classmate means create in the space named by space_id. The edit route first
        // resolves the classmate by id.
        s.route("/ljj/spacebase/addclassmateSpace", false, r -> saveClassmate(r, null));
        s.route("/ljj/spacebase/editclassmateSpace", false, r -> {
            JsonObject m = s.find("classmates", "id", r.p("id"));
            return m == null ? fail("学生不存在") : saveClassmate(r, m);
        });
        s.route("/ljj/spacebase/delclassmate", false, this::deleteClassmates);
        s.route("/ljj/spacebase/spaceAdviseList", false, this::adviseList);
        // Permission is taken from the space the notice belongs to, not from a space_id parameter,
        // so only that space's admin can delete it.
        s.route("/ljj/spacebase/delSpaceAdvise", false, r -> {
            JsonObject a = s.find("advises", "id", r.p("id"));
            if (a == null) {
                return fail("公告不存在");
            }
            JsonObject sp = s.find("spaces", "id", s(a, "space_id"));
            if (sp == null || !isAdmin(sp, r.uid())) {
                return fail("只有管理员可以删除公告");
            }
            s.table("advises").remove(a);
            return done("删除成功");
        });
        s.route("/ljj/spacebase/getNewSpaceAdvise", false, this::latestAdvise);
        s.route("/ljj/spacebase/userConfirm", false, this::confirmAdvise);
        s.route("/ljj/spacebase/addSpaceAdvise", false, r -> saveAdvise(r, null));
        s.route("/ljj/spacebase/editSpaceAdvise", false, r -> {
            JsonObject a = s.find("advises", "id", r.p("id"));
            return a == null ? fail("公告不存在") : saveAdvise(r, a);
        });

        // posts, comments, likes, tags
        s.route("/ljj/index/index", false, this::feed);
        s.route("/ljj/index/spaceDetails", false, r -> {
            // Visibility is checked through the post's space: the caller must be a non-blacklisted
            // member of it.
            JsonObject post = s.find("posts", "id", r.p("id"));
            if (post == null || !canSee(post, r.uid())) {
                return fail("内容不存在或已删除");
            }
            // The single post is still wrapped in a one-element array.
            return ok(arr(java.util.Collections.singletonList(postOut(post, r.uid()))));
        });
        s.route("/ljj/space/addContent", false, this::addContent);
        s.route("/ljj/index/userDelContent", false, this::deleteContent);
        s.route("/ljj/index/userAgreenum", false, this::toggleLike);
        s.route("/ljj/index/getCommitList", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            // Comments are matched by aid, the post id (0 when id is absent), listed in table
            // order and then paged.
            for (JsonObject c : s.where("comments", "aid", r.pi("id", 0))) {
                out.add(commentOut(c));
            }
            return ok(arr(page(out, r.pi("page", 1))));
        });
        s.route("/ljj/space/addCommit", false, this::addComment);
        s.route("/ljj/space/delCommit", false, this::deleteComment);
        // Missing space_id reads as 0.
        s.route("/ljj/space/gettags", false, r -> ok(arr(s.where("tags", "space_id", r.pi("space_id", 0)))));
        s.route("/ljj/space/addtags", false, r -> {
            if (r.p("tagname").isEmpty()) {
                return fail("请输入标签名称");
            }
            // Tag names must be unique within one space by exact string equality. The same name is
            // allowed in another space.
            for (JsonObject t : s.where("tags", "space_id", r.pi("space_id", 0))) {
                if (s(t, "tagname").equals(r.p("tagname"))) {
                    return fail("标签已存在");
                }
            }
            s.table("tags").add(obj("id", s.newId("tags"), "p_id", 0, "space_id", r.pi("space_id", 0),
                    "tagname", r.p("tagname"), "taglogo", "", "uid", r.uid()));
            return done("添加成功");
        });
        s.route("/ljj/space/deltags", false, r -> {
            JsonObject t = s.find("tags", "id", r.p("tag_id"));
            if (t == null) {
                return fail("标签不存在");
            }
            s.table("tags").remove(t);
            return done("删除成功");
        });

        // personal pages, collections, pictures
        s.route("/ljj/home/userBaseInfo", false, this::userBaseInfo);
        s.route("/ljj/home/userSpaceListInfo", false, this::userPosts);
        s.route("/ljj/home/usergetCollention", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            // uid defaults to the caller. add(0) turns table order into newest-added first, and
            // ordertype 2 reverses that back to oldest first.
            for (JsonObject c : s.where("collections", "uid", r.pi("uid", r.uid()))) {
                out.add(0, pick(c, "id", "fileurl", "filename", "uid", "add_time", "upd_time"));
            }
            if ("2".equals(r.p("ordertype"))) {
                java.util.Collections.reverse(out);
            }
            JsonObject answer = ok(arr(page(out, r.pi("page", 1))));
            // is_self_space is 1 when no uid was given or it equals the caller.
            answer.addProperty("is_self_space", r.pi("uid", r.uid()) == r.uid() ? 1 : 0);
            return answer;
        });
        s.route("/ljj/home/userCollection", false, r -> {
            if (r.p("fileurl").isEmpty()) {
                return fail("图片不存在");
            }
            // A user cannot collect the same fileurl twice, but the same picture may be collected
            // by different users.
            for (JsonObject c : s.where("collections", "uid", r.uid())) {
                if (s(c, "fileurl").equals(r.p("fileurl"))) {
                    return fail("已收藏");
                }
            }
            // Unlike now(), add_time and upd_time here are whole epoch seconds.
            int t = (int) (System.currentTimeMillis() / 1000);
            // filename is the text after the last '/'. For example, "up/a/b.jpg" gives "b.jpg".
            // With no slash, lastIndexOf gives -1, so the whole string is kept.
            s.table("collections").add(obj("id", s.newId("collections"), "uid", r.uid(), "fileurl", r.p("fileurl"),
                    "filename", r.p("fileurl").substring(r.p("fileurl").lastIndexOf('/') + 1),
                    "space_id", r.p("space_id"), "content_id", r.p("content_id"), "img_id", r.p("img_id"),
                    "add_time", t, "upd_time", t));
            return done("收藏成功");
        });
        s.route("/ljj/home/userDelCollention", false, r -> {
            JsonObject c = s.find("collections", "id", r.p("id"));
            // Another user's collection gets the same not-found message as a missing one.
            if (c == null || i(c, "uid") != r.uid()) {
                return fail("收藏不存在");
            }
            s.table("collections").remove(c);
            return done("已取消收藏");
        });
        s.route("/ljj/home/getMySpaceImages", false, r -> {
            List<String> images = new ArrayList<>();
            // Pictures come from the caller's posts across all spaces, newest post first, each
            // post's images in their stored order. The flat list of strings is then paged.
            for (JsonObject p : postsNewestFirst()) {
                if (i(p, "uid") == r.uid() && p.has("imagelist")) {
                    for (JsonElement e : p.getAsJsonArray("imagelist")) {
                        images.add(e.getAsString());
                    }
                }
            }
            return ok(arr(page(images, r.pi("page", 1))));
        });

        // children, addresses
        s.route("/ljj/home/getStudentList", false, r -> ok(arr(s.where("children", "uid", r.uid()))));
        s.route("/ljj/home/addStudnet", false, r -> saveChild(r, null));
        s.route("/ljj/home/editStudent", false, r -> {
            JsonObject c = s.find("children", "id", r.p("id"));
            // A child owned by another user is reported as not existing.
            return c == null || i(c, "uid") != r.uid() ? fail("孩子信息不存在") : saveChild(r, c);
        });
        s.route("/ljj/home/delStudnet", false, r -> {
            JsonObject c = s.find("children", "id", r.p("id"));
            if (c == null || i(c, "uid") != r.uid()) {
                return fail("孩子信息不存在");
            }
            s.table("children").remove(c);
            return done("删除成功");
        });
        s.route("/ljj/home/getAddrListInfo", false, r -> ok(arr(s.where("addresses", "uid", r.uid()))));
        s.route("/ljj/home/saveAddrInfo", false, this::saveAddress);

        // goods, orders, consumer coupons
        s.route("/ljj/goods/Goodslist", false, this::goodsList);
        s.route("/ljj/goods/GoodsDetails", false, r -> {
            JsonObject g = s.find("goods", "id", r.p("id"));
            return g == null ? fail("商品不存在") : ok(g);
        });
        s.route("/ljj/order/creatOrder", false, this::createOrder);
        s.route("/ljj/order/pay", false, r -> {
            JsonObject o = s.find("orders", "id", r.p("order_id"));
            // A missing or another user's order gives 订单不存在; any other order gets the 支付未开通
            // failure.
            return o == null || i(o, "uid") != r.uid() ? fail("订单不存在") : fail("支付未开通");
        });
        s.route("/ljj/Voucher/index", false, this::voucherShops);
        s.route("/ljj/Voucher/getcoupon", false, r -> {
            JsonObject c = s.find("coupons", "id", r.p("id"));
            // Claim rules and the answer come from StoreApi.claim, given the coupon and the
            // requesting user object.
            return c == null ? fail("免费券不存在") : store.claim(c, r.user);
        });

        // franchisee back office
        s.route("/franchisee/school/list", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sc : s.table("schools")) {
                // contains("") is true, so an empty keyword lists every school.
                if (s(sc, "name").contains(r.p("keyword"))) {
                    // The copy keeps class_num out of the stored school. The count is of spaces
                    // whose school_id string equals the school's id.
                    JsonObject item = sc.deepCopy();
                    item.addProperty("class_num", s.where("spaces", "school_id", s(sc, "id")).size());
                    out.add(item);
                }
            }
            return okCode("200", obj("list", arr(page(out, r.pi("page", 1)))));
        });
        s.route("/franchisee/school/save", false, this::saveSchool);
        s.route("/franchisee/school/classspace", false, this::classSpaces);
        s.route("/franchisee/school/addclass", false, r -> {
            JsonObject school = s.find("schools", "id", r.p("school_id"));
            if (school == null) {
                return fail("学校不存在");
            }
            if (r.p("space_name").isEmpty()) {
                return fail("请输入班级名称");
            }
            // The franchisee calling this becomes the class space's admin and only member. The
            // school fields are set on the object newSpace has already put in the table.
            JsonObject sp = newSpace(r.uid(), r.p("space_name"), "", CLASS, "班级");
            sp.addProperty("school_id", s(school, "id"));
            sp.addProperty("school_name", s(school, "name"));
            return done("添加成功");
        });
        s.route("/franchisee/goods/discount", false, r -> ok(s.seed.get("discount")));
        s.route("/franchisee/goods/list", false, r -> ok(obj("list", arr(page(s.table("goods"), r.pi("page", 1))))));
        s.route("/franchisee/goods/spacegoods", false, this::spaceGoods);
        s.route("/franchisee/goods/savespacegoods", false, r -> {
            List<String> ids = r.list("space_ids");
            if (ids.isEmpty()) {
                return fail("请选择空间");
            }
            for (String id : ids) {
                // Each row has no goods_id, which spaceGoods reads as pushing the whole catalogue
                // to that space. A space id sent twice adds two rows.
                s.table("spacegoods").add(obj("id", s.newId("spacegoods"), "space_id", id, "uid", r.uid(), "add_time", now()));
            }
            return done("保存成功");
        });
        s.route("/franchisee/order/productlist", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.table("orders")) {
                // The keyword is matched against order_no or the consignee name copied from the
                // address. add(0) puts later-created orders first.
                if (s(o, "order_no").contains(r.p("keyword")) || s(o, "name").contains(r.p("keyword"))) {
                    out.add(0, orderOut(o));
                }
            }
            return ok(obj("list", arr(page(out, r.pi("page", 1)))));
        });
        s.route("/franchisee/order/list", false, this::orderList);
        s.route("/franchisee/order/view", false, r -> {
            JsonObject o = s.find("orders", "id", r.p("id"));
            return o == null ? fail("订单不存在") : ok(orderOut(o));
        });
        s.route("/franchisee/user/saveinfo", false, r -> {
            // Only one of the two contact fields changes per call, and contacts_name takes
            // priority.
            if (r.params.containsKey("contacts_name")) {
                r.user.addProperty("contacts_name", r.p("contacts_name"));
            } else if (r.params.containsKey("contacts_tel")) {
                r.user.addProperty("contacts_tel", r.p("contacts_tel"));
            } else {
                return fail("没有要修改的内容");
            }
            return done("保存成功");
        });
        s.route("/franchisee/user/setpromoter", false, r -> {
            // The promoter's phone must pass the same 11-digit check as log-in. It is stored on
            // the caller's user object as is.
            if (!r.p("phone").matches("1\\d{10}")) {
                return fail("请输入正确的手机号");
            }
            r.user.addProperty("promoter", r.p("phone"));
            return done("设置成功");
        });
    }

    // ---- account ----

    private JsonObject changePhone(Req r) {
        // The new number's code is stored under type "4", which is fixed here rather than read
        // from the request.
        String phone = r.p("newphone");
        if (!phone.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        if (!s.smsMatches(phone, "4", r.p("code"))) {
            return fail("验证码错误");
        }
        // The uniqueness check comes after the code check, so a taken number leaves the code in
        // place. The caller's own current number also counts as taken.
        if (s.find("users", "mobile", phone) != null) {
            return fail("该手机号已被绑定");
        }
        // account is kept equal to mobile so the new number is used to log in.
        s.smsCodes.remove(phone + "|4");
        r.user.addProperty("mobile", phone);
        r.user.addProperty("account", phone);
        return done("手机号修改成功");
    }

    // ---- spaces ----

    private static JsonArray ints(JsonObject o, String k) {
        // A missing array is created and attached to the object. Even a read such as isMember
        // therefore adds an empty members or blacklist field to the stored object.
        if (!o.has(k)) {
            o.add(k, new JsonArray());
        }
        // The returned array is the live one inside the object, so add and remove on it change the
        // stored data.
        return o.getAsJsonArray(k);
    }

    static boolean has(JsonArray a, int v) {
        // JsonPrimitive equality compares numbers by value, but a uid stored as the string "5"
        // does not equal the number 5.
        return a.contains(new JsonPrimitive(v));
    }

    static void remove(JsonArray a, int v) {
        // JsonArray.remove removes only the first equal element.
        a.remove(new JsonPrimitive(v));
    }

    private boolean isMember(JsonObject sp, int uid) {
        // A blacklisted uid stays in members, so membership requires both checks.
        return has(ints(sp, "members"), uid) && !has(ints(sp, "blacklist"), uid);
    }

    private static boolean isAdmin(JsonObject sp, int uid) {
        // The space's uid field is the owner. transfer rewrites it, and this check follows it.
        return i(sp, "uid") == uid;
    }

    /** The space named by space_id if the user may see it, else null. */
    private JsonObject memberSpace(Req r) {
        JsonObject sp = s.find("spaces", "id", r.p("space_id"));
        return sp != null && isMember(sp, r.uid()) ? sp : null;
    }

    /**
     * Unlike memberSpace, this checks ownership only: the owner passes even if absent from
     * members.
     */
    private JsonObject adminSpace(Req r) {
        JsonObject sp = s.find("spaces", "id", r.p("space_id"));
        return sp != null && isAdmin(sp, r.uid()) ? sp : null;
    }

    JsonObject newSpace(int uid, String name, String logo, int typePid, String typeName) {
        int id = s.newId("spaces");
        // The id is stored twice, as the int id and as the string space_id. is_default starts at 0
        // but is not read back; spaceOut computes it from the user's default_space.
        JsonObject sp = obj("id", id, "space_id", String.valueOf(id), "space_name", name, "space_logo", logo,
                "back_img", "", "space_type_name", typeName, "space_type_pid", typePid, "uid", uid, "is_default", 0,
                "school_id", "", "school_name", "", "add_time", now(), "update_time", now(), "relationtype", 0);
        // The creator is the first member, so the new space shows up at once in spacesOf for them.
        ints(sp, "members").add(uid);
        s.table("spaces").add(sp);
        return sp;
    }

    JsonObject spaceOut(JsonObject sp, int uid) {
        JsonObject o = pick(sp, "id", "space_id", "space_name", "space_logo", "back_img", "space_type_name",
                "space_type_pid", "uid", "school_id", "school_name", "add_time", "update_time", "relationtype");
        // is_default is 1 only when this user's default_space string equals the space's id.
        o.addProperty("is_default", s(sp, "id").equals(s(s.find("users", "uid", uid), "default_space")) ? 1 : 0);
        // The count subtracts blacklisted uids. For example, 5 members with 1 blacklisted gives 4.
        o.addProperty("space_people_number", ints(sp, "members").size() - ints(sp, "blacklist").size());
        return o;
    }

    private List<JsonObject> spacesOf(int uid) {
        List<JsonObject> out = new ArrayList<>();
        // Spaces are kept in table order and include both owned and joined ones.
        for (JsonObject sp : s.table("spaces")) {
            if (isMember(sp, uid)) {
                out.add(sp);
            }
        }
        return out;
    }

    private JsonObject spaceList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sp : spacesOf(r.uid())) {
            JsonObject o = spaceOut(sp, r.uid());
            // The user's default space moves to the front; the others keep table order.
            if (i(o, "is_default") == 1) {
                out.add(0, o);
            } else {
                out.add(o);
            }
        }
        return ok(arr(out));
    }

    private JsonObject myCenterSpaceList(Req r) {
        List<JsonObject> own = new ArrayList<>(), joined = new ArrayList<>();
        for (JsonObject sp : spacesOf(r.uid())) {
            (isAdmin(sp, r.uid()) ? own : joined).add(spaceOut(sp, r.uid()));
        }
        return ok(obj("personSpace", arr(own), "joininSpace", arr(joined)));
    }

    private JsonObject createUserSpace(Req r) {
        if (r.p("spacename").isEmpty()) {
            return fail("请输入空间名称");
        }
        JsonObject sp = newSpace(r.uid(), r.p("spacename"), r.p("space_logo"), PERSONAL, "家庭");
        // Only the literal "1" makes the new space the user's default. This replaces any earlier
        // default, since default_space holds one id.
        if ("1".equals(r.p("is_default"))) {
            r.user.addProperty("default_space", s(sp, "id"));
        }
        // The payload is the new space's id as a string, for example "12".
        return ok(s(sp, "id")); // the app reads the payload as text (BaseModel.data)
    }

    private JsonObject createClassSpace(Req r) {
        if (r.p("school_name").isEmpty() || r.p("class_name").isEmpty()) {
            return fail("请填写学校和班级名称");
        }
        // The space name joins school and class with no separator. For example, 实验小学 and 三年二班 give
        // 实验小学三年二班.
        JsonObject sp = newSpace(r.uid(), r.p("school_name") + r.p("class_name"), r.p("space_logo"), CLASS, "班级");
        // A school is reused on an exact name match. Otherwise it is created with the school_type
        // sent, and the space is linked to it either way.
        JsonObject school = s.find("schools", "name", r.p("school_name"));
        if (school == null) {
            school = obj("id", s.newId("schools"), "name", r.p("school_name"), "school_type", r.p("school_type"),
                    "add_time", now());
            s.table("schools").add(school);
        }
        sp.addProperty("school_id", s(school, "id"));
        sp.addProperty("school_name", s(school, "name"));
        sp.addProperty("class_name", r.p("class_name"));
        sp.addProperty("school_yearclass", r.p("school_yearclass"));
        sp.addProperty("user_time", r.p("user_time"));
        return ok(s(sp, "id")); // the app reads the payload as text (BaseModel.data)
    }

    private JsonObject spaceInfo(Req r) {
        JsonObject sp = memberSpace(r);
        if (sp == null) {
            return fail("空间不存在");
        }
        // The admin flag, as 1 or 0, switches each management entry in the answer on or off. The
        // class-space flag adds the class book, and for admins the graduation book and notices.
        int admin = isAdmin(sp, r.uid()) ? 1 : 0;
        boolean cls = i(sp, "space_type_pid") == CLASS;
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement e : ints(sp, "members")) {
            JsonObject u = s.find("users", "uid", e.getAsInt());
            // Users missing from the users table and blacklisted members are left out, so
            // userusernums can be lower than the members array.
            if (u != null && !has(ints(sp, "blacklist"), e.getAsInt())) {
                users.add(obj("id", s(u, "uid"), "avator", s(u, "avator"), "nickname", s(u, "uname"), "uid", s(u, "uid")));
            }
        }
        JsonObject info = obj("space_id", s(sp, "id"), "is_admin_user", admin, "is_show_spacename", admin,
                "spacename_name", s(sp, "space_name"), "spacename_btn_text", "空间名称",
                "is_show_spacelogo", admin, "spacelogo_btn_url", s(sp, "space_logo"), "spacelogo_btn_text", "空间封面",
                "backimg", s(sp, "back_img"), "is_show_member_management", admin, "member_management_text", "成员管理",
                "is_show_graduationbook", cls ? 1 : 0, "graduationbook_text", "转让管理员",
                "graduationbook_show_text", "毕业纪念册", "is_show_gadmingraduationbook", cls ? admin : 0,
                "is_show_classbook", cls ? 1 : 0, "classbook_text", "班级学生", "is_show_blacklist", admin,
                "blacklist_text", "黑名单", "is_show_delspacebtn", 1,
                "button_delspace_text", admin == 1 ? "删除空间" : "退出空间", "is_show_notice", cls ? admin : 0,
                "notice_text", "空间公告", "userusernums", String.valueOf(users.size()), "userlist", arr(users));
        // This answer is built directly with code "1" and the info under list, not through ok.
        return obj("code", "1", "message", "操作成功", "list", info);
    }

    private JsonObject setSpaceInfo(Req r) {
        JsonObject sp = adminSpace(r);
        if (sp == null) {
            return fail("只有管理员可以修改空间信息");
        }
        // One field per call, name before logo. An empty name is rejected, while an empty logo is
        // stored.
        if (r.params.containsKey("space_name")) {
            if (r.p("space_name").isEmpty()) {
                return fail("请输入空间名称");
            }
            sp.addProperty("space_name", r.p("space_name"));
        } else if (r.params.containsKey("space_logo")) {
            sp.addProperty("space_logo", r.p("space_logo"));
        } else {
            return fail("没有要修改的内容");
        }
        sp.addProperty("update_time", now());
        return done("修改成功");
    }

    /** The owner deletes the space; a member leaves it. */
    private JsonObject quitSpace(Req r) {
        JsonObject sp = s.find("spaces", "id", r.p("space_id"));
        // This checks the members array only, so a blacklisted member can still leave.
        if (sp == null || !has(ints(sp, "members"), r.uid())) {
            return fail("空间不存在");
        }
        if (isAdmin(sp, r.uid())) {
            s.table("spaces").remove(sp);
            // When the owner leaves, the whole space and its posts are removed. Post and space ids
            // are compared as ints.
            s.table("posts").removeIf(p -> i(p, "space_id") == i(sp, "id"));
            return done("空间已删除");
        }
        remove(ints(sp, "members"), r.uid());
        return done("已退出空间");
    }

    private JsonObject members(Req r, boolean blacklisted) {
        JsonObject sp = memberSpace(r);
        if (sp == null) {
            return fail("空间不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ints(sp, blacklisted ? "blacklist" : "members")) {
            JsonObject u = s.find("users", "uid", e.getAsInt());
            // The blacklist view shows every blacklisted user. The normal view hides them and
            // marks the owner with is_admin_user 1.
            if (u != null && (blacklisted || !has(ints(sp, "blacklist"), e.getAsInt()))) {
                out.add(obj("id", s(u, "uid"), "avator", s(u, "avator"), "nickname", s(u, "uname"), "uid", s(u, "uid"),
                        "is_admin_user", isAdmin(sp, i(u, "uid")) ? 1 : 0));
            }
        }
        return ok(arr(page(out, r.pi("page", 1))));
    }

    private JsonObject blacklist(Req r, boolean add) {
        JsonObject sp = adminSpace(r);
        if (sp == null) {
            return fail("只有管理员可以管理成员");
        }
        List<String> uids = r.list("uidarr");
        if (uids.isEmpty()) {
            return fail("请选择成员");
        }
        JsonArray black = ints(sp, "blacklist");
        for (String u : uids) {
            // Each uidarr entry is trimmed and parsed as an int, and text that is not a number
            // throws NumberFormatException.
            int uid = Integer.parseInt(u.trim());
            // On add, the admin's own uid, non-members and uids already listed are skipped.
            // Removal applies to any uid given.
            if (add && uid != r.uid() && has(ints(sp, "members"), uid) && !has(black, uid)) {
                black.add(uid);
            } else if (!add) {
                remove(black, uid);
            }
        }
        return done(add ? "已移入黑名单" : "已移出黑名单");
    }

    private JsonObject transfer(Req r) {
        JsonObject sp = adminSpace(r);
        if (sp == null) {
            return fail("只有管理员可以转让空间");
        }
        int to = r.pi("set_uid", 0);
        // set_uid must be a non-blacklisted member other than the caller. A missing set_uid reads
        // as 0 and fails here.
        if (to == r.uid() || !isMember(sp, to)) {
            return fail("请选择空间成员");
        }
        // Only the owner field changes, so the former owner stays in members as an ordinary
        // member.
        sp.addProperty("uid", to);
        return done("转让成功");
    }

    private JsonObject classmates(Req r) {
        JsonObject sp = memberSpace(r);
        if (sp == null) {
            return fail("空间不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.where("classmates", "space_id", s(sp, "id"))) {
            out.add(pick(m, "id", "name", "studentnumber", "space_id", "is_join"));
        }
        return ok(arr(page(out, r.pi("page", 1))));
    }

    private JsonObject saveClassmate(Req r, JsonObject m) {
        // A new classmate's space comes from the space_id parameter. An edited one uses the space
        // stored on the classmate, and the admin check then runs on that space.
        JsonObject sp = m == null ? adminSpace(r) : s.find("spaces", "id", s(m, "space_id"));
        if (sp == null || !isAdmin(sp, r.uid())) {
            return fail("只有管理员可以管理学生");
        }
        if (r.p("classmatename").isEmpty()) {
            return fail("请输入学生姓名");
        }
        if (m == null) {
            // New classmates start with is_join 0. name and studentnumber are written for both new
            // and edited records.
            m = obj("id", s.newId("classmates"), "space_id", s(sp, "id"), "is_join", 0);
            s.table("classmates").add(m);
        }
        m.addProperty("name", r.p("classmatename"));
        m.addProperty("studentnumber", r.p("classmatenumber"));
        return done("保存成功");
    }

    private JsonObject deleteClassmates(Req r) {
        JsonObject sp = adminSpace(r);
        if (sp == null) {
            return fail("只有管理员可以管理学生");
        }
        List<String> ids = r.list("classmateid");
        int removed = 0;
        for (String id : ids) {
            JsonObject m = s.find("classmates", "id", id);
            // Ids outside the admin's space or unknown are skipped silently. The call fails only
            // when nothing was removed.
            if (m != null && s(m, "space_id").equals(s(sp, "id"))) {
                s.table("classmates").remove(m);
                removed++;
            }
        }
        return removed == 0 ? fail("学生不存在") : done("删除成功");
    }

    private JsonObject latestAdvise(Req r) {
        JsonObject sp = memberSpace(r);
        // A non-member gets the same 暂无公告 answer as a space with no notices.
        List<JsonObject> all = sp == null ? new ArrayList<>() : s.where("advises", "space_id", s(sp, "id"));
        if (all.isEmpty()) {
            return fail("暂无公告");
        }
        // The latest notice is the last one in table order, the most recently added, not the most
        // recently edited.
        JsonObject a = all.get(all.size() - 1);
        JsonObject answer = ok(pick(a, "id", "space_advise", "is_read", "is_recommend_home", "add_time", "update_time"));
        // is_show_tips is a boolean, true once the caller has confirmed this notice.
        answer.addProperty("is_show_tips", has(ints(a, "confirmed"), r.uid()));
        return answer;
    }

    private JsonObject confirmAdvise(Req r) {
        JsonObject a = s.find("advises", "id", r.p("id"));
        if (a == null) {
            return fail("公告不存在");
        }
        // Only is_sure "1" records the caller, and only once. Any other value still answers 已确认
        // without recording.
        if ("1".equals(r.p("is_sure")) && !has(ints(a, "confirmed"), r.uid())) {
            ints(a, "confirmed").add(r.uid());
        }
        return done("已确认");
    }

    /** The space's notices, newest first, each with how many members confirmed it. */
    private JsonObject adviseList(Req r) {
        JsonObject sp = memberSpace(r);
        if (sp == null) {
            return fail("空间不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.where("advises", "space_id", s(sp, "id"))) {
            // add(0) reverses table order, and read_num is the confirmed count as a string.
            out.add(0, obj("id", s(a, "id"), "space_advise", s(a, "space_advise"),
                    "read_num", String.valueOf(ints(a, "confirmed").size()),
                    "update_time", s(a, "update_time"), "add_time", s(a, "add_time")));
        }
        return ok(arr(page(out, r.pi("page", 1))));
    }

    private JsonObject saveAdvise(Req r, JsonObject a) {
        // For an edit, the space comes from the notice itself, so a space_id parameter cannot move
        // it.
        JsonObject sp = s.find("spaces", "id", a == null ? r.p("space_id") : s(a, "space_id"));
        if (sp == null || !isAdmin(sp, r.uid())) {
            return fail("只有管理员可以发布公告");
        }
        if (r.p("space_advise").isEmpty()) {
            return fail("请输入公告内容");
        }
        if (a == null) {
            a = obj("id", s.newId("advises"), "space_id", s(sp, "id"), "add_time", now());
            s.table("advises").add(a);
        }
        a.addProperty("space_advise", r.p("space_advise"));
        // is_read and is_recommend_home fall back to 0 when not sent, on edits as well.
        a.addProperty("is_read", r.pi("is_read", 0));
        a.addProperty("is_recommend_home", r.pi("is_recommend_home", 0));
        a.addProperty("update_time", now());
        // Every save replaces the confirmed list with an empty one, so members must confirm an
        // edited notice again.
        a.add("confirmed", new JsonArray());
        return done("发布成功");
    }

    // ---- posts ----

    private List<JsonObject> postsNewestFirst() {
        // Sorting a copy leaves the table's order untouched. Higher ids come first, so for example
        // ids 3, 9, 5 come out as 9, 5, 3.
        List<JsonObject> all = new ArrayList<>(s.table("posts"));
        all.sort(Comparator.comparingInt(p -> -i(p, "id")));
        return all;
    }

    private boolean canSee(JsonObject post, int uid) {
        // A post is visible only while its space exists and the viewer is a non-blacklisted
        // member.
        JsonObject sp = s.find("spaces", "id", i(post, "space_id"));
        return sp != null && isMember(sp, uid);
    }

    JsonObject commentOut(JsonObject c) {
        // The author's name and avatar are looked up when the comment is output, so a profile
        // change shows on old comments. An unknown author gives empty strings.
        JsonObject u = s.find("users", "uid", i(c, "commit_uid"));
        JsonObject o = pick(c, "id", "aid", "pid", "content", "commit_uid", "add_time", "re_id", "re_user_id",
                "re_nickname", "re_text", "tcype");
        o.addProperty("nickname", u == null ? "" : s(u, "uname"));
        o.addProperty("avator", u == null ? "" : s(u, "avator"));
        return o;
    }

    JsonObject postOut(JsonObject p, int uid) {
        JsonObject o = pick(p, "id", "uid", "space_id", "imagelist", "vediolist", "add_time", "update_time", "type",
                "upcontent", "tags", "photo_time", "state");
        // Every comment of the post is embedded, unpaged, and commit_num is their count.
        List<JsonObject> comments = s.where("comments", "aid", i(p, "id"));
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject c : comments) {
            shown.add(commentOut(c));
        }
        // Reading likes through ints adds an empty likes array to posts that lack one.
        o.addProperty("agree_num", ints(p, "likes").size());
        o.addProperty("user_is_agree", has(ints(p, "likes"), uid) ? 1 : 0);
        o.addProperty("commit_num", comments.size());
        o.add("commit_list", arr(shown));
        JsonObject u = s.find("users", "uid", i(p, "uid"));
        o.add("userdata", obj("nickname", u == null ? "" : s(u, "uname"), "avator", u == null ? "" : s(u, "avator")));
        JsonObject sp = s.find("spaces", "id", i(p, "space_id"));
        o.addProperty("space_name", sp == null ? "" : s(sp, "space_name"));
        return o;
    }

    private JsonObject feed(Req r) {
        JsonObject sp = s.find("spaces", "id", r.p("space_id"));
        if (sp == null || !isMember(sp, r.uid())) {
            // Failures here answer with code "-2" directly rather than through fail, and the
            // message tells a missing space from a forbidden one.
            return obj("code", "-2", "message", sp == null ? "空间不存在" : "您暂无权限查看该空间");
        }
        String keyword = r.p("keyword");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : postsNewestFirst()) {
            if (i(p, "space_id") == i(sp, "id")
                    && (keyword.isEmpty() || s(p, "upcontent").contains(keyword) || s(p, "tags").contains(keyword))) {
                out.add(p);
            }
        }
        List<JsonObject> shown = new ArrayList<>();
        // Paging happens before postOut, so only the posts on the requested page get their
        // comments and user data expanded.
        for (JsonObject p : page(out, r.pi("page", 1))) {
            shown.add(postOut(p, r.uid()));
        }
        return ok(arr(shown));
    }

    private JsonObject addContent(Req r) {
        if (r.p("space_id").isEmpty()) {
            return fail("请先在空间首页选择一个空间");
        }
        JsonObject sp = memberSpace(r);
        if (sp == null) {
            return fail("您不在该空间或已被移入黑名单");
        }
        List<String> images = r.list("imagelist");
        // Type 2 needs at least one image and type 1 a video. Other type values are stored without
        // either check.
        if ("2".equals(r.p("type")) && images.isEmpty()) {
            return fail("请选择图片");
        }
        if ("1".equals(r.p("type")) && r.p("vediolist").isEmpty()) {
            return fail("请选择视频");
        }
        // space_id is stored as an int taken from the space, while the request sends it as text.
        JsonObject p = obj("id", s.newId("posts"), "uid", r.uid(), "space_id", i(sp, "id"), "imagelist", arr(images),
                "vediolist", r.p("vediolist"), "type", r.p("type"), "upcontent", r.p("upcontent"), "tags", r.p("tags"),
                "photo_time", r.p("photo_time"), "add_time", now(), "update_time", now(), "state", 1);
        p.add("likes", new JsonArray());
        s.table("posts").add(p);
        return done("发布成功");
    }

    private JsonObject deleteContent(Req r) {
        JsonObject p = s.find("posts", "id", r.p("id"));
        if (p == null) {
            return fail("内容不存在或已删除");
        }
        JsonObject sp = s.find("spaces", "id", i(p, "space_id"));
        // The author may always delete. Anyone else must be admin of the post's space, which fails
        // once the space is gone.
        if (i(p, "uid") != r.uid() && (sp == null || !isAdmin(sp, r.uid()))) {
            return fail("只能删除自己发布的内容");
        }
        s.table("posts").remove(p);
        // The post's comments are removed with it, matched by aid.
        s.table("comments").removeIf(c -> i(c, "aid") == i(p, "id"));
        return done("删除成功");
    }

    private JsonObject toggleLike(Req r) {
        JsonObject p = s.find("posts", "id", r.p("id"));
        if (p == null || !canSee(p, r.uid())) {
            return fail("内容不存在或已删除");
        }
        JsonArray likes = ints(p, "likes");
        // A second call by the same user undoes the first, so likes holds each uid at most once.
        if (has(likes, r.uid())) {
            remove(likes, r.uid());
            return done("已取消点赞");
        }
        likes.add(r.uid());
        return done("点赞成功");
    }

    private JsonObject addComment(Req r) {
        JsonObject p = s.find("posts", "id", r.p("id"));
        if (p == null || !canSee(p, r.uid())) {
            return fail("内容不存在或已删除");
        }
        if (r.p("content").isEmpty()) {
            return fail("请输入评论内容");
        }
        JsonObject c = obj("id", s.newId("comments"), "aid", i(p, "id"), "pid", r.pi("pid", 0), "content", r.p("content"),
                "commit_uid", r.uid(), "add_time", now(), "re_id", 0, "re_user_id", 0, "re_nickname", "", "re_text", "",
                "tcype", 0);
        // pid names the comment being answered. When it is found, re_id, re_user_id, re_nickname
        // and re_text copy its id, author and text. A pid that matches nothing keeps the zero and
        // empty defaults but is still stored.
        JsonObject to = r.pi("pid", 0) == 0 ? null : s.find("comments", "id", r.pi("pid", 0));
        if (to != null) {
            JsonObject u = s.find("users", "uid", i(to, "commit_uid"));
            c.addProperty("re_id", i(to, "id"));
            c.addProperty("re_user_id", i(to, "commit_uid"));
            c.addProperty("re_nickname", u == null ? "" : s(u, "uname"));
            c.addProperty("re_text", s(to, "content"));
        }
        s.table("comments").add(c);
        // The payload is the new comment's id as text, and the ok message is replaced with 评论成功.
        JsonObject answer = ok(String.valueOf(i(c, "id")));
        answer.addProperty("message", "评论成功");
        return answer;
    }

    private JsonObject deleteComment(Req r) {
        JsonObject c = s.find("comments", "id", r.p("id"));
        // Only the comment's author can delete it; the post's author and the space admin cannot.
        if (c == null || i(c, "commit_uid") != r.uid()) {
            return fail("评论不存在");
        }
        s.table("comments").remove(c);
        return done("删除成功");
    }

    private JsonObject userBaseInfo(Req r) {
        // uid defaults to the caller.
        JsonObject u = s.find("users", "uid", r.pi("uid", r.uid()));
        if (u == null) {
            return fail("用户不存在");
        }
        int likes = 0, posts = 0;
        // Likes are summed over all of the user's posts in every space, and space_num is the post
        // count.
        for (JsonObject p : s.where("posts", "uid", i(u, "uid"))) {
            likes += ints(p, "likes").size();
            posts++;
        }
        return ok(obj("avatar", s(u, "avator"), "nickname", s(u, "uname"), "agree_num", likes, "agree_text", "获赞",
                "space_num", posts, "space_text", "动态"));
    }

    /**
     * A user's posts of one tab, in space_id when it is given, that the viewer may see: the 相册 tab
     * asks for type 1 and shows picture posts (type 2), the 视频 tab asks for 2 and shows videos (1).
     */
    private JsonObject userPosts(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : postsNewestFirst()) {
            // The tab type is swapped: "1" selects posts of type "2", and any other value selects
            // type "1". A post must also be visible to the viewer and, when space_id is given,
            // belong to that space.
            if (i(p, "uid") == r.pi("uid", r.uid()) && canSee(p, r.uid()) && s(p, "type").equals("1".equals(r.p("type")) ? "2" : "1")
                    && (r.p("space_id").isEmpty() || s(p, "space_id").equals(r.p("space_id")))) {
                out.add(p);
            }
        }
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject p : page(out, r.pi("page", 1))) {
            shown.add(postOut(p, r.uid()));
        }
        return ok(arr(shown));
    }

    // ---- children ----

    private JsonObject saveChild(Req r, JsonObject c) {
        if (r.p("name").isEmpty()) {
            return fail("请输入孩子姓名");
        }
        // name and rel are required on every save, but birthday only when creating.
        if (r.p("rel").isEmpty()) {
            return fail("请选择与孩子的关系");
        }
        if (c == null) {
            if (r.p("birthday").isEmpty()) {
                return fail("请选择孩子生日");
            }
            c = obj("id", s.newId("children"), "uid", r.uid(), "student_number", 0, "add_time", now());
            s.table("children").add(c);
        }
        c.addProperty("student_name", r.p("name"));
        c.addProperty("rel", r.p("rel"));
        if (!r.p("birthday").isEmpty()) {
            // Epoch seconds become yyyy-MM-dd as in userinfoSave, but here text that is not all
            // digits throws NumberFormatException. On an edit, an absent birthday keeps the stored
            // date.
            long seconds = Long.parseLong(r.p("birthday"));
            c.addProperty("studnet_birthday", new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000)));
        }
        c.addProperty("update_time", now());
        return done("保存成功");
    }

    // ---- addresses ----

    /** Region id of a name under parent pid, or 0 when the seed has no such region. */
    private int regionId(String name, int pid) {
        for (JsonObject g : s.where("regions", "pid", pid)) {
            // The first region under pid with an exact name match wins.
            if (s(g, "name").equals(name)) {
                return i(g, "id");
            }
        }
        return 0;
    }

    /** Adds an address, or edits the user's address named by id; is_default 1 clears the others. */
    private JsonObject saveAddress(Req r) {
        JsonObject a = null;
        if (!r.p("id").isEmpty()) {
            a = s.find("addresses", "id", r.p("id"));
            // Another user's address gets the same not-found answer as a missing one.
            if (a == null || i(a, "uid") != r.uid()) {
                return fail("地址不存在");
            }
        }
        if (r.p("name").isEmpty()) {
            return fail("请输入收货人姓名");
        }
        if (!r.p("tel").matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        if (r.p("province_name").isEmpty()) {
            return fail("请选择省市区");
        }
        if (r.p("address").isEmpty()) {
            return fail("请输入详细地址");
        }
        List<JsonObject> mine = s.where("addresses", "uid", r.uid());
        // A user's first address becomes the default even without is_default 1.
        boolean isDefault = "1".equals(r.p("is_default")) || mine.isEmpty();
        if (isDefault) {
            // All of the user's addresses are cleared before the save. An edited address is then
            // set back to 1 by the isDefault branch below.
            for (JsonObject o : mine) {
                o.addProperty("is_default", 0);
            }
        }
        if (a == null) {
            int id = s.newId("addresses");
            a = obj("id", id, "address_id", id, "uid", r.uid(), "add_time", now());
            s.table("addresses").add(a);
        }
        // Each level is looked up under the one above. An unknown province gives 0 and forces city
        // and county to 0 too, although the names are still stored.
        int province = regionId(r.p("province_name"), 0);
        int city = province == 0 ? 0 : regionId(r.p("city_name"), province);
        a.addProperty("name", r.p("name"));
        a.addProperty("tel", r.p("tel"));
        a.addProperty("province", province);
        a.addProperty("province_name", r.p("province_name"));
        a.addProperty("city", city);
        a.addProperty("city_name", r.p("city_name"));
        a.addProperty("county", city == 0 ? 0 : regionId(r.p("county_name"), city));
        a.addProperty("county_name", r.p("county_name"));
        a.addProperty("address", r.p("address"));
        // When this save is not a default one, the value already on the address is kept.
        a.addProperty("is_default", isDefault ? 1 : i(a, "is_default"));
        a.addProperty("update_time", now());
        return done("保存成功");
    }

    // ---- goods, orders, coupons for consumers ----

    private JsonObject goodsList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : s.table("goods")) {
            if (s(g, "name").contains(r.p("keyword"))) {
                out.add(g);
            }
        }
        // sale_num "1" sorts by sales descending and any other non-empty value ascending. It takes
        // priority over price_num.
        if (!r.p("sale_num").isEmpty()) {
            out.sort(Comparator.comparingInt(g -> ("1".equals(r.p("sale_num")) ? -1 : 1) * i(g, "sale_num")));
        } else if (!r.p("price_num").isEmpty()) {
            // price_num "2" sorts by price descending. For example, "9.90" and "19.90" give keys
            // -9.9 and -19.9, so 19.90 comes first. Prices are parsed from strings, so one that is
            // not a number throws.
            out.sort(Comparator.comparingDouble(g -> ("2".equals(r.p("price_num")) ? -1 : 1) * Double.parseDouble(s(g, "price"))));
        }
        return okCode("200", obj("list", arr(page(out, r.pi("page", 1)))));
    }

    private JsonObject createOrder(Req r) {
        JsonObject g = s.find("goods", "id", r.p("goods_id"));
        if (g == null) {
            return fail("商品不存在");
        }
        JsonObject addr = s.find("addresses", "id", r.p("address_id"));
        if (addr == null || i(addr, "uid") != r.uid()) {
            return fail("请选择收货地址");
        }
        int num = r.pi("num", 0);
        // A missing num reads as 0 and is rejected. inventory is read to compare but not changed
        // here.
        if (num <= 0 || num > i(g, "inventory")) {
            return fail("购买数量不正确或库存不足");
        }
        List<String> images = r.list("imglist");
        // Goods with ispic 1 need at least one custom photo.
        if (i(g, "ispic") == 1 && images.isEmpty()) {
            return fail("请上传定制照片");
        }
        // Example: 3 × "19.90" gives "59.70". String.format uses the default locale, so the
        // decimal separator follows it.
        String amount = String.format("%.2f", num * Double.parseDouble(s(g, "price")));
        int id = s.newId("orders");
        // Each order carries one product line, whose line id is always 1.
        JsonObject product = obj("id", 1, "product_id", i(g, "id"), "main_pic", s(g, "main_pic"), "price", s(g, "price"),
                "num", num, "name", s(g, "name"), "amount", amount, "ispic", i(g, "ispic"), "imglist", arr(images));
        // The address is copied, so later edits to the address do not change the order's delivery
        // data. addr_text joins province, city, county and detail with no separators.
        JsonObject delivery = addr.deepCopy();
        delivery.addProperty("addr_text", s(addr, "province_name") + s(addr, "city_name") + s(addr, "county_name") + s(addr, "address"));
        // order_no is the local time as yyyyMMddHHmmss with the order id appended. paytype "2"
        // records 支付宝 and anything else 微信.
        JsonObject o = obj("id", id, "uid", r.uid(), "order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id,
                "name", s(addr, "name"), "shop_amount", amount, "pay_amount", amount, "user_note", r.p("user_note"),
                "status", 1, "pay_status", 0, "freight", 0, "refund_amount", "0.00", "status_text", "待付款",
                "status_tips", "订单已提交，等待付款", "add_time", now(), "pay_time", "", "express_type", "快递",
                "payment_type", "2".equals(r.p("paytype")) ? "支付宝" : "微信", "client_type", "android",
                "addrlist", delivery, "productlist", arr(java.util.Collections.singletonList(product)));
        s.table("orders").add(o);
        return ok(obj("order_id", String.valueOf(id)));
    }

    private JsonObject orderOut(JsonObject o) {
        // The copy lets uid be dropped from the answer without touching the stored order.
        JsonObject out = o.deepCopy();
        out.remove("uid");
        return out;
    }

    /** The text as a QR code picture (PNG): the share dialog shows app_qrcode as an image. */
    private static byte[] qrPng(String text) {
        try {
            // The requested size is 240×240, and the writer may return a matrix of another size.
            // The image takes the matrix's own width and height.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // Dark modules become black pixels and the rest white. The binary image type
                    // keeps the PNG to two colours.
                    image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            // Encoding or PNG failures are rethrown unchecked, wrapping the cause.
            throw new IllegalStateException(e);
        }
    }

    /** Stores with active coupons whose title holds the search text, each with them as free_juan (CouponModel). */
    private JsonObject voucherShops(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shop : s.table("shops")) {
            // Only shops with status 40 are listed.
            if (i(shop, "status") != 40) {
                continue;
            }
            List<JsonObject> juan = new ArrayList<>();
            boolean have = false;
            // Coupons are matched to a shop by shopid against the shop's uid field, not its id.
            for (JsonObject c : s.where("coupons", "shopid", i(shop, "uid"))) {
                // Coupons in state 3 are left out, and an empty title keeps all the others. stock
                // is taken from modcouponsnums.
                if (StoreApi.couponState(c) != 3 && s(c, "title").contains(r.p("title"))) {
                    JsonObject item = pick(c, "id", "title", "type", "person_nums", "starttime", "endtime",
                            "coupon_des", "coupon_udes");
                    item.addProperty("stock", i(c, "modcouponsnums"));
                    juan.add(item);
                    // already_have becomes true if the caller has claimed any one of the listed
                    // coupons of this shop.
                    have |= StoreApi.claimedBy(s, c, r.uid());
                }
            }
            // A shop with no matching coupon is omitted. A shop logo is turned into a full URL on
            // the server's base URL, and an empty one stays empty.
            if (!juan.isEmpty()) {
                String logo = s(shop, "shop_logo");
                out.add(obj("id", i(shop, "id"), "name", s(shop, "shop_name"),
                        "top_img", logo.isEmpty() ? "" : s.baseUrl() + "/" + logo, "address", s(shop, "shop_addr"),
                        "already_have", have, "free_juan", arr(juan)));
            }
        }
        return ok(arr(page(out, r.pi("page", 1))));
    }

    // ---- franchisee ----
    /** Adds a school, or renames / retypes the one named by id. */
    private JsonObject saveSchool(Req r) {
        JsonObject school = null;
        if (!r.p("id").isEmpty()) {
            school = s.find("schools", "id", r.p("id"));
            if (school == null) {
                return fail("学校不存在");
            }
        }
        if (r.p("name").isEmpty()) {
            return fail("请输入学校名称");
        }
        // school_type must be a single digit from 1 to 4.
        if (!r.p("school_type").matches("[1-4]")) {
            return fail("请选择学校类型");
        }
        JsonObject same = s.find("schools", "name", r.p("name"));
        // A name taken by a different school is rejected. Saving a school under its own name
        // passes.
        if (same != null && same != school) {
            return fail("学校已存在");
        }
        if (school == null) {
            school = obj("id", s.newId("schools"), "add_time", now());
            s.table("schools").add(school);
        }
        school.addProperty("name", r.p("name"));
        school.addProperty("school_type", r.p("school_type"));
        // A rename is copied into school_name of every space linked by school_id, so class lists
        // show the new name.
        for (JsonObject sp : s.where("spaces", "school_id", s(school, "id"))) {
            sp.addProperty("school_name", r.p("name"));
        }
        return done("保存成功");
    }

    /**
     * Goods pushed to a class space: a spacegoods row naming goods_id pushes that goods, a row
     * without one (what /franchisee/goods/savespacegoods stores) pushes the whole catalogue.
     */
    private JsonObject spaceGoods(Req r) {
        JsonObject sp = s.find("spaces", "id", r.p("space_id"));
        if (sp == null) {
            return fail("空间不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : s.where("spacegoods", "space_id", s(sp, "id"))) {
            // A row with goods_id pushes just that goods. One without it pushes the whole
            // catalogue.
            List<JsonObject> goods = row.has("goods_id") ? s.where("goods", "id", s(row, "goods_id")) : s.table("goods");
            for (JsonObject g : goods) {
                // contains uses JsonObject equality, so goods pushed by several rows appear once.
                if (!out.contains(g)) {
                    out.add(g);
                }
            }
        }
        return ok(obj("list", arr(page(out, r.pi("page", 1)))));
    }

    /** Orders newest first, all (status 0) or of one status, each with its lines as product. */
    private JsonObject orderList(Req r) {
        // A missing status reads as 0, which keeps all orders. add(0) puts the latest-created
        // order first.
        int status = r.pi("status", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.table("orders")) {
            if (status == 0 || i(o, "status") == status) {
                JsonObject item = pick(o, "id", "order_no", "status", "status_text", "user_note", "pay_amount");
                // The product lines are deep copies, so the answer cannot alter stored orders.
                item.add("product", o.has("productlist") ? o.get("productlist").deepCopy() : new JsonArray());
                out.add(0, item);
            }
        }
        return ok(arr(page(out, r.pi("page", 1))));
    }


    /** With school_id: the school's class spaces (code "200"); with space_id: the space's members. */
    private JsonObject classSpaces(Req r) {
        // The presence of the school_id key decides the mode, even when its value is empty.
        if (r.params.containsKey("school_id")) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sp : s.where("spaces", "school_id", r.p("school_id"))) {
                out.add(spaceOut(sp, r.uid()));
            }
            return okCode("200", obj("list", arr(out)));
        }
        JsonObject sp = s.find("spaces", "id", r.p("space_id"));
        if (sp == null) {
            return fail("空间不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ints(sp, "members")) {
            JsonObject u = s.find("users", "uid", e.getAsInt());
            // space_name here filters members by a substring of their user name. An empty value
            // keeps everyone except blacklisted and unknown users.
            if (u != null && s(u, "uname").contains(r.p("space_name")) && !has(ints(sp, "blacklist"), e.getAsInt())) {
                out.add(obj("id", s(u, "uid"), "avator", s(u, "avator"), "nickname", s(u, "uname"), "uid", s(u, "uid"),
                        "is_admin_user", isAdmin(sp, i(u, "uid")) ? 1 : 0));
            }
        }
        return ok(arr(page(out, r.pi("page", 1))));
    }
}
