/*
 * Fills SignUpWithEmailFragment's injected members for Dagger. The inherited LoadDataFragment
 * members are injected first through the parent injector, then mSignUpWithEmailPresenter is set
 * from the provider's get().
 */
package com.galvatro.feature.signup.view.fragment;

import com.galvatro.feature.signup.presenter.SignUpWithEmailPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpWithEmailFragment_MembersInjector
        implements MembersInjector<SignUpWithEmailFragment> {
    private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;
    private final Provider<SignUpWithEmailPresenter> presenterProvider;

    public SignUpWithEmailFragment_MembersInjector(
            MembersInjector<LoadDataFragment> loadDataFragmentInjector,
            Provider<SignUpWithEmailPresenter> presenterProvider) {
        // These asserts run only when JVM assertions are enabled. Without them, null arguments are
        // stored and fail later inside injectMembers.
        assert loadDataFragmentInjector != null;
        this.loadDataFragmentInjector = loadDataFragmentInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SignUpWithEmailFragment instance) {
        // A null fragment is rejected before any member is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        loadDataFragmentInjector.injectMembers(instance);
        instance.mSignUpWithEmailPresenter = presenterProvider.get();
    }

    public static MembersInjector<SignUpWithEmailFragment> create(
            MembersInjector<LoadDataFragment> loadDataFragmentInjector,
            Provider<SignUpWithEmailPresenter> presenterProvider) {
        return new SignUpWithEmailFragment_MembersInjector(loadDataFragmentInjector, presenterProvider);
    }
}
