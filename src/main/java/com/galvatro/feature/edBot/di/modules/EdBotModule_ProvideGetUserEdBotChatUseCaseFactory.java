/*
 * Creates the fetch-chat use case by delegating to EdBotModule.provideGetUserEdBotChatUseCase with
 * values drawn from three providers. The module reference and the providers are stored once and
 * never replaced. get() draws from each provider on every call and rejects a null result, keeping
 * no instance between calls.
 */
package com.galvatro.feature.edBot.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.edbot.interactor.GetUserEdBotChatUseCase;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EdBotModule_ProvideGetUserEdBotChatUseCaseFactory
        implements Factory<GetUserEdBotChatUseCase> {
    private final EdBotModule module;
    private final Provider<EdBotRepository> repositoryProvider;
    private final Provider<ThreadExecutor> executorProvider;
    private final Provider<PostExecutionThread> threadProvider;

    public EdBotModule_ProvideGetUserEdBotChatUseCaseFactory(
            EdBotModule module,
            Provider<EdBotRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        // With JVM assertions disabled these checks do nothing, and a null module or provider
        // fails only later, at get().
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert executorProvider != null;
        this.executorProvider = executorProvider;
        assert threadProvider != null;
        this.threadProvider = threadProvider;
    }

    @Override
    public GetUserEdBotChatUseCase get() {
        // Each call takes new values from the providers; whether those are shared instances
        // depends on the providers themselves.
        GetUserEdBotChatUseCase useCase = module.provideGetUserEdBotChatUseCase(
                repositoryProvider.get(),
                executorProvider.get(),
                threadProvider.get());
        if (useCase == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return useCase;
    }

    /**
     * A static shortcut for the constructor that returns the factory typed as
     * Factory<GetUserEdBotChatUseCase>.
     */
    public static Factory<GetUserEdBotChatUseCase> create(
            EdBotModule module,
            Provider<EdBotRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        return new EdBotModule_ProvideGetUserEdBotChatUseCaseFactory(
                module,
                repositoryProvider,
                executorProvider,
                threadProvider);
    }
}
