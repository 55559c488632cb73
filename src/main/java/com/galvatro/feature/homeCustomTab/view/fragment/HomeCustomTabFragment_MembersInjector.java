/*
 * Fills HomeCustomTabFragment's injected members. It first runs the LoadDataFragment injector for
 * inherited fields, then sets the presenter field from its provider.
 */
package com.galvatro.feature.homeCustomTab.view.fragment;

import com.galvatro.feature.homeCustomTab.presenter.HomeCustomTabPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCustomTabFragment_MembersInjector
    implements MembersInjector<HomeCustomTabFragment> {
    private final MembersInjector<LoadDataFragment> superInjector;
    private final Provider<HomeCustomTabPresenter> presenterProvider;

    public HomeCustomTabFragment_MembersInjector(
            MembersInjector<LoadDataFragment> superInjector,
            Provider<HomeCustomTabPresenter> presenterProvider) {
        // These asserts run only when JVM assertions are enabled.
        assert superInjector != null;
        this.superInjector = superInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(HomeCustomTabFragment instance) {
        if (instance == null) {
            // A null target is rejected at once.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        superInjector.injectMembers(instance);
        // Takes a value from the provider on each injection; whether it is a shared instance
        // depends on how the provider is scoped.
        instance.mHomeCustomTabPresenter = presenterProvider.get();
    }

    public static MembersInjector<HomeCustomTabFragment> create(
            MembersInjector<LoadDataFragment> superInjector,
            Provider<HomeCustomTabPresenter> presenterProvider) {
        return new HomeCustomTabFragment_MembersInjector(superInjector, presenterProvider);
    }
}
