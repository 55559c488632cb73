/*
 * Dagger component for a single activity scope of the notification list. It takes the
 * application-wide graph as a dependency and adds the activity, notification, card, forum post and
 * user modules. Bindings marked @PerActivity are built at most once per built component.
 */
package com.galvatro.feature.notification.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.notification.di.modules.NotificationModule;
import com.galvatro.feature.notification.view.fragment.NotificationListFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the notifications screen.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, NotificationModule.class,
        CardModule.class, ForumPostModule.class, UserModule.class})
public interface NotificationComponent extends ActivityComponent {

    // Fills the fragment's injected fields. Call it before those fields are read, since they stay
    // null until this runs.
    void inject(NotificationListFragment notificationListFragment);
}
