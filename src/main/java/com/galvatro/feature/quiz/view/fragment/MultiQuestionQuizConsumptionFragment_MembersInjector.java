/*
 * Dagger members injector for MultiQuestionQuizConsumptionFragment. It first runs the
 * LoadDataFragment injector on the instance, then sets the presenter field from its provider.
 * create is a static factory around the same constructor.
 */
package com.galvatro.feature.quiz.view.fragment;

import com.galvatro.feature.quiz.presenter.MultiQuestionQuizConsumptionPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiQuestionQuizConsumptionFragment_MembersInjector implements MembersInjector<MultiQuestionQuizConsumptionFragment> {
  private final MembersInjector<LoadDataFragment> parentInjector;

  private final Provider<MultiQuestionQuizConsumptionPresenter> presenterProvider;

  public MultiQuestionQuizConsumptionFragment_MembersInjector(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<MultiQuestionQuizConsumptionPresenter> presenterProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider
    // surfaces later as a NullPointerException inside injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MultiQuestionQuizConsumptionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected first, so the superclass fields are set before the fragment's
    // own.
    parentInjector.injectMembers(instance);
    // Each injection calls get again, so whether instances share a presenter depends on how the
    // provider is scoped.
    instance.mMultiQuestionConsumptionPresenter = presenterProvider.get();
  }

  public static MembersInjector<MultiQuestionQuizConsumptionFragment> create(MembersInjector<LoadDataFragment> parentInjector, Provider<MultiQuestionQuizConsumptionPresenter> presenterProvider) {
    return new MultiQuestionQuizConsumptionFragment_MembersInjector(parentInjector, presenterProvider);
  }
}
