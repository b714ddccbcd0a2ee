package com.nd.sdp.ele.android.download.core;

/**
 * Stand-in for the download library's manager, for its one setting used here: whether downloads
 * go over Wi-Fi only. It keeps the setting while the app runs; Wi-Fi-only is on at first.
 */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private volatile boolean mDownloadOnlyWifi = true;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public boolean isDownloadOnlyWifi() {
        return mDownloadOnlyWifi;
    }

    public void setDownloadOnlyWifi(boolean downloadOnlyWifi) {
        mDownloadOnlyWifi = downloadOnlyWifi;
    }
}
