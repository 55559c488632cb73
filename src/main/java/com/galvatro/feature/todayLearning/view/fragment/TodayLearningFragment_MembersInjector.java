/*
 * Fills a TodayLearningFragment's injected fields from five providers held since construction.
 * injectMembers() rejects null and first delegates to the LoadDataFragment injector. It then
 * assigns the event bus, the today-learning presenter, the mark-as-complete presenter and the
 * analytics service, calling get() once per field. create() is the static entry point and only
 * forwards to the constructor.
 */
package com.galvatro.feature.todayLearning.view.fragment;

import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.todayLearning.presenter.TodayLearningPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Sets the fragment's injected fields after those of LoadDataFragment, which are filled first.
 */
public final class TodayLearningFragment_MembersInjector
    implements MembersInjector<TodayLearningFragment> {
  private final MembersInjector<LoadDataFragment> supertypeInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<TodayLearningPresenter> todayLearningPresenterProvider;
  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;
  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  /**
   * The asserts run only when the JVM has assertions enabled. Otherwise a null provider is stored
   * and the failure appears as a NullPointerException inside injectMembers().
   */
  public TodayLearningFragment_MembersInjector(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<EventBus> eventBusProvider,
      Provider<TodayLearningPresenter> todayLearningPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert todayLearningPresenterProvider != null;
    this.todayLearningPresenterProvider = todayLearningPresenterProvider;
    assert markAsCompletePresenterProvider != null;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    assert galvaTroAnalyticsServiceProvider != null;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  @Override
  public void injectMembers(TodayLearningFragment instance) {
    // This check runs before the supertype injector, so a null fragment fails with this message
    // and nothing is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each provider is asked again on every injection. Whether the same instance comes back
    // depends on how the provider was built, not on this class.
    instance.mEventBus = eventBusProvider.get();
    instance.mTodayLearningPresenter = todayLearningPresenterProvider.get();
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  public static MembersInjector<TodayLearningFragment> create(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<EventBus> eventBusProvider,
      Provider<TodayLearningPresenter> todayLearningPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new TodayLearningFragment_MembersInjector(supertypeInjector, eventBusProvider,
        todayLearningPresenterProvider, markAsCompletePresenterProvider, galvaTroAnalyticsServiceProvider);
  }
}
