/*
 * Base for the app's activities. It passes the subclass's getLayout id to the parent's setup. In
 * initBaseView it turns off swipe-back, keeps the screen on, binds views with ButterKnife, runs
 * the subclass's initView and only then creates the presenter. onDestroy undoes this by detaching
 * the presenter and unbinding the views, and the class also offers a shared fast-click guard,
 * keyboard hiding and a press-scale effect.
 */
package com.vr9.cv62.tvl.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;

import per.goweii.anylayer.AnyLayer;

public abstract class BaseActivity<PRESENTER extends BasePresenter> extends BFYBaseActivity {
    public PRESENTER mPresenter;//P层对象
    public Activity activity;
    public Unbinder bind;//这里是用来初始化Butterknife的
    public InputMethodManager imm;
    public AnyLayer mAnyLayer;

    // 上次点击的时间
    public static long lastClickTime;

    public void switchAccount() {
    }

    /**
     * 获取布局layout的id
     *
     * @return 布局的id
     */
    @Override
    public int getBaseLayout() {
        return getLayout();
    }

    @LayoutRes
    public abstract int getLayout();


    public void updatepushInfos(String s) {
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //绑定Activity
        bind = ButterKnife.bind(this);
        initView(savedInstanceState);
        activity = this;
        // createPresenter is called only when mPresenter is still null, so a presenter set inside
        // initView is kept; the default returns null, and then the detach in onDestroy is skipped.
        if (null == mPresenter) {
            mPresenter = createPresenter();
        }
        getSwipeBackLayout();
        setBarForWhite();
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void onPrepareCreate() {
    }

    //必须实现
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化presenter
     *
     * @return presenter实例
     */
    public PRESENTER createPresenter() {
        return null;
    }

    private void initFitsSystemWindows() {
        ViewGroup mContentLayout = findViewById(android.R.id.content);
        View contentView = mContentLayout.getChildAt(0);
        if (contentView != null) {
            contentView.setFitsSystemWindows(true);
        }
    }

    /**
     * Returns true when under 500 ms have passed since the last accepted click. lastClickTime is
     * static and moves only on an accepted click, so taps at 1000, 1300 and 1600 ms give false,
     * true, false (1600 - 1000 = 600).
     */
    public synchronized static boolean isFastClick() {
        //是否快速点击
        long time = System.currentTimeMillis();
        boolean isfast;
        if (Math.abs(time - lastClickTime) < 500) {
            isfast = true;
        } else {
            lastClickTime = time;
            isfast = false;
        }
        return isfast;
    }

    @Override
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        if (bind != null) {
            bind.unbind();
        }
        imm = null;
    }

    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        // imm is fetched on first use and cleared in onDestroy, so it is looked up again if needed
        // later.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() { // 当前Activity返回到前台
        super.onResume();
    }

    public void addScaleTouch(View view) { // 加缩放动画
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Pressing shrinks the view to 97% in 50 ms; release or cancel restores
                        // full size, so an interrupted gesture does not leave it shrunk.
                        v.animate().scaleX(0.97f).scaleY(0.97f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).start();
                        break;
                    default:
                }
                // Returning false leaves the touch unconsumed, so the view's own click handling
                // still runs.
                return false;
            }
        });
    }
}
