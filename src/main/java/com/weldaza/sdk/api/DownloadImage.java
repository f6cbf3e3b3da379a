/*
 * Starts loading an image from a URL.
 */
package com.weldaza.sdk.api;

public interface DownloadImage {
    void load(String url);
}
