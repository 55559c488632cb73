package com.galvatro.domain.feature.detailedcard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds GetCard for Dagger. On each get call it pulls a repository, a thread executor and a
 * post-execution thread from their providers, constructs a new GetCard, and then runs members
 * injection on it. Nothing is cached, so each get returns a separate instance.
 */
public final class GetCard_Factory implements Factory<GetCard> {

    private final MembersInjector<GetCard> membersInjector;
    private final Provider<DetailedCardRepository> repositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    @Override
    public GetCard get() {
        return newInstance();
    }

    public GetCard_Factory(MembersInjector<GetCard> membersInjector,
                           Provider<DetailedCardRepository> repositoryProvider,
                           Provider<ThreadExecutor> threadExecutorProvider,
                           Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These asserts apply only when the JVM runs with assertions enabled. Otherwise a null
        // provider is accepted and fails only when newInstance calls it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public GetCard newInstance() {
        GetCard getCard = new GetCard(
                repositoryProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
        // Injection runs on the finished object, so members set this way are unset inside the
        // constructor.
        membersInjector.injectMembers(getCard);
        return getCard;
    }

    /**
     * Static entry point that wraps the four arguments in a new factory without calling any
     * provider.
     */
    public static Factory<GetCard> create(
            MembersInjector<GetCard> membersInjector,
            Provider<DetailedCardRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetCard_Factory(membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
