/*
 * Produces TeamActivityRepository through ApplicationModule.provideTeamActivityListRepository,
 * feeding it the TeamActivityDataRepository obtained from a provider. Both fields are final and
 * set once, so each factory instance is fixed to one module and one provider. provide runs the
 * lookup and module call per request and throws NullPointerException on a null result; get
 * delegates to it.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.teamActivity.repository.TeamActivityDataRepository;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for the module of {@link com.galvatro.di.modules.ApplicationModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideTeamActivityListRepositoryFactory implements Factory<TeamActivityRepository> {
  private final ApplicationModule module;

  private final Provider<TeamActivityDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideTeamActivityListRepositoryFactory(ApplicationModule module,
      Provider<TeamActivityDataRepository> dataRepositoryProvider) {
    // Runs only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public TeamActivityRepository get() {
    return provide();
  }

  /**
   * Asks the module for the instance and rejects a null result.
   */
  public TeamActivityRepository provide() {
    // The provider is looked up afresh on each call; the module decides whether the repository it
    // returns is new or reused.
    TeamActivityRepository repository = module.provideTeamActivityListRepository(dataRepositoryProvider.get());
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<TeamActivityRepository> create(ApplicationModule module,
      Provider<TeamActivityDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideTeamActivityListRepositoryFactory(module, dataRepositoryProvider);
  }
}
