package com.galvatro.feature.podcast.di.module;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.Provides;

import de.greenrobot.event.EventBus;

/**
 * Binds the suggested channel list, insight list, follow and unfollow use cases plus the event bus
 * for the podcast explorer screen.
 */
@dagger.Module
public class PodCastExplorerModule {

    public PodCastExplorerModule() {

    }

    @PerActivity
    @Provides
    GetSuggestedChannelList provideGetSuggestedChannelsUseCase(ChannelRepository channelRepository,
            ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetSuggestedChannelList(channelRepository, threadExecutor, postExecutionThread);
    } // end of method provideGetSuggestedChannelsUseCase()

    @PerActivity
    @Provides
    GetUserInsightList provideGetUserInsightListUseCase(UserRepository userRepository,
            ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetUserInsightList(userRepository, threadExecutor, postExecutionThread);
    } // end of method provideGetUserInsightListUseCase()

    /**
     * Unscoped, unlike the two list bindings: every injection point gets its own FollowChannel
     * instance.
     */
    @Provides
    FollowChannel provideFollowChannelUseCase(ChannelRepository channelRepository,
            ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new FollowChannel(channelRepository, threadExecutor, postExecutionThread);
    } // end of method provideFollowChannelUseCase()

    /**
     * Also unscoped; each injection creates a new UnFollowChannel.
     */
    @Provides
    UnFollowChannel provideUnFollowChannelUseCase(ChannelRepository channelRepository,
            ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new UnFollowChannel(channelRepository, threadExecutor, postExecutionThread);
    } // end of method provideUnFollowChannelUseCase()

    /**
     * Using @Provides, the return type determines the key at which the item is placed in the dependency
     * graph. Using @PerActivity as the scope means that there will be one instance of this object in the
     * graph per instance of an injector declared with @PerActivity
     */
    @PerActivity
    @Provides
    public EventBus eventBus() {
        // Returns the process-wide default bus, the same one PodCastExplorerChannelDetailModule
        // hands out. Both modules bind EventBus, so they cannot be installed in one component.
        return EventBus.getDefault();
    } // end of method eventBus()
} // end of class PodCastExplorerModule
