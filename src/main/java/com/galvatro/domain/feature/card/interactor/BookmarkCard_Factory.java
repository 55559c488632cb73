/*
 * Builds BookmarkCard objects for dependency injection. Each get pulls a repository, thread
 * executor and post-execution thread from its providers, passes them to the constructor, then
 * hands the new object to the members injector. Nothing is cached, so every get returns a separate
 * BookmarkCard with its own subscriptions. create is a static shortcut to the constructor.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkCard_Factory implements Factory<BookmarkCard> {
    private final MembersInjector<BookmarkCard> membersInjector;

    private final Provider<CardRepository> cardRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public BookmarkCard_Factory(
            MembersInjector<BookmarkCard> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These null checks run only when the JVM has assertions enabled. Otherwise a null
        // provider shows up later as a NullPointerException in newInstance.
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
    public BookmarkCard get() {
        return newInstance();
    }

    public BookmarkCard newInstance() {
        // Each provider is queried once per instance, so whether the dependencies are shared
        // depends on the providers' own scoping.
        BookmarkCard instance =
                new BookmarkCard(
                        cardRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get());
        // Member injection runs after the constructor, so the constructor cannot rely on anything
        // the injector sets.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<BookmarkCard> create(
            MembersInjector<BookmarkCard> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new BookmarkCard_Factory(
                membersInjector,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
