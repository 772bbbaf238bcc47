/*
 * Shows one stored speed-test record, found by matching its time column against the "time" intent
 * extra, and fills two parallel sets of views: the on-screen ones and a share card. The shared
 * fields history and downloadSpeed hold that record for the click handler, which builds a share
 * text from downloadSpeed. The "type" extra decides whether a restart button or the full record
 * block is shown. Pressing restart returns result code 101 and finishes, either at once or only
 * after the rewarded-ad flow in LoadingDialog reports success.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.HistoryInfo;

import app.common.ui.stack.ActivityStack;
import app.rewardads.SharedPrefs;
import app.rewardads.AdCallback;
import app.rewardads.LoadingDialog;
import app.rewardads.AdConfigHelper;

import java.text.DecimalFormat;
import java.util.List;

import org.litepal.LitePal;

public class NetworkDetailActivity extends BaseActivity {

    @BindView(R.id.tv_show_speed)
    public TextView tv_show_speed;
    @BindView(R.id.tv_show_speed_unit)
    public TextView tv_show_speed_unit;
    @BindView(R.id.tv_check_network)
    public TextView tv_check_network;
    @BindView(R.id.tv_restart)
    public TextView tv_restart;
    @BindView(R.id.pb_detail_phone)
    public ProgressBar pb_detail_phone;
    @BindView(R.id.pb_detail_photo)
    public ProgressBar pb_detail_photo;
    @BindView(R.id.pb_detail_game)
    public ProgressBar pb_detail_game;
    @BindView(R.id.pb_download)
    public ProgressBar pb_download;
    @BindView(R.id.tv_detail_phone_pb)
    public TextView tv_detail_phone_pb;
    @BindView(R.id.tv_detail_photo_pb)
    public TextView tv_detail_photo_pb;
    @BindView(R.id.tv_detail_game_pb)
    public TextView tv_detail_game_pb;
    @BindView(R.id.tv_detail_video_pb)
    public TextView tv_detail_video_pb;
    @BindView(R.id.ll_detail_record)
    public LinearLayout ll_detail_record;
    @BindView(R.id.ll_detail_wifi)
    public LinearLayout ll_detail_wifi;
    @BindView(R.id.tv_network_latency)
    public TextView tv_network_latency;
    @BindView(R.id.tv_download_speed)
    public TextView tv_download_speed;
    @BindView(R.id.tv_upload_speed)
    public TextView tv_upload_speed;
    @BindView(R.id.tv_wifi_name)
    public TextView tv_wifi_name;
    @BindView(R.id.tv_network_type)
    public TextView tv_network_type;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_download_unit)
    public TextView tv_download_unit;
    @BindView(R.id.tv_upload_unit)
    public TextView tv_upload_unit;
    @BindView(R.id.tv_signal_level)
    public TextView tv_signal_level;
    @BindView(R.id.tv_ip_address)
    public TextView tv_ip_address;
    @BindView(R.id.tv_security_type)
    public TextView tv_security_type;
    @BindView(R.id.tv_mac_address)
    public TextView tv_mac_address;
    // 分享内容
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.csl_detail_share)
    public ConstraintLayout csl_detail_share;

    @BindView(R.id.tv_show_speed_share)
    public TextView tv_show_speed_share;
    @BindView(R.id.tv_check_network_share)
    public TextView tv_check_network_share;

    @BindView(R.id.tv_network_latency_share)
    public TextView tv_network_latency_share;
    @BindView(R.id.pb_detail_phone_share)
    public ProgressBar pb_detail_phone_share;
    @BindView(R.id.pb_detail_photo_share)
    public ProgressBar pb_detail_photo_share;
    @BindView(R.id.pb_detail_game_share)
    public ProgressBar pb_detail_game_share;
    @BindView(R.id.pb_download_share)
    public ProgressBar pb_download_share;
    @BindView(R.id.tv_detail_phone_pb_share)
    public TextView tv_detail_phone_pb_share;
    @BindView(R.id.tv_detail_photo_pb_share)
    public TextView tv_detail_photo_pb_share;
    @BindView(R.id.tv_detail_game_pb_share)
    public TextView tv_detail_game_pb_share;
    @BindView(R.id.tv_detail_video_pb_share)
    public TextView tv_detail_video_pb_share;
    @BindView(R.id.tv_download_speed_share)
    public TextView tv_download_speed_share;
    @BindView(R.id.tv_upload_speed_share)
    public TextView tv_upload_speed_share;

    /**
     * First record whose time column equals the extra; stays null when nothing matches, and then
     * initView leaves every view at its layout default.
     */
    public HistoryInfo history;
    public String time;
    /**
     * Copied from the record in initView and read again by the share text; stays 0 when no record
     * was found, so sharing then reports 0.
     */
    public double downloadSpeed = 0;
    /**
     * Keeps at most two decimals and drops trailing zeros, so 3.456 shows as "3.46" and 2.0 as
     * "2".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    public int type = 0; // 0：显示重新测速，其他：显示记录详情

    @Override
    public int getLayout() {
        return R.layout.activity_network_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra falls back to 0, which shows the restart button.
        type = getIntent().getIntExtra("type", 0);
        time = getIntent().getStringExtra("time");
        List<HistoryInfo> historyInfos = LitePal.where("time=?", time).find(HistoryInfo.class);
        // Only the first match is used when several records share the same time string.
        if (historyInfos.size() != 0) {
            history = historyInfos.get(0);
            if (history != null) {
                downloadSpeed = history.getDownloadSpeed();
                tv_show_speed.setText(decimalFormat.format(AdConfigHelper.convertSpeed(downloadSpeed)) + "");
                // The bandwidth figure is the raw speed times 8, concatenated without
                // decimalFormat, so 1.5 shows as "相当于12.0M带宽".
                tv_check_network.setText("相当于" + downloadSpeed * 8 + "M带宽");
                // Unlike the on-screen value above, the share card formats the stored speed
                // directly without passing it through AdConfigHelper.convertSpeed.
                tv_show_speed_share.setText(decimalFormat.format(downloadSpeed) + "");
                tv_check_network_share.setText("相当于" + downloadSpeed * 8 + "M带宽");
                tv_network_latency_share.setText(decimalFormat.format(history.getDelay()) + "");
                tv_download_speed_share.setText(decimalFormat.format(history.getDownloadSpeed()) + "");
                tv_upload_speed_share.setText(decimalFormat.format(history.getUploadSpeed()) + "");
                // Each bar reaches 100 at a different speed: phone at 2, photo at 4, game at 10
                // and video at 20. For example, 1.5 gives speedTimes100 = 150, so phone 75, photo
                // 37, game 15 and video 7. The casts truncate the values.
                double speedTimes100 = downloadSpeed * 100;
                int phonePercent = (int) (speedTimes100 / 2.0);
                int photoPercent = (int) (speedTimes100 / 4.0);
                int gamePercent = (int) (speedTimes100 / 10.0);
                int videoPercent = (int) (speedTimes100 / 20.0);
                // The progress values go in unclamped (a speed of 3 gives phone 150), while the
                // labels below cap the text at 100 with the ternaries.
                pb_detail_phone.setProgress(phonePercent);
                pb_detail_photo.setProgress(photoPercent);
                pb_detail_game.setProgress(gamePercent);
                pb_download.setProgress(videoPercent);
                tv_detail_video_pb.setText("" + (videoPercent < 100 ? videoPercent : 100));
                tv_detail_game_pb.setText("" + (gamePercent < 100 ? gamePercent : 100));
                tv_detail_photo_pb.setText("" + (photoPercent < 100 ? photoPercent : 100));
                tv_detail_phone_pb.setText("" + (phonePercent < 100 ? phonePercent : 100));
                // share
                pb_detail_phone_share.setProgress(phonePercent);
                pb_detail_photo_share.setProgress(photoPercent);
                pb_detail_game_share.setProgress(gamePercent);
                pb_download_share.setProgress(videoPercent);
                tv_detail_video_pb_share.setText("" + (videoPercent < 100 ? videoPercent : 100));
                tv_detail_game_pb_share.setText("" + (gamePercent < 100 ? gamePercent : 100));
                tv_detail_photo_pb_share.setText("" + (photoPercent < 100 ? photoPercent : 100));
                tv_detail_phone_pb_share.setText("" + (phonePercent < 100 ? phonePercent : 100));
                // Only the unit label depends on the "unit" preference: 0 or unset gives "M/s",
                // any other value "Mbps"; the number itself comes from convertSpeed above.
                if (SharedPrefs.getInt("unit", 0) == 0) {
                    tv_show_speed_unit.setText("M/s");
                } else {
                    tv_show_speed_unit.setText("Mbps");
                }
                // Type 0 offers a new test. Any other value hides the button and shows the stored
                // latency as measured and the download and upload figures in the chosen unit.
                if (type == 0) {
                    tv_restart.setVisibility(View.VISIBLE);
                    ll_detail_record.setVisibility(View.GONE);
                } else {
                    tv_restart.setVisibility(View.GONE);
                    ll_detail_record.setVisibility(View.VISIBLE);
                    tv_network_latency.setText(decimalFormat.format(history.getDelay()) + "");
                    tv_download_speed.setText(decimalFormat.format(AdConfigHelper.convertSpeed(history.getDownloadSpeed())) + "");
                    tv_upload_speed.setText(decimalFormat.format(AdConfigHelper.convertSpeed(history.getUploadSpeed())) + "");
                    if (SharedPrefs.getInt("unit", 0) == 0) {
                        tv_download_unit.setText("M/s");
                        tv_upload_unit.setText("M/s");
                    } else {
                        tv_download_unit.setText("Mbps");
                        tv_upload_unit.setText("Mbps");
                    }
                }
                tv_wifi_name.setText(history.getName());
                tv_network_type.setText(history.getNetWorkType());
                tv_time.setText(AdConfigHelper.formatTime(history.getCurrentTime()));
                // The Wi-Fi block is shown only for an exact "WIFI" match; any other type hides it
                // and leaves its fields unset.
                if (history.getNetWorkType().equals("WIFI")) {
                    ll_detail_wifi.setVisibility(View.VISIBLE);
                    tv_signal_level.setText(history.getSignalLevel() + "%");
                    tv_ip_address.setText(history.getIpAddress());
                    // TextUtils.isEmpty is true for both null and "", so either shows "WPA"
                    // instead of the stored value.
                    tv_security_type.setText(TextUtils.isEmpty(history.getSecret()) ? "WPA" : history.getSecret());
                    tv_mac_address.setText(history.getMacAddress());
                } else {
                    ll_detail_wifi.setVisibility(View.GONE);
                }
            }
        }
        // This runs even when no record matched. It uses the same test that lets restart skip the
        // ad in onViewClicked, and in that case it clears the button's compound drawables.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState() || AdConfigHelper.isPro()) {
            tv_restart.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }

    @SuppressLint({"NonConstantResourceId", "QueryPermissionsNeeded"})
    @OnClick({R.id.iv_back, R.id.tv_restart, R.id.iv_detail_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_detail_share:
                AdConfigHelper.onEvent(this, "click_share");
                // The share text always says "M/s" whatever the unit preference, and it appends
                // the unformatted speed and speed times 8.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "我正在使用" + BFYConfig.getAppName() + "，我的网速" +
                        downloadSpeed + "M/s，相当于" + downloadSpeed * 8 + "M的宽带，你也来测测吧！" + BFYConfig.getMarketUrl());
                startActivity(Intent.createChooser(intent, "Share"));
                break;
            case R.id.tv_restart:
                // When ads are off, in review state or the user is pro, the restart runs at once;
                // otherwise it runs only after the ad callback reports success.
                if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState() || AdConfigHelper.isPro()) {
                    AdConfigHelper.onEvent(this, "start_speed_test");
                    // Result code 101 tells the caller to start a new test. The toast appears only
                    // when ActivityStack.getTopActivity() is not a MainActivity after finish().
                    setResult(101);
                    finish();
                    if (!(ActivityStack.getTopActivity() instanceof MainActivity)) {
                        ToastUtils.showShort("正在进行测速...");
                    }
                } else {
                    LoadingDialog.show(this, "广告加载中...", false, new AdCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onResult(boolean success) {
                            // Success repeats the same steps as the no-ad branch. Failure only
                            // shows a toast and keeps this screen open.
                            if (success) {
                                AdConfigHelper.onEvent(NetworkDetailActivity.this, "start_speed_test");
                                setResult(101);
                                finish();
                                if (!(ActivityStack.getTopActivity() instanceof MainActivity)) {
                                    ToastUtils.showShort("正在进行测速...");
                                }
                            } else {
                                AdConfigHelper.showToast(NetworkDetailActivity.this, "未看完，不能获得奖励！");
                            }
                        }
                    });
                }
                break;
        }

    }


}
