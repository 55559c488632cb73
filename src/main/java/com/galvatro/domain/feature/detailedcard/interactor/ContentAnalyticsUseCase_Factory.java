package com.galvatro.domain.feature.detailedcard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ContentAnalyticsUseCase for Dagger. On each get call it takes a repository, a thread
 * executor and a post-execution thread from their providers and constructs a new instance. It then
 * runs members injection on that instance. Nothing is cached, so every get yields a distinct use
 * case with its own subscription composite.
 */
public final class ContentAnalyticsUseCase_Factory implements Factory<ContentAnalyticsUseCase> {

    private final MembersInjector<ContentAnalyticsUseCase> membersInjector;
    private final Provider<DetailedCardRepository> repositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    @Override
    public ContentAnalyticsUseCase get() {
        return newInstance();
    }

    public ContentAnalyticsUseCase_Factory(MembersInjector<ContentAnalyticsUseCase> membersInjector,
                                           Provider<DetailedCardRepository> repositoryProvider,
                                           Provider<ThreadExecutor> threadExecutorProvider,
                                           Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These asserts are checked only when the JVM runs with assertions enabled. Without that,
        // a null provider is stored and newInstance later throws a NullPointerException on it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public ContentAnalyticsUseCase newInstance() {
        ContentAnalyticsUseCase contentAnalyticsUseCase = new ContentAnalyticsUseCase(
                repositoryProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
        // Members injection must come after construction, because it needs the finished object.
        // Any injected fields are therefore unset while the constructor runs.
        membersInjector.injectMembers(contentAnalyticsUseCase);
        return contentAnalyticsUseCase;
    }

    /**
     * Static entry point that only wraps the four arguments in a new factory. No provider is
     * called until get.
     */
    public static Factory<ContentAnalyticsUseCase> create(
            MembersInjector<ContentAnalyticsUseCase> membersInjector,
            Provider<DetailedCardRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ContentAnalyticsUseCase_Factory(membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
