/*
 * Runs the settings screen: on view creation it restores persisted choices and sets the
 * new-version and policy markers, and onViewClicked handles taps on the rows and unit toggles. The
 * persisted choices are whether the more-apps banner was dismissed and which speed unit is
 * selected. State lives in the SharedPrefs keys "is_more_app_close", "unit" and
 * "HomeFragment_point", plus App.hasNewVersion and a remote "PrivacyPolicy" parameter. Choosing a
 * unit saves it and asks the hosting MainActivity to refresh the home screen, so the host must be
 * a MainActivity.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.AboutActivity;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.rewardads.AdConfigHelper;
import app.rewardads.SharedPrefs;

@SuppressLint("NonConstantResourceId")
public class SettingFragment extends BaseFragment {

    @BindView(R.id.rly_moreapp)
    public ConstraintLayout rly_moreapp;
    @BindView(R.id.csl_setting_pro)
    public ConstraintLayout csl_setting_pro;
    @BindView(R.id.banner_more)
    public Banner banner_more;
    @BindView(R.id.tv_mb_unit)
    public TextView tv_mb_unit;
    @BindView(R.id.tv_mbps_unit)
    public TextView tv_mbps_unit;
    @BindView(R.id.iv_point_setting)
    public ImageView iv_point_setting;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.iv_ad)
    public ImageView iv_ad;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    /**
     * 上次点击时间
     */
    public long lastClickTime = 0;

    /**
     * The new-update marker shows only when App.hasNewVersion is set. Otherwise it is INVISIBLE, so it
     * keeps its space in the layout.
     */
    public final void updateNewUpdateVisibility() {
        if (App.hasNewVersion) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void finishCreateView(Bundle state) {
        updateNewUpdateVisibility();

        // Once the banner is dismissed through iv_close this flag stays true. The banner, close
        // button and ad icon are then hidden every time this view is created.
        if (SharedPrefs.getBoolean("is_more_app_close", false)) {
            iv_close.setVisibility(View.GONE);
            banner_more.setVisibility(View.GONE);
            iv_ad.setVisibility(View.GONE);
        }

        // A "unit" of 0 highlights tv_mb_unit with bg_unit_s; any other value highlights
        // tv_mbps_unit. Both labels stay white, so only the background marks the choice. A missing
        // key reads as 0, so MB is the default.
        if (SharedPrefs.getInt("unit", 0) == 0) {
            tv_mb_unit.setBackgroundResource(R.drawable.bg_unit_s);
            tv_mb_unit.setTextColor(Color.WHITE);
            tv_mbps_unit.setBackgroundResource(R.drawable.bg_online_device);
            tv_mbps_unit.setTextColor(Color.WHITE);
        } else {
            tv_mbps_unit.setBackgroundResource(R.drawable.bg_unit_s);
            tv_mb_unit.setBackgroundResource(R.drawable.bg_online_device);
            tv_mbps_unit.setTextColor(Color.WHITE);
            tv_mb_unit.setTextColor(Color.WHITE);
        }

        updatePointVisibility();
    }

    public void updatePointVisibility() {
        // Does nothing unless the fragment is attached to an activity.
        if (!isAdded()) return;
        String seenPolicyVersion = SharedPrefs.getString("HomeFragment_point", "0");
        String remotePolicyVersion = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0");

        // The marker shows while the version stored under "HomeFragment_point" differs from the
        // remote one; for example, stored "0" and remote "2" shows it. Both default to "0", so the
        // marker stays hidden if neither is set. Nothing in this file writes the stored value.
        if (!seenPolicyVersion.equals(remotePolicyVersion)) {
            iv_point_setting.setVisibility(View.VISIBLE);
        } else {
            iv_point_setting.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @OnClick({R.id.rly_moreapp, R.id.rly_score, R.id.rly_share, R.id.rly_feedback, R.id.rly_l_about, R.id.tv_mb_unit, R.id.tv_mbps_unit, R.id.iv_close})
    public void onViewClicked(View view) {
        // Share, feedback, about and more-apps share one lastClickTime, so a tap within 1000 ms of
        // an accepted tap on any of them is dropped. For example, share at t=0 then about at t=600
        // opens nothing, while about at t=1200 opens. Score, close and the unit toggles are not
        // throttled and do not update the time.
        switch (view.getId()) {
            case R.id.rly_score:
                BFYMethod.score(requireActivity());
                break;
            case R.id.rly_share:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                BFYMethod.share(requireActivity());
                break;
            case R.id.rly_feedback:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // openUrl needs a BFYBaseActivity, so this cast throws ClassCastException if
                // another activity type hosts the fragment.
                BFYMethod.openUrl((BFYBaseActivity) requireActivity(), UrlType.UrlTypeFeedBack);
                break;
            case R.id.rly_l_about:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                Intent intent = new Intent(requireActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.rly_moreapp:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                BFYMethod.openUrl((BFYBaseActivity) requireActivity(), UrlType.UrlTypeMoreApp);
                break;
            case R.id.iv_close:
                // The dismissal is persisted before hiding, so finishCreateView keeps the banner
                // hidden on later visits.
                SharedPrefs.putBoolean("is_more_app_close", true);
                banner_more.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);
                iv_ad.setVisibility(View.GONE);
                break;
            case R.id.tv_mb_unit:
                AdConfigHelper.onEvent(requireActivity(), "click_switch_unit");
                tv_mb_unit.setBackgroundResource(R.drawable.bg_unit_s);
                tv_mbps_unit.setBackgroundResource(R.drawable.bg_online_device);
                tv_mb_unit.setTextColor(Color.WHITE);
                tv_mbps_unit.setTextColor(Color.WHITE);
                // The saved value must match what finishCreateView reads: 0 for MB, 1 for Mbps.
                // The refresh call casts the host to MainActivity and lets the home screen redraw
                // with the new unit.
                SharedPrefs.putInt("unit", 0);
                ((MainActivity) requireActivity()).refreshHomeFragment();
                break;
            case R.id.tv_mbps_unit:
                AdConfigHelper.onEvent(requireActivity(), "click_switch_unit");
                tv_mbps_unit.setBackgroundResource(R.drawable.bg_unit_s);
                tv_mb_unit.setBackgroundResource(R.drawable.bg_online_device);
                tv_mbps_unit.setTextColor(Color.WHITE);
                tv_mb_unit.setTextColor(Color.WHITE);
                SharedPrefs.putInt("unit", 1);
                ((MainActivity) requireActivity()).refreshHomeFragment();
                break;
        }
    }
}
