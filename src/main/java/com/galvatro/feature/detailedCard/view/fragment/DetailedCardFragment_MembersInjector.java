/*
 * Sets up a DetailedCardFragment in two stages: the LoadDataFragment injector handles inherited
 * members first, then the presenter and event bus fields are set directly. Assigning those fields
 * from this class only compiles if they are not private.
 */
package com.galvatro.feature.detailedCard.view.fragment;

import com.galvatro.feature.detailedCard.presenter.DetailedCardPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Injects LoadDataFragment's members first, then the presenter and the event bus.
 */
public final class DetailedCardFragment_MembersInjector implements MembersInjector<DetailedCardFragment> {
  private final MembersInjector<LoadDataFragment> parentInjector;
  private final Provider<DetailedCardPresenter> presenterProvider;
  private final Provider<EventBus> eventBusProvider;

  public DetailedCardFragment_MembersInjector(MembersInjector<LoadDataFragment> parentInjector,
      Provider<DetailedCardPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    // These asserts run only when assertions are enabled (-ea); otherwise a null provider is
    // stored and fails later, at the first injectMembers call.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(DetailedCardFragment instance) {
    // The explicit check makes a null fragment fail before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Every injectMembers call asks the providers again, so whether two fragments get the same
    // presenter depends on how the provider is scoped.
    instance.mDetailedCardPresenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  public static MembersInjector<DetailedCardFragment> create(MembersInjector<LoadDataFragment> parentInjector,
      Provider<DetailedCardPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    return new DetailedCardFragment_MembersInjector(parentInjector, presenterProvider, eventBusProvider);
  }
}
