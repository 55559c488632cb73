/*
 * Fills PeopleFragment's @Inject fields for Dagger. LoadDataFragment's own fields are filled first
 * through the superclass injector, and then mEventBus and mPeoplePresenter are filled from their
 * providers, so the fragment's presenter and bus come from whichever bindings created this
 * injector.
 */
package com.galvatro.feature.user.view.fragment;

import com.galvatro.feature.user.presenter.PeoplePresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class PeopleFragment_MembersInjector implements MembersInjector<PeopleFragment> {
  private final MembersInjector<LoadDataFragment> superInjector;
  private final Provider<EventBus> mEventBusProvider;
  private final Provider<PeoplePresenter> mPeoplePresenterProvider;

  public PeopleFragment_MembersInjector(
      MembersInjector<LoadDataFragment> superInjector,
      Provider<EventBus> mEventBusProvider,
      Provider<PeoplePresenter> mPeoplePresenterProvider) {
    // These asserts run only when Java assertions are enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
    assert mPeoplePresenterProvider != null;
    this.mPeoplePresenterProvider = mPeoplePresenterProvider;
  }

  @Override
  public void injectMembers(PeopleFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's fields.
    superInjector.injectMembers(instance);
    // Each injection asks the providers anew; whether fragments share an instance depends on how
    // each binding is scoped.
    instance.mEventBus = mEventBusProvider.get();
    instance.mPeoplePresenter = mPeoplePresenterProvider.get();
  }

  public static MembersInjector<PeopleFragment> create(
      MembersInjector<LoadDataFragment> superInjector,
      Provider<EventBus> mEventBusProvider,
      Provider<PeoplePresenter> mPeoplePresenterProvider) {
    return new PeopleFragment_MembersInjector(
        superInjector, mEventBusProvider, mPeoplePresenterProvider);
  }
}
