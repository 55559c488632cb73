/*
 * Dagger members injector for CommentListFragment: it first lets the parent injector fill the
 * LoadDataFragment fields, then sets the fragment's EventBus and presenter. Each injection calls
 * get() on both providers.
 */
package com.galvatro.feature.comment.view.fragment;

import com.galvatro.feature.comment.presenter.CardCommentListPresenter;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class CommentListFragment_MembersInjector implements MembersInjector<CommentListFragment> {

    private final MembersInjector<LoadDataFragment> parentInjector;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<CardCommentListPresenter> presenterProvider;

    public CommentListFragment_MembersInjector(MembersInjector<LoadDataFragment> parentInjector,
                                               Provider<EventBus> eventBusProvider,
                                               Provider<CardCommentListPresenter> presenterProvider) {
        // These asserts run only when assertions are enabled at runtime.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CommentListFragment instance) {
        // Injecting into null throws NullPointerException before any provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Parent fields are filled before this class's own fields.
        parentInjector.injectMembers(instance);
        instance.mEventBus = eventBusProvider.get();
        instance.mCardCommentListPresenter = presenterProvider.get();
    }

    /**
     * Static factory that simply wraps the constructor.
     */
    public static MembersInjector<CommentListFragment> create(
            MembersInjector<LoadDataFragment> parentInjector,
            Provider<EventBus> eventBusProvider,
            Provider<CardCommentListPresenter> presenterProvider) {
        return new CommentListFragment_MembersInjector(parentInjector, eventBusProvider, presenterProvider);
    }
}
