/*
 * Implements the domain streaming repository on top of the data layer. Each call asks the store
 * factory for a fresh data store, delegates to it, and converts each emitted data-layer model into
 * its domain counterpart with RxJava map. Join and leave results both go through
 * ResponseResultMapper.mapResponseResult, and viewer pages go through
 * VideoStreamEntityDataMapper.mapViewer. All conversions are static helpers, so the mapper objects
 * held in fields are not consulted on these paths.
 */
package com.galvatro.data.feature.streaming.repository;

import com.galvatro.data.feature.streaming.repository.datasource.VideoStreamingDataStore;
import com.galvatro.data.feature.streaming.repository.datasource.VideoStreamingDataStoreFactory;
import com.galvatro.data.feature.streaming.repository.mapper.VideoStreamEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.VideoStreamViewer;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class VideoStreamingDataRepository implements VideoStreamingRepository {
    /**
     * The source of data stores; it is asked for a new store on every repository call.
     */
    private final VideoStreamingDataStoreFactory dataStoreFactory;
    private ResponseResultMapper responseResultMapper;

    private final VideoStreamEntityDataMapper videoStreamEntityDataMapper;

    @Inject
    public VideoStreamingDataRepository(VideoStreamingDataStoreFactory dataStoreFactory,
                                        ResponseResultMapper responseResultMapper,
                                        VideoStreamEntityDataMapper videoStreamEntityDataMapper) {
        this.dataStoreFactory = dataStoreFactory;
        this.responseResultMapper = responseResultMapper;
        this.videoStreamEntityDataMapper = videoStreamEntityDataMapper;
    }

    @Override
    public Observable<ResponseResult> joinStream(int streamId) {
        // The store is created per call rather than cached, so each call gets whatever store the
        // factory returns at that moment.
        final VideoStreamingDataStore videoStreamingDataStore = this.dataStoreFactory.createInstance();
        return videoStreamingDataStore.joinStream(streamId).map(VideoStreamingDataRepository::toStreamResult);
    }

    /**
     * Turns the data-layer ResponseResult emitted by the store into the domain ResponseResult that
     * callers of joinStream receive.
     */
    private static ResponseResult toStreamResult(com.galvatro.model.ResponseResult in) {
        return ResponseResultMapper.mapResponseResult(in);
    }

    @Override
    public Observable<ResponseResult> leaveStream(int streamId) {
        final VideoStreamingDataStore videoStreamingDataStore = this.dataStoreFactory.createInstance();
        return videoStreamingDataStore.leaveStream(streamId).map(VideoStreamingDataRepository::toLeaveResult);
    }

    /**
     * Does the same conversion as toStreamResult, applied to the results of leaveStream.
     */
    private static ResponseResult toLeaveResult(com.galvatro.model.ResponseResult in) {
        return ResponseResultMapper.mapResponseResult(in);
    }

    @Override
    public Observable<VideoStreamViewer> getViewers(int streamId, int limit, int offset) {
        final VideoStreamingDataStore videoStreamingDataStore = this.dataStoreFactory.createInstance();
        // Limit and offset are passed to the store unchanged, with no range check here.
        return videoStreamingDataStore.getViewers(streamId, limit, offset).map(VideoStreamingDataRepository::toViewer);
    }

    /**
     * Returns null when the store emits a null viewer, because mapViewer only builds a result for
     * a non-null input; total and users are carried over.
     */
    private static VideoStreamViewer toViewer(com.galvatro.model.VideoStreamViewer in) {
        return VideoStreamEntityDataMapper.mapViewer(in);
    }
}
