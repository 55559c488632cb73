/*
 * Builds RestApiServiceWorker instances for Dagger. get() calls the no-argument constructor and
 * then runs the members injector, so each returned worker already has its JobManager field set.
 */
package com.galvatro.data.feature.restapiservice.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RestApiServiceWorker_Factory implements Factory<RestApiServiceWorker> {
  private final MembersInjector<RestApiServiceWorker> membersInjector;

  public RestApiServiceWorker_Factory(MembersInjector<RestApiServiceWorker> membersInjector) {
    // A null injector is rejected here only when Java assertions are enabled; otherwise get()
    // would throw NullPointerException later.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RestApiServiceWorker get() {
    RestApiServiceWorker worker = new RestApiServiceWorker();
    membersInjector.injectMembers(worker);
    return worker;
  }

  public static Factory<RestApiServiceWorker> create(
      MembersInjector<RestApiServiceWorker> restApiServiceWorkerMembersInjector) {
    return new RestApiServiceWorker_Factory(restApiServiceWorkerMembersInjector);
  }
}
