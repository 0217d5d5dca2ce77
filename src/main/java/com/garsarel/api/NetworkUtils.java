/*
 * Holds the API's constants and a few connectivity checks. The constants are the result codes, the
 * base and image URLs, every endpoint URL, and a shared code-to-message table. Each check asks the
 * ConnectivityManager for a NetworkInfo and reduces it to a boolean or an int. The static methods
 * share no state and may be called in any order. All of them except getNetworkTypeCode return
 * their "no network" value when the context is null.
 */
package com.garsarel.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.HashMap;

public class NetworkUtils {
    /**
     * DEFAULT_CODE and ERROR_CODE are strings, not ints, so they compare directly with the string
     * keys of ERROR_MESSAGES; ERROR_CODE is the key for the network-failure message.
     */
    public static final String DEFAULT_CODE = "0";
    public static final String ERROR_CODE = "-1";

    public static final int HTTP_OK = 200;
    public static final String BASE_URL = "https://live-api.example";
    public static final String IMAGE_BASE_URL = "http://images.example/";
    public static final String IMAGE_STYLE_SUFFIX = "@2208h_1242w_1e_1o_1l";

    /**
     * Each endpoint is BASE_URL plus a path, so changing BASE_URL moves all of them at once; most
     * paths end with a slash, but LIVE_LIST_NEW_URL and WISH_ADD_URL do not.
     */
    public static final String CAPTCHA_URL = BASE_URL + "/account/captcha/";
    public static final String LOGIN_URL = BASE_URL + "/account/login/";
    public static final String ACCOUNT_EDIT_URL = BASE_URL + "/account/edit/";
    public static final String ACCOUNT_INFO_URL = BASE_URL + "/account/info/";
    public static final String LOGOUT_URL = BASE_URL + "/account/logout/";
    public static final String FEEDBACK_URL = BASE_URL + "/account/feedback/";

    public static final String LIVE_UPLOAD_URL = BASE_URL + "/live/upload/";
    public static final String LIVE_START_URL = BASE_URL + "/live/start/";
    public static final String LIVE_VIEW_URL = BASE_URL + "/live/view/";
    public static final String LIVE_LIST_URL = BASE_URL + "/live/list/";
    public static final String LIVE_LIST_NEW_URL = BASE_URL + "/live/list/new";
    public static final String LIVE_INFO_URL = BASE_URL + "/live/info/";
    public static final String LIVE_CLOSE_URL = BASE_URL + "/live/close/";
    public static final String LIVE_CLOSE_VIEW_URL = BASE_URL + "/live/close/view/";
    public static final String LIVE_COUNT_URL = BASE_URL + "/live/count/";
    public static final String LIVE_TAGS_URL = BASE_URL + "/live/tags/";
    public static final String LIVE_SEARCH_URL = BASE_URL + "/live/search/";
    public static final String LIVE_RESUME_URL = BASE_URL + "/live/resume/";
    public static final String LIVE_GAG_URL = BASE_URL + "/live/gag/";
    public static final String WISH_LIST_URL = BASE_URL + "/live/wish/list/";
    public static final String WISH_ADD_URL = BASE_URL + "/live/wish/add";
    public static final String LIVE_GEO_URL = BASE_URL + "/live/geo/";
    public static final String LIVE_FLAG_URL = BASE_URL + "/live/flag/";
    /**
     * These five page URLs share one path and differ only in the request_type query value, 1
     * through 5.
     */
    public static final String PRIVACY_POLICY_URL = BASE_URL + "/live/privacy/?request_type=1";
    public static final String TERMS_OF_SERVICE_URL = BASE_URL + "/live/privacy/?request_type=2";
    public static final String COPYRIGHT_URL = BASE_URL + "/live/privacy/?request_type=3";
    public static final String ABOUT_APP_URL = BASE_URL + "/live/privacy/?request_type=4";
    public static final String CONTACT_URL = BASE_URL + "/live/privacy/?request_type=5";

    /**
     * Built once when the class loads and held in a public mutable HashMap, so every caller shares
     * one instance and sees any entry another caller adds.
     */
    public static final HashMap<String, String> ERROR_MESSAGES = new ErrorMessageMap();

    /**
     * 检测网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network, which leads to
            // the false result below.
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                // This reports availability, not connection, so it can be true while the network
                // is still connecting and isWifiConnected or isMobileConnected would still give
                // false.
                return info.isAvailable();
            }
        }
        return false;
    }

    /**
     * 检测WIFI网络是否可用
     */
    public static boolean isWifiConnected(Context context) {
        // Checks that Wi-Fi is connected; a null context gives false.
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // This looks up the Wi-Fi network by type whether or not it is the active one, so it
            // can report a connection even when traffic goes over another network.
            NetworkInfo info = connectivity
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null) {
                return info.isConnected();
            }
        }
        return false;
    }

    /**
     * 检测移动网络是否可用
     */
    public static boolean isMobileConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // This looks up the mobile network by type whether or not it is the active one, so
            // mobile can show as connected while Wi-Fi carries the traffic.
            NetworkInfo info = connectivity
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (info != null) {
                return info.isConnected();
            }
        }
        return false;
    }

    /**
     * 获取活动网络的类型,不可用时返回-1
     */
    public static int getActiveNetworkType(Context context) {
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // The type is returned only when the info exists and is available; both a missing
            // network and an unavailable one fall through to -1.
            if (info != null && info.isAvailable()) {
                // The result is a ConnectivityManager TYPE_ value, for example TYPE_MOBILE (0) or
                // TYPE_WIFI (1).
                return info.getType();
            }
        }
        return -1;
    }

    /**
     * @return 1:WIFI, 2:3G, 3:其他移动网络, 0:NONE
     */
    public static int getNetworkTypeCode(Context context) {
        // Stays 0 when there is no active network or when the active type is neither Wi-Fi nor
        // mobile, for example Ethernet.
        int code = 0;

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            int networkType = networkInfo.getType();
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                code = 1;
            } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                int subNetworkType = networkInfo.getSubtype();
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Trace: an active mobile network with subtype UMTS and no roaming gives 2. The
                // same UMTS network while roaming gives 3.
                if (subNetworkType == TelephonyManager.NETWORK_TYPE_UMTS && !telManager.isNetworkRoaming()) {
                    // UMTS(WCDMA)且未漫游
                    code = 2;
                } else {
                    // Any mobile subtype other than UMTS lands here, so LTE or HSPA gives 3, as
                    // does UMTS while roaming.
                    code = 3;
                }
            }
        }

        return code;
    }
}
