/*
 * Supplies the JobManager that ApplicationModule.jobManager() builds, calling that method afresh
 * on every get() and rejecting a null result.
 */
package com.galvatro.di.modules;

import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;

public final class ApplicationModule_JobManagerFactory implements Factory<JobManager> {
  private final ApplicationModule module;

  public ApplicationModule_JobManagerFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public JobManager get() {  
    JobManager provided = module.jobManager();
    // A null here ends the lookup with a NullPointerException rather than handing null to whatever
    // needs the JobManager.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<JobManager> create(ApplicationModule module) {  
    return new ApplicationModule_JobManagerFactory(module);
  }
}
