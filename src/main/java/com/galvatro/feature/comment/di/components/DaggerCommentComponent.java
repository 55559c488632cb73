/*
 * Builds the object graph for the card comment list. The Builder gathers four modules plus the
 * application component, and initialize wires four repository providers and two executor providers
 * into eight use case providers, then into the presenter and the fragment's members injector. Only
 * some bindings are cached: seven use cases are wrapped in ScopedProvider, while GetCard, the
 * presenter and the event bus are not. The user suggestion use case is built by calling its
 * constructor in an anonymous factory rather than through a module method.
 */
package com.galvatro.feature.comment.di.components;

import android.app.Activity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideCacheCardCommentUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideDeleteCardCommentUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideGetCardCommentListUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvidePostCardCommentUseCaseFactory;
import com.galvatro.feature.comment.presenter.CardCommentListPresenter;
import com.galvatro.feature.comment.presenter.CardCommentListPresenter_Factory;
import com.galvatro.feature.comment.view.fragment.CommentListFragment;
import com.galvatro.feature.comment.view.fragment.CommentListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * Scoped bindings are cached per instance of this component. The comment, card and user repositories and the executors come from
 * the application component on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerCommentComponent implements CommentComponent {
  private Provider<Activity> activityProvider;
  /**
   * Each repository feeds its own group: comments go to the four comment use cases, card to like
   * and unlike, detailed card to GetCard, and user to the suggestion list.
   */
  private Provider<CommentsRepository> commentsRepositoryProvider;
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<GetCardCommentList> provideGetCardCommentListUseCaseProvider;
  private Provider<DeleteCardCommentUseCase> provideDeleteCardCommentUseCaseProvider;
  private Provider<PostCardComment> providePostCardCommentUseCaseProvider;
  private Provider<LikeCard> provideLikCardUseCaseProvider;
  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;
  private Provider<CacheCardComment> provideCacheCardCommentUseCaseProvider;
  private Provider<GetUserSuggestionList> provideGetUserSuggestionListUseCaseProvider;
  private Provider<GetCard> provideGetCardUseCaseProvider;
  private Provider<CardCommentListPresenter> cardCommentListPresenterProvider;
  private Provider<EventBus> eventBusProvider;
  private MembersInjector<CommentListFragment> commentListFragmentMembersInjector;

  private DaggerCommentComponent(Builder builder) {
    // This check does nothing unless Java assertions are enabled; the only caller, build(), always
    // passes its own Builder.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new Builder, and each built component owns separate scoped providers, so
   * two comment screens built this way never share use case instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order because later lines pass earlier fields by value; a
   * field read before its assignment would be handed to its factory as null.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // These six anonymous factories hold the final builder parameter and read
    // builder.applicationComponent on every get(), which keeps the Builder reachable from this
    // component.
    this.commentsRepositoryProvider = new Factory<CommentsRepository>() {
      @Override
      public CommentsRepository get() {
        CommentsRepository object = builder.applicationComponent.commentsRepository();
        // A null from the application component becomes an immediate NullPointerException, so no
        // use case receives a null repository; the same check guards the other five forwards.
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
    this.detailedCardRepositoryProvider = new Factory<DetailedCardRepository>() {
      @Override
      public DetailedCardRepository get() {
        DetailedCardRepository object = builder.applicationComponent.detailedCardRepository();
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
    // For example, asking this provider twice yields one GetCardCommentList, built from the first
    // CommentsRepository, ThreadExecutor and PostExecutionThread returned by the application
    // component; later instances from those providers never reach it.
    this.provideGetCardCommentListUseCaseProvider = ScopedProvider.create(CommentModule_ProvideGetCardCommentListUseCaseFactory.create(builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideDeleteCardCommentUseCaseProvider = ScopedProvider.create(CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePostCardCommentUseCaseProvider = ScopedProvider.create(CommentModule_ProvidePostCardCommentUseCaseFactory.create(builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Like and unlike use the card repository rather than the comments repository, and both go
    // through the card module.
    this.provideLikCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnLikeCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideCacheCardCommentUseCaseProvider = ScopedProvider.create(CommentModule_ProvideCacheCardCommentUseCaseFactory.create(builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // ScopedProvider still caches this directly constructed use case, so every presenter built by
    // this component gets the same instance.
    this.provideGetUserSuggestionListUseCaseProvider = ScopedProvider.create(new Factory<GetUserSuggestionList>() {
      @Override
      public GetUserSuggestionList get() {
        // Dependencies are fetched in constructor order: user repository, thread executor, then
        // post-execution thread.
        return new GetUserSuggestionList(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
      }
    });
    // Not wrapped in ScopedProvider, so this component does not cache GetCard; each get() goes
    // through the card module again with the detailed card repository.
    this.provideGetCardUseCaseProvider = CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The presenter provider is not scoped, so each request goes to its factory again, while the
    // scoped use cases it receives are shared. The eight arguments must stay in the order the
    // factory expects.
    this.cardCommentListPresenterProvider = CardCommentListPresenter_Factory.create(provideGetCardCommentListUseCaseProvider, provideDeleteCardCommentUseCaseProvider, providePostCardCommentUseCaseProvider, provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider, provideCacheCardCommentUseCaseProvider, provideGetUserSuggestionListUseCaseProvider, provideGetCardUseCaseProvider);
    // The event bus comes from UserModule, and this component does not cache it.
    this.eventBusProvider = UserModule_EventBusFactory.create(builder.userModule);
    // The fragment receives both the event bus and the presenter; its superclass gets a no-op
    // injector, so it has no injected fields of its own.
    this.commentListFragmentMembersInjector = CommentListFragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider, cardCommentListPresenterProvider);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(CommentListFragment commentListFragment) {
    commentListFragmentMembersInjector.injectMembers(commentListFragment);
  }

  /**
   * Holds inputs until build(); the private constructor means instances come only from builder().
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private CommentModule commentModule;
    private CardModule cardModule;
    private UserModule userModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Only the activity module and the application component are required; the comment, card and
     * user modules default to fresh instances. The activity module is checked first, so if both
     * required inputs are missing, the error names it.
     */
    public CommentComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (commentModule == null) {
        this.commentModule = new CommentModule();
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
      return new DaggerCommentComponent(this);
    }

    /**
     * Each setter fails fast with NullPointerException on null and returns this; when a setter is
     * repeated, the last call wins.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder commentModule(CommentModule commentModule) {
      if (commentModule == null) {
        throw new NullPointerException("commentModule");
      }
      this.commentModule = commentModule;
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

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
