package app.rewardads;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.callback.RewardCallback;

import per.goweii.anylayer.AnyLayer;

/**
 * 5s auto-claim for task three. After a rewarded close it dismisses the layer and reports success
 * to the caller, which ends the chain.
 */
public class TaskThreeTimer extends CountDownTimer {
    public final AnyLayer anyLayer;
    public final TaskThreeBinder owner;
    public final TextView tvOpen;

    public TaskThreeTimer(TaskThreeBinder binder, long totalMillis, long interval, TextView textView, AnyLayer anyLayer) {
        super(totalMillis, interval);
        owner = binder;
        tvOpen = textView;
        this.anyLayer = anyLayer;
    }

    @Override
    public void onFinish() {
        TaskThreeBinder binder = owner;
        Activity activity = binder.activity;
        AnyLayer anyLayer = this.anyLayer;
        RewardCallback callback = binder.callback;
        AdDialogs.showRewardFlow(activity, () -> {
            anyLayer.dismiss();
            callback.onRewardSuccessShow();
        });
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView textView = tvOpen;
        textView.setText(millisUntilFinished / 1000 + "s后自动领取");
    }
}
