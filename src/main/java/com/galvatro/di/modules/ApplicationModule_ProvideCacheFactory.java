/*
 * Yields the Cache by taking an InMemoryCacheImpl from its provider and passing it through
 * ApplicationModule.provideCache. The provider is read on every get(), so each call can receive a
 * new cache unless that provider itself reuses one.
 */
package com.galvatro.di.modules;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cache.impl.InMemoryCacheImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCacheFactory implements Factory<Cache> {
  private final ApplicationModule module;
  private final Provider<InMemoryCacheImpl> inMemoryCacheProvider;

  public ApplicationModule_ProvideCacheFactory(
      ApplicationModule module, Provider<InMemoryCacheImpl> inMemoryCacheProvider) {  
    assert module != null;
    this.module = module;
    assert inMemoryCacheProvider != null;
    this.inMemoryCacheProvider = inMemoryCacheProvider;
  }

  @Override
  public Cache get() {  
    // The provider's get() runs before the module method, so a failure building InMemoryCacheImpl
    // is thrown from here.
    Cache provided = module.provideCache(inMemoryCacheProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Cache> create(
      ApplicationModule module, Provider<InMemoryCacheImpl> inMemoryCacheProvider) {  
    return new ApplicationModule_ProvideCacheFactory(module, inMemoryCacheProvider);
  }
}
