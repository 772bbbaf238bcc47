/*
 * Wires CyberSecurityFragment to its layout. The constructor looks up each bound view in the given
 * root, stores it in the fragment's public fields and sets debounced click listeners on three
 * buttons, all of which call onViewClicked. unbind reverses this by nulling the fields and
 * removing the listeners, and it can succeed only once.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class CyberSecurityFragment_ViewBinding implements Unbinder {
  public CyberSecurityFragment target;

  /**
   * The three button views are kept so unbind can remove their listeners, since tv_check_soon and
   * tv_refresh have no field on the fragment.
   */
  public View viewCheckFree;

  public View viewCheckSoon;

  public View viewRefresh;

  @UiThread
  public CyberSecurityFragment_ViewBinding(final CyberSecurityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is missing from
    // the layout or the view has another type, so a layout change fails at binding time.
    target.csl_security_pro = Utils.findRequiredViewAsType(source, R.id.csl_security_pro, "field 'csl_security_pro'", ConstraintLayout.class);
    target.csl_security_wifi_disconnect = Utils.findRequiredViewAsType(source, R.id.csl_security_wifi_disconnect, "field 'csl_security_wifi_disconnect'", ConstraintLayout.class);
    target.csl_security_unpro = Utils.findRequiredViewAsType(source, R.id.csl_security_unpro, "field 'csl_security_unpro'", ConstraintLayout.class);
    target.iv_danger_one = Utils.findRequiredViewAsType(source, R.id.iv_danger_one, "field 'iv_danger_one'", ImageView.class);
    target.iv_danger_two = Utils.findRequiredViewAsType(source, R.id.iv_danger_two, "field 'iv_danger_two'", ImageView.class);
    target.iv_danger_three = Utils.findRequiredViewAsType(source, R.id.iv_danger_three, "field 'iv_danger_three'", ImageView.class);
    target.iv_danger_four = Utils.findRequiredViewAsType(source, R.id.iv_danger_four, "field 'iv_danger_four'", ImageView.class);
    target.tv_wifi_name = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tv_wifi_name'", TextView.class);
    target.tv_test_people = Utils.findRequiredViewAsType(source, R.id.tv_test_people, "field 'tv_test_people'", TextView.class);
    target.tv_person_check = Utils.findRequiredViewAsType(source, R.id.tv_person_check, "field 'tv_person_check'", TextView.class);
    // rl_check_free is both a field and a click target, so the view is fetched once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.rl_check_free, "field 'rl_check_free' and method 'onViewClicked'");
    target.rl_check_free = Utils.castView(view, R.id.rl_check_free, "field 'rl_check_free'", RelativeLayout.class);
    viewCheckFree = view;
    // DebouncingOnClickListener ignores a second click that arrives before its posted re-enable
    // runs, apart from the fragment's own two-second throttle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_soon, "method 'onViewClicked'");
    viewCheckSoon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    viewRefresh = view;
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
    CyberSecurityFragment target = this.target;
    // A second call finds target null and throws instead of touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csl_security_pro = null;
    target.csl_security_wifi_disconnect = null;
    target.csl_security_unpro = null;
    target.iv_danger_one = null;
    target.iv_danger_two = null;
    target.iv_danger_three = null;
    target.iv_danger_four = null;
    target.tv_wifi_name = null;
    target.tv_test_people = null;
    target.tv_person_check = null;
    target.rl_check_free = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    viewCheckFree.setOnClickListener(null);
    viewCheckFree = null;
    viewCheckSoon.setOnClickListener(null);
    viewCheckSoon = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
  }
}
