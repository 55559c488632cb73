/*
 * Assembles the objects behind the home screens: a Builder collects feature modules and a parent
 * ApplicationComponent, the private constructor wires providers for repositories, use cases and
 * presenters in three passes, and each inject method hands a fragment to a members injector that
 * fills its fields from those providers. Repositories, the thread executor and the post-execution
 * thread are fetched from the parent on every request. Use cases and presenters come either from
 * module methods or from class factories, and those wrapped in ScopedProvider are created once and
 * reused for the life of one component. Fields must be assigned before any later provider reads
 * them, which fixes the order of the three passes. Construction only links providers together; the
 * objects they supply are made when get runs during injection.
 */
package com.galvatro.feature.home.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase_Factory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.BookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.DismissCard_Factory;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostContentRating_Factory;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.FollowChannel_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelList;
import com.galvatro.domain.feature.channel.interactor.GetChannelList_Factory;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList_Factory;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.course.interactor.GetCourseList;
import com.galvatro.domain.feature.course.interactor.GetEnrolledCourseList;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.feature.curate.CurateChannelUseCase;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.feed.interactor.DeleteUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList_Factory;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList_Factory;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.feed.interactor.GetFeedList_Factory;
import com.galvatro.domain.feature.feed.interactor.GetUserInterestTopicList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostDetail;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupMemberList;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupMemberList_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetSmartSearchGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList_Factory;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.notification.interactor.GetNotificationList;
import com.galvatro.domain.feature.notification.interactor.ReadNotification;
import com.galvatro.domain.feature.notification.interactor.UpdateNotificationItemInDB;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.search.interactor.SearchKeywordExtractionUseCase;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase_Factory;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser_Factory;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList_Factory;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase;
import com.galvatro.domain.feature.user.interactor.WalletBalanceUseCase;
import com.galvatro.domain.feature.user.interactor.WalletBalanceUseCase_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideDismissCardCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCarouselsCardListUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetTrendingContentListUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePostContentRatingUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePostPollCardOptionUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter_Factory;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideFollowChannelUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelCardListUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelsUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetCurateChannelUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetFollowingChannelsUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetSuggestedChannelsUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideRemoveAllCacheUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.channelCourse.presenter.ChannelsPresenter;
import com.galvatro.feature.channelCourse.presenter.ChannelsPresenter_Factory;
import com.galvatro.feature.channelCourse.view.fragment.ChannelsFragment;
import com.galvatro.feature.channelCourse.view.fragment.ChannelsFragment_MembersInjector;
import com.galvatro.feature.channelCourse.view.fragment.DiscoverChannelsFragment;
import com.galvatro.feature.channelCourse.view.fragment.DiscoverChannelsFragment_MembersInjector;
import com.galvatro.feature.channelListV2.presenter.ChannelListPresenterV2;
import com.galvatro.feature.channelListV2.presenter.ChannelListPresenterV2_Factory;
import com.galvatro.feature.channelListV2.view.fragment.ChannelListV2Fragment;
import com.galvatro.feature.channelListV2.view.fragment.ChannelListV2Fragment_MembersInjector;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule_ProvideGetContentAnalyticCountUseCaseFactory;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule_ProvideGetContentAnalyticListUseCaseFactory;
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter;
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter_Factory;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragment;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragment_MembersInjector;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideGetCourseListUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideGetEnrolledCourseListUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideGetPremimumContentListUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideGetPromotionalCourseListUseCaseFactory;
import com.galvatro.feature.curate.presenter.CurateChannelPresenter;
import com.galvatro.feature.curate.presenter.CurateChannelPresenter_Factory;
import com.galvatro.feature.curate.view.fragment.CurateChannelFragment;
import com.galvatro.feature.curate.view.fragment.CurateChannelFragment_MembersInjector;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.discover.di.modules.DiscoverModule;
import com.galvatro.feature.discover.di.modules.DiscoverModule_ProvideGetSuggestedStreamListUseCaseFactory;
import com.galvatro.feature.discover.presenter.DiscoverPresenter;
import com.galvatro.feature.discover.presenter.DiscoverPresenter_Factory;
import com.galvatro.feature.discover.view.fragment.DiscoverFragment;
import com.galvatro.feature.discover.view.fragment.DiscoverFragment_MembersInjector;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideDeleteUserInterestUseCaseFactory;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideGetFeaturedCardListUseCaseFactory;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideGetFeedCustomTabCardListUseCaseFactory;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideGetUserInterestListUseCaseFactory;
import com.galvatro.feature.featuredCardList.presenter.FeaturedCardPresenter;
import com.galvatro.feature.featuredCardList.presenter.FeaturedCardPresenter_Factory;
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment;
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment_MembersInjector;
import com.galvatro.feature.feed.di.modules.FeedModule;
import com.galvatro.feature.feed.di.modules.FeedModule_ProvideGetFeedListUseCaseFactory;
import com.galvatro.feature.feed.presenter.FeedPresenter;
import com.galvatro.feature.feed.presenter.FeedPresenter_Factory;
import com.galvatro.feature.feed.view.fragment.FeedListFragment;
import com.galvatro.feature.feed.view.fragment.FeedListFragment_MembersInjector;
import com.galvatro.feature.feed.view.fragment.HomeFeedFragment;
import com.galvatro.feature.feed.view.fragment.HomeFeedFragment_MembersInjector;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule_ProvideGetForumPostDetailUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_AcceptDeclineGroupInviteFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_DeleteGroupUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_JoinLeaveGroupFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetSmartSearchGroupListUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGroupChannelListFactory;
import com.galvatro.feature.homeCustomTab.di.modules.HomeCustomTabModule;
import com.galvatro.feature.homeCustomTab.di.modules.HomeCustomTabModule_ProvideGetHomeCustomTabItemListUseCaseFactory;
import com.galvatro.feature.homeCustomTab.presenter.HomeCustomTabPresenter;
import com.galvatro.feature.homeCustomTab.presenter.HomeCustomTabPresenter_Factory;
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment;
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment_MembersInjector;
import com.galvatro.feature.homeV2.presenter.GroupTabV2Presenter;
import com.galvatro.feature.homeV2.presenter.GroupTabV2Presenter_Factory;
import com.galvatro.feature.homeV2.presenter.HomeTabV2Presenter;
import com.galvatro.feature.homeV2.presenter.HomeTabV2Presenter_Factory;
import com.galvatro.feature.homeV2.view.fragment.GroupTabV2Fragment;
import com.galvatro.feature.homeV2.view.fragment.GroupTabV2Fragment_MembersInjector;
import com.galvatro.feature.homeV2.view.fragment.HomeFeedTabV2Fragment;
import com.galvatro.feature.homeV2.view.fragment.HomeFeedTabV2Fragment_MembersInjector;
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment;
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment_MembersInjector;
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment;
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment_MembersInjector;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter_Factory;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment_MembersInjector;
import com.galvatro.feature.learningqueue.view.fragment.LearningQueueFragment;
import com.galvatro.feature.login.di.modules.LoginModule;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.notification.di.modules.NotificationModule;
import com.galvatro.feature.notification.di.modules.NotificationModule_ProvideGetNotificationListUseCaseFactory;
import com.galvatro.feature.notification.di.modules.NotificationModule_ProvideReadNotificationListUseCaseFactory;
import com.galvatro.feature.notification.di.modules.NotificationModule_ProvideUpdateNotificationItemInDBUseCaseFactory;
import com.galvatro.feature.notification.presenter.NotificationListPresenter;
import com.galvatro.feature.notification.presenter.NotificationListPresenter_Factory;
import com.galvatro.feature.notification.presenter.ReadNotificationPresenter;
import com.galvatro.feature.notification.presenter.ReadNotificationPresenter_Factory;
import com.galvatro.feature.notification.view.fragment.NotificationListFragment;
import com.galvatro.feature.notification.view.fragment.NotificationListFragment_MembersInjector;
import com.galvatro.feature.organization.presenter.OrganizationPresenter;
import com.galvatro.feature.organization.presenter.OrganizationPresenter_Factory;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule_ProvideGetJourneyListUseCaseFactory;
import com.galvatro.feature.pathway.di.modules.PathwayModule_ProvideGetPathwayListUseCaseFactory;
import com.galvatro.feature.perfectPitch.presenter.PitchHomeCardListPresenter;
import com.galvatro.feature.perfectPitch.presenter.PitchHomeCardListPresenter_Factory;
import com.galvatro.feature.perfectPitch.view.fragment.PitchHomeCardListFragment;
import com.galvatro.feature.perfectPitch.view.fragment.PitchHomeCardListFragment_MembersInjector;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment_MembersInjector;
import com.galvatro.feature.profile.presenter.ProfilePresenter;
import com.galvatro.feature.profile.presenter.ProfilePresenter_Factory;
import com.galvatro.feature.profile.presenter.ProfileV3Presenter;
import com.galvatro.feature.profile.presenter.ProfileV3Presenter_Factory;
import com.galvatro.feature.profile.view.fragment.MyContentFragment;
import com.galvatro.feature.profile.view.fragment.MyContentFragment_MembersInjector;
import com.galvatro.feature.profile.view.fragment.ProfileOverviewFragment;
import com.galvatro.feature.profile.view.fragment.ProfileOverviewFragment_MembersInjector;
import com.galvatro.feature.profile.view.fragment.ProfileV3Fragment;
import com.galvatro.feature.profile.view.fragment.ProfileV3Fragment_MembersInjector;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.search.di.modules.SearchModule_ProvideInitialSearchResultUseCaseFactory;
import com.galvatro.feature.search.di.modules.SearchModule_ProvideSearchKeywordExtractionUseCaseFactory;
import com.galvatro.feature.search.di.modules.SearchModule_ProvideSearchUseCaseFactory;
import com.galvatro.feature.search.presenter.SearchPresenter;
import com.galvatro.feature.search.presenter.SearchPresenter_Factory;
import com.galvatro.feature.search.view.fragment.SearchAllFragment;
import com.galvatro.feature.search.view.fragment.SearchAllFragment_MembersInjector;
import com.galvatro.feature.session.di.modules.SessionModule;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter_Factory;
import com.galvatro.feature.suggestedChannelList.presenter.SuggestedChannelListPresenter;
import com.galvatro.feature.suggestedChannelList.presenter.SuggestedChannelListPresenter_Factory;
import com.galvatro.feature.suggestedChannelList.view.fragment.SuggestedChannelListFragment;
import com.galvatro.feature.suggestedChannelList.view.fragment.SuggestedChannelListFragment_MembersInjector;
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule;
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule_ProvidegetTeamActivityListUseCaseFactory;
import com.galvatro.feature.teamActvityList.presenter.TeamActivityPresenter;
import com.galvatro.feature.teamActvityList.presenter.TeamActivityPresenter_Factory;
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment;
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment_MembersInjector;
import com.galvatro.feature.todayLearning.di.modules.TodayLearningModule;
import com.galvatro.feature.todayLearning.di.modules.TodayLearningModule_ProvideGetTodayLearningListUseCaseFactory;
import com.galvatro.feature.todayLearning.presenter.TodayLearningPresenter;
import com.galvatro.feature.todayLearning.presenter.TodayLearningPresenter_Factory;
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment;
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetChannelFollowersUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetCompletedCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetPrivateCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetRecommendedUserListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetSharedCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserInsightListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUnFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUserBadgeUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUserClcDataUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUserSmartBiteScoreFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule_ProvideGetUserAssignmentListUseCaseFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule_ProvideUpdateUserAssignmentStatusUseCaseFactory;
import com.galvatro.feature.userAssignmentList.presenter.UserAssignmentPresenter;
import com.galvatro.feature.userAssignmentList.presenter.UserAssignmentPresenter_Factory;
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment;
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment_MembersInjector;
import com.galvatro.feature.userProfile.common.presenter.InsightPresenter;
import com.galvatro.feature.userProfile.common.presenter.InsightPresenter_Factory;
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment;
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Implements HomeComponent by keeping one Provider or MembersInjector field per binding and
 * delegating each interface method to one of them. Several use case types are bound twice: once
 * from a module method wrapped in ScopedProvider and once from the class's own factory without
 * scoping. The two fields of such a pair supply different instances, so which field a presenter
 * receives decides whether that presenter shares a use case object with other presenters built by
 * the same component.
 */
