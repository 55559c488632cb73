/*
 * Dagger factory as a single-element enum: create returns the shared INSTANCE, and each get call
 * builds a new DownloadManagerServiceImpl.
 */
package com.galvatro.service.impl;

import dagger.internal.Factory;

/**
 * Factory for creating {@link DownloadManagerServiceImpl} instances
 */
public enum DownloadManagerServiceImpl_Factory implements Factory<DownloadManagerServiceImpl> {
  INSTANCE;

  @Override
  public DownloadManagerServiceImpl get() {
    return new DownloadManagerServiceImpl();
  }

  public static Factory<DownloadManagerServiceImpl> create() {
    return INSTANCE;
  }
}
