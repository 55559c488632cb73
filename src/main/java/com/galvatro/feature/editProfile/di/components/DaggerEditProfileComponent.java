/*
 * Builds and holds the object graph of the edit profile screen. The builder collects the activity
 * module, the application component and two optional modules. initialize then wires providers that
 * turn repositories and executors into use cases, the use cases into two presenters, and the
 * presenters into a members injector for the profile fragment. Bindings wrapped in ScopedProvider
 * are built on their first request and reused. The skills passport use case is the one unwrapped
 * use case and may be built anew each time its factory is asked.
 */
package com.galvatro.feature.editProfile.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase_Factory;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.editProfile.presenter.EditProfilePresenter;
import com.galvatro.feature.editProfile.presenter.EditProfilePresenter_Factory;
import com.galvatro.feature.editProfile.view.fragment.EditProfileFragmentV3;
import com.galvatro.feature.editProfile.view.fragment.EditProfileFragmentV3_MembersInjector;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule_ProvideGetFileResourceUseCaseFactory;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule_ProvideUploadImageFileUseCaseFactory;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter_Factory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Scoped bindings are cached per instance of this component. Repositories and executors come from
 * the application component on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerEditProfileComponent implements EditProfileComponent {
  /**
   * Each provider field is assigned once in initialize and then read by later providers or by the
   * injector.
   */
  private Provider<Activity> activityProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<FileResourceRepository> fileResourceRepositoryProvider;
  private Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<UpdateProfileInfo> updateProfileInfoProvider;
  private Provider<UploadImageFile> provideUploadImageFileUseCaseProvider;
  private Provider<GetFileResource> provideGetFileResourceUseCaseProvider;
  private Provider<GetSkillsPassportUseCase> getSkillsPassportUseCaseProvider;
  private Provider<SkillsPassportPresenter> skillsPassportPresenterProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<EditProfilePresenter> editProfilePresenterProvider;
  private MembersInjector<EditProfileFragmentV3> editProfileFragmentV3MembersInjector;

  /**
   * Reachable only through Builder.build, which has already checked the required inputs and filled
   * in the default modules.
   */
  private DaggerEditProfileComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order. Each factory below captures the provider fields
   * already set above it, so moving a line ahead of the fields it reads would pass null into that
   * factory.
   */
  private void initialize(final Builder builder) {
    // The activity is cached, so activity() returns the same instance on every call.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Asks the application component on each get(); a null result becomes a NullPointerException
    // here instead of reaching a use case constructor.
    this.userRepositoryProvider = new Factory<UserRepository>() {
      @Override
      public UserRepository get() {
        UserRepository object = builder.applicationComponent.userRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.fileResourceRepositoryProvider = new Factory<FileResourceRepository>() {
      @Override
      public FileResourceRepository get() {
        FileResourceRepository object = builder.applicationComponent.fileResourceRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.skillsPassportRepositoryProvider = new Factory<SkillsPassportRepository>() {
      @Override
      public SkillsPassportRepository get() {
        SkillsPassportRepository object = builder.applicationComponent.skillsPassportRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      @Override
      public ThreadExecutor get() {
        ThreadExecutor object = builder.applicationComponent.threadExecutor();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      @Override
      public PostExecutionThread get() {
        PostExecutionThread object = builder.applicationComponent.postExecutionThread();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    // The use cases here share the same two executor providers and differ only in the repository
    // they take. Each scoped wrapper builds its use case once, on first request.
    this.updateProfileInfoProvider = ScopedProvider.create(UpdateProfileInfo_Factory.create(MembersInjectors.<UpdateProfileInfo>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUploadImageFileUseCaseProvider = ScopedProvider.create(FileResourceModule_ProvideUploadImageFileUseCaseFactory.create(builder.fileResourceModule, fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetFileResourceUseCaseProvider = ScopedProvider.create(FileResourceModule_ProvideGetFileResourceUseCaseFactory.create(builder.fileResourceModule, fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Not wrapped in ScopedProvider, so each get can build a new use case. Its only consumer in
    // this component is the scoped presenter on the next line.
    this.getSkillsPassportUseCaseProvider = GetSkillsPassportUseCase_Factory.create(MembersInjectors.<GetSkillsPassportUseCase>noOp(), skillsPassportRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.skillsPassportPresenterProvider = ScopedProvider.create(SkillsPassportPresenter_Factory.create(getSkillsPassportUseCaseProvider));
    // The event bus comes from UserModule, which build creates by default when none was given, and
    // it is cached for this component.
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // The presenter receives the update, upload and file lookup use cases. All three are scoped,
    // so it shares them with any other consumer in this component.
    this.editProfilePresenterProvider = ScopedProvider.create(EditProfilePresenter_Factory.create(updateProfileInfoProvider, provideUploadImageFileUseCaseProvider, provideGetFileResourceUseCaseProvider));
    // LoadDataFragment gets a no-op injector, so only the bus and the two presenters reach the
    // fragment. All three providers are scoped, so repeated inject calls hand out the same
    // instances.
    this.editProfileFragmentV3MembersInjector = EditProfileFragmentV3_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(), eventBusProvider, skillsPassportPresenterProvider, editProfilePresenterProvider);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * Injecting two fragments through the same component gives both the same presenters and bus.
   */
  @Override
  public void inject(EditProfileFragmentV3 editProfileFragmentV3) {
    editProfileFragmentV3MembersInjector.injectMembers(editProfileFragmentV3);
  }

  /**
   * Collects modules before construction; each setter rejects null and returns the builder for
   * chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private UserModule userModule;
    private FileResourceModule fileResourceModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * ActivityModule and ApplicationComponent are required, and build throws IllegalStateException
     * if either is unset. UserModule and FileResourceModule are created with their no-argument
     * constructors when omitted.
     */
    public EditProfileComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (fileResourceModule == null) {
        this.fileResourceModule = new FileResourceModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerEditProfileComponent(this);
    }

    /**
     * Calling a setter again replaces the earlier module; only the last value reaches build.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder userModule(UserModule userModule) {
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
      return this;
    }

    public Builder fileResourceModule(FileResourceModule fileResourceModule) {
      if (fileResourceModule == null) {
        throw new NullPointerException("fileResourceModule");
      }
      this.fileResourceModule = fileResourceModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
