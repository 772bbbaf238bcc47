// Stands in for AnyLayer 2.x's AnyLayer (the dialog library is not served by any registry): a
// dialog layer that show() puts over the activity's content frame (android.R.id.content), with a
// full-screen scrim behind the content; dismiss() takes it away again.
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a layer over the activity's content frame when show() runs, then removes it when dismiss()
 * runs; it runs only the in animation that contentAnim gives.
 */
public class AnyLayer {
    private final Activity activity;
    private int layoutId;
    private int backgroundColor;
    private int gravity = -1;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private LayerManager.IAnim contentAnim;
    private LayerManager.IDataBinder dataBinder;
    private LayerManager.OnLayerDismissListener dismissListener;
    private final List<Click> clicks = new ArrayList<>();
    private FrameLayout container;
    private View content;

    private static final class Click {
        final int id;
        final LayerManager.OnLayerClickListener listener;
        final boolean dismiss;

        Click(int id, LayerManager.OnLayerClickListener listener, boolean dismiss) {
            this.id = id;
            this.listener = listener;
            this.dismiss = dismiss;
        }
    }

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    /** context must be the activity that shows the layer. */
    public static AnyLayer with(Context context) {
        return new AnyLayer((Activity) context);
    }

    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        contentAnim = anim;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        dataBinder = binder;
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.add(new Click(viewId, listener, false));
        return this;
    }

    public AnyLayer onClick(LayerManager.OnLayerClickListener listener, int... viewIds) {
        for (int id : viewIds) {
            clicks.add(new Click(id, listener, false));
        }
        return this;
    }

    public AnyLayer onClickToDismiss(int viewId) {
        return onClickToDismiss(viewId, null);
    }

    /** A click on the view calls the listener (when not null) and then dismisses the layer. */
    public AnyLayer onClickToDismiss(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.add(new Click(viewId, listener, true));
        return this;
    }

    public AnyLayer onLayerDismissListener(LayerManager.OnLayerDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    /** A view of the content; null before show(). */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return content == null ? null : (V) content.findViewById(viewId);
    }

    public void show() {
        if (container != null) {
            return;
        }
        ViewGroup parent = activity.findViewById(android.R.id.content);
        container = new FrameLayout(activity);
        container.setBackgroundColor(backgroundColor);
        // The scrim takes every touch, so nothing under the layer is reached.
        container.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack) {
                dismiss();
            }
            return true;
        });
        content = LayoutInflater.from(activity).inflate(layoutId, container, false);
        if (gravity != -1) {
            ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
        }
        // A touch on the content is not a touch outside.
        content.setClickable(true);
        container.addView(content);
        parent.addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.requestFocus();
        for (final Click click : clicks) {
            View view = content.findViewById(click.id);
            if (view == null) {
                continue;
            }
            view.setOnClickListener(v -> {
                if (click.listener != null) {
                    click.listener.onClick(this, v);
                }
                if (click.dismiss) {
                    dismiss();
                }
            });
        }
        if (dataBinder != null) {
            dataBinder.bind(this);
        }
        if (contentAnim != null) {
            contentAnim.inAnim(content).start();
        }
    }

    /** Removes the layer at once and tells the dismiss listener; does nothing when not shown. */
    public void dismiss() {
        // The layer goes at once and the out animation of contentAnim never runs, whereas AnyLayer
        // plays that animation before it removes the layer.
        if (container == null) {
            return;
        }
        if (dismissListener != null) {
            dismissListener.onDismissing(this);
        }
        ((ViewGroup) container.getParent()).removeView(container);
        container = null;
        if (dismissListener != null) {
            dismissListener.onDismissed(this);
        }
    }
}
