/*
 * Dagger factory held as a single enum constant: each get() builds a new JobExecutor, and create()
 * always returns the same INSTANCE.
 */
package com.galvatro.data.executor;

import dagger.internal.Factory;

public enum JobExecutor_Factory implements Factory<JobExecutor> {
  INSTANCE;

  @Override
  public JobExecutor get() {
    return new JobExecutor();
  }

  public static Factory<JobExecutor> create() {
    return INSTANCE;
  }
}
