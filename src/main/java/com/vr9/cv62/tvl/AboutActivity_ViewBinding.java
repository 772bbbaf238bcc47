/*
 * Wires AboutActivity to its layout with ButterKnife. The constructor finds the two text views and
 * the back button and routes the button's clicks to onViewClicked; unbind undoes all of it.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds AboutActivity's views and its back click.
 * unbind clears them and may run only once.
 */
public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    public View viewIvBack;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        // The lookup is required: if the layout has no iv_back, binding throws rather than leaving
        // a null.
        viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // The debouncing listener drops clicks that follow the first one within the same frame, so
        // finish is not run twice by a double tap.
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
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second call fail at the check above.
        this.target = null;

        target.tv_app_name = null;
        target.tv_version = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
