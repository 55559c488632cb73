/*
 * Fills a ChannelListV2Fragment's injectable fields. It first lets the BaseFragment injector set
 * the inherited members, then assigns a presenter, an EventBus and an analytics service from their
 * providers. Each injectMembers call resolves the providers again, so the fragment gets whatever
 * instance each provider returns at that moment.
 */
package com.galvatro.feature.channelListV2.view.fragment;

import com.galvatro.feature.channelListV2.presenter.ChannelListPresenterV2;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.BaseFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class ChannelListV2Fragment_MembersInjector
    implements MembersInjector<ChannelListV2Fragment> {
  private final MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private final Provider<ChannelListPresenterV2> mChannelListPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider;

  public ChannelListV2Fragment_MembersInjector(
      MembersInjector<BaseFragment> baseFragmentMembersInjector,
      Provider<ChannelListPresenterV2> mChannelListPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
    // The assertions check arguments only when enabled; otherwise a null shows up during
    // injectMembers.
    assert baseFragmentMembersInjector != null;
    this.baseFragmentMembersInjector = baseFragmentMembersInjector;
    assert mChannelListPresenterProvider != null;
    this.mChannelListPresenterProvider = mChannelListPresenterProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
    assert mGalvaTroAnalyticsServiceProvider != null;
    this.mGalvaTroAnalyticsServiceProvider = mGalvaTroAnalyticsServiceProvider;
  }

  @Override
  public void injectMembers(ChannelListV2Fragment instance) {
    // A null fragment is rejected before any provider is consulted, so no dependency is created
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited BaseFragment members are set first, then the fragment's own fields, and all of
    // them are in place by the time this method returns.
    baseFragmentMembersInjector.injectMembers(instance);
    instance.mChannelListPresenter = mChannelListPresenterProvider.get();
    instance.mEventBus = mEventBusProvider.get();
    instance.mGalvaTroAnalyticsService = mGalvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Same as the constructor; the argument order mirrors the field order.
   */
  public static MembersInjector<ChannelListV2Fragment> create(
      MembersInjector<BaseFragment> baseFragmentMembersInjector,
      Provider<ChannelListPresenterV2> mChannelListPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
    return new ChannelListV2Fragment_MembersInjector(
        baseFragmentMembersInjector,
        mChannelListPresenterProvider,
        mEventBusProvider,
        mGalvaTroAnalyticsServiceProvider);
  }
}
