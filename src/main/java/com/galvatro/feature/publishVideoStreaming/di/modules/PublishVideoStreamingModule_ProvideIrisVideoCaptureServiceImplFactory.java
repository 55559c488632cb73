/*
 * Wraps the module's no-argument provideIrisVideoCaptureServiceImpl method as a
 * Factory<IrisVideoCaptureService>; get() calls it on every request and rejects a null result with
 * a NullPointerException.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.service.IrisVideoCaptureService;

import dagger.internal.Factory;

public final class PublishVideoStreamingModule_ProvideIrisVideoCaptureServiceImplFactory
    implements Factory<IrisVideoCaptureService> {
  private final PublishVideoStreamingModule module;

  public PublishVideoStreamingModule_ProvideIrisVideoCaptureServiceImplFactory(
      PublishVideoStreamingModule module) {
    // This guards against a null module only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public IrisVideoCaptureService get() {
    IrisVideoCaptureService irisVideoCaptureService = module.provideIrisVideoCaptureServiceImpl();
    if (irisVideoCaptureService == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return irisVideoCaptureService;
  }

  public static Factory<IrisVideoCaptureService> create(PublishVideoStreamingModule module) {
    return new PublishVideoStreamingModule_ProvideIrisVideoCaptureServiceImplFactory(module);
  }
}
