package com.galvatro.feature.podcast.di.module;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.Provides;

import de.greenrobot.event.EventBus;

@dagger.Module
public class PodCastExplorerChannelDetailModule {

    public PodCastExplorerChannelDetailModule() {

    }

    @PerActivity
    @Provides
    GetChannelInfoUseCase provideGetChannelInfoUseCase(ChannelRepository channelRepository,
            ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetChannelInfoUseCase(channelRepository, threadExecutor, postExecutionThread);
    } // end of method provideGetChannelInfoUseCase()

    @PerActivity
    @Provides
    GetChannelStreamCardList provideGetChannelStreamListUseCase(ChannelRepository channelRepository,
            ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetChannelStreamCardList(channelRepository, threadExecutor, postExecutionThread);
    } // end of method provideGetChannelStreamListUseCase()

    /**
     * Using @Provides, the return type determines the key at which the item is placed in the dependency
     * graph. Using @PerActivity as the scope means that there will be one instance of this object in the
     * graph per instance of an injector declared with @PerActivity
     */
    @PerActivity
    @Provides
    public EventBus eventBus() {
        // getDefault() returns the process-wide bus, so every activity scope gets the same bus
        // despite the scope. Another module binding EventBus cannot share a component with this
        // one.
        return EventBus.getDefault();
    } // end of method eventBus()
} // end of class PodCastExplorerChannelDetailModule
