// Stands in for Leonids' ParticleSystem (the particle library is not served by any registry); it draws nothing.
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;
import android.view.animation.Interpolator;

public class ParticleSystem {
    public ParticleSystem(Activity activity, int maxParticles, int drawableId, long timeToLive) {
    }

    public ParticleSystem setSpeedRange(float min, float max) {
        return this;
    }

    public ParticleSystem setScaleRange(float min, float max) {
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        return this;
    }

    public ParticleSystem setRotationSpeedRange(float min, float max) {
        return this;
    }

    public ParticleSystem setFadeOut(long duration, Interpolator interpolator) {
        return this;
    }

    /** One burst of particles from the view. */
    public void oneShot(View emitter, int count) {
    }
}
