/*
 * Dagger component scoped to one activity that draws on the application component and on the
 * activity, card, user assignment, user, comment, pathway and card footer modules to inject the
 * detailed journey fragment and the card footer fragment. DetailedJourneyActivity builds it
 * through the generated DaggerJourneyComponent builder.
 */
package com.galvatro.feature.journey.di.component;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardFooterModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.view.fragment.CardFooterFragment;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.journey.view.fragment.DetailedJourneyFragment;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, CardModule.class,
        UserAssignmentModule.class, UserModule.class, CommentModule.class, PathwayModule.class, CardFooterModule.class})
public interface JourneyComponent {
    // There is one overload per fragment type, and Dagger picks it by the argument's static type.
    void inject(DetailedJourneyFragment detailedJourneyFragment);

    void inject(CardFooterFragment cardFooterFragment);
}
