/*
 * Connects a DatabaseSessionDataRepository provider to the SessionRepository binding. provide
 * reads the provider, passes the value to ApplicationModule.provideSessionRepository and returns
 * the result once it is known not to be null. The factory holds no state besides the module and
 * the provider set in the constructor.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.session.repository.DatabaseSessionDataRepository;
import com.galvatro.domain.feature.session.repository.SessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for the module of {@link com.galvatro.di.modules.ApplicationModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideSessionRepositoryFactory implements Factory<SessionRepository> {
  private final ApplicationModule module;

  // Supplies the database-backed data repository; it is read again on every provide.
  private final Provider<DatabaseSessionDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideSessionRepositoryFactory(ApplicationModule module,
      Provider<DatabaseSessionDataRepository> dataRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  // Implements Provider.get from javax.inject by reusing provide, so both entry points behave the
  // same way.
  @Override
  public SessionRepository get() {
    return provide();
  }

  /**
   * Asks the module for the instance and rejects a null result.
   */
  public SessionRepository provide() {
    SessionRepository repository = module.provideSessionRepository(dataRepositoryProvider.get());
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<SessionRepository> create(ApplicationModule module,
      Provider<DatabaseSessionDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideSessionRepositoryFactory(module, dataRepositoryProvider);
  }
}
