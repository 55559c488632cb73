/*
 * Fills the dependency fields of an AddSmartBiteToPathwayFragment. The LoadDataFragment injector
 * sets the inherited members first. Then values taken from the presenter and EventBus providers
 * are written straight into the fragment's fields. The injector is built through create or the
 * constructor and holds only those three sources.
 */
package com.galvatro.feature.addSmartBiteToPathway.view.fragment;

import com.galvatro.feature.addSmartBiteToPathway.presenter.AddSmartBiteToPathwayPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class AddSmartBiteToPathwayFragment_MembersInjector implements MembersInjector<AddSmartBiteToPathwayFragment> {
  private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;

  private final Provider<AddSmartBiteToPathwayPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public AddSmartBiteToPathwayFragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<AddSmartBiteToPathwayPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    // These null checks are assert statements, so the JVM evaluates them only when assertions are
    // enabled.
    assert loadDataFragmentInjector != null;
    this.loadDataFragmentInjector = loadDataFragmentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(AddSmartBiteToPathwayFragment instance) {
    // A null fragment is rejected with NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent's members are set before this class's fields. Each get() below runs on every
    // injection, so what the fragment receives depends on the provider's own scoping.
    loadDataFragmentInjector.injectMembers(instance);
    instance.mAddSmartBiteToPathwayPresenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  public static MembersInjector<AddSmartBiteToPathwayFragment> create(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector,
      Provider<AddSmartBiteToPathwayPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new AddSmartBiteToPathwayFragment_MembersInjector(
        loadDataFragmentInjector, presenterProvider, eventBusProvider);
  }
}
