/*
 * Fills an InsightsFragment's injected fields in two stages. The LoadDataFragment injector first
 * sets the superclass's fields. Then one value from each of five providers is written into the
 * fragment's event bus, insight, mark-as-complete and assignment presenter, and analytics service
 * fields. The static create() method only forwards its arguments to the constructor. The
 * constructor holds the injector and the providers and never calls them. Objects are resolved only
 * inside injectMembers, each time it runs.
 */
package com.galvatro.feature.userProfile.common.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.userProfile.common.presenter.InsightPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class InsightsFragment_MembersInjector implements MembersInjector<InsightsFragment> {
  /**
   * Handles the fields declared on the LoadDataFragment superclass, so this class sets only the
   * fields InsightsFragment adds.
   */
  private final MembersInjector<LoadDataFragment> loadDataInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<InsightPresenter> insightPresenterProvider;
  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;
  private final Provider<AssignmentPresenter> assignmentPresenterProvider;
  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  public InsightsFragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataInjector,
      Provider<EventBus> eventBusProvider,
      Provider<InsightPresenter> insightPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored, and the failure surfaces later inside injectMembers.
    assert loadDataInjector != null;
    this.loadDataInjector = loadDataInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert insightPresenterProvider != null;
    this.insightPresenterProvider = insightPresenterProvider;
    assert markAsCompletePresenterProvider != null;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    assert assignmentPresenterProvider != null;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public void injectMembers(InsightsFragment instance) {
    // Rejects a null fragment up front with an explicit message, before any injector or provider
    // is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before subclass fields, so a failure here leaves every
    // InsightsFragment field unset.
    loadDataInjector.injectMembers(instance);
    // Each get() runs on every injection. Whether two fragments share one instance depends on how
    // each provider is scoped.
    instance.mEventBus = eventBusProvider.get();
    instance.mInsightPresenter = insightPresenterProvider.get();
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }

  /**
   * Static factory with the same argument order as the constructor. It adds no logic.
   */
  public static MembersInjector<InsightsFragment> create(
      MembersInjector<LoadDataFragment> loadDataInjector,
      Provider<EventBus> eventBusProvider,
      Provider<InsightPresenter> insightPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    return new InsightsFragment_MembersInjector(loadDataInjector, eventBusProvider, insightPresenterProvider, markAsCompletePresenterProvider, assignmentPresenterProvider, analyticsServiceProvider);
  }
}
