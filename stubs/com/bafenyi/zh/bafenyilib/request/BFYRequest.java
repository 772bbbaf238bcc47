// Stands in for the maker's app SDK's BFYRequest (not served by any registry): there is no more-app
// server, so the request answers, on the main thread, that it found no pictures.
package com.bafenyi.zh.bafenyilib.request;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class BFYRequest {
    public interface MoreAppPicCallback {
        void onResult(boolean success, ArrayList<String> pics);
    }

    public static void getMoreAppPic(final MoreAppPicCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(false, new ArrayList<String>());
            }
        });
    }
}
