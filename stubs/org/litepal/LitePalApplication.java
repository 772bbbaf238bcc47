// Stands in for LitePal's LitePalApplication (the LitePal ORM is not served by any registry): an
// Application that lets the database layer reach the application context.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
