/*
 * Supplies activity-scoped bindings for settings. One is the profile-update use case, built from a
 * user repository, a worker executor and a post-execution thread, under the name
 * "updateProfileInfo" that the presenter requests. The other is an event bus.
 */
package com.galvatro.feature.settings.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Named;

/**
 * Module for Settings
 */
@Module
public class SettingsModule {

  @PerActivity
  @Provides
  @Named("updateProfileInfo")
  UpdateProfileInfo provideUpdateProfileInfoUseCase(UserRepository userRepository,
                                                    ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new UpdateProfileInfo(userRepository, threadExecutor, postExecutionThread);
  }

  @PerActivity
  @Provides
  public EventBus eventBus() {
    // Hands back the library's shared default bus, not a new bus per activity.
    return EventBus.getDefault();
  }
}
