package app.rewardads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.vr9.cv62.tvl.R;

import per.goweii.anylayer.AnyLayer;

/**
 * The first-run privacy dialog and the runtime permission check.
 */
public class PermissionHelper {
    /**
     * Shows the privacy dialog over the activity. Only its two buttons close it: agree calls
     * onAccept, disagree onReject.
     */
    public static void showPrivacyDialog(Activity activity, PrivacyListener listener) {
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_privacy)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.color_000000_60))
                .gravity(Gravity.CENTER)
                .onClickToDismiss(R.id.tv_agree, (anyLayer, view) -> listener.onAccept())
                .onClickToDismiss(R.id.tv_disagree, (anyLayer, view) -> listener.onReject())
                .show();
    }

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
