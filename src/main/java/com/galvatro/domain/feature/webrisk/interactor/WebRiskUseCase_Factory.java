/*
 * Builds WebRiskUseCase instances for Dagger. It holds a MembersInjector plus one Provider per
 * constructor argument, and each get call pulls values from the providers, constructs a new use
 * case, then runs member injection on it. create is a static shortcut to the constructor.
 */
package com.galvatro.domain.feature.webrisk.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebRiskUseCase_Factory implements Factory<WebRiskUseCase> {
    private final MembersInjector<WebRiskUseCase> membersInjector;
    private final Provider<WebRiskRepository> webRiskRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public WebRiskUseCase_Factory(MembersInjector<WebRiskUseCase> membersInjector,
                                  Provider<WebRiskRepository> webRiskRepositoryProvider,
                                  Provider<ThreadExecutor> threadExecutorProvider,
                                  Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
        // stored and fails later inside get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert webRiskRepositoryProvider != null;
        this.webRiskRepositoryProvider = webRiskRepositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public WebRiskUseCase get() {
        // A new instance is made on every call, so any sharing of one use case has to come from
        // whatever wraps this factory.
        WebRiskUseCase webRiskUseCase = new WebRiskUseCase(
                this.webRiskRepositoryProvider.get(), this.threadExecutorProvider.get(),
                this.postExecutionThreadProvider.get());
        // Member injection runs after the constructor returns, so injected fields or methods are
        // not yet set while the constructor body executes.
        this.membersInjector.injectMembers(webRiskUseCase);
        return webRiskUseCase;
    }

    public static Factory<WebRiskUseCase> create(MembersInjector<WebRiskUseCase> membersInjector,
                                                 Provider<WebRiskRepository> webRiskRepositoryProvider,
                                                 Provider<ThreadExecutor> threadExecutorProvider,
                                                 Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new WebRiskUseCase_Factory(membersInjector, webRiskRepositoryProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
