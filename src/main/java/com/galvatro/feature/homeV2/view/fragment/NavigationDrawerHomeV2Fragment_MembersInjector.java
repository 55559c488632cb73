/*
 * Injects NavigationDrawerHomeV2Fragment by running the BaseFragment injector and then setting the
 * fragment's event bus field from its provider. create builds the same injector as the
 * constructor.
 */
package com.galvatro.feature.homeV2.view.fragment;

import com.galvatro.view.BaseFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class NavigationDrawerHomeV2Fragment_MembersInjector implements MembersInjector<NavigationDrawerHomeV2Fragment> {
  private final MembersInjector<BaseFragment> baseInjector;

  private final Provider<EventBus> eventBusProvider;

  public NavigationDrawerHomeV2Fragment_MembersInjector(MembersInjector<BaseFragment> baseInjector,
      Provider<EventBus> eventBusProvider) {
    // The null checks apply only when assertions are enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(NavigationDrawerHomeV2Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are injected before the event bus, the same order the other injectors use; the
    // provider is asked again on each call.
    baseInjector.injectMembers(instance);
    instance.mEventBus = eventBusProvider.get();
  }

  public static MembersInjector<NavigationDrawerHomeV2Fragment> create(
      MembersInjector<BaseFragment> baseInjector, Provider<EventBus> eventBusProvider) {
    return new NavigationDrawerHomeV2Fragment_MembersInjector(baseInjector, eventBusProvider);
  }
}
