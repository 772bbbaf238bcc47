package app.rewardads;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Ad configuration (remote params, the ad switch and the pro flag) and the small helpers that the
 * screens share: network labels, dates, speed units, toasts and event reports.
 */
public class AdConfigHelper {

    public interface InitCallback {
        void onResult(boolean success);
    }

    /**
     * Loaded by init from the "isForceTense" param: the splash ad then always runs in tense mode.
     */
    public static boolean forceTense;

    /**
     * Loads the ad configuration from the remote params and reports whether an ad configuration
     * ("adJson") is present.
     */
    public static void init(InitCallback callback) {
        forceTense = BFYConfig.getOtherParamsForKey("isForceTense", "").equals("true");
        callback.onResult(!TextUtils.isEmpty(getAdJson()));
    }

    public static String getAdJson() {
        return BFYConfig.getOtherParamsForKey("adJson", "");
    }

    public static boolean isForceTense() {
        return forceTense;
    }

    /**
     * Ads run when the remote switch is on, the app is not in review and ads were not removed.
     */
    public static boolean isAdEnabled() {
        return BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !isPro();
    }

    /**
     * True once the remove-ad chain was completed (HomeFragment.hideAdViews stores it).
     */
    public static boolean isPro() {
        return SharedPrefs.getBoolean("isPro", false);
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", or "UNKNOWN" when offline or the mobile type is not known.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "UNKNOWN";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * The mobile operator's name (empty when there is none).
     */
    public static String getNetworkName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getNetworkOperatorName();
    }

    /**
     * The date only, e.g. "2024-05-01".
     */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /**
     * Date and time to the second, e.g. "2024-05-01 13:45:09"; a record's key.
     */
    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    public static int getHourOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * A pulse (grow by 5% and back each second) that repeats for as long as the view lives.
     */
    public static void animateView(View view) {
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.05f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.05f, 1f));
        pulse.setDuration(1000);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.start();
    }

    public static boolean isActivityFinished(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Speeds are measured in M/s. With the unit switch on Mbps (unit other than 0, as the labels
     * read it) they are shown times 8.
     */
    public static double convertSpeed(double speed) {
        if (SharedPrefs.getInt("unit", 0) == 0) {
            return speed;
        }
        return speed * 8;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reports a user event to the maker's statistics.
     */
    public static void onEvent(Activity activity, String event) {
        BFYMethod.report(activity, event);
    }
}
