/*
 * Dagger factory as a single-element enum: create returns the shared INSTANCE, and each get call
 * builds a new IrisMediaPlayerServiceImpl.
 */
package com.galvatro.service.impl;

import dagger.internal.Factory;

/**
 * Factory for creating {@link IrisMediaPlayerServiceImpl} instances
 */
public enum IrisMediaPlayerServiceImpl_Factory implements Factory<IrisMediaPlayerServiceImpl> {
  INSTANCE;

  @Override public IrisMediaPlayerServiceImpl get() {
    return new IrisMediaPlayerServiceImpl();
  }

  public static Factory<IrisMediaPlayerServiceImpl> create() {
    return INSTANCE;
  }
}
