/*
 * Builds the dependency graph for the report screen, using an ApplicationComponent supplied
 * through the Builder. build() checks that the application component was set, and the private
 * constructor then runs initialize. initialize wires the providers so that the repositories and
 * executors come from the application component and feed the two use cases, which in turn feed the
 * presenter. Each inject call hands the fragment to a members injector that holds the scoped
 * presenter provider. As a result, every fragment injected through one component instance receives
 * the same presenter.
 */
package com.galvatro.feature.repotIt.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CardReportItUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.comment.interactor.CommentReportingUseCase;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.feature.repotIt.presenter.ReportItPresenter;
import com.galvatro.feature.repotIt.presenter.ReportItPresenter_Factory;
import com.galvatro.feature.repotIt.view.fragment.ReportItFragment;
import com.galvatro.feature.repotIt.view.fragment.ReportItFragment_MembersInjector;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

/**
 * The use cases and the presenter are cached per instance of this component. Repositories and executors come from the application
 * component on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerReportItComponent implements ReportItComponent {
  /**
   * These providers are plain Factory objects, so each get() makes a fresh call on the application
   * component. Only the three ScopedProvider fields below cache their result.
   */
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<CommentsRepository> commentsRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<CardReportItUseCase> cardReportItUseCaseProvider;
  private Provider<CommentReportingUseCase> commentReportingUseCaseProvider;
  private Provider<ReportItPresenter> reportItPresenterProvider;
  private MembersInjector<ReportItFragment> reportItFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already checked the
   * application component.
   */
  private DaggerReportItComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // builder.applicationComponent is read inside get() rather than copied once. The component
    // therefore keeps its builder reachable for as long as it lives.
    this.cardRepositoryProvider = new Factory<CardRepository>() {
      @Override
      public CardRepository get() {
        CardRepository object = builder.applicationComponent.cardRepository();
        // A null from the application component surfaces here, at the first get() that needs it,
        // not when the component is built.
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
    // ScopedProvider runs the inner factory on the first get() and then returns that same use case
    // on every later get(). The inner factory reads the repository and executor provider fields
    // only when it is called. So the order in which those fields are assigned inside initialize
    // does not matter for this block.
    this.cardReportItUseCaseProvider = ScopedProvider.create(new Factory<CardReportItUseCase>() {
      @Override
      public CardReportItUseCase get() {
        return new CardReportItUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
      }
    });
    this.commentReportingUseCaseProvider = ScopedProvider.create(new Factory<CommentReportingUseCase>() {
      @Override
      public CommentReportingUseCase get() {
        return new CommentReportingUseCase(commentsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
      }
    });
    // Unlike the anonymous factories, this line hands the provider objects themselves to
    // ReportItPresenter_Factory.create. The two use case fields must therefore already be set
    // above, or null would be captured. Wrapping the result in a ScopedProvider makes one
    // presenter, which holds one card use case and one comment use case, per component.
    this.reportItPresenterProvider = ScopedProvider.create(ReportItPresenter_Factory.create(cardReportItUseCaseProvider, commentReportingUseCaseProvider));
    // The supertype step is MembersInjectors.noOp(), so injection adds nothing beyond what
    // ReportItFragment_MembersInjector does with the presenter provider.
    this.reportItFragmentMembersInjector = ReportItFragment_MembersInjector.create(MembersInjectors.noOp(), reportItPresenterProvider);
  }

  /**
   * Can be called for more than one fragment. All of them receive the presenter from the same
   * scoped provider.
   */
  @Override
  public void inject(ReportItFragment reportItFragment) {
    reportItFragmentMembersInjector.injectMembers(reportItFragment);
  }

  /**
   * Only the application component can be configured. No modules are installed for this graph.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public ReportItComponent build() {
      // Fails at build time if the setter was never called, rather than failing at the first get()
      // of a repository.
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerReportItComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected immediately. A later call replaces the earlier value, because this setter
      // simply overwrites the field.
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
