/*
 * Runs the launch sequence before the app's screens. It waits for two remote lookups started in
 * initView, then shows the privacy dialog unless this app version was already accepted, optionally
 * asks for storage and phone-state permissions, waits for the app config, initializes ads, and
 * finally opens MainActivity or FirstActivity. The resultReady and adInitDone flags let the two
 * lookup callbacks start checkVersion once, from whichever finishes second. Two CountDownTimers
 * each check every 500 ms for up to 10 s, first for App.configInitialized and then for the ad SDK,
 * and each moves on to the next step when it runs out.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.wifi.WiFiManager;

import app.common.ui.stack.ActivityStack;
import app.rewardads.AdConfigHelper;
import app.rewardads.AppFlags;
import app.rewardads.LoadingDialog;
import app.rewardads.PermissionHelper;
import app.rewardads.PrivacyListener;
import app.rewardads.SharedPrefs;
import app.rewardads.SkipListener;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("NonConstantResourceId")
public class SplashActivity extends BaseActivity {

    /**
     * Splash layout root that LoadingDialog draws into; a null value means the views were not
     * bound, and then checkVersion and the permission callback return without doing anything.
     */
    @BindView(R.id.splash_container)
    public ViewGroup container;

    /**
     * Set by the tense-city callback when it finishes before AdConfigHelper.init has reported; the
     * later ad-config callback sees it and starts checkVersion.
     */
    public boolean resultReady;
    /**
     * Set when AdConfigHelper.init reports back, whether or not it succeeded; if the tense-city
     * result arrives afterwards, that callback calls checkVersion directly instead of setting
     * resultReady.
     */
    public boolean adInitDone;

    /**
     * Requested with code 1315 only when the remote flag isApplyInitPermission is "true"; of
     * these, only the phone-state grant decides the PhoneState preference.
     */
    public final String[] requiredPermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
    /**
     * Checks for App.configInitialized; nulled once it fires, so a tick that arrives after the
     * cancel does nothing.
     */
    public CountDownTimer initTimer;

    /**
     * Checks for ad SDK readiness; nulled the same way once the loading dialog has been posted.
     */
    public CountDownTimer adTimer;

    /**
     * Stores the first launch day once as a yyyy-MM-dd string, then sets newUser only while today
     * formats to that same string; a first launch on one day and a relaunch the next day give two
     * different strings, so newUser becomes false.
     */
    public final void recordFirstLaunch() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // firstInto defaults to true, so only the very first call writes firstDay.
        if (SharedPrefs.getBoolean("firstInto", true)) {
            SharedPrefs.putBoolean("firstInto", false);
            SharedPrefs.putString("firstDay", sdf.format(new Date()));
        }
        if (sdf.format(new Date()).equals(SharedPrefs.getString("firstDay", ""))) {
            SharedPrefs.putBoolean("newUser", true);
        } else {
            SharedPrefs.putBoolean("newUser", false);
        }
    }

    /**
     * Returns early when the view is not bound. A stored app_version equal to
     * AppUtils.getAppVersionName() skips the privacy dialog; otherwise the dialog runs and
     * rejecting it closes the splash.
     */
    public final void checkVersion() {
        if (container == null) {
            return;
        }
        // Read on every call so it follows the current remote config; onAccept uses it to choose
        // between the permission request and loading straight away.
        App.getInstance().applyInitPermission = BFYConfig.getOtherParamsForKey("isApplyInitPermission", "").equals("true");
        String storedVersion = SharedPrefs.getString("app_version", "");
        // An empty stored version, or a different one such as after an update, shows the privacy
        // dialog again.
        if (!TextUtils.isEmpty(storedVersion) && storedVersion.equals(AppUtils.getAppVersionName())) {
            startLoading();
            return;
        }

        PermissionHelper.showPrivacyDialog(this, new PrivacyListener() {
            @Override
            public void onReject() {
                // Rejecting leaves app_version unchanged, so the dialog appears again on the next
                // launch.
                finish();
            }

            @Override
            public void onAccept() {
                // An empty stored version means App.onCreate skipped initAdSdk at startup, so the
                // ad SDK is started here; after an update the version is not empty and this is not
                // repeated.
                if (SharedPrefs.getString("app_version", "").equals("")){
                    App.getInstance().initAdSdk();
                }
                // Written after the empty check above, because writing it first would make that
                // check always fail.
                SharedPrefs.putString("app_version", AppUtils.getAppVersionName());
                if (App.getInstance().applyInitPermission) {
                    checkPermissions();
                } else {
                    // Without the permission step, phone state is recorded as not allowed.
                    SharedPrefs.putBoolean("PhoneState", false);
                    startLoading();
                }
            }
        });
    }

    public final void checkPermissions() {
        // If all are granted, the request is skipped; otherwise the answer comes back in
        // onRequestPermissionsResult, which continues with startLoading.
        if (!PermissionHelper.hasPermissions(this, requiredPermissions)) {
            ActivityCompat.requestPermissions(this, requiredPermissions, 1315);
        } else {
            SharedPrefs.putBoolean("PhoneState",true);
            startLoading();
        }
    }

    /**
     * Goes on to initAds at once when App has already run initConfig; otherwise checks every 500
     * ms for up to 10 s.
     */
    public final void startLoading() {
        recordFirstLaunch();
        if (App.getInstance().configInitialized) {
            initAds();
        } else {
            initTimer = new CountDownTimer(10000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (App.getInstance().configInitialized) {
                        if (initTimer != null) {
                            initAds();
                            initTimer.cancel();
                        }
                        initTimer = null;
                    }
                }

                @Override
                public void onFinish() {
                    // Reached only when the config did not become ready within 10 s, since a
                    // cancelled timer does not finish; the oaid_ marker is saved and initConfig is
                    // run here before loading ads anyway.
                    SharedPrefs.putString("oaid_", "error");
                    App.getInstance().initConfig();
                    initAds();
                }
            };

            initTimer.start();
        }
    }

    public final void initAds() {
        // Passes the stored permission outcome on before the report call; false when nothing was
        // stored.
        BFYMethod.setPhoneState(SharedPrefs.getBoolean("PhoneState", false));
        BFYMethod.report(this, "");
        //初始化广告
        BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_android", false, BFYConfig.getOtherParamsForKey("adJson", ""), false);

        // With ads off, the splash still stays for one second before moving on.
        if (AdConfigHelper.isAdEnabled()) {

            adTimer = new CountDownTimer(10000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // wait until the ad SDK is initialised
                    if (BFYAdMethod.isNotInitAd() || !BFYAdMethod.isTTInit()) {
                        return;
                    }
                    if (adTimer != null) {
                        // True when either the ad config forces it or the tense-city lookup says
                        // so; LoadingDialog receives it.
                        boolean showTense = AdConfigHelper.isForceTense() || BFYConfig.getTenseCity();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.show(SplashActivity.this, container, showTense, new SkipListener() {
                                    @Override
                                    public void skipNextPager() {
                                        goToMain();
                                    }
                                });
                            }
                        });
                        // Cancelling stops onFinish, so from here the dialog's skip callback is
                        // the route to goToMain.
                        adTimer.cancel();
                    }
                    adTimer = null;
                }

                @Override
                public void onFinish() {
                    // The ad SDK did not become ready within 10 s, so navigation goes on without
                    // the dialog.
                    goToMain();
                }
            };

            adTimer.start();
        } else {
            new Handler().postDelayed(this::goToMain,1000);
        }
    }

    public final void goToMain() {
        // These three preferences are set to true on every call, before the guard below.
        SharedPrefs.putBoolean("safety_ad",true);
        SharedPrefs.putBoolean("home_ad",true);
        SharedPrefs.putBoolean("speed_ad",true);

        // goToMain is reachable from the skip callback and the ad timeout, so this returns when
        // the top activity is already a MainActivity.
        if (ActivityStack.getTopActivity() instanceof MainActivity) {
            return;
        }
        // With Wi-Fi off, the entry screen comes first: its tile turns Wi-Fi on and opens MainActivity.
        boolean wifiOn = WiFiManager.getInstance(this).getWifiManager().isWifiEnabled();
        startActivity(new Intent(this, wifiOn ? MainActivity.class : FirstActivity.class));
        // finish removes the splash, so pressing back on the next screen does not return to it.
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_splash_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sets the shared fromSplash flag before either lookup starts.
        AppFlags.fromSplash = true;
        // Both this and the tense-city lookup below must report before checkVersion runs;
        // whichever callback comes second starts it on the UI thread.
        AdConfigHelper.init(new AdConfigHelper.InitCallback() {
            @Override
            public void onResult(boolean success) {
                adInitDone = true;
                if (resultReady) {
                    runOnUiThread(() -> checkVersion());
                }
            }
        });

        BFYMethod.getTenseCity("YOUR_APP_ID", "YOUR_APP_SECRET", "huawei", new BFYMethodListener.ITenseCityCallback() {
            @Override
            public void onShowResult(boolean isSuccess, boolean isNeedShow, String cityId, String canShow) {
                if (adInitDone) {
                    runOnUiThread(() -> checkVersion());
                } else {
                    resultReady = true;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        //防止用户返回键退出该界面
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (container == null) {
            return;
        }
        // An empty result, as when the request is interrupted, returns without calling
        // startLoading.
        if (permissions.length == 0) {
            return;
        }
        if (requestCode == 1315) {
            // Loading continues whether or not anything was granted; only a phone-state grant sets
            // PhoneState to true, otherwise the stored value is left as it is.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                SharedPrefs.putBoolean("PhoneState", true);
            }
            startLoading();
        }
    }
}
