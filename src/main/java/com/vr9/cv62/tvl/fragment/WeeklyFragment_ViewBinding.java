/*
 * A ButterKnife-style binder. The constructor looks up three required image views in the
 * fragment's root and sends each tap through a debouncing listener to the fragment's single
 * onViewClicked, which tells the views apart by the View it is given. unbind detaches the
 * listeners and drops every reference, so neither the fragment nor its views are kept alive by
 * this object.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

/**
 * Binds WeeklyFragment's three card clicks.
 * unbind clears them and may run only once.
 */
public class WeeklyFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null afterwards marks the binding as spent.
     */
    public WeeklyFragment target;

    public View viewIvWeeklyOne;
    public View viewIvWeeklyTwo;
    public View viewIvWeeklyThree;

    @UiThread
    public WeeklyFragment_ViewBinding(final WeeklyFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the layout lacks this id; the description names the bound
        // method in that error.
        viewIvWeeklyOne = Utils.findRequiredView(source, R.id.iv_weekly_one, "method 'onViewClicked'");
        // The debouncing listener drops a tap that arrives before the previous one has been let
        // through again on the main thread, so a double tap gives one onViewClicked.
        viewIvWeeklyOne.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewIvWeeklyTwo = Utils.findRequiredView(source, R.id.iv_weekly_two, "method 'onViewClicked'");
        viewIvWeeklyTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewIvWeeklyThree = Utils.findRequiredView(source, R.id.iv_weekly_three, "method 'onViewClicked'");
        viewIvWeeklyThree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WeeklyFragment target = this.target;
        // A second call throws instead of running again over views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewIvWeeklyOne.setOnClickListener(null);
        viewIvWeeklyOne = null;
        viewIvWeeklyTwo.setOnClickListener(null);
        viewIvWeeklyTwo = null;
        viewIvWeeklyThree.setOnClickListener(null);
        viewIvWeeklyThree = null;
    }
}
