/*
 * Fills the injectable fields of a GroupTabV2Fragment. injectMembers first hands the instance to
 * the LoadDataFragment injector, then sets the group-tab presenter and event bus fields from their
 * providers. The static create factory and the constructor build the same injector.
 */
package com.galvatro.feature.homeV2.view.fragment;

import com.galvatro.feature.homeV2.presenter.GroupTabV2Presenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class GroupTabV2Fragment_MembersInjector implements MembersInjector<GroupTabV2Fragment> {
  private final MembersInjector<LoadDataFragment> baseInjector;

  private final Provider<GroupTabV2Presenter> groupTabPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Arguments are checked for null only when assertions are enabled; the parameter order matches
   * create.
   */
  public GroupTabV2Fragment_MembersInjector(MembersInjector<LoadDataFragment> baseInjector,
      Provider<GroupTabV2Presenter> groupTabPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert groupTabPresenterProvider != null;
    this.groupTabPresenterProvider = groupTabPresenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(GroupTabV2Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before this class's fields, so the LoadDataFragment
    // dependencies are in place first. A presenter and a bus value are fetched from the providers
    // again on every call.
    baseInjector.injectMembers(instance);
    instance.mGroupTabV2TabV2Presenter = groupTabPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  public static MembersInjector<GroupTabV2Fragment> create(
      MembersInjector<LoadDataFragment> baseInjector,
      Provider<GroupTabV2Presenter> groupTabPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new GroupTabV2Fragment_MembersInjector(baseInjector, groupTabPresenterProvider, eventBusProvider);
  }
}
