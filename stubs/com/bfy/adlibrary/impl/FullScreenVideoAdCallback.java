// Stands in for the bfy ad library's FullScreenVideoAdCallback (not served by any registry).
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void OnClose();

    void error(boolean isPlatform, String msg, int code);

    void onRewardSuccessShow();
}
