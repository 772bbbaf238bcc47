/*
 * Binds NetworkDetailActivity's result page with ButterKnife. About forty views are looked up by
 * id and cast to their types, three clickable views (back, restart and share) are routed to the
 * one onViewClicked, and unbind clears every field it set. Many on-screen result views have a twin
 * whose id ends in _share, so the activity holds two sets of figures to fill. Every lookup is
 * required: an id absent from the layout, or a view of another type, throws while binding, so the
 * layout and these fields must change together.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds NetworkDetailActivity's views and the clicks handled by onViewClicked.
 * unbind clears them and may run only once.
 */
public class NetworkDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the binding is spent, and
     * another unbind throws.
     */
    public NetworkDetailActivity target;

    /**
     * The three clickable views are kept here because back and share have no activity field, and
     * unbind must remove each listener it added.
     */
    public View viewIvBack;
    public View viewTvRestart;
    public View viewIvDetailShare;

    @UiThread
    public NetworkDetailActivity_ViewBinding(final NetworkDetailActivity target, View source) {
        this.target = target;

        // Reused for a view that is both a field and a click target, which here is only
        // tv_restart.
        View view;
        // The first group is the on-screen result: the headline speed and its separate unit label,
        // the network check text, four ProgressBars and four TextViews whose ids end in _pb.
        target.tv_show_speed = Utils.findRequiredViewAsType(source, R.id.tv_show_speed, "field 'tv_show_speed'", TextView.class);
        target.tv_show_speed_unit = Utils.findRequiredViewAsType(source, R.id.tv_show_speed_unit, "field 'tv_show_speed_unit'", TextView.class);
        target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
        target.pb_detail_phone = Utils.findRequiredViewAsType(source, R.id.pb_detail_phone, "field 'pb_detail_phone'", ProgressBar.class);
        target.pb_detail_photo = Utils.findRequiredViewAsType(source, R.id.pb_detail_photo, "field 'pb_detail_photo'", ProgressBar.class);
        target.pb_detail_game = Utils.findRequiredViewAsType(source, R.id.pb_detail_game, "field 'pb_detail_game'", ProgressBar.class);
        target.pb_download = Utils.findRequiredViewAsType(source, R.id.pb_download, "field 'pb_download'", ProgressBar.class);
        target.tv_detail_phone_pb = Utils.findRequiredViewAsType(source, R.id.tv_detail_phone_pb, "field 'tv_detail_phone_pb'", TextView.class);
        target.tv_detail_photo_pb = Utils.findRequiredViewAsType(source, R.id.tv_detail_photo_pb, "field 'tv_detail_photo_pb'", TextView.class);
        target.tv_detail_game_pb = Utils.findRequiredViewAsType(source, R.id.tv_detail_game_pb, "field 'tv_detail_game_pb'", TextView.class);
        target.tv_detail_video_pb = Utils.findRequiredViewAsType(source, R.id.tv_detail_video_pb, "field 'tv_detail_video_pb'", TextView.class);
        // ll_detail_record and ll_detail_wifi are LinearLayouts; changing either container's type
        // in the layout makes the cast fail at bind time.
        target.ll_detail_record = Utils.findRequiredViewAsType(source, R.id.ll_detail_record, "field 'll_detail_record'", LinearLayout.class);
        target.ll_detail_wifi = Utils.findRequiredViewAsType(source, R.id.ll_detail_wifi, "field 'll_detail_wifi'", LinearLayout.class);
        // Next come the figures of one test: latency, download and upload speeds with their own
        // unit labels, the network name and type, and the time.
        target.tv_network_latency = Utils.findRequiredViewAsType(source, R.id.tv_network_latency, "field 'tv_network_latency'", TextView.class);
        target.tv_download_speed = Utils.findRequiredViewAsType(source, R.id.tv_download_speed, "field 'tv_download_speed'", TextView.class);
        target.tv_upload_speed = Utils.findRequiredViewAsType(source, R.id.tv_upload_speed, "field 'tv_upload_speed'", TextView.class);
        target.tv_wifi_name = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tv_wifi_name'", TextView.class);
        target.tv_network_type = Utils.findRequiredViewAsType(source, R.id.tv_network_type, "field 'tv_network_type'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_download_unit = Utils.findRequiredViewAsType(source, R.id.tv_download_unit, "field 'tv_download_unit'", TextView.class);
        target.tv_upload_unit = Utils.findRequiredViewAsType(source, R.id.tv_upload_unit, "field 'tv_upload_unit'", TextView.class);
        // Wi-Fi details follow (signal level, IP address, security type and MAC address), each a
        // plain TextView.
        target.tv_signal_level = Utils.findRequiredViewAsType(source, R.id.tv_signal_level, "field 'tv_signal_level'", TextView.class);
        target.tv_ip_address = Utils.findRequiredViewAsType(source, R.id.tv_ip_address, "field 'tv_ip_address'", TextView.class);
        target.tv_security_type = Utils.findRequiredViewAsType(source, R.id.tv_security_type, "field 'tv_security_type'", TextView.class);
        target.tv_mac_address = Utils.findRequiredViewAsType(source, R.id.tv_mac_address, "field 'tv_mac_address'", TextView.class);
        // csl_detail_share is bound as a ConstraintLayout, and the fields bound after it repeat
        // on-screen ones with a _share suffix. There are twins only for the headline speed,
        // network check, latency, the four bars and their labels, and the download and upload
        // speeds. There are none for the unit labels, network name, type, time or Wi-Fi details.
        target.csl_detail_share = Utils.findRequiredViewAsType(source, R.id.csl_detail_share, "field 'csl_detail_share'", ConstraintLayout.class);
        target.tv_show_speed_share = Utils.findRequiredViewAsType(source, R.id.tv_show_speed_share, "field 'tv_show_speed_share'", TextView.class);
        target.tv_check_network_share = Utils.findRequiredViewAsType(source, R.id.tv_check_network_share, "field 'tv_check_network_share'", TextView.class);
        target.tv_network_latency_share = Utils.findRequiredViewAsType(source, R.id.tv_network_latency_share, "field 'tv_network_latency_share'", TextView.class);
        target.pb_detail_phone_share = Utils.findRequiredViewAsType(source, R.id.pb_detail_phone_share, "field 'pb_detail_phone_share'", ProgressBar.class);
        target.pb_detail_photo_share = Utils.findRequiredViewAsType(source, R.id.pb_detail_photo_share, "field 'pb_detail_photo_share'", ProgressBar.class);
        target.pb_detail_game_share = Utils.findRequiredViewAsType(source, R.id.pb_detail_game_share, "field 'pb_detail_game_share'", ProgressBar.class);
        target.pb_download_share = Utils.findRequiredViewAsType(source, R.id.pb_download_share, "field 'pb_download_share'", ProgressBar.class);
        target.tv_detail_phone_pb_share = Utils.findRequiredViewAsType(source, R.id.tv_detail_phone_pb_share, "field 'tv_detail_phone_pb_share'", TextView.class);
        target.tv_detail_photo_pb_share = Utils.findRequiredViewAsType(source, R.id.tv_detail_photo_pb_share, "field 'tv_detail_photo_pb_share'", TextView.class);
        target.tv_detail_game_pb_share = Utils.findRequiredViewAsType(source, R.id.tv_detail_game_pb_share, "field 'tv_detail_game_pb_share'", TextView.class);
        target.tv_detail_video_pb_share = Utils.findRequiredViewAsType(source, R.id.tv_detail_video_pb_share, "field 'tv_detail_video_pb_share'", TextView.class);
        target.tv_download_speed_share = Utils.findRequiredViewAsType(source, R.id.tv_download_speed_share, "field 'tv_download_speed_share'", TextView.class);
        target.tv_upload_speed_share = Utils.findRequiredViewAsType(source, R.id.tv_upload_speed_share, "field 'tv_upload_speed_share'", TextView.class);
        // Back has only a click handler; its listener calls onViewClicked with the iv_back view.
        viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // The debouncing listener lets one click through and drops further clicks until the main
        // thread has moved on, so a double tap does not run onViewClicked twice.
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_restart is both a field and a click target. One required lookup finds it, castView
        // then checks that it is a TextView, and the same view is stored in viewTvRestart for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_restart, "field 'tv_restart' and method 'onViewClicked'");
        target.tv_restart = Utils.castView(view, R.id.tv_restart, "field 'tv_restart'", TextView.class);
        viewTvRestart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_detail_share exists only as a click target, and the activity gets no field for it.
        viewIvDetailShare = Utils.findRequiredView(source, R.id.iv_detail_share, "method 'onViewClicked'");
        viewIvDetailShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The field is read into a local so the clearing below can still reach the activity after
        // the field is nulled.
        NetworkDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set on the activity is nulled, tv_restart included, so the
        // activity no longer holds views of its released layout.
        target.tv_show_speed = null;
        target.tv_show_speed_unit = null;
        target.tv_check_network = null;
        target.tv_restart = null;
        target.pb_detail_phone = null;
        target.pb_detail_photo = null;
        target.pb_detail_game = null;
        target.pb_download = null;
        target.tv_detail_phone_pb = null;
        target.tv_detail_photo_pb = null;
        target.tv_detail_game_pb = null;
        target.tv_detail_video_pb = null;
        target.ll_detail_record = null;
        target.ll_detail_wifi = null;
        target.tv_network_latency = null;
        target.tv_download_speed = null;
        target.tv_upload_speed = null;
        target.tv_wifi_name = null;
        target.tv_network_type = null;
        target.tv_time = null;
        target.tv_download_unit = null;
        target.tv_upload_unit = null;
        target.tv_signal_level = null;
        target.tv_ip_address = null;
        target.tv_security_type = null;
        target.tv_mac_address = null;
        // The share container and its _share views are cleared as well, and the activity must not
        // touch any of them after unbind.
        target.csl_detail_share = null;
        target.tv_show_speed_share = null;
        target.tv_check_network_share = null;
        target.tv_network_latency_share = null;
        target.pb_detail_phone_share = null;
        target.pb_detail_photo_share = null;
        target.pb_detail_game_share = null;
        target.pb_download_share = null;
        target.tv_detail_phone_pb_share = null;
        target.tv_detail_photo_pb_share = null;
        target.tv_detail_game_pb_share = null;
        target.tv_detail_video_pb_share = null;
        target.tv_download_speed_share = null;
        target.tv_upload_speed_share = null;

        // Each listener goes first and then its reference, so the kept views stop calling into the
        // activity once it is released.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvRestart.setOnClickListener(null);
        viewTvRestart = null;
        // Share is detached last; the order among the three does not matter, because each call
        // detaches only its own view's listener.
        viewIvDetailShare.setOnClickListener(null);
        viewIvDetailShare = null;
    }
}
