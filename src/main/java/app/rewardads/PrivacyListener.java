package app.rewardads;

/**
 * The user's answer to the privacy dialog.
 */
public interface PrivacyListener {
    void onAccept();

    void onReject();
}
