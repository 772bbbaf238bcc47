// Stands in for the bfy ad library's RewardVideoAdCallBack (not served by any registry).
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo(boolean isShow);

    void onCloseRewardVideo(boolean isRewarded);

    void onErrorRewardVideo(boolean isPlatform, String msg, int code, boolean hasRewardCache);

    void onGetReward(boolean isReward, int amount, String name, int code, String msg);
}
