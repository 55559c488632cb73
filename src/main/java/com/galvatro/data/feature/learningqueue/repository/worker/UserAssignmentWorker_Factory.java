/*
 * Builds workers for the injection framework. Each get call makes a new worker with the
 * no-argument constructor and then runs the given members injector to fill its injected fields.
 * Both steps are needed because the job manager is set on a field, not passed to the constructor.
 */
package com.galvatro.data.feature.learningqueue.repository.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class UserAssignmentWorker_Factory implements Factory<UserAssignmentWorker> {
  private final MembersInjector<UserAssignmentWorker> membersInjector;
  
  public UserAssignmentWorker_Factory(MembersInjector<UserAssignmentWorker> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UserAssignmentWorker get() {
    UserAssignmentWorker instance = new UserAssignmentWorker();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserAssignmentWorker> create(MembersInjector<UserAssignmentWorker> membersInjector) {
    return new UserAssignmentWorker_Factory(membersInjector);
  }
}
