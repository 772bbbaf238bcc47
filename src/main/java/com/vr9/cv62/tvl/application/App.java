/*
 * Application subclass kept in a static field so other classes reach its state through
 * getInstance. On startup it registers the activity stack in every process, but only the main
 * process, found by matching this pid's running process name against the package name, initializes
 * the remote config and, once a privacy acceptance is stored as app_version, the ad and
 * crash-reporting SDKs. configInitialized is set once initConfig has run, and the splash screen
 * checks it.
 */
package com.vr9.cv62.tvl.application;

import android.app.ActivityManager;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.tencent.bugly.crashreport.CrashReport;

import app.common.ui.stack.ActivityStack;
import app.rewardads.AdConfigHelper;
import app.rewardads.SharedPrefs;

import org.litepal.LitePalApplication;

public class App extends LitePalApplication {
    public static App instance;
    public static boolean hasNewVersion;

    public boolean configInitialized = false;
    public boolean applyInitPermission = false;

    /**
     * Returns null until onCreate has stored the instance.
     */
    public static synchronized App getInstance() {
        return instance;
    }

    public final String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        // Scans running processes for this pid; when none matches, the empty string is returned,
        // and onCreate treats that as not the main process.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed after super.attachBaseContext, since it needs the base context attached.
        MultiDex.install(this);
    }


    /**
     * Also called from the splash privacy dialog on the first acceptance, when onCreate skipped
     * it.
     */
    public void initAdSdk(){
        CrashReport.initCrashReport(instance, "YOUR_BUGLY_APP_ID", false);

        BFYAdMethod.initAd(instance, AppUtils.getAppName() + "_android", true, AdConfigHelper.getAdJson(), true);
    }
    public void initConfig() {
        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID", "YOUR_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "huawei", instance);
        // Set only after BFYConfig.init has returned, so the splash check sees true only after
        // that call.
        configInitialized = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        ActivityStack.register(this);

        Boolean isMainProcess = getCurrentProcessName().equals(getPackageName());
        if (!isMainProcess) {
            return;
        }
        initConfig();
        String storedVersion = SharedPrefs.getString("app_version", "");
        // An empty app_version means the privacy dialog has not been accepted yet, so the SDKs
        // wait for SplashActivity to start them.
        if (!storedVersion.equals("")) {
           initAdSdk();
        }
    }
}
