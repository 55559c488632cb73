/*
 * Fills the dependency fields of a CurateChannelFragment in a fixed order: the injector for its
 * LoadDataFragment parent runs first, and then the event bus and the curate presenter are taken
 * from their providers and assigned straight into the fragment. The static create factory only
 * forwards its three arguments to the constructor.
 */
package com.galvatro.feature.curate.view.fragment;

import com.galvatro.feature.curate.presenter.CurateChannelPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class CurateChannelFragment_MembersInjector implements MembersInjector<CurateChannelFragment> {
  private final MembersInjector<LoadDataFragment> parentInjector;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CurateChannelPresenter> presenterProvider;

  public CurateChannelFragment_MembersInjector(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<CurateChannelPresenter> presenterProvider) {
    // These asserts only run when JVM assertions are enabled, so a null provider can still be
    // stored and fail later inside injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CurateChannelFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent's fields are injected before this subclass's own fields, so inherited
    // dependencies are in place first.
    parentInjector.injectMembers(instance);
    // Each call to injectMembers calls get() again, so the provider's scope decides whether
    // fragments share one bus instance.
    instance.mEventBus = eventBusProvider.get();
    instance.mCurateChannelPresenter = presenterProvider.get();
  }

  public static MembersInjector<CurateChannelFragment> create(
      MembersInjector<LoadDataFragment> parentInjector, 
      Provider<EventBus> eventBusProvider,
      Provider<CurateChannelPresenter> presenterProvider) {
    return new CurateChannelFragment_MembersInjector(
        parentInjector, eventBusProvider, presenterProvider);
  }
}
