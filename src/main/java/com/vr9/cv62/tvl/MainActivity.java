/*
 * Hosts four tab fragments in one container and switches between them by hiding the current one
 * and showing or adding the chosen one, with currentTab as the shared index into fragmentList.
 * initView sets things up in a fixed order: the update badge, the fragments, a full-screen video
 * ad, a Wi-Fi broadcast receiver and the particle helper; onDestroy unregisters that receiver.
 * Wi-Fi on/off events arrive through the WifiStateListener callback, which is set again in every
 * onResume, and go to the home and cyber-security fragments. After an ad reward or the remove-ad
 * dialog, an animated tip overlay plays and is hidden about 3.3 seconds later, and then the
 * fragments refresh.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.fadai.particlesmasher.ParticleSmasher;
import com.fadai.particlesmasher.SmashAnimator;
import com.plattysoft.leonids.ParticleSystem;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.CyberSecurityFragment;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;
import com.vr9.cv62.tvl.fragment.WeeklyFragment;
import com.vr9.cv62.tvl.wifi.WiFiManager;

import app.callback.RewardCallback;
import app.common.core.base.listener.WifiStateListener;
import app.rewardads.AdConfigHelper;
import app.rewardads.AdDialogs;
import app.rewardads.SharedPrefs;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity implements WifiStateListener {

    @BindView(R.id.rbt_main_home)
    public RadioButton rbt_main_home;
    @BindView(R.id.rbt_main_specification)
    public RadioButton rbt_main_specification;
    @BindView(R.id.rbt_main_history)
    public RadioButton rbt_main_history;
    @BindView(R.id.rbt_main_weekly)
    public RadioButton rbt_main_weekly;
    @BindView(R.id.iv_oval_home)
    public ImageView iv_oval_home;
    @BindView(R.id.iv_oval_cyber)
    public ImageView iv_oval_cyber;
    @BindView(R.id.csl_home_bg)
    public ConstraintLayout csl_home_bg;
    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;

    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;

    @BindView(R.id.iv_tips)
    public ImageView iv_tips;


    /**
     * The four fragments are created once with the activity and reused, so hiding and showing them
     * keeps each one's state between tab switches.
     */
    public HomeFragment homeFragment = new HomeFragment();
    public CyberSecurityFragment cyberSecurityFragment = new CyberSecurityFragment();
    public WeeklyFragment weeklyFragment = new WeeklyFragment();
    public SettingFragment settingFragment = new SettingFragment();
    /**
     * Filled by initFragments; the list order sets the tab positions used by switchFragment and
     * onViewClicked: 0 home, 1 cyber, 2 weekly, 3 setting.
     */
    public ArrayList<Fragment> fragmentList;
    public FragmentManager fragmentManager;
    /**
     * Position in fragmentList of the fragment on screen; switchFragment reads it to know what to
     * hide.
     */
    public int currentTab = 0;
    /**
     * The last index passed to updateBackground, kept so that returning to the home tab can
     * restore that background.
     */
    public int backgroundIndex = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * Does nothing when home is already on screen.
     */
    public void resetToHome() {
        if (currentTab != 0) {
            switchFragment(0);
            setTabChecked(true, false, false, false);
            currentTab = 0;
        }
    }

    /**
     * The value is stored even when another tab is on screen, but the background changes only on
     * the home tab. The default branch comes before case 2, so 0 gives the splash image, 2 the
     * upload image, and any other value (1, 3, -1) the download image.
     */
    public void updateBackground(int index) {
        backgroundIndex = index;
        if (currentTab == 0) {
            switch (index) {
                case 0:
                    csl_home_bg.setBackgroundResource(R.drawable.bg_splash);
                    break;
                default:
                    csl_home_bg.setBackgroundResource(R.drawable.bg_download);
                    break;
                case 2:
                    csl_home_bg.setBackgroundResource(R.drawable.bg_upload);
                    break;
            }
        }
    }

    /**
     * The listener is called without a null check once the tip overlay is dismissed, so callers
     * must pass a non-null one; the home fragment hides its ad views and the cyber fragment
     * rereads the Wi-Fi state before it runs.
     */
    public void refreshFragments(final RewardCallback listener) {
        showTipsAndDismiss(new RewardCallback() {
            @Override
            public void onRewardSuccessShow() {
                if (homeFragment != null) {
                    homeFragment.hideAdViews();
                }
                if (cyberSecurityFragment != null) {
                    cyberSecurityFragment.refreshWifiState();
                }
                listener.onRewardSuccessShow();
            }
        });
    }


    public WiFiManager wifiManager;
    public WiFiManager.WiFiNetworkBroadcastReceiver wifiReceiver;

    /**
     * Called through the listener that onResume sets on wifiManager; both fragments get every
     * change.
     */
    @Override
    public void onWifiEnabled(boolean enabled) {
        Log.e("2007", "onWifiEnabled: " + enabled);
        if (homeFragment != null) {
            homeFragment.updateNetworkState(enabled);
        }
        if (cyberSecurityFragment != null) {
            cyberSecurityFragment.onWifiStateChanged(enabled);
        }
    }

    /**
     * The setting flag goes to rbt_main_history, so that button stands for the fourth tab.
     */
    public final void setTabChecked(boolean home, boolean cyber, boolean weekly, boolean setting) {
        rbt_main_home.setChecked(home);
        rbt_main_specification.setChecked(cyber);
        rbt_main_weekly.setChecked(weekly);
        rbt_main_history.setChecked(setting);

    }


    public ParticleSmasher particleSmasher;

    /**
     * Builds a new list each call; the add order fixes each fragment's tab position.
     */
    public ArrayList<Fragment> getFragmentList() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(homeFragment);
        fragmentList.add(cyberSecurityFragment);
        fragmentList.add(weeklyFragment);
        fragmentList.add(settingFragment);
        return fragmentList;
    }

    /**
     * Needs initFragments to have run, since it uses fragmentManager and fragmentList; a position
     * outside 0 to 3 throws IndexOutOfBoundsException. A fragment is added to R.id.tb the first
     * time it is chosen and only shown after that. commitAllowingStateLoss lets the switch go
     * through even if the activity state was already saved.
     */
    public final void switchFragment(int position) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentList.get(position);
        if (fragment.isAdded()) {
            fragmentTransaction.hide(fragmentList.get(currentTab)).show(fragment);
        } else {
            fragmentTransaction.hide(fragmentList.get(currentTab)).add(R.id.tb, fragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
        currentTab = position;
    }

    /**
     * Timeline from the call: the tip animation plays at 0 ms and again at 300 ms, then at 3300 ms
     * ll_tips is passed to reShowView, the overlay goes invisible and the listener runs. The
     * Handlers post to the calling thread's looper, so this must be called on the main thread.
     */
    public void showTipsAndDismiss(final RewardCallback listener) {
        playTipsAnimation();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playTipsAnimation();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (particleSmasher != null && ll_tips != null) {
                            particleSmasher.reShowView(ll_tips);
                        }
                        if (cl_show_ad_over_tips != null) {
                            cl_show_ad_over_tips.setVisibility(View.INVISIBLE);
                            ll_tips.clearAnimation();
                        }
                        listener.onRewardSuccessShow();
                    }
                }, 3000);
            }
        }, 300);
    }

    /**
     * Runs once from initView while currentTab is still 0, so replace puts the home fragment into
     * R.id.tb; the other fragments are added later by switchFragment.
     */
    public final void initFragments() {
        fragmentList = getFragmentList();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.tb, fragmentList.get(currentTab));
        fragmentTransaction.commit();
        setTabChecked(true, false, false, false);
    }

    /**
     * wifiManager is only set in initView, so this must not be called before it.
     */
    public boolean isWifiAvailable() {
        return wifiManager.isWifiAvailable();
    }

    public void hideCyberOval() {
        iv_oval_cyber.setVisibility(View.GONE);
    }

    public void hideHomeOval() {
        iv_oval_home.setVisibility(View.GONE);
    }

    public void showCyberOval() {
        iv_oval_cyber.setVisibility(View.VISIBLE);
    }

    public void showHomeOval() {
        iv_oval_home.setVisibility(View.VISIBLE);
    }

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
    }

    /**
     * The order matters: fragmentList and fragmentManager must exist before any tab switch, and
     * the receiver registered here is the one onDestroy unregisters.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // Throws NumberFormatException if either value is not numeric. For example, an update
        // version of 12 against a code of 11 sets hasNewVersion.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            App.hasNewVersion = true;
        } else {
            App.hasNewVersion = false;
        }
        // The badge is shown only when the remote update version is higher than the app's version
        // code.
        if (App.hasNewVersion) {
            showUpdateBadge();
        }
        // Swipe-back is turned off so the main screen can't be dismissed by a swipe.
        getSwipeBackLayout().setEnableGesture(false);
        initFragments();
        showFullScreenAd();
        // The receiver listens for five Wi-Fi actions: scan results, Wi-Fi on/off, network
        // connection, supplicant state and supplicant connection changes.
        wifiManager = WiFiManager.getInstance(getApplicationContext());
        wifiReceiver = new WiFiManager.WiFiNetworkBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION); // Wi-Fi 扫描结果可用事件。

        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION); // Wi-Fi 状态变化事件。

        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION); // Wi-Fi 连接状态变化事件（如连接到或断开连接到网络）。

        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION); // Wi-Fi supplicant 状态变化事件。

        intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION); // Wi-Fi supplicant 连接状态变化事件。
        this.registerReceiver(wifiReceiver, intentFilter);
        // Both tab ovals are hidden when ads are turned off or the review state is on.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
            hideCyberOval();
            hideHomeOval();
        }
        // Until this line particleSmasher is null, and the tip code checks for that before it
        // smashes.
        particleSmasher = new ParticleSmasher(this);
        BFYAdMethod.MainShowEyeData(this);
    }

    // 播放提示动画
    public final void playTipsAnimation() {
        // Every step from here to the end runs about 1 second: a 500 ms scale-up, a particle burst
        // at 100 ms, and a smash of ll_tips 500 ms after the scale ends.
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);

        // 创建并播放动画，让ll_tips从0.3缩放到1.0
        ObjectAnimator bangAnimX = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1.0f);
        ObjectAnimator bangAnimY = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1.0f);
        bangAnimX.setDuration(500);
        bangAnimY.setDuration(500);
        AnimatorSet bangAnimSet = new AnimatorSet();
        bangAnimSet.play(bangAnimX).with(bangAnimY);
        bangAnimSet.start();

        // 延迟100毫秒后开始粒子效果
        new Handler().postDelayed(() -> {
            if (cl_show_ad_over_tips == null) {
                return; // 如果视图已销毁，则不继续
            }

            // 粒子效果
            ParticleSystem particleSystem = new ParticleSystem(this, 130, R.drawable.circle_white_8, 450L);

            particleSystem.setSpeedRange(0.2f, 0.35f);
            particleSystem.setScaleRange(0.8f, 1.3f);

            // A very small acceleration at 90 degrees makes the particles drift slowly downward.
            particleSystem.setAcceleration(0.0001f, 90);
            particleSystem.setRotationSpeedRange(90.0f, 180.0f);
            particleSystem.setFadeOut(200L, new AccelerateInterpolator());

            particleSystem.oneShot(iv_tips, 100);
        }, 100);

        // 监听器用于在动画结束后开始第二个动画
        bangAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                new Handler().postDelayed(() -> {
                    // If the overlay was already hidden, for example by showTipsAndDismiss, the
                    // smash is skipped.
                    if (cl_show_ad_over_tips == null || cl_show_ad_over_tips.getVisibility() != View.VISIBLE) {
                        return; // 如果视图已销毁或不可见，则不继续
                    }

                    // 开始第二个动画
                    if (particleSmasher != null) {
                        SmashAnimator particleAnimator = particleSmasher.with(ll_tips);
                        // The smash spreads its particles 1.3 times the view's width sideways and
                        // 6 times its height up and down.
                        particleAnimator.setStyle(1);
                        particleAnimator.setHorizontalMultiple(1.3f);
                        particleAnimator.setVerticalMultiple(6.0f);
                        particleAnimator.start();
                    }
                }, 500);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Pro users get no ad. When the ad fails or its reward is shown, the remove-ad dialog follows;
     * closing the ad does nothing more.
     */
    public final void showFullScreenAd() {
        if (!AdConfigHelper.isPro()) { // 检查是否允许显示广告
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                @Override
                public void OnClose() {
                }

                @Override
                public void error(boolean isPlatform, String msg, int code) {
                    startPermissionCheck();
                }

                @Override
                public void onRewardSuccessShow() {
                    startPermissionCheck();
                }
            });
        }
    }


    // 显示去广告弹窗，确认后刷新各页面
    public final void startPermissionCheck() {
        // The empty callback is needed because refreshFragments calls its listener without a null
        // check.
        AdDialogs.showRemoveAdDialogSafe(this, () -> {
            refreshFragments(new RewardCallback() {
                @Override
                public void onRewardSuccessShow() {
                }
            });
        });
    }

    // 显示更新红点
    public final void showUpdateBadge() {
        // The update marker takes the red dot's place, and onResume keeps the dot hidden while
        // hasNewVersion is set.
        iv_point.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }

    /**
     * These two fields are declared after showUpdateBadge but are assigned by the binding class
     * before initView runs.
     */
    @BindView(R.id.iv_point)
    public ImageView iv_point;

    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in initView.
        unregisterReceiver(wifiReceiver);
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * always shows the toast.
     */
    public long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果2秒内没有再次按返回键
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, this.getResources().getString(R.string.press_exit_again), Toast.LENGTH_SHORT).show();
                // 更新上次按返回键的时间
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // 关闭应用
                finish();
            }
            // The back key is always consumed here, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the home fragment gets the permission results.
        if (homeFragment != null) {
            homeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume so Wi-Fi changes keep reaching this activity.
        wifiManager.setWifiStateListener(this);
        if (settingFragment != null) {
            settingFragment.updatePointVisibility(); // 调用刷新方法
        }

        // When an update is pending the red dot stays hidden, since the update marker shows
        // instead.
        if (App.hasNewVersion) {
            iv_point.setVisibility(View.GONE);
        } else {
            String seenPolicyVersion = SharedPrefs.getString("HomeFragment_point", "0");
            // The dot shows only when the stored version differs from the configured privacy
            // policy version; both default to "0", so with neither one set the dot stays hidden.
            if (seenPolicyVersion.equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy","0"))) {
                iv_point.setVisibility(View.GONE);
            } else {
                iv_point.setVisibility(View.VISIBLE);
            }
        }

    }

    @OnClick({R.id.rl_main_beats, R.id.rl_main_rhythm, R.id.rl_main_setting, R.id.rl_main_weekly})
    public void onViewClicked(View view) {
        // Non-home tabs set a white background, and the home tab puts back the stored background.
        // updateBackground must run after currentTab is 0, because it changes nothing on other
        // tabs.
        switch (view.getId()) {
            case R.id.rl_main_beats:
                switchFragment(0);
                setTabChecked(true, false, false, false);
                currentTab = 0;
                updateBackground(backgroundIndex);
                break;
            case R.id.rl_main_rhythm:
                csl_home_bg.setBackgroundColor(getResources().getColor(R.color.white));
                switchFragment(1);
                setTabChecked(false, true, false, false);
                currentTab = 1;
                break;
            case R.id.rl_main_weekly:
                csl_home_bg.setBackgroundColor(getResources().getColor(R.color.white));
                switchFragment(2);
                setTabChecked(false, false, true, false);
                currentTab = 2;
                break;
            case R.id.rl_main_setting:
                csl_home_bg.setBackgroundColor(getResources().getColor(R.color.white));
                switchFragment(3);
                setTabChecked(false, false, false, true);
                currentTab = 3;
                break;
        }
    }

    public void refreshHomeFragment() {
        if (homeFragment != null) {
            homeFragment.updateUnits();
        }
    }
}
