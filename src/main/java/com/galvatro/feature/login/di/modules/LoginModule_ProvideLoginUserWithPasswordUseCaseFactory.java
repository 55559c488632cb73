/*
 * Backs the "loginUserWithPassword" binding. get() resolves the LoginUserRepository,
 * ThreadExecutor and PostExecutionThread from their providers and hands them to
 * LoginModule.provideLoginUserWithPasswordUseCase. The providers are read on each call rather than
 * at construction. Since nothing is cached here, each get() returns a fresh LoginUserWithPassword.
 */
package com.galvatro.feature.login.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginUserWithPassword;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginUserWithPasswordUseCaseFactory implements Factory<LoginUserWithPassword> {
    private final LoginModule module;

    private final Provider<LoginUserRepository> repositoryProvider;

    private final Provider<ThreadExecutor> executorProvider;

    private final Provider<PostExecutionThread> threadProvider;

    public LoginModule_ProvideLoginUserWithPasswordUseCaseFactory(
            LoginModule module,
            Provider<LoginUserRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        // Null checks apply only under enabled assertions; a null passed in without them fails
        // later, at get().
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
    public LoginUserWithPassword get() {
        LoginUserWithPassword password = module.provideLoginUserWithPasswordUseCase(
                repositoryProvider.get(), executorProvider.get(), threadProvider.get());
        // Enforces the non-@Nullable contract: a null from the module throws NullPointerException
        // here rather than reaching a consumer.
        if (password == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return password;
    }

    /**
     * Static creation path returning the factory under its Factory interface.
     */
    public static Factory<LoginUserWithPassword> create(
            LoginModule module,
            Provider<LoginUserRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        return new LoginModule_ProvideLoginUserWithPasswordUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
    }
}
