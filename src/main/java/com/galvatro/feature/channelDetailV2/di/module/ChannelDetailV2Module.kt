/*
 * Supplies the channel detail screen's use cases and event bus to ChannelDetailComponentV2. Every
 * provider is @PerActivity, so each component builds one instance and reuses it. Both use cases
 * are built from the same repository and thread dependencies.
 */
package com.galvatro.feature.channelDetailV2.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase
import com.galvatro.domain.feature.channel.repository.ChannelRepository

import dagger.Module
import dagger.Provides

import de.greenrobot.event.EventBus

/**
 * Dependency Injection module for the channel detail screen.
 */
@Module
internal class ChannelDetailV2Module {

    /**
     * The repository, executor and post-execution thread come from the parent
     * ApplicationComponent.
     */
    @PerActivity
    @Provides
    internal fun provideGetCarouselsChannelListUseCase(channelRepository: ChannelRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): GetCarouselsChannelList {
        return GetCarouselsChannelList(channelRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    internal fun provideGetChannelFollowersUseCase(channelRepository: ChannelRepository,
                                                   threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): GetChannelFollowersUseCase {
        // This constructor takes the repository last, unlike GetCarouselsChannelList, so the
        // arguments are reordered here.
        return GetChannelFollowersUseCase(threadExecutor, postExecutionThread, channelRepository)
    }

    @PerActivity
    @Provides
    fun eventBus(): EventBus {
        // Returns the process-wide default bus, so this screen shares events with any other code
        // that uses EventBus.getDefault().
        return EventBus.getDefault()
    }
}
