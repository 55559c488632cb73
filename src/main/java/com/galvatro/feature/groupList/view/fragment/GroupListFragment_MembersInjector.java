/*
 * Fills GroupListFragment's injected members: first everything declared on LoadDataFragment
 * through the parent injector, then mGroupListPresenter from its provider.
 */
package com.galvatro.feature.groupList.view.fragment;

import com.galvatro.feature.groupList.presenter.GroupListPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupListFragment_MembersInjector
    implements MembersInjector<GroupListFragment> {
  private final MembersInjector<LoadDataFragment> parentInjector;
  private final Provider<GroupListPresenter> presenterProvider;

  public GroupListFragment_MembersInjector(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<GroupListPresenter> presenterProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GroupListFragment instance) {
    // A null fragment is rejected with NullPointerException before any injection takes place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // The value comes from the provider on each call, and the provider decides whether that is a
    // new or a shared presenter.
    instance.mGroupListPresenter = presenterProvider.get();
  }

  public static MembersInjector<GroupListFragment> create(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<GroupListPresenter> presenterProvider) {
    return new GroupListFragment_MembersInjector(parentInjector, presenterProvider);
  }
}
