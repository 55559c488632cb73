/*
 * Cloud-backed download store: getFileSize forwards the url to the Cloud client's speed-test
 * download and returns its Single of Long as is.
 */
package com.galvatro.data.feature.downloadfile.repository.datasource;

import com.galvatro.data.cloud.Cloud;

import rx.Single;

public class CloudDownloadFileDataStore implements DownloadFileDataStore {

    /**
     * Set once by the constructor and used for every call.
     */
    private final Cloud cloud;

    public CloudDownloadFileDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<Long> getFileSize(String url) {
        // The url goes to downloadSpeedTestFile unchanged.
        return cloud.downloadSpeedTestFile(url);
    }
}
