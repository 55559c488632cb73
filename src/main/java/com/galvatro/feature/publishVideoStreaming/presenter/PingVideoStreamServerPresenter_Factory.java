/*
 * Dagger factory that builds a PingVideoStreamServerPresenter from the PingVideoStream its
 * provider returns. Each get call constructs a new presenter instead of reusing one.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import com.galvatro.domain.feature.publishVideoStream.interactor.PingVideoStream;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PingVideoStreamServerPresenter_Factory implements Factory<PingVideoStreamServerPresenter> {
  private final Provider<PingVideoStream> pingVideoStreamProvider;

  public PingVideoStreamServerPresenter_Factory(Provider<PingVideoStream> pingVideoStreamProvider) {
    // The assert is checked only when JVM assertions are enabled; without them, a null provider
    // shows up as a NullPointerException inside get.
    assert pingVideoStreamProvider != null;
    this.pingVideoStreamProvider = pingVideoStreamProvider;
  }

  @Override
  public PingVideoStreamServerPresenter get() {
    return new PingVideoStreamServerPresenter(pingVideoStreamProvider.get());
  }

  public static Factory<PingVideoStreamServerPresenter> create(Provider<PingVideoStream> pingVideoStreamProvider) {
    return new PingVideoStreamServerPresenter_Factory(pingVideoStreamProvider);
  }
}
