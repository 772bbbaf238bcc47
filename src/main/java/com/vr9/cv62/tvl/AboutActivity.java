/*
 * About page: when the layout is bound it fills in the app name and version from the installed
 * package, and it records that the page was seen.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.AppUtils;
import com.vr9.cv62.tvl.base.BaseActivity;
import app.rewardads.SharedPrefs;

/**
 * Shows the app's name and version; back closes it.
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_app_name)
    public TextView tv_app_name;
    @BindView(R.id.tv_version)
    public TextView tv_version;

    @Override
    public int getLayout() {
        // The layout must contain tv_app_name, tv_version and iv_back, because the binding
        // requires all three.
        return R.layout.activity_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_app_name.setText(AppUtils.getAppName());
        // The version is shown with a V in front, e.g. "V1.2.0".
        tv_version.setText("V" + AppUtils.getAppVersionName());
        // Seeing this page clears the privacy dots beside its entry.
        SharedPrefs.putString("HomeFragment_point", BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"));
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Back only finishes the page; nothing is returned to the caller.
        finish();
    }
}
