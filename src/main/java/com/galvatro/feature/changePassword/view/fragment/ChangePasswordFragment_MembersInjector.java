/*
 * Dagger MembersInjector for ChangePasswordFragment. It first runs the LoadDataFragment injector
 * on the instance, then sets the presenter field from its provider.
 */
package com.galvatro.feature.changePassword.view.fragment;

import com.galvatro.feature.changePassword.presenter.ChangePasswordPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
    private final MembersInjector<LoadDataFragment> supertypeInjector;
    private final Provider<ChangePasswordPresenter> presenterProvider;

    public ChangePasswordFragment_MembersInjector(
            MembersInjector<LoadDataFragment> supertypeInjector,
            Provider<ChangePasswordPresenter> presenterProvider) {
        // These asserts only fire when Java assertions are enabled; otherwise nulls are stored and
        // fail later at injection.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ChangePasswordFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The supertype's members are filled in first, so inherited fields are set before the
        // fragment's own.
        supertypeInjector.injectMembers(instance);
        // Asks the provider on each injection; whether that yields a new or shared presenter
        // depends on the provider's scope.
        instance.mChangePasswordPresenter = presenterProvider.get();
    }

    public static MembersInjector<ChangePasswordFragment> create(
            MembersInjector<LoadDataFragment> supertypeInjector,
            Provider<ChangePasswordPresenter> presenterProvider) {
        return new ChangePasswordFragment_MembersInjector(supertypeInjector, presenterProvider);
    }
}
