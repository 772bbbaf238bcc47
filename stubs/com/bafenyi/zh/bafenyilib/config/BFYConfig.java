// Stands in for BFYConfig of the maker's app SDK (not served by any registry): keeps the values that
// init gets; there is no config server, so remote params are only those a test's own call sets.
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;
import android.net.Uri;

import com.bafenyi.zh.bafenyilib.util.Enum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BFYConfig {
    private static final Map<String, String> otherParams = new HashMap<>();
    private static String appName;
    private static String packageName;
    private static String appId;
    private static String versionCode;
    private static String channel;
    private static String updateVersion;
    private static Application application;

    public static void init(String appName, String packageName, String appId, String appSecret,
                            String versionName, String versionCode, String channel, Application application) {
        BFYConfig.appName = appName;
        BFYConfig.packageName = packageName;
        BFYConfig.appId = appId;
        BFYConfig.versionCode = versionCode;
        BFYConfig.channel = channel;
        BFYConfig.application = application;
    }

    /** Test hook: a remote param as the config server would send it. */
    public static void setOtherParam(String key, String value) {
        otherParams.put(key, value);
    }

    public static String getOtherParamsForKey(String key, String defaultValue) {
        String value = otherParams.get(key);
        return value == null ? defaultValue : value;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getAppVersionCode() {
        return versionCode;
    }

    /** Test hook: the newest published version code (null: the app's own). */
    public static void setUpdateVersion(String version) {
        updateVersion = version;
    }

    /** The newest published version code; with no update server it is the app's own unless a test sets it. */
    public static String getUpdateVersion() {
        return updateVersion == null ? versionCode : updateVersion;
    }

    /** The ad platform named by the remote params ("" without one). */
    public static String getAdServer() {
        return getOtherParamsForKey("adServer", "");
    }

    public static String getMarketUrl() {
        return "market://details?id=" + packageName;
    }

    /** The maker's web page of the given kind for this app (a reserved .example host: no such site here). */
    public static String getPageUrl(Enum.UrlType type) {
        String page = type == Enum.UrlType.UrlTypeFeedBack ? "feedback" : "moreapp";
        return "https://sdk.example/" + page + "?appId=" + Uri.encode(appId) + "&channel=" + Uri.encode(channel);
    }

    /** Cached more-app pictures: none until a request has fetched some. */
    public static ArrayList<String> getMoreAppPics() {
        return null;
    }

    /** Whether the last tense-city answer asked for the careful mode: no answer comes without a server. */
    public static boolean getTenseCity() {
        return false;
    }
}
