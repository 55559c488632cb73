/*
 * Fills the injectable fields of a HorizontalCarouselViewAllActivity from Dagger providers. The
 * constructor, or the static create factory, stores one MembersInjector for BaseActivity plus four
 * providers. injectMembers runs the base injector first. It then pulls one value from each
 * provider into the activity's event bus, carousel presenter, assignment presenter and analytics
 * service fields. Every call to injectMembers calls get on each provider again, so whether
 * instances are shared depends on how those providers are scoped.
 */
package com.galvatro.feature.homeV2.view.activity;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.homeV2.presenter.HorizontalCarouselViewAllPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.BaseActivity;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class HorizontalCarouselViewAllActivity_MembersInjector implements MembersInjector<HorizontalCarouselViewAllActivity> {
  /**
   * Injects the fields declared on BaseActivity; it is run before the subclass fields so the base
   * part of the activity is set up first.
   */
  private final MembersInjector<BaseActivity> baseInjector;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<HorizontalCarouselViewAllPresenter> presenterProvider;

  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  public HorizontalCarouselViewAllActivity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<EventBus> eventBusProvider,
      Provider<HorizontalCarouselViewAllPresenter> presenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    // These asserts only fire when the JVM runs with assertions enabled. Otherwise a null argument
    // is stored and only fails later, as a NullPointerException inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert assignmentPresenterProvider != null;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public void injectMembers(HorizontalCarouselViewAllActivity instance) {
    // A null target is rejected with a descriptive message before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are set first, then the subclass fields in this order; if one provider's get
    // throws, the fields after it stay unset.
    baseInjector.injectMembers(instance);
    instance.mEventBus = eventBusProvider.get();
    instance.mHorizontalCarouselViewAllPresenter = presenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }

  /**
   * Static factory equivalent to the constructor, returning the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<HorizontalCarouselViewAllActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<EventBus> eventBusProvider,
      Provider<HorizontalCarouselViewAllPresenter> presenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    return new HorizontalCarouselViewAllActivity_MembersInjector(baseInjector, eventBusProvider, presenterProvider, assignmentPresenterProvider, analyticsServiceProvider);
  }
}
