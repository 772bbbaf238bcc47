/*
 * Runs the home screen of a network speed tester. It shows whether the device is online and labels
 * the current WiFi SSID or mobile network, may ask for location permission, and, when ads are
 * active, requires a rewarded ad before each test. The test itself runs on a worker thread that
 * polls PingTest, DownloadTest and UploadTest in turn and posts every sample to the UI thread.
 * There the fields delay, downloadSpeed and uploadSpeed are filled and the dial pointers are
 * rotated through speedToAngle. When all phases end, the idle layout returns, a HistoryInfo record
 * is saved and NetworkDetailActivity opens. testThread doubles as the stop flag that onDestroy
 * clears, and the host is cast to MainActivity throughout, so it must be one.
 */
package com.vr9.cv62.tvl.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.HistoryActivity;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.NetworkDetailActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.HistoryInfo;

import app.speedtest.DownloadTest;
import app.speedtest.UploadTest;
import app.speedtest.PingTest;
import app.rewardads.AdDialogs;
import app.rewardads.NetworkUtils;
import app.rewardads.PermissionCallback;
import app.rewardads.SharedPrefs;
import app.rewardads.AdCallback;
import app.rewardads.LoadingDialog;
import app.rewardads.AdConfigHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.rtl_remove_ad)
    public RelativeLayout rtl_remove_ad;
    @BindView(R.id.tv_home_start)
    public TextView tv_home_start;
    @BindView(R.id.iv_dashboard_bg)
    public ImageView iv_dashboard_bg;
    @BindView(R.id.iv_brush)
    public ImageView iv_brush;
    @BindView(R.id.tv_download_speed)
    public TextView tv_download_speed;
    @BindView(R.id.tv_download_unit)
    public TextView tv_download_unit;
    @BindView(R.id.tv_upload_speed)
    public TextView tv_upload_speed;
    @BindView(R.id.tv_upload_unit)
    public TextView tv_upload_unit;
    @BindView(R.id.pb_download)
    public ProgressBar pb_download;
    @BindView(R.id.pb_upload)
    public ProgressBar pb_upload;
    @BindView(R.id.circular_blue)
    public ImageView circular_blue;
    @BindView(R.id.circular_yellow)
    public ImageView circular_yellow;
    @BindView(R.id.circularzoom)
    public ImageView circularzoom;
    @BindView(R.id.tv_testing_delay)
    public TextView tv_testing_delay;
    @BindView(R.id.tv_network_latency)
    public TextView tv_network_latency;
    @BindView(R.id.tv_show_speed)
    public TextView tv_show_speed;
    @BindView(R.id.tv_show_speed_unit)
    public TextView tv_show_speed_unit;
    @BindView(R.id.tv_test_name)
    public TextView tv_test_name;
    @BindView(R.id.csl_home_error)
    public ConstraintLayout csl_home_error;
    @BindView(R.id.csl_home_main)
    public ConstraintLayout csl_home_main;
    @BindView(R.id.csl_testing_status)
    public LinearLayout csl_testing_status;
    @BindView(R.id.ll_network_latency)
    public LinearLayout ll_network_latency;
    @BindView(R.id.csl_network_latency)
    public ConstraintLayout csl_network_latency;
    @BindView(R.id.csl_download_pb)
    public ConstraintLayout csl_download_pb;
    @BindView(R.id.csl_upload_pb)
    public ConstraintLayout csl_upload_pb;
    @BindView(R.id.ll_download_speed)
    public LinearLayout ll_download_speed;
    @BindView(R.id.csl_download_speed)
    public ConstraintLayout csl_download_speed;
    @BindView(R.id.ll_upload_speed)
    public LinearLayout ll_upload_speed;
    @BindView(R.id.csl_upload_speed)
    public ConstraintLayout csl_upload_speed;

    @BindView(R.id.iv_point_download)
    public ImageView iv_point_download;
    /**
     * Rebuilt for every download or upload sample; only the latest instance is kept, and each one
     * drives only the pointer its sample belongs to.
     */
    public RotateAnimation pointerAnimation;
    @BindView(R.id.iv_point_upload)
    public ImageView iv_point_upload;

    @BindView(R.id.csl_start_testing)
    public ConstraintLayout csl_start_testing;

    @BindView(R.id.banner_container)
    public FrameLayout banner_container;
    @BindView(R.id.iv_ad_close)
    public ImageView iv_ad_close;

    /**
     * Formats speeds and latencies with at most two decimals and no trailing zeros, e.g. 3.14159
     * becomes "3.14" and 2.0 becomes "2".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##");


    /**
     * Pointer angles in degrees. They are static and this class never resets them, so a new test
     * starts its first sweep from the angle the previous one ended at, and the download and upload
     * pointers share the same pair.
     */
    public static int previousAngle, currentAngle;
    /**
     * Worker running the current test and also its stop signal: the loop and every posted UI
     * runnable check it for null. Each call to startSpeedTest replaces it with a new thread.
     */
    public Thread testThread;
    /**
     * Requested together under code 1011; only the first entry is checked before asking, and only
     * the first result is read in onRequestPermissionsResult.
     */
    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    /**
     * One flag per phase, set on the UI thread by the first sample of that phase so the phase's
     * layout switch runs once. isPinging and isDownloading are cleared when the phase's final
     * value is shown, isUploading in the end-of-test runnable.
     */
    public boolean isPinging = false, isDownloading = false, isUploading = false;
    /**
     * Reset when a new test starts. Each field is only overwritten when its phase succeeds, so a
     * failed phase records 0. uploadSpeed holds the last live upload sample, not a final value.
     */
    public double delay = 0, downloadSpeed = 0, uploadSpeed = 0;
    /**
     * SSID without its quotes, as last recorded; onResume compares against it to notice a WiFi
     * change. It is left unchanged while on mobile data.
     */
    public String wifiName = "";

    /**
     * Switches the screen to its ad-free look: removes the start button's drawable, clears the
     * brush's view animation, hides the banner, its close button and the remove-ad entry, and
     * writes isPro = true through SharedPrefs.
     */
    public void hideAdViews() {
        tv_home_start.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        iv_brush.clearAnimation();
        iv_ad_close.setVisibility(View.GONE);
        banner_container.setVisibility(View.GONE);
        SharedPrefs.putBoolean("isPro", true);
        rtl_remove_ad.setVisibility(View.GONE);
    }

    /**
     * Runs once the layout is bound: picks the error or main panel from current connectivity,
     * labels the network, loads the banner, sets the unit labels from the stored unit and starts
     * the brush hint only while ads are active.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void finishCreateView(Bundle state) {
        ((BaseActivity) requireActivity()).addScaleTouch(rtl_remove_ad);
        ((BaseActivity) requireActivity()).addScaleTouch(tv_home_start);

        // The same panel toggle is repeated in updateNetworkState and in the refresh click, so the
        // three must stay in step.
        if (NetworkUtils.isConnected(requireActivity())) {
            csl_home_error.setVisibility(View.GONE);
            csl_home_main.setVisibility(View.VISIBLE);
        } else {
            csl_home_error.setVisibility(View.VISIBLE);
            csl_home_main.setVisibility(View.GONE);
        }

        // getSSID returns the name wrapped in double quotes, so they are stripped both for the
        // label and for wifiName, which onResume later compares against.
        if (((MainActivity) requireActivity()).isWifiAvailable()) {
            WifiInfo wifiInfo = ((MainActivity) requireActivity()).wifiManager.getConnectionInfo();
            tv_test_name.setText("WiFi" + "\n" + wifiInfo.getSSID().replace("\"", ""));
            wifiName = wifiInfo.getSSID().replace("\"", "");
        } else {
            tv_test_name.setText(AdConfigHelper.getNetworkType(requireActivity()) + "\n" + AdConfigHelper.getNetworkName(requireActivity()));
        }

        AdDialogs.showBannerAd(requireActivity(), banner_container, iv_ad_close, "home_ad");

        // Unit 0 means M/s and any other value Mbps, the same rule updateUnits uses; a missing
        // preference defaults to 0, so M/s.
        int unit = SharedPrefs.getInt("unit", 0);
        if (unit == 0) {
            tv_download_unit.setText("M/s");
            tv_upload_unit.setText("M/s");
            tv_show_speed_unit.setText("M/s");
        } else {
            tv_download_unit.setText("Mbps");
            tv_upload_unit.setText("Mbps");
            tv_show_speed_unit.setText("Mbps");
        }

        // Same ad condition used before every test: ads on, not under review and not pro. Only
        // then does the brush animate; otherwise the start button's drawable and the remove-ad
        // entry are removed.
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !AdConfigHelper.isPro()) {
            List<Animator> animatorList = new ArrayList<>();
            final AnimatorSet animatorSet = new AnimatorSet();

            // Moves the brush between -6 and 6 pixels on the x axis in each one-second cycle,
            // repeating without end after a one-second start delay.
            ObjectAnimator translationLeft = ObjectAnimator.ofFloat(iv_brush, "translationX", -6, 6, -6);
            translationLeft.setDuration(1000);
            translationLeft.setRepeatCount(ValueAnimator.INFINITE);
            translationLeft.setRepeatMode(ValueAnimator.RESTART);
            animatorList.add(translationLeft);

            animatorSet.playTogether(animatorList);
            animatorSet.setStartDelay(1000);
            animatorSet.start();
        } else {
            tv_home_start.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            rtl_remove_ad.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so 101 returned from any screen this fragment starts,
        // including the detail screen opened at the end of a test, resets the host to its home
        // state and starts a new test.
        if (resultCode == 101) {
            ((MainActivity) requireActivity()).resetToHome();
            startSpeedTest();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 在Fragment销毁时停止测速线程

        if (testThread != null) {
            // Interrupting only cuts the worker's current sleep short, since the loop catches
            // InterruptedException and carries on; clearing the field is what ends the loop and
            // makes pending UI posts return early.
            testThread.interrupt();
            testThread = null; // 清空测速线程对象
        }
    }

    /**
     * Continues the start flow after the location prompt raised from onViewClicked with code 1011.
     * The test proceeds through the ad gate whether or not permission was granted; a grant only
     * refreshes the network label with the SSID, a denial shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0) {
            switch (requestCode) {
                case 1011:
                    // Only the first permission and its result are inspected; the coarse-location
                    // result is ignored.
                    if (permissions != null && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            if (((MainActivity) requireActivity()).isWifiAvailable()) {
                                WifiInfo wifiInfo = ((MainActivity) requireActivity()).wifiManager.getConnectionInfo();
                                tv_test_name.setText("WiFi" + "\n" + wifiInfo.getSSID().replace("\"", ""));
                                wifiName = wifiInfo.getSSID().replace("\"", "");
                            } else {
                                tv_test_name.setText(AdConfigHelper.getNetworkType(requireActivity()) + "\n" + AdConfigHelper.getNetworkName(requireActivity()));
                            }
                        } else {
                            Toast.makeText(requireActivity(), getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                        }
                    }
                    ((MainActivity) requireActivity()).hideHomeOval();
                    // With ads active, the test starts only if the loading dialog reports the ad
                    // was shown; otherwise a toast appears and nothing starts. The same gate
                    // guards every start path in onViewClicked.
                    if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !AdConfigHelper.isPro()) {
                        LoadingDialog.show(requireActivity(), "广告加载中...", false, new AdCallback() {
                            @Override
                            public void onResult(boolean isAdShown) {
                                if (isAdShown) {
                                    startSpeedTest();
                                } else {
                                    AdConfigHelper.showToast(requireActivity(), "未看完，不能获得奖励！");
                                }
                            }

                            @Override
                            public void onShow() {

                            }
                        });
                    } else {
                        startSpeedTest();
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (((MainActivity) requireActivity()).isWifiAvailable()) {
            WifiInfo wifiInfo = ((MainActivity) requireActivity()).wifiManager.getConnectionInfo();
            // A different SSID than wifiName makes the host show its home oval once and updates
            // wifiName. Right after finishCreateView on the same WiFi the names match, so nothing
            // is shown; if the app started off WiFi, wifiName is empty and joining any WiFi
            // triggers the oval.
            if (!wifiName.equals(wifiInfo.getSSID().replace("\"", ""))) {
                ((MainActivity) requireActivity()).showHomeOval();
                wifiName = wifiInfo.getSSID().replace("\"", "");
            }
            tv_test_name.setText("WiFi" + "\n" + wifiInfo.getSSID().replace("\"", ""));
        } else {
            tv_test_name.setText(AdConfigHelper.getNetworkType(requireActivity()) + "\n" + AdConfigHelper.getNetworkName(requireActivity()));
        }
    }

    /**
     * A connect only refreshes the WiFi label after 2 s, and only if the fragment is still added
     * and on WiFi; it neither switches panels nor updates wifiName. A disconnect re-checks
     * connectivity, since the device may still be online through another network: then the main
     * panel stays with a new label and a toast, otherwise the error panel shows.
     */
    public void updateNetworkState(boolean isConnected) {
        if (isAdded()) {
            if (isConnected) {
                // 在 2 秒后获取 WiFi 信息
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // isAdded is checked again because the fragment may have been detached
                        // during the 2 s wait, and requireActivity would then throw.
                        if (isAdded() && ((MainActivity) requireActivity()).isWifiAvailable()) {
                            WifiInfo wifiInfo = ((MainActivity) requireActivity()).wifiManager.getConnectionInfo();
                            tv_test_name.setText("WiFi" + "\n" + wifiInfo.getSSID().replace("\"", ""));
                        }
                    }
                }, 2000); // 2 秒
            } else {
                if (NetworkUtils.isConnected(requireActivity())) {
                    csl_home_error.setVisibility(View.GONE);
                    csl_home_main.setVisibility(View.VISIBLE);
                    tv_test_name.setText(AdConfigHelper.getNetworkType(requireActivity()) + "\n" + AdConfigHelper.getNetworkName(requireActivity()));
                    ToastUtils.showShort(getResources().getString(R.string.network_change));
                } else {
                    csl_home_error.setVisibility(View.VISIBLE);
                    csl_home_main.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Re-renders stored results after the unit preference changes. Unit 0 shows the raw value and
     * any other unit multiplies by 8, so a downloadSpeed of 2.5 shows "2.5" or "20". Values are
     * rewritten only when the stored speed is non-zero and the label does not read "0"; after a
     * finished test, whose labels were reset to "0", only the unit labels change.
     */
    public void updateUnits() {
        // 检查 SharedPrefs 中的单位设置
        int unit = SharedPrefs.getInt("unit", 0);
        if (downloadSpeed != 0 && !tv_download_speed.getText().toString().equals("0")) {
            if (unit == 0) {
                tv_download_speed.setText(decimalFormat.format(downloadSpeed) + "");
            } else {
                tv_download_speed.setText(decimalFormat.format(downloadSpeed * 8) + "");
            }
        }

        // tv_show_speed is refreshed with the upload value too; during the download phase
        // uploadSpeed is still 0, so this block is skipped.
        if (uploadSpeed != 0 && !tv_upload_speed.getText().toString().equals("0")) {
            if (unit == 0) {
                tv_upload_speed.setText(decimalFormat.format(uploadSpeed) + "");
                tv_show_speed.setText(decimalFormat.format(uploadSpeed) + "");
            } else {
                tv_upload_speed.setText(decimalFormat.format(uploadSpeed * 8) + "");
                tv_show_speed.setText(decimalFormat.format(uploadSpeed * 8) + "");
            }

        }

        // 更新单位
        if (unit == 0) {
            //单位：M/s
            tv_download_unit.setText("M/s");
            tv_upload_unit.setText("M/s");
            tv_show_speed_unit.setText("M/s");
        } else {
            //单位：Mbps
            tv_download_unit.setText("Mbps");
            tv_upload_unit.setText("Mbps");
            tv_show_speed_unit.setText("Mbps");
        }
    }

    /**
     * One handler for the four clickable views; ButterKnife routes each click here and the view id
     * picks the branch.
     */
    @OnClick({R.id.tv_home_start, R.id.rtl_remove_ad, R.id.tv_home_refresh, R.id.iv_home_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home_start:
                // The permission dialog appears only when fine location is not granted and the
                // is_Shard_Activity1 preference is false; otherwise the event is logged and the
                // test starts through the ad gate straight away.
                if (ContextCompat.checkSelfPermission(requireActivity(), locationPermissions[0]) != PackageManager.PERMISSION_GRANTED && !SharedPrefs.getBoolean("is_Shard_Activity1", false)) {
                    AdDialogs.showPermissionDialog((BaseActivity) requireActivity(), 3, new PermissionCallback() {
                        @Override
                        public void onAgree() {
                            // The flow continues in onRequestPermissionsResult under the same code
                            // 1011.
                            ActivityCompat.requestPermissions(requireActivity(), locationPermissions, 1011);
                        }

                        @Override
                        public void onRefuse() {
                            ((MainActivity) requireActivity()).hideHomeOval();
                            // Refusing still runs the test through the same ad gate, without
                            // asking the system for permission.
                            if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !AdConfigHelper.isPro()) {
                                LoadingDialog.show(requireActivity(), "广告加载中...", false, new AdCallback() {
                                    @Override
                                    public void onResult(boolean isAdShown) {
                                        if (isAdShown) {
                                            startSpeedTest();
                                        } else {
                                            AdConfigHelper.showToast(requireActivity(), "未看完，不能获得奖励！");
                                        }
                                    }

                                    @Override
                                    public void onShow() {

                                    }
                                });
                            } else {
                                startSpeedTest();
                            }
                        }
                    });

                } else {
                    AdConfigHelper.onEvent(requireActivity(), "start_speed_test");
                    ((MainActivity) requireActivity()).hideHomeOval();
                    if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !AdConfigHelper.isPro()) {
                        Log.e("aopsndsaf", "onViewClicked222222: ");
                        LoadingDialog.show(requireActivity(), "广告加载中...", false, new AdCallback() {
                            @Override
                            public void onResult(boolean isAdShown) {
                                if (isAdShown) {
                                    startSpeedTest();
                                } else {
                                    AdConfigHelper.showToast(requireActivity(), "未看完，不能获得奖励！");
                                }
                            }

                            @Override
                            public void onShow() {

                            }
                        });
                    } else {
                        startSpeedTest();
                    }
                }
                break;
            case R.id.rtl_remove_ad:
                // After the remove-ad flow completes, the host rebuilds its fragments; the
                // callback passed to refreshFragments does nothing.
                AdDialogs.showRemoveAdDialog(requireActivity(), () -> {
                    ((MainActivity) requireActivity()).refreshFragments(() -> {

                    });
                });
                break;
            case R.id.tv_home_refresh:
                // Retries the connectivity check from the error panel and, when online, relabels
                // the network and records the SSID as wifiName.
                if (NetworkUtils.isConnected(requireActivity())) {
                    csl_home_error.setVisibility(View.GONE);
                    csl_home_main.setVisibility(View.VISIBLE);
                    if (((MainActivity) requireActivity()).isWifiAvailable()) {
                        WifiInfo wifiInfo = ((MainActivity) requireActivity()).wifiManager.getConnectionInfo();
                        tv_test_name.setText("WiFi" + "\n" + wifiInfo.getSSID().replace("\"", ""));
                        wifiName = wifiInfo.getSSID().replace("\"", "");
                    } else {
                        tv_test_name.setText(AdConfigHelper.getNetworkType(requireActivity()) + "\n" + AdConfigHelper.getNetworkName(requireActivity()));
                    }
                } else {
                    csl_home_error.setVisibility(View.VISIBLE);
                    csl_home_main.setVisibility(View.GONE);
                    ToastUtils.showShort(getResources().getString(R.string.network_disconnect_check));
                }
                break;
            case R.id.iv_home_history:
                // Ignores clicks within 2 s of the last accepted one, and ignored clicks do not
                // move lastClickTime: clicks at 10000 ms and 11500 ms open history once, and a
                // third at 12100 ms opens it again.
                if (System.currentTimeMillis() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                AdConfigHelper.onEvent(requireActivity(), "click_home_history");
                startActivity(new Intent(requireActivity(), HistoryActivity.class));
                break;
        }
    }

    /**
     * Time in ms of the last accepted history click; starting at 0 lets the first click always
     * pass.
     */
    public long lastClickTime = 0L;

    /**
     * 开启测速
     */
    public final void startSpeedTest() {
        // Puts the dial into its latency stage, zeroes the three results and launches the worker.
        // It touches views and calls requireActivity, so it must run on the UI thread while the
        // fragment is attached. The worker ends by posting the history save and the detail screen.
        tv_testing_delay.setVisibility(View.VISIBLE);
        csl_download_pb.setVisibility(View.GONE);
        csl_upload_pb.setVisibility(View.GONE);
        iv_dashboard_bg.setImageResource(R.mipmap.bg_delay_circle);

        csl_download_speed.setVisibility(View.GONE);
        csl_upload_speed.setVisibility(View.GONE);

        circularzoom.setVisibility(View.VISIBLE);
        ll_network_latency.setVisibility(View.GONE);

        circular_yellow.setVisibility(View.VISIBLE);
        ll_download_speed.setVisibility(View.GONE);
        circular_blue.setVisibility(View.VISIBLE);
        ll_upload_speed.setVisibility(View.GONE);
        tv_home_start.setVisibility(View.GONE);

        csl_testing_status.setVisibility(View.VISIBLE);
        delay = downloadSpeed = uploadSpeed = 0;
        // The worker and its posts use the activity the test started in: once the fragment is
        // detached, requireActivity() throws, while testThread, cleared in onDestroy, stops them.
        final Activity activity = requireActivity();
        // The loop polls the three tests in a fixed order: ping, then download once ping is done,
        // then upload once download is done, posting each sample to the UI thread.
        testThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Returns before doing anything if the activity is closing or onDestroy has
                // already cleared testThread.
                if (activity.isFinishing() || testThread == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing() || testThread == null) {
                            return;
                        }
                        tv_network_latency.setText("0");
                        tv_download_speed.setText("0");
                        tv_upload_speed.setText("0");
                    }
                });

                List<Double> pings = new ArrayList<>();
                List<Double> downloads = new ArrayList<>();
                List<Double> uploads = new ArrayList<>();
                // Phase flags local to the worker; the Finished ones are set only at the end of
                // each pass, so a phase's completion is acted on in the pass after it is first
                // seen.
                Boolean pingStarted = false;
                Boolean pingFinished = false;
                Boolean downloadStarted = false;
                Boolean downloadFinished = false;
                Boolean uploadStarted = false;
                Boolean uploadFinished = false;


                PingTest ping = new PingTest("www.speedtest.example", 3);
                String downloadUrl = "https://www.speedtest.example/SpeedTestFile";
                String fileName = downloadUrl.split("/")[downloadUrl.split("/").length - 1];
                String baseUrl = downloadUrl.replace(fileName, "");
                DownloadTest download = new DownloadTest(baseUrl);
                UploadTest upload = new UploadTest(downloadUrl);


                // Runs until the three phases finish or onDestroy clears testThread; in the latter
                // case the end-of-test runnable is still posted but returns early.
                while (testThread != null) {
                    if (!pingStarted) {
                        //start the ping
                        ping.start();
                        pingStarted = true;
                    }
                    // Download starts at the top of the pass after the one that saw ping finished,
                    // and upload follows download the same way.
                    if (pingFinished && !downloadStarted) {
                        //start the download
                        download.start();
                        downloadStarted = true;
                    }
                    if (downloadFinished && !uploadStarted) {
                        //start the upload
                        upload.start();
                        uploadStarted = true;
                    }

                    // While ping runs, each pass records the instant ping and shows it on the
                    // dial; isPinging marks that the ping phase is on screen.
                    if (!pingFinished) {

                        pings.add(ping.getInstantPing());
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (activity.isFinishing() || testThread == null) {
                                    return;
                                }
                                if (!isPinging) {
                                    isPinging = true;
                                }
                                // getInstantPing is read again on the UI thread, so the shown
                                // value can differ from the one just added to pings.
                                tv_show_speed.setText(decimalFormat.format(ping.getInstantPing()) + "");
                            }
                        });
                    } else {
                        // An average of 0 counts as a failed ping. Latency is then not shown, and
                        // delay stays 0. After ping finishes, this branch runs on every later pass
                        // and re-posts the same values.
                        if (ping.getAvgPing() == 0) {
                            System.out.println("Ping error...");
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (activity.isFinishing() || testThread == null) {
                                        return;
                                    }
                                    isPinging = false;
                                    circularzoom.setVisibility(View.INVISIBLE);
                                    ll_network_latency.setVisibility(View.VISIBLE);
                                    tv_network_latency.setText(decimalFormat.format(ping.getAvgPing()) + "");
                                    delay = ping.getAvgPing();
                                }
                            });
                        }
                    }
                    // Download sampling begins only after ping has finished; the first UI post of
                    // this phase swaps the dashboard to the download layout.
                    if (pingFinished) {
                        if (!downloadFinished) {
                            downloads.add(download.getInstantSpeed());

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (activity.isFinishing() || testThread == null) {
                                        return;
                                    }
                                    // The layout switch runs once per phase, because isDownloading
                                    // stays true until the final download value is posted.
                                    if (!isDownloading) {
                                        ((MainActivity) requireActivity()).updateBackground(1);
                                        iv_dashboard_bg.setImageResource(R.mipmap.icon_test_bg);
                                        isDownloading = true;
                                        tv_testing_delay.setVisibility(View.GONE);
                                        csl_download_pb.setVisibility(View.VISIBLE);
                                        csl_download_speed.setVisibility(View.VISIBLE);
                                        csl_network_latency.setVisibility(View.INVISIBLE);
                                    }
                                    pb_download.setProgress(download.getProgress());
                                    tv_download_speed.setText(decimalFormat.format(AdConfigHelper.convertSpeed(download.getInstantSpeed())) + "");
                                    tv_show_speed.setText(decimalFormat.format(AdConfigHelper.convertSpeed(download.getInstantSpeed())) + "");

                                    // Maps speed onto the dial's input scale: dialInput = 350 +
                                    // speed × 60, so 0 gives 350, 5 gives 650 and 10 gives 950.
                                    // speedToAngle turns that into degrees, and the cast to int
                                    // drops the fraction.
                                    int dialInput = (int) (350 + ((download.getInstantSpeed() / 10) * 600));
                                    float targetAngle = speedToAngle(dialInput);
                                    currentAngle = (int) targetAngle;
                                    // Caps the pointer at 240°, the angle speedToAngle gives for a
                                    // speed of 10: 950 gives 192 + 250 × 0.192 = 240.
                                    if (currentAngle > 240) {
                                        currentAngle = 240;
                                    }
                                    // Rotates from the previous angle to the new one about the
                                    // image centre; fillAfter keeps the pointer at the end angle,
                                    // and the 100 ms duration equals the sleep between passes once
                                    // ping is over.
                                    pointerAnimation = new RotateAnimation(
                                            previousAngle, currentAngle,
                                            Animation.RELATIVE_TO_SELF, 0.5f,
                                            Animation.RELATIVE_TO_SELF, 0.5f);

                                    pointerAnimation.setInterpolator(new LinearInterpolator());
                                    pointerAnimation.setFillAfter(true);
                                    pointerAnimation.setDuration(100);

                                    iv_point_download.startAnimation(pointerAnimation);
                                }
                            });
                            previousAngle = currentAngle;
                        } else {
                            // A final speed of 0 counts as a failed download. downloadSpeed then
                            // stays 0, and that value goes into the history record.
                            if (download.getFinalSpeed() == 0) {
                                System.out.println("Download error...");
                            } else {
                                // This post repeats on every pass after download finishes, each
                                // time writing the same final value to the label and to
                                // downloadSpeed.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (activity.isFinishing() || testThread == null) {
                                            return;
                                        }
                                        isDownloading = false;
                                        circular_yellow.setVisibility(View.INVISIBLE);
                                        ll_download_speed.setVisibility(View.VISIBLE);
                                        tv_download_speed.setText(decimalFormat.format(AdConfigHelper.convertSpeed(download.getFinalSpeed())) + "");
                                        downloadSpeed = download.getFinalSpeed();
                                    }
                                });
                            }

                        }
                    }

                    // Upload sampling begins in the pass after download is seen finished, and its
                    // first post swaps the dashboard to the upload layout.
                    if (downloadFinished) {
                        if (!uploadFinished) {
                            uploads.add(upload.getInstantSpeed());
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (activity.isFinishing() || testThread == null) {
                                        return;
                                    }
                                    if (!isUploading) {
                                        ((MainActivity) requireActivity()).updateBackground(2);
                                        iv_dashboard_bg.setImageResource(R.mipmap.bg_upload_circle);
                                        isUploading = true;
                                        csl_download_pb.setVisibility(View.GONE);
                                        csl_upload_pb.setVisibility(View.VISIBLE);
                                        csl_download_speed.setVisibility(View.GONE);
                                        csl_upload_speed.setVisibility(View.VISIBLE);
                                    }
                                    pb_upload.setProgress(upload.getProgress());
                                    tv_show_speed.setText(decimalFormat.format(AdConfigHelper.convertSpeed(upload.getInstantSpeed())) + "");
                                    tv_upload_speed.setText(decimalFormat.format(AdConfigHelper.convertSpeed(upload.getInstantSpeed())) + "");
                                    uploadSpeed = upload.getInstantSpeed();

                                    int dialInput = (int) (350 + ((upload.getInstantSpeed() / 10) * 600));
                                    float targetAngle = speedToAngle(dialInput);
                                    currentAngle = (int) targetAngle;
                                    // The upload pointer is capped lower, at 232°, which
                                    // speedToAngle reaches at a dial input of 909, roughly a speed
                                    // of 9.3.
                                    if (currentAngle > 232) {
                                        currentAngle = 232;
                                    }
                                    pointerAnimation = new RotateAnimation(
                                            previousAngle, currentAngle,
                                            Animation.RELATIVE_TO_SELF, 0.5f,
                                            Animation.RELATIVE_TO_SELF, 0.5f);

                                    pointerAnimation.setInterpolator(new LinearInterpolator());
                                    pointerAnimation.setFillAfter(true);
                                    pointerAnimation.setDuration(100);

                                    iv_point_upload.startAnimation(pointerAnimation);
                                }
                            });
                            previousAngle = currentAngle;
                        } else {
                            if (upload.getFinalSpeed() == 0) {
                                System.out.println("Upload error...");
                            }
                        }
                    }

                    // Checks upload.isFinished() directly rather than uploadFinished, so the loop
                    // can end in the same pass in which the upload is first seen finished.
                    if (pingFinished && downloadFinished && upload.isFinished()) {
                        break;
                    }

                    if (ping.isFinished())
                        pingFinished = true;
                    if (download.isFinished())
                        downloadFinished = true;
                    if (upload.isFinished())
                        uploadFinished = true;

                    // pingStarted is already true here, so this picks 100 ms once ping has
                    // finished and 300 ms while it runs.
                    if (!pingStarted || pingFinished) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                        }
                    } else {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                        }
                    }
                }
                // Posted once the loop exits; if the activity is finishing or testThread was
                // cleared, it returns without saving anything.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing() || testThread == null) {
                            return;
                        }
                        ((MainActivity) requireActivity()).updateBackground(0);
                        // Restores the idle dial, zeroes every label, hides the testing status and
                        // shows the start button again.
                        iv_dashboard_bg.setImageResource(R.mipmap.bg_delay_circle);
                        isUploading = false;
                        circular_blue.setVisibility(View.INVISIBLE);
                        ll_upload_speed.setVisibility(View.VISIBLE);
                        tv_home_start.setVisibility(View.VISIBLE);
                        csl_testing_status.setVisibility(View.GONE);
                        tv_show_speed.setText(0 + "");
                        tv_network_latency.setText(0 + "");
                        tv_download_speed.setText(0 + "");
                        tv_upload_speed.setText(0 + "");
                        csl_network_latency.setVisibility(View.VISIBLE);
                        csl_upload_speed.setVisibility(View.GONE);
                        csl_download_speed.setVisibility(View.GONE);

                        // One timestamp feeds both the stored record and the detail screen's time
                        // extra, so both carry the same formatted time.
                        long currentTime = System.currentTimeMillis();
                        HistoryInfo historyInfo = new HistoryInfo();
                        historyInfo.setCurrentTime(currentTime);
                        historyInfo.setTime(AdConfigHelper.formatTime(currentTime));
                        if (((MainActivity) requireActivity()).isWifiAvailable()) {
                            WifiInfo wifiInfo = ((MainActivity) requireActivity()).wifiManager.getConnectionInfo();
                            historyInfo.setName(wifiInfo.getSSID().replace("\"", ""));
                            historyInfo.setNetWorkType("WIFI");
                            // calculateSignalLevel with 100 levels yields a value from 0 to 99.
                            historyInfo.setSignalLevel(WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 100));
                            historyInfo.setIpAddress(formatIp(wifiInfo.getIpAddress()) + "");
                            historyInfo.setMacAddress(wifiInfo.getBSSID());
                            // Finds the connected network's security type by matching
                            // quote-stripped SSIDs in the scan list; with several matches the last
                            // one wins, and with no match or an empty list the field is left
                            // unset.
                            List<ScanResult> scanResultList = ((MainActivity) requireActivity()).wifiManager.getScanResults(((MainActivity) requireActivity()).wifiManager.getWifiManager());
                            if (scanResultList != null && scanResultList.size() != 0) {
                                for (int i = 0; i < scanResultList.size(); i++) {
                                    // 比较当前 WiFi 信息和扫描结果中的 SSID
                                    if (scanResultList.get(i).SSID.replace("\"", "").equals(wifiInfo.getSSID().replace("\"", ""))) {
                                        historyInfo.setSecret(((MainActivity) requireActivity()).wifiManager.getSecurityType(scanResultList.get(i)));
                                    }
                                }
                            }
                        } else {
                            historyInfo.setName(AdConfigHelper.getNetworkName(requireActivity()));
                            historyInfo.setNetWorkType(AdConfigHelper.getNetworkType(requireActivity()));
                        }
                        // The final ping and download posts were queued before this one and
                        // UI-thread posts run in order, so these fields already hold the values
                        // shown on screen.
                        historyInfo.setDelay(delay);
                        historyInfo.setDownloadSpeed(downloadSpeed);
                        historyInfo.setUploadSpeed(uploadSpeed);
                        historyInfo.save();
                        Intent intent = new Intent(requireActivity(), NetworkDetailActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("time", AdConfigHelper.formatTime(currentTime));
                        // The detail screen gets type 0 and the formatted time as extras; its
                        // result comes back to onActivityResult, where code 101 restarts the test.
                        startActivityForResult(intent, 0);
                    }
                });
            }
        });
        testThread.start();
    }

    /**
     * Piecewise-linear dial mapping, continuous at each boundary. Inputs up to 550 give (speed −
     * 350) × 0.24, so 350 to 550 spans 0 to 48°. The bands 550 to 600, 600 to 650 and 650 to 700
     * each add 48° at 0.96° per unit, reaching 192° at 700. Above 700 the slope drops to 0.192, so
     * 950 gives 240°.
     */
    public final float speedToAngle(int speed) {
        if (speed > 700) {
            return 192 + (speed - 700) * 0.192f;
        } else if (speed > 650) {
            return 144 + (speed - 650) * 0.96f;
        } else if (speed > 600) {
            return 96 + (speed - 600) * 0.96f;
        } else if (speed > 550) {
            return 48 + (speed - 550) * 0.96f;
        } else {
            return (speed - 350) * 0.24f;
        }
    }

    /**
     * Builds dotted text from the low byte upward, the byte order WifiInfo.getIpAddress uses:
     * 0x0100A8C0 gives 192.168.0.1. The final & 0xFF drops the sign bits that >> copies in when
     * the top byte is 128 or more.
     */
    public final String formatIp(int ip) {
        return ((ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF));
    }
}
