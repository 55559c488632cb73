/*
 * Dagger factory that builds the change-password use case from three providers and the module. The
 * component wraps it in a ScopedProvider.
 */
package com.galvatro.feature.changePassword.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.ChangePasswordUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls ChangePasswordModule on every get(); reuse of the instance comes from whoever wraps this
 * factory.
 */
public final class ChangePasswordModule_ProvideChangePasswordUseCaseFactory implements Factory<ChangePasswordUseCase> {
    /**
     * The module instance whose provide method does the actual construction.
     */
    private final ChangePasswordModule module;

    private final Provider<UserRepository> repositoryProvider;

    private final Provider<ThreadExecutor> executorProvider;

    private final Provider<PostExecutionThread> threadProvider;

    public ChangePasswordModule_ProvideChangePasswordUseCaseFactory(
            ChangePasswordModule module,
            Provider<UserRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        // These null checks run only when assertions are enabled; without them a null provider
        // surfaces later as a NullPointerException in get().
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
    public ChangePasswordUseCase get() {
        // Each call pulls fresh values from all three providers, in repository, executor, thread
        // order, before calling the module.
        ChangePasswordUseCase useCase = module.provideChangePasswordUseCase(
                repositoryProvider.get(), executorProvider.get(), threadProvider.get());
        // Enforces the non-null contract of the provide method at the moment of creation.
        if (useCase == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return useCase;
    }

    /**
     * Static entry point the component calls; it is equivalent to the constructor.
     */
    public static Factory<ChangePasswordUseCase> create(
            ChangePasswordModule module,
            Provider<UserRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        return new ChangePasswordModule_ProvideChangePasswordUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
    }
}
