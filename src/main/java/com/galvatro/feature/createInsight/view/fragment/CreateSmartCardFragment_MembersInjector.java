/*
 * Fills a CreateSmartCardFragment's injected fields: the LoadDataFragment injector handles the
 * inherited members, then this class sets the card creation presenter from its provider.
 */
package com.galvatro.feature.createInsight.view.fragment;

import com.galvatro.feature.createInsight.presenter.CardCreationPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateSmartCardFragment_MembersInjector
    implements MembersInjector<CreateSmartCardFragment> {
  private final MembersInjector<LoadDataFragment> superMembersInjector;
  private final Provider<CardCreationPresenter> cardCreationPresenterProvider;

  public CreateSmartCardFragment_MembersInjector(
      MembersInjector<LoadDataFragment> superMembersInjector,
      Provider<CardCreationPresenter> cardCreationPresenterProvider) {
    // These asserts run only when Java assertions are enabled.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert cardCreationPresenterProvider != null;
    this.cardCreationPresenterProvider = cardCreationPresenterProvider;
  }

  @Override
  public void injectMembers(CreateSmartCardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members are injected before the subclass's own field.
    superMembersInjector.injectMembers(instance);
    // The provider is asked on every injection; whether the same presenter comes back depends on
    // how it is bound.
    instance.mCardCreationPresenter = cardCreationPresenterProvider.get();
  }

  /**
   * Gives the same result as calling the constructor with these two arguments.
   */
  public static MembersInjector<CreateSmartCardFragment> create(
      MembersInjector<LoadDataFragment> superMembersInjector,
      Provider<CardCreationPresenter> cardCreationPresenterProvider) {
    return new CreateSmartCardFragment_MembersInjector(superMembersInjector, cardCreationPresenterProvider);
  }
}
