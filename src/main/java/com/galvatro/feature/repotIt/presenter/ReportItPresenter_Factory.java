/*
 * Gives Dagger a way to build ReportItPresenter from a card report use case provider and a comment
 * report use case provider. It does no caching of its own. DaggerReportItComponent wraps it in a
 * ScopedProvider, and that wrapper is what makes one presenter per component.
 */
package com.galvatro.feature.repotIt.presenter;

import com.galvatro.domain.feature.card.interactor.CardReportItUseCase;
import com.galvatro.domain.feature.comment.interactor.CommentReportingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new presenter with use cases pulled from the providers.
 */
public final class ReportItPresenter_Factory implements Factory<ReportItPresenter> {
  private final Provider<CardReportItUseCase> cardReportItUseCaseProvider;
  private final Provider<CommentReportingUseCase> commentReportingUseCaseProvider;

  public ReportItPresenter_Factory(Provider<CardReportItUseCase> cardReportItUseCaseProvider,
      Provider<CommentReportingUseCase> commentReportingUseCaseProvider) {
    // Active only when assertions are enabled. Otherwise a null provider is stored and fails with
    // a NullPointerException at get().
    assert cardReportItUseCaseProvider != null;
    this.cardReportItUseCaseProvider = cardReportItUseCaseProvider;
    assert commentReportingUseCaseProvider != null;
    this.commentReportingUseCaseProvider = commentReportingUseCaseProvider;
  }

  @Override
  public ReportItPresenter get() {
    return new ReportItPresenter(cardReportItUseCaseProvider.get(), commentReportingUseCaseProvider.get());
  }

  /**
   * Does the same as the constructor. DaggerReportItComponent calls it while wiring its providers.
   */
  public static Factory<ReportItPresenter> create(Provider<CardReportItUseCase> cardReportItUseCaseProvider,
      Provider<CommentReportingUseCase> commentReportingUseCaseProvider) {
    return new ReportItPresenter_Factory(cardReportItUseCaseProvider, commentReportingUseCaseProvider);
  }
}
