/*
 * Builds the object graph for the quiz consumption screen and injects it into a fragment. A
 * builder collects the application component and an activity module, and the constructor wires the
 * providers in one pass. Executors and the card repository come from the application component and
 * feed the submit-quiz use case. That use case feeds the presenter, which the members injector
 * sets on the fragment. The component must be fully built before inject() is called.
 */
package com.galvatro.feature.quiz.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase;
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizConsumptionPresenter;
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizConsumptionPresenter_Factory;
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizConsumptionFragment;
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizConsumptionFragment_MembersInjector;
import com.galvatro.view.LoadDataFragment;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

/**
 * The presenter is cached per component, so every fragment that this component injects shares one
 * presenter; the submit use case is built by its own constructor. Repositories and executors come
 * from the application component on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerMultiQuestionQuizConsumptionComponent implements MultiQuestionQuizConsumptionComponent {
  /**
   * Each provider field is assigned once in initialize() and only read afterwards; the later
   * factories keep the values the earlier fields held when they were created.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<SubmitQuizUseCase> submitQuizUseCaseProvider;
  private Provider<MultiQuestionQuizConsumptionPresenter> multiQuestionQuizConsumptionPresenterProvider;
  private MembersInjector<MultiQuestionQuizConsumptionFragment> multiQuestionQuizConsumptionFragmentMembersInjector;

  private DaggerMultiQuestionQuizConsumptionComponent(Builder builder) {
    // The constructor is private and is called only from build(), which passes itself, so this
    // holds; the check runs only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create() call receives the provider fields as they stand at that
   * moment. A provider must be assigned before any line that passes it on, or null would be
   * captured and fail on the first get() that reaches it.
   */
  private void initialize(final Builder builder) {
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      @Override
      public ThreadExecutor get() {
        // Reads the application component through the captured builder on each get(), so this
        // provider holds no executor of its own.
        ThreadExecutor object = builder.applicationComponent.threadExecutor();
        // A null from the application component stops here rather than reaching the use case.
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
    // The no-op injector means the use case receives no field injection after its constructor
    // runs.
    this.submitQuizUseCaseProvider = SubmitQuizUseCase_Factory.create(MembersInjectors.<SubmitQuizUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, cardRepositoryProvider);
    // The presenter pulls one use case when it is first built and keeps that instance, so later
    // get() calls on the use-case factory do not reach it.
    this.multiQuestionQuizConsumptionPresenterProvider = ScopedProvider.create(MultiQuestionQuizConsumptionPresenter_Factory.create(submitQuizUseCaseProvider));
    // Because the injector for LoadDataFragment is a no-op, fields declared in that supertype are
    // left unchanged; only the fragment's own members are set.
    this.multiQuestionQuizConsumptionFragmentMembersInjector = MultiQuestionQuizConsumptionFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        multiQuestionQuizConsumptionPresenterProvider);
  }

  @Override
  public void inject(MultiQuestionQuizConsumptionFragment fragment) {
    // Injecting two fragments, or the same fragment twice, sets the same cached presenter each
    // time.
    multiQuestionQuizConsumptionFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Both inputs are required; for example, builder().applicationComponent(c).build() throws
     * IllegalStateException naming activityModule.
     */
    public MultiQuestionQuizConsumptionComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerMultiQuestionQuizConsumptionComponent(this);
    }

    /**
     * Each setter rejects null at once, replaces any earlier value and returns the builder for
     * chaining.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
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
