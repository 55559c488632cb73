/*
 * Supplies a GetCardInfo on each get() by asking the module's provideGetCardInfoUseCase to combine
 * a PushNotificationRepository with a ThreadExecutor and a PostExecutionThread, all three pulled
 * from the providers given at construction. Those providers are stored once and read on every
 * call, so this factory never reuses an earlier result itself. If the module returns null, get()
 * throws a NullPointerException instead of returning it.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pushnotification.interactor.GetCardInfo;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetCardInfoUseCaseFactory implements Factory<GetCardInfo> {
    private final ApplicationModule module;

    /**
     * The repository input comes from the pushnotification package rather than from a card
     * repository, even though the product is GetCardInfo.
     */
    private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ApplicationModule_ProvideGetCardInfoUseCaseFactory(ApplicationModule module, Provider<PushNotificationRepository> pushNotificationRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Each assert guards the field stored right after it, and only when assertions are
        // enabled.
        assert module != null;
        this.module = module;
        assert pushNotificationRepositoryProvider != null;
        this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override public GetCardInfo get() {
        // If any provider throws, the exception passes straight out of get() and the module method
        // is not invoked.
        GetCardInfo provided = module.provideGetCardInfoUseCase(pushNotificationRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<GetCardInfo> create(ApplicationModule module, Provider<PushNotificationRepository> pushNotificationRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ApplicationModule_ProvideGetCardInfoUseCaseFactory(module, pushNotificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
