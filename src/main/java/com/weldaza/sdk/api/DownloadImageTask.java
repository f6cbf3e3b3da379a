/*
 * Downloads and decodes one image on a background thread and reports the bitmap or an error to its
 * listener on the main thread.
 */
package com.weldaza.sdk.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class DownloadImageTask extends AsyncTask<String, Void, Bitmap> implements DownloadImage {
    private DownloadImageListener listener;

    DownloadImageTask(DownloadImageListener listener) {
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... url) {
        String imageURL = url[0];
        Bitmap bmp = null;
        try {
            InputStream in = new URL(imageURL).openStream();
            // A read failure and data that cannot be decoded both leave the result null, which
            // leads to onImageDownloadError.
            bmp = BitmapFactory.decodeStream(in);
        } catch (IOException ignored) {
        }
        return bmp;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (result != null) {
            listener.onImageDownloaded(result);
        } else {
            listener.onImageDownloadError();
        }
    }

    @Override
    public void load(String url) {
        // An AsyncTask runs only once, so each load needs a new task.
        execute(url);
    }
}
