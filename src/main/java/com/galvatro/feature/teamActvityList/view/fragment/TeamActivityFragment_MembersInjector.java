/*
 * Fills a TeamActivityFragment's injected fields: the parent injector handles the LoadDataFragment
 * members first, then the event bus and the presenter are taken from their providers. A fresh get
 * call is made on each injection, so what each instance receives depends on how the providers are
 * scoped.
 */
package com.galvatro.feature.teamActvityList.view.fragment;

import com.galvatro.feature.teamActvityList.presenter.TeamActivityPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class TeamActivityFragment_MembersInjector
    implements MembersInjector<TeamActivityFragment> {
  private final MembersInjector<LoadDataFragment> parentInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<TeamActivityPresenter> presenterProvider;

  public TeamActivityFragment_MembersInjector(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<TeamActivityPresenter> presenterProvider) {
    // Each of these checks runs only when the JVM has assertions enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TeamActivityFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent members are filled before this class's own fields.
    parentInjector.injectMembers(instance);
    instance.mEventBus = eventBusProvider.get();
    instance.mTeamActivityPresenter = presenterProvider.get();
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<TeamActivityFragment> create(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<EventBus> eventBusProvider,
      Provider<TeamActivityPresenter> presenterProvider) {
    return new TeamActivityFragment_MembersInjector(parentInjector, eventBusProvider, presenterProvider);
  }
}
