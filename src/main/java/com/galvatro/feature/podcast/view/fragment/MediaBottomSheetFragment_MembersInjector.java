/*
 * Injects a MediaBottomSheetFragment. It first runs the LoadDataFragment injector so that
 * inherited fields are filled. It then sets mGetCardUseCase and mEventBus from their providers.
 */
package com.galvatro.feature.podcast.view.fragment;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class MediaBottomSheetFragment_MembersInjector
    implements MembersInjector<MediaBottomSheetFragment> {
  private final MembersInjector<LoadDataFragment> parentMembersInjector;

  private final Provider<GetCard> getCardUseCaseProvider;

  private final Provider<EventBus> eventBusProvider;

  public MediaBottomSheetFragment_MembersInjector(
      MembersInjector<LoadDataFragment> parentMembersInjector,
      Provider<GetCard> getCardUseCaseProvider,
      Provider<EventBus> eventBusProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored as given.
    assert parentMembersInjector != null;
    this.parentMembersInjector = parentMembersInjector;
    assert getCardUseCaseProvider != null;
    this.getCardUseCaseProvider = getCardUseCaseProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(MediaBottomSheetFragment instance) {
    // A null fragment fails immediately, before any injection step.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields are filled before this class's own, in superclass-to-subclass order.
    parentMembersInjector.injectMembers(instance);
    // get() is called on every injection; whether each call returns the same instance depends on
    // how the provider is scoped.
    instance.mGetCardUseCase = getCardUseCaseProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor with the same three arguments.
   */
  public static MembersInjector<MediaBottomSheetFragment> create(
      MembersInjector<LoadDataFragment> parentMembersInjector,
      Provider<GetCard> getCardUseCaseProvider,
      Provider<EventBus> eventBusProvider) {
    return new MediaBottomSheetFragment_MembersInjector(
        parentMembersInjector, getCardUseCaseProvider, eventBusProvider);
  }
}
