/*
 * Supplies the unqualified SendMagicLinkToLogin binding and holds the LoginModule and three
 * providers. Each get() pulls a repository, an executor and a post-execution thread, then calls
 * provideSendMagicLinkToLoginUseCase with them. It checks the result for null and returns it. No
 * instance is cached by this class, so every get() constructs a new use case.
 */
package com.galvatro.feature.login.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModule_ProvideSendMagicLinkToLoginUseCaseFactory implements Factory<SendMagicLinkToLogin> {
    private final LoginModule module;

    private final Provider<LoginUserRepository> repositoryProvider;

    private final Provider<ThreadExecutor> executorProvider;

    private final Provider<PostExecutionThread> threadProvider;

    public LoginModule_ProvideSendMagicLinkToLoginUseCaseFactory(
            LoginModule module,
            Provider<LoginUserRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        // These asserts are skipped unless the JVM runs with assertions on, so a null argument may
        // be stored.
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
    public SendMagicLinkToLogin get() {
        // The providers are queried in argument order each time get() runs.
        SendMagicLinkToLogin login = module.provideSendMagicLinkToLoginUseCase(
                repositoryProvider.get(), executorProvider.get(), threadProvider.get());
        // The module method is declared without @Nullable, so null is reported as a
        // NullPointerException.
        if (login == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return login;
    }

    /**
     * Static shortcut for the constructor.
     */
    public static Factory<SendMagicLinkToLogin> create(
            LoginModule module,
            Provider<LoginUserRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        return new LoginModule_ProvideSendMagicLinkToLoginUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
    }
}