public final class DaggerHomeComponent implements HomeComponent {
    /**
     * Backed by ScopedProvider, so activity() returns the same Activity object taken from
     * ActivityModule for as long as this component lives; the module is asked only once.
     */
    private Provider<Activity> activityProvider;
    /**
     * Repository fields such as this one hold the anonymous Factory objects created in the
     * initialize passes; they cache nothing and ask the parent component again on each get, so
     * identity of the returned repository depends on the parent.
     */
    private Provider<FeedRepository> feedRepositoryProvider;
    private Provider<ChannelRepository> channelRepositoryProvider;
    private Provider<CardRepository> cardRepositoryProvider;
    /**
     * Every use case factory below receives this provider and the post-execution provider; most
     * take them after their repository, while AnalyticsShareBadgeUseCase takes them before
     * UserRepository.
     */
    private Provider<ThreadExecutor> threadExecutorProvider;
    private Provider<PostExecutionThread> postExecutionThreadProvider;
    /**
     * Scoped GetFeedList from FeedModule, read only by FeedPresenter; getFeedListProvider further
     * down is a separate, unscoped binding of the same type built by the class factory, and it is
     * the one PitchHomeCardListPresenter and HomeTabV2Presenter receive.
     */
    private Provider<GetFeedList> getFeedListUseCaseProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<FollowUser> followUserUseCaseProvider;
    private Provider<UnFollowUser> unFollowUserUseCaseProvider;
    private Provider<FollowChannel> followChannelUseCaseProvider;
    private Provider<UnFollowChannel> unFollowChannelUseCaseProvider;
    /**
     * Scoped LikeCard from CardModule: presenters fed from this field share one LikeCard per
     * component, whereas likeCardProvider hands out a new LikeCard on every get. For example, two
     * FeedPresenter objects built by one component hold the same LikeCard, but the pitch presenter
     * holds its own.
     */
    private Provider<LikeCard> likeCardUseCaseProvider;
    private Provider<UnLikeCard> unLikeCardUseCaseProvider;
    private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
    private Provider<GetCard> getCardUseCaseProvider;
    private Provider<PostPollCardOption> postPollCardOptionUseCaseProvider;
    private Provider<BookmarkCard> bookmarkCardUseCaseProvider;
    private Provider<UnBookmarkCard> unBookmarkCardUseCaseProvider;
    private Provider<DeleteCard> deleteCardUseCaseProvider;
    private Provider<SearchRepository> searchRepositoryProvider;
    private Provider<SearchUseCase> searchUseCaseProvider;
    private Provider<SearchKeywordExtractionUseCase> searchKeywordExtractionUseCaseProvider;
    private Provider<MarkUserContentCompletions> markUserContentCompletionsUseCaseProvider;
    /**
     * The only MarkUserContentInCompletions binding in the component; it is unscoped and built by
     * the class factory, so each presenter that asks, including MarkAsCompletePresenter, ends up
     * with its own instance.
     */
    private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;
    private Provider<PostContentRating> postContentRatingUseCaseProvider;
    private Provider<PathwayRepository> pathwayRepositoryProvider;
    private Provider<GetPathwayDetail> getPathwayDetailProvider;
    private Provider<FeedPresenter> feedPresenterProvider;
    /**
     * Second MarkUserContentCompletions binding, unscoped, read by MarkAsCompletePresenter,
     * PitchHomeCardListPresenter and TodayLearningPresenter; the scoped
     * markUserContentCompletionsUseCaseProvider above feeds the feed, featured card, insight and
     * search presenters instead.
     */
    private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;
    private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;
    /**
     * Scoped analytics service from ActivityModule; every fragment injector that lists it receives
     * the same service object during the component's life.
     */
    private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;
    /**
     * Members injectors take the fragment passed to an inject method and set its injected fields
     * from the providers they were created with; each is built once in the initialize passes and
     * reused for every later injection.
     */
    private MembersInjector<FeedListFragment> feedListFragmentMembersInjector;
    private Provider<GetChannelCardList> getChannelCardListProvider;
    private Provider<LikeCard> likeCardProvider;
    private Provider<GetUserInsightList> getUserInsightListProvider;
    private Provider<UnLikeCard> unLikeCardProvider;
    private Provider<DeleteCard> deleteCardProvider;
    private Provider<PostContentRating> postContentRatingProvider;
    /**
     * GetFollowingChannelList is bound twice: this unscoped field goes only to
     * PitchHomeCardListPresenter, while getFollowingChannelsUseCaseProvider, scoped through
     * ChannelModule, goes to the discover, search and suggested channel list presenters.
     */
    private Provider<GetFollowingChannelList> getFollowingChannelListProvider;
    private Provider<BookmarkCard> bookmarkCardProvider;
    private Provider<UnBookmarkCard> unBookmarkCardProvider;
    /**
     * Unscoped counterpart of getFeedListUseCaseProvider; PitchHomeCardListPresenter and
     * HomeTabV2Presenter each receive a new GetFeedList whenever their factory calls get.
     */
    private Provider<GetFeedList> getFeedListProvider;
    private Provider<PitchHomeCardListPresenter> pitchHomeCardListPresenterProvider;
    private MembersInjector<PitchHomeCardListFragment> pitchHomeCardListFragmentMembersInjector;
    private Provider<TeamActivityRepository> teamActivityRepositoryProvider;
    private Provider<GetTeamActivityList> getTeamActivityListUseCaseProvider;
    private Provider<TeamActivityPresenter> teamActivityPresenterProvider;
    private MembersInjector<TeamActivityFragment> teamActivityFragmentMembersInjector;
    private Provider<GetFeaturedCardList> getFeaturedCardListUseCaseProvider;
    private Provider<DismissCard> dismissCardUseCaseProvider;
    private Provider<GetUserInterestTopicList> getUserInterestTopicListUseCaseProvider;
    private Provider<DeleteUserInterestUseCase> deleteUserInterestUseCaseProvider;
    private Provider<FeaturedCardPresenter> featuredCardPresenterProvider;
    private MembersInjector<FeaturedCardListFragment> featuredCardListFragmentMembersInjector;
    private Provider<TodayLearningRepository> todayLearningRepositoryProvider;
    private Provider<GetTodayLearningList> getTodayLearningListUseCaseProvider;
    private Provider<TodayLearningPresenter> todayLearningPresenterProvider;
    private MembersInjector<TodayLearningFragment> todayLearningFragmentMembersInjector;
    private Provider<GetRecommendedUserList> getRecommendedUserListUseCaseProvider;
    private Provider<GetSuggestedChannelList> getSuggestedChannelsUseCaseProvider;
    private Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider;
    private Provider<GetSuggestedStreamList> getSuggestedStreamListUseCaseProvider;
    private Provider<GetPathwayList> getPathwayListUseCaseProvider;
    private Provider<GetTrendingContentCardRepository> trendingContentCardRepositoryProvider;
    private Provider<GetTrendingContentCardList> getTrendingContentCardListUseCaseProvider;
    private Provider<GetCarouselsCardList> getCarouselsCardListUseCaseProvider;
    private Provider<CourseRepository> courseRepositoryProvider;
    private Provider<GetPromotionalCourseList> getPromotionalCourseListUseCaseProvider;
    /**
     * Scoped ChannelModule binding of GetFollowingChannelList, shared by DiscoverPresenter,
     * SearchPresenter and SuggestedChannelListPresenter within one component.
     */
    private Provider<GetFollowingChannelList> getFollowingChannelsUseCaseProvider;
    private Provider<GetPremimumContentList> getPremimumContentListUseCaseProvider;
    private Provider<GetCarouselsChannelList> getCarouselsChannelListUseCaseProvider;
    private Provider<JourneyRepository> journeyRepositoryProvider;
    private Provider<GetJourneyListUseCase> getJourneyListUseCaseProvider;
    private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;
    private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;
    private Provider<DiscoverPresenter> discoverPresenterProvider;
    private MembersInjector<DiscoverFragment> discoverFragmentMembersInjector;
    private Provider<NotificationRepository> notificationRepositoryProvider;
    private Provider<GetNotificationList> getNotificationListUseCaseProvider;
    private Provider<UpdateNotificationItemInDB> updateNotificationItemInDBUseCaseProvider;
    private Provider<ForumPostRepository> forumPostRepositoryProvider;
    private Provider<GetForumPostDetail> getForumPostDetailUseCaseProvider;
    private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;
    private Provider<NotificationListPresenter> notificationListPresenterProvider;
    private Provider<ReadNotification> readNotificationListUseCaseProvider;
    private Provider<ReadNotificationPresenter> readNotificationPresenterProvider;
    private MembersInjector<NotificationListFragment> notificationListFragmentMembersInjector;
    private Provider<GetCourseList> getCourseListUseCaseProvider;
    private Provider<GetEnrolledCourseList> getEnrolledCourseListUseCaseProvider;
    private Provider<LearningQueuePresenter> learningQueuePresenterProvider;
    private MembersInjector<CourseFragment> courseFragmentMembersInjector;
    private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;
    private Provider<GetContentAnalyticListUseCase> getContentAnalyticListUseCaseProvider;
    private Provider<GetContentAnalyticCountUseCase> getContentAnalyticCountUseCaseProvider;
    private Provider<ContentAnalyticPresenter> contentAnalyticPresenterProvider;
    private MembersInjector<ContentAnalyticsAllTabFragment> contentAnalyticsAllTabFragmentMembersInjector;
    private Provider<LearningQueueRepository> learningQueueRepositoryProvider;
    private Provider<BookmarkSmartBitesList> bookmarkSmartBitesListUseCaseProvider;
    /**
     * Scoped GetUserInsightList from UserModule, shared by the insight and profile presenters;
     * getUserInsightListProvider is the unscoped binding given only to PitchHomeCardListPresenter.
     */
    private Provider<GetUserInsightList> getUserInsightListUseCaseProvider;
    /**
     * Scoped GetChannelCardList from ChannelModule, used by InsightPresenter;
     * getChannelCardListProvider is the unscoped binding used by PitchHomeCardListPresenter.
     */
    private Provider<GetChannelCardList> getChannelCardListUseCaseProvider;
    private Provider<GetSharedCardUseCase> getSharedCardUseCaseProvider;
    private Provider<GetCompletedCardUseCase> getCompletedCardUseCaseProvider;
    private Provider<GetPrivateCardUseCase> getPrivateCardUseCaseProvider;
    private Provider<PublishPathway> publishPathwayProvider;
    private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;
    private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;
    private Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardUseCaseProvider;
    private Provider<InsightPresenter> insightPresenterProvider;
    private Provider<AssignmentRepository> assignmentRepositoryProvider;
    private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;
    private Provider<AssignmentPresenter> assignmentPresenterProvider;
    private MembersInjector<InsightsFragment> insightsFragmentMembersInjector;
    private Provider<GetUserAssignmentList> getUserAssignmentListUseCaseProvider;
    private Provider<UpdateUserAssignmentStatus> updateUserAssignmentStatusUseCaseProvider;
    private Provider<UserAssignmentPresenter> userAssignmentPresenterProvider;
    private MembersInjector<UserAssignmentListFragment> userAssignmentListFragmentMembersInjector;
    private Provider<HomeCustomTabRepository> homeCustomTabRepositoryProvider;
    private Provider<GetHomeCustomTabItemList> getHomeCustomTabItemListUseCaseProvider;
    private Provider<HomeCustomTabPresenter> homeCustomTabPresenterProvider;
    private MembersInjector<HomeCustomTabFragment> homeCustomTabFragmentMembersInjector;
    private Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListUseCaseProvider;
    private Provider<InitialSearchResultUseCase> initialSearchResultUseCaseProvider;
    private Provider<SearchPresenter> searchPresenterProvider;
    private MembersInjector<SearchAllFragment> searchAllFragmentMembersInjector;
    private Provider<GetChannelList> getChannelsUseCaseProvider;
    private Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider;
    private Provider<ChannelsPresenter> channelsPresenterProvider;
    private MembersInjector<ChannelsFragment> channelsFragmentMembersInjector;
    private MembersInjector<DiscoverChannelsFragment> discoverChannelsFragmentMembersInjector;
    private Provider<GetSmartBiteScore> getSmartBiteScoreUseCaseProvider;
    private Provider<GetUser> getUserUseCaseProvider;
    private Provider<ProfileV3Presenter> profileV3PresenterProvider;
    private MembersInjector<ProfileV3Fragment> profileV3FragmentMembersInjector;
    private Provider<GetCurrentUser> getCurrentUserProvider;
    private Provider<UserBadgeUseCase> userBadgeUseCaseProvider;
    private Provider<UserClcDataUseCase> userClcDataUseCaseProvider;
    private Provider<ProfilePresenter> profilePresenterProvider;
    private Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;
    private Provider<GetSkillsPassportUseCase> getSkillsPassportUseCaseProvider;
    private Provider<SkillsPassportPresenter> skillsPassportPresenterProvider;
    private Provider<AnalyticsShareBadgeUseCase> analyticsShareBadgeUseCaseProvider;
    private Provider<ShareBadgePresenter> shareBadgePresenterProvider;
    private MembersInjector<ProfileOverviewFragment> profileOverviewFragmentMembersInjector;
    private MembersInjector<MyContentFragment> myContentFragmentMembersInjector;
    private Provider<GroupListRepository> groupListRepositoryProvider;
    private Provider<GetGroupChannelListUseCase> groupChannelListUseCaseProvider;
    private Provider<SuggestedChannelListPresenter> suggestedChannelListPresenterProvider;
    private MembersInjector<SuggestedChannelListFragment> suggestedChannelListFragmentMembersInjector;
    /**
     * Unscoped GetCard built straight from DetailedCardRepository for MediaBottomSheetFragment,
     * unlike getCardUseCaseProvider, whose single scoped GetCard is shared by the feed, pitch,
     * team activity, featured card, today learning, notification, insight, user assignment, search
     * and profile presenters.
     */
    private Provider<GetCard> getCardProvider;
    private MembersInjector<MediaBottomSheetFragment> mediaBottomSheetFragmentMembersInjector;
    private Provider<CurateChannelRepository> curateChannelRepositoryProvider;
    private Provider<CurateChannelUseCase> getCurateChannelUseCaseProvider;
    private Provider<CurateChannelPresenter> curateChannelPresenterProvider;
    private MembersInjector<CurateChannelFragment> curateChannelFragmentMembersInjector;
    private Provider<WalletBalanceUseCase> walletBalanceUseCaseProvider;
    /**
     * This field and the next three duplicate other fields of the same types and are read only by
     * HomeTabV2Presenter; because they are unscoped, the home tab V2 presenter never shares those
     * use case objects with the feed, featured, search or user assignment presenters.
     */
    private Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider;
    private Provider<GetFeaturedCardList> getFeaturedCardListProvider;
    private Provider<GetUserAssignmentList> getUserAssignmentListProvider;
    private Provider<DismissCard> dismissCardProvider;
    private Provider<HomeTabV2Presenter> homeTabV2PresenterProvider;
    private MembersInjector<HomeFeedTabV2Fragment> homeFeedTabV2FragmentMembersInjector;
    private Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;
    private Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider;
    private Provider<GetGroupMemberList> getGroupMemberListProvider;
    private Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;
    private Provider<GetSmartSearchGroupListUseCase> getSmartSearchGroupListUseCaseProvider;
    private Provider<GroupRepository> groupRepositoryProvider;
    private Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider;
    private Provider<GroupTabV2Presenter> groupTabV2PresenterProvider;
    private MembersInjector<GroupTabV2Fragment> groupTabV2FragmentMembersInjector;
    /**
     * This field and the next two are unscoped GetChannelList, FollowChannel and UnFollowChannel
     * bindings read only by ChannelListPresenterV2; the scoped ChannelModule bindings of these
     * types serve other presenters such as ChannelsPresenter.
     */
    private Provider<GetChannelList> getChannelListProvider;
    private Provider<FollowChannel> followChannelProvider;
    private Provider<UnFollowChannel> unFollowChannelProvider;
    private Provider<SmartSearchRepository> smartSearchRepositoryProvider;
    private Provider<ChannelSmartSearchUseCase> channelSmartSearchUseCaseProvider;
    private Provider<ChannelListPresenterV2> channelListPresenterV2Provider;
    private MembersInjector<ChannelListV2Fragment> channelListV2FragmentMembersInjector;
    private Provider<RemoveAllCache> removeAllCacheUseCaseProvider;
    private Provider<OrganizationPresenter> organizationPresenterProvider;
    /**
     * One EventBus per component from UserModule; every fragment injector in this class takes it
     * except those for ContentAnalyticsAllTabFragment and HomeCustomTabFragment, and all of them
     * receive the same bus instance.
     */
    private Provider<EventBus> eventBusProvider;
    private MembersInjector<OrganizationSwitcherV2Fragment> organizationSwitcherV2FragmentMembersInjector;
    private MembersInjector<NavigationDrawerHomeV2Fragment> navigationDrawerHomeV2FragmentMembersInjector;
    private MembersInjector<HomeFeedFragment> homeFeedFragmentMembersInjector;

