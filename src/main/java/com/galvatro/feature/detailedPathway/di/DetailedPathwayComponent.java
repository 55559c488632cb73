/*
 * Declares a PerActivity-scoped Dagger component that draws its upstream bindings from
 * ApplicationComponent and merges the activity, card, user, comment, pathway and user-assignment
 * modules. Its one extra entry point hands that graph to DetailedPathwayFragment.
 */
package com.galvatro.feature.detailedPathway.di;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.detailedPathway.view.fragment.DetailedPathwayFragment;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;

import dagger.Component;

/**
 * Per-activity graph of the pathway detail screen: the pathway, card, comment, assignment and
 * badge presenters its fragment uses.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, CardModule.class, UserModule.class,
        CommentModule.class, PathwayModule.class, UserAssignmentModule.class})
public interface DetailedPathwayComponent extends ActivityComponent {

    // Sets the fragment's injected members from this graph; call it on each new fragment instance
    // before any injected field is read.
    void inject(DetailedPathwayFragment detailedPathwayFragment);
}
