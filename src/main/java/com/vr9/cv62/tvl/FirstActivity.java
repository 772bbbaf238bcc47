/*
 * Start screen whose main tap target turns Wi-Fi on, swaps its prompt layout for the connected
 * one, then hands off to MainActivity and closes itself. A settings icon opens SettingActivity,
 * and the back key closes the screen only on a second press within two seconds.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.wifi.WiFiManager;

public class FirstActivity extends BaseActivity {
    @BindView(R.id.rl_wifi_discorrect)
    public RelativeLayout rl_wifi_discorrect;
    @BindView(R.id.rl_wifi_correct)
    public ConstraintLayout rl_wifi_correct;
    public WiFiManager wifiManager;

    @Override
    public int getLayout() {
        return R.layout.activity_first;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        addScaleTouch(rl_wifi_discorrect);
        getSwipeBackLayout().setEnableGesture(false);
        // wifiManager has to be set here, before any click, because the rl_wifi_discorrect handler
        // calls openWifi on it.
        wifiManager = WiFiManager.getInstance(getApplicationContext());
    }

    @OnClick({R.id.rl_wifi_discorrect, R.id.iv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wifi_discorrect:
                wifiManager.openWifi();
                rl_wifi_discorrect.setVisibility(View.GONE);
                rl_wifi_correct.setVisibility(View.VISIBLE);
                startActivity(new Intent(this,MainActivity.class));
                // finish removes this screen from the back stack, so pressing back in MainActivity
                // does not return here.
                finish();
                break;
            case R.id.iv_setting:
                startActivity(new Intent(this,SettingActivity.class));
                break;
        }
    }
    public long lastBackPressTime;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press more than 2000 ms after the last one only shows the toast and records the
            // time. With presses at t=0 and t=1500 the screen closes; at t=0 and t=2500 the toast
            // just shows again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {

                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default back handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
