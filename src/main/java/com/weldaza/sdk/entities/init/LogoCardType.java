/*
 * Pairs a card type name with a logo URL and shows that logo in an ImageView. The first call
 * downloads the image, and later calls reuse the cached bitmap.
 */
package com.weldaza.sdk.entities.init;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.weldaza.sdk.api.DownloadImageListener;
import com.weldaza.sdk.api.DownloadImageStrategy;

public class LogoCardType {

    private String name;
    private String url;
    private Bitmap bitmap;

    public LogoCardType(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void showInImageView(final ImageView imageView, final Activity activity) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // No in-flight flag is kept, so each call made before the first download finishes
            // starts its own download.
            DownloadImageListener l = new DownloadImageListener() {
                @Override
                public void onImageDownloaded(final Bitmap bitmap) {
                    LogoCardType.this.bitmap = bitmap;
                    // runOnUiThread runs the update at once if already on the UI thread; otherwise
                    // it posts the update there.
                    activity.runOnUiThread(() -> imageView.setImageBitmap(LogoCardType.this.bitmap));
                }

                @Override
                public void onImageDownloadError() {
                }
            };
            new DownloadImageStrategy().getDownloadImageService(l).load(url);
        }
    }
}
