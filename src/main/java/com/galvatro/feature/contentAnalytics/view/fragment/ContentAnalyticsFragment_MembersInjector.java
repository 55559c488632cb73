/*
 * Fills a ContentAnalyticsFragment's injected fields: first the fields it inherits, through a
 * LoadDataFragment injector, then its presenter from a provider. Each instance holds only these
 * two collaborators, so one injector can serve every fragment passed to injectMembers.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentAnalyticsFragment_MembersInjector
        implements MembersInjector<ContentAnalyticsFragment> {
  private final MembersInjector<LoadDataFragment> membersInjector;
  private final Provider<ContentAnalyticPresenter> contentAnalyticPresenterProvider;

  public ContentAnalyticsFragment_MembersInjector(
      MembersInjector<LoadDataFragment> membersInjector,
      Provider<ContentAnalyticPresenter> contentAnalyticPresenterProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null collaborator is
    // stored and fails on the first injectMembers call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contentAnalyticPresenterProvider != null;
    this.contentAnalyticPresenterProvider = contentAnalyticPresenterProvider;
  }

  @Override
  public void injectMembers(ContentAnalyticsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before the presenter, so the LoadDataFragment part is complete
    // when the presenter is assigned. The provider is asked again on every call; whether it hands
    // back a shared or a fresh presenter depends on how that provider is scoped.
    membersInjector.injectMembers(instance);
    instance.mContentAnalyticPresenter = contentAnalyticPresenterProvider.get();
  }

  public static MembersInjector<ContentAnalyticsFragment> create(
      MembersInjector<LoadDataFragment> membersInjector,
      Provider<ContentAnalyticPresenter> contentAnalyticPresenterProvider) {
    return new ContentAnalyticsFragment_MembersInjector(
        membersInjector, contentAnalyticPresenterProvider);
  }
}
