/*
 * Declares the per-activity Dagger graph for the card comment list. It combines the comment, card
 * and user modules with bindings from the application component, exposes activity(), and fills the
 * comment fragment's injected fields through inject.
 */
package com.galvatro.feature.comment.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.comment.view.fragment.CommentListFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the card comment screen.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, CommentModule.class, CardModule.class, UserModule.class})
public interface CommentComponent extends ActivityComponent {

    void inject(CommentListFragment commentListFragment);
}
