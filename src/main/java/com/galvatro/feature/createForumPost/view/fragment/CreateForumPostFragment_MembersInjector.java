/*
 * Dagger members injector for the fragment. It runs the LoadDataFragment injector first, then sets
 * the presenter field from its provider.
 */
package com.galvatro.feature.createForumPost.view.fragment;

import com.galvatro.feature.createForumPost.presenter.CreateForumPostPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateForumPostFragment_MembersInjector implements MembersInjector<CreateForumPostFragment> {
    private final MembersInjector<LoadDataFragment> loadDataInjector;
    private final Provider<CreateForumPostPresenter> presenterProvider;

    public CreateForumPostFragment_MembersInjector(MembersInjector<LoadDataFragment> loadDataInjector, Provider<CreateForumPostPresenter> presenterProvider) {
        // These checks run only when Java assertions are enabled.
        assert loadDataInjector != null;
        this.loadDataInjector = loadDataInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CreateForumPostFragment instance) {
        // A null fragment fails here with a NullPointerException before any injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are filled before the presenter, so inherited fields are ready first.
        loadDataInjector.injectMembers(instance);
        // Writes the package-private field directly, which requires this class to share the
        // fragment's package.
        instance.mCreateForumPostPresenter = presenterProvider.get();
    }

    public static MembersInjector<CreateForumPostFragment> create(MembersInjector<LoadDataFragment> loadDataInjector, Provider<CreateForumPostPresenter> presenterProvider) {
        return new CreateForumPostFragment_MembersInjector(loadDataInjector, presenterProvider);
    }
}
