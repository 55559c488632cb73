/*
 * Adapts UserAssignmentModuleV2.eventBus() to a Factory. get() calls the module each time and
 * rejects a null bus, so any caching comes from the module or from a wrapper such as
 * ScopedProvider.
 */
package com.galvatro.feature.userAssignmentList.di.modules;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

/**
 * Asks the module on every get(); the module answers with the process-wide default bus.
 */
public final class UserAssignmentModuleV2_EventBusFactory implements Factory<EventBus> {
  private final UserAssignmentModuleV2 module;

  public UserAssignmentModuleV2_EventBusFactory(UserAssignmentModuleV2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBus get() {
    EventBus provided = module.eventBus();
    // A null from the module ends in a NullPointerException instead of a null bus.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EventBus> create(UserAssignmentModuleV2 module) {
    return new UserAssignmentModuleV2_EventBusFactory(module);
  }
}
