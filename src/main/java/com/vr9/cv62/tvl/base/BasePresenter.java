package com.vr9.cv62.tvl.base;

/**
 * Presenter of a BaseActivity; the activity detaches it in onDestroy.
 */
public interface BasePresenter {
    void detachView();
}
