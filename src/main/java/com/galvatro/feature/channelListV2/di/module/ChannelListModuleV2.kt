/*
 * Dagger module supplying the channel list screen with two channel use cases and an event bus,
 * each scoped per activity so one component reuses a single instance. Both use cases take the same
 * repository and thread pair, which the component must be able to supply.
 */
package com.galvatro.feature.channelListV2.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelList
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus

@Module
class ChannelListModuleV2 {

    @PerActivity
    @Provides
    internal fun provideGetChannelsUseCase(channelRepository: ChannelRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread) : GetChannelList = GetChannelList(channelRepository, threadExecutor, postExecutionThread)

    /**
     * Its constructor takes the executor first and the repository last, unlike GetChannelList.
     */
    @PerActivity
    @Provides
    internal fun provideGetChannelFollowersUseCase(channelRepository: ChannelRepository, threadExecutor : ThreadExecutor, postExecutionThread : PostExecutionThread): GetChannelFollowersUseCase = GetChannelFollowersUseCase(threadExecutor, postExecutionThread, channelRepository)

    @PerActivity
    @Provides
    fun eventBus(): EventBus = EventBus.getDefault()
}
