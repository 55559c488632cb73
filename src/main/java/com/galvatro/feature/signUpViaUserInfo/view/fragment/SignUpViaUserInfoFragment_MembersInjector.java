/*
 * Fills SignUpViaUserInfoFragment's injected field for Dagger. injectMembers first runs the
 * LoadDataFragment injector so the superclass's members are set, then assigns
 * mSignUpWithEmailPresenter from the presenter provider.
 */
package com.galvatro.feature.signUpViaUserInfo.view.fragment;

import com.galvatro.feature.signup.presenter.SignUpWithEmailPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpViaUserInfoFragment_MembersInjector implements MembersInjector<SignUpViaUserInfoFragment> {
    private final MembersInjector<LoadDataFragment> parentInjector;
    private final Provider<SignUpWithEmailPresenter> presenterProvider;

    public SignUpViaUserInfoFragment_MembersInjector(MembersInjector<LoadDataFragment> parentInjector, Provider<SignUpWithEmailPresenter> presenterProvider) {
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SignUpViaUserInfoFragment instance) {
        // A null target fails with NullPointerException before either injector runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            parentInjector.injectMembers(instance);
            instance.mSignUpWithEmailPresenter = presenterProvider.get();

        }
    }

    /**
     * Static factory that behaves the same as calling the constructor.
     */
    public static MembersInjector<SignUpViaUserInfoFragment> create(MembersInjector<LoadDataFragment> parentInjector,
                                                                    Provider<SignUpWithEmailPresenter> mSignUpWitoutEmailPresenterProvider) {

        return new SignUpViaUserInfoFragment_MembersInjector(parentInjector, mSignUpWitoutEmailPresenterProvider);

    }
}
