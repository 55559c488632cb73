/*
 * Supplies the EventBus held by ChannelDetailV2Module as a Dagger Factory: get() calls
 * provideEventBus(), which asks the module again on each call and rejects a null result.
 */
package com.galvatro.feature.channelDetailV2.di.module;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

public final class ChannelDetailV2Module_EventBusFactory implements Factory<EventBus> {
  private final ChannelDetailV2Module module;

  public ChannelDetailV2Module_EventBusFactory(ChannelDetailV2Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBus get() {
    return provideEventBus();
  }

  public EventBus provideEventBus() {
    EventBus provided = module.eventBus();
    // A null from the module becomes an immediate NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EventBus> create(ChannelDetailV2Module module) {
    return new ChannelDetailV2Module_EventBusFactory(module);
  }
}
