package app.rewardads;

import android.app.Activity;
import android.view.ViewGroup;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;

import app.dialog.Dialogs;

/**
 * The two ad steps that the screens start: the splash ad in the splash container, and a rewarded
 * ad behind a loading dialog.
 */
public class LoadingDialog {
    /**
     * How long a filled splash ad stays before the splash hands on.
     */
    public static final long SPLASH_AD_MILLIS = 3000L;

    /**
     * Splash ad in container. With no ad (or when it closes) the splash hands on at once; a shown
     * ad hands on after SPLASH_AD_MILLIS.
     */
    public static void show(Activity activity, ViewGroup container, boolean showTense, SkipListener listener) {
        BFYAdMethod.showBannerAd(activity, showTense, BFYConfig.getAdServer(), AdConfigHelper.getAdJson(), container, new BannerAdCallback() {
            @Override
            public void onHide() {
                listener.skipNextPager();
            }

            @Override
            public void onShow() {
                container.postDelayed(listener::skipNextPager, SPLASH_AD_MILLIS);
            }
        });
    }

    /**
     * Rewarded ad behind a loading dialog. callback.onResult is true only when the ad was shown
     * and closed as watched through; no fill or an early close give false.
     */
    public static void show(Activity activity, String text, boolean flag, AdCallback callback) {
        final app.dialog.LoadingDialog dialog = Dialogs.createLoadingDialog(activity, text);
        dialog.show();
        final boolean[] shown = {false};
        BFYAdMethod.showRewardVideoAd(activity, flag, BFYConfig.getAdServer(), AdConfigHelper.getAdJson(), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isShow) {
                shown[0] = true;
                if (dialog.isShowing()) dialog.dismiss();
                callback.onShow();
            }

            @Override
            public void onCloseRewardVideo(boolean isRewarded) {
                if (dialog.isShowing()) dialog.dismiss();
                callback.onResult(shown[0] && isRewarded);
            }

            @Override
            public void onErrorRewardVideo(boolean isPlatform, String msg, int code, boolean hasRewardCache) {
                if (dialog.isShowing()) dialog.dismiss();
                callback.onResult(false);
            }

            @Override
            public void onGetReward(boolean isReward, int amount, String name, int code, String msg) {
            }
        });
    }
}
