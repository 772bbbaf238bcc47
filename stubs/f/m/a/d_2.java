// Stands in for a particle-system renderer f.m.a.d_2 (obfuscated name, not served by any registry); it draws nothing.
package f.m.a;

import android.app.Activity;
import android.view.View;
import android.view.animation.Interpolator;

public class d_2 {
    public d_2(Activity activity, int maxParticles, int drawableId, long timeToLive) {
    }

    /** Speed range. */
    public d_2 c(float min, float max) {
        return this;
    }

    /** Scale range. */
    public d_2 b(float min, float max) {
        return this;
    }

    /** Acceleration and its angle. */
    public d_2 a(float acceleration, int angle) {
        return this;
    }

    /** Rotation speed range. */
    public d_2 a(float min, float max) {
        return this;
    }

    /** Fade out. */
    public d_2 a(long duration, Interpolator interpolator) {
        return this;
    }

    /** One burst of particles from the view. */
    public void b(View emitter, int count) {
    }
}
