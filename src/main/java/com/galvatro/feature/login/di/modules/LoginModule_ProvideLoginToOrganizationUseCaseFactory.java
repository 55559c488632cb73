/*
 * Produces a LoginToOrganization by delegating to LoginModule.provideLoginToOrganizationUseCase.
 * The factory keeps the module and one provider per argument. On each get() it asks every provider
 * for a value, passes them in repository, executor, thread order, and refuses a null result. It
 * caches nothing, so repeated get() calls build new instances.
 */
package com.galvatro.feature.login.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginToOrganizationUseCaseFactory implements Factory<LoginToOrganization> {
    private final LoginModule module;

    private final Provider<LoginUserRepository> repositoryProvider;

    private final Provider<ThreadExecutor> executorProvider;

    private final Provider<PostExecutionThread> threadProvider;

    public LoginModule_ProvideLoginToOrganizationUseCaseFactory(
            LoginModule module,
            Provider<LoginUserRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        // These asserts only run with JVM assertions enabled; otherwise a null is stored and fails
        // at the first get().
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
    public LoginToOrganization get() {
        LoginToOrganization organization = module.provideLoginToOrganizationUseCase(
                repositoryProvider.get(), executorProvider.get(), threadProvider.get());
        // A null from the module becomes an immediate NullPointerException instead of being
        // injected.
        if (organization == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return organization;
    }

    /**
     * Static equivalent of the constructor.
     */
    public static Factory<LoginToOrganization> create(
            LoginModule module,
            Provider<LoginUserRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        return new LoginModule_ProvideLoginToOrganizationUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
    }
}
