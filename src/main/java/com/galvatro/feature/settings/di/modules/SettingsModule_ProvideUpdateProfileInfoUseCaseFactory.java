/*
 * Adapts the module's use-case method into a Factory for the profile-update use case. The
 * constructor stores the module and one provider for each of its three dependencies. Each get()
 * pulls a value from every provider, passes them to the module method and returns the result. It
 * throws a NullPointerException if the module returns null. This class keeps nothing between
 * calls, and the module method it calls constructs a new use case every time.
 */
package com.galvatro.feature.settings.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsModule_ProvideUpdateProfileInfoUseCaseFactory
    implements Factory<UpdateProfileInfo> {
  private final SettingsModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SettingsModule_ProvideUpdateProfileInfoUseCaseFactory(
      SettingsModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider
    // surfaces later, as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UpdateProfileInfo get() {
    // Dependencies are resolved in the module method's parameter order: repository, then executor,
    // then post-execution thread.
    UpdateProfileInfo updateProfileInfo =
        module.provideUpdateProfileInfoUseCase(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    if (updateProfileInfo == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return updateProfileInfo;
  }

  public static Factory<UpdateProfileInfo> create(
      SettingsModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SettingsModule_ProvideUpdateProfileInfoUseCaseFactory(
        module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
