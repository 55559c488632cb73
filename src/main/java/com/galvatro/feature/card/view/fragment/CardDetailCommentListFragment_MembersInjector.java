/*
 * Fills the injected fields of a CardDetailCommentListFragment. The base injector handles the
 * BaseFragment members first, then mCommentListPresenter is set from the provider. The static
 * create method and the constructor build the same injector.
 */
package com.galvatro.feature.card.view.fragment;

import com.galvatro.feature.card.presenter.CardCommentListPresenter;
import com.galvatro.view.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardDetailCommentListFragment_MembersInjector
    implements MembersInjector<CardDetailCommentListFragment> {
  private final MembersInjector<BaseFragment> baseInjector;

  private final Provider<CardCommentListPresenter> presenterProvider;

  public CardDetailCommentListFragment_MembersInjector(
      MembersInjector<BaseFragment> baseInjector,
      Provider<CardCommentListPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CardDetailCommentListFragment instance) {
    // A null fragment is rejected before anything is injected, so injection never stops partway
    // through.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the presenter is assigned. Each call takes a new
    // value from the provider, so sharing depends on the provider's scope.
    baseInjector.injectMembers(instance);
    instance.mCommentListPresenter = presenterProvider.get();
  }

  public static MembersInjector<CardDetailCommentListFragment> create(
      MembersInjector<BaseFragment> baseInjector,
      Provider<CardCommentListPresenter> presenterProvider) {
    return new CardDetailCommentListFragment_MembersInjector(baseInjector, presenterProvider);
  }
}
