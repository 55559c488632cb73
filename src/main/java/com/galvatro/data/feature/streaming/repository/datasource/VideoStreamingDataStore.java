/*
 * Contract for the data-layer source of stream join, leave and viewer paging; results are data
 * models the repository converts.
 */
package com.galvatro.data.feature.streaming.repository.datasource;

import com.galvatro.model.ResponseResult;
import com.galvatro.model.VideoStreamViewer;

import rx.Observable;

public interface VideoStreamingDataStore {
    Observable<ResponseResult> joinStream(int streamId);

    Observable<VideoStreamViewer> getViewers(int streamId, int limit, int offset);

    Observable<ResponseResult> leaveStream(int streamId);
}
