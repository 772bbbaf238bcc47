package app.common.core.base.listener;

/**
 * Told by WiFiManager.WiFiNetworkBroadcastReceiver whether Wi-Fi is usable after a Wi-Fi change.
 */
public interface WifiStateListener {
    void onWifiEnabled(boolean enabled);
}
