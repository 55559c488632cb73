/*
 * Dagger factory that creates a StartVideoStreamPresenter from the StartVideoStream its provider
 * returns. It builds a new presenter on every get call.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import com.galvatro.domain.feature.publishVideoStream.interactor.StartVideoStream;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartVideoStreamPresenter_Factory implements Factory<StartVideoStreamPresenter> {
  private final Provider<StartVideoStream> startVideoStreamProvider;

  public StartVideoStreamPresenter_Factory(Provider<StartVideoStream> startVideoStreamProvider) {
    // Checked only when JVM assertions are enabled; without them, a null provider surfaces as a
    // NullPointerException in get.
    assert startVideoStreamProvider != null;
    this.startVideoStreamProvider = startVideoStreamProvider;
  }

  @Override
  public StartVideoStreamPresenter get() {
    return new StartVideoStreamPresenter(startVideoStreamProvider.get());
  }

  public static Factory<StartVideoStreamPresenter> create(Provider<StartVideoStream> startVideoStreamProvider) {
    return new StartVideoStreamPresenter_Factory(startVideoStreamProvider);
  }
}
