/*
 * Dagger factory that builds a new MarkAsCompletePresenter on every get, taking one use case from
 * each of the two providers at that moment. create is a static shortcut to the constructor, and
 * the asserts reject null providers only when Java assertions are enabled.
 */
package com.galvatro.feature.markAsComplete.view.presenter;

import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkAsCompletePresenter_Factory implements Factory<MarkAsCompletePresenter> {
  private final Provider<MarkUserContentCompletions> markCompleteUseCaseProvider;

  private final Provider<MarkUserContentInCompletions> markIncompleteUseCaseProvider;

  public MarkAsCompletePresenter_Factory(
      Provider<MarkUserContentCompletions> markCompleteUseCaseProvider,
      Provider<MarkUserContentInCompletions> markIncompleteUseCaseProvider) {
    assert markCompleteUseCaseProvider != null;
    this.markCompleteUseCaseProvider = markCompleteUseCaseProvider;
    assert markIncompleteUseCaseProvider != null;
    this.markIncompleteUseCaseProvider = markIncompleteUseCaseProvider;
  }

  @Override
  public MarkAsCompletePresenter get() {
    // Providers are read on each call, so each presenter gets whatever instances they supply at
    // that time.
    return new MarkAsCompletePresenter(
        markCompleteUseCaseProvider.get(), markIncompleteUseCaseProvider.get());
  }

  public static Factory<MarkAsCompletePresenter> create(
      Provider<MarkUserContentCompletions> markCompleteUseCaseProvider,
      Provider<MarkUserContentInCompletions> markIncompleteUseCaseProvider) {
    return new MarkAsCompletePresenter_Factory(
        markCompleteUseCaseProvider, markIncompleteUseCaseProvider);
  }
}
