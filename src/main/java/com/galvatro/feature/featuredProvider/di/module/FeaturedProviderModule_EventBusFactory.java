/*
 * Supplies the module's event bus through the Provider interface. It calls
 * FeaturedProviderModule.eventBus() on every get() and throws NullPointerException if that returns
 * null. Caching is left to the ScopedProvider that wraps it.
 */
package com.galvatro.feature.featuredProvider.di.module;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

public final class FeaturedProviderModule_EventBusFactory implements Factory<EventBus> {
  private final FeaturedProviderModule module;

  public FeaturedProviderModule_EventBusFactory(FeaturedProviderModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public EventBus get() {
    EventBus provided = module.eventBus();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EventBus> create(FeaturedProviderModule module) {
    return new FeaturedProviderModule_EventBusFactory(module);
  }
}
