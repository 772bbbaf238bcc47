// Stands in for ParticleSmasher (a view-shattering particle effect, not served by any registry); this one draws nothing.
package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

public class ParticleSmasher {
    public ParticleSmasher(Activity activity) {
    }

    /** The smash effect for the view: its start hides the view. */
    public SmashAnimator with(View view) {
        return new SmashAnimator(view);
    }

    /** Shows a smashed view again as it was. */
    public void reShowView(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
