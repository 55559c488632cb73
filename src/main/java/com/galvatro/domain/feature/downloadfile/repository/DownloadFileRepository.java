/*
 * Contract for fetching a file by URL, reporting the outcome as a Single of Long.
 */
package com.galvatro.domain.feature.downloadfile.repository;

import rx.Single;

public interface DownloadFileRepository {

    Single<Long> downloadFile(String url);

}
