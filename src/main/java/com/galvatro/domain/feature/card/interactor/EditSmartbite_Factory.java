/*
 * Builds EditSmartbite objects for dependency injection. Each get reads the repository, thread
 * executor and post-execution thread from the providers, constructs a new object, and then runs
 * the members injector on it. create is a static wrapper around the constructor. Since nothing is
 * cached, every get returns a separate use case with its own subscriptions.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditSmartbite_Factory implements Factory<EditSmartbite> {
    private final MembersInjector<EditSmartbite> membersInjector;

    private final Provider<CardRepository> cardRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public EditSmartbite_Factory(
            MembersInjector<EditSmartbite> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Java assertions are disabled unless the JVM enables them, so these null checks may not
        // run. A null provider then fails in newInstance.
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
    public EditSmartbite get() {
        return newInstance();
    }

    public EditSmartbite newInstance() {
        // Each build calls get on every provider once, so whether instances share dependencies
        // depends on the providers' scoping.
        EditSmartbite instance =
                new EditSmartbite(
                        cardRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get());
        // Member injection follows construction, so nothing it sets is visible inside the
        // constructor.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<EditSmartbite> create(
            MembersInjector<EditSmartbite> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new EditSmartbite_Factory(
                membersInjector,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
