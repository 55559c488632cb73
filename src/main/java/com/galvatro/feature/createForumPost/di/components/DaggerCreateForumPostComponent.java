/*
 * Generated Dagger implementation of CreateForumPostComponent. Builder gathers the ActivityModule
 * and ApplicationComponent and defaults the three feature modules; the constructor then wires all
 * providers once in initialize(). The repositories and executors are fetched from the
 * ApplicationComponent on each request. The three use cases and the presenter are scoped, so one
 * CreateForumPostPresenter with one set of use cases serves every inject call made on the same
 * component.
 */
package com.galvatro.feature.createForumPost.di.components;

import android.app.Activity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.interactor.CreateForumPost;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.createForumPost.presenter.CreateForumPostPresenter;
import com.galvatro.feature.createForumPost.presenter.CreateForumPostPresenter_Factory;
import com.galvatro.feature.createForumPost.view.fragment.CreateForumPostFragment;
import com.galvatro.feature.createForumPost.view.fragment.CreateForumPostFragment_MembersInjector;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule_ProvideUploadImageFileUseCaseFactory;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule_ProvideCreateForumPostUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

/**
 * Scoped bindings (the activity, the module use cases and the presenter) are cached per instance of this component.
 */
@SuppressWarnings("unchecked")
public final class DaggerCreateForumPostComponent implements CreateForumPostComponent {
  /**
   * Scoped: activity() returns the same instance for the component's whole life.
   */
  private Provider<Activity> activityProvider;
  /**
   * Unscoped bridge to the application component's forum post repository.
   */
  private Provider<ForumPostRepository> forumPostRepositoryProvider;
  private Provider<FileResourceRepository> fileResourceRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  /**
   * Executor providers shared by all three use cases built in initialize().
   */
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * Scoped use case built through ForumPostModule; it is created on first request.
   */
  private Provider<CreateForumPost> provideCreateForumPostUseCaseProvider;
  private Provider<UploadImageFile> provideUploadImageFileUseCaseProvider;
  /**
   * Scoped provider around an anonymous factory that constructs GetUserSuggestionList directly
   * rather than through a module factory.
   */
  private Provider<GetUserSuggestionList> provideGetUserSuggestionListUseCaseProvider;
  /**
   * Scoped, unlike the content analytics presenter: repeated injections on this component receive
   * the same presenter object.
   */
  private Provider<CreateForumPostPresenter> createForumPostPresenterProvider;
  private MembersInjector<CreateForumPostFragment> createForumPostFragmentMembersInjector;

  /**
   * Reached only through Builder.build(), which has already validated or defaulted every field.
   */
  private DaggerCreateForumPostComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignments are ordered so that every provider exists before it is passed on. create() and
   * the anonymous factories read the fields at the time they are called, and a provider assigned
   * too late would be captured as null.
   */
  private void initialize(final Builder builder) {
    // The activity method of ActivityModule runs at most once per component because of
    // ScopedProvider.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each get() calls the application component again; this wrapper stores nothing.
    this.forumPostRepositoryProvider = new Factory<ForumPostRepository>() {
      @Override
      public ForumPostRepository get() {
        ForumPostRepository object = builder.applicationComponent.forumPostRepository();
        // A null from the application component's provision method fails here, when the repository
        // is requested.
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    // Same forwarding pattern, for the file resource repository that the upload use case needs.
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
    // Forwards to the application component's user repository, which is used only by the
    // suggestion-list use case.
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
    // The thread executor and post-execution thread providers are shared by all three use cases.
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
    // Scoped, so the module's create-post provider runs once; the repository and executors are
    // resolved at that first call.
    this.provideCreateForumPostUseCaseProvider = ScopedProvider.create(ForumPostModule_ProvideCreateForumPostUseCaseFactory.create(builder.forumPostModule, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The upload use case gets the file resource repository plus the same executor providers.
    this.provideUploadImageFileUseCaseProvider = ScopedProvider.create(FileResourceModule_ProvideUploadImageFileUseCaseFactory.create(builder.fileResourceModule, fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The anonymous factory reads userRepositoryProvider and the executor providers when get() is
    // first called, so those fields must already be set. The ScopedProvider around it keeps that
    // first instance.
    this.provideGetUserSuggestionListUseCaseProvider = ScopedProvider.create(new Factory<GetUserSuggestionList>() {
      @Override
      public GetUserSuggestionList get() {
        return new GetUserSuggestionList(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
      }
    });
    // The presenter factory receives the three scoped use-case providers. Wrapping it in
    // ScopedProvider means the presenter, and the use cases it holds, are created on the first
    // injection and then reused.
    this.createForumPostPresenterProvider = ScopedProvider.create(CreateForumPostPresenter_Factory.create(provideCreateForumPostUseCaseProvider, provideUploadImageFileUseCaseProvider, provideGetUserSuggestionListUseCaseProvider));
    // The no-op supertype injector means only the fragment's own fields, here the presenter, are
    // filled.
    this.createForumPostFragmentMembersInjector = CreateForumPostFragment_MembersInjector.create(MembersInjectors.noOp(), createForumPostPresenterProvider);
  }

  @Override
  public Activity activity() {
    // Returns the cached activity from the scoped provider.
    return activityProvider.get();
  }

  @Override
  public void inject(CreateForumPostFragment createForumPostFragment) {
    // Every injection on this component hands the fragment the same presenter instance.
    createForumPostFragmentMembersInjector.injectMembers(createForumPostFragment);
  }

  /**
   * Holds the component inputs until build(); each field stays null until its setter runs or
   * build() defaults it.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ForumPostModule forumPostModule;
    private FileResourceModule fileResourceModule;
    private UserModule userModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * ActivityModule and ApplicationComponent are required and raise IllegalStateException when
     * missing. The three feature modules are created with their no-argument constructors when not
     * supplied.
     */
    public CreateForumPostComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (forumPostModule == null) {
        this.forumPostModule = new ForumPostModule();
      }
      if (fileResourceModule == null) {
        this.fileResourceModule = new FileResourceModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerCreateForumPostComponent(this);
    }

    /**
     * Each setter throws NullPointerException for a null argument and returns the builder; setting
     * the same input twice keeps the last value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder forumPostModule(ForumPostModule forumPostModule) {
      if (forumPostModule == null) {
        throw new NullPointerException("forumPostModule");
      }
      this.forumPostModule = forumPostModule;
      return this;
    }

    public Builder fileResourceModule(FileResourceModule fileResourceModule) {
      if (fileResourceModule == null) {
        throw new NullPointerException("fileResourceModule");
      }
      this.fileResourceModule = fileResourceModule;
      return this;
    }

    /**
     * Stores the user module; build() creates a default one if this is never called.
     */
    public Builder userModule(UserModule userModule) {
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
      return this;
    }

    /**
     * The application component is the source of every repository and executor in this graph, so
     * build() refuses to proceed without it.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
