/*
 * Fills a ReportItFragment's injected fields for Dagger. The fields declared for LoadDataFragment
 * are filled first through the parent injector, then mReportItPresenter is set from
 * presenterProvider. A null fragment throws NullPointerException. Null constructor arguments are
 * caught only by assert, which runs only when assertions are enabled. create is a static factory
 * taking the same arguments as the constructor.
 */
package com.galvatro.feature.repotIt.view.fragment;

import com.galvatro.feature.repotIt.presenter.ReportItPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportItFragment_MembersInjector implements MembersInjector<ReportItFragment> {
  private final MembersInjector<LoadDataFragment> parentInjector;
  private final Provider<ReportItPresenter> presenterProvider;

  public ReportItFragment_MembersInjector(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<ReportItPresenter> presenterProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ReportItFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent first, so base-class fields are set before the presenter field.
    parentInjector.injectMembers(instance);
    instance.mReportItPresenter = presenterProvider.get();
  }

  public static MembersInjector<ReportItFragment> create(
      MembersInjector<LoadDataFragment> parentInjector,
      Provider<ReportItPresenter> presenterProvider) {
    return new ReportItFragment_MembersInjector(parentInjector, presenterProvider);
  }
}
