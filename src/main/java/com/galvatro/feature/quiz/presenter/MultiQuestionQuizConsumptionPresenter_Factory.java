/*
 * Creates MultiQuestionQuizConsumptionPresenter instances as a Dagger Factory that holds a single
 * SubmitQuizUseCase provider. Each get call asks that provider for a use case and constructs a new
 * presenter with it, so this class never reuses a presenter.
 */
package com.galvatro.feature.quiz.presenter;

import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiQuestionQuizConsumptionPresenter_Factory implements Factory<MultiQuestionQuizConsumptionPresenter> {
  private final Provider<SubmitQuizUseCase> submitQuizUseCaseProvider;

  public MultiQuestionQuizConsumptionPresenter_Factory(
      Provider<SubmitQuizUseCase> submitQuizUseCaseProvider) {
    // Checked only under -ea; a null provider otherwise fails at the first get.
    assert submitQuizUseCaseProvider != null;
    this.submitQuizUseCaseProvider = submitQuizUseCaseProvider;
  }

  @Override
  public MultiQuestionQuizConsumptionPresenter get() {
    return new MultiQuestionQuizConsumptionPresenter(submitQuizUseCaseProvider.get());
  }

  public static Factory<MultiQuestionQuizConsumptionPresenter> create(
      Provider<SubmitQuizUseCase> submitQuizUseCaseProvider) {
    return new MultiQuestionQuizConsumptionPresenter_Factory(submitQuizUseCaseProvider);
  }
}
