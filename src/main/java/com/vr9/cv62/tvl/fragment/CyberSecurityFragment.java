/*
 * Shows a Wi-Fi security screen inside MainActivity and reads that activity's isWifiAvailable and
 * wifiManager. finishCreateView picks one of three panels (no Wi-Fi, protected, unprotected),
 * starts a chained fade-in of four danger icons and fills two counters with a random number kept
 * per day and per part of the day in SharedPrefs. The check buttons pass through a two-second
 * throttle, an optional location permission dialog and a rewarded ad before unlockPro stores
 * today's date under showTime and openSafetyCheck starts SafetyCheckActivity. The panel choice
 * hinges on showTime: once it equals today's formatted date, or when ads are off, in review or
 * Pro, the protected panel shows. onResume and the refresh methods keep the SSID text and lastSsid
 * in step with the current network.
 */
package com.vr9.cv62.tvl.fragment;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SafetyCheckActivity;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.rewardads.AdCallback;
import app.rewardads.AdConfigHelper;
import app.rewardads.AdDialogs;
import app.rewardads.LoadingDialog;
import app.rewardads.PermissionCallback;
import app.rewardads.SharedPrefs;

import java.util.Random;

@SuppressLint("NonConstantResourceId")
public class CyberSecurityFragment extends BaseFragment {

    @BindView(R.id.csl_security_pro)
    public ConstraintLayout csl_security_pro;
    @BindView(R.id.csl_security_wifi_disconnect)
    public ConstraintLayout csl_security_wifi_disconnect;
    @BindView(R.id.csl_security_unpro)
    public ConstraintLayout csl_security_unpro;
    @BindView(R.id.iv_danger_one)
    public ImageView iv_danger_one;
    @BindView(R.id.iv_danger_two)
    public ImageView iv_danger_two;
    @BindView(R.id.iv_danger_three)
    public ImageView iv_danger_three;
    @BindView(R.id.iv_danger_four)
    public ImageView iv_danger_four;
    @BindView(R.id.tv_wifi_name)
    public TextView tv_wifi_name;
    @BindView(R.id.tv_test_people)
    public TextView tv_test_people;
    @BindView(R.id.tv_person_check)
    public TextView tv_person_check;
    @BindView(R.id.rl_check_free)
    public RelativeLayout rl_check_free;

