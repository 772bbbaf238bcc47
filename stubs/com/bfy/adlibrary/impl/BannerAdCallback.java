// Stands in for the bfy ad library's BannerAdCallback (not served by any registry).
package com.bfy.adlibrary.impl;

public interface BannerAdCallback {
    void onHide();

    void onShow();
}
