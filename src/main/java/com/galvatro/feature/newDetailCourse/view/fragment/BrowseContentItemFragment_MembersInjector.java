/*
 * Fills in a BrowseContentItemFragment's dependencies: injectMembers first runs the BaseFragment
 * injector on it and then sets mGetCoursePresenter from the provider.
 */
package com.galvatro.feature.newDetailCourse.view.fragment;

import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter;
import com.galvatro.view.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowseContentItemFragment_MembersInjector
  implements MembersInjector<BrowseContentItemFragment>
{
  private final MembersInjector<BaseFragment> baseMembersInjector;
  private final Provider<GetCoursePresenter> presenterProvider;

  public BrowseContentItemFragment_MembersInjector(MembersInjector<BaseFragment> paramMembersInjector, Provider<GetCoursePresenter> paramProvider)
  {
    // These asserts only run when the JVM has assertions enabled; otherwise null arguments are
    // stored as given.
    assert (paramMembersInjector != null);
    this.baseMembersInjector = paramMembersInjector;
    assert (paramProvider != null);
    this.presenterProvider = paramProvider;
  }

  public static MembersInjector<BrowseContentItemFragment> create(MembersInjector<BaseFragment> paramMembersInjector, Provider<GetCoursePresenter> paramProvider)
  {
    return new BrowseContentItemFragment_MembersInjector(paramMembersInjector, paramProvider);
  }

  @Override
  public void injectMembers(BrowseContentItemFragment paramBrowseContentItemFragment)
  {
    // A null target is rejected with NullPointerException before any injection.
    if (paramBrowseContentItemFragment == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // The base class is injected first, so the presenter field is set after BaseFragment's own
    // members.
    this.baseMembersInjector.injectMembers(paramBrowseContentItemFragment);
    paramBrowseContentItemFragment.mGetCoursePresenter = this.presenterProvider.get();
  }
}
