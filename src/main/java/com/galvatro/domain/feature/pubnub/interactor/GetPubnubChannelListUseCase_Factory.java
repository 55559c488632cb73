/*
 * Builds GetPubnubChannelListUseCase instances for dependency injection. get() calls create(),
 * which takes a ChannelRepository, thread executor and post-execution thread from their providers,
 * constructs the use case, and then applies the members injector to it. No instance is cached, so
 * every get() returns a new use case with an empty composite. The static create overload just
 * wraps the four collaborators in a new factory.
 */
package com.galvatro.domain.feature.pubnub.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Raw Factory, so get() is typed Object and the caller must cast the result.
 */
public final class GetPubnubChannelListUseCase_Factory implements Factory{
    private final MembersInjector<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseMembersInjector;
    private final Provider<ChannelRepository> repositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    @Override
    public Object get() {
        // Each call builds a separate use case, so cancelling through one instance's unsubscribe
        // does not affect fetches made through another.
        return create();
    }

    public GetPubnubChannelListUseCase_Factory(MembersInjector<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseMembersInjector,
            Provider<ChannelRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // The null checks run only with assertions enabled. Without them, a null provider or
        // injector is stored and a NullPointerException surfaces on the first get().
        assert getPubnubChannelListUseCaseMembersInjector != null;
        this.getPubnubChannelListUseCaseMembersInjector = getPubnubChannelListUseCaseMembersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public GetPubnubChannelListUseCase create() {
        GetPubnubChannelListUseCase getPubnubChannelListUseCase = new GetPubnubChannelListUseCase(
                repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        // Injection runs on the constructed object, so it must come after the constructor call and
        // before the instance is returned.
        getPubnubChannelListUseCaseMembersInjector.injectMembers(getPubnubChannelListUseCase);
        return getPubnubChannelListUseCase;
    }

    /**
     * Same name as the instance create(), but distinguished by parameters. This overload returns a
     * factory and builds no use case.
     */
    public static Factory<GetPubnubChannelListUseCase> create(MembersInjector<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseMembersInjector,
            Provider<ChannelRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetPubnubChannelListUseCase_Factory(
                getPubnubChannelListUseCaseMembersInjector,
                repositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
