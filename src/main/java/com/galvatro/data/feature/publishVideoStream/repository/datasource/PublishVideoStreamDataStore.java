/*
 * Declares the data operations of the video stream publish flow. These cover posting an insight;
 * starting, pinging and stopping a stream; fetching its presigned data; and retranscoding it.
 * Video can be uploaded through the backend or straight to an S3 bucket.
 */
package com.galvatro.data.feature.publishVideoStream.repository.datasource;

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

/**
 * Video stream data for the publish flow. Streams are addressed by their int id.
 */
public interface PublishVideoStreamDataStore {
    Observable<Card> postInsight(PostInsight postInsight);

    Observable<ResponseResult> startVideoStream(int videoStreamId);

    Observable<ResponseResult> pingVideoStream(int videoStreamId);

    Observable<VideoStream> stopVideoStream(int videoStreamId);

    Observable<VideoStreamPreSigned> getVideoStreamPreSigned(int videoStreamId);

    /**
     * The element type is Void, so a subscriber can only observe completion or an error.
     */
    Observable<Void> retranscodeVideoStream(int videoStreamId);

    Observable<ResponseResult> uploadVideoStream(UploadVideoStreamParameters uploadVideoStreamParameters);

    /**
     * The Single-returning methods emit exactly one value or one error. The Observable ones above
     * may emit any number of values.
     */
    Single<S3BucketConfiguration> getS3BucketConfiguration();

    Single<UploadVideoToS3BucketResponse> uploadVideoToS3Bucket(UploadVideoStreamParameters params);
}
