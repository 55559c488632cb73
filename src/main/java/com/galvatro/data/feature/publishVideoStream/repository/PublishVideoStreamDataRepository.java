/*
 * Turns the domain layer's video stream and insight operations into calls on the data store from
 * PublishVideoStreamDataStoreFactory, and converts each model-layer result into its domain type.
 * Every public method asks the factory for the store anew, calls one store method and maps the
 * emitted value through a private static helper. The exception is retranscodeVideoStream, which
 * passes the store's Observable through unchanged. The two upload methods first turn their domain
 * arguments into UploadVideoStreamParameters. Nothing is cached or shared between calls besides
 * the factory reference.
 */
package com.galvatro.data.feature.publishVideoStream.repository;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.publishVideoStream.repository.datasource.PublishVideoStreamDataStoreFactory;
import com.galvatro.data.feature.streaming.repository.mapper.VideoStreamEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.S3BucketConfiguration;
import com.galvatro.domain.model.UploadVideoToS3BucketResponse;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.model.VideoStreamPreSigned;
import com.galvatro.model.UploadVideoStreamParameters;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

@Singleton
public class PublishVideoStreamDataRepository implements PublishVideoStreamRepository {

    private final PublishVideoStreamDataStoreFactory dataStoreFactory;

    @Inject
    public PublishVideoStreamDataRepository(PublishVideoStreamDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    /**
     * The store posts the insight, and each model card the Observable emits is converted with
     * CardEntityDataMapper.
     */
    @Override
    public Observable<Card> postInsightCard(PostInsight insight) {
        return dataStoreFactory.getDataStore()
                .postInsight(insight)
                .map(PublishVideoStreamDataRepository::mapCard);
    }

    private static Card mapCard(com.galvatro.model.Card card) {
        return CardEntityDataMapper.mapCard(card);
    }

    @Override
    public Observable<ResponseResult> pingVideoStream(int id) {
        return dataStoreFactory.getDataStore()
                .pingVideoStream(id)
                .map(PublishVideoStreamDataRepository::mapResponse);
    }

    /**
     * mapResponse, mapStatus and mapResult all delegate to ResponseResultMapper.mapResponseResult,
     * so ping, start and the AWS upload share one conversion.
     */
    private static ResponseResult mapResponse(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.mapResponseResult(responseResult);
    }

    @Override
    public Observable<ResponseResult> startVideoStream(int id) {
        return dataStoreFactory.getDataStore()
                .startVideoStream(id)
                .map(PublishVideoStreamDataRepository::mapStatus);
    }

    private static ResponseResult mapStatus(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.mapResponseResult(responseResult);
    }

    @Override
    public Observable<VideoStream> stopVideoStream(int id) {
        return dataStoreFactory.getDataStore()
                .stopVideoStream(id)
                .map(PublishVideoStreamDataRepository::mapStream);
    }

    private static VideoStream mapStream(com.galvatro.model.VideoStream videoStream) {
        return VideoStreamEntityDataMapper.mapStream(videoStream);
    }

    @Override
    public Observable<VideoStreamPreSigned> getPreSignedVideoStream(int id) {
        return dataStoreFactory.getDataStore()
                .getVideoStreamPreSigned(id)
                .map(PublishVideoStreamDataRepository::mapPreSigned);
    }

    private static VideoStreamPreSigned mapPreSigned(com.galvatro.model.VideoStreamPreSigned videoStreamPreSigned) {
        return VideoStreamEntityDataMapper.mapPreSigned(videoStreamPreSigned);
    }

    /**
     * There is no mapping step here: the Observable<Void> from the store reaches the caller as is.
     */
    @Override
    public Observable<Void> retranscodeVideoStream(int id) {
        return dataStoreFactory.getDataStore()
                .retranscodeVideoStream(id);
    }

    /**
     * The parameter object is built while this method runs, before anything subscribes. An
     * exception from toUploadParameters is therefore thrown to the caller directly instead of
     * arriving as an Observable error.
     */
    @Override
    public Observable<ResponseResult> uploadToAws(VideoStreamPreSigned stream, String path) {
        return dataStoreFactory.getDataStore()
                .uploadVideoStream(VideoStreamEntityDataMapper.toUploadParameters(stream, path))
                .map(PublishVideoStreamDataRepository::mapResult);
    }

    private static ResponseResult mapResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.mapResponseResult(responseResult);
    }

    /**
     * The model configuration is converted by VideoStreamEntityDataMapper.mapS3Configuration into
     * the domain type that uploadToS3Bucket accepts.
     */
    @Override
    public Single<S3BucketConfiguration> getS3BucketConfiguration() {
        return dataStoreFactory.getDataStore()
                .getS3BucketConfiguration()
                .map(PublishVideoStreamDataRepository::mapBucketConfiguration);
    }

    private static S3BucketConfiguration mapBucketConfiguration(com.galvatro.model.S3BucketConfiguration s3BucketConfiguration) {
        return VideoStreamEntityDataMapper.mapS3Configuration(s3BucketConfiguration);
    }

    @Override
    public Single<UploadVideoToS3BucketResponse> uploadToS3Bucket(S3BucketConfiguration config, String path) {
        // As in uploadToAws, the S3 parameters are built eagerly from the config and path, so a
        // failure in the mapper is thrown here rather than emitted by the Single.
        UploadVideoStreamParameters parameters = VideoStreamEntityDataMapper.toUploadParametersFromS3(config, path);
        return dataStoreFactory.getDataStore()
                .uploadVideoToS3Bucket(parameters)
                .map(PublishVideoStreamDataRepository::mapUploadResponse);
    }

    private static UploadVideoToS3BucketResponse mapUploadResponse(com.galvatro.model.UploadVideoToS3BucketResponse uploadVideoToS3BucketResponse) {
        return VideoStreamEntityDataMapper.mapUploadResponse(uploadVideoToS3BucketResponse);
    }

}
