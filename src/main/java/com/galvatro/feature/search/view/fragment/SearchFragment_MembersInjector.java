/*
 * Fills the injected fields of a SearchFragment through Dagger's MembersInjector contract. It
 * hands the LoadDataFragment fields to a parent injector, then pulls five values from providers:
 * the event bus, the detailed pathway, search and mark-as-complete presenters, and the analytics
 * service.
 */
package com.galvatro.feature.search.view.fragment;

import com.galvatro.feature.detailedPathway.presenter.DetailedPathwayPresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.search.presenter.SearchPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final MembersInjector<LoadDataFragment> parentInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<DetailedPathwayPresenter> mDetailedPathwayPresenterProvider;
  private final Provider<SearchPresenter> mSearchPresenterProvider;
  private final Provider<MarkAsCompletePresenter> mMarkAsCompletePresenterProvider;
  private final Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider;

  public SearchFragment_MembersInjector(MembersInjector<LoadDataFragment> parentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<DetailedPathwayPresenter> mDetailedPathwayPresenterProvider,
      Provider<SearchPresenter> mSearchPresenterProvider,
      Provider<MarkAsCompletePresenter> mMarkAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
    // Assertions check each argument only when enabled with -ea; without them a null provider
    // fails only at injection time.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mDetailedPathwayPresenterProvider != null;
    this.mDetailedPathwayPresenterProvider = mDetailedPathwayPresenterProvider;
    assert mSearchPresenterProvider != null;
    this.mSearchPresenterProvider = mSearchPresenterProvider;
    assert mMarkAsCompletePresenterProvider != null;
    this.mMarkAsCompletePresenterProvider = mMarkAsCompletePresenterProvider;
    assert mGalvaTroAnalyticsServiceProvider != null;
    this.mGalvaTroAnalyticsServiceProvider = mGalvaTroAnalyticsServiceProvider;
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Rejects a null fragment before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields come first, so LoadDataFragment's members are ready before the SearchFragment
    // ones.
    parentInjector.injectMembers(instance);
    // get() is called anew on each injection; the provider's scope decides whether the same
    // instance comes back.
    instance.mEventBus = eventBusProvider.get();
    // Unlike the SearchAllFragment injector, this one also supplies a DetailedPathwayPresenter.
    instance.mDetailedPathwayPresenter = mDetailedPathwayPresenterProvider.get();
    instance.mSearchPresenter = mSearchPresenterProvider.get();
    instance.mMarkAsCompletePresenter = mMarkAsCompletePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = mGalvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<SearchFragment> create(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<DetailedPathwayPresenter> mDetailedPathwayPresenterProvider,
      Provider<SearchPresenter> mSearchPresenterProvider,
      Provider<MarkAsCompletePresenter> mMarkAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {  
      return new SearchFragment_MembersInjector(parentInjector, eventBusProvider, mDetailedPathwayPresenterProvider, mSearchPresenterProvider, mMarkAsCompletePresenterProvider, mGalvaTroAnalyticsServiceProvider);
  }
}
