package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.vr9.cv62.tvl.R;

/**
 * A spinner with a text, shown while an ad loads. It cannot be cancelled by the user; the ad's
 * callbacks dismiss it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String text) {
        super(context);
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.tv_loading_text)).setText(text);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
