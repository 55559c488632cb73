/*
 * Fills this fragment's injected field. injectMembers first runs the LoadDataFragment injector and
 * then stores a presenter from the provider in mContentAnalyticPresenter; create is a static
 * factory for the same constructor.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentAnalyticsAllTabFragment_MembersInjector
        implements MembersInjector<ContentAnalyticsAllTabFragment> {
    private final MembersInjector<LoadDataFragment> parentInjector;

    private final Provider<ContentAnalyticPresenter> presenterProvider;

    public ContentAnalyticsAllTabFragment_MembersInjector(
            MembersInjector<LoadDataFragment> parentInjector,
            Provider<ContentAnalyticPresenter> presenterProvider) {
        // assert only checks when JVM assertions are enabled.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ContentAnalyticsAllTabFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are injected before this class's own field.
        parentInjector.injectMembers(instance);
        // get is called once per injection; whether instances are shared depends on the provider.
        instance.mContentAnalyticPresenter = presenterProvider.get();
    }

    public static MembersInjector<ContentAnalyticsAllTabFragment> create(
            MembersInjector<LoadDataFragment> parentInjector,
            Provider<ContentAnalyticPresenter> presenterProvider) {
        return new ContentAnalyticsAllTabFragment_MembersInjector(parentInjector, presenterProvider);
    }
}
