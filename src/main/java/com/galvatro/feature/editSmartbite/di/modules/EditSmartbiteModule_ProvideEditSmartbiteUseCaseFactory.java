/*
 * Dagger Factory that supplies an EditSmartbite by calling
 * EditSmartbiteModule.provideEditSmartbiteUseCase. It keeps the module plus providers for the
 * repository, thread executor and post-execution thread. On each get() it reads those providers,
 * calls the module method and refuses a null result. No instance is kept, so every call produces a
 * new use case.
 */
package com.galvatro.feature.editSmartbite.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditSmartbiteModule_ProvideEditSmartbiteUseCaseFactory implements Factory<EditSmartbite> {
  private final EditSmartbiteModule module;
  private final Provider<CardRepository> cardRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public EditSmartbiteModule_ProvideEditSmartbiteUseCaseFactory(
      EditSmartbiteModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // The null checks hold only with assertions enabled; without -ea a null provider surfaces
    // later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert cardRepositoryProvider != null;
    this.cardRepositoryProvider = cardRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public EditSmartbite get() {  
    // The arguments follow the module method's parameter order exactly.
    EditSmartbite smartbite = module.provideEditSmartbiteUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // A non-@Nullable @Provides method may not yield null, so this throws at once.
    if (smartbite == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return smartbite;
  }

  /**
   * Static creator around the constructor, typed as Factory<EditSmartbite>.
   */
  public static Factory<EditSmartbite> create(
      EditSmartbiteModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new EditSmartbiteModule_ProvideEditSmartbiteUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
