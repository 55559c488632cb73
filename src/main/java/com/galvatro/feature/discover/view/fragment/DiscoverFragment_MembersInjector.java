/*
 * Gives a DiscoverFragment its injected dependencies: the LoadDataFragment injector fills the
 * inherited fields first, then the event bus, presenter and analytics service are taken from their
 * providers. The fields are assigned directly, so they must not be private on DiscoverFragment.
 * Each injectMembers call asks every provider again, and whether the fragment shares an instance
 * with other objects depends on how that provider is scoped.
 */
package com.galvatro.feature.discover.view.fragment;

import com.galvatro.feature.discover.presenter.DiscoverPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
  /**
   * Handles only the fields declared on LoadDataFragment, which this class does not set itself.
   */
  private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<DiscoverPresenter> discoverPresenterProvider;
  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;


  public DiscoverFragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector, Provider<EventBus> eventBusProvider,
      Provider<DiscoverPresenter> discoverPresenterProvider, Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider passes
    // silently and fails later as a NullPointerException inside injectMembers.
    assert loadDataFragmentInjector != null;
    this.loadDataFragmentInjector = loadDataFragmentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert discoverPresenterProvider != null;
    this.discoverPresenterProvider = discoverPresenterProvider;
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;

  }

  @Override
  public void injectMembers(DiscoverFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injector runs first so that inherited fields are in place before the subclass
    // fields; dropping this call leaves every LoadDataFragment field null.
    loadDataFragmentInjector.injectMembers(instance);
    // get() is called on every injection, so injecting the same fragment twice replaces the fields
    // with whatever the providers return then.
    instance.mEventBus = eventBusProvider.get();
    instance.mDiscoverPresenter = discoverPresenterProvider.get();
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }

  /**
   * Static factory that does exactly what the constructor does, including the same null checks.
   */
  public static MembersInjector<DiscoverFragment> create(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector, Provider<EventBus> eventBusProvider,
      Provider<DiscoverPresenter> discoverPresenterProvider, Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    return new DiscoverFragment_MembersInjector(loadDataFragmentInjector, eventBusProvider, discoverPresenterProvider,
    		analyticsServiceProvider);

  }
}
