/*
 * Dagger members injector for OfflineFragment that fills its presenter and event bus fields from
 * providers after the LoadDataFragment injector has filled the inherited fields. The create
 * factory and the constructor only store the three collaborators. All the work happens in
 * injectMembers, which must be called once the fragment instance exists, and which pulls a value
 * from each provider per call.
 */
package com.galvatro.feature.offlineAccess.view.fragment;

import com.galvatro.feature.offlineAccess.presenter.OfflineListPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class OfflineFragment_MembersInjector implements MembersInjector<OfflineFragment> {
  /**
   * Injects the fields declared on LoadDataFragment, so subclass injection can build on the
   * parent's.
   */
  private final MembersInjector<LoadDataFragment> superMembersInjector;
  private final Provider<OfflineListPresenter> offlineListPresenterProvider;
  private final Provider<EventBus> eventBusProvider;

  public OfflineFragment_MembersInjector(
      MembersInjector<LoadDataFragment> superMembersInjector,
      Provider<OfflineListPresenter> offlineListPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider
    // surfaces later as a NullPointerException inside injectMembers.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert offlineListPresenterProvider != null;
    this.offlineListPresenterProvider = offlineListPresenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(OfflineFragment instance) {
    // A null fragment fails fast with an explicit message, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields are injected first, so by the time the subclass fields are set, everything
    // LoadDataFragment relies on is already in place.
    superMembersInjector.injectMembers(instance);
    // get() is called on every injection, so whether the fragment receives a shared or a fresh
    // presenter depends on the provider's scope, not on this class.
    instance.mOfflineListPresenter = offlineListPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Static factory used by the Dagger component; it does nothing beyond calling the constructor.
   */
  public static MembersInjector<OfflineFragment> create(
      MembersInjector<LoadDataFragment> superMembersInjector,
      Provider<OfflineListPresenter> offlineListPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new OfflineFragment_MembersInjector(
        superMembersInjector, offlineListPresenterProvider, eventBusProvider);
  }
}
