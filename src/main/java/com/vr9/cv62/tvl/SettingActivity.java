/*
 * Settings screen that shows a banner of more-app images and routes each row tap to a BFYMethod
 * call or to AboutActivity. The banner uses the picture list cached in BFYConfig when one exists,
 * and otherwise fetches it through BFYRequest and fills the banner from the callback. Share,
 * feedback, more-app and about taps share one lastClickTime, so any two of them within a second
 * count as one; back and score are not throttled.
 */
package com.vr9.cv62.tvl;

import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.base.BaseActivity;

import app.speed.test.core.banner.BannerImageLoader;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.csl_setting_pro)
    public ConstraintLayout csl_setting_pro;
    @BindView(R.id.rly_moreapp)
    public ConstraintLayout rly_moreapp;
    @BindView(R.id.banner_more)
    public Banner banner_more;

    /**
     * Time of the last accepted throttled tap; 0 lets the first tap through. For example, a share
     * tap at t followed by a feedback tap at t+500 ms is ignored.
     */
    public long lastClickTime = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    /**
     * Lets the request callback reach the instance method; only the picture list is passed on.
     */
    public static void showMoreApps(SettingActivity context, ArrayList<String> imgUrl) {
        context.setupBanner(imgUrl);
    }

    public final void setupBanner(ArrayList<String> imgUrl) {
        BannerImageLoader adapter = new BannerImageLoader();
        // The pages and the loader are set before start() runs the banner.
        banner_more.setPages(imgUrl, adapter).setBannerStyle(0).start();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        if (BFYConfig.getMoreAppPics() != null) {
            setupBanner(BFYConfig.getMoreAppPics());
        } else {
            // The callback's result argument is ignored, and its value is handed on as the image
            // list.
            BFYRequest.getMoreAppPic((result, value) -> showMoreApps(SettingActivity.this, value));
        }

        BFYMethod.setShowMoreApp(rly_moreapp);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_back, R.id.rly_share, R.id.rly_score, R.id.rly_feedback, R.id.rly_moreapp, R.id.rly_l_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rly_share:
                // A tap within 1000 ms of the last accepted throttled tap is dropped without
                // updating the timestamp.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                BFYMethod.share(this);
                break;
            case R.id.rly_score:
                // Score is not throttled and leaves lastClickTime unchanged.
                BFYMethod.score(this);
                break;
            case R.id.rly_feedback:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                BFYMethod.openUrl(this, UrlTypeFeedBack);
                break;
            case R.id.rly_moreapp:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                BFYMethod.openUrl(this, UrlTypeMoreApp);
                break;
            case R.id.rly_l_about:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }
}
