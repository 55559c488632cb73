/*
 * Produces DismissCard objects for dependency injection. get builds a new one on each call by
 * reading the repository, thread executor and post-execution thread from the providers, passing
 * them to the constructor, and then running the members injector. The static create is a shortcut
 * to the constructor. Nothing is cached, so separate get calls never share subscription state.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DismissCard_Factory implements Factory<DismissCard> {
    private final MembersInjector<DismissCard> membersInjector;

    private final Provider<CardRepository> cardRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DismissCard_Factory(
            MembersInjector<DismissCard> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Checked only when the JVM runs with assertions enabled. Otherwise a null provider fails
        // later inside newInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert cardRepositoryProvider != null;
        this.cardRepositoryProvider = cardRepositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public DismissCard get() {
        return newInstance();
    }

    public DismissCard newInstance() {
        // Providers are read once per instance, so any sharing of dependencies comes from their
        // own scoping.
        DismissCard instance =
                new DismissCard(
                        cardRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get());
        // Runs after the constructor returns, so the constructor cannot depend on injected
        // members.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<DismissCard> create(
            MembersInjector<DismissCard> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DismissCard_Factory(
                membersInjector,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
