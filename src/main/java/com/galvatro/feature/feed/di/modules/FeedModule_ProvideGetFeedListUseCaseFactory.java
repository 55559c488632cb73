/*
 * Dagger factory that produces a GetFeedList. It pulls a repository, a thread executor and a
 * post-execution thread from their providers and passes them to
 * FeedModule.provideGetFeedListUseCase. Every get() fetches all three dependencies again and calls
 * the module method once, rejecting a null result. The static create method only wraps the
 * constructor.
 */
package com.galvatro.feature.feed.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedModule_ProvideGetFeedListUseCaseFactory implements Factory<GetFeedList> {
    private final FeedModule module;

    private final Provider<FeedRepository> feedRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public FeedModule_ProvideGetFeedListUseCaseFactory(
            FeedModule module,
            Provider<FeedRepository> feedRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These asserts take effect only when Java assertions are enabled. Without them, a null
        // module or provider is stored and fails with a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert feedRepositoryProvider != null;
        this.feedRepositoryProvider = feedRepositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * The factory keeps no instance, so each call builds a new GetFeedList from whatever the three
     * providers return at that moment.
     */
    @Override
    public GetFeedList get() {
        // The arguments are fetched in parameter order: repository, then thread executor, then
        // post-execution thread.
        GetFeedList provided =
                module.provideGetFeedListUseCase(
                        feedRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get());
        // The module method is not marked @Nullable, so a null from it is turned into a
        // NullPointerException here and never handed to the caller.
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<GetFeedList> create(
            FeedModule module,
            Provider<FeedRepository> feedRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new FeedModule_ProvideGetFeedListUseCaseFactory(
                module, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
