/*
 * Fills the service's injected field: injectMembers first runs the injector for the IntentService
 * superclass, then sets mEventBus from the provider, taking a new provider value on each call. The
 * constructor and the static create factory only store the two collaborators, and their asserts
 * run only when Java assertions are enabled.
 */
package com.galvatro.service;

import android.app.IntentService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class OfflineAccessDownloadService_MembersInjector implements MembersInjector<OfflineAccessDownloadService> {
  private final MembersInjector<IntentService> parentInjector;
  private final Provider<EventBus> eventBusProvider;

  public OfflineAccessDownloadService_MembersInjector(
      MembersInjector<IntentService> parentInjector,
      Provider<EventBus> eventBusProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(OfflineAccessDownloadService instance) {
    // A null instance throws before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.mEventBus = eventBusProvider.get();
  }

  public static MembersInjector<OfflineAccessDownloadService> create(
      MembersInjector<IntentService> parentInjector,
      Provider<EventBus> eventBusProvider) {
    return new OfflineAccessDownloadService_MembersInjector(parentInjector, eventBusProvider);
  }
}
