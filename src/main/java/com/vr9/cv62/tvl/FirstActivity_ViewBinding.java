/*
 * Connects FirstActivity's two Wi-Fi state layouts and its settings button with ButterKnife. Both
 * click targets lead to the one onViewClicked, which receives the clicked view.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds FirstActivity's views and its two click targets.
 * unbind clears them and may run only once.
 */
public class FirstActivity_ViewBinding implements Unbinder {
    /**
     * This is null after unbind, and it doubles as the flag that stops a second unbind.
     */
    public FirstActivity target;

    public View viewRlWifiDiscorrect;
    public View viewIvSetting;

    @UiThread
    public FirstActivity_ViewBinding(final FirstActivity target, View source) {
        this.target = target;

        View view;
        target.rl_wifi_correct = Utils.findRequiredViewAsType(source, R.id.rl_wifi_correct, "field 'rl_wifi_correct'", ConstraintLayout.class);
        // One lookup serves as both field and click target, so its message names both; if the view
        // is absent from the layout, binding throws.
        view = Utils.findRequiredView(source, R.id.rl_wifi_discorrect, "field 'rl_wifi_discorrect' and method 'onViewClicked'");
        // castView checks that the view really is a RelativeLayout and throws with the field's
        // name if it is not.
        target.rl_wifi_discorrect = Utils.castView(view, R.id.rl_wifi_discorrect, "field 'rl_wifi_discorrect'", RelativeLayout.class);
        viewRlWifiDiscorrect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_setting has only a click handler, so no FirstActivity field points to it; the binding
        // alone keeps the view.
        viewIvSetting = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        viewIvSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FirstActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_wifi_discorrect = null;
        target.rl_wifi_correct = null;

        // Listeners are removed from the kept views so they no longer call into the released
        // activity.
        viewRlWifiDiscorrect.setOnClickListener(null);
        viewRlWifiDiscorrect = null;
        viewIvSetting.setOnClickListener(null);
        viewIvSetting = null;
    }
}
