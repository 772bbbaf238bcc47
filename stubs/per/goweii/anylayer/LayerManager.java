// Stands in for AnyLayer's LayerManager (the AnyLayer 2.x dialog library is not served by any
// registry): holds the callback types that AnyLayer takes.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public class LayerManager {
    private LayerManager() {
    }

    /** Animations of the layer's content when it shows and when it is dismissed. */
    public interface IAnim {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    /** Fills the layer's views; runs when the layer shows. */
    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View view);
    }

    public interface OnLayerDismissListener {
        void onDismissing(AnyLayer anyLayer);

        void onDismissed(AnyLayer anyLayer);
    }
}
