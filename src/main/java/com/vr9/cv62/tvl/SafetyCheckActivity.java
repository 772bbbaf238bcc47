/*
 * Runs a staged Wi-Fi safety check for the current connection and shows each result as it
 * completes. initView starts the spinners, counts complete ARP entries and, three seconds later,
 * shows the online-device count and calls performSecurityChecks. That method chains six checks
 * through one-second Handler delays and a background reachability probe. The three shared flags
 * secretSafe, monitorSafe and fishingSafe are written by the first three checks and read by the
 * last three and by the final verdict. So the order of that chain must be kept. isDestroyed, set
 * in onDestroy, stops the delayed callbacks from touching views after teardown.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Proxy;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.wifi.WiFiManager;

import app.rewardads.AdConfigHelper;
import app.rewardads.AdDialogs;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class SafetyCheckActivity extends BaseActivity {

    /**
     * Assigned in initView and read again in performSecurityChecks, so initView must run first.
     */
    public WiFiManager wifiManager;
    /**
     * Holds the ARP count from countArpEntries; it is shown only below Android Q.
     */
    public int connectNumber = 0;
    /**
     * Starts true and stays true if the scan list is null or empty, because the encryption check
     * then never runs.
     */
    public boolean secretSafe = true;
    /**
     * Set by the proxy check; a proxy makes it false.
     */
    public boolean monitorSafe = true;
    /**
     * Set on the UI thread after the background probe; false when the probe fails or a proxy is
     * set.
     */
    public boolean fishingSafe = true;
    /**
     * Checked by every delayed callback. On most steps it only skips the view updates, and the
     * next step is still scheduled.
     */
    public boolean isDestroyed = false;

    @Override
    public int getLayout() {
        return R.layout.activity_safety_check;
    }

    /**
     * Butterknife binds these by id. Each check row has a result icon, a rotating refresh icon
     * shown until the result arrives, a result text and a container that is made visible with the
     * result.
     */
    @BindView(R.id.iv_safe_scan)
    public ImageView iv_safe_scan;
    @BindView(R.id.iv_top_result)
    public ImageView iv_top_result;
    @BindView(R.id.iv_bg_router)
    public ImageView iv_bg_router;
    @BindView(R.id.tv_top_result)
    public TextView tv_top_result;
    @BindView(R.id.tv_wifi_name)
    public TextView tv_wifi_name;
    @BindView(R.id.tv_safe_connect_state)
    public TextView tv_safe_connect_state;
    @BindView(R.id.iv_number_refresh)
    public ImageView iv_number_refresh;
    @BindView(R.id.tv_connect_number)
    public TextView tv_connect_number;
    @BindView(R.id.iv_safe_secret)
    public ImageView iv_safe_secret;
    @BindView(R.id.iv_secret_refresh)
    public ImageView iv_secret_refresh;
    @BindView(R.id.tv_safe_secret)
    public TextView tv_safe_secret;
    @BindView(R.id.ll_secret_item)
    public LinearLayout ll_secret_item;
    @BindView(R.id.iv_safe_monitor)
    public ImageView iv_safe_monitor;
    @BindView(R.id.iv_monitor_refresh)
    public ImageView iv_monitor_refresh;
    @BindView(R.id.tv_safe_monitor)
    public TextView tv_safe_monitor;
    @BindView(R.id.ll_safe_monitor)
    public LinearLayout ll_safe_monitor;
    @BindView(R.id.iv_safe_fishing)
    public ImageView iv_safe_fishing;
    @BindView(R.id.iv_fishing_refresh)
    public ImageView iv_fishing_refresh;
    @BindView(R.id.tv_safe_fishing)
    public TextView tv_safe_fishing;
    @BindView(R.id.ll_safe_fishing)
    public LinearLayout ll_safe_fishing;
    @BindView(R.id.iv_safe_dns)
    public ImageView iv_safe_dns;
    @BindView(R.id.iv_dns_refresh)
    public ImageView iv_dns_refresh;
    @BindView(R.id.tv_safe_dns)
    public TextView tv_safe_dns;
    @BindView(R.id.ll_dns_item)
    public LinearLayout ll_dns_item;
    @BindView(R.id.iv_safe_arp)
    public ImageView iv_safe_arp;
    @BindView(R.id.iv_arp_refresh)
    public ImageView iv_arp_refresh;
    @BindView(R.id.tv_safe_arp)
    public TextView tv_safe_arp;
    @BindView(R.id.ll_safe_arp)
    public LinearLayout ll_safe_arp;
    @BindView(R.id.iv_safe_ssl)
    public ImageView iv_safe_ssl;
    @BindView(R.id.iv_ssl_refresh)
    public ImageView iv_ssl_refresh;
    @BindView(R.id.tv_safe_ssl)
    public TextView tv_safe_ssl;
    @BindView(R.id.ll_safe_ssl)
    public LinearLayout ll_safe_ssl;
    //阴影图标
    @BindView(R.id.iv_fish_oval)
    public ImageView iv_fish_oval;
    @BindView(R.id.iv_pay_oval)
    public ImageView iv_pay_oval;
    @BindView(R.id.iv_person_oval)
    public ImageView iv_person_oval;
    @BindView(R.id.iv_pay_refresh)
    public ImageView iv_pay_refresh;
    @BindView(R.id.iv_fish_top_refresh)
    public ImageView iv_fish_top_refresh;
    @BindView(R.id.iv_person_refresh)
    public ImageView iv_person_refresh;

    /**
     * Holds the banner ad placed in initView; iv_ad_close is passed with it to the ad helper.
     */
    @BindView(R.id.banner_container)
    public FrameLayout container;
    @BindView(R.id.iv_ad_close)
    public ImageView iv_ad_close;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The manager must exist before the SSID line below and before performSecurityChecks reads
        // it.
        wifiManager = WiFiManager.getInstance(getApplicationContext());
        AdConfigHelper.onEvent(this, "inter_safe_check");

        // Strips the double quotes the platform puts around an SSID, so a name returned as "Home"
        // shows as Home.
        tv_wifi_name.setText(wifiManager.getConnectionInfo().getSSID().replace("\"", ""));

        //动画开始
        startScanAnimation();
        // Every refresh icon spins until its own step clears it. The three shadow spinners are
        // cleared only in the final step.
        startRefreshAnimation(iv_number_refresh);
        startRefreshAnimation(iv_secret_refresh);
        startRefreshAnimation(iv_monitor_refresh);
        startRefreshAnimation(iv_fishing_refresh);
        startRefreshAnimation(iv_dns_refresh);
        startRefreshAnimation(iv_arp_refresh);
        startRefreshAnimation(iv_ssl_refresh);
        startRefreshAnimation(iv_pay_refresh);
        startRefreshAnimation(iv_fish_top_refresh);
        startRefreshAnimation(iv_person_refresh);
        //启动横幅广告
        AdDialogs.showBannerAd(this, container, iv_ad_close, "safety_ad");

        //扫描在线设备
        connectNumber = countArpEntries();
        // A count of 1 triggers a single second read of the ARP table. Any other count, including
        // 0, is kept as read.
        if (connectNumber==1){
            connectNumber = countArpEntries();
        }
        // A Handler made with no arguments posts to the thread that created it, here the main
        // thread, so the views can be changed in run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // onDestroy may already have run in the three seconds before this fires, so the
                // views are left alone.
                if (isDestroyed) return;
                tv_safe_connect_state.setText(getResources().getString(R.string.online_device));
                iv_number_refresh.clearAnimation();
                iv_number_refresh.setVisibility(View.GONE);
                tv_connect_number.setVisibility(View.VISIBLE);
                // From Android Q on, the label always reads 1 and connectNumber is not shown.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                    tv_connect_number.setText("1");
                }else {
                    tv_connect_number.setText("" + connectNumber);
                }

                // Starts the chain only after the device count is on screen, so the first check
                // result lands about four seconds after the screen opens.
                performSecurityChecks();
            }
        }, 3000);

    }

    /**
     * The back button closes the screen, the connection row logs an event and opens the device
     * list, and a banner tap only logs an event.
     */
    @OnClick({R.id.iv_back, R.id.csl_connect_state, R.id.banner_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.csl_connect_state:
                //跳转扫描页面
                AdConfigHelper.onEvent(SafetyCheckActivity.this, "click_online_device");
                startActivity(new Intent(SafetyCheckActivity.this, OnlineDeviceActivity.class));
                break;
            // Logging is the whole action here; the ad helper handles any navigation of its own.
            case R.id.banner_container:
                AdConfigHelper.onEvent(SafetyCheckActivity.this, "click_safe_banner");
                break;
            default:
                break;
        }
    }


    //设备扫描，arp缓存文件
    public final int countArpEntries() {
        // Counts the rows of the ARP table whose flag is 0x2. If the file is missing or
        // unreadable, it returns whatever it had counted so far, which is 0 when the open itself
        // fails.
        int arpCount = 0;
        BufferedReader reader = null;
        try {
            // On Linux this proc file lists one neighbour per line after a header line. The
            // columns are IP address, HW type, flags, HW address, mask and device.
            reader = new BufferedReader(new FileReader("/proc/net/arp"));
            // The first call reads the header line, so the loop starts at the first data row. A
            // null here also ends the loop at once.
            String line = reader.readLine();
            // The left test stops the loop once the file is empty; the assignment on the right
            // fetches each next row.
            while ((line != null) && (line = reader.readLine()) != null) {
                String[] parts = line.split("[ ]+"); //以空格分隔
                // Rows with fewer than six fields are skipped because parts[5] is read below.
                if (parts.length < 6) continue;
                String ipAddress = parts[0];
                String mac = parts[3];
                String flag = parts[2];
                // In the kernel ARP table, 0x2 marks a completed entry. Incomplete entries,
                // flagged 0x0, are not counted.
                if (flag.equals("0x2")) {
                    Log.e("2007", "getConnectNumber: " + ipAddress + " , mac: " + mac + " , flag: " + flag + "  , name: " + parts[5]);
                    arpCount++;
                }
            }
        } catch (FileNotFoundException ignored) {
        } catch (IOException ignored) {
        } finally {
            // Closing happens on every path, including after an IOException partway through the
            // file.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return arpCount;
    }

    //旋转动画
    public final void startRefreshAnimation(ImageView imageView) {
        // Loads the shared rotate animation and replaces its interpolator with a linear one so the
        // spin speed stays even. The caller stops it with clearAnimation.
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.refresh_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();    //刷新速度
        rotate.setInterpolator(interpolator);
        imageView.startAnimation(rotate);
    }

    //Determine if the network uses a proxy
    public final boolean hasSystemProxy(Context ctx) {
        // Reports true only when both a proxy host and a port are set. ICE_CREAM_SANDWICH and
        // later read the JVM system properties; older releases use the deprecated
        // android.net.Proxy getters.
        final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;

        if (IS_ICS_OR_LATER) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port property becomes -1, which the return line treats as no proxy.
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyAddress = Proxy.getHost(ctx);
            proxyPort = Proxy.getPort(ctx);
        }
        return !(TextUtils.isEmpty(proxyAddress) || (proxyPort == -1));
    }

    /**
     * Each step checks isActivityFinished first and then isDestroyed before changing views. Each
     * step starts the next one, one second apart, except the third, which runs its probe on a
     * worker thread and then returns to the UI thread.
     */
    public final void performSecurityChecks() {
        // Both values are captured now and used by the first step one second later. The results
        // are not refreshed in between.
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        List<ScanResult> scanResults = wifiManager.getScanResultList(wifiManager.getScanResults());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the activity is finishing, this return also ends the rest of the chain,
                // since no later step is posted.
                if (AdConfigHelper.isActivityFinished(SafetyCheckActivity.this)) {
                    return;
                }

                if (!isDestroyed) {

                    // With a null or empty scan list the encryption row stays hidden and its
                    // spinner keeps turning, and secretSafe keeps its last value.
                    if (scanResults != null && scanResults.size() != 0) {

                        boolean isCurrent = false;
                        for (int i = 0; i < scanResults.size(); i++) {

                            // Compares SSIDs without their quotes. If several access points share
                            // the SSID, the last match in the list decides secretSafe.
                            if (scanResults.get(i).SSID.replace("\"", "").equals(wifiInfo.getSSID().replace("\"", ""))) {

                                ll_secret_item.setVisibility(View.VISIBLE);
                                iv_secret_refresh.clearAnimation();
                                iv_secret_refresh.setVisibility(View.GONE);
                                isCurrent = true;
                                String encrypt = wifiManager.getEncryptionType(scanResults.get(i));


                                // Only an encryption type of exactly None is rated dangerous; any
                                // other label is rated safe.
                                if (encrypt.equals("None")) {
                                    iv_safe_secret.setImageResource(R.mipmap.icon_item_danger);
                                    tv_safe_secret.setText(getResources().getString(R.string.check_danger));
                                    tv_safe_secret.setTextColor(getResources().getColor(R.color.text_yellow));
                                    secretSafe = false;
                                } else {
                                    iv_safe_secret.setImageResource(R.mipmap.icon_item_safe);
                                    tv_safe_secret.setText(getResources().getString(R.string.check_safe));
                                    secretSafe = true;
                                }

                            }
                        }
                        // When no scan result carries the current SSID, the network is rated safe
                        // rather than left unknown.
                        if (isCurrent == false) {
                            ll_secret_item.setVisibility(View.VISIBLE);
                            iv_secret_refresh.clearAnimation();
                            iv_secret_refresh.setVisibility(View.GONE);
                            iv_safe_secret.setImageResource(R.mipmap.icon_item_safe);
                            tv_safe_secret.setText(getResources().getString(R.string.check_safe));
                            secretSafe = true;
                        }
                    }

                }

                //第二项
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AdConfigHelper.isActivityFinished(SafetyCheckActivity.this)) {
                            return;
                        }

                        // This second step runs about one second after the first.
                        if (!isDestroyed) {

                            ll_safe_monitor.setVisibility(View.VISIBLE);
                            iv_monitor_refresh.clearAnimation();
                            iv_monitor_refresh.setVisibility(View.GONE);
                            // A configured proxy is taken as a sign of monitoring.
                            if (hasSystemProxy(SafetyCheckActivity.this)) {
                                //被监控
                                iv_safe_monitor.setImageResource(R.mipmap.icon_item_danger);
                                tv_safe_monitor.setText(getResources().getString(R.string.check_danger));
                                tv_safe_monitor.setTextColor(getResources().getColor(R.color.text_yellow));
                                monitorSafe = false;
                            } else {
                                //未被监控
                                iv_safe_monitor.setImageResource(R.mipmap.icon_item_safe);
                                tv_safe_monitor.setText(getResources().getString(R.string.check_safe));
                                monitorSafe = true;
                            }
                        }

                        //第三项
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // This guard runs on the worker thread before the network call.
                                // When it returns, the UI steps after it are never scheduled.
                                if (AdConfigHelper.isActivityFinished(SafetyCheckActivity.this)) {
                                    return;
                                }

                                // This runs on the worker thread because Android throws
                                // NetworkOnMainThreadException for network I/O on the main thread.
                                // It may block for the 500 ms connect timeout or longer.
                                boolean reachable = isNetworkReachable();
                                // A failed probe rates the fishing item dangerous. Either way the
                                // chain goes on to the three items after it and the verdict.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Runs on the UI thread, so the flag written here is
                                            // seen by the later steps. Those steps are also posted
                                            // from this thread.
                                            if (!isDestroyed) {

                                                ll_safe_fishing.setVisibility(View.VISIBLE);
                                                iv_fishing_refresh.clearAnimation();
                                                iv_fishing_refresh.setVisibility(View.GONE);
                                                // Besides a failed probe, the fishing item uses the
                                                // same proxy test as the monitor item.
                                                if (!reachable || hasSystemProxy(SafetyCheckActivity.this)) {
                                                    iv_safe_fishing.setImageResource(R.mipmap.icon_item_danger);
                                                    tv_safe_fishing.setText(getResources().getString(R.string.check_danger));
                                                    tv_safe_fishing.setTextColor(getResources().getColor(R.color.text_yellow));
                                                    fishingSafe = false;
                                                } else {
                                                    iv_safe_fishing.setImageResource(R.mipmap.icon_item_safe);
                                                    tv_safe_fishing.setText(getResources().getString(R.string.check_safe));
                                                    fishingSafe = true;
                                                }
                                            }

                                            //第四项
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (AdConfigHelper.isActivityFinished(SafetyCheckActivity.this)) {
                                                        return;
                                                    }

                                                    // The fourth step starts one second after the
                                                    // fishing result is shown.
                                                    if (!isDestroyed) {

                                                        ll_dns_item.setVisibility(View.VISIBLE);
                                                        iv_dns_refresh.clearAnimation();
                                                        iv_dns_refresh.setVisibility(View.GONE);
                                                        // Danger is shown only when all three flags are
                                                        // false. For example, an open network alone gives
                                                        // false, true, true, and this row still shows safe.
                                                        if (!secretSafe && !monitorSafe && !fishingSafe) {
                                                            iv_safe_dns.setImageResource(R.mipmap.icon_item_danger);
                                                            tv_safe_dns.setText(getResources().getString(R.string.check_danger));
                                                            tv_safe_dns.setTextColor(getResources().getColor(R.color.text_yellow));
                                                        } else {
                                                            iv_safe_dns.setImageResource(R.mipmap.icon_item_safe);
                                                            tv_safe_dns.setText(getResources().getString(R.string.check_safe));
                                                        }
                                                    }

                                                    //第五项
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (AdConfigHelper.isActivityFinished(SafetyCheckActivity.this)) {
                                                                return;
                                                            }

                                                            // The fifth step uses the same all-three-unsafe rule
                                                            // as the fourth.
                                                            if (!isDestroyed) {

                                                                ll_safe_arp.setVisibility(View.VISIBLE);
                                                                iv_arp_refresh.clearAnimation();
                                                                iv_arp_refresh.setVisibility(View.GONE);
                                                                // Same rule as the DNS row, so these two rows always
                                                                // show the same result.
                                                                if (!secretSafe && !monitorSafe && !fishingSafe) {
                                                                    iv_safe_arp.setImageResource(R.mipmap.icon_item_danger);
                                                                    tv_safe_arp.setText(getResources().getString(R.string.check_danger));
                                                                    tv_safe_arp.setTextColor(getResources().getColor(R.color.text_yellow));
                                                                } else {
                                                                    iv_safe_arp.setImageResource(R.mipmap.icon_item_safe);
                                                                    tv_safe_arp.setText(getResources().getString(R.string.check_safe));
                                                                }
                                                            }

                                                            //第六项
                                                            new Handler().postDelayed(new Runnable() {
                                                                @SuppressLint("SetTextI18n")
                                                                @Override
                                                                public void run() {
                                                                    if (AdConfigHelper.isActivityFinished(SafetyCheckActivity.this)) {
                                                                        return;
                                                                    }

                                                                    // The last step also stops the top scan animation
                                                                    // and shows the overall verdict.
                                                                    if (!isDestroyed) {

                                                                        ll_safe_ssl.setVisibility(View.VISIBLE);
                                                                        iv_ssl_refresh.clearAnimation();
                                                                        iv_ssl_refresh.setVisibility(View.GONE);
                                                                        // Same all-three-unsafe rule as the DNS and ARP
                                                                        // rows.
                                                                        if (!secretSafe && !monitorSafe && !fishingSafe) {
                                                                            iv_safe_ssl.setImageResource(R.mipmap.icon_item_danger);
                                                                            tv_safe_ssl.setText(getResources().getString(R.string.check_danger));
                                                                            tv_safe_ssl.setTextColor(getResources().getColor(R.color.text_yellow));
                                                                        } else {
                                                                            iv_safe_ssl.setImageResource(R.mipmap.icon_item_safe);
                                                                            tv_safe_ssl.setText(getResources().getString(R.string.check_safe));
                                                                        }

                                                                        //最后结果
                                                                        iv_safe_scan.clearAnimation();
                                                                        // The verdict text becomes visible only here, after
                                                                        // all six rows have results.
                                                                        tv_top_result.setVisibility(View.VISIBLE);
                                                                        // The verdict is safe only when all three flags are
                                                                        // true. Any one false flag, such as a proxy alone,
                                                                        // shows the risk state, even if the DNS, ARP and SSL
                                                                        // rows all read safe.
                                                                        if (secretSafe && monitorSafe && fishingSafe) {
                                                                            iv_top_result.setImageResource(R.mipmap.icon_router);
                                                                            iv_bg_router.setImageResource(R.mipmap.bg_router);
                                                                            iv_safe_scan.setImageResource(R.mipmap.icon_sign_full);
                                                                            tv_top_result.setText(getResources().getString(R.string.safe_wifi));
                                                                            tv_top_result.setTextColor(getResources().getColor(R.color.color_green));
                                                                        } else {
                                                                            iv_top_result.setImageResource(R.mipmap.icon_router_danger);
                                                                            iv_bg_router.setImageResource(R.mipmap.bg_router_danger);
                                                                            iv_safe_scan.setImageResource(R.mipmap.icon_sign_danger);
                                                                            tv_top_result.setText(getResources().getString(R.string.risk));
                                                                            tv_top_result.setTextColor(getResources().getColor(R.color.text_yellow));
                                                                        }

                                                                        //底部阴影效果
                                                                        iv_pay_refresh.clearAnimation();
                                                                        // The three shadow icons lose their spinners
                                                                        // together and appear only now, at the end of the
                                                                        // chain.
                                                                        iv_pay_refresh.setVisibility(View.GONE);
                                                                        iv_pay_oval.setVisibility(View.VISIBLE);

                                                                        iv_fish_top_refresh.clearAnimation();
                                                                        iv_fish_top_refresh.setVisibility(View.GONE);
                                                                        iv_fish_oval.setVisibility(View.VISIBLE);

                                                                        iv_person_refresh.clearAnimation();
                                                                        iv_person_refresh.setVisibility(View.GONE);
                                                                        iv_person_oval.setVisibility(View.VISIBLE);


                                                                        // The fishing shadow icon mirrors fishingSafe
                                                                        // directly.
                                                                        if (fishingSafe) {
                                                                            iv_fish_oval.setImageResource(R.mipmap.icon_item_safe);
                                                                        } else {
                                                                            iv_fish_oval.setImageResource(R.mipmap.icon_item_danger);
                                                                        }

                                                                        // The person and pay shadow icons use the same
                                                                        // all-three-unsafe rule as the DNS row.
                                                                        if (!secretSafe && !monitorSafe && !fishingSafe) {
                                                                            iv_person_oval.setImageResource(R.mipmap.icon_item_danger);
                                                                            iv_pay_oval.setImageResource(R.mipmap.icon_item_danger);
                                                                        } else {
                                                                            iv_person_oval.setImageResource(R.mipmap.icon_item_safe);
                                                                            iv_pay_oval.setImageResource(R.mipmap.icon_item_safe);
                                                                        }

                                                                    }
                                                                }
                                                            }, 1000);
                                                        }
                                                    }, 1000);
                                                }
                                            }, 1000);
                                        }
                                    });
                            }
                        }).start();
                    }
                }, 1000);
            }
        }, 1000);
    }

    //检查网络是否可访问
    public static boolean isNetworkReachable() {//百度的域名
        // Returns true when a connection to a fixed HTTPS address succeeds far enough to open its
        // response stream. Any IOException, such as a timeout, DNS failure or HTTP error status,
        // gives false.
        boolean isReachable;
        // Only the connect timeout is set, at 500 ms; the read timeout keeps the connection's
        // default.
        int timeOut = 500;

        try {
            // The address is a constant, so the MalformedURLException branch is there only because
            // the URL constructor declares it.
            URL url = new URL("https://www.baidu.com");
            URLConnection connection = url.openConnection();
            connection.setConnectTimeout(timeOut);
            // Opening the input stream is what performs the request; the stream itself is not
            // read, only closed.
            connection.getInputStream().close();
            // Reached only after the response stream opened and closed without an exception.
            isReachable = true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            isReachable = false;
        } catch (IOException e) {
            e.printStackTrace();
            isReachable = false;
        }

        return isReachable;
    }


    //最顶部的扫描动画
    public final void startScanAnimation() {
        // Assumes the view's drawable is an AnimationDrawable, because the cast fails otherwise.
        // It is stopped only by clearAnimation in the last check step.
        AnimationDrawable ad = (AnimationDrawable) iv_safe_scan.getDrawable();
        ad.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after the base teardown. Callbacks still queued on the Handlers read it and skip
        // their view updates.
        isDestroyed = true;
    }
}
