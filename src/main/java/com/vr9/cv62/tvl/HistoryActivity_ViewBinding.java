/*
 * Wires HistoryActivity's list, empty-state text, bottom manage bar and select-all icon with
 * ButterKnife. Four clicks (back, the select-all row, manage and delete) all go to the single
 * onViewClicked, which receives the clicked view. Each lookup is required, so the layout and these
 * fields have to change together.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binds HistoryActivity's views and the clicks handled by onViewClicked.
 * unbind clears them and may run only once.
 */
public class HistoryActivity_ViewBinding implements Unbinder {
    public HistoryActivity target;

    /**
     * One field is kept for each clicked view so that unbind can detach exactly the listeners it
     * set.
     */
    public View viewIvBack;
    public View viewLlManageAll;
    public View viewTvHistoryManager;
    public View viewTvManageDelete;

    @UiThread
    public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
        this.target = target;

        View view;
        // rc_history is bound as the swipe-capable list type; a plain RecyclerView in the layout
        // would fail this typed lookup and throw at bind time.
        target.rc_history = Utils.findRequiredViewAsType(source, R.id.rc_history, "field 'rc_history'", SwipeRecyclerView.class);
        target.tv_no_history = Utils.findRequiredViewAsType(source, R.id.tv_no_history, "field 'tv_no_history'", TextView.class);
        target.csl_bottom_manage = Utils.findRequiredViewAsType(source, R.id.csl_bottom_manage, "field 'csl_bottom_manage'", ConstraintLayout.class);
        target.iv_select_all = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'iv_select_all'", ImageView.class);
        // Back, the select-all row and delete have no field in the activity, so only the binding
        // keeps their views.
        viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewLlManageAll = Utils.findRequiredView(source, R.id.ll_manage_all, "method 'onViewClicked'");
        viewLlManageAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_history_manager is both a field and a click target. It is found once and cast, and
        // the same view is stored for unbind.
        view = Utils.findRequiredView(source, R.id.tv_history_manager, "field 'tv_history_manager' and method 'onViewClicked'");
        target.tv_history_manager = Utils.castView(view, R.id.tv_history_manager, "field 'tv_history_manager'", TextView.class);
        viewTvHistoryManager = view;
        // Each listener is debounced, so a second tap in the same frame on manage or delete is
        // dropped and onViewClicked runs once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewTvManageDelete = Utils.findRequiredView(source, R.id.tv_manage_delete, "method 'onViewClicked'");
        viewTvManageDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the clearing means a repeated call throws at the check above
        // instead of touching released views.
        this.target = null;

        // Only the five views the activity holds are cleared here; the four click-only views are
        // released just below.
        target.rc_history = null;
        target.tv_no_history = null;
        target.csl_bottom_manage = null;
        target.iv_select_all = null;
        target.tv_history_manager = null;

        // Each listener is detached before its reference is dropped, so the view stops calling
        // into the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlManageAll.setOnClickListener(null);
        viewLlManageAll = null;
        viewTvHistoryManager.setOnClickListener(null);
        viewTvHistoryManager = null;
        viewTvManageDelete.setOnClickListener(null);
        viewTvManageDelete = null;
    }
}
