/*
 * Holds a name and a logo URL and shows that logo in an ImageView. The first call downloads the
 * image, and later calls reuse the cached bitmap.
 */
package com.weldaza.sdk.entities.init;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.weldaza.sdk.api.DownloadImageListener;
import com.weldaza.sdk.api.DownloadImageStrategy;

public class SecureLogo {

    private String name;
    private String url;
    private Bitmap bitmap;

    public SecureLogo(String name, String url) {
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
            // Nothing records a download in progress, so repeated calls before the first one
            // finishes each start another download.
            DownloadImageListener l = new DownloadImageListener() {
                @Override
                public void onImageDownloaded(final Bitmap bitmap) {
                    SecureLogo.this.bitmap = bitmap;
                    // runOnUiThread sets the image directly when already on the UI thread;
                    // otherwise it posts the change to that thread.
                    activity.runOnUiThread(() -> imageView.setImageBitmap(SecureLogo.this.bitmap));
                }

                @Override
                public void onImageDownloadError() {
                }
            };
            new DownloadImageStrategy().getDownloadImageService(l).load(url);
        }
    }
}
