/*
 * Injects HomeFeedTabV2Fragment's dependencies. injectMembers first delegates to the BaseFragment
 * injector. It then pulls an event bus, a home-tab presenter, an assignment presenter and an
 * analytics service from four providers into the fragment's fields. The constructor and the static
 * create take the same five arguments in the same order and store them unchanged.
 */
package com.galvatro.feature.homeV2.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.homeV2.presenter.HomeTabV2Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.BaseFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class HomeFeedTabV2Fragment_MembersInjector implements MembersInjector<HomeFeedTabV2Fragment> {
  private final MembersInjector<BaseFragment> baseInjector;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<HomeTabV2Presenter> homeTabPresenterProvider;

  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  /**
   * Null arguments are caught by the asserts only when assertions are enabled. Otherwise they
   * surface as a NullPointerException on the first injectMembers call.
   */
  public HomeFeedTabV2Fragment_MembersInjector(MembersInjector<BaseFragment> baseInjector,
      Provider<EventBus> eventBusProvider,
      Provider<HomeTabV2Presenter> homeTabPresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert homeTabPresenterProvider != null;
    this.homeTabPresenterProvider = homeTabPresenterProvider;
    assert assignmentPresenterProvider != null;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public void injectMembers(HomeFeedTabV2Fragment instance) {
    // Rejects a null target before any provider is touched, so a bad call triggers no provider
    // work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are set first; if any provider's get throws, the fields after it stay unset.
    baseInjector.injectMembers(instance);
    instance.mEventBus = eventBusProvider.get();
    instance.mHomeTabV2Presenter = homeTabPresenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }

  public static MembersInjector<HomeFeedTabV2Fragment> create(
      MembersInjector<BaseFragment> baseInjector,
      Provider<EventBus> eventBusProvider,
      Provider<HomeTabV2Presenter> homeTabPresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    return new HomeFeedTabV2Fragment_MembersInjector(baseInjector, eventBusProvider, homeTabPresenterProvider, assignmentPresenterProvider, analyticsServiceProvider);
  }
}
