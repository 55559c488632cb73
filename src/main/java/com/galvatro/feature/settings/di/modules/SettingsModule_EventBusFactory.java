/*
 * Wraps the module's event-bus method as a Factory: each get() calls the module again and rejects
 * a null result. create() is the static entry point that builds the wrapper.
 */
package com.galvatro.feature.settings.di.modules;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

public final class SettingsModule_EventBusFactory implements Factory<EventBus> {
  private final SettingsModule module;

  public SettingsModule_EventBusFactory(SettingsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBus get() {
    EventBus eventBus = module.eventBus();
    if (eventBus == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return eventBus;
  }

  public static Factory<EventBus> create(SettingsModule module) {
    return new SettingsModule_EventBusFactory(module);
  }
}
