/*
 * Adapts UIThread into the domain-level PostExecutionThread binding: get() resolves a UIThread
 * from its provider and passes it to ApplicationModule.providePostExecutionThread.
 */
package com.galvatro.di.modules;

import com.galvatro.UIThread;
import com.galvatro.domain.executor.PostExecutionThread;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePostExecutionThreadFactory implements Factory<PostExecutionThread> {
  private final ApplicationModule module;

  /**
   * A Provider rather than a UIThread instance, so the thread object is resolved only when get()
   * runs.
   */
  private final Provider<UIThread> uiThreadProvider;

  public ApplicationModule_ProvidePostExecutionThreadFactory(
      ApplicationModule module, Provider<UIThread> uiThreadProvider) {
    assert module != null;
    this.module = module;
    assert uiThreadProvider != null;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public PostExecutionThread get() {
    PostExecutionThread thread = module.providePostExecutionThread(uiThreadProvider.get());
    // Null is rejected, so consumers of PostExecutionThread never receive a missing value.
    if (thread == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return thread;
  }

  public static Factory<PostExecutionThread> create(
      ApplicationModule module, Provider<UIThread> uiThreadProvider) {
    return new ApplicationModule_ProvidePostExecutionThreadFactory(module, uiThreadProvider);
  }
}
