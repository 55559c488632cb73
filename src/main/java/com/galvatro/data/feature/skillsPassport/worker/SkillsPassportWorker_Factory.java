/*
 * Builds SkillsPassportWorker for Dagger by calling the no-argument constructor and then the
 * members injector, which supplies the JobManager field.
 */
package com.galvatro.data.feature.skillsPassport.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SkillsPassportWorker_Factory implements Factory<SkillsPassportWorker> {
  private final MembersInjector<SkillsPassportWorker> membersInjector;

  public SkillsPassportWorker_Factory(MembersInjector<SkillsPassportWorker> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SkillsPassportWorker get() {  
    SkillsPassportWorker instance = new SkillsPassportWorker();
    // Without this call mJobManager stays null and every worker method throws on first use.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SkillsPassportWorker> create(MembersInjector<SkillsPassportWorker> membersInjector) {  
    return new SkillsPassportWorker_Factory(membersInjector);
  }
}
