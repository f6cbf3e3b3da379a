package com.weldaza.sdk.api;

public class DownloadImageStrategy {

    /** Creates a service that loads images by url */
    public DownloadImage getDownloadImageService(DownloadImageListener listener)  {
        return new DownloadImageTask(listener);
    }

}
