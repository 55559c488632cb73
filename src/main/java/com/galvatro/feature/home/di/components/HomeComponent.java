/*
 * Declares the activity-scoped Dagger graph that injects the home screen's fragments from many
 * feature modules. It depends on ApplicationComponent, so the provision methods that interface
 * declares feed the modules listed here. It extends ActivityComponent, so that interface's methods
 * belong to this graph too. Each inject method is a members-injection entry point: a fragment
 * passes itself in, and Dagger fills its @Inject fields and methods from this graph. An instance
 * must be built with an ApplicationComponent, plus any module instances the builder requires,
 * before any inject call can be made.
 */
package com.galvatro.feature.home.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channelCourse.view.fragment.ChannelsFragment;
import com.galvatro.feature.channelCourse.view.fragment.DiscoverChannelsFragment;
import com.galvatro.feature.channelListV2.view.fragment.ChannelListV2Fragment;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragment;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.curate.view.fragment.CurateChannelFragment;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.discover.di.modules.DiscoverModule;
import com.galvatro.feature.discover.view.fragment.DiscoverFragment;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment;
import com.galvatro.feature.feed.di.modules.FeedModule;
import com.galvatro.feature.feed.view.fragment.FeedListFragment;
import com.galvatro.feature.feed.view.fragment.HomeFeedFragment;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.homeCustomTab.di.modules.HomeCustomTabModule;
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment;
import com.galvatro.feature.homeV2.view.fragment.GroupTabV2Fragment;
import com.galvatro.feature.homeV2.view.fragment.HomeFeedTabV2Fragment;
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment;
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment;
import com.galvatro.feature.learningqueue.view.fragment.LearningQueueFragment;
import com.galvatro.feature.login.di.modules.LoginModule;
import com.galvatro.feature.notification.di.modules.NotificationModule;
import com.galvatro.feature.notification.view.fragment.NotificationListFragment;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.perfectPitch.view.fragment.PitchHomeCardListFragment;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.profile.view.fragment.MyContentFragment;
import com.galvatro.feature.profile.view.fragment.ProfileOverviewFragment;
import com.galvatro.feature.profile.view.fragment.ProfileV3Fragment;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.search.view.fragment.SearchAllFragment;
import com.galvatro.feature.session.di.modules.SessionModule;
import com.galvatro.feature.suggestedChannelList.view.fragment.SuggestedChannelListFragment;
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule;
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment;
import com.galvatro.feature.todayLearning.di.modules.TodayLearningModule;
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment;
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, FeedModule.class, FeaturedCardModule.class,
        TodayLearningModule.class, UserModule.class, ChannelModule.class, CourseModule.class, CardModule.class,
        NotificationModule.class, ChannelModule.class, RestApiServiceModule.class, SessionModule.class,
        DiscoverModule.class, PathwayModule.class, SearchModule.class, ContentAnalyticsModule.class,
        LearningQueueModule.class, UserAssignmentModule.class, GroupListModule.class, TeamActivityModule.class,
        ForumPostModule.class, HomeCustomTabModule.class, DetailedCourseModule.class, LoginModule.class,
        GroupListModule.class, CommentModule.class, FileResourceModule.class})
public interface HomeComponent extends ActivityComponent {

    // Dagger picks the inject overload by the argument's static type, so pass each fragment as its
    // own class. If it is passed through a supertype reference, Dagger uses the supertype's
    // overload when one exists, and members declared only in the subclass stay unset.
    void inject(DiscoverChannelsFragment discoverChannelFragment);

    void inject(ChannelsFragment channelsFragment);

    void inject(CurateChannelFragment curateFragment);

    void inject(UserAssignmentListFragment userAssignmentFragment);

    void inject(HomeFeedFragment homeFeedFragment);

    void inject(FeedListFragment feedListFragment);

    void inject(SuggestedChannelListFragment suggestedChannelListFragment);

    void inject(TodayLearningFragment todayLearningFragment);

    void inject(MyContentFragment myContentFragment);

    void inject(ProfileOverviewFragment profileOverView);

    void inject(ProfileV3Fragment profileFragment);

    void inject(DiscoverFragment discoverFragment);

    void inject(MediaBottomSheetFragment mediaBottomSheetFragment);

    void inject(FeaturedCardListFragment featuredCardListFragment);

    void inject(PitchHomeCardListFragment pitchHomeCardListFragment);

    void inject(SearchAllFragment searchAllFragment);

    void inject(ChannelListV2Fragment channelListV2Fragment);

    void inject(ContentAnalyticsAllTabFragment contentAnalyticsAllTabFragment);

    void inject(NotificationListFragment notificationFragment);

    // Injection covers the fragment's own @Inject members and those inherited from its
    // superclasses, all resolved against this one graph.
    void inject(LearningQueueFragment courseTabFragment);

    void inject(TeamActivityFragment teamActivityFragment);

    void inject(HomeCustomTabFragment homeCustomTabFragment);

    void inject(CourseFragment courseFragment);

    void inject(InsightsFragment insightsFragment);

    void inject(GroupTabV2Fragment groupTabV2Fragment);

    void inject(HomeFeedTabV2Fragment homeFeedTabV2Fragment);

    void inject(NavigationDrawerHomeV2Fragment navigationDrawerHomeV2Fragment);

    // To make another fragment injectable by this component, add an overload like these. A
    // fragment with no matching overload gets nothing injected here.
    void inject(OrganizationSwitcherV2Fragment organizationSwitcherV2Fragment);
}
