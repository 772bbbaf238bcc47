// Stands in for ParticleSmasher's smash animator f.f.a.a (obfuscated name, not served by any registry); it draws nothing.
package f.f.a;

import android.view.View;

public class a {
    private final View view;

    public a(View view) {
        this.view = view;
    }

    /** The particle style. */
    public a a(int style) {
        return this;
    }

    /** The horizontal spread. */
    public a a(float multiple) {
        return this;
    }

    /** The vertical spread. */
    public a b(float multiple) {
        return this;
    }

    /** Starts the effect: the view goes, with no particles drawn. */
    public void d() {
        view.setVisibility(View.INVISIBLE);
    }
}
