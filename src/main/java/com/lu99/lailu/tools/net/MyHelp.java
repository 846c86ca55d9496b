/*
 * Holds the request method constants for callers of the Volley library, the app's version name and
 * package name, and a check for mainland phone numbers.
 */
package com.lu99.lailu.tools.net;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.volley.Request;

import java.util.regex.Pattern;

/**
 * Request methods, app identity for the request headers, and the phone number check.
 */
public class MyHelp {

    /**
     * These are plain copies of Volley's method codes for callers that build requests. They are
     * public and not final, so any code could reassign them.
     */
    public static int get_type = Request.Method.GET;
    public static int post_type = Request.Method.POST;

    /**
     * Eleven digits, with 1 first and 3–9 second. For example, "13912345678" matches, while
     * "12912345678" fails on its second digit.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName becomes "", so header code never gets null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPkName(Context context) {
        return context.getPackageName();
    }

    public static boolean isMobile(String phone) {
        // A null phone number gives false instead of throwing.
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
