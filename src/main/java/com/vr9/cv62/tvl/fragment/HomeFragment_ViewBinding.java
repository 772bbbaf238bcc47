/*
 * Connects a HomeFragment to its inflated view tree using ButterKnife. The constructor looks up
 * each required view by id, casts it, and stores it in the matching fragment field. It also wires
 * four views to the fragment's single onViewClicked handler. Those four clickable views are kept
 * in this object's own fields so unbind can detach their listeners later. The constructor must run
 * on the UI thread after inflation, and unbind must run at most once; afterwards the fragment's
 * bound fields are null.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. Unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public HomeFragment target;

  /**
   * Each clicked view is held here as well as in the fragment. iv_home_history and tv_home_refresh
   * have no fragment field, so unbind can only reach their listeners through these references.
   */
  public View viewHomeHistory;

  public View viewHomeStart;

  public View viewHomeRefresh;

  public View viewRemoveAd;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // The view variable is reused for each clickable view: it is found once, cast into the field,
    // remembered in this object, then given a listener.
    View view;
    target.csl_network_latency = Utils.findRequiredViewAsType(source, R.id.csl_network_latency, "field 'csl_network_latency'", ConstraintLayout.class);
    target.csl_download_speed = Utils.findRequiredViewAsType(source, R.id.csl_download_speed, "field 'csl_download_speed'", ConstraintLayout.class);
    target.csl_upload_speed = Utils.findRequiredViewAsType(source, R.id.csl_upload_speed, "field 'csl_upload_speed'", ConstraintLayout.class);
    target.tv_network_latency = Utils.findRequiredViewAsType(source, R.id.tv_network_latency, "field 'tv_network_latency'", TextView.class);
    target.tv_download_speed = Utils.findRequiredViewAsType(source, R.id.tv_download_speed, "field 'tv_download_speed'", TextView.class);
    target.tv_upload_speed = Utils.findRequiredViewAsType(source, R.id.tv_upload_speed, "field 'tv_upload_speed'", TextView.class);
    target.circularzoom = Utils.findRequiredViewAsType(source, R.id.circularzoom, "field 'circularzoom'", ImageView.class);
    target.circular_yellow = Utils.findRequiredViewAsType(source, R.id.circular_yellow, "field 'circular_yellow'", ImageView.class);
    target.circular_blue = Utils.findRequiredViewAsType(source, R.id.circular_blue, "field 'circular_blue'", ImageView.class);
    target.tv_show_speed = Utils.findRequiredViewAsType(source, R.id.tv_show_speed, "field 'tv_show_speed'", TextView.class);
    target.ll_network_latency = Utils.findRequiredViewAsType(source, R.id.ll_network_latency, "field 'll_network_latency'", LinearLayout.class);
    target.ll_download_speed = Utils.findRequiredViewAsType(source, R.id.ll_download_speed, "field 'll_download_speed'", LinearLayout.class);
    target.ll_upload_speed = Utils.findRequiredViewAsType(source, R.id.ll_upload_speed, "field 'll_upload_speed'", LinearLayout.class);
    target.csl_start_testing = Utils.findRequiredViewAsType(source, R.id.csl_start_testing, "field 'csl_start_testing'", ConstraintLayout.class);
    // tv_home_start is both a field and a click target. It is found as a plain View first and cast
    // separately, and the description string names both uses in any error.
    view = Utils.findRequiredView(source, R.id.tv_home_start, "field 'tv_home_start' and method 'onViewClicked'");
    target.tv_home_start = Utils.castView(view, R.id.tv_home_start, "field 'tv_home_start'", TextView.class);
    viewHomeStart = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so rapid taps reach onViewClicked once. The fragment tells the four views
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.csl_testing_status = Utils.findRequiredViewAsType(source, R.id.csl_testing_status, "field 'csl_testing_status'", LinearLayout.class);
    target.tv_testing_delay = Utils.findRequiredViewAsType(source, R.id.tv_testing_delay, "field 'tv_testing_delay'", TextView.class);
    target.csl_download_pb = Utils.findRequiredViewAsType(source, R.id.csl_download_pb, "field 'csl_download_pb'", ConstraintLayout.class);
    target.csl_upload_pb = Utils.findRequiredViewAsType(source, R.id.csl_upload_pb, "field 'csl_upload_pb'", ConstraintLayout.class);
    target.pb_download = Utils.findRequiredViewAsType(source, R.id.pb_download, "field 'pb_download'", ProgressBar.class);
    target.pb_upload = Utils.findRequiredViewAsType(source, R.id.pb_upload, "field 'pb_upload'", ProgressBar.class);
    target.csl_home_error = Utils.findRequiredViewAsType(source, R.id.csl_home_error, "field 'csl_home_error'", ConstraintLayout.class);
    target.tv_test_name = Utils.findRequiredViewAsType(source, R.id.tv_test_name, "field 'tv_test_name'", TextView.class);
    target.banner_container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'banner_container'", FrameLayout.class);
    target.csl_home_main = Utils.findRequiredViewAsType(source, R.id.csl_home_main, "field 'csl_home_main'", ConstraintLayout.class);
    target.tv_download_unit = Utils.findRequiredViewAsType(source, R.id.tv_download_unit, "field 'tv_download_unit'", TextView.class);
    target.tv_upload_unit = Utils.findRequiredViewAsType(source, R.id.tv_upload_unit, "field 'tv_upload_unit'", TextView.class);
    target.tv_show_speed_unit = Utils.findRequiredViewAsType(source, R.id.tv_show_speed_unit, "field 'tv_show_speed_unit'", TextView.class);
    target.iv_point_download = Utils.findRequiredViewAsType(source, R.id.iv_point_download, "field 'iv_point_download'", ImageView.class);
    target.iv_point_upload = Utils.findRequiredViewAsType(source, R.id.iv_point_upload, "field 'iv_point_upload'", ImageView.class);
    target.iv_dashboard_bg = Utils.findRequiredViewAsType(source, R.id.iv_dashboard_bg, "field 'iv_dashboard_bg'", ImageView.class);
    target.iv_ad_close = Utils.findRequiredViewAsType(source, R.id.iv_ad_close, "field 'iv_ad_close'", ImageView.class);
    target.iv_brush = Utils.findRequiredViewAsType(source, R.id.iv_brush, "field 'iv_brush'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rtl_remove_ad, "field 'rtl_remove_ad' and method 'onViewClicked'");
    target.rtl_remove_ad = Utils.castView(view, R.id.rtl_remove_ad, "field 'rtl_remove_ad'", RelativeLayout.class);
    viewRemoveAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_home_history has no field on the fragment. It is found only so a listener can be
    // attached, but the lookup still throws if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_home_history, "method 'onViewClicked'");
    viewHomeHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_refresh, "method 'onViewClicked'");
    viewHomeRefresh = view;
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
    // Copies the target into a local and clears the field before anything else. A repeated unbind
    // then sees null and throws instead of clearing everything twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the fragment so it stops holding the old view tree. Fragment code
    // that touches these fields after unbind gets a NullPointerException.
    target.csl_network_latency = null;
    target.csl_download_speed = null;
    target.csl_upload_speed = null;
    target.tv_network_latency = null;
    target.tv_download_speed = null;
    target.tv_upload_speed = null;
    target.circularzoom = null;
    target.circular_yellow = null;
    target.circular_blue = null;
    target.tv_show_speed = null;
    target.ll_network_latency = null;
    target.ll_download_speed = null;
    target.ll_upload_speed = null;
    target.csl_start_testing = null;
    target.tv_home_start = null;
    target.csl_testing_status = null;
    target.tv_testing_delay = null;
    target.csl_download_pb = null;
    target.csl_upload_pb = null;
    target.pb_download = null;
    target.pb_upload = null;
    target.csl_home_error = null;
    target.tv_test_name = null;
    target.banner_container = null;
    target.csl_home_main = null;
    target.tv_download_unit = null;
    target.tv_upload_unit = null;
    target.tv_show_speed_unit = null;
    target.iv_point_download = null;
    target.iv_point_upload = null;
    target.iv_dashboard_bg = null;
    target.iv_ad_close = null;
    target.iv_brush = null;
    target.rtl_remove_ad = null;

    // Listeners are removed, not just dereferenced, because each listener captures target and
    // would otherwise keep the fragment reachable from the views.
    viewHomeStart.setOnClickListener(null);
    viewHomeStart = null;
    viewRemoveAd.setOnClickListener(null);
    viewRemoveAd = null;
    viewHomeHistory.setOnClickListener(null);
    viewHomeHistory = null;
    viewHomeRefresh.setOnClickListener(null);
    viewHomeRefresh = null;
  }
}
