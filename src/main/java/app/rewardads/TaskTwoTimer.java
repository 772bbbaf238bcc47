/*
 * Five-second auto-claim for task two. Each tick shows whole seconds left, and at the end a
 * rewarded video plays. After a rewarded close the layer is dismissed and task three opens.
 */
package app.rewardads;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import per.goweii.anylayer.AnyLayer;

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
        // The flag and callback are taken from the binder, so task three continues the same chain.
        Activity activity = owner.activity;
        AdDialogs.showRewardFlow(activity, () -> {
            anyLayer.dismiss();
            AdDialogs.showTaskThreeDialog(activity, owner.completed, owner.callback);
        });
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tvOpen.setText(millisUntilFinished / 1000 + "s后自动领取");
    }
}
