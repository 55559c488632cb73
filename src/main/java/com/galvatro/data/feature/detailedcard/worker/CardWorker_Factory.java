/*
 * Dagger factory for CardWorker. It keeps the JobManager and Cache providers, and on every get()
 * asks each for a value and builds a new worker from them.
 */
package com.galvatro.data.feature.detailedcard.worker;

import com.galvatro.data.cache.Cache;
import com.path.android.jobqueue.JobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardWorker_Factory implements Factory<CardWorker> {
  private final Provider<JobManager> jobManagerProvider;

  private final Provider<Cache> cacheProvider;

  public CardWorker_Factory(Provider<JobManager> jobManagerProvider, Provider<Cache> cacheProvider) {  
    // Checked only when JVM assertions are enabled.
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CardWorker get() {  
    return new CardWorker(jobManagerProvider.get(), cacheProvider.get());
  }

  public static Factory<CardWorker> create(Provider<JobManager> jobManagerProvider, Provider<Cache> cacheProvider) {  
    return new CardWorker_Factory(jobManagerProvider, cacheProvider);
  }
}
