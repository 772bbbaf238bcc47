/*
 * Runs the app once from its launcher activity in Robolectric with native graphics and lets 3 s of
 * looper time pass. It then prints the name of the activity reached and every visible, non-empty
 * text, and saves a PNG of its window. A local HTTPS stub server runs for the length of the test,
 * and Conscrypt is off as in the Wi-Fi tests.
 */
package com.vr9.cv62.tvl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stub.net.LocalHttpsServer;

/**
 * The start command (README): runs the app from its launcher activity, as a device would, lets the splash's timers
 * run, prints the screen that it reaches and writes it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartApp {

    @Test
    public void start() throws Exception {
        LocalHttpsServer.start();
        Activity activity = AppStart.launch();
        AppStart.idleFor(3000);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(root, "  ");
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode lets draw put
        // real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
        LocalHttpsServer.stop();
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped with all of its children, so hidden panels print
        // nothing. Children keep the same indent, giving a flat list.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
