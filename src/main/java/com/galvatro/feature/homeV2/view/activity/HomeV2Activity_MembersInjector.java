/*
 * Fills the injectable fields of a HomeV2Activity from a fixed set of providers. The constructor,
 * or the static create factory, stores one base injector and six providers. Each injectMembers
 * call first runs the BaseActivity injector on the same instance, then assigns the six
 * HomeV2Activity fields from get() calls. The object keeps no state besides those final
 * references, so one instance can inject any number of activities.
 */
package com.galvatro.feature.homeV2.view.activity;

import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.home.presenter.GetPathwaySmartBitePresenter;
import com.galvatro.feature.home.presenter.NotificationCountPresenter;
import com.galvatro.feature.homeV2.presenter.HomeV2Presenter;
import com.galvatro.view.BaseActivity;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class HomeV2Activity_MembersInjector implements MembersInjector<HomeV2Activity> {
  /**
   * Runs first in injectMembers, so the fields declared on BaseActivity are set before the
   * subclass fields.
   */
  private final MembersInjector<BaseActivity> baseInjector;

  private final Provider<HomeV2Presenter> homeV2PresenterProvider;

  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  private final Provider<SourceContentSmartSearchUseCase> sourceContentSearchUseCaseProvider;

  private final Provider<GetPathwaySmartBitePresenter> pathwayPresenterProvider;

  private final Provider<NotificationCountPresenter> notificationCountPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public HomeV2Activity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<HomeV2Presenter> homeV2PresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<SourceContentSmartSearchUseCase> sourceContentSearchUseCaseProvider,
      Provider<GetPathwaySmartBitePresenter> pathwayPresenterProvider,
      Provider<NotificationCountPresenter> notificationCountPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored as is and fails only when injectMembers calls it.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert homeV2PresenterProvider != null;
    this.homeV2PresenterProvider = homeV2PresenterProvider;
    assert assignmentPresenterProvider != null;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    assert sourceContentSearchUseCaseProvider != null;
    this.sourceContentSearchUseCaseProvider = sourceContentSearchUseCaseProvider;
    assert pathwayPresenterProvider != null;
    this.pathwayPresenterProvider = pathwayPresenterProvider;
    assert notificationCountPresenterProvider != null;
    this.notificationCountPresenterProvider = notificationCountPresenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(HomeV2Activity instance) {
    // A null activity is rejected up front with a NullPointerException, before any injector or
    // provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Each field gets the result of its provider's get() at injection time; the six assignments
    // follow the order of the constructor's provider parameters.
    instance.mHomeV2Presenter = homeV2PresenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.mSourceContentSmartSearchUseCase = sourceContentSearchUseCaseProvider.get();
    instance.mGetPathwaySmartBitePresenter = pathwayPresenterProvider.get();
    instance.mNotificationCountPresenter = notificationCountPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Static factory that only forwards its seven arguments to the constructor in the same order, so
   * the same assertion checks apply.
   */
  public static MembersInjector<HomeV2Activity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<HomeV2Presenter> homeV2PresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<SourceContentSmartSearchUseCase> sourceContentSearchUseCaseProvider,
      Provider<GetPathwaySmartBitePresenter> pathwayPresenterProvider,
      Provider<NotificationCountPresenter> notificationCountPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new HomeV2Activity_MembersInjector(baseInjector, homeV2PresenterProvider, assignmentPresenterProvider, sourceContentSearchUseCaseProvider, pathwayPresenterProvider, notificationCountPresenterProvider, eventBusProvider);
  }
}
