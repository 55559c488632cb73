/*
 * Lets the dependency graph obtain an EventBus by calling CreatePathwayModules.eventBus() on each
 * get(). It throws NullPointerException if that method returns null, because the binding is not
 * declared @Nullable.
 */
package com.galvatro.feature.createPathway.di.modules;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

public final class CreatePathwayModules_EventBusFactory implements Factory<EventBus> {
  private final CreatePathwayModules module;

  public CreatePathwayModules_EventBusFactory(CreatePathwayModules module) {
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

  public static Factory<EventBus> create(CreatePathwayModules module) {
    return new CreatePathwayModules_EventBusFactory(module);
  }
}
