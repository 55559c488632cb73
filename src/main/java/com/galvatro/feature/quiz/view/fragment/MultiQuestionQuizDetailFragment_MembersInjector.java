/*
 * Dagger members injector for MultiQuestionQuizDetailFragment. After the LoadDataFragment injector
 * runs, it fills the presenter field and then the EventBus field from their providers. create
 * forwards to the constructor with the same argument order.
 */
package com.galvatro.feature.quiz.view.fragment;

import com.galvatro.feature.quiz.presenter.MultiQuestionQuizDetailPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class MultiQuestionQuizDetailFragment_MembersInjector implements MembersInjector<MultiQuestionQuizDetailFragment> {
  private final MembersInjector<LoadDataFragment> parentInjector;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<MultiQuestionQuizDetailPresenter> presenterProvider;

  /**
   * The parameter order is presenter before event bus, unlike the field declarations, so callers
   * of this constructor or create must pass them that way.
   */
  public MultiQuestionQuizDetailFragment_MembersInjector(
      MembersInjector<LoadDataFragment> parentInjector, Provider<MultiQuestionQuizDetailPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    // These asserts only fire with JVM assertions enabled; otherwise a null provider fails later,
    // in injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(MultiQuestionQuizDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited LoadDataFragment members are set before the fragment's own fields.
    parentInjector.injectMembers(instance);
    instance.mMultiQuestionQuizDetailPresenter = presenterProvider.get();
    // Each injection asks the provider again; whether the same bus is returned depends on the
    // provider's scope.
    instance.mEventBus = eventBusProvider.get();
  }

  public static MembersInjector<MultiQuestionQuizDetailFragment> create(MembersInjector<LoadDataFragment> parentInjector, Provider<MultiQuestionQuizDetailPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    return new MultiQuestionQuizDetailFragment_MembersInjector(parentInjector, presenterProvider, eventBusProvider);
  }
}
