/*
 * Fills the injectable fields of a SmartSearchActivity that already exists. The BaseActivity
 * injector runs first, then the initial search-result use case is drawn from its provider and
 * assigned to the activity.
 */
package com.galvatro.feature.smartSearch.view.activity;

import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.view.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmartSearchActivity_MembersInjector
    implements MembersInjector<SmartSearchActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;

  private final Provider<InitialSearchResultUseCase> initialSearchResultUseCaseProvider;

  public SmartSearchActivity_MembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<InitialSearchResultUseCase> initialSearchResultUseCaseProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert initialSearchResultUseCaseProvider != null;
    this.initialSearchResultUseCaseProvider = initialSearchResultUseCaseProvider;
  }

  @Override
  public void injectMembers(SmartSearchActivity instance) {
    // Fails fast on a null activity, before the base injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set before this class's own field. The use case is assigned directly to
    // the field, so that field cannot be private.
    baseMembersInjector.injectMembers(instance);
    instance.mInitialSearchResultUseCase = initialSearchResultUseCaseProvider.get();
  }

  public static MembersInjector<SmartSearchActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<InitialSearchResultUseCase> initialSearchResultUseCaseProvider) {
    return new SmartSearchActivity_MembersInjector(
        baseMembersInjector, initialSearchResultUseCaseProvider);
  }
}
