/*
 * Fills the task-three dialog and makes its button scale on touch. When the completed flag is
 * false, it clears the label's drawables and starts a five-second TaskThreeTimer kept in
 * AdDialogs' shared countDown, where the dialog's close and button handlers can cancel it. When
 * the flag is true, no timer starts and the label only names the final task.
 */
package app.rewardads;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

import app.callback.RewardCallback;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public final class TaskThreeBinder implements LayerManager.IDataBinder {
    /**
     * AdDialogs passes its taskAdEnabled value in here.
     */
    public final boolean completed;
    public final Activity activity;
    public final RewardCallback callback;

    public TaskThreeBinder(Activity activity, boolean completed, RewardCallback callback) {
        this.activity = activity;
        this.completed = completed;
        this.callback = callback;
    }

    @Override
    public void bind(@NonNull AnyLayer anyLayer) {
        TextView tvOpen = anyLayer.getView(R.id.tv_open);
        ConstraintLayout btnGetPro = anyLayer.getView(R.id.btn_get_pro);

        ((BaseActivity) activity).addScaleTouch(btnGetPro);


        if (!completed) {
            tvOpen.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            tvOpen.setText("5s后自动领取");
            // Stored before starting, so getCountDown() hands this same timer to the cancel calls.
            AdDialogs.setCountDown(new TaskThreeTimer(this, 5000L, 1000L, tvOpen, anyLayer));
            AdDialogs.getCountDown().start();
        } else {
            tvOpen.setText("完成最后一个任务");
        }

    }
}
