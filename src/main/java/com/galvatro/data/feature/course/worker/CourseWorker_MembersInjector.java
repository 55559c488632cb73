/*
 * Fills CourseWorker's injected JobManager field from a provider; CourseWorker_Factory calls it
 * right after constructing each instance.
 */
package com.galvatro.data.feature.course.worker;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseWorker_MembersInjector implements MembersInjector<CourseWorker> {
  private final Provider<JobManager> jobManagerProvider;

  public CourseWorker_MembersInjector(Provider<JobManager> jobManagerProvider) {  
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(CourseWorker instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether workers share one JobManager depends on
    // how that provider is scoped.
    instance.mJobManager = jobManagerProvider.get();
  }

  public static MembersInjector<CourseWorker> create(Provider<JobManager> jobManagerProvider) {  
    return new CourseWorker_MembersInjector(jobManagerProvider);
  }
}
