/*
 * Fills a CreatePathwayFragment's injected fields. injectMembers first runs the LoadDataFragment
 * injector for the inherited members, then takes a CreatePathwayPresenter and an EventBus from
 * their providers; create is the factory that wires the three together.
 */
package com.galvatro.feature.createPathway.view.fragment;

import com.galvatro.feature.createPathway.presenter.CreatePathwayPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class CreatePathwayFragment_MembersInjector implements MembersInjector<CreatePathwayFragment> {
  private final MembersInjector<LoadDataFragment> loadDataMembersInjector;

  private final Provider<CreatePathwayPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public CreatePathwayFragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataMembersInjector,
      Provider<CreatePathwayPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument shows
    // up later as a NullPointerException inside injectMembers.
    assert loadDataMembersInjector != null;
    this.loadDataMembersInjector = loadDataMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(CreatePathwayFragment instance) {
    if (instance == null) {
      // A null instance is rejected before any provider is touched, so no partial injection takes
      // place.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members go first, so base-class fields are set before this class's own fields.
    loadDataMembersInjector.injectMembers(instance);
    // Each injection calls get() again, so whether two fragments share one presenter or bus
    // depends on the provider's scope.
    instance.mCreatePathwayPresenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  public static MembersInjector<CreatePathwayFragment> create(
      MembersInjector<LoadDataFragment> loadDataMembersInjector,
      Provider<CreatePathwayPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new CreatePathwayFragment_MembersInjector(
        loadDataMembersInjector, presenterProvider, eventBusProvider);
  }
}
