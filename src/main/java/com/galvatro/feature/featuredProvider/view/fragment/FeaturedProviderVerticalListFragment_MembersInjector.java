/*
 * Fills the injectable fields of a FeaturedProviderVerticalListFragment that already exists.
 * injectMembers first passes the instance to the injector for LoadDataFragment, then sets the
 * presenter field from a provider. The constructor and the static create method only store these
 * two collaborators.
 */
package com.galvatro.feature.featuredProvider.view.fragment;

import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderListPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturedProviderVerticalListFragment_MembersInjector implements MembersInjector<FeaturedProviderVerticalListFragment> {
  private final MembersInjector<LoadDataFragment> superMembersInjector;

  private final Provider<FeaturedProviderListPresenter> presenterProvider;

  public FeaturedProviderVerticalListFragment_MembersInjector(
      MembersInjector<LoadDataFragment> superMembersInjector,
      Provider<FeaturedProviderListPresenter> presenterProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null is stored and fails
    // with a NullPointerException the first time injectMembers uses it.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FeaturedProviderVerticalListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before the subclass field, so whatever LoadDataFragment
    // receives is already in place when the presenter is assigned.
    superMembersInjector.injectMembers(instance);
    // The provider is asked again on every call, so the presenter's lifetime follows how that
    // provider is bound.
    instance.mFeaturedProviderListPresenter = presenterProvider.get();
  }

  public static MembersInjector<FeaturedProviderVerticalListFragment> create(
      MembersInjector<LoadDataFragment> superMembersInjector,
      Provider<FeaturedProviderListPresenter> presenterProvider) {
    return new FeaturedProviderVerticalListFragment_MembersInjector(
        superMembersInjector, presenterProvider);
  }
}
