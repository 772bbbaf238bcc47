package app.speed.test.core.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.ms.banner.holder.BannerViewHolder;

import java.io.InputStream;
import java.net.URL;

/**
 * One page of the more-apps banner: an ImageView that shows the picture at the page's address,
 * fetched off the main thread.
 */
public class BannerImageLoader implements BannerViewHolder<String> {

    @Override
    public View createView(Context context, int position, String data) {
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        new Thread(() -> {
            try (InputStream in = new URL(data).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                imageView.post(() -> imageView.setImageBitmap(bitmap));
            } catch (Exception e) {
                // The page stays empty when the picture cannot be fetched.
            }
        }).start();
        return imageView;
    }
}
