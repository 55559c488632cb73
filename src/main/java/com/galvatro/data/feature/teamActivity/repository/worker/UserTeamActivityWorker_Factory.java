/*
 * Dagger factory that makes a new UserTeamActivityWorker on every get() with the no-argument
 * constructor, then has the members injector set its fields before returning it.
 */
package com.galvatro.data.feature.teamActivity.repository.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class UserTeamActivityWorker_Factory implements Factory<UserTeamActivityWorker> {
  private final MembersInjector<UserTeamActivityWorker> membersInjector;

  public UserTeamActivityWorker_Factory(MembersInjector<UserTeamActivityWorker> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UserTeamActivityWorker get() {
    UserTeamActivityWorker instance = new UserTeamActivityWorker();
    // Construction alone leaves mJobManager null, so this step must run before the instance is
    // handed out.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserTeamActivityWorker> create(
      MembersInjector<UserTeamActivityWorker> membersInjector) {
    return new UserTeamActivityWorker_Factory(membersInjector);
  }
}
