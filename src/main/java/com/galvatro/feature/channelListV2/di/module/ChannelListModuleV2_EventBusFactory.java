/*
 * Supplies an EventBus to the dependency graph by asking the held ChannelListModuleV2 for one on
 * every get() call, so whether the same bus comes back each time is up to the module's eventBus().
 */
package com.galvatro.feature.channelListV2.di.module;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

public final class ChannelListModuleV2_EventBusFactory implements Factory<EventBus> {
  private final ChannelListModuleV2 module;

  public ChannelListModuleV2_EventBusFactory(ChannelListModuleV2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBus get() {
    EventBus eventBus = module.eventBus();
    // A null from the module fails here at once instead of reaching an injection target.
    if (eventBus == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return eventBus;
  }

  public static Factory<EventBus> create(ChannelListModuleV2 module) {
    return new ChannelListModuleV2_EventBusFactory(module);
  }
}
