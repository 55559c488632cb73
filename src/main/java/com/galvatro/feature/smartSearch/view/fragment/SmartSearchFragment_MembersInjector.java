/*
 * Fills a SmartSearchFragment's injected fields from seven sources: a MembersInjector for the
 * inherited LoadDataFragment fields and six Providers for the fragment's own event bus,
 * presenters, card interactor and analytics service. create and the constructor only store them;
 * injectMembers rejects a null fragment, runs the parent injector, then assigns each field from
 * its provider's get() in a fixed order. Because get() is called on every injection, whether two
 * fragments share an instance depends on how each provider is scoped.
 */
package com.galvatro.feature.smartSearch.view.fragment;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.smartSearch.presenter.SmartSearchPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class SmartSearchFragment_MembersInjector implements MembersInjector<SmartSearchFragment> {
  /**
   * Handles fields declared on LoadDataFragment, so they are set even though this class never
   * names them.
   */
  private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<SmartSearchPresenter> smartSearchPresenterProvider;
  private final Provider<AssignmentPresenter> assignmentPresenterProvider;
  private final Provider<GetCard> getCardProvider;
  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;
  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public SmartSearchFragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<SmartSearchPresenter> smartSearchPresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GetCard> getCardProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    // These asserts check only when assertions are enabled; otherwise a null argument is stored
    // and surfaces as a NullPointerException on the first injectMembers call.
    assert loadDataFragmentInjector != null;
    this.loadDataFragmentInjector = loadDataFragmentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert smartSearchPresenterProvider != null;
    this.smartSearchPresenterProvider = smartSearchPresenterProvider;
    assert assignmentPresenterProvider != null;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    assert getCardProvider != null;
    this.getCardProvider = getCardProvider;
    assert markAsCompletePresenterProvider != null;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    assert galvaTroAnalyticsServiceProvider != null;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  @Override
  public void injectMembers(SmartSearchFragment instance) {
    // Explicit check so a null fragment fails with a clear message before any provider is
    // consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, then the subclass's own, mirroring the class hierarchy.
    loadDataFragmentInjector.injectMembers(instance);
    // Each get() may create or look up an instance; the fields are assigned directly, so they must
    // not be private in the fragment.
    instance.mEventBus = eventBusProvider.get();
    instance.mSmartSearchPresenter = smartSearchPresenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.mGetCard = getCardProvider.get();
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Static factory equivalent to the constructor, taking the same seven arguments in the same
   * order.
   */
  public static MembersInjector<SmartSearchFragment> create(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<SmartSearchPresenter> smartSearchPresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GetCard> getCardProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new SmartSearchFragment_MembersInjector(loadDataFragmentInjector, eventBusProvider, smartSearchPresenterProvider, assignmentPresenterProvider, getCardProvider, markAsCompletePresenterProvider, galvaTroAnalyticsServiceProvider);
  }
}
