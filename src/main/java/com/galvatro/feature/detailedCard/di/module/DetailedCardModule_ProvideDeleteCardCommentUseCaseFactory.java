/*
 * Builds DeleteCardCommentUseCase instances for Dagger through
 * DetailedCardModule.provideDeleteCardCommentUseCase. The module and providers for
 * CommentsRepository, ThreadExecutor and PostExecutionThread are captured once. Each get() then
 * resolves them, calls the module, and checks the result for null before returning it.
 */
package com.galvatro.feature.detailedCard.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCardModule_ProvideDeleteCardCommentUseCaseFactory implements Factory<DeleteCardCommentUseCase> {
    private final DetailedCardModule module;
    /**
     * Shares the CommentsRepository binding with the other comment use cases in the module.
     */
    private final Provider<CommentsRepository> commentsRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DetailedCardModule_ProvideDeleteCardCommentUseCaseFactory(DetailedCardModule module, Provider<CommentsRepository> commentsRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {

        // These checks depend on JVM assertions being on. If they are off, a null provider makes
        // get() throw a NullPointerException when it calls that provider.
        assert module != null;
        this.module = module;

        assert commentsRepositoryProvider != null;
        this.commentsRepositoryProvider = commentsRepositoryProvider;

        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;

        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public DeleteCardCommentUseCase get() {
        // Delegates to the create method, so get() and a direct createDeleteCardCommentUseCase()
        // call behave the same.
        return createDeleteCardCommentUseCase();
    }

    public DeleteCardCommentUseCase createDeleteCardCommentUseCase() {
        // The providers are consulted on every call, so an unscoped repository binding would also
        // be rebuilt here.
        DeleteCardCommentUseCase result = module.provideDeleteCardCommentUseCase(commentsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return result;
        }
    }

    /**
     * Static counterpart to the constructor.
     */
    public static Factory<DeleteCardCommentUseCase> createFactory(DetailedCardModule module, Provider<CommentsRepository> commentsRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DetailedCardModule_ProvideDeleteCardCommentUseCaseFactory(module, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
