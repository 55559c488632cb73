/*
 * Supplies a MyContentFragment with its event bus, profile presenter and analytics service. Each
 * value is pulled from its own Provider and written straight into the fragment's fields. The base
 * LoadDataFragment injector runs first, then the three fields of this fragment are set in a fixed
 * order.
 */
package com.galvatro.feature.profile.view.fragment;

import com.galvatro.feature.profile.presenter.ProfilePresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills the fragment's injected fields after it is constructed. The fragment must not read
 * mEventBus, mProfilePresenter or mGalvaTroAnalyticsService before injectMembers has run.
 */
public final class MyContentFragment_MembersInjector implements MembersInjector<MyContentFragment> {
  private final MembersInjector<LoadDataFragment> supertypeInjector;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<ProfilePresenter> mProfilePresenterProvider;

  private final Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider;

  public MyContentFragment_MembersInjector(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<EventBus> mEventBusProvider,
      Provider<ProfilePresenter> mProfilePresenterProvider,
      Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
    // Java assert checks run only when assertions are enabled, so otherwise a null argument is
    // stored and fails only when injectMembers calls get() on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
    assert mProfilePresenterProvider != null;
    this.mProfilePresenterProvider = mProfilePresenterProvider;
    assert mGalvaTroAnalyticsServiceProvider != null;
    this.mGalvaTroAnalyticsServiceProvider = mGalvaTroAnalyticsServiceProvider;
  }

  @Override
  public void injectMembers(MyContentFragment instance) {
    // A null fragment is rejected before anything is touched, so no provider is asked for a value
    // and the base injector never runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields go first so the subclass fields are written onto an instance whose
    // LoadDataFragment part is already complete.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() again; the provider's own binding decides whether that returns a
    // fresh or a shared instance.
    instance.mEventBus = mEventBusProvider.get();
    instance.mProfilePresenter = mProfilePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = mGalvaTroAnalyticsServiceProvider.get();
  }

  public static MembersInjector<MyContentFragment> create(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<EventBus> mEventBusProvider,
      Provider<ProfilePresenter> mProfilePresenterProvider,
      Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
    return new MyContentFragment_MembersInjector(
        supertypeInjector,
        mEventBusProvider,
        mProfilePresenterProvider,
        mGalvaTroAnalyticsServiceProvider);
  }
}
