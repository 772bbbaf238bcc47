/*
 * Five-second auto-claim for task three. Each tick shows whole seconds left on the label, and at
 * the end a rewarded video plays. A rewarded close dismisses the layer and calls the binder's
 * callback, which ends the chain.
 */
package app.rewardads;

import android.os.CountDownTimer;
import android.widget.TextView;

import per.goweii.anylayer.AnyLayer;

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
        AdDialogs.showRewardFlow(owner.activity, () -> {
            anyLayer.dismiss();
            owner.callback.onRewardSuccessShow();
        });
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Truncated, so 2,700 ms left shows as 2s.
        tvOpen.setText(millisUntilFinished / 1000 + "s后自动领取");
    }
}
