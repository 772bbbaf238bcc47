/*
 * Connects a SafetyCheckActivity to its layout. The constructor copies forty views into the
 * activity's fields, then hooks three views (back button, connection-state area, banner container)
 * to onViewClicked through debounced listeners; unbind nulls those same fields and detaches the
 * three listeners. Each lookup is required, so a layout without one of the ids stops construction
 * with an exception, and fields assigned before it stay set. The target reference doubles as the
 * bound flag: it is non-null from construction until the first unbind.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds SafetyCheckActivity's views and the clicks handled by onViewClicked.
 * unbind clears them and may run only once.
 */
public class SafetyCheckActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by the first unbind; a second call finds it null and throws.
     */
    public SafetyCheckActivity target;

    /**
     * These three fields hold the clickable views only so unbind can reach them again; of the
     * three, only the banner container is also stored on the activity, as container.
     */
    public View viewIvBack;
    public View viewCslConnectState;
    public View viewBannerContainer;

    /**
     * Views are looked up under source, and the activity's fields are written directly.
     */
    @UiThread
    public SafetyCheckActivity_ViewBinding(final SafetyCheckActivity target, View source) {
        this.target = target;

        // Scratch reference for the one view that is both a field and a click source, so it is
        // looked up once and used for both.
        View view;
        // Each lookup fails with an exception, not null, when the id is absent or the view is not
        // of the named class; the quoted text names the field in that message.
        target.iv_safe_scan = Utils.findRequiredViewAsType(source, R.id.iv_safe_scan, "field 'iv_safe_scan'", ImageView.class);
        target.iv_top_result = Utils.findRequiredViewAsType(source, R.id.iv_top_result, "field 'iv_top_result'", ImageView.class);
        target.iv_bg_router = Utils.findRequiredViewAsType(source, R.id.iv_bg_router, "field 'iv_bg_router'", ImageView.class);
        target.tv_top_result = Utils.findRequiredViewAsType(source, R.id.tv_top_result, "field 'tv_top_result'", TextView.class);
        target.tv_wifi_name = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tv_wifi_name'", TextView.class);
        target.tv_safe_connect_state = Utils.findRequiredViewAsType(source, R.id.tv_safe_connect_state, "field 'tv_safe_connect_state'", TextView.class);
        target.iv_number_refresh = Utils.findRequiredViewAsType(source, R.id.iv_number_refresh, "field 'iv_number_refresh'", ImageView.class);
        target.tv_connect_number = Utils.findRequiredViewAsType(source, R.id.tv_connect_number, "field 'tv_connect_number'", TextView.class);
        // From here the checks repeat a pattern of status icon, refresh icon, text and
        // LinearLayout row; the connect-number pair just above has only a refresh icon and a text.
        target.iv_safe_secret = Utils.findRequiredViewAsType(source, R.id.iv_safe_secret, "field 'iv_safe_secret'", ImageView.class);
        target.iv_secret_refresh = Utils.findRequiredViewAsType(source, R.id.iv_secret_refresh, "field 'iv_secret_refresh'", ImageView.class);
        target.tv_safe_secret = Utils.findRequiredViewAsType(source, R.id.tv_safe_secret, "field 'tv_safe_secret'", TextView.class);
        target.ll_secret_item = Utils.findRequiredViewAsType(source, R.id.ll_secret_item, "field 'll_secret_item'", LinearLayout.class);
        target.iv_safe_monitor = Utils.findRequiredViewAsType(source, R.id.iv_safe_monitor, "field 'iv_safe_monitor'", ImageView.class);
        target.iv_monitor_refresh = Utils.findRequiredViewAsType(source, R.id.iv_monitor_refresh, "field 'iv_monitor_refresh'", ImageView.class);
        target.tv_safe_monitor = Utils.findRequiredViewAsType(source, R.id.tv_safe_monitor, "field 'tv_safe_monitor'", TextView.class);
        target.ll_safe_monitor = Utils.findRequiredViewAsType(source, R.id.ll_safe_monitor, "field 'll_safe_monitor'", LinearLayout.class);
        target.iv_safe_fishing = Utils.findRequiredViewAsType(source, R.id.iv_safe_fishing, "field 'iv_safe_fishing'", ImageView.class);
        target.iv_fishing_refresh = Utils.findRequiredViewAsType(source, R.id.iv_fishing_refresh, "field 'iv_fishing_refresh'", ImageView.class);
        target.tv_safe_fishing = Utils.findRequiredViewAsType(source, R.id.tv_safe_fishing, "field 'tv_safe_fishing'", TextView.class);
        target.ll_safe_fishing = Utils.findRequiredViewAsType(source, R.id.ll_safe_fishing, "field 'll_safe_fishing'", LinearLayout.class);
        target.iv_safe_dns = Utils.findRequiredViewAsType(source, R.id.iv_safe_dns, "field 'iv_safe_dns'", ImageView.class);
        target.iv_dns_refresh = Utils.findRequiredViewAsType(source, R.id.iv_dns_refresh, "field 'iv_dns_refresh'", ImageView.class);
        target.tv_safe_dns = Utils.findRequiredViewAsType(source, R.id.tv_safe_dns, "field 'tv_safe_dns'", TextView.class);
        target.ll_dns_item = Utils.findRequiredViewAsType(source, R.id.ll_dns_item, "field 'll_dns_item'", LinearLayout.class);
        target.iv_safe_arp = Utils.findRequiredViewAsType(source, R.id.iv_safe_arp, "field 'iv_safe_arp'", ImageView.class);
        target.iv_arp_refresh = Utils.findRequiredViewAsType(source, R.id.iv_arp_refresh, "field 'iv_arp_refresh'", ImageView.class);
        target.tv_safe_arp = Utils.findRequiredViewAsType(source, R.id.tv_safe_arp, "field 'tv_safe_arp'", TextView.class);
        target.ll_safe_arp = Utils.findRequiredViewAsType(source, R.id.ll_safe_arp, "field 'll_safe_arp'", LinearLayout.class);
        target.iv_safe_ssl = Utils.findRequiredViewAsType(source, R.id.iv_safe_ssl, "field 'iv_safe_ssl'", ImageView.class);
        target.iv_ssl_refresh = Utils.findRequiredViewAsType(source, R.id.iv_ssl_refresh, "field 'iv_ssl_refresh'", ImageView.class);
        target.tv_safe_ssl = Utils.findRequiredViewAsType(source, R.id.tv_safe_ssl, "field 'tv_safe_ssl'", TextView.class);
        target.ll_safe_ssl = Utils.findRequiredViewAsType(source, R.id.ll_safe_ssl, "field 'll_safe_ssl'", LinearLayout.class);
        // Oval and refresh icons for three further items, bound as plain fields with no click
        // handling here.
        target.iv_fish_oval = Utils.findRequiredViewAsType(source, R.id.iv_fish_oval, "field 'iv_fish_oval'", ImageView.class);
        target.iv_pay_oval = Utils.findRequiredViewAsType(source, R.id.iv_pay_oval, "field 'iv_pay_oval'", ImageView.class);
        target.iv_person_oval = Utils.findRequiredViewAsType(source, R.id.iv_person_oval, "field 'iv_person_oval'", ImageView.class);
        target.iv_pay_refresh = Utils.findRequiredViewAsType(source, R.id.iv_pay_refresh, "field 'iv_pay_refresh'", ImageView.class);
        target.iv_fish_top_refresh = Utils.findRequiredViewAsType(source, R.id.iv_fish_top_refresh, "field 'iv_fish_top_refresh'", ImageView.class);
        target.iv_person_refresh = Utils.findRequiredViewAsType(source, R.id.iv_person_refresh, "field 'iv_person_refresh'", ImageView.class);
        target.iv_ad_close = Utils.findRequiredViewAsType(source, R.id.iv_ad_close, "field 'iv_ad_close'", ImageView.class);
        // Debounced listener: a click arriving before the previous click's reset has run on the
        // main thread is dropped, so a quick double tap calls onViewClicked once.
        viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same method with the clicked view, so onViewClicked
                // must tell them apart by the view it receives.
                target.onViewClicked(v);
            }
        });
        viewCslConnectState = Utils.findRequiredView(source, R.id.csl_connect_state, "method 'onViewClicked'");
        viewCslConnectState.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // One lookup serves both bindings: castView checks that the view is a FrameLayout before
        // it is assigned to container, and the same view is then kept for unbind and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.banner_container, "field 'container' and method 'onViewClicked'");
        target.container = Utils.castView(view, R.id.banner_container, "field 'container'", FrameLayout.class);
        viewBannerContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Read into a local before nulling the field, so the rest of the method still reaches the
        // activity while a repeat call is already rejected.
        SafetyCheckActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned, including container, so the activity holds
        // no views once its layout is gone.
        target.iv_safe_scan = null;
        target.iv_top_result = null;
        target.iv_bg_router = null;
        target.tv_top_result = null;
        target.tv_wifi_name = null;
        target.tv_safe_connect_state = null;
        target.iv_number_refresh = null;
        target.tv_connect_number = null;
        target.iv_safe_secret = null;
        target.iv_secret_refresh = null;
        target.tv_safe_secret = null;
        target.ll_secret_item = null;
        target.iv_safe_monitor = null;
        target.iv_monitor_refresh = null;
        target.tv_safe_monitor = null;
        target.ll_safe_monitor = null;
        target.iv_safe_fishing = null;
        target.iv_fishing_refresh = null;
        target.tv_safe_fishing = null;
        target.ll_safe_fishing = null;
        target.iv_safe_dns = null;
        target.iv_dns_refresh = null;
        target.tv_safe_dns = null;
        target.ll_dns_item = null;
        target.iv_safe_arp = null;
        target.iv_arp_refresh = null;
        target.tv_safe_arp = null;
        target.ll_safe_arp = null;
        target.iv_safe_ssl = null;
        target.iv_ssl_refresh = null;
        target.tv_safe_ssl = null;
        target.ll_safe_ssl = null;
        target.iv_fish_oval = null;
        target.iv_pay_oval = null;
        target.iv_person_oval = null;
        target.iv_pay_refresh = null;
        target.iv_fish_top_refresh = null;
        target.iv_person_refresh = null;
        target.container = null;
        target.iv_ad_close = null;

        // Listeners are detached before the references are dropped, because each anonymous
        // listener holds the activity and the views would otherwise keep it reachable.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewCslConnectState.setOnClickListener(null);
        viewCslConnectState = null;
        viewBannerContainer.setOnClickListener(null);
        viewBannerContainer = null;
    }
}
