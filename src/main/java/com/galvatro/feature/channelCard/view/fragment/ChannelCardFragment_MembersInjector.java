/*
 * Fills the injected fields of a ChannelCardFragment using Dagger. injectMembers first runs the
 * LoadDataFragment injector for inherited fields. It then takes one instance from each provider
 * for the event bus, the two presenters and the analytics service. Providers are held instead of
 * values, so each injectMembers call asks them again. Whether that yields a new or a shared object
 * depends on their bindings.
 */
package com.galvatro.feature.channelCard.view.fragment;

import com.galvatro.feature.channelCard.presenter.ChannelCardPresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class ChannelCardFragment_MembersInjector implements MembersInjector<ChannelCardFragment> {
  private final MembersInjector<LoadDataFragment> superInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ChannelCardPresenter> presenterProvider;
  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;
  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  /**
   * These asserts check for null providers only when the JVM runs with assertions enabled.
   * Otherwise a null is stored and fails on the first injectMembers.
   */
  public ChannelCardFragment_MembersInjector(MembersInjector<LoadDataFragment> superInjector, Provider<EventBus> eventBusProvider, Provider<ChannelCardPresenter> presenterProvider, Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider, Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    assert superInjector != null;
    this.superInjector = superInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert markAsCompletePresenterProvider != null;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public void injectMembers(ChannelCardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected first, so inherited state is in place before the subclass
    // fields are set.
    superInjector.injectMembers(instance);
    instance.mEventBus = eventBusProvider.get();
    instance.mChannelCardPresenter = presenterProvider.get();
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }

  /**
   * Static factory with the same effect as the constructor, returning the MembersInjector
   * interface type.
   */
  public static MembersInjector<ChannelCardFragment> create(MembersInjector<LoadDataFragment> superInjector, Provider<EventBus> eventBusProvider, Provider<ChannelCardPresenter> presenterProvider, Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider, Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    return new ChannelCardFragment_MembersInjector(superInjector, eventBusProvider, presenterProvider, markAsCompletePresenterProvider, analyticsServiceProvider);
  }
}
