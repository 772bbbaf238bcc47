// Stands in for utilcode's ToastUtils under the names this code calls (the served utilcodex has no
// such names and brings appcompat): a toast through the running application.
package com.blankj.utilcode.util;

import android.widget.Toast;

import org.litepal.LitePalApplication;

public class ToastUtils {
    public static void c(CharSequence text) {
        Toast.makeText(LitePalApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void d(CharSequence text) {
        Toast.makeText(LitePalApplication.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
