/*
 * Declares the data operations behind video-stream publishing: fetching upload configuration and
 * presigned targets, uploading files, and starting, pinging, stopping and retranscoding a stream
 * by id, plus posting an insight card. The use cases in this package pick one method each and
 * subscribe to it on their own schedulers.
 */
package com.galvatro.domain.feature.publishVideoStream.repository;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.S3BucketConfiguration;
import com.galvatro.domain.model.UploadVideoToS3BucketResponse;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.model.VideoStreamPreSigned;

import rx.Observable;
import rx.Single;

/**
 * Data-source contract for publishing video streams. Single methods yield one value or an error.
 * retranscodeVideoStream emits Void, so only completion or error carries meaning there.
 */
public interface PublishVideoStreamRepository {
    /**
     * Yields the configuration that uploadToS3Bucket takes as its first argument.
     */
    Single<S3BucketConfiguration> getS3BucketConfiguration();
    /**
     * Yields the VideoStreamPreSigned value that uploadToAws consumes.
     */
    Observable<VideoStreamPreSigned> getPreSignedVideoStream(int videoStreamId);
    Single<UploadVideoToS3BucketResponse> uploadToS3Bucket(S3BucketConfiguration s3BucketConfiguration, String videoPath);
    Observable<ResponseResult> uploadToAws(VideoStreamPreSigned vsPreSigned, String uploadPath);
    Observable<ResponseResult> pingVideoStream(int videoStreamId);
    /**
     * Emits the stopped VideoStream, unlike start and ping, which emit ResponseResult.
     */
    Observable<VideoStream> stopVideoStream(int videoStreamId);
    Observable<Card> postInsightCard(PostInsight postInsight);
    Observable<ResponseResult> startVideoStream(int videoStreamId);
    Observable<Void> retranscodeVideoStream(int videoStreamId);
}
