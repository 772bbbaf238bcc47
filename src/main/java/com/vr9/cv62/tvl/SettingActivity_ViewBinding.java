/*
 * Connects a SettingActivity to its layout: the constructor stores three views on the activity and
 * sends clicks on six views to onViewClicked, and unbind reverses both steps. Only rly_moreapp is
 * both stored and clickable, so it is found once and reused. Any missing id or wrong view class
 * stops the constructor with an exception.
 */
package com.vr9.cv62.tvl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;

/**
 * Binds SettingActivity's views and the clicks handled by onViewClicked.
 * unbind clears them and may run only once.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity target;

    /**
     * Kept for unbind only, to detach listeners; five of these six views are not fields of the
     * activity.
     */
    public View viewIvBack;
    public View viewRlyShare;
    public View viewRlyScore;
    public View viewRlyFeedback;
    public View viewRlyMoreapp;
    public View viewRlyLAbout;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.csl_setting_pro = Utils.findRequiredViewAsType(source, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
        // Banner comes from the com.ms.banner library; this binding only assigns it and does no
        // setup on it.
        target.banner_more = Utils.findRequiredViewAsType(source, R.id.banner_more, "field 'banner_more'", Banner.class);
        viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Each listener forwards to onViewClicked with the tapped view, so that method must branch
        // on the view.
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewRlyShare = Utils.findRequiredView(source, R.id.rly_share, "method 'onViewClicked'");
        viewRlyShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewRlyScore = Utils.findRequiredView(source, R.id.rly_score, "method 'onViewClicked'");
        viewRlyScore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewRlyFeedback = Utils.findRequiredView(source, R.id.rly_feedback, "method 'onViewClicked'");
        viewRlyFeedback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // castView throws if rly_moreapp is not a ConstraintLayout, before either the field or the
        // listener is set.
        view = Utils.findRequiredView(source, R.id.rly_moreapp, "field 'rly_moreapp' and method 'onViewClicked'");
        target.rly_moreapp = Utils.castView(view, R.id.rly_moreapp, "field 'rly_moreapp'", ConstraintLayout.class);
        viewRlyMoreapp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewRlyLAbout = Utils.findRequiredView(source, R.id.rly_l_about, "method 'onViewClicked'");
        viewRlyLAbout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any second unbind throw at the check above.
        this.target = null;

        target.csl_setting_pro = null;
        target.rly_moreapp = null;
        target.banner_more = null;

        // Detaching the six listeners stops the views from referencing the activity through their
        // anonymous listeners.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewRlyShare.setOnClickListener(null);
        viewRlyShare = null;
        viewRlyScore.setOnClickListener(null);
        viewRlyScore = null;
        viewRlyFeedback.setOnClickListener(null);
        viewRlyFeedback = null;
        viewRlyMoreapp.setOnClickListener(null);
        viewRlyMoreapp = null;
        viewRlyLAbout.setOnClickListener(null);
        viewRlyLAbout = null;
    }
}
