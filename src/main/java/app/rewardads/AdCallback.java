package app.rewardads;

/**
 * Result of a rewarded ad shown through LoadingDialog.show: onShow when the ad appears, onResult
 * true only when it was watched through.
 */
public interface AdCallback {
    void onShow();

    void onResult(boolean isSuccess);
}
