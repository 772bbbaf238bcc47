/*
 * Connects a WeeklyActivity to its layout: the constructor fills five activity fields (a title, a
 * time text and three ConstraintLayout detail blocks) and routes back-button clicks to
 * onViewClicked, and unbind clears the fields and the listener. A missing id or a wrong class
 * stops the constructor with an exception after the earlier fields are set.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds WeeklyActivity's views and its back click.
 * unbind clears them and may run only once.
 */
public class WeeklyActivity_ViewBinding implements Unbinder {
    public WeeklyActivity target;

    /**
     * Held only so unbind can remove the back listener.
     */
    public View viewIvBack;

    @UiThread
    public WeeklyActivity_ViewBinding(final WeeklyActivity target, View source) {
        this.target = target;

        target.tv_weekly_title = Utils.findRequiredViewAsType(source, R.id.tv_weekly_title, "field 'tv_weekly_title'", TextView.class);
        target.tv_weekly_time = Utils.findRequiredViewAsType(source, R.id.tv_weekly_time, "field 'tv_weekly_time'", TextView.class);
        target.csl_detail_one = Utils.findRequiredViewAsType(source, R.id.csl_detail_one, "field 'csl_detail_one'", ConstraintLayout.class);
        target.csl_detail_two = Utils.findRequiredViewAsType(source, R.id.csl_detail_two, "field 'csl_detail_two'", ConstraintLayout.class);
        target.csl_detail_three = Utils.findRequiredViewAsType(source, R.id.csl_detail_three, "field 'csl_detail_three'", ConstraintLayout.class);
        viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // The debounced listener drops a second click that lands before the first click's reset
        // has run.
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WeeklyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first is what makes a second unbind fail at the check above.
        this.target = null;

        target.tv_weekly_title = null;
        target.tv_weekly_time = null;
        target.csl_detail_one = null;
        target.csl_detail_two = null;
        target.csl_detail_three = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
