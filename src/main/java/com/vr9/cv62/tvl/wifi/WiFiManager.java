package com.vr9.cv62.tvl.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.common.core.base.listener.WifiStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide access to android's WifiManager: state, connection, scan results and their security.
 */
public class WiFiManager {

    private static WiFiManager instance;

    public Context context;
    public WifiManager wifiManager;
    public WifiStateListener wifiStateListener;

    private WiFiManager(Context context) {
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * One instance per application object.
     */
    public static synchronized WiFiManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new WiFiManager(context);
        }
        return instance;
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    public void setWifiStateListener(WifiStateListener listener) {
        this.wifiStateListener = listener;
    }

    public void openWifi() {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * Wi-Fi is on and connected to a network.
     */
    public boolean isWifiAvailable() {
        if (!wifiManager.isWifiEnabled()) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    public WifiInfo getWifiInfo() {
        return getConnectionInfo();
    }

    public List<ScanResult> getScanResults() {
        return getScanResults(wifiManager);
    }

    public List<ScanResult> getScanResults(WifiManager manager) {
        return manager.getScanResults();
    }

    /**
     * The scan results that name a network (hidden networks, with an empty SSID, are left out).
     */
    public List<ScanResult> getScanResultList(List<ScanResult> scanResults) {
        List<ScanResult> list = new ArrayList<>();
        if (scanResults == null) {
            return list;
        }
        for (ScanResult result : scanResults) {
            if (!TextUtils.isEmpty(result.SSID)) {
                list.add(result);
            }
        }
        return list;
    }

    /**
     * Encryption named in the capabilities: "WPA3", "WPA2", "WPA", "WEP", or "None" for an open
     * network.
     */
    public String getEncryptionType(ScanResult scanResult) {
        String cap = scanResult.capabilities == null ? "" : scanResult.capabilities;
        if (cap.contains("SAE") || cap.contains("WPA3")) {
            return "WPA3";
        } else if (cap.contains("WPA2") || cap.contains("RSN")) {
            return "WPA2";
        } else if (cap.contains("WPA")) {
            return "WPA";
        } else if (cap.contains("WEP")) {
            return "WEP";
        }
        return "None";
    }

    /**
     * Security label for a record: the encryption with its key management, e.g. "WPA2-PSK",
     * "WPA2-EAP", "WEP", or "None" for an open network.
     */
    public String getSecurityType(ScanResult scanResult) {
        String encryption = getEncryptionType(scanResult);
        if (encryption.equals("None") || encryption.equals("WEP")) {
            return encryption;
        }
        String cap = scanResult.capabilities;
        if (cap.contains("EAP")) {
            return encryption + "-EAP";
        } else if (cap.contains("SAE")) {
            return encryption + "-SAE";
        }
        return encryption + "-PSK";
    }

    /**
     * Registered by MainActivity for Wi-Fi state and connection changes; tells the singleton's
     * listener whether Wi-Fi is now usable.
     */
    public static class WiFiNetworkBroadcastReceiver extends BroadcastReceiver {

        public WiFiNetworkBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)
                    && !WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                return;
            }
            WiFiManager manager = getInstance(context);
            if (manager.wifiStateListener != null) {
                manager.wifiStateListener.onWifiEnabled(manager.isWifiAvailable());
            }
        }
    }
}
