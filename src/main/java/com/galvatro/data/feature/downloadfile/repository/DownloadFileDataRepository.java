/*
 * Serves download requests by asking the data store factory for a store on each call and returning
 * that store's file-size Single for the url. One instance is shared as a singleton.
 */
package com.galvatro.data.feature.downloadfile.repository;

import com.galvatro.data.feature.downloadfile.repository.datasource.DownloadFileDataStoreFactory;
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class DownloadFileDataRepository implements DownloadFileRepository {

    private final DownloadFileDataStoreFactory dataStoreFactory;

    @Inject
    public DownloadFileDataRepository(DownloadFileDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<Long> downloadFile(String url) {
        // The store is requested per call, so the choice getDataStore makes at that moment decides
        // the source.
        return dataStoreFactory.getDataStore().getFileSize(url);
    }
}
