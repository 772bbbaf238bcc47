// Stands in for ParticleSmasher's SmashAnimator (the library is not served by any registry); it draws nothing.
package com.fadai.particlesmasher;

import android.view.View;

public class SmashAnimator {
    private final View view;

    public SmashAnimator(View view) {
        this.view = view;
    }

    public SmashAnimator setStyle(int style) {
        return this;
    }

    public SmashAnimator setHorizontalMultiple(float multiple) {
        return this;
    }

    public SmashAnimator setVerticalMultiple(float multiple) {
        return this;
    }

    /** Starts the effect: the view goes, with no particles drawn. */
    public void start() {
        view.setVisibility(View.INVISIBLE);
    }
}
