/*
 * Dagger factory that builds a new GalvaTroCloudImpl on each get() call, passing the Context its
 * provider returns at that moment; create() wraps a given provider in a new factory.
 */
package com.galvatro.data.cloud.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GalvaTroCloudImpl_Factory implements Factory<GalvaTroCloudImpl> {
  private final Provider<Context> contextProvider;

  public GalvaTroCloudImpl_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GalvaTroCloudImpl get() {
    return new GalvaTroCloudImpl(contextProvider.get());
  }

  public static Factory<GalvaTroCloudImpl> create(Provider<Context> contextProvider) {
    return new GalvaTroCloudImpl_Factory(contextProvider);
  }
}
