/*
 * Fills a DetailedCardActivity's injected fields. The base-class injector runs first, and then
 * mGetCard is taken from its provider.
 */
package com.galvatro.feature.detailedCard.view.activity;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.view.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailedCardActivity_MembersInjector
    implements MembersInjector<DetailedCardActivity> {
  private final MembersInjector<BaseActivity> baseInjector;

  private final Provider<GetCard> getCardProvider;

  public DetailedCardActivity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<GetCard> getCardProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // as given.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert getCardProvider != null;
    this.getCardProvider = getCardProvider;
  }

  @Override
  public void injectMembers(DetailedCardActivity instance) {
    // A null instance fails here with a message, before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before the subclass field, so inherited dependencies are in
    // place first.
    baseInjector.injectMembers(instance);
    // get() is called on every injection; whether each call yields a new GetCard depends on the
    // provider's scope.
    instance.mGetCard = getCardProvider.get();
  }

  public static MembersInjector<DetailedCardActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<GetCard> getCardProvider) {
    return new DetailedCardActivity_MembersInjector(baseInjector, getCardProvider);
  }
}
