/*
 * Supplies the ThreadExecutor binding by handing a JobExecutor from its provider to
 * ApplicationModule.provideThreadExecutor. The use-case factories in this package take a
 * Provider<ThreadExecutor>, and this class can serve as one because Dagger's Factory extends
 * Provider. Each get repeats the module call and rejects null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.executor.JobExecutor;
import com.galvatro.domain.executor.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for the module of {@link com.galvatro.di.modules.ApplicationModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideThreadExecutorFactory implements Factory<ThreadExecutor> {
  private final ApplicationModule module;

  // Source of the JobExecutor passed to the module; it is read on every provide.
  private final Provider<JobExecutor> jobExecutorProvider;

  public ApplicationModule_ProvideThreadExecutorFactory(ApplicationModule module,
      Provider<JobExecutor> jobExecutorProvider) {
    assert module != null;
    this.module = module;
    assert jobExecutorProvider != null;
    this.jobExecutorProvider = jobExecutorProvider;
  }

  @Override
  public ThreadExecutor get() {
    return provide();
  }

  /**
   * Asks the module for the instance and rejects a null result.
   */
  public ThreadExecutor provide() {
    ThreadExecutor executor = module.provideThreadExecutor(jobExecutorProvider.get());
    if (executor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return executor;
  }

  public static Factory<ThreadExecutor> create(ApplicationModule module,
      Provider<JobExecutor> jobExecutorProvider) {
    return new ApplicationModule_ProvideThreadExecutorFactory(module, jobExecutorProvider);
  }
}
