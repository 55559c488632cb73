/*
 * Lets the graph obtain an EventBus by passing each get() call on to UserModule.eventBus() and
 * refusing a null result.
 */
package com.galvatro.feature.user.di.modules;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

public final class UserModule_EventBusFactory implements Factory<EventBus> {
  private final UserModule module;

  public UserModule_EventBusFactory(UserModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Nothing is cached here; each call asks the module again, and the module hands back the shared
   * default bus.
   */
  @Override public EventBus get() {
    EventBus provided = module.eventBus();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EventBus> create(UserModule module) {
    return new UserModule_EventBusFactory(module);
  }
}
