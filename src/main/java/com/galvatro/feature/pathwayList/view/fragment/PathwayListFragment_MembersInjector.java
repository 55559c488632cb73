/*
 * Holds four providers and copies one object from each into a PathwayListFragment when asked, so
 * the fragment gets its collaborators without building them. Whether each call gives a fresh
 * object or a shared one depends on how each provider was scoped.
 */
package com.galvatro.feature.pathwayList.view.fragment;

import com.galvatro.feature.pathwayList.presenter.PathwayListPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills the fragment's injected fields. The parent's members are injected first, then the event
 * bus, the analytics service and the list presenter.
 */
public final class PathwayListFragment_MembersInjector
    implements MembersInjector<PathwayListFragment> {
  private final MembersInjector<LoadDataFragment> parentInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;
  private final Provider<PathwayListPresenter> presenterProvider;

  public PathwayListFragment_MembersInjector(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<PathwayListPresenter> presenterProvider) {
    // These checks run only when assertions are enabled; otherwise the arguments are stored as
    // given.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert galvaTroAnalyticsServiceProvider != null;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PathwayListFragment instance) {
    // A null fragment is refused before any provider is asked for an object.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Each get call asks its provider anew, so injecting two fragments asks twice.
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    instance.mPathwayListPresenter = presenterProvider.get();
  }

  /**
   * Static factory that takes the same four providers as the constructor.
   */
  public static MembersInjector<PathwayListFragment> create(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<PathwayListPresenter> presenterProvider) {
    return new PathwayListFragment_MembersInjector(
        parentInjector, eventBusProvider, galvaTroAnalyticsServiceProvider, presenterProvider);
  }
}
