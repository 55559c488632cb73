/*
 * Supplies CreateNewResource objects for dependency injection. Each get reads the repository,
 * thread executor and post-execution thread from its providers, constructs a new object, and runs
 * the members injector on it. create only wraps the constructor. No instance is cached, so each
 * get returns an object with its own subscriptions.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateNewResource_Factory implements Factory<CreateNewResource> {
    private final MembersInjector<CreateNewResource> membersInjector;

    private final Provider<CardRepository> cardRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CreateNewResource_Factory(
            MembersInjector<CreateNewResource> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These checks are Java assertions, active only when assertions are enabled. Without them,
        // a null provider fails later with a NullPointerException when newInstance calls get on
        // it.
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
    public CreateNewResource get() {
        return newInstance();
    }

    public CreateNewResource newInstance() {
        // Each provider is read once per build, so whether dependencies are shared across
        // instances depends on how the providers are scoped.
        CreateNewResource instance =
                new CreateNewResource(
                        cardRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get());
        // Member injection comes after construction, so the constructor never sees those fields
        // set.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CreateNewResource> create(
            MembersInjector<CreateNewResource> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new CreateNewResource_Factory(
                membersInjector,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
