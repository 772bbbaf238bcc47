package app.rewardads;

/**
 * Answer of the permission explanation dialog (AdDialogs.showPermissionDialog).
 */
public interface PermissionCallback {
    void onAgree();

    void onRefuse();
}
