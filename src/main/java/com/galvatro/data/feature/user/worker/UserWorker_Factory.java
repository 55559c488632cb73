/*
 * Creates a new UserWorker on each get() call. The no-argument constructor sets nothing, so the
 * object is then handed to the members injector, which fills in the job manager field.
 */
package com.galvatro.data.feature.user.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class UserWorker_Factory implements Factory<UserWorker> {
  private final MembersInjector<UserWorker> userWorkerMembersInjector;

  public UserWorker_Factory(MembersInjector<UserWorker> userWorkerMembersInjector) {
    assert userWorkerMembersInjector != null;
    this.userWorkerMembersInjector = userWorkerMembersInjector;
  }

  @Override
  public UserWorker get() {
    return createInstance();
  }

  public UserWorker createInstance() {
    UserWorker instance = new UserWorker();
    // If this step is left out, mJobManager stays null and every UserWorker method throws on its
    // first addJobInBackground call.
    userWorkerMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserWorker> create(
      MembersInjector<UserWorker> userWorkerMembersInjector) {
    return new UserWorker_Factory(userWorkerMembersInjector);
  }
}
