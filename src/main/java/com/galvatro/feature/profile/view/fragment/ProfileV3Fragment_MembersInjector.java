/*
 * Supplies a ProfileV3Fragment with an event bus and a ProfileV3Presenter taken from providers,
 * after the base LoadDataFragment injector has filled the inherited fields. create only forwards
 * its three arguments to the constructor.
 */
package com.galvatro.feature.profile.view.fragment;

import com.galvatro.feature.profile.presenter.ProfileV3Presenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class ProfileV3Fragment_MembersInjector implements MembersInjector<ProfileV3Fragment> {
  private final MembersInjector<LoadDataFragment> supertypeInjector;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<ProfileV3Presenter> mProfilePresenterProvider;

  public ProfileV3Fragment_MembersInjector(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<EventBus> mEventBusProvider,
      Provider<ProfileV3Presenter> mProfilePresenterProvider) {
    // Asserts run only with Java assertions enabled; without them a null provider is stored and
    // fails at the first injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
    assert mProfilePresenterProvider != null;
    this.mProfilePresenterProvider = mProfilePresenterProvider;
  }

  @Override
  public void injectMembers(ProfileV3Fragment instance) {
    // A null fragment throws before the base injector or any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base injection comes before the two fields here, so inherited fields are already set when
    // mEventBus and mProfilePresenter are assigned.
    supertypeInjector.injectMembers(instance);
    instance.mEventBus = mEventBusProvider.get();
    instance.mProfilePresenter = mProfilePresenterProvider.get();
  }

  public static MembersInjector<ProfileV3Fragment> create(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<EventBus> mEventBusProvider,
      Provider<ProfileV3Presenter> mProfilePresenterProvider) {
    return new ProfileV3Fragment_MembersInjector(
        supertypeInjector, mEventBusProvider, mProfilePresenterProvider);
  }
}
