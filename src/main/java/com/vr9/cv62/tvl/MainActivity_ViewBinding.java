/*
 * Wires MainActivity's views and tab clicks by hand, in the ButterKnife style. The constructor
 * finds each required view by id in the given root and writes it into the activity's public
 * fields, then gives the four tab containers click listeners that send each click to
 * onViewClicked. The four container views are kept in fields so that unbind can remove those
 * listeners, null the activity's view fields and release the target; calling unbind a second time
 * throws.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 主界面绑定类，用于绑定界面上的视图元素和事件
 */
public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target; // 要绑定的目标MainActivity实例

    /**
     * 构造方法，用于创建ViewBinding实例
     * @param target 目标MainActivity实例
     * @param view 要绑定的视图对象
     */
    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View view) {
        this.target = target;

        // 绑定各个视图元素到相应的成员变量
        target.rbt_main_home = Utils.findRequiredViewAsType(view, R.id.rbt_main_home, "field 'rbt_main_home'", RadioButton.class);
        target.rbt_main_specification = Utils.findRequiredViewAsType(view, R.id.rbt_main_specification, "field 'rbt_main_specification'", RadioButton.class);
        target.rbt_main_history = Utils.findRequiredViewAsType(view, R.id.rbt_main_history, "field 'rbt_main_history'", RadioButton.class);
        target.rbt_main_weekly = Utils.findRequiredViewAsType(view, R.id.rbt_main_weekly, "field 'rbt_main_weekly'", RadioButton.class);
        target.iv_oval_home = Utils.findRequiredViewAsType(view, R.id.iv_oval_home, "field 'iv_oval_home'", ImageView.class);
        target.iv_oval_cyber = Utils.findRequiredViewAsType(view, R.id.iv_oval_cyber, "field 'iv_oval_cyber'", ImageView.class);
        target.csl_home_bg = Utils.findRequiredViewAsType(view, R.id.csl_home_bg, "field 'csl_home_bg'", ConstraintLayout.class);
        target.cl_show_ad_over_tips = Utils.findRequiredViewAsType(view, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
        target.ll_tips = Utils.findRequiredViewAsType(view, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
        target.iv_tips = Utils.findRequiredViewAsType(view, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
        target.iv_point = Utils.findRequiredViewAsType(view, R.id.iv_point, "field 'iv_point'", ImageView.class);
        target.iv_new_update = Utils.findRequiredViewAsType(view, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);

        // 绑定点击事件监听器并处理点击事件
        beatsView = Utils.findRequiredView(view, R.id.rl_main_beats, "method 'onViewClicked'");
        beatsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });

        rhythmView = Utils.findRequiredView(view, R.id.rl_main_rhythm, "method 'onViewClicked'");
        rhythmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });

        settingView = Utils.findRequiredView(view, R.id.rl_main_setting, "method 'onViewClicked'");
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });

        weeklyView = Utils.findRequiredView(view, R.id.rl_main_weekly, "method 'onViewClicked'");
        weeklyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
    }

    /**
     * 解除绑定方法
     */
    @CallSuper
    @Override
    public void unbind() {
        // 检查是否已经解除绑定
        MainActivity target = this.target;
        // The target is cleared first, so a second unbind fails here before it can touch fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // 解除各视图元素的绑定
        target.rbt_main_home = null;
        target.rbt_main_specification = null;
        target.rbt_main_history = null;
        target.rbt_main_weekly = null;
        target.iv_oval_home = null;
        target.iv_oval_cyber = null;
        target.csl_home_bg = null;
        target.cl_show_ad_over_tips = null;
        target.ll_tips = null;
        target.iv_tips = null;
        target.iv_point = null;
        target.iv_new_update = null;

        // 解除点击事件监听器
        beatsView.setOnClickListener(null);
        beatsView = null;
        rhythmView.setOnClickListener(null);
        rhythmView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        weeklyView.setOnClickListener(null);
        weeklyView = null;
    }

    // 声明各个视图元素的变量
    public View beatsView;
    public View rhythmView;
    public View settingView;
    public View weeklyView;
}
