/*
 * Hands Dagger an IrisMediaPlayerService by calling
 * VideoPlayerModule.provideIrisMediaPlayerServiceImpl on every get(). It needs no other providers.
 */
package com.galvatro.feature.videoplayer.di.modules;

import com.galvatro.service.IrisMediaPlayerService;

import dagger.internal.Factory;

public final class VideoPlayerModule_ProvideIrisMediaPlayerServiceImplFactory implements Factory<IrisMediaPlayerService> {
  private final VideoPlayerModule module;

  public VideoPlayerModule_ProvideIrisMediaPlayerServiceImplFactory(VideoPlayerModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public IrisMediaPlayerService get() {  
    IrisMediaPlayerService service = module.provideIrisMediaPlayerServiceImpl();
    // A null from the module method is rejected with a NullPointerException, because that
    // @Provides method is not marked @Nullable.
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  public static Factory<IrisMediaPlayerService> create(VideoPlayerModule module) {  
    return new VideoPlayerModule_ProvideIrisMediaPlayerServiceImplFactory(module);
  }
}
