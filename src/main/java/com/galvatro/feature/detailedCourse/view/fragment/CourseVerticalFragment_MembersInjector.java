/*
 * Fills the injected field of CourseVerticalFragment. injectMembers first applies the BaseFragment
 * injector to the same instance, then sets mDownloadManagerService from its provider. A null
 * instance is rejected with NullPointerException. The create factory just wraps the constructor.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import com.galvatro.service.DownloadManagerService;
import com.galvatro.view.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseVerticalFragment_MembersInjector
    implements MembersInjector<CourseVerticalFragment> {
  private final MembersInjector<BaseFragment> baseInjector;
  private final Provider<DownloadManagerService> downloadManagerServiceProvider;

  public CourseVerticalFragment_MembersInjector(
      MembersInjector<BaseFragment> baseInjector,
      Provider<DownloadManagerService> downloadManagerServiceProvider) {
    // These asserts check anything only when assertions are enabled; otherwise null arguments are
    // stored without complaint.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert downloadManagerServiceProvider != null;
    this.downloadManagerServiceProvider = downloadManagerServiceProvider;
  }

  @Override
  public void injectMembers(CourseVerticalFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // The provider is asked again on every injection, so whether fragments share one service
    // depends on how that provider is bound.
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
  }

  public static MembersInjector<CourseVerticalFragment> create(
      MembersInjector<BaseFragment> baseInjector,
      Provider<DownloadManagerService> downloadManagerServiceProvider) {
    return new CourseVerticalFragment_MembersInjector(baseInjector, downloadManagerServiceProvider);
  }
}
