/*
 * Builds SmartSearchWorker instances for Dagger. get() first calls the no-argument constructor,
 * then passes the new object to the members injector, which fills its injected JobManager field
 * before the worker is returned.
 */
package com.galvatro.data.feature.smartSearch.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SmartSearchWorker_Factory implements Factory<SmartSearchWorker> {
  private final MembersInjector<SmartSearchWorker> membersInjector;

  public SmartSearchWorker_Factory(MembersInjector<SmartSearchWorker> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SmartSearchWorker get() {
    SmartSearchWorker instance = new SmartSearchWorker();
    // Field injection must run before the worker is handed out, or mJobManager stays null and
    // saveSourcesContent would fail when queueing.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SmartSearchWorker> create(MembersInjector<SmartSearchWorker> membersInjector) {
    return new SmartSearchWorker_Factory(membersInjector);
  }
}
