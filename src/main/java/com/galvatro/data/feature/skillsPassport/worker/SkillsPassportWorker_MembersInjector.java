/*
 * Fills SkillsPassportWorker's injected field: injectMembers assigns a JobManager taken from the
 * provider, asking it for a value on each call.
 */
package com.galvatro.data.feature.skillsPassport.worker;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkillsPassportWorker_MembersInjector implements MembersInjector<SkillsPassportWorker> {
  private final Provider<JobManager> jobManagerProvider;

  public SkillsPassportWorker_MembersInjector(Provider<JobManager> jobManagerProvider) {  
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(SkillsPassportWorker instance) {  
    // A null target is rejected with an explicit NullPointerException instead of failing at the
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mJobManager = jobManagerProvider.get();
  }

  public static MembersInjector<SkillsPassportWorker> create(Provider<JobManager> jobManagerProvider) {  
    return new SkillsPassportWorker_MembersInjector(jobManagerProvider);
  }
}
