/*
 * Stores session values and app settings in two private SharedPreferences files through static
 * getters and setters. Objects are kept as Gson JSON strings. Every write uses commit(), which
 * finishes before the setter returns, so a read straight afterwards sees the new value. Each call
 * depends on Application.context already being set.
 */
package com.lu99.lailu.tools.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lu99.lailu.Application;
import com.lu99.lailu.entity.UserDetailEntity;
import com.lu99.lailu.entity.UserEntity;
import com.lu99.lailu.tools.dbmaster.AppConfigDB;

/**
 * Session and settings store. The signed-in user's values live in one SharedPreferences file,
 * which log-out clears; the app's own flags (guide shown, image viewer mode) live in another.
 */
public class GlobalConfig {

    /**
     * User data lives under this file name. Clearing it removes the token, the user objects and
     * the space and content values together.
     */
    private static final String USER_PREFS = "app_user";
    private static final String APP_PREFS = "app_config";
    private static final Gson gson = new Gson();

    /**
     * This is public so that callers can clear or edit the user file directly.
     */
    public static SharedPreferences getAppUserSharedpref() {
        return Application.context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences appPrefs() {
        return Application.context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    }

    public static String getAccess_token() {
        // Returns "" rather than null when no one is signed in, so callers should check for an
        // empty string.
        return getAppUserSharedpref().getString("access_token", "");
    }

    public static void setAccess_token(String token) {
        getAppUserSharedpref().edit().putString("access_token", token).commit();
    }

    public static UserEntity getUserEntity() {
        // When nothing is stored, Gson gets a null string and returns null, so callers must handle
        // a null user.
        return gson.fromJson(getAppUserSharedpref().getString("user_entity", null), UserEntity.class);
    }

    public static void setUserEntity(UserEntity user) {
        getAppUserSharedpref().edit().putString("user_entity", gson.toJson(user)).commit();
    }

    public static UserDetailEntity getUserDetailInfo() {
        return gson.fromJson(getAppUserSharedpref().getString("user_detail", null), UserDetailEntity.class);
    }

    public static void setUserDetailInfo(UserDetailEntity user) {
        getAppUserSharedpref().edit().putString("user_detail", gson.toJson(user)).commit();
    }

    public static AppConfigDB getAppConfig() {
        // Unlike the user objects, this never returns null: missing data gives a fresh AppConfigDB
        // with its default field values.
        AppConfigDB config = gson.fromJson(appPrefs().getString("app_config", null), AppConfigDB.class);
        return config == null ? new AppConfigDB() : config;
    }

    public static String getSpaceID() {
        return getAppUserSharedpref().getString("space_id", "");
    }

    public static void setSpaceID(String spaceId) {
        getAppUserSharedpref().edit().putString("space_id", spaceId).commit();
    }

    public static String getSpaceType() {
        return getAppUserSharedpref().getString("space_type", "");
    }

    public static void setSpaceType(String spaceType) {
        getAppUserSharedpref().edit().putString("space_type", spaceType).commit();
    }

    public static void setSpaceName(String spaceName) {
        getAppUserSharedpref().edit().putString("space_name", spaceName).commit();
    }

    public static String getCurrentContentId() {
        return getAppUserSharedpref().getString("current_content_id", "");
    }

    public static void setCurrentContentId(String contentId) {
        getAppUserSharedpref().edit().putString("current_content_id", contentId).commit();
    }

    public static int getCurrentPublishUserId() {
        // Returns 0 when nothing has been stored.
        return getAppUserSharedpref().getInt("current_publish_user_id", 0);
    }

    public static void setCurrentPublishUserId(int uid) {
        getAppUserSharedpref().edit().putInt("current_publish_user_id", uid).commit();
    }

    public static boolean getIs_Normal_Image() {
        // Stored in the app file, so this setting survives log-out. It defaults to false.
        return appPrefs().getBoolean("is_normal_image", false);
    }

    public static void setIs_Normal_Image(boolean normal) {
        appPrefs().edit().putBoolean("is_normal_image", normal).commit();
    }

    public static void setIs_Show_Guide(boolean show) {
        appPrefs().edit().putBoolean("is_show_guide", show).commit();
    }

    public static void setShowGuideVersionCode(int versionCode) {
        appPrefs().edit().putInt("show_guide_version_code", versionCode).commit();
    }
}
