package com.galvatro.domain.feature.streaming.repository;

import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.VideoStreamViewer;

import rx.Observable;

/**
 * VideoStreamingRepository interface contains protoType of methods to be implemented in data layer
 */

public interface VideoStreamingRepository {
    Observable<ResponseResult> leaveStream(int streamId);
    Observable<VideoStreamViewer> getViewers(int streamId,int limit,int offset);
    Observable<ResponseResult> joinStream(int streamId);
}
