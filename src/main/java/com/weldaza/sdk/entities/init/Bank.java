/*
 * Holds one bank entry read from JSON and loads its logo only when it is needed. preloadData and
 * setupLogo both fill the same cached bitmap. setupLogo draws the bitmap if it is already present;
 * otherwise it starts one tracked download that fills the view and refreshes the adapter.
 */
package com.weldaza.sdk.entities.init;

import android.graphics.Bitmap;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.weldaza.sdk.api.DownloadImage;
import com.weldaza.sdk.api.DownloadImageListener;
import com.weldaza.sdk.api.DownloadImageStrategy;
import com.google.gson.annotations.SerializedName;

public class Bank {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("nativeName")
    private String nativeName;
    @SerializedName("logo")
    private String logo;
    /**
     * These fields are transient, so Gson neither reads nor writes them. The image and its loader
     * exist only at runtime.
     */
    private transient Bitmap bitmap;
    private transient DownloadImage downloadImage;

    public Bank(int id, String name, String nativeName, String logo) {
        this.id = id;
        this.name = name;
        this.nativeName = nativeName;
        this.logo = logo;
    }

    /**
     * This unboxes the Integer field, so an entry whose JSON has no "id" throws
     * NullPointerException here.
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name != null ? name : "";
    }

    public String getNativeName() {
        return nativeName != null ? nativeName : "";
    }

    /**
     * This does not set downloadImage, so a setupLogo call made before this download finishes
     * starts a second download.
     */
    public void preloadData(){
        if(bitmap == null) {
            DownloadImageListener listener = new DownloadImageListener() {
                @Override
                public void onImageDownloaded(final Bitmap bitmap) {
                    Bank.this.bitmap = bitmap;
                }

                @Override
                public void onImageDownloadError() {
                }
            };
            new DownloadImageStrategy().getDownloadImageService(listener).load(logo);
        }
    }

    public void setupLogo(final ImageView imageView, final ArrayAdapter adapter) {
        if(bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        else if (downloadImage == null) {
            DownloadImageListener listener = new DownloadImageListener() {
                @Override
                public void onImageDownloaded(final Bitmap bitmap) {
                    Bank.this.bitmap = bitmap;
                    // Only the view from the first call is set here. notifyDataSetChanged makes
                    // the adapter rebind its views, and each rebind then takes the cached-bitmap
                    // branch.
                    imageView.setImageBitmap(Bank.this.bitmap);
                    if(adapter != null)
                        adapter.notifyDataSetChanged();
                }

                @Override
                public void onImageDownloadError() {
                }
            };
            downloadImage = new DownloadImageStrategy().getDownloadImageService(listener);
            downloadImage.load(logo);
        }
    }
}