    /**
     * Private, so a component is only made by Builder.build, which has already rejected a missing
     * ActivityModule or parent and filled in default modules for everything this constructor
     * reads.
     */
    private DaggerHomeComponent(Builder builder) {
        // Evaluated only when the JVM runs with assertions enabled; build passes the builder
        // itself, so this line only matters for a direct call with null.
        assert builder != null;
        // The three passes must run in this order because later passes read provider fields
        // assigned by earlier ones: for example journeyRepositoryProvider, set at the end of
        // initializeFirst, is read at the start of initializeSecond. A field read before its
        // assignment would hand null to the factory that captures it.
        initializeFirst(builder);
        initializeSecond(builder);
        initializeThird(builder);
    }

    /**
     * Entry point for creating a component; the returned Builder must receive an ActivityModule
     * and an ApplicationComponent before build, and any other module left unset is created with
     * its no-argument constructor.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * First pass: sets up the activity, the parent-backed repository and executor providers, the
     * organization switcher and navigation drawer wiring, and the feed, pitch, team activity,
     * featured card and today learning graphs plus most of the use cases DiscoverPresenter later
     * needs.
     */
    @SuppressWarnings("unchecked")
    private void initializeFirst(final Builder builder) {
        // ActivityModule is the one module build refuses to default, so builder.activityModule is
        // non-null here; wrapping it in ScopedProvider makes the activity a single shared object.
        this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
        // Adapter from the parent component to a Provider: it keeps no instance, so each get calls
        // channelRepository() on the parent again. The anonymous class captures the builder, not
        // its field, so the parent is looked up through builder.applicationComponent at every get.
        this.channelRepositoryProvider = new Factory<ChannelRepository>() {
            @Override
            public ChannelRepository get() {
                return getChannelRepository();
            }

            // Kept as a separate helper so get stays a one-line delegation; the null check inside
            // is what turns a missing parent binding into an immediate failure.
            private ChannelRepository getChannelRepository() {
                ChannelRepository object = builder.applicationComponent.channelRepository();
                if (object == null) {
                    // The parent's accessor is not marked nullable, so a null repository fails
                    // right here at get time rather than later inside a use case or presenter;
                    // every other parent-backed provider in this class repeats the same check.
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        // Threading dependency read from the parent on each get with the same null check, then
        // passed to every use case factory in the graph.
        this.threadExecutorProvider = new Factory<ThreadExecutor>() {
            @Override
            public ThreadExecutor get() {
                return getThreadExecutor();
            }

            private ThreadExecutor getThreadExecutor() {
                ThreadExecutor object = builder.applicationComponent.threadExecutor();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        // Companion to the thread executor: fetched from the parent on each get and handed
        // alongside it to each use case factory.
        this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
            @Override
            public PostExecutionThread get() {
                return getPostExecutionThread();
            }

            private PostExecutionThread getPostExecutionThread() {
                PostExecutionThread object = builder.applicationComponent.postExecutionThread();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        // Assigned before organizationPresenterProvider because that presenter's factory captures
        // this field's value; ScopedProvider makes the organization switcher hold one
        // RemoveAllCache for the life of the component.
        this.removeAllCacheUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideRemoveAllCacheUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // Scoped, so every OrganizationSwitcherV2Fragment injected by this component receives the
        // same OrganizationPresenter and therefore the same RemoveAllCache.
        this.organizationPresenterProvider = ScopedProvider.create(OrganizationPresenter_Factory.create(removeAllCacheUseCaseProvider));
        // Created before the first fragment injector because the organization switcher, navigation
        // drawer and home feed injectors on the next lines all capture this provider.
        this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
        // The leading noOp argument is the supertype injector, meaning no inherited fields are
        // filled before this fragment's own presenter and event bus fields; every fragment
        // injector in the class starts the same way.
        this.organizationSwitcherV2FragmentMembersInjector = OrganizationSwitcherV2Fragment_MembersInjector.create(MembersInjectors.noOp(), organizationPresenterProvider, eventBusProvider);
        // The navigation drawer and the home feed fragment on the next line need only the shared
        // event bus.
        this.navigationDrawerHomeV2FragmentMembersInjector = NavigationDrawerHomeV2Fragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider);
        this.homeFeedFragmentMembersInjector = HomeFeedFragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider);
        // Feed repository from the parent; GetFeedList, GetFeaturedCardList, the user interest
        // topic list, DeleteUserInterestUseCase and GetFeedCustomTabCardList are all built over
        // it.
        this.feedRepositoryProvider = new Factory<FeedRepository>() {
            @Override
            public FeedRepository get() {
                return getFeedRepository();
            }

            private FeedRepository getFeedRepository() {
                FeedRepository object = builder.applicationComponent.feedRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        // Scoped through FeedModule; the module is whichever instance the caller supplied to the
        // builder, or the default that build created when none was set.
        this.getFeedListUseCaseProvider = ScopedProvider.create(FeedModule_ProvideGetFeedListUseCaseFactory.create(builder.feedModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.userRepositoryProvider = new Factory<UserRepository>() {
            @Override
            public UserRepository get() {
                return getUserRepository();
            }

            private UserRepository getUserRepository() {
                UserRepository object = builder.applicationComponent.userRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        // Follow and unfollow use cases for users and channels are scoped, so the feed, discover,
        // search and other presenters that take them share one instance of each per component.
        this.followUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.unFollowUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideUnFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.followChannelUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideFollowChannelUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.unFollowChannelUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideUnFollowChannelUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // Card repository from the parent; like, unlike, poll, bookmark, dismiss, promote,
        // completion and rating use cases are all built over it, while GetCard reads
        // DetailedCardRepository instead.
        this.cardRepositoryProvider = new Factory<CardRepository>() {
            @Override
            public CardRepository get() {
                return getCardRepository();
            }

            private CardRepository getCardRepository() {
                CardRepository object = builder.applicationComponent.cardRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        this.likeCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.unLikeCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.detailedCardRepositoryProvider = new Factory<DetailedCardRepository>() {
            @Override
            public DetailedCardRepository get() {
                return getDetailedCardRepository();
            }

            private DetailedCardRepository getDetailedCardRepository() {
                DetailedCardRepository object = builder.applicationComponent.detailedCardRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        // GetCard is the one card use case built from DetailedCardRepository rather than
        // CardRepository; the same repository later feeds the unscoped getCardProvider in the
        // second pass.
        this.getCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.postPollCardOptionUseCaseProvider = ScopedProvider.create(CardModule_ProvidePostPollCardOptionUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.bookmarkCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.unBookmarkCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // Card deletion is wired through UserModule over UserRepository, not through CardModule;
        // deleteCardProvider later in this pass is its unscoped twin built by the DeleteCard class
        // factory.
        this.deleteCardUseCaseProvider = ScopedProvider.create(UserModule_ProvideDeleteCardUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.searchRepositoryProvider = new Factory<SearchRepository>() {
            @Override
            public SearchRepository get() {
                return getSearchRepository();
            }

            private SearchRepository getSearchRepository() {
                SearchRepository object = builder.applicationComponent.searchRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        // Both search use cases on this and the next line share the search repository;
        // InitialSearchResultUseCase joins them over it in the second pass.
        this.searchUseCaseProvider = ScopedProvider.create(SearchModule_ProvideSearchUseCaseFactory.create(builder.searchModule, searchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.searchKeywordExtractionUseCaseProvider = ScopedProvider.create(SearchModule_ProvideSearchKeywordExtractionUseCaseFactory.create(builder.searchModule, searchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // Scoped through CardModule; compare the next line, where the use case for marking content
        // incomplete has no scoping and is rebuilt on every get.
        this.markUserContentCompletionsUseCaseProvider = ScopedProvider.create(CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.postContentRatingUseCaseProvider = ScopedProvider.create(CardModule_ProvidePostContentRatingUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.pathwayRepositoryProvider = new Factory<PathwayRepository>() {
            @Override
            public PathwayRepository get() {
                return getPathwayRepository();
            }

            private PathwayRepository getPathwayRepository() {
                PathwayRepository object = builder.applicationComponent.pathwayRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        // Unscoped: each presenter factory that takes it, namely the feed, featured card, today
        // learning, insight and search presenters, receives a new GetPathwayDetail on each get.
        this.getPathwayDetailProvider = GetPathwayDetail_Factory.create(MembersInjectors.<GetPathwayDetail>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        // FeedPresenter is not scoped, so every FeedListFragment injection gets its own presenter,
        // yet most of its eighteen use cases are the scoped, shared instances; its only unscoped
        // inputs are markUserContentInCompletionsProvider and getPathwayDetailProvider.
        this.feedPresenterProvider = FeedPresenter_Factory.create(MembersInjectors.<FeedPresenter>noOp(), getFeedListUseCaseProvider, followUserUseCaseProvider, unFollowUserUseCaseProvider, followChannelUseCaseProvider, unFollowChannelUseCaseProvider, likeCardUseCaseProvider, unLikeCardUseCaseProvider, getCardUseCaseProvider, postPollCardOptionUseCaseProvider, bookmarkCardUseCaseProvider, unBookmarkCardUseCaseProvider, deleteCardUseCaseProvider, searchUseCaseProvider, searchKeywordExtractionUseCaseProvider, markUserContentCompletionsUseCaseProvider, markUserContentInCompletionsProvider, postContentRatingUseCaseProvider, getPathwayDetailProvider);
        // A second, unscoped MarkUserContentCompletions binding built by the class constructor; it
        // has to be assigned before the next line, whose factory captures it.
        this.markUserContentCompletionsProvider = MarkUserContentCompletions_Factory.create(MembersInjectors.<MarkUserContentCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        // Scoped, so the feed list, pitch, featured card, today learning, insights and search
        // fragments injected by one component share a single MarkAsCompletePresenter; its two
        // unscoped use cases are fetched only once, when that presenter is first created.
        this.markAsCompletePresenterProvider = ScopedProvider.create(MarkAsCompletePresenter_Factory.create(markUserContentCompletionsProvider, markUserContentInCompletionsProvider));
        // The analytics service comes from ActivityModule's own provider method and is scoped to
        // this component.
        this.galvaTroAnalyticsServiceProvider = ScopedProvider.create(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
        // FeedListFragment receives the shared bus, a new FeedPresenter per injection, and the
        // shared mark-as-complete presenter and analytics service; all four providers must already
        // be assigned above for this injector to capture them.
        this.feedListFragmentMembersInjector = FeedListFragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider, feedPresenterProvider, markAsCompletePresenterProvider, galvaTroAnalyticsServiceProvider);
        // The unscoped class-factory bindings from here to getFeedListProvider are read by
        // PitchHomeCardListPresenter, and several of them also by TodayLearningPresenter and
        // HomeTabV2Presenter, instead of the scoped CardModule and ChannelModule bindings.
        this.getChannelCardListProvider = GetChannelCardList_Factory.create(MembersInjectors.<GetChannelCardList>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.likeCardProvider = LikeCard_Factory.create(MembersInjectors.<LikeCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.getUserInsightListProvider = GetUserInsightList_Factory.create(MembersInjectors.<GetUserInsightList>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.unLikeCardProvider = UnLikeCard_Factory.create(MembersInjectors.<UnLikeCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.deleteCardProvider = DeleteCard_Factory.create(MembersInjectors.<DeleteCard>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.postContentRatingProvider = PostContentRating_Factory.create(MembersInjectors.<PostContentRating>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.getFollowingChannelListProvider = GetFollowingChannelList_Factory.create(MembersInjectors.<GetFollowingChannelList>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.bookmarkCardProvider = BookmarkCard_Factory.create(MembersInjectors.<BookmarkCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.unBookmarkCardProvider = UnBookmarkCard_Factory.create(MembersInjectors.<UnBookmarkCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.getFeedListProvider = GetFeedList_Factory.create(MembersInjectors.<GetFeedList>noOp(), feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        // PitchHomeCardListPresenter is unscoped and mixes bindings: it shares the scoped
        // getCardUseCaseProvider with other presenters but receives fresh instances of every other
        // use case it takes.
        this.pitchHomeCardListPresenterProvider = PitchHomeCardListPresenter_Factory.create(getChannelCardListProvider, likeCardProvider, getUserInsightListProvider, unLikeCardProvider, getCardUseCaseProvider, deleteCardProvider, markUserContentCompletionsProvider, markUserContentInCompletionsProvider, postContentRatingProvider, getFollowingChannelListProvider, bookmarkCardProvider, unBookmarkCardProvider, getFeedListProvider);
        // The pitch fragment takes its presenter first and the event bus third, unlike the feed
        // list injector above, which takes the bus first; argument positions follow each
        // injector's own parameter list.
        this.pitchHomeCardListFragmentMembersInjector = PitchHomeCardListFragment_MembersInjector.create(MembersInjectors.noOp(), pitchHomeCardListPresenterProvider, markAsCompletePresenterProvider, eventBusProvider, galvaTroAnalyticsServiceProvider);
        // Team activity repository from the parent, read only by GetTeamActivityList.
        this.teamActivityRepositoryProvider = new Factory<TeamActivityRepository>() {
            @Override
            public TeamActivityRepository get() {
                return getTeamActivityRepository();
            }

            private TeamActivityRepository getTeamActivityRepository() {
                TeamActivityRepository object = builder.applicationComponent.teamActivityRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        this.getTeamActivityListUseCaseProvider = ScopedProvider.create(TeamActivityModule_ProvidegetTeamActivityListUseCaseFactory.create(builder.teamActivityModule, teamActivityRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // Scoped presenter combining the team activity list with the shared GetCard;
        // TeamActivityFragment receives it together with the shared event bus.
        this.teamActivityPresenterProvider = ScopedProvider.create(TeamActivityPresenter_Factory.create(getTeamActivityListUseCaseProvider, getCardUseCaseProvider));
        this.teamActivityFragmentMembersInjector = TeamActivityFragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider, teamActivityPresenterProvider);
        // The featured card use cases, including user interest topics and their deletion, all read
        // FeedRepository through FeaturedCardModule rather than FeedModule.
        this.getFeaturedCardListUseCaseProvider = ScopedProvider.create(FeaturedCardModule_ProvideGetFeaturedCardListUseCaseFactory.create(builder.featuredCardModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // DismissCard from CardModule is scoped and shared by the featured card and search
        // presenters; dismissCardProvider in the third pass is the unscoped binding used by
        // HomeTabV2Presenter.
        this.dismissCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideDismissCardCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.getUserInterestTopicListUseCaseProvider = ScopedProvider.create(FeaturedCardModule_ProvideGetUserInterestListUseCaseFactory.create(builder.featuredCardModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.deleteUserInterestUseCaseProvider = ScopedProvider.create(FeaturedCardModule_ProvideDeleteUserInterestUseCaseFactory.create(builder.featuredCardModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // Scoped, unlike FeedPresenter: every FeaturedCardListFragment injected by this component
        // gets the same FeaturedCardPresenter and so the same fifteen use case objects, including
        // the unscoped ones, since those are fetched only once when the presenter is first
        // created.
        this.featuredCardPresenterProvider = ScopedProvider.create(FeaturedCardPresenter_Factory.create(MembersInjectors.<FeaturedCardPresenter>noOp(), getFeaturedCardListUseCaseProvider, likeCardUseCaseProvider, unLikeCardUseCaseProvider, getCardUseCaseProvider, postPollCardOptionUseCaseProvider, bookmarkCardUseCaseProvider, unBookmarkCardUseCaseProvider, dismissCardUseCaseProvider, deleteCardUseCaseProvider, markUserContentCompletionsUseCaseProvider, markUserContentInCompletionsProvider, postContentRatingUseCaseProvider, getUserInterestTopicListUseCaseProvider, deleteUserInterestUseCaseProvider, getPathwayDetailProvider));
        this.featuredCardListFragmentMembersInjector = FeaturedCardListFragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider, featuredCardPresenterProvider, markAsCompletePresenterProvider, galvaTroAnalyticsServiceProvider);
        // Today learning repository from the parent; its scoped list use case is shared by
        // TodayLearningPresenter and HomeTabV2Presenter.
        this.todayLearningRepositoryProvider = new Factory<TodayLearningRepository>() {
            @Override
            public TodayLearningRepository get() {
                return getTodayLearningRepository();
            }

            private TodayLearningRepository getTodayLearningRepository() {
                TodayLearningRepository object = builder.applicationComponent.todayLearningRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        this.getTodayLearningListUseCaseProvider = ScopedProvider.create(TodayLearningModule_ProvideGetTodayLearningListUseCaseFactory.create(builder.todayLearningModule, todayLearningRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // Unscoped presenter whose like, unlike, bookmark and unbookmark use cases come from the
        // unscoped class-factory fields, while its poll, rating and GetCard use cases are the
        // scoped shared ones.
        this.todayLearningPresenterProvider = TodayLearningPresenter_Factory.create(getTodayLearningListUseCaseProvider, likeCardProvider, unLikeCardProvider, bookmarkCardProvider, getCardUseCaseProvider, unBookmarkCardProvider, postPollCardOptionUseCaseProvider, markUserContentCompletionsProvider, markUserContentInCompletionsProvider, postContentRatingUseCaseProvider, getPathwayDetailProvider);
        this.todayLearningFragmentMembersInjector = TodayLearningFragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider, todayLearningPresenterProvider, markAsCompletePresenterProvider, galvaTroAnalyticsServiceProvider);
        // The discover use cases start here and end with offlineContentUseCaseProvider at the
        // start of the second pass; DiscoverPresenter takes every one of them, along with the
        // shared follow and like use cases.
        this.getRecommendedUserListUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetRecommendedUserListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.getSuggestedChannelsUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetSuggestedChannelsUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // Suggested stream repository from the parent, read only by the suggested stream list use
        // case from DiscoverModule.
        this.suggestedStreamRepositoryProvider = new Factory<SuggestedStreamRepository>() {
            @Override
            public SuggestedStreamRepository get() {
                return getSuggestedStreamRepository();
            }

            private SuggestedStreamRepository getSuggestedStreamRepository() {
                SuggestedStreamRepository object = builder.applicationComponent.suggestedStreamRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        this.getSuggestedStreamListUseCaseProvider = ScopedProvider.create(DiscoverModule_ProvideGetSuggestedStreamListUseCaseFactory.create(builder.discoverModule, suggestedStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // The pathway list comes from PathwayModule over PathwayRepository, the same repository
        // that backs GetPathwayDetail and PublishPathway.
        this.getPathwayListUseCaseProvider = ScopedProvider.create(PathwayModule_ProvideGetPathwayListUseCaseFactory.create(builder.pathwayModule, pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // One repository feeds two use cases: trending content cards and carousel cards both go
        // through CardModule over GetTrendingContentCardRepository.
        this.trendingContentCardRepositoryProvider = new Factory<GetTrendingContentCardRepository>() {
            @Override
            public GetTrendingContentCardRepository get() {
                return getTrendingContentCardRepository();
            }

            private GetTrendingContentCardRepository getTrendingContentCardRepository() {
                GetTrendingContentCardRepository object = builder.applicationComponent.getTrendingContentCardRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        this.getTrendingContentCardListUseCaseProvider = ScopedProvider.create(CardModule_ProvideGetTrendingContentListUseCaseFactory.create(builder.cardModule, trendingContentCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.getCarouselsCardListUseCaseProvider = ScopedProvider.create(CardModule_ProvideGetCarouselsCardListUseCaseFactory.create(builder.cardModule, trendingContentCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // Course repository from the parent; promotional, premium content, course list and
        // enrolled course use cases are all built over it through CourseModule.
        this.courseRepositoryProvider = new Factory<CourseRepository>() {
            @Override
            public CourseRepository get() {
                return getCourseRepository();
            }

            private CourseRepository getCourseRepository() {
                CourseRepository object = builder.applicationComponent.courseRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        this.getPromotionalCourseListUseCaseProvider = ScopedProvider.create(CourseModule_ProvideGetPromotionalCourseListUseCaseFactory.create(builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.getFollowingChannelsUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetFollowingChannelsUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.getPremimumContentListUseCaseProvider = ScopedProvider.create(CourseModule_ProvideGetPremimumContentListUseCaseFactory.create(builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.getCarouselsChannelListUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // Defined at the end of the first pass but first read by getJourneyListUseCaseProvider at
        // the start of the second, a cross-pass dependency that fixes the order of the passes.
        this.journeyRepositoryProvider = new Factory<JourneyRepository>() {
            @Override
            public JourneyRepository get() {
                return getJourneyRepository();
            }

            private JourneyRepository getJourneyRepository() {
                JourneyRepository object = builder.applicationComponent.journeyRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
    }

    /**
     * Second pass: discover, notification, course, content analytics, insights, user assignment,
     * custom tab, search, channels, profile, suggested channel, media and curate wiring, which
     * relies on repository, executor and use case fields set in the first pass.
     */
    @SuppressWarnings("unchecked")
    private void initializeSecond(final Builder builder) {
        // The journey list is provided by PathwayModule even though it reads JourneyRepository
        // rather than PathwayRepository.
        this.getJourneyListUseCaseProvider = ScopedProvider.create(PathwayModule_ProvideGetJourneyListUseCaseFactory.create(builder.pathwayModule, journeyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.offlineAccessRepositoryProvider = new Factory<OfflineAccessRepository>() {
            @Override
            public OfflineAccessRepository get() {
                return getOfflineAccessRepository();
            }

            private OfflineAccessRepository getOfflineAccessRepository() {
                OfflineAccessRepository object = builder.applicationComponent.offlineAccessRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        // Unscoped and constructed by the class factory; DiscoverPresenter, SearchPresenter,
        // ProfilePresenter and HomeTabV2Presenter each end up with their own
        // OfflineContentUseCase.
        this.offlineContentUseCaseProvider = OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(), offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        // Scoped DiscoverPresenter with eighteen inputs, all scoped module bindings except the
        // offline content use case; every DiscoverFragment injected by this component reuses it.
        this.discoverPresenterProvider = ScopedProvider.create(DiscoverPresenter_Factory.create(getRecommendedUserListUseCaseProvider, getSuggestedChannelsUseCaseProvider, followChannelUseCaseProvider, unFollowChannelUseCaseProvider, getSuggestedStreamListUseCaseProvider, followUserUseCaseProvider, unFollowUserUseCaseProvider, getPathwayListUseCaseProvider, getTrendingContentCardListUseCaseProvider, getCarouselsCardListUseCaseProvider, getPromotionalCourseListUseCaseProvider, getFollowingChannelsUseCaseProvider, getPremimumContentListUseCaseProvider, likeCardUseCaseProvider, unLikeCardUseCaseProvider, getCarouselsChannelListUseCaseProvider, getJourneyListUseCaseProvider, offlineContentUseCaseProvider));
        this.discoverFragmentMembersInjector = DiscoverFragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider, discoverPresenterProvider, galvaTroAnalyticsServiceProvider);
        // Notification repository from the parent, read by three NotificationModule use cases: the
        // list, the update-in-database step and the read call.
        this.notificationRepositoryProvider = new Factory<NotificationRepository>() {
            @Override
            public NotificationRepository get() {
                return getNotificationRepository();
            }

            private NotificationRepository getNotificationRepository() {
                NotificationRepository object = builder.applicationComponent.notificationRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        this.getNotificationListUseCaseProvider = ScopedProvider.create(NotificationModule_ProvideGetNotificationListUseCaseFactory.create(builder.notificationModule, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.updateNotificationItemInDBUseCaseProvider = ScopedProvider.create(NotificationModule_ProvideUpdateNotificationItemInDBUseCaseFactory.create(builder.notificationModule, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // Forum post repository from the parent, read only by the forum post detail use case that
        // NotificationListPresenter takes.
        this.forumPostRepositoryProvider = new Factory<ForumPostRepository>() {
            @Override
            public ForumPostRepository get() {
                return getForumPostRepository();
            }

            private ForumPostRepository getForumPostRepository() {
                ForumPostRepository object = builder.applicationComponent.forumPostRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        this.getForumPostDetailUseCaseProvider = ScopedProvider.create(ForumPostModule_ProvideGetForumPostDetailUseCaseFactory.create(builder.forumPostModule, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // Channel info is the one unscoped input to NotificationListPresenter; because that
        // presenter is scoped, it is fetched once when the presenter is first made.
        this.getChannelInfoUseCaseProvider = GetChannelInfoUseCase_Factory.create(MembersInjectors.<GetChannelInfoUseCase>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.notificationListPresenterProvider = ScopedProvider.create(NotificationListPresenter_Factory.create(getNotificationListUseCaseProvider, updateNotificationItemInDBUseCaseProvider, getCardUseCaseProvider, getForumPostDetailUseCaseProvider, getChannelInfoUseCaseProvider));
        // Reading notifications goes through a separate scoped presenter, so
        // NotificationListFragment receives both notification presenters plus the shared bus.
        this.readNotificationListUseCaseProvider = ScopedProvider.create(NotificationModule_ProvideReadNotificationListUseCaseFactory.create(builder.notificationModule, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.readNotificationPresenterProvider = ScopedProvider.create(ReadNotificationPresenter_Factory.create(readNotificationListUseCaseProvider));
        this.notificationListFragmentMembersInjector = NotificationListFragment_MembersInjector.create(MembersInjectors.noOp(), notificationListPresenterProvider, readNotificationPresenterProvider, eventBusProvider);
        // Course list and enrolled course list share the course repository and feed the scoped
        // LearningQueuePresenter that CourseFragment receives; LearningQueueFragment gets nothing
        // from this graph.
        this.getCourseListUseCaseProvider = ScopedProvider.create(CourseModule_ProvideGetCourseListUseCaseFactory.create(builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.getEnrolledCourseListUseCaseProvider = ScopedProvider.create(CourseModule_ProvideGetEnrolledCourseListUseCaseFactory.create(builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.learningQueuePresenterProvider = ScopedProvider.create(LearningQueuePresenter_Factory.create(getCourseListUseCaseProvider, getEnrolledCourseListUseCaseProvider));
        this.courseFragmentMembersInjector = CourseFragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider, learningQueuePresenterProvider);
        this.contentAnalyticRepositoryProvider = new Factory<ContentAnalyticRepository>() {
            @Override
            public ContentAnalyticRepository get() {
                return getContentAnalyticRepository();
            }

            private ContentAnalyticRepository getContentAnalyticRepository() {
                ContentAnalyticRepository object = builder.applicationComponent.contentAnalyticRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        // Content analytics list and count share one repository; their presenter is unscoped, so
        // each ContentAnalyticsAllTabFragment injection creates a new presenter around the same
        // two scoped use cases.
        this.getContentAnalyticListUseCaseProvider = ScopedProvider.create(ContentAnalyticsModule_ProvideGetContentAnalyticListUseCaseFactory.create(builder.contentAnalyticsModule, contentAnalyticRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.getContentAnalyticCountUseCaseProvider = ScopedProvider.create(ContentAnalyticsModule_ProvideGetContentAnalyticCountUseCaseFactory.create(builder.contentAnalyticsModule, contentAnalyticRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.contentAnalyticPresenterProvider = ContentAnalyticPresenter_Factory.create(getContentAnalyticListUseCaseProvider, getContentAnalyticCountUseCaseProvider);
        this.contentAnalyticsAllTabFragmentMembersInjector = ContentAnalyticsAllTabFragment_MembersInjector.create(MembersInjectors.noOp(), contentAnalyticPresenterProvider);
        // Learning queue repository from the parent, read by BookmarkSmartBitesList, by both user
        // assignment use cases and by getUserAssignmentListProvider at the end of this pass.
        this.learningQueueRepositoryProvider = new Factory<LearningQueueRepository>() {
            @Override
            public LearningQueueRepository get() {
                return getLearningQueueRepository();
            }

            private LearningQueueRepository getLearningQueueRepository() {
                LearningQueueRepository object = builder.applicationComponent.learningQueueRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        // The scoped use cases from here to getChannelFeaturedCardUseCaseProvider feed
        // InsightPresenter; the shared, completed and private card lists among them are also
        // passed to ProfilePresenter.
        this.bookmarkSmartBitesListUseCaseProvider = ScopedProvider.create(LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory.create(builder.learningQueueModule, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.getUserInsightListUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetUserInsightListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.getChannelCardListUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetChannelCardListUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.getSharedCardUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetSharedCardListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.getCompletedCardUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetCompletedCardListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.getPrivateCardUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetPrivateCardListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // PublishPathway is unscoped; InsightPresenter and HomeTabV2Presenter each get their own
        // instance.
        this.publishPathwayProvider = PublishPathway_Factory.create(MembersInjectors.<PublishPathway>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        // Promote and unpromote are scoped CardModule bindings shared by the insight, search and
        // home tab V2 presenters.
        this.promoteCardUseCaseProvider = ScopedProvider.create(CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.unPromoteCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.getChannelFeaturedCardUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // Unscoped presenter with twenty-four inputs: every InsightsFragment injection builds a
        // new one, while most of its use cases are the scoped, shared instances assembled above.
        this.insightPresenterProvider = InsightPresenter_Factory.create(bookmarkSmartBitesListUseCaseProvider, getUserInsightListUseCaseProvider, likeCardUseCaseProvider, unLikeCardUseCaseProvider, getCardUseCaseProvider, getChannelCardListUseCaseProvider, deleteCardUseCaseProvider, getTrendingContentCardListUseCaseProvider, postPollCardOptionUseCaseProvider, getCarouselsCardListUseCaseProvider, bookmarkCardUseCaseProvider, unBookmarkCardUseCaseProvider, markUserContentCompletionsUseCaseProvider, markUserContentInCompletionsProvider, postContentRatingUseCaseProvider, getSharedCardUseCaseProvider, getCompletedCardUseCaseProvider, getPrivateCardUseCaseProvider, getCarouselsChannelListUseCaseProvider, publishPathwayProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, getChannelFeaturedCardUseCaseProvider, getPathwayDetailProvider);
        // Assignment repository from the parent, read only by DismissAssignmentUseCase.
        this.assignmentRepositoryProvider = new Factory<AssignmentRepository>() {
            @Override
            public AssignmentRepository get() {
                return getAssignmentRepository();
            }

            private AssignmentRepository getAssignmentRepository() {
                AssignmentRepository object = builder.applicationComponent.assignmentRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        this.dismissAssignmentUseCaseProvider = DismissAssignmentUseCase_Factory.create(MembersInjectors.<DismissAssignmentUseCase>noOp(), assignmentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        // Unscoped AssignmentPresenter holding a new DismissAssignmentUseCase on each get; both
        // InsightsFragment and HomeFeedTabV2Fragment take it, so the two fragments never share
        // one.
        this.assignmentPresenterProvider = AssignmentPresenter_Factory.create(dismissAssignmentUseCaseProvider);
        this.insightsFragmentMembersInjector = InsightsFragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider, insightPresenterProvider, markAsCompletePresenterProvider, assignmentPresenterProvider, galvaTroAnalyticsServiceProvider);
        // Taken from UserAssignmentModule but not wrapped in ScopedProvider, so unlike the
        // update-status use case on the next line it yields a new GetUserAssignmentList on each
        // get.
        this.getUserAssignmentListUseCaseProvider = UserAssignmentModule_ProvideGetUserAssignmentListUseCaseFactory.create(builder.userAssignmentModule, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.updateUserAssignmentStatusUseCaseProvider = ScopedProvider.create(UserAssignmentModule_ProvideUpdateUserAssignmentStatusUseCaseFactory.create(builder.userAssignmentModule, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // Built with newInstance rather than create and left unscoped; the value it returns is
        // stored as the Provider that the user assignment list injector reads, with the shared
        // GetCard among its inputs.
        this.userAssignmentPresenterProvider = UserAssignmentPresenter_Factory.newInstance(getUserAssignmentListUseCaseProvider, updateUserAssignmentStatusUseCaseProvider, getCardUseCaseProvider);
        this.userAssignmentListFragmentMembersInjector = UserAssignmentListFragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider, userAssignmentPresenterProvider);
        // Custom tab repository from the parent, read only by GetHomeCustomTabItemList.
        this.homeCustomTabRepositoryProvider = new Factory<HomeCustomTabRepository>() {
            @Override
            public HomeCustomTabRepository get() {
                return getHomeCustomTabRepository();
            }

            private HomeCustomTabRepository getHomeCustomTabRepository() {
                HomeCustomTabRepository object = builder.applicationComponent.homeCustomTabRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        this.getHomeCustomTabItemListUseCaseProvider = ScopedProvider.create(HomeCustomTabModule_ProvideGetHomeCustomTabItemListUseCaseFactory.create(builder.homeCustomTabModule, homeCustomTabRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // Unscoped presenter; HomeCustomTabFragment is one of the two fragment injectors that do
        // not receive the event bus.
        this.homeCustomTabPresenterProvider = HomeCustomTabPresenter_Factory.create(getHomeCustomTabItemListUseCaseProvider);
        this.homeCustomTabFragmentMembersInjector = HomeCustomTabFragment_MembersInjector.create(MembersInjectors.noOp(), homeCustomTabPresenterProvider);
        // The feed custom tab card list comes from FeaturedCardModule over FeedRepository; this
        // scoped instance goes to SearchPresenter, while HomeTabV2Presenter uses the unscoped
        // getFeedCustomTabCardListProvider.
        this.getFeedCustomTabCardListUseCaseProvider = ScopedProvider.create(FeaturedCardModule_ProvideGetFeedCustomTabCardListUseCaseFactory.create(builder.featuredCardModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.initialSearchResultUseCaseProvider = ScopedProvider.create(SearchModule_ProvideInitialSearchResultUseCaseFactory.create(builder.searchModule, searchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // Unscoped SearchPresenter with twenty-three inputs, rebuilt on each SearchAllFragment
        // injection; among them only MarkUserContentInCompletions, GetPathwayDetail and
        // OfflineContentUseCase are themselves unscoped.
        this.searchPresenterProvider = SearchPresenter_Factory.create(searchUseCaseProvider, getFeedCustomTabCardListUseCaseProvider, initialSearchResultUseCaseProvider, getFollowingChannelsUseCaseProvider, followUserUseCaseProvider, unFollowUserUseCaseProvider, likeCardUseCaseProvider, unLikeCardUseCaseProvider, postPollCardOptionUseCaseProvider, bookmarkCardUseCaseProvider, followChannelUseCaseProvider, getCardUseCaseProvider, unFollowChannelUseCaseProvider, unBookmarkCardUseCaseProvider, dismissCardUseCaseProvider, deleteCardUseCaseProvider, markUserContentCompletionsUseCaseProvider, markUserContentInCompletionsProvider, postContentRatingUseCaseProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, getPathwayDetailProvider, offlineContentUseCaseProvider);
        this.searchAllFragmentMembersInjector = SearchAllFragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider, searchPresenterProvider, markAsCompletePresenterProvider, galvaTroAnalyticsServiceProvider);
        this.getChannelsUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetChannelsUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // Channel followers come from UserModule but read ChannelRepository;
        // ChannelListPresenterV2 takes this same scoped instance.
        this.getChannelFollowersUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetChannelFollowersUseCaseFactory.create(builder.userModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // Scoped and shared by ChannelsFragment and DiscoverChannelsFragment, so both fragments
        // injected by one component work with the same ChannelsPresenter; only the first of the
        // two also receives the analytics service.
        this.channelsPresenterProvider = ScopedProvider.create(ChannelsPresenter_Factory.create(getChannelsUseCaseProvider, followChannelUseCaseProvider, unFollowChannelUseCaseProvider, getChannelFollowersUseCaseProvider));
        this.channelsFragmentMembersInjector = ChannelsFragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider, channelsPresenterProvider, galvaTroAnalyticsServiceProvider);
        this.discoverChannelsFragmentMembersInjector = DiscoverChannelsFragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider, channelsPresenterProvider);
        // Smart bite score and GetUser are scoped and shared by ProfileV3Presenter and
        // ProfilePresenter.
        this.getSmartBiteScoreUseCaseProvider = ScopedProvider.create(UserModule_ProvideUserSmartBiteScoreFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.getUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.profileV3PresenterProvider = ScopedProvider.create(ProfileV3Presenter_Factory.create(getSmartBiteScoreUseCaseProvider, getUserUseCaseProvider));
        this.profileV3FragmentMembersInjector = ProfileV3Fragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider, profileV3PresenterProvider);
        // GetCurrentUser is unscoped and built by the class factory; ProfilePresenter is its only
        // consumer.
        this.getCurrentUserProvider = GetCurrentUser_Factory.create(MembersInjectors.<GetCurrentUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.userBadgeUseCaseProvider = ScopedProvider.create(UserModule_ProvideUserBadgeUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.userClcDataUseCaseProvider = ScopedProvider.create(UserModule_ProvideUserClcDataUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // Unscoped, so ProfileOverviewFragment and MyContentFragment each receive a separate
        // ProfilePresenter on every injection, even within one component, though the scoped use
        // cases inside them are shared.
        this.profilePresenterProvider = ProfilePresenter_Factory.create(getCurrentUserProvider, getSmartBiteScoreUseCaseProvider, followChannelUseCaseProvider, unFollowChannelUseCaseProvider, getUserInsightListUseCaseProvider, getUserUseCaseProvider, likeCardUseCaseProvider, unLikeCardUseCaseProvider, userBadgeUseCaseProvider, getCardUseCaseProvider, userClcDataUseCaseProvider, getSharedCardUseCaseProvider, getCompletedCardUseCaseProvider, getPrivateCardUseCaseProvider, offlineContentUseCaseProvider);
        this.skillsPassportRepositoryProvider = new Factory<SkillsPassportRepository>() {
            @Override
            public SkillsPassportRepository get() {
                return getSkillsPassportRepository();
            }

            private SkillsPassportRepository getSkillsPassportRepository() {
                SkillsPassportRepository object = builder.applicationComponent.skillsPassportRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        // The skills passport use case is unscoped but its presenter is scoped, so the use case is
        // created once, when the presenter is first requested.
        this.getSkillsPassportUseCaseProvider = GetSkillsPassportUseCase_Factory.create(MembersInjectors.<GetSkillsPassportUseCase>noOp(), skillsPassportRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.skillsPassportPresenterProvider = ScopedProvider.create(SkillsPassportPresenter_Factory.create(getSkillsPassportUseCaseProvider));
        // Parameter order differs from the other use case factories: the two executor providers
        // come first and UserRepository last.
        this.analyticsShareBadgeUseCaseProvider = AnalyticsShareBadgeUseCase_Factory.create(MembersInjectors.<AnalyticsShareBadgeUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
        // ShareBadgePresenter is unscoped; the next injector combines it with the unscoped profile
        // presenter, the scoped skills passport presenter and the shared bus.
        this.shareBadgePresenterProvider = ShareBadgePresenter_Factory.create(analyticsShareBadgeUseCaseProvider);
        this.profileOverviewFragmentMembersInjector = ProfileOverviewFragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider, profilePresenterProvider, skillsPassportPresenterProvider, shareBadgePresenterProvider);
        this.myContentFragmentMembersInjector = MyContentFragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider, profilePresenterProvider, galvaTroAnalyticsServiceProvider);
        // Group list repository from the parent; the group channel list here and the leaderboard,
        // invite, member, join-leave and smart search use cases in the third pass are all built
        // over it.
        this.groupListRepositoryProvider = new Factory<GroupListRepository>() {
            @Override
            public GroupListRepository get() {
                return getGroupListRepository();
            }

            private GroupListRepository getGroupListRepository() {
                GroupListRepository object = builder.applicationComponent.groupListRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        // Scoped group channel list from GroupListModule, read only by
        // SuggestedChannelListPresenter, which also reuses the scoped suggested, following and
        // carousel channel use cases.
        this.groupChannelListUseCaseProvider = ScopedProvider.create(GroupListModule_ProvideGroupChannelListFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.suggestedChannelListPresenterProvider = ScopedProvider.create(SuggestedChannelListPresenter_Factory.create(getSuggestedChannelsUseCaseProvider, followChannelUseCaseProvider, groupChannelListUseCaseProvider, unFollowChannelUseCaseProvider, getFollowingChannelsUseCaseProvider, getCarouselsChannelListUseCaseProvider));
        this.suggestedChannelListFragmentMembersInjector = SuggestedChannelListFragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider, suggestedChannelListPresenterProvider);
        // Assigned in this pass just before the only injector that reads it;
        // MediaBottomSheetFragment therefore works with a GetCard separate from the one the
        // presenters share.
        this.getCardProvider = GetCard_Factory.create(MembersInjectors.<GetCard>noOp(), detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.mediaBottomSheetFragmentMembersInjector = MediaBottomSheetFragment_MembersInjector.create(MembersInjectors.noOp(), getCardProvider, eventBusProvider);
        // Curate repository from the parent; its use case comes from ChannelModule and feeds an
        // unscoped CurateChannelPresenter.
        this.curateChannelRepositoryProvider = new Factory<CurateChannelRepository>() {
            @Override
            public CurateChannelRepository get() {
                return getCurateChannelRepository();
            }

            private CurateChannelRepository getCurateChannelRepository() {
                CurateChannelRepository object = builder.applicationComponent.curateChannelRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        this.getCurateChannelUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideGetCurateChannelUseCaseFactory.create(builder.channelModule, curateChannelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.curateChannelPresenterProvider = CurateChannelPresenter_Factory.create(getCurateChannelUseCaseProvider);
        this.curateChannelFragmentMembersInjector = CurateChannelFragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider, curateChannelPresenterProvider);
        // These four unscoped class-factory bindings, plus dismissCardProvider at the start of the
        // third pass, are consumed only by HomeTabV2Presenter; WalletBalanceUseCase has no other
        // binding in this component.
        this.walletBalanceUseCaseProvider = WalletBalanceUseCase_Factory.create(MembersInjectors.<WalletBalanceUseCase>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.getFeedCustomTabCardListProvider = GetFeedCustomTabCardList_Factory.create(MembersInjectors.<GetFeedCustomTabCardList>noOp(), feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.getFeaturedCardListProvider = GetFeaturedCardList_Factory.create(MembersInjectors.<GetFeaturedCardList>noOp(), feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.getUserAssignmentListProvider = GetUserAssignmentList_Factory.create(MembersInjectors.<GetUserAssignmentList>noOp(), learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Third pass: home tab V2, group tab V2 and channel list V2 wiring, reading fields from both
     * earlier passes such as walletBalanceUseCaseProvider, getTodayLearningListUseCaseProvider and
     * getChannelFollowersUseCaseProvider.
     */
    @SuppressWarnings("unchecked")
    private void initializeThird(final Builder builder) {
        this.dismissCardProvider = DismissCard_Factory.create(MembersInjectors.<DismissCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        // Scoped HomeTabV2Presenter with seventeen inputs; apart from the scoped today learning,
        // promote and unpromote use cases every input is an unscoped binding, and each is fetched
        // once, when the presenter is first created.
        this.homeTabV2PresenterProvider = ScopedProvider.create(HomeTabV2Presenter_Factory.create(walletBalanceUseCaseProvider, getTodayLearningListUseCaseProvider, getFeedListProvider, getFeedCustomTabCardListProvider, deleteCardProvider, likeCardProvider, unLikeCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, markUserContentInCompletionsProvider, bookmarkCardProvider, unBookmarkCardProvider, publishPathwayProvider, getFeaturedCardListProvider, getUserAssignmentListProvider, offlineContentUseCaseProvider, dismissCardProvider));
        // HomeFeedTabV2Fragment shares the scoped presenter, the bus and the analytics service,
        // and takes a new AssignmentPresenter on each injection.
        this.homeFeedTabV2FragmentMembersInjector = HomeFeedTabV2Fragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider, homeTabV2PresenterProvider, assignmentPresenterProvider, galvaTroAnalyticsServiceProvider);
        // Group tab use cases from GroupListModule are scoped, except GetGroupMemberList, which
        // the class factory builds anew on each get.
        this.getLeaderBoardGroupListUseCaseProvider = ScopedProvider.create(GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.acceptDeclineGroupInviteUseCaseProvider = ScopedProvider.create(GroupListModule_AcceptDeclineGroupInviteFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.getGroupMemberListProvider = GetGroupMemberList_Factory.create(MembersInjectors.<GetGroupMemberList>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.joinLeaveGroupUseCaseProvider = ScopedProvider.create(GroupListModule_JoinLeaveGroupFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.getSmartSearchGroupListUseCaseProvider = ScopedProvider.create(GroupListModule_ProvideGetSmartSearchGroupListUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // GroupRepository is a different parent binding from GroupListRepository; only
        // DeleteGroupUseCase reads it.
        this.groupRepositoryProvider = new Factory<GroupRepository>() {
            @Override
            public GroupRepository get() {
                return getGroupRepository();
            }

            private GroupRepository getGroupRepository() {
                GroupRepository object = builder.applicationComponent.groupRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        this.deleteGroupUseCaseProvider = ScopedProvider.create(GroupListModule_DeleteGroupUseCaseFactory.create(builder.groupListModule, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
        // Scoped GroupTabV2Presenter; its injector takes the presenter before the event bus, the
        // reverse of most injectors in this class.
        this.groupTabV2PresenterProvider = ScopedProvider.create(GroupTabV2Presenter_Factory.create(getLeaderBoardGroupListUseCaseProvider, acceptDeclineGroupInviteUseCaseProvider, getGroupMemberListProvider, joinLeaveGroupUseCaseProvider, getSmartSearchGroupListUseCaseProvider, deleteGroupUseCaseProvider));
        this.groupTabV2FragmentMembersInjector = GroupTabV2Fragment_MembersInjector.create(MembersInjectors.noOp(), groupTabV2PresenterProvider, eventBusProvider);
        this.getChannelListProvider = GetChannelList_Factory.create(MembersInjectors.<GetChannelList>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.followChannelProvider = FollowChannel_Factory.create(MembersInjectors.<FollowChannel>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.unFollowChannelProvider = UnFollowChannel_Factory.create(MembersInjectors.<UnFollowChannel>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        // Smart search repository from the parent, read only by the channel smart search use case
        // for ChannelListPresenterV2.
        this.smartSearchRepositoryProvider = new Factory<SmartSearchRepository>() {
            @Override
            public SmartSearchRepository get() {
                return getSmartSearchRepository();
            }

            private SmartSearchRepository getSmartSearchRepository() {
                SmartSearchRepository object = builder.applicationComponent.smartSearchRepository();
                if (object == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return object;
            }
        };
        this.channelSmartSearchUseCaseProvider = ChannelSmartSearchUseCase_Factory.create(MembersInjectors.<ChannelSmartSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        // Unscoped ChannelListPresenterV2 built over the unscoped channel list, follow and
        // unfollow bindings plus the scoped channel followers use case; each ChannelListV2Fragment
        // injection gets a new presenter.
        this.channelListPresenterV2Provider = ChannelListPresenterV2_Factory.create(getChannelListProvider, getChannelFollowersUseCaseProvider, followChannelProvider, unFollowChannelProvider, channelSmartSearchUseCaseProvider);
        this.channelListV2FragmentMembersInjector = ChannelListV2Fragment_MembersInjector.create(MembersInjectors.noOp(), channelListPresenterV2Provider, eventBusProvider, galvaTroAnalyticsServiceProvider);
    }

    /**
     * Every call returns the same Activity because activityProvider is scoped; ActivityModule is
     * consulted only on the first call.
     */
    @Override
    public Activity activity() {
        return activityProvider.get();
    }

    /**
     * Each inject method fills the given fragment's fields through its prebuilt injector;
     * injecting the same fragment again sets the fields anew, with scoped providers supplying the
     * same objects and unscoped ones new objects.
     */
    @Override
    public void inject(OrganizationSwitcherV2Fragment fragment) {
        organizationSwitcherV2FragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(NavigationDrawerHomeV2Fragment fragment) {
        navigationDrawerHomeV2FragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(HomeFeedFragment fragment) {
        homeFeedFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * FeedListFragment receives a new FeedPresenter on each call, because feedPresenterProvider is
     * unscoped, while the bus and mark-as-complete presenter stay shared.
     */
    @Override
    public void inject(FeedListFragment fragment) {
        feedListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PitchHomeCardListFragment fragment) {
        pitchHomeCardListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(TeamActivityFragment fragment) {
        teamActivityFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FeaturedCardListFragment fragment) {
        featuredCardListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(TodayLearningFragment fragment) {
        todayLearningFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(DiscoverFragment fragment) {
        discoverFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * No injector is kept for LearningQueueFragment; a no-op injector is obtained on the spot, so
     * the fragment's fields are left untouched.
     */
    @Override
    public void inject(LearningQueueFragment fragment) {
        MembersInjectors.<LearningQueueFragment>noOp().injectMembers(fragment);
    }

    @Override
    public void inject(NotificationListFragment fragment) {
        notificationListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(CourseFragment fragment) {
        courseFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ContentAnalyticsAllTabFragment fragment) {
        contentAnalyticsAllTabFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Insights injection builds a new InsightPresenter and a new AssignmentPresenter each time
     * while sharing the bus, the mark-as-complete presenter and the analytics service.
     */
    @Override
    public void inject(InsightsFragment fragment) {
        insightsFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(UserAssignmentListFragment fragment) {
        userAssignmentListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(HomeCustomTabFragment fragment) {
        homeCustomTabFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SearchAllFragment fragment) {
        searchAllFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ChannelsFragment fragment) {
        channelsFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(DiscoverChannelsFragment fragment) {
        discoverChannelsFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ProfileV3Fragment fragment) {
        profileV3FragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * ProfileOverviewFragment and MyContentFragment get separate ProfilePresenter objects even
     * when injected one after the other by the same component.
     */
    @Override
    public void inject(ProfileOverviewFragment fragment) {
        profileOverviewFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MyContentFragment fragment) {
        myContentFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SuggestedChannelListFragment fragment) {
        suggestedChannelListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MediaBottomSheetFragment fragment) {
        mediaBottomSheetFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(CurateChannelFragment fragment) {
        curateChannelFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(HomeFeedTabV2Fragment fragment) {
        homeFeedTabV2FragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(GroupTabV2Fragment fragment) {
        groupTabV2FragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ChannelListV2Fragment fragment) {
        channelListV2FragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Collects modules and the parent component for build; only ActivityModule and
     * ApplicationComponent are required, and every other module is created with its default
     * constructor if left unset.
     */
    public static final class Builder {
        /**
         * Required: build throws IllegalStateException if this is still null when it runs.
         */
        private ActivityModule activityModule;
        private FeedModule feedModule;
        private FeaturedCardModule featuredCardModule;
        private TodayLearningModule todayLearningModule;
        private UserModule userModule;
        private ChannelModule channelModule;
        private CourseModule courseModule;
        private CardModule cardModule;
        private NotificationModule notificationModule;
        private RestApiServiceModule restApiServiceModule;
        private SessionModule sessionModule;
        private DiscoverModule discoverModule;
        private PathwayModule pathwayModule;
        private SearchModule searchModule;
        private ContentAnalyticsModule contentAnalyticsModule;
        private LearningQueueModule learningQueueModule;
        private UserAssignmentModule userAssignmentModule;
        private GroupListModule groupListModule;
        private TeamActivityModule teamActivityModule;
        private ForumPostModule forumPostModule;
        private HomeCustomTabModule homeCustomTabModule;
        private DetailedCourseModule detailedCourseModule;
        private LoginModule loginModule;
        private CommentModule commentModule;
        private FileResourceModule fileResourceModule;
        /**
         * Required parent that supplies every repository, the thread executor and the
         * post-execution thread; the repository providers read this field through the builder on
         * each get.
         */
        private ApplicationComponent applicationComponent;

        /**
         * Private, so a Builder is obtained only through DaggerHomeComponent.builder().
         */
        private Builder() {
        }

        /**
         * Fills unset optional modules into this builder's own fields before constructing the
         * component, so calling build twice on one Builder yields two components over the same
         * module objects but with separate scoped instances.
         */
        public HomeComponent build() {
            // Checked before any default is created; a missing ActivityModule fails at once with
            // IllegalStateException.
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            // Each default below is constructed only when no module was set, so a module passed in
            // through its setter is always the one used.
            if (feedModule == null) {
                this.feedModule = new FeedModule();
            }
            if (featuredCardModule == null) {
                this.featuredCardModule = new FeaturedCardModule();
            }
            if (todayLearningModule == null) {
                this.todayLearningModule = new TodayLearningModule();
            }
            if (userModule == null) {
                this.userModule = new UserModule();
            }
            if (channelModule == null) {
                this.channelModule = new ChannelModule();
            }
            if (courseModule == null) {
                this.courseModule = new CourseModule();
            }
            if (cardModule == null) {
                this.cardModule = new CardModule();
            }
            if (notificationModule == null) {
                this.notificationModule = new NotificationModule();
            }
            if (restApiServiceModule == null) {
                this.restApiServiceModule = new RestApiServiceModule();
            }
            if (sessionModule == null) {
                this.sessionModule = new SessionModule();
            }
            if (discoverModule == null) {
                this.discoverModule = new DiscoverModule();
            }
            if (pathwayModule == null) {
                this.pathwayModule = new PathwayModule();
            }
            if (searchModule == null) {
                this.searchModule = new SearchModule();
            }
            if (contentAnalyticsModule == null) {
                this.contentAnalyticsModule = new ContentAnalyticsModule();
            }
            if (learningQueueModule == null) {
                this.learningQueueModule = new LearningQueueModule();
            }
            if (userAssignmentModule == null) {
                this.userAssignmentModule = new UserAssignmentModule();
            }
            if (groupListModule == null) {
                this.groupListModule = new GroupListModule();
            }
            if (teamActivityModule == null) {
                this.teamActivityModule = new TeamActivityModule();
            }
            if (forumPostModule == null) {
                this.forumPostModule = new ForumPostModule();
            }
            if (homeCustomTabModule == null) {
                this.homeCustomTabModule = new HomeCustomTabModule();
            }
            if (detailedCourseModule == null) {
                this.detailedCourseModule = new DetailedCourseModule();
            }
            if (loginModule == null) {
                this.loginModule = new LoginModule();
            }
            if (commentModule == null) {
                this.commentModule = new CommentModule();
            }
            if (fileResourceModule == null) {
                this.fileResourceModule = new FileResourceModule();
            }
            // The parent is checked last, after the defaults are filled in, so a missing parent
            // still leaves those default modules stored in the builder when IllegalStateException
            // is thrown.
            if (applicationComponent == null) {
                throw new IllegalStateException("applicationComponent must be set");
            }
            // Passes this builder itself to the constructor rather than copies of its fields, so
            // the component's repository providers keep a reference to it.
            return new DaggerHomeComponent(this);
        }

        /**
         * Each setter rejects null with a NullPointerException naming the argument and returns the
         * builder for chaining; calling a setter twice keeps only the last value.
         */
        public Builder activityModule(ActivityModule activityModule) {
            if (activityModule == null) {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }

        public Builder feedModule(FeedModule feedModule) {
            if (feedModule == null) {
                throw new NullPointerException("feedModule");
            }
            this.feedModule = feedModule;
            return this;
        }

        public Builder featuredCardModule(FeaturedCardModule featuredCardModule) {
            if (featuredCardModule == null) {
                throw new NullPointerException("featuredCardModule");
            }
            this.featuredCardModule = featuredCardModule;
            return this;
        }

        public Builder todayLearningModule(TodayLearningModule todayLearningModule) {
            if (todayLearningModule == null) {
                throw new NullPointerException("todayLearningModule");
            }
            this.todayLearningModule = todayLearningModule;
            return this;
        }

        public Builder userModule(UserModule userModule) {
            if (userModule == null) {
                throw new NullPointerException("userModule");
            }
            this.userModule = userModule;
            return this;
        }

        public Builder channelModule(ChannelModule channelModule) {
            if (channelModule == null) {
                throw new NullPointerException("channelModule");
            }
            this.channelModule = channelModule;
            return this;
        }

        public Builder courseModule(CourseModule courseModule) {
            if (courseModule == null) {
                throw new NullPointerException("courseModule");
            }
            this.courseModule = courseModule;
            return this;
        }

        public Builder cardModule(CardModule cardModule) {
            if (cardModule == null) {
                throw new NullPointerException("cardModule");
            }
            this.cardModule = cardModule;
            return this;
        }

        public Builder notificationModule(NotificationModule notificationModule) {
            if (notificationModule == null) {
                throw new NullPointerException("notificationModule");
            }
            this.notificationModule = notificationModule;
            return this;
        }

        public Builder restApiServiceModule(RestApiServiceModule restApiServiceModule) {
            if (restApiServiceModule == null) {
                throw new NullPointerException("restApiServiceModule");
            }
            this.restApiServiceModule = restApiServiceModule;
            return this;
        }

        public Builder sessionModule(SessionModule sessionModule) {
            if (sessionModule == null) {
                throw new NullPointerException("sessionModule");
            }
            this.sessionModule = sessionModule;
            return this;
        }

        public Builder discoverModule(DiscoverModule discoverModule) {
            if (discoverModule == null) {
                throw new NullPointerException("discoverModule");
            }
            this.discoverModule = discoverModule;
            return this;
        }

        public Builder pathwayModule(PathwayModule pathwayModule) {
            if (pathwayModule == null) {
                throw new NullPointerException("pathwayModule");
            }
            this.pathwayModule = pathwayModule;
            return this;
        }

        public Builder searchModule(SearchModule searchModule) {
            if (searchModule == null) {
                throw new NullPointerException("searchModule");
            }
            this.searchModule = searchModule;
            return this;
        }

        public Builder contentAnalyticsModule(ContentAnalyticsModule contentAnalyticsModule) {
            if (contentAnalyticsModule == null) {
                throw new NullPointerException("contentAnalyticsModule");
            }
            this.contentAnalyticsModule = contentAnalyticsModule;
            return this;
        }

        public Builder learningQueueModule(LearningQueueModule learningQueueModule) {
            if (learningQueueModule == null) {
                throw new NullPointerException("learningQueueModule");
            }
            this.learningQueueModule = learningQueueModule;
            return this;
        }

        public Builder userAssignmentModule(UserAssignmentModule userAssignmentModule) {
            if (userAssignmentModule == null) {
                throw new NullPointerException("userAssignmentModule");
            }
            this.userAssignmentModule = userAssignmentModule;
            return this;
        }

        public Builder groupListModule(GroupListModule groupListModule) {
            if (groupListModule == null) {
                throw new NullPointerException("groupListModule");
            }
            this.groupListModule = groupListModule;
            return this;
        }

        public Builder teamActivityModule(TeamActivityModule teamActivityModule) {
            if (teamActivityModule == null) {
                throw new NullPointerException("teamActivityModule");
            }
            this.teamActivityModule = teamActivityModule;
            return this;
        }

        public Builder forumPostModule(ForumPostModule forumPostModule) {
            if (forumPostModule == null) {
                throw new NullPointerException("forumPostModule");
            }
            this.forumPostModule = forumPostModule;
            return this;
        }

        public Builder homeCustomTabModule(HomeCustomTabModule homeCustomTabModule) {
            if (homeCustomTabModule == null) {
                throw new NullPointerException("homeCustomTabModule");
            }
            this.homeCustomTabModule = homeCustomTabModule;
            return this;
        }

        public Builder detailedCourseModule(DetailedCourseModule detailedCourseModule) {
            if (detailedCourseModule == null) {
                throw new NullPointerException("detailedCourseModule");
            }
            this.detailedCourseModule = detailedCourseModule;
            return this;
        }

        public Builder loginModule(LoginModule loginModule) {
            if (loginModule == null) {
                throw new NullPointerException("loginModule");
            }
            this.loginModule = loginModule;
            return this;
        }

        public Builder commentModule(CommentModule commentModule) {
            if (commentModule == null) {
                throw new NullPointerException("commentModule");
            }
            this.commentModule = commentModule;
            return this;
        }

        public Builder fileResourceModule(FileResourceModule fileResourceModule) {
            if (fileResourceModule == null) {
                throw new NullPointerException("fileResourceModule");
            }
            this.fileResourceModule = fileResourceModule;
            return this;
        }

        /**
         * Setting the parent after build still affects components already built from this builder,
         * since their repository providers read builder.applicationComponent on each get rather
         * than at construction.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            if (applicationComponent == null) {
                throw new NullPointerException("applicationComponent");
            }
            this.applicationComponent = applicationComponent;
            return this;
        }
    }
}
