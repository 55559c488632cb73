/*
 * Injects a CardFooterFragment. The base injector fills the BaseFragment members, then
 * mCardFooterPresenter is set from the presenter provider. create is a static shortcut for the
 * constructor.
 */
package com.galvatro.feature.card.view.fragment;

import com.galvatro.feature.card.presenter.CardFooterPresenter;
import com.galvatro.view.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardFooterFragment_MembersInjector
    implements MembersInjector<CardFooterFragment> {
  private final MembersInjector<BaseFragment> baseInjector;

  private final Provider<CardFooterPresenter> presenterProvider;

  public CardFooterFragment_MembersInjector(
      MembersInjector<BaseFragment> baseInjector,
      Provider<CardFooterPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CardFooterFragment instance) {
    // A null instance throws before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go first, so the presenter field is set on a fragment whose BaseFragment
    // members are already injected. Each call asks the provider again, so whether the presenter is
    // shared depends on the provider's scope.
    baseInjector.injectMembers(instance);
    instance.mCardFooterPresenter = presenterProvider.get();
  }

  public static MembersInjector<CardFooterFragment> create(
      MembersInjector<BaseFragment> baseInjector,
      Provider<CardFooterPresenter> presenterProvider) {
    return new CardFooterFragment_MembersInjector(baseInjector, presenterProvider);
  }
}
