// Stands in for the maker's app SDK's BFYMethod (not served by any registry): the ad and review
// switches (off unless a test's own call sets them), share, score, web pages and the tense-city query.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;

public class BFYMethod {
    private static boolean showAdState;
    private static boolean reviewState;
    private static boolean phoneState;

    public static boolean isShowAdState() {
        return showAdState;
    }

    /** Test hook: the remote ad switch. */
    public static void setShowAdState(boolean state) {
        showAdState = state;
    }

    public static boolean isReviewState() {
        return reviewState;
    }

    /** Test hook: the remote store-review switch. */
    public static void setReviewState(boolean state) {
        reviewState = state;
    }

    public static void setPhoneState(boolean state) {
        phoneState = state;
    }

    /** Logs the start report; there is no statistics server to send it to. */
    public static void report(Context context, String extra) {
        Log.i("BFYMethod", "report " + context.getPackageName() + " phoneState=" + phoneState + " " + extra);
    }

    public static void share(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, BFYConfig.getAppName() + " " + BFYConfig.getMarketUrl());
        activity.startActivity(Intent.createChooser(send, BFYConfig.getAppName()));
    }

    public static void score(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BFYConfig.getMarketUrl())));
    }

    public static void openUrl(BFYBaseActivity activity, Enum.UrlType type) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BFYConfig.getPageUrl(type))));
    }

    /** The more-app entry is hidden while the app is under store review. */
    public static void setShowMoreApp(View view) {
        view.setVisibility(reviewState ? View.GONE : View.VISIBLE);
    }

    /** Without a server the query answers once, on the main thread, that it did not succeed. */
    public static void getTenseCity(String appId, String appSecret, String channel,
                                    final BFYMethodListener.ITenseCityCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onShowResult(false, false, "", "");
            }
        });
    }
}
