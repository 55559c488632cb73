/*
 * Provides PublishVideoStreamRepository by asking its provider for a
 * PublishVideoStreamDataRepository and passing it to
 * ApplicationModule.providePublishVideoStreamRepository. The factory stores only the module and
 * that provider, so each get() repeats both calls.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.publishVideoStream.repository.PublishVideoStreamDataRepository;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePublishVideoStreamRepositoryFactory implements Factory<PublishVideoStreamRepository> {
  private final ApplicationModule module;

  private final Provider<PublishVideoStreamDataRepository> repositoryProvider;

  public ApplicationModule_ProvidePublishVideoStreamRepositoryFactory(
      ApplicationModule module,
      Provider<PublishVideoStreamDataRepository> repositoryProvider) {
    // These asserts guard construction only when -ea is enabled. Without it, a null is kept and
    // fails once get() is called.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PublishVideoStreamRepository get() {
    PublishVideoStreamRepository repository =
        module.providePublishVideoStreamRepository(repositoryProvider.get());
    // A null return is turned into a NullPointerException with a fixed message, stopping injection
    // at this binding.
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<PublishVideoStreamRepository> create(
      ApplicationModule module,
      Provider<PublishVideoStreamDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvidePublishVideoStreamRepositoryFactory(
        module, repositoryProvider);
  }
}
