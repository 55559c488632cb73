/*
 * Creates CreateInsight objects for dependency injection. get builds a new one each time by
 * reading the repository, thread executor and post-execution thread from the providers, calling
 * the constructor, and then running the members injector on the result. The static create method
 * only wraps the constructor. Because nothing is cached, two get calls yield two objects with
 * separate subscription sets.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateInsight_Factory implements Factory<CreateInsight> {
    private final MembersInjector<CreateInsight> membersInjector;

    private final Provider<CardRepository> cardRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CreateInsight_Factory(
            MembersInjector<CreateInsight> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Assertions are off by default in Java, so these checks catch a null provider only in
        // runs with assertions enabled.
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
    public CreateInsight get() {
        return newInstance();
    }

    public CreateInsight newInstance() {
        // Providers are read on each newInstance call, so sharing of the repository or executors
        // depends on their scoping.
        CreateInsight instance =
                new CreateInsight(
                        cardRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get());
        // Runs after construction, so fields set by the injector are not yet present while the
        // constructor executes.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CreateInsight> create(
            MembersInjector<CreateInsight> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new CreateInsight_Factory(
                membersInjector,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
