/*
 * Builds GetCard use cases from the V2 module, reading a detailed-card repository, a thread
 * executor and a post-execution thread from providers on every get(). The constructor only stores
 * its arguments, and create$presentation_skillsetAppRelease is the static way in.
 * DaggerUserAssignmentComponent wraps the result in ScopedProvider, so repeated requests through
 * that component reuse one GetCard.
 */
package com.galvatro.feature.userAssignmentList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Same shape as the list factory, returning GetCard. Nothing is cached here.
 */
public final class UserAssignmentModuleV2_ProvideGetCardUseCase$presentation_skillsetAppReleaseFactory implements Factory<GetCard> {
  private final UserAssignmentModuleV2 module;

  private final Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserAssignmentModuleV2_ProvideGetCardUseCase$presentation_skillsetAppReleaseFactory(
      UserAssignmentModuleV2 module,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails inside get().
    assert module != null;
    this.module = module;
    assert detailedCardRepositoryProvider != null;
    this.detailedCardRepositoryProvider = detailedCardRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCard get() {
    // Providers are read in argument order: repository, executor, thread. An exception from one
    // stops the rest and the module call.
    GetCard provided =
        module.provideGetCardUseCase$presentation_skillsetAppRelease(
            detailedCardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // A null from the module method fails here with the fixed message and never reaches the
    // caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * This is the static counterpart of the constructor. DaggerUserAssignmentComponent calls it once
   * in initialize() and wraps the result in ScopedProvider.
   */
  public static Factory<GetCard> create$presentation_skillsetAppRelease(
      UserAssignmentModuleV2 module,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserAssignmentModuleV2_ProvideGetCardUseCase$presentation_skillsetAppReleaseFactory(
        module, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
