/*
 * Connects an OnlineDeviceActivity to its inflated layout: the constructor stores the activity,
 * assigns its device list and routes back-button clicks to onViewClicked, and unbind undoes both.
 * The layout must contain both ids, or the constructor throws before it finishes.
 */
package com.vr9.cv62.tvl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds OnlineDeviceActivity's views and its back click.
 * unbind clears them and may run only once.
 */
public class OnlineDeviceActivity_ViewBinding implements Unbinder {
    public OnlineDeviceActivity target;

    /**
     * Kept so unbind can detach the click listener; the back view is not stored on the activity.
     */
    public View viewIvBack;

    @UiThread
    public OnlineDeviceActivity_ViewBinding(final OnlineDeviceActivity target, View source) {
        this.target = target;

        target.rc_online_devices = Utils.findRequiredViewAsType(source, R.id.rc_online_devices, "field 'rc_online_devices'", RecyclerView.class);
        viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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
        OnlineDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc_online_devices = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
