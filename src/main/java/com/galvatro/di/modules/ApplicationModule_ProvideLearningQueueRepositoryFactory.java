/*
 * Builds the LearningQueueRepository binding: get() pulls a LearningQueueDataRepository from the
 * injected provider, hands it to ApplicationModule.provideLearningQueueRepository and returns the
 * module's result unchanged.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.learningqueue.repository.LearningQueueDataRepository;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLearningQueueRepositoryFactory implements Factory<LearningQueueRepository> {
  private final ApplicationModule module;

  private final Provider<LearningQueueDataRepository> repositoryProvider;

  public ApplicationModule_ProvideLearningQueueRepositoryFactory(
      ApplicationModule module, Provider<LearningQueueDataRepository> repositoryProvider) {
    // These checks run only when the JVM has assertions enabled. Without them, a null module or
    // provider is stored and only fails with a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LearningQueueRepository get() {
    LearningQueueRepository repository = module.provideLearningQueueRepository(repositoryProvider.get());
    // Rejects a null from the module, so callers always receive a non-null repository.
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<LearningQueueRepository> create(
      ApplicationModule module, Provider<LearningQueueDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideLearningQueueRepositoryFactory(module, repositoryProvider);
  }
}
