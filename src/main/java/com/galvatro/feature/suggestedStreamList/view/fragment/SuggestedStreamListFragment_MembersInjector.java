/*
 * Injects a SuggestedStreamListFragment: it first runs the injector for LoadDataFragment, then
 * assigns the event bus, list presenter, mark-as-complete presenter and analytics service by
 * calling get() on their providers. The providers are fixed at construction, so every injection
 * draws from the same sources; whether the fragment gets shared or new objects depends on how each
 * provider is scoped.
 */
package com.galvatro.feature.suggestedStreamList.view.fragment;

import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.suggestedStreamList.presenter.SuggestedStreamListPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class SuggestedStreamListFragment_MembersInjector implements MembersInjector<SuggestedStreamListFragment> {
  /**
   * Handles fields declared on LoadDataFragment; it runs before this class's own assignments.
   */
  private final MembersInjector<LoadDataFragment> supertypeInjector;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<SuggestedStreamListPresenter> mSuggestedStreamListPresenterProvider;

  private final Provider<MarkAsCompletePresenter> mMarkAsCompletePresenterProvider;

  private final Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider;

  /**
   * The asserts only take effect when runtime assertions are on; otherwise a null provider fails
   * later, at the first injectMembers call.
   */
  public SuggestedStreamListFragment_MembersInjector(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<EventBus> mEventBusProvider,
      Provider<SuggestedStreamListPresenter> mSuggestedStreamListPresenterProvider,
      Provider<MarkAsCompletePresenter> mMarkAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
    assert mSuggestedStreamListPresenterProvider != null;
    this.mSuggestedStreamListPresenterProvider = mSuggestedStreamListPresenterProvider;
    assert mMarkAsCompletePresenterProvider != null;
    this.mMarkAsCompletePresenterProvider = mMarkAsCompletePresenterProvider;
    assert mGalvaTroAnalyticsServiceProvider != null;
    this.mGalvaTroAnalyticsServiceProvider = mGalvaTroAnalyticsServiceProvider;
  }

  @Override
  public void injectMembers(SuggestedStreamListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mEventBus = mEventBusProvider.get();
    instance.mSuggestedStreamListPresenter = mSuggestedStreamListPresenterProvider.get();
    instance.mMarkAsCompletePresenter = mMarkAsCompletePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = mGalvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Static factory used by the component; equivalent to the constructor.
   */
  public static MembersInjector<SuggestedStreamListFragment> create(
      MembersInjector<LoadDataFragment> supertypeInjector,
      Provider<EventBus> mEventBusProvider,
      Provider<SuggestedStreamListPresenter> mSuggestedStreamListPresenterProvider,
      Provider<MarkAsCompletePresenter> mMarkAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
    return new SuggestedStreamListFragment_MembersInjector(
        supertypeInjector,
        mEventBusProvider,
        mSuggestedStreamListPresenterProvider,
        mMarkAsCompletePresenterProvider,
        mGalvaTroAnalyticsServiceProvider);
  }
}
