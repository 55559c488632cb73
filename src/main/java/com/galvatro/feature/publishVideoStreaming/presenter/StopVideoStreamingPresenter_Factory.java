/*
 * Dagger factory that produces a new StopVideoStreamingPresenter on each get call. Each one is
 * wired with the StopVideoStreaming instance its provider returns at that moment.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopVideoStreamingPresenter_Factory implements Factory<StopVideoStreamingPresenter> {
  private final Provider<StopVideoStreaming> stopVideoStreamingProvider;

  public StopVideoStreamingPresenter_Factory(Provider<StopVideoStreaming> stopVideoStreamingProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider fails inside get.
    assert stopVideoStreamingProvider != null;
    this.stopVideoStreamingProvider = stopVideoStreamingProvider;
  }

  @Override
  public StopVideoStreamingPresenter get() {
    return new StopVideoStreamingPresenter(stopVideoStreamingProvider.get());
  }

  public static Factory<StopVideoStreamingPresenter> create(Provider<StopVideoStreaming> stopVideoStreamingProvider) {
    return new StopVideoStreamingPresenter_Factory(stopVideoStreamingProvider);
  }
}
