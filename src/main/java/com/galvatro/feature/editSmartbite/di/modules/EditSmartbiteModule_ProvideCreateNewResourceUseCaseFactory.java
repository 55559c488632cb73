/*
 * Dagger Factory that supplies a CreateNewResource by calling
 * EditSmartbiteModule.provideCreateNewResourceUseCase. It holds the module and one provider per
 * module-method parameter. Each get() reads all three providers, passes the values to the module
 * method and rejects a null result. get() caches nothing, so each call builds a new use case
 * through the module.
 */
package com.galvatro.feature.editSmartbite.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditSmartbiteModule_ProvideCreateNewResourceUseCaseFactory implements Factory<CreateNewResource> {
  private final EditSmartbiteModule module;
  private final Provider<CardRepository> cardRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public EditSmartbiteModule_ProvideCreateNewResourceUseCaseFactory(
      EditSmartbiteModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // These asserts only run when the JVM has assertions enabled (-ea); otherwise a null is stored
    // and fails later, when get() dereferences it.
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
  public CreateNewResource get() {  
    // The providers are read in the module method's parameter order: repository, executor,
    // post-execution thread.
    CreateNewResource resource = module.provideCreateNewResourceUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // The module method is not marked @Nullable, so a null result fails fast here instead of
    // reaching the presenter.
    if (resource == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return resource;
  }

  /**
   * Static entry point that wraps the constructor and exposes only the Factory interface.
   */
  public static Factory<CreateNewResource> create(
      EditSmartbiteModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new EditSmartbiteModule_ProvideCreateNewResourceUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
