/*
 * Factory that builds, but does not show, the ad loading dialog.
 */
package app.dialog;

import android.app.Activity;

public class Dialogs {

    public static LoadingDialog createLoadingDialog(Activity activity, String text) {
        return new LoadingDialog(activity, text);
    }
}
