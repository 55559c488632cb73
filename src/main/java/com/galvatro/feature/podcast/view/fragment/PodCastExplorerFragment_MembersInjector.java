/*
 * Fills PodCastExplorerFragment's three injected fields from providers, after the BaseFragment
 * members have been injected. create and the constructor take the base injector and three
 * providers, and the asserts check them only when Java assertions are enabled. Each injectMembers
 * call asks each provider for a value, so whether instances are shared depends on the providers.
 */
package com.galvatro.feature.podcast.view.fragment;

import com.galvatro.feature.podcast.presenter.PodCastExplorerPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.BaseFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class PodCastExplorerFragment_MembersInjector implements MembersInjector<PodCastExplorerFragment> {
  private final MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private final Provider<PodCastExplorerPresenter> mPodCastExplorerPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider;

  public PodCastExplorerFragment_MembersInjector(
      MembersInjector<BaseFragment> baseFragmentMembersInjector,
      Provider<PodCastExplorerPresenter> mPodCastExplorerPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
    assert baseFragmentMembersInjector != null;
    this.baseFragmentMembersInjector = baseFragmentMembersInjector;
    assert mPodCastExplorerPresenterProvider != null;
    this.mPodCastExplorerPresenterProvider = mPodCastExplorerPresenterProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
    assert mGalvaTroAnalyticsServiceProvider != null;
    this.mGalvaTroAnalyticsServiceProvider = mGalvaTroAnalyticsServiceProvider;
  }

  @Override
  public void injectMembers(PodCastExplorerFragment instance) {
    // A null fragment fails fast with an explicit message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members are injected first, then this fragment's own fields.
    baseFragmentMembersInjector.injectMembers(instance);
    // The fields are assigned directly, so they must stay non-private and in this package.
    instance.mPodCastExplorerPresenter = mPodCastExplorerPresenterProvider.get();
    instance.mEventBus = mEventBusProvider.get();
    instance.mGalvaTroAnalyticsService = mGalvaTroAnalyticsServiceProvider.get();
  }

  public static MembersInjector<PodCastExplorerFragment> create(
      MembersInjector<BaseFragment> baseFragmentMembersInjector,
      Provider<PodCastExplorerPresenter> mPodCastExplorerPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
    return new PodCastExplorerFragment_MembersInjector(
        baseFragmentMembersInjector,
        mPodCastExplorerPresenterProvider,
        mEventBusProvider,
        mGalvaTroAnalyticsServiceProvider);
  }
}
