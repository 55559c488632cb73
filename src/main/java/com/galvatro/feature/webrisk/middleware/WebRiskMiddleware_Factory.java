/*
 * Each instance built here is separate from the shared one that WebRiskMiddleware.getInstance
 * creates for itself.
 */
package com.galvatro.feature.webrisk.middleware;

import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new WebRiskMiddleware over the provided use case on every get().
 */
public final class WebRiskMiddleware_Factory implements Factory<WebRiskMiddleware> {
  private final Provider<WebRiskUseCase> webRiskUseCaseProvider;

  public WebRiskMiddleware_Factory(Provider<WebRiskUseCase> webRiskUseCaseProvider) {
    // The assert runs only with assertions enabled; otherwise a null provider fails later, in get.
    assert webRiskUseCaseProvider != null;
    this.webRiskUseCaseProvider = webRiskUseCaseProvider;
  }

  @Override
  public WebRiskMiddleware get() {
    return new WebRiskMiddleware(webRiskUseCaseProvider.get());
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static Factory<WebRiskMiddleware> create(Provider<WebRiskUseCase> webRiskUseCaseProvider) {
    return new WebRiskMiddleware_Factory(webRiskUseCaseProvider);
  }
}
