/*
 * A streaming data store that forwards each call straight to the Cloud client and returns its
 * observables unchanged. Join, leave and viewer queries map one to one onto joinVideoStream,
 * leaveVideoStream and streamViewers.
 */
package com.galvatro.data.feature.streaming.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.VideoStreamViewer;

import rx.Observable;

public class CloudVideoStreamingDataStore implements VideoStreamingDataStore {
    private final Cloud cloud;

    /**
     * The Cloud client is supplied by the caller; this class never creates one itself.
     */
    public CloudVideoStreamingDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Observable<ResponseResult> joinStream(int streamId) {
        return this.cloud.joinVideoStream(streamId);
    }

    @Override
    public Observable<ResponseResult> leaveStream(int streamId) {
        return this.cloud.leaveVideoStream(streamId);
    }

    @Override
    public Observable<VideoStreamViewer> getViewers(int streamId, int limit, int offset) {
        return this.cloud.streamViewers(streamId, limit, offset);
    }
}
