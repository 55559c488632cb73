/*
 * Supplies the EventBus binding to Dagger by calling the module's eventBus() every time get()
 * runs.
 */
package com.galvatro.di.modules;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

public final class ApplicationModule_EventBusFactory implements Factory<EventBus> {
  private final ApplicationModule module;

  public ApplicationModule_EventBusFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBus get() {
    EventBus eventBus = module.eventBus();
    // A null from the module becomes an immediate NullPointerException instead of an injected
    // null.
    if (eventBus == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return eventBus;
  }

  public static Factory<EventBus> create(ApplicationModule module) {
    return new ApplicationModule_EventBusFactory(module);
  }
}
