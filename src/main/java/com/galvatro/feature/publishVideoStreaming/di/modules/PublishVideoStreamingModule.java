/*
 * Declares how the dependency graph builds the video publishing pieces: nine use-case objects that
 * each take a repository, a ThreadExecutor and a PostExecutionThread, plus a capture service built
 * with no arguments. Eight of the use cases read PublishVideoStreamRepository and the viewers use
 * case reads VideoStreamingRepository, so both must be bound in the graph. Most results carry a
 * @Named qualifier, and injection sites must request them under exactly the same string. Each
 * Factory class shown alongside calls one of these methods from its get().
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import android.content.Context;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetVideoStreamPreSigned;
import com.galvatro.domain.feature.publishVideoStream.interactor.PingVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.PutVideoStreamRetranscode;
import com.galvatro.domain.feature.publishVideoStream.interactor.StartVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoStreamToAWS;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.service.IrisVideoCaptureService;
import com.galvatro.service.impl.IrisVideoCaptureServiceImpl;

import dagger.Provides;

import javax.inject.Named;

/**
 * As a Dagger module it only supplies objects; the component decides when to call each method and
 * passes in the parameters it resolves from its own bindings.
 */
@dagger.Module
public class PublishVideoStreamingModule {
    private Context context;

    /**
     * Because the only constructor needs a Context, the component cannot create this module itself
     * and must be handed an instance when it is built.
     */
    public PublishVideoStreamingModule(Context context) {

        this.context = context;
    }

    @Named("createVideoStream")
    @PerActivity
    @Provides
    CreateVideoStream provideCreateVideoStreamUseCase(PublishVideoStreamRepository videoStreamRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {

        return new CreateVideoStream(videoStreamRepository, threadExecutor, postExecutionThread);
    }

    @Named("pingVideoStream")
    @PerActivity
    @Provides
    PingVideoStream providePingVideoStreamUseCase(PublishVideoStreamRepository videoStreamRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {

        return new PingVideoStream(videoStreamRepository, threadExecutor, postExecutionThread);
    }

    @Named("startVideoStream")
    @PerActivity
    @Provides
    StartVideoStream provideStartVideoStreamUseCase(PublishVideoStreamRepository videoStreamRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {

        return new StartVideoStream(videoStreamRepository, threadExecutor, postExecutionThread);
    }

    @Named("stopVideoStreaming")
    @PerActivity
    @Provides
    StopVideoStreaming provideStopVideoStreamingUseCase(PublishVideoStreamRepository videoStreamRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {

        return new StopVideoStreaming(videoStreamRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Unlike its neighbours this method takes VideoStreamingRepository, so the graph needs that
     * binding in addition to PublishVideoStreamRepository.
     */
    @Named("getVideoStreamViewers")
    @PerActivity
    @Provides
    GetVideoStreamViewers provideGetVideoStreamViewersUseCase(VideoStreamingRepository videoStreamingRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {

        return new GetVideoStreamViewers(videoStreamingRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Carries no qualifier, so it is matched by the IrisVideoCaptureService type alone, and it
     * needs no parameters because the implementation is created with its no-argument constructor.
     */
    @PerActivity
    @Provides
    IrisVideoCaptureService provideIrisVideoCaptureServiceImpl() {

        return new IrisVideoCaptureServiceImpl();
    }


    @Named("getVideoStreamPreSigned")
    @PerActivity
    @Provides
    GetVideoStreamPreSigned provideGetVideoStreamPreSignedUseCase(PublishVideoStreamRepository videoStreamRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {

        return new GetVideoStreamPreSigned(videoStreamRepository, threadExecutor, postExecutionThread);
    }

    @Named("putVideoStreamRetranscode")
    @PerActivity
    @Provides
    PutVideoStreamRetranscode providePutVideoStreamRetranscodeUseCase(PublishVideoStreamRepository videoStreamRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {

        return new PutVideoStreamRetranscode(videoStreamRepository, threadExecutor, postExecutionThread);
    }

    @Named("uploadVideoStreamToAWS")
    @PerActivity
    @Provides
    UploadVideoStreamToAWS provideUploadVideoStreamToAWSUseCase(PublishVideoStreamRepository videoStreamRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {

        return new UploadVideoStreamToAWS(videoStreamRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    GetS3BucketConfiguration provideGetS3BucketConfigurationUseCase(PublishVideoStreamRepository videoStreamRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {

        return new GetS3BucketConfiguration(videoStreamRepository, threadExecutor, postExecutionThread);
    }
}
