/*
 * Dagger factory that creates an AssignmentWorker with its no-argument constructor and then
 * injects its job manager field, so a worker obtained here is ready to queue jobs.
 */
package com.galvatro.data.feature.assignment.repository.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AssignmentWorker_Factory implements Factory<AssignmentWorker> {
  private final MembersInjector<AssignmentWorker> membersInjector;

  public AssignmentWorker_Factory(MembersInjector<AssignmentWorker> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AssignmentWorker get() {
    AssignmentWorker instance = new AssignmentWorker();
    // Without this step mJobManager stays null, and queueRemoveAssignment would throw a
    // NullPointerException.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AssignmentWorker> create(MembersInjector<AssignmentWorker> membersInjector) {
    return new AssignmentWorker_Factory(membersInjector);
  }
}
