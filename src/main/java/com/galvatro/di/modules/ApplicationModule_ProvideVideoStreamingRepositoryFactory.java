/*
 * Wraps ApplicationModule.provideVideoStreamingRepository so Dagger can request a
 * VideoStreamingRepository, supplying a VideoStreamingDataRepository from an injected provider.
 * Construction just records the module and the provider. provide, reached through get, performs
 * the lookup, the module call and a null check, and throws NullPointerException if the module
 * returned null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.streaming.repository.VideoStreamingDataRepository;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for the module of {@link com.galvatro.di.modules.ApplicationModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideVideoStreamingRepositoryFactory implements Factory<VideoStreamingRepository> {
  private final ApplicationModule module;

  private final Provider<VideoStreamingDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideVideoStreamingRepositoryFactory(ApplicationModule module,
      Provider<VideoStreamingDataRepository> dataRepositoryProvider) {
    // Checked only in debug runs with assertions enabled; the assignment below runs whether or not
    // the check does.
    assert module != null;
    this.module = module;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public VideoStreamingRepository get() {
    return provide();
  }

  /**
   * Asks the module for the instance and rejects a null result.
   */
  public VideoStreamingRepository provide() {
    VideoStreamingRepository repository = module.provideVideoStreamingRepository(dataRepositoryProvider.get());
    if (repository == null) {
      // The message states the rule being enforced: a provides method not marked nullable may not
      // yield null.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<VideoStreamingRepository> create(ApplicationModule module,
      Provider<VideoStreamingDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideVideoStreamingRepositoryFactory(module, dataRepositoryProvider);
  }
}
