/*
 * Receives either the decoded bitmap or a failure from an image load.
 */
package com.weldaza.sdk.api;

import android.graphics.Bitmap;

public interface DownloadImageListener {
    void onImageDownloaded(Bitmap bitmap);
    void onImageDownloadError();
}
