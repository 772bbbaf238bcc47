/*
 * Binds the splash screen's splash_container into the activity's container field as a ViewGroup,
 * and unbind nulls it again. There is no click handling; a missing id or a view that is not a
 * ViewGroup makes the constructor throw.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds SplashActivity's views.
 * unbind clears them and may run only once.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", ViewGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
    }
}
