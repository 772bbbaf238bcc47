// Stands in for the app-info helper f.c.a.a.d_2 (an outside utility under an obfuscated name): the
// running application's label, package name, version code and version name.
package f.c.a.a;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.litepal.LitePalApplication;

public class d_2 {
    public static String a() {
        Context app = LitePalApplication.getContext();
        return app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString();
    }

    public static String b() {
        return LitePalApplication.getContext().getPackageName();
    }

    public static int c() {
        return packageInfo().versionCode;
    }

    public static String d() {
        return packageInfo().versionName;
    }

    private static PackageInfo packageInfo() {
        Context app = LitePalApplication.getContext();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
