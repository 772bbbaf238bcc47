/*
 * Shows a list of address strings in a RecyclerView, one text row per entry, reading the caller's
 * list directly.
 */
package app.speed.test.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;

import java.util.List;

/**
 * One row per device address.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {

    public Context context;
    /**
     * This is the caller's list itself, not a copy: after the owner changes it, the adapter must
     * be notified before the rows follow.
     */
    public List<String> devices;

    public DeviceAdapter(Context context, List<String> devices) {
        this.context = context;
        this.devices = devices;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent without being attached, so it takes the parent's
        // layout params and RecyclerView adds it itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_device_ip.setText(devices.get(position));
    }

    @Override
    public int getItemCount() {
        // The size is read live from the list, so an empty list shows no rows.
        return devices.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_device_ip;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_device_ip = itemView.findViewById(R.id.tv_device_ip);
        }
    }
}
