// Stands in for the bfy ad library's BFYAdMethod (not served by any registry): there is no ad network,
// so no ad fills unless a test's own setNextAdFills(true) makes the next request fill. Every answer
// comes on the main thread after the request returns; a filled ad shows no pictures.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;

public class BFYAdMethod {
    private static final int NO_FILL = -1;
    private static boolean initDone;
    private static boolean nextAdFills;

    /** Test hook: whether the next ad request fills. */
    public static void setNextAdFills(boolean fills) {
        nextAdFills = fills;
    }

    private static boolean takeFill() {
        boolean fills = nextAdFills;
        nextAdFills = false;
        return fills;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void initAd(Context context, String appName, boolean isDebug, String adJson, boolean isMainProcess) {
        initDone = true;
    }

    public static boolean isNotInitAd() {
        return !initDone;
    }

    public static boolean isTTInit() {
        return initDone;
    }

    public static void showBannerAd(Activity activity, boolean show, String adServer, String adJson,
                                    ViewGroup container, final BannerAdCallback callback) {
        final boolean fills = takeFill();
        post(new Runnable() {
            @Override
            public void run() {
                if (fills) {
                    callback.onShow();
                } else {
                    callback.onHide();
                }
            }
        });
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson,
                                             final FullScreenVideoAdCallback callback) {
        final boolean fills = takeFill();
        post(new Runnable() {
            @Override
            public void run() {
                if (fills) {
                    callback.onRewardSuccessShow();
                    callback.OnClose();
                } else {
                    callback.error(false, "no ad", NO_FILL);
                }
            }
        });
    }

    public static void showRewardVideoAd(Activity activity, boolean show, String adServer, String adJson,
                                         final RewardVideoAdCallBack callback) {
        final boolean fills = takeFill();
        post(new Runnable() {
            @Override
            public void run() {
                if (fills) {
                    callback.onShowRewardVideo(true);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCloseRewardVideo(true);
                        }
                    });
                } else {
                    callback.onErrorRewardVideo(false, "no ad", NO_FILL, false);
                }
            }
        });
    }

    /** The eye-care reminder of the main screen: nothing to show without the ad network's data. */
    public static void MainShowEyeData(Activity activity) {
    }
}
