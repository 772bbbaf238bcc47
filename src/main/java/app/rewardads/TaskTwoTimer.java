package app.rewardads;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.callback.RewardCallback;

import per.goweii.anylayer.AnyLayer;

/**
 * 5s auto-claim for task two. When it finishes it runs the reward flow. On a rewarded close it
 * dismisses the layer and opens task three with the same flag and callback.
 */
public class TaskTwoTimer extends CountDownTimer {
    public final AnyLayer anyLayer;
    public final TaskTwoBinder owner;
    public final TextView tvOpen;

    public TaskTwoTimer(TaskTwoBinder binder, long totalMillis, long interval, TextView textView, AnyLayer anyLayer) {
        super(totalMillis, interval);
        owner = binder;
        tvOpen = textView;
        this.anyLayer = anyLayer;
    }

    @Override
    public void onFinish() {
        TaskTwoBinder binder = owner;
        Activity activity = binder.activity;
        AnyLayer anyLayer = this.anyLayer;
        boolean completed = binder.completed;
        RewardCallback callback = binder.callback;
        AdDialogs.showRewardFlow(activity, () -> {
            anyLayer.dismiss();
            AdDialogs.showTaskThreeDialog(activity, completed, callback);
        });
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView textView = tvOpen;
        textView.setText(millisUntilFinished / 1000 + "s后自动领取");
    }
}
