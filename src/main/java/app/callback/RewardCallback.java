package app.callback;

/**
 * Told once a reward (a watched ad or a finished task chain) has been granted.
 */
public interface RewardCallback {
    void onRewardSuccessShow();
}
