/*
 * Builds a GetPubnubChannelListUseCase per get() call from a ChannelRepository, a ThreadExecutor
 * and a PostExecutionThread, each taken from a provider captured at construction, by calling the
 * module's provideGetPubnubChannelListUseCaseUseCase. No value is cached between calls, and a null
 * from the module is reported as a NullPointerException instead of being returned.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetPubnubChannelListUseCaseUseCaseFactory implements Factory<GetPubnubChannelListUseCase> {
    private final ApplicationModule module;

    /**
     * The repository here is a ChannelRepository from the channel package, although the use case
     * it feeds lives in the pubnub package.
     */
    private final Provider<ChannelRepository> channelRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ApplicationModule_ProvideGetPubnubChannelListUseCaseUseCaseFactory(ApplicationModule module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        assert module != null;
        this.module = module;
        assert channelRepositoryProvider != null;
        this.channelRepositoryProvider = channelRepositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override public GetPubnubChannelListUseCase get() {
        // Provider lookups run left to right before the module call; should one throw, the module
        // method is skipped and the exception leaves get() unchanged.
        GetPubnubChannelListUseCase provided = module.provideGetPubnubChannelListUseCaseUseCase(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Returns a fresh factory each time it is called; two factories built from the same module and
     * providers behave the same.
     */
    public static Factory<GetPubnubChannelListUseCase> create(ApplicationModule module, Provider<ChannelRepository> channelRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ApplicationModule_ProvideGetPubnubChannelListUseCaseUseCaseFactory(module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
