/*
 * Lists IP addresses of devices on the local network in a RecyclerView. On Android 10 and later it
 * lists only this phone's own Wi-Fi IP, taken from WiFiManager. On older versions it reads the
 * kernel ARP table in /proc/net/arp. The devices list is filled before the DeviceAdapter is built
 * over it, and loadArpDevices clears and refills that same list.
 */
package com.vr9.cv62.tvl;

import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.wifi.WiFiManager;

import app.speed.test.core.adapter.DeviceAdapter;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OnlineDeviceActivity extends BaseActivity {

    @BindView(R.id.rc_online_devices)
    public RecyclerView rc_online_devices;

    public DeviceAdapter adapter;
    public WiFiManager wifiManager;
    public List<String> devices = new ArrayList<>();
    /**
     * Number of ARP rows counted by the last loadArpDevices call; it is used only to decide
     * whether to read once more.
     */
    public int connectCount = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_online_device;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wifiManager = WiFiManager.getInstance(getApplicationContext());
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // The connection info gives the address as an int, which intToIp turns into dotted
            // form.
            String ip = intToIp(wifiInfo.getIpAddress());
            devices.add(ip);
        } else {
            connectCount = loadArpDevices();
            // A count of exactly 1 triggers one more read. Because loadArpDevices clears devices
            // first, the retry replaces the list instead of duplicating it.
            if (connectCount == 1) {
                connectCount = loadArpDevices();
            }
        }
        adapter = new DeviceAdapter(this, devices);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(RecyclerView.VERTICAL);
        rc_online_devices.setLayoutManager(layout);
        rc_online_devices.setAdapter(adapter);
    }

    /**
     * 在/proc/net/arp查找设备数目
     */
    public final int loadArpDevices() {
        BufferedReader reader = null;
        int count = 0;//在线设备总数
        devices.clear();
        try {
            reader = new BufferedReader(new FileReader("/proc/net/arp"));
            // Reads the header row so that the loop starts at the first entry; an empty file makes
            // both reads return null and yields 0.
            String line = reader.readLine();//把第一行列名读出来
            while ((line = reader.readLine()) != null) {
                // Columns are split on runs of spaces: index 0 is the IP, 2 the flags, 3 the
                // hardware address. Rows with fewer than 6 fields are skipped.
                String[] parts = line.split("[ ]+");// 表示把一个或多个空格作为分隔符
                if (parts.length < 6) {
                    continue;
                }
                String ipAddress = parts[0];
                String ipFlag = parts[2];
                String deviceMac = parts[3];
                // Only rows whose flags field is exactly "0x2" are added and counted.
                if (ipFlag.equals("0x2")) {
                    devices.add(ipAddress);
                    count++;
                    Log.e("2007", "getConnectNumber: " + ipAddress + " , mac: " + deviceMac + " , flag: " + ipFlag);
                }
            }
        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
            }
        }
        return count;
    }

    // 整形转ip
    public final String intToIp(int address) {
        return (address & 0xFF) + "." +
                ((address >> 8) & 0xFF) + "." +
                ((address >> 16) & 0xFF) + "." +
                (address >> 24 & 0xFF);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
