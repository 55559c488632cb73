/*
 * Injects dependencies into a FeaturedCardListFragment. injectMembers first delegates to the
 * LoadDataFragment injector for inherited fields. It then assigns the event bus, the featured card
 * presenter, the mark-as-complete presenter and the analytics service, taking each one from its
 * provider on every call. create is the static entry point and returns the MembersInjector
 * interface type.
 */
package com.galvatro.feature.featuredCardList.view.fragment;

import com.galvatro.feature.featuredCardList.presenter.FeaturedCardPresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class FeaturedCardListFragment_MembersInjector implements MembersInjector<FeaturedCardListFragment> {
  private final MembersInjector<LoadDataFragment> baseInjector;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Supplies the FeaturedCardPresenter that is stored in the fragment's mFeedListPresenter field.
   */
  private final Provider<FeaturedCardPresenter> feedListPresenterProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public FeaturedCardListFragment_MembersInjector(
      MembersInjector<LoadDataFragment> baseInjector,
      Provider<EventBus> eventBusProvider,
      Provider<FeaturedCardPresenter> feedListPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    // The asserts are active only when assertions are enabled. Otherwise a null provider is stored
    // and fails on the first injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert feedListPresenterProvider != null;
    this.feedListPresenterProvider = feedListPresenterProvider;
    assert markAsCompletePresenterProvider != null;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    assert galvaTroAnalyticsServiceProvider != null;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  @Override
  public void injectMembers(FeaturedCardListFragment instance) {
    // A null instance gets a NullPointerException with a clear message before any provider is
    // queried or any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before the subclass ones. The four fragment fields below are
    // written directly from this class, so they must stay accessible to it.
    baseInjector.injectMembers(instance);
    instance.mEventBus = eventBusProvider.get();
    instance.mFeedListPresenter = feedListPresenterProvider.get();
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  public static MembersInjector<FeaturedCardListFragment> create(
      MembersInjector<LoadDataFragment> baseInjector,
      Provider<EventBus> eventBusProvider,
      Provider<FeaturedCardPresenter> feedListPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new FeaturedCardListFragment_MembersInjector(
        baseInjector,
        eventBusProvider,
        feedListPresenterProvider,
        markAsCompletePresenterProvider,
        galvaTroAnalyticsServiceProvider);
  }
}
