/*
 * Fills the fragment's two Dagger-injected fields. The parent injector runs first so base-class
 * members are set, then the presenter and event bus are taken from their providers on each call.
 */
package com.galvatro.feature.nasscomonboarding.view.fragment;

import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class NasscomOnBoardingInterestFragment_MembersInjector implements MembersInjector<NasscomOnBoardingInterestFragment> {
  private final MembersInjector<LoadDataFragment> parentInjector;
  private final Provider<OnBoardingPresenter> presenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  /**
   * These asserts only check anything when assertions are enabled.
   */
  public NasscomOnBoardingInterestFragment_MembersInjector(MembersInjector<LoadDataFragment> parentInjector, Provider<OnBoardingPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert eventBusProvider != null;
    this.mEventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(NasscomOnBoardingInterestFragment instance) {
    // A null target fails at once instead of partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent members go first, before this class's fields.
    parentInjector.injectMembers(instance);
    instance.mOnBoardingPresenter = presenterProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }

  /**
   * Factory the component uses to build the injector from its providers.
   */
  public static MembersInjector<NasscomOnBoardingInterestFragment> create(MembersInjector<LoadDataFragment> parentInjector, Provider<OnBoardingPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    return new NasscomOnBoardingInterestFragment_MembersInjector(parentInjector, presenterProvider, eventBusProvider);
  }
}
