/*
 * Runs a rewarded-ad funnel on top of an ad library and AnyLayer dialogs, plus a banner helper and
 * a one-time permission explainer. showRemoveAdDialog starts a chain in which each step plays a
 * video through showRewardVideoAd and, on a rewarded close, opens the next dialog. The order is
 * task two (or the first-last dialog if it is closed), then task three (or the last dialog), and
 * only the final step calls the caller's RewardCallback. The static countDown holds both the
 * 4-second ad-loading timeout and the 5-second auto-claim countdowns, and each button or close
 * handler cancels whatever it holds before moving on.
 */
package app.rewardads;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

import app.callback.RewardCallback;
import app.dialog.Dialogs;
import app.dialog.LoadingDialog;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class AdDialogs {
    /**
     * The one timer handle shared by every flow here. showRewardVideoAd, the task dialogs and the
     * binders all overwrite it, and the dialogs' handlers cancel whatever it holds at click time.
     */
    public static CountDownTimer countDown;
    /**
     * Set false before each rewarded-video request and true once the library reports the video
     * shown. A reward is paid only when this and the library's isRewarded are both true.
     */
    public static boolean rewardGranted;
    /**
     * True while a permission dialog is up, so a second showPermissionDialog call returns without
     * showing anything or calling its callback. The dismiss listener clears it.
     */
    public static boolean permissionShowing;
    /**
     * Does nothing when ads are off, the app is in review state or ads were removed (pro).
     * The preference under key defaults to true, so the banner keeps showing until the user closes
     * it once.
     */
    public static void showBannerAd(Activity activity, FrameLayout flContainer, ImageView ivClose, String key) {
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState() || AdConfigHelper.isPro()) return;
        boolean enabled = SharedPrefs.getBoolean(key, true);
        if (enabled) {
            // The container is made visible before any ad loads, so it can show empty until onShow
            // or onHide sets both views.
            flContainer.setVisibility(View.VISIBLE);
            // Show and hide events from the library switch the container and the close icon
            // together: both become visible when an ad shows and both go away when it hides.
            BannerAdCallback callback = new BannerAdCallback() {
                //广告关闭时
                @Override public void onHide() { flContainer.setVisibility(View.GONE);ivClose.setVisibility(View.GONE); }
                //广告显示时
                @Override public void onShow() { flContainer.setVisibility(View.VISIBLE);ivClose.setVisibility(View.VISIBLE);}
            };
            // Closing writes false under the key, so every later call with the same key skips the
            // banner until that preference changes.
            ivClose.setOnClickListener(v -> {
                SharedPrefs.putBoolean(key, false);
                flContainer.setVisibility(View.GONE);
                ivClose.setVisibility(View.GONE);
            });
            // Loads the banner into flContainer using the configured ad server and the remote
            // "adJson" parameter, which defaults to an empty string.
            BFYAdMethod.showBannerAd(activity, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), flContainer, callback);
        }
    }
    /**
     * Entry point used by the task dialogs and timers. It adds nothing to showRewardVideoAd, so
     * the same fast-click guard and timeout apply.
     */
    public static void showRewardFlow(Activity activity, RewardCallback callback) {
        showRewardVideoAd(activity, callback);
    }

    public static void showRewardVideoAd(final Activity activity, RewardCallback callback) {
        // A rapid second tap returns here silently, with no dialog, no ad and no callback.
        if (BaseActivity.isFastClick()) return;
        // A loading dialog is created for each call. Either the ad's show event or the timeout
        // below closes it.
        final LoadingDialog loadingDialog = Dialogs.createLoadingDialog(activity, "广告加载中..");
        if (!loadingDialog.isShowing()) loadingDialog.show();
        // Four-second timeout with one-second ticks, stored in the shared countDown and replacing
        // any task countdown held there. If no show event cancels it first, onFinish closes the
        // loading dialog and shows the try-again toast. Nothing here cancels the ad request
        // itself.
        countDown = new CountDownTimer(4000L, 1000L) {
            @Override public void onTick(long millisUntilFinished) {
                // Logs whole seconds left; for example, 2,600 ms remaining logs 2.
                Log.e("1910", "l: " + (millisUntilFinished / 1000L));
            }
            @Override public void onFinish() {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                Toast.makeText(activity, activity.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            }
        }.start();
        // Cleared before the request so that a flag left over from an earlier video cannot count
        // for this one.
        rewardGranted = false;
        BFYAdMethod.showRewardVideoAd(activity, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            // Any show event, whatever isShow says, marks the reward as granted and stops the
            // timeout.
            @Override public void onShowRewardVideo(boolean isShow) {
                setRewardGranted(true);
                // The timer and dialog work is posted to the UI thread, whichever thread delivers
                // the event.
                activity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        getCountDown().cancel();
                        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                    }
                });
            }
            // Pays out only if a show event came first and the library reports the video as
            // rewarded. Closing early shows the not-finished toast and leaves the calling dialog
            // as it was.
            @Override public void onCloseRewardVideo(final boolean isRewarded) {
                if (getRewardGranted() && isRewarded) {
                    callback.onRewardSuccessShow();
                } else {
                    AdConfigHelper.showToast(activity, "未看完，不能获得奖励！");
                }
            }
            // Load errors and reward events are ignored. After an error, the loading dialog stays
            // up until the four-second timeout closes it with the try-again toast.
            @Override public void onErrorRewardVideo(boolean isPlatform, String msg, int code, boolean hasRewardCache) { }
            @Override public void onGetReward(boolean isReward, int amount, String name, int code, String msg) { }
        });
    }
    /**
     * Read at click time, so handlers cancel whichever timer was stored last, not necessarily the
     * one their own dialog started.
     */
    public static CountDownTimer getCountDown() { return countDown; }
    /**
     * Returns its argument; the binders store a timer through this and then start it through
     * getCountDown().
     */
    public static CountDownTimer setCountDown(CountDownTimer timer) {
        countDown = timer;
        return timer;
    }
    public static boolean getRewardGranted() { return rewardGranted; }
    /**
     * Called from the ad's show event; returns the value just stored.
     */
    public static boolean setRewardGranted(boolean granted) {
        rewardGranted = granted;
        return granted;
    }
    /**
     * Opened when task two is closed. It offers the second video again and, on reward, moves to
     * task three. With taskAdEnabled false, the close icon is hidden and a five-second countdown
     * plays the video by itself.
     */
    public static void showTaskFirstLastDialog(Activity activity, boolean taskAdEnabled, RewardCallback callback){
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_task_first_last)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @NonNull
                    @Override
                    public Animator inAnim(@NonNull View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @NonNull
                    @Override
                    public Animator outAnim(@NonNull View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(anyLayer -> {
                    // The label, close icon and button are looked up in dialog_task_first_last, so
                    // these ids must exist in that layout.
                    TextView tvOpen = anyLayer.getView(R.id.tv_sure_title);
                    ImageView imgClose = anyLayer.getView(R.id.iv_data_error_close);
                    ConstraintLayout btnGetPro = anyLayer.getView(R.id.btn_get_pro);

                    ((BaseActivity) activity).addScaleTouch(btnGetPro);
                        // Without task ads the user cannot close this dialog: the icon is hidden,
                        // the label's drawables are cleared and a countdown starts.
                        if (!taskAdEnabled) {
                            imgClose.setVisibility(View.GONE);
                            tvOpen.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                            tvOpen.setText("5s后自动领取");
                            // Kept in the shared field so the button handler below can cancel it
                            // before starting its own video.
                            countDown = new CountDownTimer(5000,1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Integer division truncates, so 4,300 ms left shows as 4s.
                                    tvOpen.setText(millisUntilFinished / 1000+"s后自动领取");
                                }

                                @Override
                                public void onFinish() {
                                    // At the end of the countdown the video plays. Only a rewarded
                                    // close dismisses this dialog and opens task three; otherwise
                                    // the dialog stays open with no timer left.
                                    AdDialogs.showRewardFlow(activity, () -> {
                                        anyLayer.dismiss();
                                        AdDialogs.showTaskThreeDialog(activity, taskAdEnabled, callback);

                                    });
                                }
                            };
                            countDown.start();
                        } else {
                            // With task ads on, no timer runs and the button is the only way
                            // forward; the label just names the task.
                            tvOpen.setText("完成第二个任务");
                        }
                   }
                )
                .onClick(R.id.btn_get_pro, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {
                        // Stops the auto-claim countdown so it cannot launch a second video while
                        // this one runs.
                        if(getCountDown()!=null){
                            getCountDown().cancel();
                        }
                        // On this path the next dialog is opened before this one is dismissed.
                        AdDialogs.showRewardFlow(activity, () -> {
                            //第三个弹窗
                            AdDialogs.showTaskThreeDialog(activity, taskAdEnabled, callback);

                            anyLayer.dismiss();
                        });
                    }
                })
                .onClickToDismiss(R.id.iv_data_error_close)
                .show();
    }
    /**
     * Second step, opened after the first video is rewarded. TaskTwoBinder fills the view. Closing
     * leads to the first-last dialog, and the button plays a video that leads to task three.
     */
    public static void showTaskTwoDialog(Activity activity, boolean taskAdEnabled, RewardCallback callback) {
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_task_two)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.color_000000_80))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @NonNull
                    @Override
                    public Animator inAnim(@NonNull View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @NonNull
                    @Override
                    public Animator outAnim(@NonNull View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(new TaskTwoBinder(activity, taskAdEnabled, callback))
                .onClickToDismiss(R.id.iv_data_error_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {
                        // Cancels the binder's countdown, which would otherwise keep running after
                        // dismissal and then play a video.
                        if(getCountDown()!=null){
                            getCountDown().cancel();
                        }
                        // Closing does not end the chain: the same flag and callback carry over to
                        // the fallback dialog.
                        showTaskFirstLastDialog(activity, taskAdEnabled, callback);
                    }
                })
                .onClick(R.id.btn_get_pro, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, @NonNull View view) {
                        if(getCountDown()!=null){
                            getCountDown().cancel();
                        }
                        // The cast requires a BaseActivity, which the binders' addScaleTouch call
                        // already assumes.
                        AdDialogs.showRewardFlow((BaseActivity) activity, () -> {

                            AdDialogs.showTaskThreeDialog(activity, taskAdEnabled, callback);

                            anyLayer.dismiss();
                        });
                    }
                })
                .show();
    }
    /**
     * Fallback when task three is closed, and the final step of that branch: a rewarded video here
     * invokes the caller's callback. As in the first-last dialog, without task ads the close icon
     * is hidden and a five-second countdown plays the video.
     */
    public static void showTaskLastDialog(Activity activity, boolean taskAdEnabled, RewardCallback callback){
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_task_last)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.color_000000_80))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @NonNull
                    @Override
                    public Animator inAnim(@NonNull View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @NonNull
                    @Override
                    public Animator outAnim(@NonNull View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(anyLayer -> {
                    TextView tvOpen = anyLayer.getView(R.id.tv_sure_title);
                    ImageView imgClose = anyLayer.getView(R.id.iv_data_error_close);
                    ConstraintLayout btnGetPro = anyLayer.getView(R.id.btn_get_pro);

                    ((BaseActivity) activity).addScaleTouch(btnGetPro);

                    // The same no-close countdown as in the first-last dialog, but its end pays
                    // the caller instead of opening another dialog.
                    if (!taskAdEnabled) {
                        imgClose.setVisibility(View.GONE);
                        tvOpen.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                        tvOpen.setText("5s后自动领取");
                        // Stored so the button handler can cancel it.
                        countDown = new CountDownTimer(5000,1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvOpen.setText(millisUntilFinished / 1000+"s后自动领取");
                            }

                            @Override
                            public void onFinish() {
                                // On the countdown path the dialog is dismissed first and success
                                // is reported after.
                                AdDialogs.showRewardFlow(activity, () -> {
                                    anyLayer.dismiss();
                                    callback.onRewardSuccessShow();
                                });
                            }
                        };
                        countDown.start();
                    } else {
                        tvOpen.setText("完成最后一个任务");
                    }
                }
)
                .onClick(R.id.btn_get_pro, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {
                        // Cancelling first keeps the countdown from starting a second video.
                        if(getCountDown()!=null){
                            getCountDown().cancel();
                        }
                        // On the button path, success is reported before the dialog is dismissed.
                        AdDialogs.showRewardFlow(activity, () -> {
                            callback.onRewardSuccessShow();
                            anyLayer.dismiss();
                        });
                    }
                })
                .onClickToDismiss(R.id.iv_data_error_close)
                .show();
    }
    /**
     * Third step, reached from task two or from the first-last dialog. TaskThreeBinder fills the
     * view. Closing leads to the last dialog, while the button's rewarded video ends the chain
     * with the caller's callback.
     */
    public static void showTaskThreeDialog(Activity activity, boolean taskAdEnabled, RewardCallback callback){
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_task_three)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.color_000000_80))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @NonNull
                    @Override
                    public Animator inAnim(@NonNull View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @NonNull
                    @Override
                    public Animator outAnim(@NonNull View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(new TaskThreeBinder(activity, taskAdEnabled, callback))
                .onClickToDismiss(R.id.iv_data_error_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {
                        // Cancels the binder's countdown before handing over, so it cannot play a
                        // video behind the last dialog.
                        if(getCountDown()!=null){
                            getCountDown().cancel();
                        }
                        showTaskLastDialog(activity, taskAdEnabled, callback);
                    }
                })
                .onClick(R.id.btn_get_pro, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, @NonNull View view) {
                        if(getCountDown()!=null){
                            getCountDown().cancel();
                        }
                        // Success goes straight to the caller, and the dialog is dismissed
                        // afterwards.
                        AdDialogs.showRewardFlow((BaseActivity) activity, () -> {
                            callback.onRewardSuccessShow();

                            anyLayer.dismiss();
                        });
                    }
                })
                .show();
    }
    /**
     * Start of the chain. Unlike showBannerAd, it checks only the ad and review states, not the
     * pro flag.
     */
    public static void showRemoveAdDialog(Activity activity, RewardCallback callback) {
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) return;
        // Remote switch that defaults to "true". Only that exact lowercase string enables task
        // ads, so "True" or "1" counts as off.
        String taskAdSwitch = BFYConfig.getOtherParamsForKey("TaskAd", "true");
        boolean taskAdEnabled = taskAdSwitch.equals("true");
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_remove_ad)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.color_000000_80))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @NonNull
                    @Override
                    public Animator inAnim(@NonNull View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @NonNull
                    @Override
                    public Animator outAnim(@NonNull View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(@NonNull AnyLayer anyLayer) {
                        ImageView ivClose = anyLayer.getView(R.id.iv_close);
                        TextView tvRemove = anyLayer.getView(R.id.tv_button);
                        RelativeLayout rtlRemoveAd = anyLayer.getView(R.id.rtl_remove_ad);

                        ((BaseActivity) activity).addScaleTouch(rtlRemoveAd);
                            // With task ads off the close icon is hidden, leaving the video button
                            // and tv_no_use as the only ways out. Neither decline path calls the
                            // callback.
                            if (!taskAdEnabled) {
                                ivClose.setVisibility(View.GONE);
                                tvRemove.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                            }
                    }
                })
                .onClick(R.id.rtl_remove_ad, (anyLayer, view) -> AdDialogs.showRewardVideoAd(activity, () -> {
                    showTaskTwoDialog(activity, taskAdEnabled, callback);
                    anyLayer.dismiss();
                }))
                .onClick(R.id.tv_no_use, (anyLayer, view) -> anyLayer.dismiss())
                .onClick(R.id.iv_close, (anyLayer, view) -> anyLayer.dismiss())
                .show();
    }
    /**
     * Explains a permission before it is requested, at most once for each id from 0 to 15. Each of
     * those ids maps to a preference key; if the key is already true, a settings hint toast
     * replaces the dialog. Either button calls the matching callback, dismisses the dialog and
     * writes the key, so agreeing and refusing both suppress later dialogs for that id.
     */
    @SuppressLint("SetTextI18n")
    public static void showPermissionDialog(BaseActivity activity, final int id, final PermissionCallback callback) {
        // once the dialog for this id was answered, only a hint toast is shown
        switch (id){
            // Each case reads the key that both button handlers below write for the same id, so
            // the three id-to-key lists have to stay in step.
            case 0:
                if (SharedPrefs.getBoolean("is_splash_phone", false)) {
                    ToastUtils.showLong("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 1:
                if (SharedPrefs.getBoolean("is_home_location", false)) {
                    ToastUtils.showLong("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 2:
                if (SharedPrefs.getBoolean("is_Shard_Activity", false)) {
                    ToastUtils.showLong("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 3:
                if (SharedPrefs.getBoolean("is_Shard_Activity1", false)) {
                    ToastUtils.showLong("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 4:
                if (SharedPrefs.getBoolean("apk_permission", false)) {
                    // Ids 4 to 7 show hints for specific settings instead of the general
                    // permission hint.
                    ToastUtils.showLong("请到系统设置中开启WIFI！");
                    return;
                }
                break;
            case 5:
                if (SharedPrefs.getBoolean("is_SettingFragment", false)) {
                    ToastUtils.showLong("请到系统设置中开启定位服务！");
                    return;
                }
                break;
            case 6:
                if (SharedPrefs.getBoolean("is_WallPaperActivity", false)) {
                    ToastUtils.showLong("请到系统设置断开网络！");
                    return;
                }
                break;
            case 7:
                if (SharedPrefs.getBoolean("CutDiagramFragment", false)) {
                    ToastUtils.showLong("请到系统设置中开启WIFI！");
                    return;
                }
                break;
            case 8:
                if (SharedPrefs.getBoolean("CropActivity", false)) {
                    ToastUtils.showLong("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 9:
                if (SharedPrefs.getBoolean("CutDiagramFragment1", false)) {
                    ToastUtils.showLong("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 10:
                if (SharedPrefs.getBoolean("CropActivity1", false)) {
                    ToastUtils.showLong("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 11:
                if (SharedPrefs.getBoolean("CropActivity2", false)) {
                    ToastUtils.showLong("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 12:
                if (SharedPrefs.getBoolean("CropActivity3", false)) {
                    ToastUtils.showLong("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 13:
                if (SharedPrefs.getBoolean("CropActivity4", false)) {
                    ToastUtils.showLong("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 14:
                if (SharedPrefs.getBoolean("CropActivity5", false)) {
                    ToastUtils.showLong("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 15:
                if (SharedPrefs.getBoolean("CropActivity6", false)) {
                    ToastUtils.showLong("请到系统设置中开启相关权限！");
                    return;
                }
                break;
        }

        // Ids outside 0 to 15 skip the check above and reach this point every time, because
        // nothing is ever stored for them.
        if (permissionShowing) return;
        // Set before the layer is built, so a call arriving while this one is on screen is turned
        // away.
        permissionShowing = true;
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_permission)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.color_000000_60))
                .gravity(Gravity.CENTER)
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    // Cleared at both dismiss stages. Clearing in onDismissing lets a new dialog
                    // be requested while the out animation still runs.
                    @Override
                    public void onDismissing(AnyLayer layer) { permissionShowing = false; }

                    @Override
                    public void onDismissed(AnyLayer layer) { permissionShowing = false; }
                })
                .contentAnim(new LayerManager.IAnim() {
                    @NonNull
                    @Override
                    public Animator inAnim(@NonNull View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @NonNull
                    @Override
                    public Animator outAnim(@NonNull View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(anyLayer -> {
                    TextView textView = anyLayer.getView(R.id.tvContent);
                    // Several ids share one text: 2 and 3; 4 and 7; 8 to 10; and 11, 12 and 14. Id
                    // 15, like any unknown id, falls through to the default text.
                    String text="";
                    switch (id) {
                        case 0:
                            text = "存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。\n" +
                                    "\n" +
                                    "读取电话状态权限：用于综合判断检测及防范安全事件、诈骗检测、存档和备份。将会读取您的个人常用设备信息（IMEI/Mac/android ID/IDFA/OPENUDID/GUID/SIM 卡 IMSI 信息/设备硬件序列号/已安装应用列表）；如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您的继续使用；\n";
                            break;
                        case 1:
                            text = "存储权限：用于存储图片资源！";
                            break;
                        case 2:
                        case 3:
                            text = "位置状态权限：用于获取WiFi信息，如您拒绝授权，将获取不到WiFi详细信息，但这不影响您继续使用!";
                            break;
                        case 4:
                        case 7:
                            text = "允许改变WIFI状态权限：用于打开WIFI！";
                            break;
                        case 5:
                            text = "定位服务：用于获取附近的WIFI信息！";
                            break;
                        case 6:
                            text = "WIFI权限：允许开启或关闭WIFI！";
                            break;
                        case 8:
                        case 9:
                        case 10:
                            text = "通知监听权限：用于监听手机中的来电、短信等信息的接收！";
                            break;
                        case 11:
                        case 12:
                        case 14:
                            text = "修改系统设置权限：用于修改设置来电铃声,设置震动状态！";
                            break;
                        case 13:
                            text = "录音权限：用于拍摄视频！\n" +
                                    "存储权限：用于存储拍摄的视频！\n" +
                                    "相机权限：用于拍摄视频！";
                            break;
                        default:
                            text = "存储权限：用于保存下载的MP3文件！";
                            break;
                    }
                    textView.setText(text);
                })
                .onClick(new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {

                        // The caller hears the choice before the layer is dismissed and before the
                        // key is written.
                        callback.onAgree();
                        anyLayer.dismiss();

                        String key;
                        switch (id){
                            case 0:
                                // Besides its own key, id 0 also clears "isFirst_show".
                                SharedPrefs.putBoolean("isFirst_show", false);
                                key = "is_splash_phone";
                                break;
                            case 1:
                                key = "is_home_location";
                                break;
                            case 2:
                                key = "is_Shard_Activity";
                                break;
                            case 3:
                                key = "is_Shard_Activity1";
                                break;
                            case 4:
                                key = "apk_permission";
                                break;
                            case 5:
                                key = "is_SettingFragment";
                                break;
                            case 6:
                                key = "is_WallPaperActivity";
                                break;
                            case 7:
                                key = "CutDiagramFragment";
                                break;
                            case 8:
                                key = "CropActivity";
                                break;
                            case 9:
                                key = "CutDiagramFragment1";
                                break;
                            case 10:
                                key = "CropActivity1";
                                break;
                            case 11:
                                key = "CropActivity2";
                                break;
                            case 12:
                                key = "CropActivity3";
                                break;
                            case 13:
                                key = "CropActivity4";
                                break;
                            case 14:
                                key = "CropActivity5";
                                break;
                            case 15:
                                key = "CropActivity6";
                                break;
                            default:
                                // Unknown ids return here after the callback has run, so nothing
                                // is stored and their dialog can show again.
                                return;
                        }
                        // Written on agree. The refuse handler writes the same key, so a single
                        // answer of either kind is enough.
                        SharedPrefs.putBoolean(key, true);

                    }
                }, R.id.btn_know)
                .onClick(new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {

                        // Mirrors the agree handler apart from the callback, with the switch
                        // repeated key for key.
                        callback.onRefuse();
                        anyLayer.dismiss();

                        String key;
                        switch (id){
                            case 0:
                                SharedPrefs.putBoolean("isFirst_show", false);
                                key = "is_splash_phone";
                                break;
                            case 1:
                                key = "is_home_location";
                                break;
                            case 2:
                                key = "is_Shard_Activity";
                                break;
                            case 3:
                                key = "is_Shard_Activity1";
                                break;
                            case 4:
                                key = "apk_permission";
                                break;
                            case 5:
                                key = "is_SettingFragment";
                                break;
                            case 6:
                                key = "is_WallPaperActivity";
                                break;
                            case 7:
                                key = "CutDiagramFragment";
                                break;
                            case 8:
                                key = "CropActivity";
                                break;
                            case 9:
                                key = "CutDiagramFragment1";
                                break;
                            case 10:
                                key = "CropActivity1";
                                break;
                            case 11:
                                key = "CropActivity2";
                                break;
                            case 12:
                                key = "CropActivity3";
                                break;
                            case 13:
                                key = "CropActivity4";
                                break;
                            case 14:
                                key = "CropActivity5";
                                break;
                            case 15:
                                key = "CropActivity6";
                                break;
                            default:
                                return;
                        }
                        SharedPrefs.putBoolean(key, true);
                    }
                }, R.id.btn_not_now)
                .show();
    }

    /**
     * Skips the dialog when the activity is finishing, so no layer is built on a closing screen;
     * otherwise it behaves the same as showRemoveAdDialog.
     */
    public static void showRemoveAdDialogSafe(Activity activity, RewardCallback callback) {
        if (activity.isFinishing()) return;
        showRemoveAdDialog(activity, callback);
    }
}
