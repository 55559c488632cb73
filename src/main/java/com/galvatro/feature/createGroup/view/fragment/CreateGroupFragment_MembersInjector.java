/*
 * Injects a CreateGroupFragment by first running the LoadDataFragment injector on it and then
 * setting its createGroupPresenter field from a provider. Both collaborators are supplied at
 * construction and kept in final fields.
 */
package com.galvatro.feature.createGroup.view.fragment;

import com.galvatro.feature.createGroup.presenter.CreateGroupPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateGroupFragment_MembersInjector implements MembersInjector<CreateGroupFragment> {
    private final MembersInjector<LoadDataFragment> superMembersInjector;

    private final Provider<CreateGroupPresenter> createGroupPresenterProvider;

    public CreateGroupFragment_MembersInjector(MembersInjector<LoadDataFragment> superMembersInjector, Provider<CreateGroupPresenter> createGroupPresenterProvider) {
        assert superMembersInjector != null;
        this.superMembersInjector = superMembersInjector;
        assert createGroupPresenterProvider != null;
        this.createGroupPresenterProvider = createGroupPresenterProvider;
    }

    @Override
    public void injectMembers(CreateGroupFragment instance) {
        // A null fragment fails fast here, before either injector touches it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass fields are injected first, so they are already set before
        // createGroupPresenter is assigned.
        superMembersInjector.injectMembers(instance);
        // Each injection draws a new value from the provider, so injecting the same fragment twice
        // replaces its presenter with whatever the provider returns next.
        instance.createGroupPresenter = createGroupPresenterProvider.get();
    }

    /**
     * Static counterpart to the constructor, taking the superclass injector and the presenter
     * provider in the same order.
     */
    public static MembersInjector<CreateGroupFragment> create(MembersInjector<LoadDataFragment> superMembersInjector, Provider<CreateGroupPresenter> createGroupPresenterProvider) {
        return new CreateGroupFragment_MembersInjector(superMembersInjector, createGroupPresenterProvider);
    }
}
