/*
 * Yields the "loginUser" LoginUser binding by calling LoginModule.provideLoginUserRequestUseCase
 * with fresh values from its repository, executor and thread providers. Construction only stores
 * the module and providers. The work happens in get(), which calls the module on every invocation
 * and so returns a new LoginUser each time.
 */
package com.galvatro.feature.login.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginUser;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginUserRequestUseCaseFactory implements Factory<LoginUser> {
    private final LoginModule module;

    private final Provider<LoginUserRepository> repositoryProvider;

    private final Provider<ThreadExecutor> executorProvider;

    private final Provider<PostExecutionThread> threadProvider;

    public LoginModule_ProvideLoginUserRequestUseCaseFactory(
            LoginModule module,
            Provider<LoginUserRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        // Checked only when assertions are enabled; with them off, a null module or provider
        // reaches get() and throws there.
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
    public LoginUser get() {
        LoginUser user = module.provideLoginUserRequestUseCase(
                repositoryProvider.get(), executorProvider.get(), threadProvider.get());
        // The module method is non-@Nullable, so a null result is rejected with a
        // NullPointerException.
        if (user == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return user;
    }

    /**
     * Same as calling the constructor, but returns the result typed as Factory.
     */
    public static Factory<LoginUser> create(
            LoginModule module,
            Provider<LoginUserRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        return new LoginModule_ProvideLoginUserRequestUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
    }
}
