/*
 * Exposes PodCastExplorerModule.eventBus() as a Factory<EventBus>. It calls the module on every
 * get() and returns what EventBus.getDefault() yields.
 */
package com.galvatro.feature.podcast.di.module;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

public final class PodCastExplorerModule_EventBusFactory implements Factory<EventBus> {
  private final PodCastExplorerModule module;

  public PodCastExplorerModule_EventBusFactory(PodCastExplorerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBus get() {
    EventBus bus = module.eventBus();
    // Turns a null bus into a NullPointerException, so this non-nullable binding never hands out
    // null.
    if (bus == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return bus;
  }

  public static Factory<EventBus> create(PodCastExplorerModule module) {
    return new PodCastExplorerModule_EventBusFactory(module);
  }
}
