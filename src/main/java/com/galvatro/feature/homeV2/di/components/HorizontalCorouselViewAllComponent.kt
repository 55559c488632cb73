/*
 * Dagger component that builds the object graph for one activity-scoped screen from the activity
 * module plus a wide set of feature modules. It takes ApplicationComponent as a dependency, so
 * bindings here can draw on whatever that component exposes. It declares no members of its own and
 * inherits every injection or provision method from ActivityComponent. Dagger generates the
 * implementation and its builder; the ApplicationComponent instance must be supplied before build,
 * and the built component is then used to inject.
 */
package com.galvatro.feature.homeV2.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.comment.di.modules.CommentModule
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule
import com.galvatro.feature.discover.di.modules.DiscoverModule
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule
import com.galvatro.feature.feed.di.modules.FeedModule
import com.galvatro.feature.fileresource.di.modules.FileResourceModule
import com.galvatro.feature.forumPost.di.modules.ForumPostModule
import com.galvatro.feature.groupList.di.modules.GroupListModule
import com.galvatro.feature.homeCustomTab.di.modules.HomeCustomTabModule
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule
import com.galvatro.feature.login.di.modules.LoginModule
import com.galvatro.feature.notification.di.modules.NotificationModule
import com.galvatro.feature.pathway.di.modules.PathwayModule
import com.galvatro.feature.restapiservice.RestApiServiceModule
import com.galvatro.feature.search.di.modules.SearchModule
import com.galvatro.feature.session.di.modules.SessionModule
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule
import com.galvatro.feature.todayLearning.di.modules.TodayLearningModule
import com.galvatro.feature.user.di.modules.UserModule
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule

import dagger.Component

/**
 * Bindings marked with this scope are created once per instance of this component, so each new
 * component yields fresh copies; unscoped bindings are created on every request.
 */
@PerActivity
@Component(
    dependencies = [(ApplicationComponent::class)],
    modules = [(ActivityModule::class), (FeedModule::class),
        (FeaturedCardModule::class), (TodayLearningModule::class), (UserModule::class), (ChannelModule::class), (CardModule::class),
        (NotificationModule::class), (ChannelModule::class), (RestApiServiceModule::class), (SessionModule::class),
        (DiscoverModule::class), (PathwayModule::class), (SearchModule::class), (ContentAnalyticsModule::class),
        (LearningQueueModule::class), (UserAssignmentModule::class), (GroupListModule::class), (TeamActivityModule::class),
        ForumPostModule::class, (HomeCustomTabModule::class), (DetailedCourseModule::class), (LoginModule::class),
        (GroupListModule::class), (CommentModule::class), (FileResourceModule::class)]
)
/**
 * Adding a module to the list above makes its bindings available to everything ActivityComponent
 * injects; a binding found in neither the modules nor ApplicationComponent fails at compile time.
 */
interface HorizontalCorouselViewAllComponent : ActivityComponent
