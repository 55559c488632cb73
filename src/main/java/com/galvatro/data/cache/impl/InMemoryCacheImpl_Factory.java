/*
 * Dagger factory that builds a new InMemoryCacheImpl on each get(), using the Context the provider
 * returns at that moment.
 */
package com.galvatro.data.cache.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InMemoryCacheImpl_Factory implements Factory<InMemoryCacheImpl> {
  private final Provider<Context> contextProvider;

  public InMemoryCacheImpl_Factory(Provider<Context> contextProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider fails later, at
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public InMemoryCacheImpl get() {
    return new InMemoryCacheImpl(contextProvider.get());
  }

  public static Factory<InMemoryCacheImpl> create(Provider<Context> contextProvider) {
    return new InMemoryCacheImpl_Factory(contextProvider);
  }
}
