/*
 * Dagger members injector for the team feed fragment: it first runs the injector for the
 * LoadDataFragment base fields, then sets the presenter field from its provider.
 */
package com.galvatro.feature.groupDetailsTeamFeed.view.fragment;

import com.galvatro.feature.groupDetails.presenter.GroupDetailsPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupDetailsTeamFeedFragment_MembersInjector implements MembersInjector<GroupDetailsTeamFeedFragment> {
  private final MembersInjector<LoadDataFragment> baseInjector;
  private final Provider<GroupDetailsPresenter> presenterProvider;

  public GroupDetailsTeamFeedFragment_MembersInjector(
      MembersInjector<LoadDataFragment> baseInjector,
      Provider<GroupDetailsPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GroupDetailsTeamFeedFragment instance) {
    // A null fragment fails fast with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are filled before the subclass field.
    baseInjector.injectMembers(instance);
    // Takes a presenter from the provider on each injection.
    instance.mGroupDetailsPresenter = presenterProvider.get();
  }

  /**
   * Factory used by the generated component to build this injector.
   */
  public static MembersInjector<GroupDetailsTeamFeedFragment> create(MembersInjector<LoadDataFragment> baseInjector, Provider<GroupDetailsPresenter> presenterProvider) {
    return new GroupDetailsTeamFeedFragment_MembersInjector(baseInjector, presenterProvider);
  }
}
