/*
 * Contract for sources that yield a Single of Long for a given url.
 */
package com.galvatro.data.feature.downloadfile.repository.datasource;

import rx.Single;

public interface DownloadFileDataStore {

    Single<Long> getFileSize(String url);
}
