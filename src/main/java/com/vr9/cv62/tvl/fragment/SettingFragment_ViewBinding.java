/*
 * Connects a SettingFragment to its inflated view tree using ButterKnife. The constructor finds
 * and casts each required view into the fragment's fields and routes the clicks of eight views to
 * the fragment's onViewClicked. unbind reverses all of this. The eight click targets are also
 * stored here so unbind can remove their listeners, including the four rows that have no fragment
 * field. Construct once after inflation on the UI thread and unbind once; a second unbind throws
 * IllegalStateException.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as released.
   */
  public SettingFragment target;

  /**
   * One field per clicked view. rly_l_about, rly_feedback, rly_score and rly_share are stored only
   * here, so these fields are the only way to clear their listeners.
   */
  public View viewMoreApp;

  public View viewMbUnit;

  public View viewMbpsUnit;

  public View viewClose;

  public View viewAbout;

  public View viewFeedback;

  public View viewScore;

  public View viewShare;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has the wrong type. For example, if rly_moreapp stopped being a ConstraintLayout, binding
    // would fail here.
    view = Utils.findRequiredView(source, R.id.rly_moreapp, "field 'rly_moreapp' and method 'onViewClicked'");
    target.rly_moreapp = Utils.castView(view, R.id.rly_moreapp, "field 'rly_moreapp'", ConstraintLayout.class);
    viewMoreApp = view;
    // Clicks are debounced here, and for some rows SettingFragment adds its own 1000 ms throttle,
    // so a tap must pass both checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.csl_setting_pro = Utils.findRequiredViewAsType(source, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
    target.banner_more = Utils.findRequiredViewAsType(source, R.id.banner_more, "field 'banner_more'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_mb_unit, "field 'tv_mb_unit' and method 'onViewClicked'");
    target.tv_mb_unit = Utils.castView(view, R.id.tv_mb_unit, "field 'tv_mb_unit'", TextView.class);
    viewMbUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mbps_unit, "field 'tv_mbps_unit' and method 'onViewClicked'");
    target.tv_mbps_unit = Utils.castView(view, R.id.tv_mbps_unit, "field 'tv_mbps_unit'", TextView.class);
    viewMbpsUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_point_setting = Utils.findRequiredViewAsType(source, R.id.iv_point_setting, "field 'iv_point_setting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    // rly_l_about is found only so a listener can be attached; the fragment keeps no reference to
    // it.
    view = Utils.findRequiredView(source, R.id.rly_l_about, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_feedback, "method 'onViewClicked'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_score, "method 'onViewClicked'");
    viewScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of dereferencing
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rly_moreapp = null;
    target.csl_setting_pro = null;
    target.banner_more = null;
    target.tv_mb_unit = null;
    target.tv_mbps_unit = null;
    target.iv_point_setting = null;
    target.iv_close = null;
    target.iv_ad = null;
    target.iv_new_update = null;

    // Listeners capture target, so each one is detached before its reference is dropped to avoid
    // keeping the fragment reachable from the views.
    viewMoreApp.setOnClickListener(null);
    viewMoreApp = null;
    viewMbUnit.setOnClickListener(null);
    viewMbUnit = null;
    viewMbpsUnit.setOnClickListener(null);
    viewMbpsUnit = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewScore.setOnClickListener(null);
    viewScore = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
