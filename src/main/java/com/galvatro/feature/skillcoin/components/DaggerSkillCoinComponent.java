/*
 * Wires the skill coin screen. The wallet repository and two executors come from the application
 * component and feed a wallet use case and a payment use case; each use case feeds one presenter.
 * SkillCoinFragment receives both presenters through a single members injector. Callers go through
 * builder(), set activityModule and applicationComponent, call build(), and then inject. All
 * providers are created once in initialize, in dependency order.
 */
package com.galvatro.feature.skillcoin.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase;
import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase_Factory;
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase;
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase_Factory;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;
import com.galvatro.feature.payment.presenter.PaymentPresenter;
import com.galvatro.feature.payment.presenter.PaymentPresenter_Factory;
import com.galvatro.feature.skillcoin.presenter.SkillCoinPresenter;
import com.galvatro.feature.skillcoin.presenter.SkillCoinPresenter_Factory;
import com.galvatro.feature.skillcoin.view.fragment.SkillCoinFragment;
import com.galvatro.feature.skillcoin.view.fragment.SkillCoinFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * The two presenters are cached per instance of this component. Their wallet and payment use
 * cases are built from the application component's wallet repository and executors.
 */
@SuppressWarnings("unchecked")
public final class DaggerSkillCoinComponent implements SkillCoinComponent {
  /**
   * Scoped, so activity() returns one Activity object per component.
   */
  private Provider<Activity> activityProvider;
  /**
   * Unscoped: every get() asks the application component again and rejects null. Both use cases
   * read this same provider.
   */
  private Provider<WalletRepository> walletRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<WalletUseCase> walletUseCaseProvider;
  private Provider<SkillCoinPresenter> skillCoinPresenterProvider;
  private Provider<PaymentUseCase> paymentUseCaseProvider;
  private Provider<PaymentPresenter> paymentPresenterProvider;
  private MembersInjector<SkillCoinFragment> skillCoinFragmentMembersInjector;

  /**
   * Only reached from Builder.build, after both required inputs are checked. The assert is active
   * only with JVM assertions on.
   */
  private DaggerSkillCoinComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each line passes fields assigned on earlier lines, so reordering would hand a factory a null
   * provider.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // The anonymous factory keeps the Builder and reads applicationComponent lazily on each get().
    this.walletRepositoryProvider = new Factory<WalletRepository>() {
      @Override
      public WalletRepository get() {
        WalletRepository object = builder.applicationComponent.walletRepository();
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
    // Not wrapped in ScopedProvider, so each get() builds a new WalletUseCase. The scoped
    // presenter above it is built once, though, and so keeps one use case for the component's
    // life.
    this.walletUseCaseProvider = WalletUseCase_Factory.create(MembersInjectors.<WalletUseCase>noOp(), walletRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.skillCoinPresenterProvider = ScopedProvider.create(SkillCoinPresenter_Factory.create(walletUseCaseProvider));
    // Built from the same wallet repository and executors as the wallet use case, and also
    // unscoped.
    this.paymentUseCaseProvider = PaymentUseCase_Factory.create(MembersInjectors.<PaymentUseCase>noOp(), walletRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.paymentPresenterProvider = ScopedProvider.create(PaymentPresenter_Factory.create(paymentUseCaseProvider));
    // SkillCoinFragment is the only injection target and receives both presenters.
    // PaymentPresenter lives in the payment package but is scoped to this component.
    this.skillCoinFragmentMembersInjector = SkillCoinFragment_MembersInjector.create(MembersInjectors.noOp(), skillCoinPresenterProvider, paymentPresenterProvider);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(SkillCoinFragment skillCoinFragment) {
    // Presenters are created on the first inject and reused for later fragments injected through
    // this component.
    skillCoinFragmentMembersInjector.injectMembers(skillCoinFragment);
  }

  /**
   * Unlike the sign-up builder, there are no optional modules with defaults; both inputs are
   * required.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public SkillCoinComponent build() {
      // activityModule is checked first, so with both inputs missing the error names it.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerSkillCoinComponent(this);
    }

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
