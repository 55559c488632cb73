/*
 * Builds a new AssignmentPresenter on every get(), passing in the DismissAssignmentUseCase the
 * provider returns at that moment.
 */
package com.galvatro.feature.assignment.presenter;

import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssignmentPresenter_Factory implements Factory<AssignmentPresenter> {
  private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  public AssignmentPresenter_Factory(
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider) {
    // Checked only when JVM assertions are enabled.
    assert dismissAssignmentUseCaseProvider != null;
    this.dismissAssignmentUseCaseProvider = dismissAssignmentUseCaseProvider;
  }

  @Override
  public AssignmentPresenter get() {
    // Nothing is cached here: two get() calls yield two presenters.
    return new AssignmentPresenter(dismissAssignmentUseCaseProvider.get());
  }

  public static Factory<AssignmentPresenter> create(
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider) {
    return new AssignmentPresenter_Factory(dismissAssignmentUseCaseProvider);
  }
}
