/*
 * Supplies ContentAnalyticRepository by adapting a ContentAnalyticsDataRepository through
 * ApplicationModule.provideContentAnalyticRepository. The constructor and create both take the
 * module and the provider. On each call, get() pulls a fresh value from the provider, calls the
 * module and rejects null. The factory holds only those two final fields and changes neither after
 * construction.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.ContentAnalytics.repository.ContentAnalyticsDataRepository;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideContentAnalyticRepositoryFactory implements Factory<ContentAnalyticRepository> {
  private final ApplicationModule module;
  private final Provider<ContentAnalyticsDataRepository> contentAnalyticsDataRepositoryProvider;

  public ApplicationModule_ProvideContentAnalyticRepositoryFactory(
      ApplicationModule module, Provider<ContentAnalyticsDataRepository> contentAnalyticsDataRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert contentAnalyticsDataRepositoryProvider != null;
    this.contentAnalyticsDataRepositoryProvider = contentAnalyticsDataRepositoryProvider;
  }

  @Override
  public ContentAnalyticRepository get() {  
    // Call order matters: the data repository is built first, and only if that succeeds does the
    // module method run.
    ContentAnalyticRepository provided = module.provideContentAnalyticRepository(contentAnalyticsDataRepositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ContentAnalyticRepository> create(
      ApplicationModule module, Provider<ContentAnalyticsDataRepository> contentAnalyticsDataRepositoryProvider) {  
    return new ApplicationModule_ProvideContentAnalyticRepositoryFactory(module, contentAnalyticsDataRepositoryProvider);
  }
}
