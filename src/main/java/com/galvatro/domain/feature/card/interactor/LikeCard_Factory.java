/*
 * Supplies LikeCard objects for dependency injection. get builds a fresh one each time from the
 * repository, thread executor and post-execution thread its providers return, then passes it to
 * the members injector. create just wraps the constructor. No instance is cached, so each LikeCard
 * keeps its own subscriptions.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikeCard_Factory implements Factory<LikeCard> {
    private final MembersInjector<LikeCard> membersInjector;

    private final Provider<CardRepository> cardRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public LikeCard_Factory(
            MembersInjector<LikeCard> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Active only when assertions are enabled in the JVM. Otherwise a null provider fails
        // later with a NullPointerException in newInstance.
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
    public LikeCard get() {
        // Delegates to newInstance, so every request gets a new LikeCard.
        return newInstance();
    }

    public LikeCard newInstance() {
        // Every provider is read once per instance, so sharing of the repository or executors
        // depends on the providers' scoping.
        LikeCard instance =
                new LikeCard(
                        cardRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get());
        // Injection runs after the constructor, so the constructor cannot use anything the
        // injector sets.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<LikeCard> create(
            MembersInjector<LikeCard> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new LikeCard_Factory(
                membersInjector,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
