/*
 * Fills the two injected fields of ForumPostListFragment for Dagger. injectMembers first runs the
 * injector for LoadDataFragment, then asks each provider for a value, one for the event bus and
 * one for the presenter. The constructor's null checks are Java assertions, so they run only when
 * assertions are enabled. create is a static factory for the same constructor.
 */
package com.galvatro.feature.forumPost.view.fragment;

import com.galvatro.feature.forumPost.presenter.ForumPostListPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class ForumPostListFragment_MembersInjector implements MembersInjector<ForumPostListFragment> {
    private final MembersInjector<LoadDataFragment> membersInjector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<ForumPostListPresenter> presenterProvider;

    public ForumPostListFragment_MembersInjector(MembersInjector<LoadDataFragment> membersInjector, Provider<EventBus> eventBusProvider, Provider<ForumPostListPresenter> presenterProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ForumPostListFragment instance) {
        // A null target fails at once, before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base class fields are filled before this class's own two fields.
        membersInjector.injectMembers(instance);
        instance.mEventBus = eventBusProvider.get();
        instance.mForumPostListPresenter = presenterProvider.get();
    }

    public static MembersInjector<ForumPostListFragment> create(MembersInjector<LoadDataFragment> membersInjector, Provider<EventBus> eventBusProvider, Provider<ForumPostListPresenter> presenterProvider) {
        return new ForumPostListFragment_MembersInjector(membersInjector, eventBusProvider, presenterProvider);
    }
}
