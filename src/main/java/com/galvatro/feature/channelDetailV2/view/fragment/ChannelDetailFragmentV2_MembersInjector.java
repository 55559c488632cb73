/*
 * Fills a ChannelDetailFragmentV2's presenter, event bus and analytics service from Dagger
 * providers. It runs the LoadDataFragment injector first, so inherited fields are set before the
 * subclass's own. The four collaborators are fixed at construction and reused for every
 * injectMembers call, and each call asks each provider again.
 */
package com.galvatro.feature.channelDetailV2.view.fragment;

import com.galvatro.feature.channelDetailV2.presenter.ChannelDetailV2Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Injects ChannelDetailFragmentV2's presenter, event bus and analytics service after the fields it
 * inherits from LoadDataFragment.
 */
public final class ChannelDetailFragmentV2_MembersInjector implements MembersInjector<ChannelDetailFragmentV2> {
  private final MembersInjector<LoadDataFragment> supertypeInjector;

  private final Provider<ChannelDetailV2Presenter> mChannelDetailPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider;

  public ChannelDetailFragmentV2_MembersInjector(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<ChannelDetailV2Presenter> mChannelDetailPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mChannelDetailPresenterProvider != null;
    this.mChannelDetailPresenterProvider = mChannelDetailPresenterProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
    assert mGalvaTroAnalyticsServiceProvider != null;
    this.mGalvaTroAnalyticsServiceProvider = mGalvaTroAnalyticsServiceProvider;
  }

  @Override
  public void injectMembers(ChannelDetailFragmentV2 instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected first, so the subclass fields below are set last.
    supertypeInjector.injectMembers(instance);
    // Each provider is queried on every injection, so whether fragments share an instance depends
    // on the provider supplied.
    instance.mChannelDetailPresenter = mChannelDetailPresenterProvider.get();
    instance.mEventBus = mEventBusProvider.get();
    instance.mGalvaTroAnalyticsService = mGalvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Static entry point equivalent to the constructor, with the same non-null requirements.
   */
  public static MembersInjector<ChannelDetailFragmentV2> create(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<ChannelDetailV2Presenter> mChannelDetailPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
    return new ChannelDetailFragmentV2_MembersInjector(
        supertypeInjector, mChannelDetailPresenterProvider, mEventBusProvider, mGalvaTroAnalyticsServiceProvider);
  }
}
