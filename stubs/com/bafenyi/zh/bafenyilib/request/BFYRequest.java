// Stands in for the maker's app SDK's BFYRequest (not served by any registry): there is no more-app
// server, so the request answers, on the main thread, that it found no pictures, unless a test's own
// setNextMoreAppPics call gives the addresses that the next request answers.
package com.bafenyi.zh.bafenyilib.request;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;

public class BFYRequest {
    public interface MoreAppPicCallback {
        void onResult(boolean success, ArrayList<String> pics);
    }

    private static ArrayList<String> nextPics = new ArrayList<>();

    /** Test hook: the picture addresses that the next request answers. */
    public static void setNextMoreAppPics(String... pics) {
        nextPics = new ArrayList<>(Arrays.asList(pics));
    }

    public static void getMoreAppPic(final MoreAppPicCallback callback) {
        final ArrayList<String> pics = nextPics;
        nextPics = new ArrayList<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(!pics.isEmpty(), pics);
            }
        });
    }
}
