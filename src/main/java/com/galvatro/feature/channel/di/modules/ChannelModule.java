/*
 * Builds the channel feature's use cases for dependency injection. Each provider method passes a
 * repository, a ThreadExecutor and a PostExecutionThread, in that order, straight into the use
 * case's constructor and returns the new object. All methods except the curate one carry a @Named
 * qualifier, so an injection point must name the same string to receive that binding. The curate
 * method alone draws on CurateChannelRepository rather than ChannelRepository. The
 * ChannelModule_*Factory classes in this package call these methods, one factory per method,
 * whenever an instance is requested.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelList;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.curate.CurateChannelUseCase;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;

import dagger.Provides;

import javax.inject.Named;

/**
 * The module holds no fields, so one instance can back every factory. The provider methods are
 * package-private, which is what lets the factory classes in this same package call them directly.
 */
@dagger.Module
public class ChannelModule{

    @Provides
    @Named("followChannel")
    @PerActivity
    FollowChannel provideFollowChannelUseCase(ChannelRepository channelRepository,
                                              ThreadExecutor threadExecutor,
                                              PostExecutionThread postExecutionThread){
        return new FollowChannel(channelRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Built from the same three dependencies as the follow use case. The separate qualifier keeps
     * the two bindings apart even where a consumer injects both.
     */
    @Provides
    @Named("unFollowChannel")
    @PerActivity
    UnFollowChannel provideUnFollowChannelUseCase(ChannelRepository channelRepository,
                                                  ThreadExecutor threadExecutor,
                                                  PostExecutionThread postExecutionThread){
        return new UnFollowChannel(channelRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The qualifier matches the method name minus its "provide" prefix. That is not true of every
     * method in this module, so check the string itself when wiring a consumer.
     */
    @Provides
    @PerActivity
    @Named("getChannelInfoUseCase")
    GetChannelInfoUseCase provideGetChannelInfoUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        return new GetChannelInfoUseCase(channelRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("getChannelCardList")
    GetChannelCardList provideGetChannelCardListUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        return new GetChannelCardList(channelRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The qualifier "getWritableChannelList" differs from the returned type
     * GetWritableChannelUseCase. Consumers must request it by this exact string, not by a name
     * derived from the class.
     */
    @Provides
    @PerActivity
    @Named("getWritableChannelList")
    GetWritableChannelUseCase provideGetWritableChannelListUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        return new GetWritableChannelUseCase(channelRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The qualifier reads "getChannelStreamList" while the type is GetChannelStreamCardList.
     * Injection points must use the qualifier as written here.
     */
    @Provides
    @PerActivity
    @Named("getChannelStreamList")
    GetChannelStreamCardList provideGetChannelStreamListUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        return new GetChannelStreamCardList(channelRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("getSuggestedChannels")
    GetSuggestedChannelList provideGetSuggestedChannelsUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        return new GetSuggestedChannelList(channelRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The plural qualifier "getChannels" is distinct from "getFollowingChannels" and
     * "getSuggestedChannels" below, although all three read from the same ChannelRepository.
     */
    @Provides
    @PerActivity
    @Named("getChannels")
    GetChannelList provideGetChannelsUseCase(ChannelRepository channelRepository,
                                             ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread){
        return new GetChannelList(channelRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("getFollowingChannels")
    GetFollowingChannelList provideGetFollowingChannelsUseCase(ChannelRepository channelRepository,
                                                               ThreadExecutor threadExecutor,
                                                               PostExecutionThread postExecutionThread){
        return new GetFollowingChannelList(channelRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Takes the same ChannelRepository as the list and info use cases above, so it works against
     * that same repository binding.
     */
    @Provides
    @PerActivity
    @Named("removeAllCache")
    RemoveAllCache provideRemoveAllCacheUseCase(ChannelRepository channelRepository,
        ThreadExecutor threadExecutor,
        PostExecutionThread postExecutionThread) {
        return new RemoveAllCache(channelRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("getChannelsFeaturedCard")
    GetChannelFeaturedCardListUseCase provideGetChannelsFeaturedCardUseCase(ChannelRepository channelRepository,
                                                       ThreadExecutor threadExecutor,
                                                       PostExecutionThread postExecutionThread){
        return new GetChannelFeaturedCardListUseCase(channelRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The use case type comes from the carouselsCards package, yet it is built here from
     * ChannelRepository like the channel use cases.
     */
    @Provides
    @PerActivity
    @Named("getCarouselsChannelList")
    GetCarouselsChannelList provideGetCarouselsChannelListUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        return new GetCarouselsChannelList(channelRepository, threadExecutor, postExecutionThread);
    }

	@PerActivity
	@Provides CurateChannelUseCase provideGetCurateChannelUseCase(CurateChannelRepository channelRepository,
		ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
		return new CurateChannelUseCase(channelRepository, threadExecutor, postExecutionThread);
	}
}
