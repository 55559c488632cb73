/*
 * Dagger factory that makes a new ChannelWorker on every get(): the no-argument constructor runs
 * first, then the members injector sets mJobManager.
 */
package com.galvatro.data.feature.channel.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ChannelWorker_Factory implements Factory<ChannelWorker> {
  private final MembersInjector<ChannelWorker> membersInjector;

  public ChannelWorker_Factory(MembersInjector<ChannelWorker> membersInjector) {
    // Checked only when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ChannelWorker get() {
    ChannelWorker instance = new ChannelWorker();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChannelWorker> create(MembersInjector<ChannelWorker> membersInjector) {
    return new ChannelWorker_Factory(membersInjector);
  }
}
