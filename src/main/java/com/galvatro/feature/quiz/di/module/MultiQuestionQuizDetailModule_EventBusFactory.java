/*
 * Supplies the EventBus from MultiQuestionQuizDetailModule as a Dagger Factory. The module is
 * bound once, and each get call asks module.eventBus() again and does not keep the result.
 */
package com.galvatro.feature.quiz.di.module;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

public final class MultiQuestionQuizDetailModule_EventBusFactory implements Factory<EventBus> {
  private final MultiQuestionQuizDetailModule module;

  public MultiQuestionQuizDetailModule_EventBusFactory(MultiQuestionQuizDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBus get() {
    EventBus provided = module.eventBus();
    // A null bus becomes a NullPointerException here, so injection fails at this point instead of
    // passing null on.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EventBus> create(MultiQuestionQuizDetailModule module) {
    return new MultiQuestionQuizDetailModule_EventBusFactory(module);
  }
}
