/*
 * Fills the injected fields of UserAssignmentListFragment for Dagger. It first runs the parent
 * LoadDataFragment injector, then sets mEventBus and mUserAssignmentPresenter from their
 * providers. create builds the injector from the three dependencies.
 */
package com.galvatro.feature.userAssignmentList.view.fragment;

import com.galvatro.feature.userAssignmentList.presenter.UserAssignmentPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class UserAssignmentListFragment_MembersInjector implements MembersInjector<UserAssignmentListFragment> {
  private final MembersInjector<LoadDataFragment> parentInjector;
  private final Provider<EventBus> mEventBusProvider;
  private final Provider<UserAssignmentPresenter> mUserAssignmentPresenterProvider;

  public UserAssignmentListFragment_MembersInjector(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<EventBus> mEventBusProvider,
      Provider<UserAssignmentPresenter> mUserAssignmentPresenterProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored and fail later.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
    assert mUserAssignmentPresenterProvider != null;
    this.mUserAssignmentPresenterProvider = mUserAssignmentPresenterProvider;
  }

  public static MembersInjector<UserAssignmentListFragment> create(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<EventBus> mEventBusProvider,
      Provider<UserAssignmentPresenter> mUserAssignmentPresenterProvider) {
    return new UserAssignmentListFragment_MembersInjector(
        parentInjector, mEventBusProvider, mUserAssignmentPresenterProvider);
  }

  @Override
  public void injectMembers(UserAssignmentListFragment instance) {
    // A null target fails at once with a NullPointerException instead of partly injecting.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before this class's own fields.
    parentInjector.injectMembers(instance);
    // A value is taken from each provider on every injection; whether it is shared depends on the
    // provider's scope.
    instance.mEventBus = mEventBusProvider.get();
    instance.mUserAssignmentPresenter = mUserAssignmentPresenterProvider.get();
  }

}
