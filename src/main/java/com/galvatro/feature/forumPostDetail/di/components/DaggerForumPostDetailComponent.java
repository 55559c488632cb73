/*
 * Wires the forum post detail screen. Repositories and executors come from the application
 * component. On top of them it builds comment list, like, unlike, post-comment and user suggestion
 * use cases, and feeds those into one ForumPostDetailPresenter, which inject() places into a
 * ForumPostDetailFragment. All wiring happens once, in initialize(), which the constructor calls
 * after Builder.build() has checked the required inputs. Scoped providers cache the first object
 * they return, so within one component the activity, each use case and the presenter exist at most
 * once; separate component instances share none of them.
 */
package com.galvatro.feature.forumPostDetail.di.components;

import android.app.Activity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.forumPost.interactor.GetPostCommentList;
import com.galvatro.domain.feature.forumPost.interactor.PostForumComment;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule_ProvideGetPostCommentListUseCaseFactory;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule_ProvidePostForumCommentUseCaseFactory;
import com.galvatro.feature.forumPostDetail.presenter.ForumPostDetailPresenter;
import com.galvatro.feature.forumPostDetail.presenter.ForumPostDetailPresenter_Factory;
import com.galvatro.feature.forumPostDetail.view.fragment.ForumPostDetailFragment;
import com.galvatro.feature.forumPostDetail.view.fragment.ForumPostDetailFragment_MembersInjector;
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
public final class DaggerForumPostDetailComponent implements ForumPostDetailComponent {
  private Provider<Activity> activityProvider;
  private Provider<ForumPostRepository> forumPostRepositoryProvider;
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * The use case providers from here down are ScopedProvider wrappers, so each one calls its
   * underlying factory at most once per component.
   */
  private Provider<GetPostCommentList> provideGetPostCommentListUseCaseProvider;
  private Provider<LikeCard> provideLikCardUseCaseProvider;
  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;
  private Provider<PostForumComment> providePostForumCommentUseCaseProvider;
  private Provider<GetUserSuggestionList> provideGetUserSuggestionListUseCaseProvider;
  private Provider<ForumPostDetailPresenter> forumPostDetailPresenterProvider;
  private MembersInjector<ForumPostDetailFragment> forumPostDetailFragmentMembersInjector;

  /**
   * Only the Builder can call this, which ensures activityModule and applicationComponent are set
   * before initialize() reads them.
   */
  private DaggerForumPostDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of these steps matters. Each ScopedProvider.create(...Factory.create(...)) captures
   * the provider fields as they are at that moment. So the repository and executor providers must
   * be assigned before the use cases, and the use cases before the presenter; moving a line
   * earlier would pass null.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // This provider is not cached: every get() asks the application component again. A null from
    // there is reported only when a dependent binding is first resolved, for example during
    // inject(), not at build().
    this.forumPostRepositoryProvider = new Factory<ForumPostRepository>() {
      @Override
      public ForumPostRepository get() {
        ForumPostRepository object = builder.applicationComponent.forumPostRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.cardRepositoryProvider = new Factory<CardRepository>() {
      @Override
      public CardRepository get() {
        CardRepository object = builder.applicationComponent.cardRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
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
    this.provideGetPostCommentListUseCaseProvider = ScopedProvider.create(ForumPostModule_ProvideGetPostCommentListUseCaseFactory.create(builder.forumPostModule, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideLikCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnLikeCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePostForumCommentUseCaseProvider = ScopedProvider.create(ForumPostModule_ProvidePostForumCommentUseCaseFactory.create(builder.forumPostModule, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // This use case is built by calling its constructor directly rather than through a module. The
    // anonymous class reads the provider fields when get() runs, not here, so it does not depend
    // on their assignment order.
    this.provideGetUserSuggestionListUseCaseProvider = ScopedProvider.create(new Factory<GetUserSuggestionList>() {
      @Override
      public GetUserSuggestionList get() {
        return new GetUserSuggestionList(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
      }
    });
    // The presenter is scoped too, so every fragment injected by this component receives the same
    // ForumPostDetailPresenter and the same use cases behind it.
    this.forumPostDetailPresenterProvider = ScopedProvider.create(ForumPostDetailPresenter_Factory.create(provideGetPostCommentListUseCaseProvider, provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider, providePostForumCommentUseCaseProvider, provideGetUserSuggestionListUseCaseProvider));
    // The no-op first argument means nothing is injected for the fragment's superclass; the
    // presenter provider is the only dependency the fragment receives.
    this.forumPostDetailFragmentMembersInjector = ForumPostDetailFragment_MembersInjector.create(MembersInjectors.noOp(), forumPostDetailPresenterProvider);
  }

  @Override
  public Activity activity() {
    // Returns the same Activity on every call for this component, because its provider is scoped.
    return activityProvider.get();
  }

  @Override
  public void inject(ForumPostDetailFragment forumPostDetailFragment) {
    // Sets the fragment's injected field from the scoped presenter; calling this on a second
    // fragment hands over the same presenter object.
    forumPostDetailFragmentMembersInjector.injectMembers(forumPostDetailFragment);
  }

  /**
   * Collects modules and the parent component before build(). Each setter rejects null at once, so
   * a value can be missing only if its setter was never called.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ForumPostModule forumPostModule;
    private CardModule cardModule;
    private UserModule userModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule and applicationComponent must be supplied; the forum post, card and user
     * modules fall back to new default instances. Each call builds a new component with its own
     * caches, but it reuses these same module objects.
     */
    public ForumPostDetailComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (forumPostModule == null) {
        this.forumPostModule = new ForumPostModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerForumPostDetailComponent(this);
    }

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

    public Builder cardModule(CardModule cardModule) {
      if (cardModule == null) {
        throw new NullPointerException("cardModule");
      }
      this.cardModule = cardModule;
      return this;
    }

    public Builder userModule(UserModule userModule) {
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
      return this;
    }

    /**
     * This is the source of every repository and both executors. Its methods are called lazily,
     * each time one of the unscoped providers here is asked.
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
