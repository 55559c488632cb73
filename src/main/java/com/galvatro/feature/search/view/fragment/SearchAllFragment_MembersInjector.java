/*
 * Fills the injected fields of a SearchAllFragment through Dagger's MembersInjector contract. The
 * parent injector handles the LoadDataFragment fields first, then each provider supplies one
 * field: the event bus, the search and mark-as-complete presenters, and the analytics service.
 */
package com.galvatro.feature.search.view.fragment;

import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.search.presenter.SearchPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class SearchAllFragment_MembersInjector implements MembersInjector<SearchAllFragment> {
  private final MembersInjector<LoadDataFragment> parentInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<SearchPresenter> mSearchPresenterProvider;
  private final Provider<MarkAsCompletePresenter> mMarkAsCompletePresenterProvider;
  private final Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider;

  public SearchAllFragment_MembersInjector(MembersInjector<LoadDataFragment> parentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<SearchPresenter> mSearchPresenterProvider,
      Provider<MarkAsCompletePresenter> mMarkAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider shows
    // up later as a NullPointerException in injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mSearchPresenterProvider != null;
    this.mSearchPresenterProvider = mSearchPresenterProvider;
    assert mMarkAsCompletePresenterProvider != null;
    this.mMarkAsCompletePresenterProvider = mMarkAsCompletePresenterProvider;
    assert mGalvaTroAnalyticsServiceProvider != null;
    this.mGalvaTroAnalyticsServiceProvider = mGalvaTroAnalyticsServiceProvider;
  }

  @Override
  public void injectMembers(SearchAllFragment instance) {
    // A null fragment fails at once with a clear message instead of partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set before this class's own, following the class hierarchy.
    parentInjector.injectMembers(instance);
    // Each provider's get() runs on every injection, so whether instances are shared is decided by
    // the provider's scope.
    instance.mEventBus = eventBusProvider.get();
    instance.mSearchPresenter = mSearchPresenterProvider.get();
    instance.mMarkAsCompletePresenter = mMarkAsCompletePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = mGalvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Static factory taking the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<SearchAllFragment> create(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<SearchPresenter> mSearchPresenterProvider,
      Provider<MarkAsCompletePresenter> mMarkAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {  
      return new SearchAllFragment_MembersInjector(parentInjector, eventBusProvider, mSearchPresenterProvider, mMarkAsCompletePresenterProvider, mGalvaTroAnalyticsServiceProvider);
  }
}
