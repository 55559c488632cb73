/*
 * Tells Dagger how to build the video player's objects: three streaming use cases and two media
 * player services. Each use case is built from the same three dependencies (a
 * VideoStreamingRepository, a ThreadExecutor and a PostExecutionThread), which Dagger resolves
 * from elsewhere in its graph. The two services are created with no arguments. The factory classes
 * beside this module call these methods whenever a value is requested.
 */
package com.galvatro.feature.videoplayer.di.modules;

import android.content.Context;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;
import com.galvatro.domain.feature.streaming.interactor.JoinVideoStreaming;
import com.galvatro.domain.feature.streaming.interactor.LeaveVideoStreaming;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.domain.service.MediaPlayerService;
import com.galvatro.domain.service.impl.MediaPlayerServiceImpl;
import com.galvatro.service.IrisMediaPlayerService;
import com.galvatro.service.impl.IrisMediaPlayerServiceImpl;

import dagger.Provides;

import javax.inject.Named;

import timber.log.Timber;

@dagger.Module
public class VideoPlayerModule {

    private Context context;

    public VideoPlayerModule(Context context) {
        this.context = context;
    }

    @PerActivity
    @Provides
    @Named("joinVideoStreaming")
    JoinVideoStreaming provideJoinVideoStreamingUseCase(
            VideoStreamingRepository repository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread
    ) {
        return new JoinVideoStreaming(repository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("leaveVideoStreaming")
    LeaveVideoStreaming provideLeaveVideoStreamingUseCase(
            VideoStreamingRepository repository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread
    ) {
        return new LeaveVideoStreaming(repository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getVideoStreamViewers")
    GetVideoStreamViewers provideGetVideoStreamViewersUseCase(
            VideoStreamingRepository repository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread
    ) {
        return new GetVideoStreamViewers(repository, threadExecutor, postExecutionThread);
    }

    /**
     * The log line is written only when EdDataConstant.enableLog is true. Each call creates a new
     * MediaPlayerServiceImpl, so any reuse comes from the scope Dagger applies, not from this
     * method.
     */
    @PerActivity
    @Provides
    MediaPlayerService provideMediaPlayerServiceImpl() {
        if(EdDataConstant.enableLog)
            Timber.d("Called provideMediaPlayerServiceImpl");
        return new MediaPlayerServiceImpl();
    }

    @PerActivity
    @Provides
    IrisMediaPlayerService provideIrisMediaPlayerServiceImpl() {
        if(EdDataConstant.enableLog)
            Timber.d("Called provideIrisMediaPlayerServiceImpl");
        return new IrisMediaPlayerServiceImpl();
    }
}
