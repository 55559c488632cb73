/*
 * Implements PublishVideoStreamDataStore by handing each call straight to the injected Cloud. It
 * adds no caching, retry or thread switching of its own. Only postInsight changes its input: it
 * turns the domain PostInsight into request parameters through PostInsightEntityDataMapper. Every
 * other method passes the stream id or parameters through unchanged. Each method returns Cloud's
 * Observable or Single as it is, so when the request runs and how it fails are decided by Cloud.
 */
package com.galvatro.data.feature.publishVideoStream.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.PostInsightEntityDataMapper;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.model.Card;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.UploadVideoToS3BucketResponse;
import com.galvatro.model.VideoStream;
import com.galvatro.model.VideoStreamPreSigned;

import rx.Observable;
import rx.Single;

public class CloudPublishVideoStreamDataStore implements PublishVideoStreamDataStore {

    /**
     * The only dependency. It is set once in the constructor and read by every method.
     */
    private final Cloud cloud;

    public CloudPublishVideoStreamDataStore(final Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Observable<Card> postInsight(PostInsight postInsight) {
        // The result is the model-layer Card, not the domain Card, so any mapping to domain types
        // happens above this store.
        return this.cloud.postInsight(PostInsightEntityDataMapper.toPostNewInsightParameters(postInsight));
    }

    @Override
    public Observable<ResponseResult> startVideoStream(int videoStreamId) {
        return this.cloud.startVideoStream(videoStreamId);
    }

    @Override
    public Observable<ResponseResult> pingVideoStream(int videoStreamId) {
        return this.cloud.pingVideoStream(videoStreamId);
    }

    @Override
    public Observable<VideoStream> stopVideoStream(int videoStreamId) {
        return this.cloud.stopVideoStream(videoStreamId);
    }

    @Override
    public Observable<VideoStreamPreSigned> getVideoStreamPreSigned(int videoStreamId) {
        // Delegates to Cloud.observeVideoPreSigned, whose name differs from this method's.
        return this.cloud.observeVideoPreSigned(videoStreamId);
    }

    @Override
    public Observable<Void> retranscodeVideoStream(int videoStreamId) {
        // Sends retranscodeVideoStream with only the stream id. The result carries no
        // payload.
        return this.cloud.retranscodeVideoStream(videoStreamId);
    }

    @Override
    public Observable<ResponseResult> uploadVideoStream(UploadVideoStreamParameters uploadVideoStreamParameters) {
        return this.cloud.uploadVideoStream(uploadVideoStreamParameters);
    }

    @Override
    public Single<S3BucketConfiguration> getS3BucketConfiguration() {
        // The S3 calls return Single, so each yields one value or an error, unlike the
        // Observable-based stream calls above.
        return this.cloud.fetchS3Configuration();
    }

    @Override
    public Single<UploadVideoToS3BucketResponse> uploadVideoToS3Bucket(UploadVideoStreamParameters params) {
        return this.cloud.uploadVideoToS3(params);
    }
}
