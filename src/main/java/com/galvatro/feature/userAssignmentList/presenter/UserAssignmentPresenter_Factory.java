/*
 * Builds a UserAssignmentPresenter under dagger's Factory contract by taking one value from each
 * of three providers and passing them to the presenter's constructor in that order. The providers
 * are held for the factory's lifetime, so every get call asks them again and returns a new
 * presenter.
 */
package com.galvatro.feature.userAssignmentList.presenter;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAssignmentPresenter_Factory implements Factory<UserAssignmentPresenter> {
  private final Provider<GetUserAssignmentList> assignmentListProvider;

  private final Provider<UpdateUserAssignmentStatus> statusProvider;

  private final Provider<GetCard> cardProvider;

  public UserAssignmentPresenter_Factory(Provider<GetUserAssignmentList> assignmentListProvider, Provider<UpdateUserAssignmentStatus> statusProvider, Provider<GetCard> cardProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored as given.
    assert assignmentListProvider != null;
    this.assignmentListProvider = assignmentListProvider;
    assert statusProvider != null;
    this.statusProvider = statusProvider;
    assert cardProvider != null;
    this.cardProvider = cardProvider;
  }

  @Override
  public UserAssignmentPresenter get() {  
    return new UserAssignmentPresenter(assignmentListProvider.get(), statusProvider.get(), cardProvider.get());
  }

  /**
   * Static entry point that wraps the same three providers in a new factory.
   */
  public static Factory<UserAssignmentPresenter> newInstance(Provider<GetUserAssignmentList> assignmentListProvider, Provider<UpdateUserAssignmentStatus> statusProvider, Provider<GetCard> cardProvider) {  
    return new UserAssignmentPresenter_Factory(assignmentListProvider, statusProvider, cardProvider);
  }
}
