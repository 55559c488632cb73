/*
 * Builds NotificationWorker instances by calling the no-argument constructor and then filling its
 * field-injected members through the supplied MembersInjector; each get() produces a new worker.
 */
package com.galvatro.data.feature.notification.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NotificationWorker_Factory implements Factory<NotificationWorker> {
  private final MembersInjector<NotificationWorker> injector;
  
  @Override
  public NotificationWorker get() {
    return createWorker( );
  }

  public NotificationWorker_Factory(MembersInjector<NotificationWorker> injector) {  
    // This check runs only when Java assertions are enabled; otherwise a null injector is accepted
    // here.
    assert injector != null;
    this.injector = injector;
  }

  public NotificationWorker createWorker() {
    NotificationWorker instance = new NotificationWorker();
    // Injection has to follow construction: skipping it would leave mJobManager null and make
    // saveNotification throw.
    injector.injectMembers(instance);
    return instance;
  }

  public static Factory<NotificationWorker> create(MembersInjector<NotificationWorker> injector) {
    return new NotificationWorker_Factory(injector);
  }
}
