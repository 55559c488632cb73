/*
 * Injects a GroupListV2Activity in two steps. First the BaseActivity injector fills the inherited
 * fields, then an EventBus is taken from its provider and stored in mEventBus. Each call reads the
 * provider again.
 */
package com.galvatro.feature.groupList.view.activity;

import com.galvatro.view.BaseActivity;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class GroupListV2Activity_MembersInjector implements MembersInjector<GroupListV2Activity> {
  private final MembersInjector<BaseActivity> parentInjector;

  private final Provider<EventBus> eventBusProvider;

  public GroupListV2Activity_MembersInjector(MembersInjector<BaseActivity> parentInjector,
      Provider<EventBus> eventBusProvider) {
    // Enforced only when assertions are enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(GroupListV2Activity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields are filled before the subclass field, so the event bus is assigned last.
    parentInjector.injectMembers(instance);
    instance.mEventBus = eventBusProvider.get();
  }

  public static MembersInjector<GroupListV2Activity> create(
      MembersInjector<BaseActivity> parentInjector, Provider<EventBus> eventBusProvider) {
    return new GroupListV2Activity_MembersInjector(parentInjector, eventBusProvider);
  }
}
