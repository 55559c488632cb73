/*
 * Dagger factory as a single-element enum: create returns the shared INSTANCE, and each get call
 * builds a new IrisVideoCaptureServiceImpl.
 */
package com.galvatro.service.impl;

import dagger.internal.Factory;

/**
 * Factory for creating {@link IrisVideoCaptureServiceImpl} instances
 */

public enum IrisVideoCaptureServiceImpl_Factory implements Factory<IrisVideoCaptureServiceImpl> {
  INSTANCE;

  @Override public IrisVideoCaptureServiceImpl get() {
    return new IrisVideoCaptureServiceImpl();
  }

  public static Factory<IrisVideoCaptureServiceImpl> create() {
    return INSTANCE;
  }
}