    /**
     * SSID without quote marks as last shown; onResume compares against it to notice a change of
     * network.
     */
    public String lastSsid = "";
    /**
     * Time of the last accepted check tap, used by the two-second throttle in onViewClicked; the
     * initial 0 lets the first tap through.
     */
    public long lastActionTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cyber_security;
    }

    /**
     * Index of the danger icon now fading in, 0 to 3; playFadeIn reads it to pick which icon to
     * reveal and advances it when a fade ends.
     */
    public int stage = 0;

    /**
     * Each one-second fade makes the icon for the current stage visible as it starts, and its end
     * starts the next icon, so one call with iv_danger_one reveals all four in turn. The chain
     * stops once stage reaches 3, because onAnimationEnd acts only on stages 0 to 2.
     */
    public final void playFadeIn(ImageView imageView) {
        YoYo.with(Techniques.FadeIn).duration(1000).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator()).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (stage == 0) {
                    iv_danger_one.setVisibility(View.VISIBLE);
                } else if (stage == 1) {
                    iv_danger_two.setVisibility(View.VISIBLE);
                } else if (stage == 2) {
                    iv_danger_three.setVisibility(View.VISIBLE);
                } else {
                    iv_danger_four.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (stage == 0) {
                    stage++;
                    playFadeIn(iv_danger_two);
                } else if (stage == 1) {
                    stage++;
                    playFadeIn(iv_danger_three);
                } else if (stage == 2) {
                    stage++;
                    playFadeIn(iv_danger_four);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).playOn(imageView);
    }

    @Override
    public void finishCreateView(Bundle state) {
        AdConfigHelper.animateView(rl_check_free);
        if (!((MainActivity) requireActivity()).isWifiAvailable()) {
            csl_security_wifi_disconnect.setVisibility(View.VISIBLE);
            csl_security_pro.setVisibility(View.GONE);
            csl_security_unpro.setVisibility(View.GONE);
        } else {
            csl_security_wifi_disconnect.setVisibility(View.GONE);
            WifiInfo wi = ((MainActivity) requireActivity()).wifiManager.getWifiInfo();
            // Android reports the SSID wrapped in double quotes; they are stripped before display
            // and before storing in lastSsid, so onResume compares the same bare form.
            tv_wifi_name.setText(wi.getSSID().replace("\"", ""));
            lastSsid = wi.getSSID().replace("\"", "");
            // The unprotected panel shows only while ads are on, not in review, not Pro, and
            // showTime is missing or not today's formatted date. A reward earned today sets
            // showTime and keeps the protected panel until the date string changes.
            if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !AdConfigHelper.isPro() && (SharedPrefs.getString("showTime", null) == null || !(AdConfigHelper.formatDate(System.currentTimeMillis())).equals(SharedPrefs.getString("showTime", null)))) {
                csl_security_pro.setVisibility(View.GONE);
                csl_security_unpro.setVisibility(View.VISIBLE);
            } else {
                csl_security_pro.setVisibility(View.VISIBLE);
                csl_security_unpro.setVisibility(View.GONE);
            }
        }
        // The icon animation starts in every Wi-Fi state.
        playFadeIn(iv_danger_one);
        // An empty checkDay means no count was ever stored: today's date is saved and a count is
        // drawn for the current part of the day.
        if (TextUtils.isEmpty(SharedPrefs.getString("checkDay", ""))) {
            SharedPrefs.putString("checkDay", AdConfigHelper.formatDate(System.currentTimeMillis()));
            int peopleCount;
            // Ranges per part of the day: before 12 o'clock, nextInt(5000)+5000 gives 5000 to
            // 9999; from 12 to 17 it gives 10001 to 100000; from 18 on it gives 100001 to 200000.
            // They are saved under time1, time2 and time3.
            if (AdConfigHelper.getHourOfDay(System.currentTimeMillis()) < 12) {
                peopleCount = new Random().nextInt(5000) + 5000;
                SharedPrefs.putInt("time1", peopleCount);
                tv_test_people.setText(peopleCount + "");
                tv_person_check.setText(peopleCount + "");
            } else if (AdConfigHelper.getHourOfDay(System.currentTimeMillis()) < 18) {
                peopleCount = new Random().nextInt(90000) + 10001;
                SharedPrefs.putInt("time2", peopleCount);
                tv_test_people.setText(peopleCount + "");
                tv_person_check.setText(peopleCount + "");
            } else {
                peopleCount = new Random().nextInt(100000) + 100001;
                SharedPrefs.putInt("time3", peopleCount);
                tv_test_people.setText(peopleCount + "");
                tv_person_check.setText(peopleCount + "");
            }
        } else {
            long currentTime = System.currentTimeMillis();
            // Same day: a nonzero stored count for the current part of the day is reused, so
            // reopening the screen shows the same number; 0 means that part has no count yet, and
            // one is drawn and saved.
            if (SharedPrefs.getString("checkDay", "").equals(AdConfigHelper.formatDate(currentTime))) {
                int peopleCount;
                if (AdConfigHelper.getHourOfDay(currentTime) < 12) {
                    if (SharedPrefs.getInt("time1", 0) != 0) {
                        tv_test_people.setText(SharedPrefs.getInt("time1", 0) + "");
                        tv_person_check.setText(SharedPrefs.getInt("time1", 0) + "");
                        // The early return ends the method, and the counters are its last step, so
                        // nothing else is skipped.
                        return;
                    }
                    peopleCount = new Random().nextInt(5000) + 5000;
                    SharedPrefs.putInt("time1", peopleCount);
                    tv_test_people.setText(peopleCount + "");
                    tv_person_check.setText(peopleCount + "");
                } else if (AdConfigHelper.getHourOfDay(System.currentTimeMillis()) < 18) {
                    if (SharedPrefs.getInt("time2", 0) != 0) {
                        tv_test_people.setText(SharedPrefs.getInt("time2", 0) + "");
                        tv_person_check.setText(SharedPrefs.getInt("time2", 0) + "");
                        return;
                    }
                    peopleCount = new Random().nextInt(90000) + 10001;
                    SharedPrefs.putInt("time2", peopleCount);
                    tv_test_people.setText(peopleCount + "");
                    tv_person_check.setText(peopleCount + "");
                } else {
                    if (SharedPrefs.getInt("time3", 0) != 0) {
                        tv_test_people.setText(SharedPrefs.getInt("time3", 0) + "");
                        tv_person_check.setText(SharedPrefs.getInt("time3", 0) + "");
                        return;
                    }
                    peopleCount = new Random().nextInt(100000) + 100001;
                    SharedPrefs.putInt("time3", peopleCount);
                    tv_test_people.setText(peopleCount + "");
                    tv_person_check.setText(peopleCount + "");
                }
            } else {
                // New day: checkDay moves to today and the other two counts are reset to 0, so
                // yesterday's values are not reused when a later part of today is reached.
                SharedPrefs.putString("checkDay", AdConfigHelper.formatDate(currentTime));
                int peopleCount;
                if (AdConfigHelper.getHourOfDay(System.currentTimeMillis()) < 12) {
                    peopleCount = new Random().nextInt(5000) + 5000;
                    SharedPrefs.putInt("time1", peopleCount);
                    SharedPrefs.putInt("time2", 0);
                    SharedPrefs.putInt("time3", 0);
                    tv_test_people.setText(peopleCount + "");
                    tv_person_check.setText(peopleCount + "");
                } else if (AdConfigHelper.getHourOfDay(System.currentTimeMillis()) < 18) {
                    peopleCount = new Random().nextInt(90000) + 10001;
                    SharedPrefs.putInt("time2", peopleCount);
                    SharedPrefs.putInt("time1", 0);
                    SharedPrefs.putInt("time3", 0);
                    tv_test_people.setText(peopleCount + "");
                    tv_person_check.setText(peopleCount + "");
                } else {
                    peopleCount = new Random().nextInt(100000) + 100001;
                    SharedPrefs.putInt("time3", peopleCount);
                    SharedPrefs.putInt("time1", 0);
                    SharedPrefs.putInt("time2", 0);
                    tv_test_people.setText(peopleCount + "");
                    tv_person_check.setText(peopleCount + "");
                }
            }
        }
    }

    /**
     * Reacts only to a loss of Wi-Fi; true changes nothing here. isAdded keeps it from touching
     * views while the fragment is detached.
     */
    public void onWifiStateChanged(boolean hasWifi) {
        if (!isAdded()) return;

        if (!hasWifi) {
            csl_security_wifi_disconnect.setVisibility(View.VISIBLE);
            csl_security_pro.setVisibility(View.GONE);
            csl_security_unpro.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike finishCreateView, this never shows the unprotected panel: with Wi-Fi it shows the
     * protected one and updates the SSID, and in both cases it hides the unprotected one.
     */
    public void refreshWifiState() {
        if (!isAdded()) return;

        if (!((MainActivity) requireActivity()).isWifiAvailable()) {
            csl_security_wifi_disconnect.setVisibility(View.VISIBLE);
            csl_security_pro.setVisibility(View.GONE);
        } else {
            csl_security_wifi_disconnect.setVisibility(View.GONE);
            WifiInfo wi = ((MainActivity) requireActivity()).wifiManager.getWifiInfo();
            tv_wifi_name.setText(wi.getSSID().replace("\"", ""));
            lastSsid = wi.getSSID().replace("\"", "");
            csl_security_pro.setVisibility(View.VISIBLE);
        }
        csl_security_unpro.setVisibility(View.GONE);
    }

    @OnClick({R.id.rl_check_free, R.id.tv_check_soon, R.id.tv_refresh})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_check_free:
            case R.id.tv_check_soon:
                // Taps within 2000 ms of the last accepted one are ignored, and the time moves
                // only when a tap passes; taps at t, t+1500 and t+2100 act on the first and third.
                if (System.currentTimeMillis() - lastActionTime < 2000) {
                    return;
                }
                lastActionTime = System.currentTimeMillis();

                // 判断是否需要请求权限
                if (ContextCompat.checkSelfPermission(requireActivity(), HomeFragment.locationPermissions[0]) != PackageManager.PERMISSION_GRANTED && !SharedPrefs.getBoolean("is_Shard_Activity", false)) {
                    // Without location permission, and unless is_Shard_Activity is set, a dialog
                    // comes first. Confirm only requests the permission with code 1012. Cancel
                    // goes on to the reward or the unlock.
                    AdDialogs.showPermissionDialog((BaseActivity<?>) requireActivity(), 2, new PermissionCallback() {
                        @Override
                        public void onAgree() {
                            // Confirming only sends the request with code 1012; the result goes to
                            // the activity's permission callback, not to this fragment.
                            ActivityCompat.requestPermissions(requireActivity(), HomeFragment.locationPermissions, 1012);
                        }

                        @Override
                        public void onRefuse() {
                            // Refusing leads to the same ad gate as a granted permission, so the
                            // reward can still be earned.
                            if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() &&
                                    !AdConfigHelper.isPro()) {
                                // onResult true unlocks and opens the scan; false shows a toast
                                // and leaves the panels as they are.
                                LoadingDialog.show(requireActivity(), "广告加载中...", false, new AdCallback() {
                                    @Override
                                    public void onShow() {
                                    }

                                    @Override
                                    public void onResult(boolean isSuccess) {
                                        if (isSuccess) {
                                            // 激励视频成功解锁 VIP
                                            unlockPro();
                                            openSafetyCheck();
                                        } else {
                                            AdConfigHelper.showToast(requireActivity(), "未看完，不能获得奖励！");
                                        }
                                    }
                                });
                            } else { // 无需广告，直接解锁并跳转扫描
                                unlockPro();
                                openSafetyCheck();
                            }
                        }
                    });
                    // Returning here keeps the dialog path from also running the ad flow and the
                    // refresh block below.
                    return;
                }
                // 已有权限，检查激励视频广告
                if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() &&
                        !AdConfigHelper.isPro()) {
                    LoadingDialog.show(requireActivity(), "广告加载中...", false, new AdCallback() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onResult(boolean isSuccess) {
                            if (isSuccess) {
                                // 激励视频成功解锁 VIP
                                unlockPro();
                                openSafetyCheck();
                            } else {
                                AdConfigHelper.showToast(requireActivity(), "未看完，不能获得奖励！");
                            }
                        }
                    });
                } else {
                    // 广告开关关闭、审核状态或已是VIP，直接解锁并跳转扫描
                    unlockPro();
                    openSafetyCheck();
                }
                // 继续刷新 WiFi 状态
            case R.id.tv_refresh:
                // With no break above, check-button taps continue into this block right after
                // starting the ad or the scan. While a reward is still pending, showTime is not
                // yet today's date, so this shows the unprotected panel until unlockPro runs.
                if (!((MainActivity) requireActivity()).isWifiAvailable()) {
                    csl_security_wifi_disconnect.setVisibility(View.VISIBLE);
                    csl_security_pro.setVisibility(View.GONE);
                    csl_security_unpro.setVisibility(View.GONE);
                    ToastUtils.showShort(getResources().getString(R.string.wifi_disconnect_check));
                } else {
                    csl_security_wifi_disconnect.setVisibility(View.GONE);
                    WifiInfo wi = ((MainActivity) requireActivity()).wifiManager.getWifiInfo();
                    tv_wifi_name.setText(wi.getSSID().replace("\"", ""));
                    lastSsid = wi.getSSID().replace("\"", "");

                    if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !AdConfigHelper.isPro() &&
                            (SharedPrefs.getString("showTime", null) == null || !(AdConfigHelper.formatDate(System.currentTimeMillis())).equals(SharedPrefs.getString("showTime", null)))) {
                        csl_security_pro.setVisibility(View.GONE);
                        csl_security_unpro.setVisibility(View.VISIBLE);
                    } else {
                        csl_security_pro.setVisibility(View.VISIBLE);
                        csl_security_unpro.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Logs the success event, stores today's formatted date as showTime for the panel checks to
     * compare, and switches straight to the protected panel.
     */
    public final void unlockPro() {
        // 保存奖励时间等信息
        AdConfigHelper.onEvent(requireActivity(), "success_to_vip");
        SharedPrefs.putString("showTime", AdConfigHelper.formatDate(System.currentTimeMillis()));
        csl_security_pro.setVisibility(View.VISIBLE);
        csl_security_unpro.setVisibility(View.GONE);
    }

    public final void openSafetyCheck() {
        ((MainActivity) requireActivity()).hideCyberOval();
        startActivity(new Intent(requireActivity(), SafetyCheckActivity.class));
    }

    /**
     * if app open,refresh wifi state
     * Detect whether wifi has changed and whether it needs to be re-evaluated
     */
    @Override
    public void onResume() {
        super.onResume();
        // Without Wi-Fi nothing is updated. When the bare SSID differs from lastSsid,
        // showCyberOval is called and lastSsid is updated, so returning on the same network does
        // not call it again.
        if (((MainActivity) requireActivity()).isWifiAvailable()) {
            WifiInfo wi = ((MainActivity) requireActivity()).wifiManager.getWifiInfo();
            if (!lastSsid.equals(wi.getSSID().replace("\"", ""))) {
                //Re-evaluate ovals
                ((MainActivity) requireActivity()).showCyberOval();
                lastSsid = wi.getSSID().replace("\"", "");
            }
            tv_wifi_name.setText(wi.getSSID().replace("\"", ""));
        }
    }
}
