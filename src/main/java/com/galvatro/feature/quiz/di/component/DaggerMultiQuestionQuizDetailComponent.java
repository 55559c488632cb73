/*
 * Wires the multi-question quiz detail screen together with two card fragments shown beside it, a
 * comment list and a footer. The graph is built from one application component and up to four
 * modules. The builder checks or defaults its inputs. initialize() then turns
 * application-component lookups into providers, feeds those into use-case providers, those into
 * three presenter providers, and those into one members injector per fragment type. Each inject()
 * overload only delegates to its injector, so all fragments that one component instance injects
 * draw from the same provider graph.
 */
package com.galvatro.feature.quiz.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList_Factory;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase_Factory;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardFooterModule;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvidePostCardCommentUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.presenter.CardCommentListPresenter;
import com.galvatro.feature.card.presenter.CardCommentListPresenter_Factory;
import com.galvatro.feature.card.presenter.CardFooterPresenter;
import com.galvatro.feature.card.presenter.CardFooterPresenter_Factory;
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment;
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment_MembersInjector;
import com.galvatro.feature.card.view.fragment.CardFooterFragment;
import com.galvatro.feature.card.view.fragment.CardFooterFragment_MembersInjector;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideDeleteCardCommentUseCaseFactory;
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule;
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule_EventBusFactory;
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule_ProvidePostContentRatingUseCaseFactory;
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizDetailPresenter;
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizDetailPresenter_Factory;
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizDetailFragment;
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizDetailFragment_MembersInjector;
import com.galvatro.view.BaseFragment;
import com.galvatro.view.LoadDataFragment;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * The module bindings of MultiQuestionQuizDetailModule and CardFooterModule are unscoped and built
 * on every get(); the delete-comment use case (PerActivity in CommentModule) and the three
 * presenters are cached per component. Repositories and executors come from the application
 * component on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerMultiQuestionQuizDetailComponent implements MultiQuestionQuizDetailComponent {
  /**
   * The six application-component lookups come first because every use-case provider below takes
   * some of them as arguments.
   */
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<CommentsRepository> commentsRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * These six use-case providers feed the detail presenter. GetCard, DeleteCard and
   * PostContentRating come from the detail module, while ContentAnalytics, Promote and UnPromote
   * are built by their own constructors.
   */
  private Provider<GetCard> provideGetCardUseCaseProvider;
  private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;
  private Provider<DeleteCard> provideDeleteCardUseCaseProvider;
  private Provider<PostContentRating> providePostContentRatingUseCaseProvider;
  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;
  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;
  private Provider<MultiQuestionQuizDetailPresenter> multiQuestionQuizDetailPresenterProvider;
  private Provider<EventBus> eventBusProvider;
  private MembersInjector<MultiQuestionQuizDetailFragment> multiQuestionQuizDetailFragmentMembersInjector;
  private Provider<GetCardCommentList> getCardCommentListProvider;
  private Provider<DeleteCardCommentUseCase> provideDeleteCardCommentUseCaseProvider;
  /**
   * The comment list's like and unlike use cases come from the detail module. The footer's like
   * and unlike below come from CardFooterModule, so the two presenters get them from different
   * module methods.
   */
  private Provider<LikeCard> provideLikCardUseCaseProvider;
  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;
  private Provider<CardCommentListPresenter> cardCommentListPresenterProvider;
  private MembersInjector<CardDetailCommentListFragment> cardDetailCommentListFragmentMembersInjector;
  private Provider<GetUserSuggestionList> cardFooterGetUserSuggestionListProvider;
  private Provider<LikeCard> cardFooterLikeCardProvider;
  private Provider<UnLikeCard> cardFooterUnLikeCardProvider;
  private Provider<PostCardComment> cardFooterPostCardCommentProvider;
  private Provider<BookmarkCard> cardFooterBookmarkCardProvider;
  private Provider<UnBookmarkCard> cardFooterUnBookmarkCardProvider;
  private Provider<CardFooterPresenter> cardFooterPresenterProvider;
  private MembersInjector<CardFooterFragment> cardFooterFragmentMembersInjector;

  /**
   * Only build() calls this constructor, and only after its checks pass, so the builder is
   * non-null and all its modules are set. The assert runs only when assertions are enabled.
   */
  private DaggerMultiQuestionQuizDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Steps follow dependency order because each create() captures the provider fields as they are
   * at that moment. Moving a line above the assignment of a provider it uses would capture null,
   * which would fail on the first get() that reaches it.
   */
  private void initialize(final Builder builder) {
    this.detailedCardRepositoryProvider = new Factory<DetailedCardRepository>() {
      @Override
      public DetailedCardRepository get() {
        // Reads through the captured builder on every get(); this provider holds no repository
        // itself.
        DetailedCardRepository object = builder.applicationComponent.detailedCardRepository();
        // A null from the application component stops here with NullPointerException instead of
        // entering a use case.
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
    this.commentsRepositoryProvider = new Factory<CommentsRepository>() {
      @Override
      public CommentsRepository get() {
        CommentsRepository object = builder.applicationComponent.commentsRepository();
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
    // The module passed is the one the builder holds after build(): either the caller's module or
    // a default instance.
    this.provideGetCardUseCaseProvider = MultiQuestionQuizDetailModule_ProvideGetCardUseCaseFactory.create(builder.multiQuestionQuizDetailModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Shares the repository and executor providers with GetCard, but each get() asks the
    // application component again for each of them.
    this.contentAnalyticsUseCaseProvider = ContentAnalyticsUseCase_Factory.create(MembersInjectors.<ContentAnalyticsUseCase>noOp(), detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideDeleteCardUseCaseProvider = MultiQuestionQuizDetailModule_ProvideDeleteCardUseCaseFactory.create(builder.multiQuestionQuizDetailModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.providePostContentRatingUseCaseProvider = MultiQuestionQuizDetailModule_ProvidePostContentRatingUseCaseFactory.create(builder.multiQuestionQuizDetailModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.promoteCardUseCaseProvider = PromoteCardUseCase_Factory.create(MembersInjectors.<PromoteCardUseCase>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unPromoteCardUseCaseProvider = UnPromoteCardUseCase_Factory.create(MembersInjectors.<UnPromoteCardUseCase>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The presenter pulls each of its six use cases once, when it is first built, and keeps them
    // afterwards.
    this.multiQuestionQuizDetailPresenterProvider = ScopedProvider.create(MultiQuestionQuizDetailPresenter_Factory.create(provideGetCardUseCaseProvider, contentAnalyticsUseCaseProvider,
        provideDeleteCardUseCaseProvider, providePostContentRatingUseCaseProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider));
    // The event bus is unscoped, so each detail-fragment injection calls the module's event-bus
    // method again.
    this.eventBusProvider = MultiQuestionQuizDetailModule_EventBusFactory.create(builder.multiQuestionQuizDetailModule);
    // The detail fragment receives the cached presenter and an event bus. Fields of its
    // LoadDataFragment supertype are left untouched by the no-op injector.
    this.multiQuestionQuizDetailFragmentMembersInjector = MultiQuestionQuizDetailFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        multiQuestionQuizDetailPresenterProvider, eventBusProvider);
    // Unscoped, but the cached comment-list presenter asks for a comment-list use case only once.
    this.getCardCommentListProvider = GetCardCommentList_Factory.create(MembersInjectors.<GetCardCommentList>noOp(), commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The comment-list presenter is the only consumer of this use case in this component.
    this.provideDeleteCardCommentUseCaseProvider = ScopedProvider.create(CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideLikCardUseCaseProvider = MultiQuestionQuizDetailModule_ProvideLikCardUseCaseFactory.create(builder.multiQuestionQuizDetailModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideUnLikeCardUseCaseProvider = MultiQuestionQuizDetailModule_ProvideUnLikeCardUseCaseFactory.create(builder.multiQuestionQuizDetailModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Because this presenter is cached, two CardDetailCommentListFragment instances injected by
    // one component get the same presenter and, through it, the same list, delete, like and unlike
    // use cases.
    this.cardCommentListPresenterProvider = ScopedProvider.create(CardCommentListPresenter_Factory.create(getCardCommentListProvider, provideDeleteCardCommentUseCaseProvider,
        provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider));
    // The no-op injector for BaseFragment means the comment list's supertype fields are not
    // injected here.
    this.cardDetailCommentListFragmentMembersInjector = CardDetailCommentListFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(),
        cardCommentListPresenterProvider);
    // The footer's use cases draw on three repositories: users for suggestions, comments for
    // posting, and cards for like, unlike, bookmark and unbookmark.
    this.cardFooterGetUserSuggestionListProvider = CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory.create(builder.cardFooterModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.cardFooterLikeCardProvider = CardFooterModule_ProvideLikCardUseCaseFactory.create(builder.cardFooterModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.cardFooterUnLikeCardProvider = CardFooterModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardFooterModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.cardFooterPostCardCommentProvider = CardFooterModule_ProvidePostCardCommentUseCaseFactory.create(builder.cardFooterModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.cardFooterBookmarkCardProvider = CardFooterModule_ProvideBookmarkCardUseCaseFactory.create(builder.cardFooterModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.cardFooterUnBookmarkCardProvider = CardFooterModule_ProvideUnBookmarkCardUseCaseFactory.create(builder.cardFooterModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The footer presenter is cached, so its six use cases are fetched once, on the first footer
    // injection.
    this.cardFooterPresenterProvider = ScopedProvider.create(CardFooterPresenter_Factory.create(cardFooterGetUserSuggestionListProvider, cardFooterLikeCardProvider,
        cardFooterUnLikeCardProvider, cardFooterPostCardCommentProvider, cardFooterBookmarkCardProvider, cardFooterUnBookmarkCardProvider));
    // Every footer fragment that this component injects receives that one presenter; BaseFragment
    // supertype fields are not injected.
    this.cardFooterFragmentMembersInjector = CardFooterFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(),
        cardFooterPresenterProvider);
  }

  @Override
  public void inject(MultiQuestionQuizDetailFragment fragment) {
    // Sets the cached detail presenter and a newly requested event bus; the first call also builds
    // the presenter and its use cases.
    multiQuestionQuizDetailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CardDetailCommentListFragment fragment) {
    // Sets the shared comment-list presenter; the first call on a component also creates it.
    cardDetailCommentListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CardFooterFragment fragment) {
    // Sets the shared footer presenter; the first call on a component also creates it.
    cardFooterFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Holds the inputs that initialize() reads. The application-component providers keep a reference
   * to this builder rather than copying its value.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private MultiQuestionQuizDetailModule multiQuestionQuizDetailModule;
    private CommentModule commentModule;
    private CardFooterModule cardFooterModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Checks run in field order, so if neither required value is set, the exception names
     * activityModule first.
     */
    public MultiQuestionQuizDetailComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      // Each of the three modules that was never set is replaced by a new default instance before
      // the component is made.
      if (multiQuestionQuizDetailModule == null) {
        this.multiQuestionQuizDetailModule = new MultiQuestionQuizDetailModule();
      }
      if (commentModule == null) {
        this.commentModule = new CommentModule();
      }
      if (cardFooterModule == null) {
        this.cardFooterModule = new CardFooterModule();
      }
      // Checked after the module defaults are filled, so a missing application component still
      // throws even when every module is present.
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerMultiQuestionQuizDetailComponent(this);
    }

    /**
     * Each setter throws NullPointerException naming its parameter on null, replaces any earlier
     * value and returns this builder.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * A module supplied here takes the place of the default instance that build() would otherwise
     * create.
     */
    public Builder multiQuestionQuizDetailModule(MultiQuestionQuizDetailModule multiQuestionQuizDetailModule) {
      if (multiQuestionQuizDetailModule == null) {
        throw new NullPointerException("multiQuestionQuizDetailModule");
      }
      this.multiQuestionQuizDetailModule = multiQuestionQuizDetailModule;
      return this;
    }

    public Builder commentModule(CommentModule commentModule) {
      if (commentModule == null) {
        throw new NullPointerException("commentModule");
      }
      this.commentModule = commentModule;
      return this;
    }

    public Builder cardFooterModule(CardFooterModule cardFooterModule) {
      if (cardFooterModule == null) {
        throw new NullPointerException("cardFooterModule");
      }
      this.cardFooterModule = cardFooterModule;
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
