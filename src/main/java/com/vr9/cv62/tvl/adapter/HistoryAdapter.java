/*
 * Shows speed-test records in a RecyclerView and switches them between a browse mode and a
 * multi-select mode. Each row's text comes from its HistoryInfo, with speeds labelled in the unit
 * stored in preferences; the bulk methods rewrite every record's select state and redraw the list.
 * Taps go to the listener, either as an item click or, in select mode, as a flag saying whether
 * every record is now checked. The adapter edits the records in the list it was given, so the
 * caller sees the changed states.
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.vr9.cv62.tvl.listener.OnHistoryItemListener;

import app.rewardads.AdConfigHelper;
import app.rewardads.SharedPrefs;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Rows of speed test records. Each record's select state drives its check icon: 0 hidden (manage
 * mode off), 1 shown unchecked, 2 checked.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    public final Context context;
    public List<HistoryInfo> data;
    public final OnHistoryItemListener listener;
    /**
     * Prints up to two decimals and drops trailing zeros: 3.1 shows as "3.1" and 2.0 as "2".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##");

    public HistoryAdapter(Context context, List<HistoryInfo> data, OnHistoryItemListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryInfo info = data.get(position);
        // Read on every bind, so a changed unit preference shows once rows are rebound; 0 gives
        // M/s and any other value gives Mbps.
        String unit = SharedPrefs.getInt("unit", 0) == 0 ? "M/s" : "Mbps";
        holder.tv_item_name.setText(info.getName());
        holder.tv_item_time.setText(info.getTime());
        // Delay is formatted as stored, while both speeds pass through AdConfigHelper.convertSpeed
        // first, and only the speed strings get the unit label.
        holder.tv_item_delay.setText(context.getString(R.string.h6_item_delay, decimalFormat.format(info.getDelay())));
        holder.tv_item_download.setText(context.getString(R.string.h6_item_download,
                decimalFormat.format(AdConfigHelper.convertSpeed(info.getDownloadSpeed())), unit));
        holder.tv_item_upload.setText(context.getString(R.string.h6_item_upload,
                decimalFormat.format(AdConfigHelper.convertSpeed(info.getUploadSpeed())), unit));
        // Any value other than 0 or 2, including 1, shows the unchecked icon.
        if (info.getSelect() == 0) {
            holder.iv_item_select.setVisibility(View.GONE);
        } else {
            holder.iv_item_select.setVisibility(View.VISIBLE);
            holder.iv_item_select.setImageResource(info.getSelect() == 2 ? R.mipmap.icon_history_item_s : R.mipmap.icon_history_item_n);
        }
        // In manage mode a tap checks or unchecks the row; otherwise it opens the record.
        holder.content.setOnClickListener(v -> {
            if (info.getSelect() == 0) {
                listener.onItemClick(position);
                return;
            }
            // Toggles between 1 and 2 on the record itself, rebinds that one row, then reports
            // whether every record is now at 2.
            info.setSelect(info.getSelect() == 1 ? 2 : 1);
            notifyItemChanged(position);
            listener.onSelectAllChanged(isAllSelected());
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The three bulk setters differ only in the state written: 1 enters select mode with nothing
     * checked, 2 checks all, 0 leaves select mode.
     */
    public void clearSelection() {
        setAllSelect(1);
    }

    public void selectAll() {
        setAllSelect(2);
    }

    public void hideSelection() {
        setAllSelect(0);
    }

    private void setAllSelect(int select) {
        for (HistoryInfo info : data) {
            info.setSelect(select);
        }
        // Every row may change, so the whole list is redrawn rather than single items.
        notifyDataSetChanged();
    }

    /**
     * An empty list counts as all selected, since no record fails the check.
     */
    public boolean isAllSelected() {
        for (HistoryInfo info : data) {
            if (info.getSelect() != 2) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces the list reference without copying; the select states are those already on the new
     * records.
     */
    public void setData(List<HistoryInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<HistoryInfo> getData() {
        return data;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // The row's own layout: SwipeRecyclerView later puts itemView inside its swipe layout.
        public final View content;
        public final ImageView iv_item_select;
        public final TextView tv_item_name;
        public final TextView tv_item_time;
        public final TextView tv_item_delay;
        public final TextView tv_item_download;
        public final TextView tv_item_upload;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView;
            iv_item_select = itemView.findViewById(R.id.iv_item_select);
            tv_item_name = itemView.findViewById(R.id.tv_item_name);
            tv_item_time = itemView.findViewById(R.id.tv_item_time);
            tv_item_delay = itemView.findViewById(R.id.tv_item_delay);
            tv_item_download = itemView.findViewById(R.id.tv_item_download);
            tv_item_upload = itemView.findViewById(R.id.tv_item_upload);
        }
    }
}
