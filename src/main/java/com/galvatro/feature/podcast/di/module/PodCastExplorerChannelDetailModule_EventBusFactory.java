/*
 * Supplies the EventBus binding of PodCastExplorerChannelDetailModule as a Factory. Each call to
 * get() asks the held module for the bus and rejects a null result, so callers never receive null.
 */
package com.galvatro.feature.podcast.di.module;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

public final class PodCastExplorerChannelDetailModule_EventBusFactory implements Factory<EventBus> {
  private final PodCastExplorerChannelDetailModule module;

  public PodCastExplorerChannelDetailModule_EventBusFactory(
      PodCastExplorerChannelDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBus get() {
    EventBus bus = module.eventBus();
    // A null bus becomes an exception here, so null is never injected further down.
    if (bus == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return bus;
  }

  public static Factory<EventBus> create(
      PodCastExplorerChannelDetailModule module) {
    return new PodCastExplorerChannelDetailModule_EventBusFactory(module);
  }
}
