// Stands in for com.ms.banner.Banner (picture carousel, not served by any registry): a strip that shows
// every page side by side; no paging, no indicator.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ms.banner.holder.BannerViewHolder;

import java.util.List;

public class Banner extends LinearLayout {
    private Runnable start;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Sets the pages and the holder that makes their views. */
    public <T> Banner setPages(final List<T> pages, final BannerViewHolder<T> holder) {
        start = new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                for (int i = 0; i < pages.size(); i++) {
                    addView(holder.createView(getContext(), i, pages.get(i)), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                }
            }
        };
        return this;
    }

    /** The indicator style: this strip draws no indicator. */
    public Banner setBannerStyle(int style) {
        return this;
    }

    /** Shows the pages. */
    public Banner start() {
        start.run();
        return this;
    }
}
