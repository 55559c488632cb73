/*
 * Fills the injected fields of a FeedListFragment. The constructor stores a parent injector and
 * four providers. injectMembers first runs the LoadDataFragment injector on the instance, then
 * sets the event bus, feed presenter, mark-as-complete presenter and analytics service from their
 * providers. create is a static factory that calls the same constructor.
 */
package com.galvatro.feature.feed.view.fragment;

import com.galvatro.feature.feed.presenter.FeedPresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class FeedListFragment_MembersInjector implements MembersInjector<FeedListFragment> {
  private final MembersInjector<LoadDataFragment> loadDataInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<FeedPresenter> mFeedListPresenterProvider;
  private final Provider<MarkAsCompletePresenter> mMarkAsCompletePresenterProvider;
  private final Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider;

  public FeedListFragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataInjector,
      Provider<EventBus> eventBusProvider,
      Provider<FeedPresenter> mFeedListPresenterProvider,
      Provider<MarkAsCompletePresenter> mMarkAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
    // These asserts run only when Java assertions are enabled. With assertions off, a null
    // argument is stored and fails later in injectMembers.
    assert loadDataInjector != null;
    this.loadDataInjector = loadDataInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mFeedListPresenterProvider != null;
    this.mFeedListPresenterProvider = mFeedListPresenterProvider;
    assert mMarkAsCompletePresenterProvider != null;
    this.mMarkAsCompletePresenterProvider = mMarkAsCompletePresenterProvider;
    assert mGalvaTroAnalyticsServiceProvider != null;
    this.mGalvaTroAnalyticsServiceProvider = mGalvaTroAnalyticsServiceProvider;
  }

  @Override
  public void injectMembers(FeedListFragment instance) {
    // A null instance fails here with a clear message, before the parent injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields are filled before this class's own, so the LoadDataFragment part is ready
    // first.
    loadDataInjector.injectMembers(instance);
    // Each get() asks its provider at injection time. Whether it returns a shared object or a new
    // one depends on how the provider is set up.
    instance.mEventBus = eventBusProvider.get();
    instance.mFeedListPresenter = mFeedListPresenterProvider.get();
    instance.mMarkAsCompletePresenter = mMarkAsCompletePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = mGalvaTroAnalyticsServiceProvider.get();
  }

  public static MembersInjector<FeedListFragment> create(
      MembersInjector<LoadDataFragment> loadDataInjector,
      Provider<EventBus> eventBusProvider,
      Provider<FeedPresenter> mFeedListPresenterProvider,
      Provider<MarkAsCompletePresenter> mMarkAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
    return new FeedListFragment_MembersInjector(loadDataInjector, eventBusProvider, mFeedListPresenterProvider, mMarkAsCompletePresenterProvider, mGalvaTroAnalyticsServiceProvider);
  }
}
