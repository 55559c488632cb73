/*
 * Builds and holds the application's object graph. A Builder takes the ApplicationModule, and the
 * constructor then wires the Provider and MembersInjector fields in five steps. The inject and
 * provision methods hand out objects from that graph afterwards. Most bindings are wrapped in
 * ScopedProvider, so the first get() builds one instance and every later caller of this component
 * shares it; the unscoped use cases and presenters are rebuilt on each get(). Data passes through
 * fixed layers: shared objects (context, Cloud, Database, Cache, JobManager, thread executors)
 * feed per-feature data store factories, then data repositories, then the domain repository
 * interfaces returned by module methods, which use cases pair with the threading objects. A
 * provider is captured by value when a later factory is created, so each field must be assigned
 * before any line that passes it.
 */
package com.galvatro.di.components;

import android.content.Context;

import com.galvatro.GalvaTroApplication;
import com.galvatro.GalvaTroApplication_MembersInjector;
import com.galvatro.UIThread;
import com.galvatro.UIThread_Factory;
import com.galvatro.data.cache.Cache;
import com.galvatro.data.cache.impl.InMemoryCacheImpl;
import com.galvatro.data.cache.impl.InMemoryCacheImpl_Factory;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.cloud.impl.GalvaTroCloudImpl_Factory;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl_Factory;
import com.galvatro.data.executor.JobExecutor;
import com.galvatro.data.executor.JobExecutor_Factory;
import com.galvatro.data.feature.ContentAnalytics.repository.ContentAnalyticsDataRepository;
import com.galvatro.data.feature.ContentAnalytics.repository.ContentAnalyticsDataRepository_Factory;
import com.galvatro.data.feature.ContentAnalytics.repository.datastore.ContentAnalyticDataStoreFactory;
import com.galvatro.data.feature.ContentAnalytics.repository.datastore.ContentAnalyticDataStoreFactory_Factory;
import com.galvatro.data.feature.LaunchDarkly.LaunchDarklyDataRepository;
import com.galvatro.data.feature.LaunchDarkly.LaunchDarklyDataRepository_Factory;
import com.galvatro.data.feature.LaunchDarkly.LaunchDarklyDataStoreFactory;
import com.galvatro.data.feature.LaunchDarkly.LaunchDarklyDataStoreFactory_Factory;
import com.galvatro.data.feature.assignment.repository.AssignmentDataRepository;
import com.galvatro.data.feature.assignment.repository.AssignmentDataRepository_Factory;
import com.galvatro.data.feature.assignment.repository.datasource.AssignmentDataStoreFactory;
import com.galvatro.data.feature.assignment.repository.datasource.AssignmentDataStoreFactory_Factory;
import com.galvatro.data.feature.assignment.repository.worker.AssignmentWorker;
import com.galvatro.data.feature.assignment.repository.worker.AssignmentWorker_Factory;
import com.galvatro.data.feature.assignment.repository.worker.AssignmentWorker_MembersInjector;
import com.galvatro.data.feature.card.repository.CardDataRepository;
import com.galvatro.data.feature.card.repository.CardDataRepository_Factory;
import com.galvatro.data.feature.card.repository.datasource.CardDataStoreFactory;
import com.galvatro.data.feature.card.repository.datasource.CardDataStoreFactory_Factory;
import com.galvatro.data.feature.channel.repository.ChannelDataRepository;
import com.galvatro.data.feature.channel.repository.ChannelDataRepository_Factory;
import com.galvatro.data.feature.channel.repository.datastore.ChannelDataStoreFactory;
import com.galvatro.data.feature.channel.repository.datastore.ChannelDataStoreFactory_Factory;
import com.galvatro.data.feature.channel.worker.ChannelWorker;
import com.galvatro.data.feature.channel.worker.ChannelWorker_Factory;
import com.galvatro.data.feature.channel.worker.ChannelWorker_MembersInjector;
import com.galvatro.data.feature.channelV2.datastore.ChannelV2DataStoreFactory;
import com.galvatro.data.feature.channelV2.datastore.ChannelV2DataStoreFactory_Factory;
import com.galvatro.data.feature.channelV2.repository.CreateChannelV2DataRepository;
import com.galvatro.data.feature.channelV2.repository.CreateChannelV2DataRepository_Factory;
import com.galvatro.data.feature.comment.repository.CommentDataRepository;
import com.galvatro.data.feature.comment.repository.CommentDataRepository_Factory;
import com.galvatro.data.feature.comment.repository.datasource.CommentDataStoreFactory;
import com.galvatro.data.feature.comment.repository.datasource.CommentDataStoreFactory_Factory;
import com.galvatro.data.feature.comment.worker.CardCommentWorker;
import com.galvatro.data.feature.comment.worker.CardCommentWorker_Factory;
import com.galvatro.data.feature.comment.worker.CardCommentWorker_MembersInjector;
import com.galvatro.data.feature.course.repository.CourseDataRepository;
import com.galvatro.data.feature.course.repository.CourseDataRepository_Factory;
import com.galvatro.data.feature.course.repository.datasource.CourseDataStoreFactory;
import com.galvatro.data.feature.course.repository.datasource.CourseDataStoreFactory_Factory;
import com.galvatro.data.feature.course.worker.CourseWorker;
import com.galvatro.data.feature.course.worker.CourseWorker_Factory;
import com.galvatro.data.feature.course.worker.CourseWorker_MembersInjector;
import com.galvatro.data.feature.createPathway.repository.CreatePathwayDataRepository;
import com.galvatro.data.feature.createPathway.repository.CreatePathwayDataRepository_Factory;
import com.galvatro.data.feature.createPathway.repository.datasource.CreatePathwayDataStoreFactory;
import com.galvatro.data.feature.createPathway.repository.datasource.CreatePathwayDataStoreFactory_Factory;
import com.galvatro.data.feature.curate.CurateChannelDataRepository;
import com.galvatro.data.feature.curate.CurateChannelDataRepository_Factory;
import com.galvatro.data.feature.curate.CurateChannelDataStoreFactory;
import com.galvatro.data.feature.curate.CurateChannelDataStoreFactory_Factory;
import com.galvatro.data.feature.detailedcard.repository.DetailedCardDataRepository;
import com.galvatro.data.feature.detailedcard.repository.DetailedCardDataRepository_Factory;
import com.galvatro.data.feature.detailedcard.repository.datasource.DetailedCardDataStoreFactory;
import com.galvatro.data.feature.detailedcard.repository.datasource.DetailedCardDataStoreFactory_Factory;
import com.galvatro.data.feature.detailedcard.worker.CardWorker;
import com.galvatro.data.feature.detailedcard.worker.CardWorker_Factory;
import com.galvatro.data.feature.downloadfile.repository.DownloadFileDataRepository;
import com.galvatro.data.feature.downloadfile.repository.DownloadFileDataRepository_Factory;
import com.galvatro.data.feature.downloadfile.repository.datasource.DownloadFileDataStoreFactory;
import com.galvatro.data.feature.downloadfile.repository.datasource.DownloadFileDataStoreFactory_Factory;
import com.galvatro.data.feature.edbot.repository.EdBotDataRepository;
import com.galvatro.data.feature.edbot.repository.EdBotDataRepository_Factory;
import com.galvatro.data.feature.edbot.repository.datasource.EdBotDataStoreFactory;
import com.galvatro.data.feature.edbot.repository.datasource.EdBotDataStoreFactory_Factory;
import com.galvatro.data.feature.feed.repository.FeedDataRepository;
import com.galvatro.data.feature.feed.repository.FeedDataRepository_Factory;
import com.galvatro.data.feature.feed.repository.datasource.FeedDataStoreFactory;
import com.galvatro.data.feature.feed.repository.datasource.FeedDataStoreFactory_Factory;
import com.galvatro.data.feature.forumPost.repository.ForumPostDataRepository;
import com.galvatro.data.feature.forumPost.repository.ForumPostDataRepository_Factory;
import com.galvatro.data.feature.forumPost.repository.datastore.ForumPostDataStoreFactory;
import com.galvatro.data.feature.forumPost.repository.datastore.ForumPostDataStoreFactory_Factory;
import com.galvatro.data.feature.forumPost.worker.ForumPostWorker;
import com.galvatro.data.feature.forumPost.worker.ForumPostWorker_Factory;
import com.galvatro.data.feature.forumPost.worker.ForumPostWorker_MembersInjector;
import com.galvatro.data.feature.group.repository.GroupDataRepository;
import com.galvatro.data.feature.group.repository.GroupDataRepository_Factory;
import com.galvatro.data.feature.group.repository.datasource.GroupDataStoreFactory;
import com.galvatro.data.feature.group.repository.datasource.GroupDataStoreFactory_Factory;
import com.galvatro.data.feature.groupDetails.repository.GroupListDataRepository;
import com.galvatro.data.feature.groupDetails.repository.GroupListDataRepository_Factory;
import com.galvatro.data.feature.groupDetails.repository.datasource.GroupListDataStoreFactory;
import com.galvatro.data.feature.groupDetails.repository.datasource.GroupListDataStoreFactory_Factory;
import com.galvatro.data.feature.groupDetails.worker.GroupCommentWorker;
import com.galvatro.data.feature.groupDetails.worker.GroupCommentWorker_Factory;
import com.galvatro.data.feature.groupDetails.worker.GroupCommentWorker_MembersInjector;
import com.galvatro.data.feature.homeCustomTab.repository.HomeCustomTabDataRepository;
import com.galvatro.data.feature.homeCustomTab.repository.HomeCustomTabDataRepository_Factory;
import com.galvatro.data.feature.homeCustomTab.repository.datasource.HomeCustomTabDataStoreFactory;
import com.galvatro.data.feature.homeCustomTab.repository.datasource.HomeCustomTabDataStoreFactory_Factory;
import com.galvatro.data.feature.journey.repository.JourneyDataRepository;
import com.galvatro.data.feature.journey.repository.JourneyDataRepository_Factory;
import com.galvatro.data.feature.journey.repository.datasource.JourneyDataStoreFactory;
import com.galvatro.data.feature.journey.repository.datasource.JourneyDataStoreFactory_Factory;
import com.galvatro.data.feature.learningqueue.repository.LearningQueueDataRepository;
import com.galvatro.data.feature.learningqueue.repository.LearningQueueDataRepository_Factory;
import com.galvatro.data.feature.learningqueue.repository.datasource.LearningQueueDataStoreFactory;
import com.galvatro.data.feature.learningqueue.repository.datasource.LearningQueueDataStoreFactory_Factory;
import com.galvatro.data.feature.learningqueue.repository.worker.UserAssignmentWorker;
import com.galvatro.data.feature.learningqueue.repository.worker.UserAssignmentWorker_Factory;
import com.galvatro.data.feature.learningqueue.repository.worker.UserAssignmentWorker_MembersInjector;
import com.galvatro.data.feature.login.repository.LoginUserDataRepository;
import com.galvatro.data.feature.login.repository.LoginUserDataRepository_Factory;
import com.galvatro.data.feature.logout.repository.LogoutUserDataRepository;
import com.galvatro.data.feature.logout.repository.LogoutUserDataRepository_Factory;
import com.galvatro.data.feature.logout.repository.datasource.LogoutDataStoreFactory;
import com.galvatro.data.feature.logout.repository.datasource.LogoutDataStoreFactory_Factory;
import com.galvatro.data.feature.notification.repository.NotificationDataRepository;
import com.galvatro.data.feature.notification.repository.NotificationDataRepository_Factory;
import com.galvatro.data.feature.notification.repository.datasource.NotificationDataStoreFactory;
import com.galvatro.data.feature.notification.repository.datasource.NotificationDataStoreFactory_Factory;
import com.galvatro.data.feature.notification.worker.NotificationWorker;
import com.galvatro.data.feature.notification.worker.NotificationWorker_Factory;
import com.galvatro.data.feature.notification.worker.NotificationWorker_MembersInjector;
import com.galvatro.data.feature.offlineAccess.repository.OfflineDataRepository;
import com.galvatro.data.feature.offlineAccess.repository.OfflineDataRepository_Factory;
import com.galvatro.data.feature.offlineAccess.repository.datastore.OfflineDataStoreFactory;
import com.galvatro.data.feature.offlineAccess.repository.datastore.OfflineDataStoreFactory_Factory;
import com.galvatro.data.feature.onboarding.repository.OnBoardingDataRepository;
import com.galvatro.data.feature.onboarding.repository.OnBoardingDataRepository_Factory;
import com.galvatro.data.feature.onboarding.repository.datasource.OnBoardingDataStoreFactory;
import com.galvatro.data.feature.onboarding.repository.datasource.OnBoardingDataStoreFactory_Factory;
import com.galvatro.data.feature.pathway.repository.PathwayDataRepository;
import com.galvatro.data.feature.pathway.repository.PathwayDataRepository_Factory;
import com.galvatro.data.feature.pathway.repository.datasource.PathwayDataStoreFactory;
import com.galvatro.data.feature.pathway.repository.datasource.PathwayDataStoreFactory_Factory;
import com.galvatro.data.feature.publishVideoStream.repository.PublishVideoStreamDataRepository;
import com.galvatro.data.feature.publishVideoStream.repository.PublishVideoStreamDataRepository_Factory;
import com.galvatro.data.feature.publishVideoStream.repository.datasource.PublishVideoStreamDataStoreFactory;
import com.galvatro.data.feature.publishVideoStream.repository.datasource.PublishVideoStreamDataStoreFactory_Factory;
import com.galvatro.data.feature.pushnotification.repository.PushNotificationDataRepository;
import com.galvatro.data.feature.pushnotification.repository.PushNotificationDataRepository_Factory;
import com.galvatro.data.feature.pushnotification.repository.datasource.PushNotificationDataStoreFactory;
import com.galvatro.data.feature.pushnotification.repository.datasource.PushNotificationDataStoreFactory_Factory;
import com.galvatro.data.feature.restapiservice.repository.RestApiServiceDataRepository;
import com.galvatro.data.feature.restapiservice.repository.RestApiServiceDataRepository_Factory;
import com.galvatro.data.feature.restapiservice.repository.datasource.RestApiServiceDataStoreFactory;
import com.galvatro.data.feature.restapiservice.repository.datasource.RestApiServiceDataStoreFactory_Factory;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker_Factory;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker_MembersInjector;
import com.galvatro.data.feature.search.repository.SearchDataRepository;
import com.galvatro.data.feature.search.repository.SearchDataRepository_Factory;
import com.galvatro.data.feature.search.repository.datasource.SearchDataStoreFactory;
import com.galvatro.data.feature.search.repository.datasource.SearchDataStoreFactory_Factory;
import com.galvatro.data.feature.session.repository.DatabaseSessionDataRepository;
import com.galvatro.data.feature.session.repository.DatabaseSessionDataRepository_Factory;
import com.galvatro.data.feature.session.repository.datasource.SessionDataStoreFactory;
import com.galvatro.data.feature.session.repository.datasource.SessionDataStoreFactory_Factory;
import com.galvatro.data.feature.signup.repository.SignUpUserDataRepository;
import com.galvatro.data.feature.signup.repository.SignUpUserDataRepository_Factory;
import com.galvatro.data.feature.signup.repository.datasource.SignUpUserDataStoreFactory;
import com.galvatro.data.feature.signup.repository.datasource.SignUpUserDataStoreFactory_Factory;
import com.galvatro.data.feature.skillsPassport.repository.SkillsPassportDataRepository;
import com.galvatro.data.feature.skillsPassport.repository.SkillsPassportDataRepository_Factory;
import com.galvatro.data.feature.skillsPassport.repository.datastore.SkillsPassportDataStoreFactory;
import com.galvatro.data.feature.skillsPassport.repository.datastore.SkillsPassportDataStoreFactory_Factory;
import com.galvatro.data.feature.skillsPassport.worker.SkillsPassportWorker;
import com.galvatro.data.feature.skillsPassport.worker.SkillsPassportWorker_Factory;
import com.galvatro.data.feature.skillsPassport.worker.SkillsPassportWorker_MembersInjector;
import com.galvatro.data.feature.smartSearch.repository.SmartSearchDataRepository;
import com.galvatro.data.feature.smartSearch.repository.SmartSearchDataRepository_Factory;
import com.galvatro.data.feature.smartSearch.repository.datasource.SmartSearchDataStoreFactory;
import com.galvatro.data.feature.smartSearch.repository.datasource.SmartSearchDataStoreFactory_Factory;
import com.galvatro.data.feature.smartSearch.worker.SmartSearchWorker;
import com.galvatro.data.feature.smartSearch.worker.SmartSearchWorker_Factory;
import com.galvatro.data.feature.smartSearch.worker.SmartSearchWorker_MembersInjector;
import com.galvatro.data.feature.streaming.repository.VideoStreamingDataRepository;
import com.galvatro.data.feature.streaming.repository.VideoStreamingDataRepository_Factory;
import com.galvatro.data.feature.streaming.repository.datasource.VideoStreamingDataStoreFactory;
import com.galvatro.data.feature.streaming.repository.datasource.VideoStreamingDataStoreFactory_Factory;
import com.galvatro.data.feature.streaming.repository.mapper.VideoStreamEntityDataMapper;
import com.galvatro.data.feature.streaming.repository.mapper.VideoStreamEntityDataMapper_Factory;
import com.galvatro.data.feature.suggestedStream.repository.SuggetedStreamDataRepository;
import com.galvatro.data.feature.suggestedStream.repository.SuggetedStreamDataRepository_Factory;
import com.galvatro.data.feature.suggestedStream.repository.datasource.SuggestedStreamDataStoreFactory;
import com.galvatro.data.feature.suggestedStream.repository.datasource.SuggestedStreamDataStoreFactory_Factory;
import com.galvatro.data.feature.teamActivity.repository.TeamActivityDataRepository;
import com.galvatro.data.feature.teamActivity.repository.TeamActivityDataRepository_Factory;
import com.galvatro.data.feature.teamActivity.repository.datasource.TeamActivityDataStoreFactory;
import com.galvatro.data.feature.teamActivity.repository.datasource.TeamActivityDataStoreFactory_Factory;
import com.galvatro.data.feature.teamActivity.repository.worker.UserTeamActivityWorker;
import com.galvatro.data.feature.teamActivity.repository.worker.UserTeamActivityWorker_Factory;
import com.galvatro.data.feature.teamActivity.repository.worker.UserTeamActivityWorker_MembersInjector;
import com.galvatro.data.feature.todayLearning.repository.TodayLearningDataRepository;
import com.galvatro.data.feature.todayLearning.repository.TodayLearningDataRepository_Factory;
import com.galvatro.data.feature.todayLearning.repository.datasource.TodayLearningDataStoreFactory;
import com.galvatro.data.feature.todayLearning.repository.datasource.TodayLearningDataStoreFactory_Factory;
import com.galvatro.data.feature.trendingContent.repository.TrendingContentDataRepository;
import com.galvatro.data.feature.trendingContent.repository.TrendingContentDataRepository_Factory;
import com.galvatro.data.feature.trendingContent.repository.datasource.TrendingContentDataStoreFactory;
import com.galvatro.data.feature.trendingContent.repository.datasource.TrendingContentDataStoreFactory_Factory;
import com.galvatro.data.feature.uploadImage.entity.mapper.FileResourceEntityMapper;
import com.galvatro.data.feature.uploadImage.entity.mapper.FileResourceEntityMapper_Factory;
import com.galvatro.data.feature.uploadImage.repository.FileResourceDataRepository;
import com.galvatro.data.feature.uploadImage.repository.FileResourceDataRepository_Factory;
import com.galvatro.data.feature.uploadImage.repository.datasource.FileResourceDataStoreFactory;
import com.galvatro.data.feature.uploadImage.repository.datasource.FileResourceDataStoreFactory_Factory;
import com.galvatro.data.feature.user.mapper.OrganizationEntityDataMapper_Factory;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper_Factory;
import com.galvatro.data.feature.user.repository.UserDataRepository;
import com.galvatro.data.feature.user.repository.UserDataRepository_Factory;
import com.galvatro.data.feature.user.repository.datasource.UserDataStoreFactory;
import com.galvatro.data.feature.user.repository.datasource.UserDataStoreFactory_Factory;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.data.feature.user.worker.UserWorker_Factory;
import com.galvatro.data.feature.user.worker.UserWorker_MembersInjector;
import com.galvatro.data.feature.wallet.repository.WalletDataRepository;
import com.galvatro.data.feature.wallet.repository.WalletDataRepository_Factory;
import com.galvatro.data.feature.wallet.repository.datasource.WalletDataStoreFactory;
import com.galvatro.data.feature.wallet.repository.datasource.WalletDataStoreFactory_Factory;
import com.galvatro.data.feature.webrisk.repository.WebRiskDataRepository;
import com.galvatro.data.feature.webrisk.repository.WebRiskDataRepository_Factory;
import com.galvatro.data.feature.webrisk.repository.datasource.WebRiskDataStoreFactory;
import com.galvatro.data.feature.webrisk.repository.datasource.WebRiskDataStoreFactory_Factory;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.data.mapper.ResponseResultMapper_Factory;
import com.galvatro.di.modules.ApplicationModule;
import com.galvatro.di.modules.ApplicationModule_EventBusFactory;
import com.galvatro.di.modules.ApplicationModule_JobManagerFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideAssignmentRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCacheFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCardCommentsRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCardNavigatorFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCardRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideChannelRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCloudFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideContentAnalyticRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideContentAnalyticsUseCaseFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCourseRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCreateChannelV2RepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCreateGroupRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCreatePathwayRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCurateChannelRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideDatabaseFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideDeepLinkServiceImplFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideDetailedCardRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideDetailedCourseNavigatorFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideDownloadFileRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideDownloadManagerServiceImplFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideEdBotChatRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideFeedRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideFileResourceRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideForumPostDataRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideGetCardInfoUseCaseFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideGetCardUseCaseFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideGetPubnubChannelListUseCaseUseCaseFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideGroupListRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideHomeCustomTabRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideInitialSearchResultUseCaseFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideJourneyRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideLaunchDarklyRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideLearningQueueRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideLoginNavigatorFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideLoginUserRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideLogoutUserRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideNotificationRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideOfflineDataRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideOnBoardingRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideOnboardingNavigatorFactory;
import com.galvatro.di.modules.ApplicationModule_ProvidePDFViewerServiceImplFactory;
import com.galvatro.di.modules.ApplicationModule_ProvidePathwayRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvidePostExecutionThreadFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideProfileNavigatorFactory;
import com.galvatro.di.modules.ApplicationModule_ProvidePublishVideoStreamRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvidePushNotificationRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideRemoveAllCacheUseCaseFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideRestApiServiceRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideSearchRepositoryRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideSessionManagerServiceImplFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideSessionRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideSignUpUserRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideSkillsPassportRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideSmartSearchRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideSuggestedStreamRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideTeamActivityListRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideThreadExecutorFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideTodayLearningRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideTrendingContentRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideUserRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideVideoStreamingRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideWalletRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideWalletUseCaseFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideWebRiskRepositoryFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase_Factory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.BookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateInsight_Factory;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.DismissCard_Factory;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.EditSmartbite_Factory;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostContentRating_Factory;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption_Factory;
import com.galvatro.domain.feature.card.interactor.PostToChannelUseCase;
import com.galvatro.domain.feature.card.interactor.PostToChannelUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.feature.createPathway.interactor.AddCardToPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.AddCardToPathwayUseCase_Factory;
import com.galvatro.domain.feature.createPathway.interactor.CustomOrderPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.CustomOrderPathwayUseCase_Factory;
import com.galvatro.domain.feature.createPathway.interactor.RemoveCardFromPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.RemoveCardFromPathwayUseCase_Factory;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList_Factory;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList_Factory;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.feed.interactor.GetFeedList_Factory;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.AssignCardUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AssignCardUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase_Factory;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization_Factory;
import com.galvatro.domain.feature.login.interactor.LoginWithLinkedInUseCase;
import com.galvatro.domain.feature.login.interactor.LoginWithLinkedInUseCase_Factory;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.logout.interactor.LogoutUser;
import com.galvatro.domain.feature.logout.interactor.LogoutUser_Factory;
import com.galvatro.domain.feature.logout.repository.LogoutUserRepository;
import com.galvatro.domain.feature.notification.interactor.GetNotificationList;
import com.galvatro.domain.feature.notification.interactor.GetNotificationList_Factory;
import com.galvatro.domain.feature.notification.interactor.ResetUnseenNotificationCountUseCase;
import com.galvatro.domain.feature.notification.interactor.ResetUnseenNotificationCountUseCase_Factory;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData_Factory;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase;
import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase_Factory;
import com.galvatro.domain.feature.pushnotification.interactor.GetCardInfo;
import com.galvatro.domain.feature.pushnotification.interactor.GetCardInfo_Factory;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest_Factory;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase_Factory;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest_Factory;
import com.galvatro.domain.feature.session.repository.SessionRepository;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.feature.smartSearch.interactor.CandidatesKeyUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.CandidatesKeyUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.DefaultSourceUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.DefaultSourceUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList_Factory;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource_Factory;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile_Factory;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.FollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetAccessToken_Factory;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser_Factory;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore_Factory;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUser_Factory;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo_Factory;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase;
import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase_Factory;
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.domain.service.DeepLinkService;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.channelV2.view.activity.CreateChannelV2Activity;
import com.galvatro.feature.channelV2.view.activity.CreateOrEditChannelV2AdvancedSettingActivity;
import com.galvatro.feature.deeplink.presenter.DeepLinkPresenter;
import com.galvatro.feature.deeplink.presenter.DeepLinkPresenter_Factory;
import com.galvatro.feature.deeplink.view.activity.BaseDeepLinkActivity;
import com.galvatro.feature.deeplink.view.activity.BaseDeepLinkActivity_MembersInjector;
import com.galvatro.feature.detailedCard.view.activity.DetailedCardActivity;
import com.galvatro.feature.detailedCard.view.activity.DetailedCardActivity_MembersInjector;
import com.galvatro.feature.groupList.view.activity.GroupListV2Activity;
import com.galvatro.feature.groupList.view.activity.GroupListV2Activity_MembersInjector;
import com.galvatro.feature.home.presenter.CardPushNotificationPresenter;
import com.galvatro.feature.home.presenter.CardPushNotificationPresenter_Factory;
import com.galvatro.feature.home.presenter.FollowUserPresenter;
import com.galvatro.feature.home.presenter.FollowUserPresenter_Factory;
import com.galvatro.feature.home.presenter.GetInitialSearchResultPresenter;
import com.galvatro.feature.home.presenter.GetInitialSearchResultPresenter_Factory;
import com.galvatro.feature.home.presenter.GetPathwaySmartBitePresenter;
import com.galvatro.feature.home.presenter.GetPathwaySmartBitePresenter_Factory;
import com.galvatro.feature.home.presenter.NotificationCountPresenter;
import com.galvatro.feature.home.presenter.NotificationCountPresenter_Factory;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.home.view.activity.HomeActivity_MembersInjector;
import com.galvatro.feature.homeV2.presenter.HomeV2Presenter;
import com.galvatro.feature.homeV2.presenter.HomeV2Presenter_Factory;
import com.galvatro.feature.homeV2.presenter.HorizontalCarouselViewAllPresenter;
import com.galvatro.feature.homeV2.presenter.HorizontalCarouselViewAllPresenter_Factory;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity_MembersInjector;
import com.galvatro.feature.homeV2.view.activity.HorizontalCarouselViewAllActivity;
import com.galvatro.feature.homeV2.view.activity.HorizontalCarouselViewAllActivity_MembersInjector;
import com.galvatro.feature.imageViewer.view.activity.ImageViewerActivity;
import com.galvatro.feature.imageViewer.view.activity.ImageViewerActivity_MembersInjector;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.feature.offlineAccess.view.fragment.BottomSheetFragment;
import com.galvatro.feature.offlineAccess.view.fragment.BottomSheetFragment_MembersInjector;
import com.galvatro.feature.payment.misc.PaymentCommonWorkFlow;
import com.galvatro.feature.payment.misc.PaymentCommonWorkFlow_MembersInjector;
import com.galvatro.feature.payment.view.activity.PayWallActivity;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment_MembersInjector;
import com.galvatro.feature.reception.view.activity.ReceptionActivity;
import com.galvatro.feature.reception.view.activity.ReceptionActivity_MembersInjector;
import com.galvatro.feature.skillcoin.view.activity.SkillCoinActivity;
import com.galvatro.feature.smartSearch.view.activity.SmartSearchActivity;
import com.galvatro.feature.smartSearch.view.activity.SmartSearchActivity_MembersInjector;
import com.galvatro.feature.userAssignmentList.view.activity.UserAssignmentListActivity;
import com.galvatro.feature.writeableChannelList.view.presenter.PubnubChannelListPresenter;
import com.galvatro.feature.writeableChannelList.view.presenter.PubnubChannelListPresenter_Factory;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.CourseNavigator;
import com.galvatro.navigator.DiscoverNavigator;
import com.galvatro.navigator.DiscoverNavigator_Factory;
import com.galvatro.navigator.OnBoardingNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.navigator.ProfileNavigator_Factory;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.service.CardActionService;
import com.galvatro.service.CardActionService_MembersInjector;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.service.NewDownloadService;
import com.galvatro.service.NewDownloadService_MembersInjector;
import com.galvatro.service.OfflineAccessDownloadService;
import com.galvatro.service.OfflineAccessDownloadService_MembersInjector;
import com.galvatro.service.PDFViewerService;
import com.galvatro.util.AppSyncUtil;
import com.galvatro.util.AppSyncUtil_MembersInjector;
import com.galvatro.util.LinkedInIntegration;
import com.galvatro.util.LinkedInIntegration_MembersInjector;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.BaseActivity_MembersInjector;
import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Implements ApplicationComponent with one Provider or MembersInjector field per binding. Only the
 * initialize steps assign these fields; the inject and provision methods only read them, so the
 * graph does not change after construction.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Its module factory takes only the module, so nothing else has to exist before it is created.
     * It must still be assigned before the two injectors that capture it.
     */
    private Provider<DownloadManagerService> provideDownloadManagerServiceImplProvider;
    /**
     * Must be assigned before galvaTroApplicationMembersInjector and baseActivityMembersInjector.
     * Those two injectors capture the provider reference at creation time, and no other injector
     * reads it.
     */
    private Provider<BaseNavigator> provideLoginNavigatorProvider;
    /**
     * Fills GalvaTroApplication's fields. It is the only injector whose providers include the
     * unscoped logoutUserProvider and removeAllCacheProvider, so those two providers have no other
     * reader.
     */
    private MembersInjector<GalvaTroApplication> galvaTroApplicationMembersInjector;
    /**
     * Scoped and read only by BaseActivity's injector. Every activity that runs that injector,
     * directly or as its supertype step, receives the same OnBoardingNavigator.
     */
    private Provider<OnBoardingNavigator> provideOnboardingNavigatorProvider;
    /**
     * Built from ProfileNavigator's own factory, which takes no dependencies, rather than from a
     * module method. Being scoped, at most one ProfileNavigator exists per component.
     */
    private Provider<ProfileNavigator> profileNavigatorProvider;
    /**
     * Holds the VideoNavigator the module returns. It is scoped and passed to BaseActivity's
     * injector right after profileNavigatorProvider.
     */
    private Provider<VideoNavigator> provideProfileNavigatorProvider;
    /**
     * Scoped CardNavigator from the module. BaseActivity's injector is its only reader, so
     * activities share one instance.
     */
    private Provider<CardNavigator> provideCardNavigatorProvider;
    /**
     * Scoped CourseNavigator from the module. Like the other navigators, its only reader is
     * BaseActivity's injector.
     */
    private Provider<CourseNavigator> provideDetailedCourseNavigatorProvider;
    /**
     * Created from DiscoverNavigator's no-argument factory and scoped, so the first activity
     * injection builds it and later injections reuse it.
     */
    private Provider<DiscoverNavigator> discoverNavigatorProvider;
    /**
     * Session data store factory built over the shared Database and Cache only. Unlike most
     * feature data store factories here, it takes neither the context nor Cloud, and it has no
     * members-injector argument.
     */
    private Provider<SessionDataStoreFactory> sessionDataStoreFactoryProvider;
    /**
     * Concrete session repository over the data store factory above. Its scoping means the
     * module's session repository method receives one object.
     */
    private Provider<DatabaseSessionDataRepository> databaseSessionDataRepositoryProvider;
    /**
     * Domain SessionRepository returned by sessionRepository(); it is also the repository behind
     * every SessionRequest.
     */
    private Provider<SessionRepository> provideSessionRepositoryProvider;
    /**
     * Unscoped, so each get() builds a new SessionRequest. Example: injecting two activities and
     * one AppSyncUtil builds three SessionRequest objects, all over the one scoped
     * SessionRepository and the same threading objects.
     */
    private Provider<SessionRequest> sessionRequestProvider;
    /**
     * Sets the shared JobManager on a RestApiServiceWorker after construction. The worker's
     * factory passes no constructor arguments, so this field injection is how the worker gets its
     * JobManager.
     */
    private MembersInjector<RestApiServiceWorker> restApiServiceWorkerMembersInjector;
    /**
     * Scoped, so the REST service data store factory and any later reader share one worker.
     */
    private Provider<RestApiServiceWorker> restApiServiceWorkerProvider;
    /**
     * Built from the context and the worker alone; it takes no Cloud, Database or Cache.
     */
    private Provider<RestApiServiceDataStoreFactory> restApiServiceDataStoreFactoryProvider;
    /**
     * Concrete repository over the REST service data store factory; scoped.
     */
    private Provider<RestApiServiceDataRepository> restApiServiceDataRepositoryProvider;
    /**
     * Domain RestApiServiceRepository returned by restApiServiceRepository() and used by
     * RestApiServiceRequest.
     */
    private Provider<RestApiServiceRepository> provideRestApiServiceRepositoryProvider;
    /**
     * Unscoped use case read by BaseActivity's injector and AppSyncUtil's injector. Each injection
     * gets a fresh request object over the shared repository.
     */
    private Provider<RestApiServiceRequest> restApiServiceRequestProvider;
    /**
     * Injects the JobManager into UserWorker instances after construction.
     */
    private MembersInjector<UserWorker> userWorkerMembersInjector;
    /**
     * One scoped UserWorker is shared by ten data store factories: user, onboarding, search, group
     * list, pathway, feed, learning queue, suggested stream, trending content and journey.
     */
    private Provider<UserWorker> userWorkerProvider;
    /**
     * Data store factory of the user feature package. It is a different class from
     * userDataStoreFactoryProvider, which holds the login package's class of the same simple name.
     */
    private Provider<UserDataStoreFactory> userFeatureDataStoreFactoryProvider;
    /**
     * Concrete user repository over the user-feature data store factory; scoped.
     */
    private Provider<UserDataRepository> userDataRepositoryProvider;
    /**
     * Domain UserRepository shared by many use cases. Among them are GetAccessToken,
     * GetCurrentUser, GetUser, GetPublicProfileUseCase, UpdateProfileInfo, FollowUser, DeleteCard,
     * UserClcDataUseCase and GetSmartBiteScore.
     */
    private Provider<UserRepository> provideUserRepositoryProvider;
    /**
     * Unscoped; read only by BaseActivity's injector, so each activity injection builds a new
     * GetAccessToken.
     */
    private Provider<GetAccessToken> getAccessTokenProvider;
    /**
     * Scoped PDFViewerService from the module; BaseActivity's injector is its only reader.
     */
    private Provider<PDFViewerService> providePDFViewerServiceImplProvider;
    /**
     * Unscoped use case over the channel repository; DeepLinkPresenter is its only reader.
     */
    private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;
    /**
     * Unscoped use case over the user repository; only DeepLinkPresenter receives it.
     */
    private Provider<GetUser> getUserProvider;
    /**
     * Unscoped; read only by DeepLinkPresenter's factory.
     */
    private Provider<GetPublicProfileUseCase> getPublicProfileUseCaseProvider;
    /**
     * Gives GroupCommentWorker its JobManager by field injection, as with the other workers.
     */
    private MembersInjector<GroupCommentWorker> groupCommentWorkerMembersInjector;
    /**
     * Scoped worker handed to the group list data store factory together with the user worker.
     */
    private Provider<GroupCommentWorker> groupCommentWorkerProvider;
    /**
     * Takes two workers, the shared UserWorker and the GroupCommentWorker, plus context, Database
     * and Cloud.
     */
    private Provider<GroupListDataStoreFactory> groupListDataStoreFactoryProvider;
    /**
     * Concrete group list repository; scoped.
     */
    private Provider<GroupListDataRepository> groupListDataRepositoryProvider;
    /**
     * Domain GroupListRepository behind the group details, invite, leaderboard, assign-card and
     * share-to-group use cases, and returned by groupListRepository().
     */
    private Provider<GroupListRepository> provideGroupListRepositoryProvider;
    /**
     * Unscoped; read only by DeepLinkPresenter.
     */
    private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;
    /**
     * Unscoped; read only by DeepLinkPresenter.
     */
    private Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider;
    /**
     * Unscoped, so each BaseDeepLinkActivity injection builds a new DeepLinkPresenter from eleven
     * dependencies. Ten are use cases and one is the scoped SessionManagerService.
     */
    private Provider<DeepLinkPresenter> deepLinkPresenterProvider;
    /**
     * Runs BaseActivity's injector as its supertype step, then sets the LaunchDarkly use case and
     * the deep link presenter.
     */
    private MembersInjector<BaseDeepLinkActivity> baseDeepLinkActivityMembersInjector;
    /**
     * Uses delegatingTo, so injecting a LauncherActivity fills only the fields BaseActivity
     * declares.
     */
    private MembersInjector<LauncherActivity> launcherActivityMembersInjector;
    /**
     * Scoped GetCard built by a module method. It is a different provider from the unscoped
     * getCardProvider, and only GetPathwaySmartBitePresenter receives this one.
     */
    private Provider<GetCard> provideGetCardUseCaseProvider;
    /**
     * Scoped use case from the module. It is built over the detailed card repository, not over
     * provideContentAnalyticRepositoryProvider.
     */
    private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;
    /**
     * Scoped presenter. HomeActivity and HomeV2Activity both list it, so every instance of either
     * activity holds the same presenter object.
     */
    private Provider<GetPathwaySmartBitePresenter> getPathwaySmartBitePresenterProvider;
    /**
     * Injects the JobManager into AssignmentWorker after construction.
     */
    private MembersInjector<AssignmentWorker> assignmentWorkerMembersInjector;
    /**
     * Scoped worker used by the assignment data store factory.
     */
    private Provider<AssignmentWorker> assignmentWorkerProvider;
    /**
     * Built from the context, Cloud and the assignment worker.
     */
    private Provider<AssignmentDataStoreFactory> assignmentDataStoreFactoryProvider;
    /**
     * Concrete assignment repository; scoped.
     */
    private Provider<AssignmentDataRepository> assignmentDataRepositoryProvider;
    /**
     * Domain AssignmentRepository used by DismissAssignmentUseCase and returned by
     * assignmentRepository().
     */
    private Provider<AssignmentRepository> provideAssignmentRepositoryProvider;
    /**
     * Unscoped; its only reader is AssignmentPresenter's factory.
     */
    private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;
    /**
     * Unscoped. HomeActivity, HomeV2Activity and HorizontalCarouselViewAllActivity each get a new
     * AssignmentPresenter per injection.
     */
    private Provider<AssignmentPresenter> assignmentPresenterProvider;
    /**
     * Scoped, module-built pubnub use case that feeds PubnubChannelListPresenter. The unscoped
     * pubnubChannelListUseCaseProvider, built from the same repository, feeds HomeV2Presenter
     * instead.
     */
    private Provider<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseProvider;
    /**
     * Scoped presenter; HomeActivity's injector is its only reader.
     */
    private Provider<PubnubChannelListPresenter> pubnubChannelListPresenterProvider;
    /**
     * Push notification data store factory over the context and Cloud.
     */
    private Provider<PushNotificationDataStoreFactory> pushNotificationDataStoreFactoryProvider;
    /**
     * Onboarding data store factory over context, Cloud, UserWorker and Database.
     */
    private Provider<OnBoardingDataStoreFactory> onBoardingDataStoreFactoryProvider;
    /**
     * Concrete onboarding repository; scoped.
     */
    private Provider<OnBoardingDataRepository> onBoardingDataRepositoryProvider;
    /**
     * Domain OnBoardingRepository behind GetOnBoardingInitialData and returned by
     * onBoardingRepository().
     */
    private Provider<OnBoardingRepository> provideOnBoardingRepositoryProvider;
    /**
     * Unscoped. BaseActivity's injector and DeepLinkPresenter each get their own instance.
     */
    private Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;
    /**
     * Search data store factory over context, Cloud, Database, UserWorker and Cache.
     */
    private Provider<SearchDataStoreFactory> searchDataStoreFactoryProvider;
    /**
     * Concrete search repository; scoped.
     */
    private Provider<SearchDataRepository> searchDataRepositoryProvider;
    /**
     * Domain SearchRepository shared by the scoped and the unscoped InitialSearchResultUseCase
     * providers.
     */
    private Provider<SearchRepository> provideSearchRepositoryRepositoryProvider;
    /**
     * Scoped, module-built search use case. Every GetInitialSearchResultPresenter shares this one
     * object.
     */
    private Provider<InitialSearchResultUseCase> provideInitialSearchResultUseCaseProvider;
    /**
     * Unscoped presenter. Example: injecting three activities builds three presenters that all
     * hold the single scoped InitialSearchResultUseCase.
     */
    private Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenterProvider;
    /**
     * BaseActivity's injector, built from fifteen providers. Fifteen other injectors use it,
     * either as their supertype step or through delegatingTo, so a change to BaseActivity's fields
     * affects all of them.
     */
    private MembersInjector<BaseActivity> baseActivityMembersInjector;
    /**
     * The login package's UserDataStoreFactory, written fully qualified because its simple name
     * matches the imported user-feature class. It is built from the context and Cloud only.
     */
    private Provider<com.galvatro.data.feature.login.repository.datasource.UserDataStoreFactory> userDataStoreFactoryProvider;
    /**
     * Scoped mapper shared by the login and sign-up data repositories.
     */
    private Provider<UserEntityDataMapper> userEntityDataMapperProvider;
    /**
     * Login repository built from the login data store factory, the shared user mapper and an
     * organization mapper.
     */
    private Provider<LoginUserDataRepository> loginUserDataRepositoryProvider;
    /**
     * Domain LoginUserRepository behind LoginToOrganization and LoginWithLinkedInUseCase, and
     * returned by loginUserRepository().
     */
    private Provider<LoginUserRepository> provideLoginUserRepositoryProvider;
    /**
     * Unscoped. ReceptionActivity, DeepLinkPresenter, HomeActivity and HomeV2Presenter each
     * receive a separate instance.
     */
    private Provider<LoginToOrganization> loginToOrganizationProvider;
    /**
     * Unscoped use case over the user repository. ReceptionActivity, DeepLinkPresenter,
     * HomeActivity and HomeV2Presenter read it.
     */
    private Provider<GetCurrentUser> getCurrentUserProvider;
    /**
     * Left unscoped; its only reader is the scoped launchDarklyDataRepositoryProvider.
     */
    private Provider<LaunchDarklyDataStoreFactory> launchDarklyDataStoreFactoryProvider;
    /**
     * Scoped repository over the unscoped LaunchDarkly data store factory provider.
     */
    private Provider<LaunchDarklyDataRepository> launchDarklyDataRepositoryProvider;
    /**
     * Domain LaunchDarklyRepository behind LaunchDarklyUseCase and returned by
     * launchDarklyRepository().
     */
    private Provider<LaunchDarklyRepository> provideLaunchDarklyRepositoryProvider;
    /**
     * Unscoped. ReceptionActivity, BaseDeepLinkActivity and DeepLinkPresenter each obtain their
     * own LaunchDarklyUseCase from it.
     */
    private Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;
    /**
     * Runs BaseActivity's injector as its supertype step, then sets the login, current user and
     * LaunchDarkly use cases.
     */
    private MembersInjector<ReceptionActivity> receptionActivityMembersInjector;
    /**
     * Detailed card data store factory over context, Cloud, Database and Cache.
     */
    private Provider<DetailedCardDataStoreFactory> detailedCardDataStoreFactoryProvider;
    /**
     * CardWorker receives JobManager and Cache through its constructor. The other workers here get
     * JobManager by field injection instead.
     */
    private Provider<CardWorker> cardWorkerProvider;
    /**
     * Takes the data store factory and the CardWorker directly. In other features the worker goes
     * into the data store factory instead.
     */
    private Provider<DetailedCardDataRepository> detailedCardDataRepositoryProvider;
    /**
     * Domain DetailedCardRepository behind both GetCard providers and ContentAnalyticsUseCase, and
     * returned by detailedCardRepository().
     */
    private Provider<DetailedCardRepository> provideDetailedCardRepositoryProvider;
    /**
     * Unscoped GetCard read by DeepLinkPresenter, DetailedCardActivity,
     * HorizontalCarouselViewAllPresenter and MediaBottomSheetFragment; each gets a new instance.
     */
    private Provider<GetCard> getCardProvider;
    /**
     * Scoped EventBus from the module. GalvaTroApplication, HomeActivity, HomeV2Activity,
     * OfflineAccessDownloadService, BottomSheetFragment, HorizontalCarouselViewAllActivity,
     * GroupListV2Activity and MediaBottomSheetFragment all receive the same EventBus object.
     */
    private Provider<EventBus> eventProvider;
    /**
     * Unscoped use case over the group list repository, read by HomeActivity and HomeV2Presenter.
     */
    private Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;
    /**
     * Unscoped card use case read by HomeActivity, HomeV2Presenter and
     * HorizontalCarouselViewAllPresenter.
     */
    private Provider<BookmarkCard> bookmarkCardProvider;
    /**
     * Unscoped; it has the same three readers as bookmarkCardProvider.
     */
    private Provider<UnBookmarkCard> unBookmarkCardProvider;
    /**
     * Unscoped use case over the user repository, read by HomeActivity, HomeV2Presenter and
     * ImageViewerActivity.
     */
    private Provider<UpdateProfileInfo> updateProfileInfoProvider;
    /**
     * Pathway data store factory over context, Cloud, Database, Cache and UserWorker.
     */
    private Provider<PathwayDataStoreFactory> pathwayDataStoreFactoryProvider;
    /**
     * Concrete pathway repository; scoped.
     */
    private Provider<PathwayDataRepository> pathwayDataRepositoryProvider;
    /**
     * Domain PathwayRepository behind PublishPathway and GetPathwayDetail, and returned by
     * pathwayRepository().
     */
    private Provider<PathwayRepository> providePathwayRepositoryProvider;
    /**
     * Unscoped. HomeActivity, HomeV2Presenter, CardActionService and
     * HorizontalCarouselViewAllPresenter each get their own PublishPathway.
     */
    private Provider<PublishPathway> publishPathwayProvider;
    /**
     * Unscoped card use case shared by the home, home V2 and carousel wiring.
     */
    private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;
    /**
     * Unscoped counterpart of promoteCardUseCaseProvider, with the same readers.
     */
    private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;
    /**
     * Unscoped; read by HomeActivity and HorizontalCarouselViewAllPresenter.
     */
    private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;
    /**
     * Unscoped; read by HomeActivity, HomeV2Presenter and HorizontalCarouselViewAllPresenter.
     */
    private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;
    /**
     * Unscoped smart search use case read by HomeActivity and HomeV2Presenter.
     */
    private Provider<CandidatesKeyUseCase> candidatesKeyUseCaseProvider;
    /**
     * Unscoped smart search use case with the same two readers as candidatesKeyUseCaseProvider.
     */
    private Provider<DefaultSourceUseCase> defaultSourceUseCaseProvider;
    /**
     * HomeActivity's injector: BaseActivity's injector as its supertype step, then twenty-three
     * providers.
     */
    private MembersInjector<HomeActivity> homeActivityMembersInjector;
    /**
     * Unscoped use case over the user repository; HomeV2Presenter is its only reader.
     */
    private Provider<UserClcDataUseCase> userClcDataUseCaseProvider;
    /**
     * Unscoped; only HomeV2Presenter reads it.
     */
    private Provider<GetSmartBiteScore> getSmartBiteScoreProvider;
    /**
     * Unscoped pubnub use case for HomeV2Presenter. It is a different provider from the scoped
     * getPubnubChannelListUseCaseProvider.
     */
    private Provider<GetPubnubChannelListUseCase> pubnubChannelListUseCaseProvider;
    /**
     * Unscoped GetCardInfo for HomeV2Presenter. The scoped getCardInfoProvider, built from the
     * same push repository, serves CardPushNotificationPresenter.
     */
    private Provider<GetCardInfo> cardInfoProvider;
    /**
     * Unscoped FollowUser for HomeV2Presenter. FollowUserPresenter instead uses the scoped
     * module-built provideFollowUserUseCaseProvider.
     */
    private Provider<FollowUser> followUserProvider;
    /**
     * Unscoped use case over the user repository, read by HomeV2Presenter and
     * HorizontalCarouselViewAllPresenter.
     */
    private Provider<DeleteCard> deleteCardProvider;
    /**
     * Unscoped presenter built from nineteen use case providers. Each HomeV2Activity injection
     * gets a new presenter.
     */
    private Provider<HomeV2Presenter> homeV2PresenterProvider;
    /**
     * HomeV2Activity's injector: BaseActivity's injector as its supertype step, plus six
     * providers.
     */
    private MembersInjector<HomeV2Activity> homeV2ActivityMembersInjector;
    /**
     * File resource data store factory over context and Cloud.
     */
    private Provider<FileResourceDataStoreFactory> fileResourceDataStoreFactoryProvider;
    /**
     * Scoped mapper whose factory takes no dependencies.
     */
    private Provider<FileResourceEntityMapper> fileResourceEntityMapperProvider;
    /**
     * Repository built from the file resource data store factory and the mapper.
     */
    private Provider<FileResourceDataRepository> fileResourceDataRepositoryProvider;
    /**
     * Concrete push notification repository; scoped.
     */
    private Provider<PushNotificationDataRepository> pushNotificationDataRepositoryProvider;
    /**
     * Domain PushNotificationRepository behind both GetCardInfo providers and returned by
     * pushNotificationRepository().
     */
    private Provider<PushNotificationRepository> providePushNotificationRepositoryProvider;
    /**
     * Scoped, module-built GetCardInfo, read only by CardPushNotificationPresenter.
     */
    private Provider<GetCardInfo> getCardInfoProvider;
    /**
     * Scoped presenter; HomeActivity's injector is its only reader.
     */
    private Provider<CardPushNotificationPresenter> cardPushNotificationPresenterProvider;
    /**
     * Injects the JobManager into NotificationWorker after construction.
     */
    private MembersInjector<NotificationWorker> notificationWorkerMembersInjector;
    /**
     * Scoped worker used by the notification data store factory.
     */
    private Provider<NotificationWorker> notificationWorkerProvider;
    /**
     * Notification data store factory over context, Cloud, Database and the notification worker.
     */
    private Provider<NotificationDataStoreFactory> notificationDataStoreFactoryProvider;
    /**
     * Concrete notification repository; scoped.
     */
    private Provider<NotificationDataRepository> notificationDataRepositoryProvider;
    /**
     * Domain NotificationRepository behind the unseen-count reset and list use cases, and returned
     * by notificationRepository().
     */
    private Provider<NotificationRepository> provideNotificationRepositoryProvider;
    /**
     * Unscoped; NotificationCountPresenter's factory is its only reader.
     */
    private Provider<ResetUnseenNotificationCountUseCase> resetUnseenNotificationCountUseCaseProvider;
    /**
     * Unscoped; also read only by NotificationCountPresenter's factory.
     */
    private Provider<GetNotificationList> getNotificationListProvider;
    /**
     * Scoped presenter that HomeActivity and HomeV2Activity share.
     */
    private Provider<NotificationCountPresenter> notificationCountPresenterProvider;
    /**
     * Injects the JobManager into SmartSearchWorker after construction.
     */
    private MembersInjector<SmartSearchWorker> smartSearchWorkerMembersInjector;
    /**
     * Scoped worker for the smart search data store factory.
     */
    private Provider<SmartSearchWorker> smartSearchWorkerProvider;
    /**
     * Left unscoped; the scoped smart search data repository is its only reader.
     */
    private Provider<SmartSearchDataStoreFactory> smartSearchDataStoreFactoryProvider;
    /**
     * Scoped repository over the unscoped smart search data store factory provider.
     */
    private Provider<SmartSearchDataRepository> smartSearchDataRepositoryProvider;
    /**
     * Domain SmartSearchRepository behind the source content, candidates key and default source
     * use cases, and returned by smartSearchRepository().
     */
    private Provider<SmartSearchRepository> provideSmartSearchRepositoryProvider;
    /**
     * Unscoped; read by HomeActivity and HomeV2Activity.
     */
    private Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider;
    /**
     * Scoped FollowUser built by a module method and read only by FollowUserPresenter.
     */
    private Provider<FollowUser> provideFollowUserUseCaseProvider;
    private Provider<RemoveAllCache> provideRemoveAllCacheUseCaseProvider;
    /**
     * Scoped presenter built from the scoped follow and cache-clearing use cases; HomeActivity's
     * injector is its only reader.
     */
    private Provider<FollowUserPresenter> followUserPresenterProvider;
    /**
     * Unscoped channel use case; HomeActivity's injector is its only reader.
     */
    private Provider<GetWritableChannelUseCase> getWritableChannelUseCaseProvider;
    /**
     * Card data store factory over context and Cloud only; it takes no worker, Database or Cache.
     */
    private Provider<CardDataStoreFactory> cardDataStoreFactoryProvider;
    /**
     * Concrete card repository; scoped.
     */
    private Provider<CardDataRepository> cardDataRepositoryProvider;
    /**
     * Domain CardRepository shared by the card interaction use cases (like, bookmark, promote,
     * completion, poll, rating, dismiss, insight, edit and post to channel) and returned by
     * cardRepository().
     */
    private Provider<CardRepository> provideCardRepositoryProvider;
    /**
     * Unscoped. HomeActivity, HomeV2Presenter and HorizontalCarouselViewAllPresenter each receive
     * a new DismissCard.
     */
    private Provider<DismissCard> dismissCardProvider;
    /**
     * Scoped DeepLinkService from the module. Among the injectors, GalvaTroApplication's is the
     * only one that lists it.
     */
    private Provider<DeepLinkService> provideDeepLinkServiceImplProvider;
    /**
     * Uses delegatingTo, so only BaseActivity's fields are filled on these activities.
     */
    private MembersInjector<CreateOrEditChannelV2AdvancedSettingActivity> createOrEditChannelV2AdvancedSettingActivityMembersInjector;
    /**
     * Left unscoped; the scoped today learning repository is its only reader.
     */
    private Provider<TodayLearningDataStoreFactory> todayLearningDataStoreFactoryProvider;
    /**
     * Scoped repository over the unscoped today learning data store factory provider.
     */
    private Provider<TodayLearningDataRepository> todayLearningDataRepositoryProvider;
    /**
     * Domain TodayLearningRepository behind GetTodayLearningList and returned by
     * todayLearningRepository().
     */
    private Provider<TodayLearningRepository> provideTodayLearningRepositoryProvider;
    /**
     * Unscoped; HorizontalCarouselViewAllPresenter is its only reader.
     */
    private Provider<GetTodayLearningList> getTodayLearningListProvider;
    /**
     * Feed data store factory over context, Cloud, Database and UserWorker.
     */
    private Provider<FeedDataStoreFactory> feedDataStoreFactoryProvider;
    /**
     * Concrete feed repository; scoped.
     */
    private Provider<FeedDataRepository> feedDataRepositoryProvider;
    /**
     * Domain FeedRepository behind the feed list, custom tab and featured card use cases, and
     * returned by feedRepository().
     */
    private Provider<FeedRepository> provideFeedRepositoryProvider;
    /**
     * Unscoped; read only by HorizontalCarouselViewAllPresenter.
     */
    private Provider<GetFeedList> getFeedListProvider;
    /**
     * Unscoped; read only by HorizontalCarouselViewAllPresenter.
     */
    private Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider;
    /**
     * Unscoped card use case; the carousel presenter is its only reader.
     */
    private Provider<LikeCard> likeCardProvider;
    /**
     * Unscoped counterpart of likeCardProvider with the same single reader.
     */
    private Provider<UnLikeCard> unLikeCardProvider;
    /**
     * Unscoped; read only by the carousel presenter.
     */
    private Provider<PostPollCardOption> postPollCardOptionProvider;
    /**
     * Unscoped; read only by the carousel presenter.
     */
    private Provider<PostContentRating> postContentRatingProvider;
    /**
     * Unscoped feed use case; read only by the carousel presenter.
     */
    private Provider<GetFeaturedCardList> getFeaturedCardListProvider;
    /**
     * Unscoped pathway use case; read only by the carousel presenter.
     */
    private Provider<GetPathwayDetail> getPathwayDetailProvider;
    /**
     * Unscoped presenter built from nineteen use case providers. Each carousel activity injection
     * gets a new one.
     */
    private Provider<HorizontalCarouselViewAllPresenter> horizontalCarouselViewAllPresenterProvider;
    /**
     * Scoped analytics service from the module; HorizontalCarouselViewAllActivity's injector is
     * its only reader.
     */
    private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;
    /**
     * Carousel activity injector: BaseActivity's injector as its supertype step, then EventBus,
     * presenter, assignment presenter and analytics service.
     */
    private MembersInjector<HorizontalCarouselViewAllActivity> horizontalCarouselViewAllActivityMembersInjector;
    /**
     * Uses delegatingTo, so only BaseActivity's fields are filled.
     */
    private MembersInjector<PayWallActivity> payWallActivityMembersInjector;
    /**
     * Uses delegatingTo, so only BaseActivity's fields are filled.
     */
    private MembersInjector<SkillCoinActivity> skillCoinActivityMembersInjector;
    /**
     * Wallet data store factory over context and Cloud.
     */
    private Provider<WalletDataStoreFactory> walletDataStoreFactoryProvider;
    /**
     * Concrete wallet repository; scoped.
     */
    private Provider<WalletDataRepository> walletDataRepositoryProvider;
    /**
     * Domain WalletRepository behind both wallet use cases and returned by walletRepository().
     */
    private Provider<WalletRepository> provideWalletRepositoryProvider;
    /**
     * Scoped, module-built WalletUseCase; only PaymentCommonWorkFlow receives it.
     */
    private Provider<WalletUseCase> provideWalletUseCaseProvider;
    /**
     * Unscoped PaymentUseCase, so each PaymentCommonWorkFlow injection gets a new one.
     */
    private Provider<PaymentUseCase> paymentUseCaseProvider;
    /**
     * Domain FileResourceRepository behind the upload and fetch use cases, and returned by
     * fileResourceRepository().
     */
    private Provider<FileResourceRepository> provideFileResourceRepositoryProvider;
    /**
     * Unscoped; read only by ImageViewerActivity's injector.
     */
    private Provider<UploadImageFile> uploadImageFileProvider;
    /**
     * Unscoped; read only by ImageViewerActivity's injector.
     */
    private Provider<GetFileResource> getFileResourceProvider;
    /**
     * Image viewer injector: BaseActivity's injector as its supertype step, then profile update,
     * upload and fetch use cases.
     */
    private MembersInjector<ImageViewerActivity> imageViewerActivityMembersInjector;
    /**
     * Built with no supertype injector argument, only the session manager, SessionRequest and
     * RestApiServiceRequest providers.
     */
    private MembersInjector<AppSyncUtil> appSyncUtilMembersInjector;
    /**
     * Sets only the shared SessionManagerService; noOp() stands for the supertype step.
     */
    private MembersInjector<NewDownloadService> newDownloadServiceMembersInjector;
    /**
     * Unscoped card use case for CardActionService.
     */
    private Provider<CreateInsight> createInsightProvider;
    /**
     * Unscoped card use case for CardActionService.
     */
    private Provider<EditSmartbite> editSmartbiteProvider;
    /**
     * Unscoped group list use case for CardActionService.
     */
    private Provider<AssignCardUseCase> assignCardUseCaseProvider;
    /**
     * Unscoped group list use case for CardActionService.
     */
    private Provider<ShareToGroupUseCase> shareToGroupUseCaseProvider;
    /**
     * Unscoped card use case for CardActionService.
     */
    private Provider<PostToChannelUseCase> postToChannelUseCaseProvider;
    /**
     * Create-pathway data store factory over context and Cloud.
     */
    private Provider<CreatePathwayDataStoreFactory> createPathwayDataStoreFactoryProvider;
    /**
     * Concrete create-pathway repository; scoped.
     */
    private Provider<CreatePathwayDataRepository> createPathwayDataRepositoryProvider;
    /**
     * Domain CreatePathwayRepository behind the add, remove and custom order use cases, and
     * returned by createPathwayRepository().
     */
    private Provider<CreatePathwayRepository> provideCreatePathwayRepositoryProvider;
    /**
     * Unscoped; read only by CardActionService's injector.
     */
    private Provider<AddCardToPathwayUseCase> addCardToPathwayUseCaseProvider;
    /**
     * Unscoped; read only by CardActionService's injector.
     */
    private Provider<RemoveCardFromPathwayUseCase> removeCardFromPathwayUseCaseProvider;
    /**
     * Unscoped; read only by CardActionService's injector.
     */
    private Provider<CustomOrderPathwayUseCase> customOrderPathwayUseCaseProvider;
    /**
     * CardActionService injector with nine use case providers; all of them are unscoped.
     */
    private MembersInjector<CardActionService> cardActionServiceMembersInjector;
    /**
     * Unscoped login use case over the login repository; LinkedInIntegration's injector is its
     * only reader.
     */
    private Provider<LoginWithLinkedInUseCase> loginWithLinkedInUseCaseProvider;
    /**
     * Built with no supertype argument; it sets the one LinkedIn login use case.
     */
    private MembersInjector<LinkedInIntegration> linkedInIntegrationMembersInjector;
    /**
     * Sets only the shared EventBus on OfflineAccessDownloadService.
     */
    private MembersInjector<OfflineAccessDownloadService> offlineAccessDownloadServiceMembersInjector;
    /**
     * Sets only the shared EventBus on BottomSheetFragment.
     */
    private MembersInjector<BottomSheetFragment> bottomSheetFragmentMembersInjector;
    /**
     * Detailed card activity injector: BaseActivity's injector as its supertype step, plus the
     * unscoped GetCard.
     */
    private MembersInjector<DetailedCardActivity> detailedCardActivityMembersInjector;
    /**
     * Unscoped search use case for SmartSearchActivity. It is a different provider from the scoped
     * provideInitialSearchResultUseCaseProvider, which only the search presenter uses.
     */
    private Provider<InitialSearchResultUseCase> initialSearchResultUseCaseProvider;
    /**
     * Smart search activity injector: BaseActivity's injector as its supertype step, plus the
     * unscoped search use case.
     */
    private MembersInjector<SmartSearchActivity> smartSearchActivityMembersInjector;
    /**
     * Uses delegatingTo, so only BaseActivity's fields are filled.
     */
    private MembersInjector<CreateChannelV2Activity> createChannelV2ActivityMembersInjector;
    /**
     * Scoped application Context from the module. It is returned by context() and passed to the
     * Cloud, Database and Cache implementations and to most data store factories.
     */
    private Provider<Context> applicationContextProvider;
    /**
     * Scoped domain HomeCustomTabRepository; the provision method homeCustomTabRepository() is its
     * only reader.
     */
    private Provider<HomeCustomTabRepository> provideHomeCustomTabRepositoryProvider;
    /**
     * Injects the JobManager into CourseWorker after construction.
     */
    private MembersInjector<CourseWorker> courseWorkerMembersInjector;
    /**
     * Scoped worker used by the course data store factory.
     */
    private Provider<CourseWorker> courseWorkerProvider;
    /**
     * Course data store factory over context, Cloud, Database and the course worker.
     */
    private Provider<CourseDataStoreFactory> courseDataStoreFactoryProvider;
    /**
     * Concrete course repository; scoped.
     */
    private Provider<CourseDataRepository> courseDataRepositoryProvider;
    /**
     * Domain CourseRepository, reachable here only through courseRepository().
     */
    private Provider<CourseRepository> provideCourseRepositoryProvider;
    /**
     * Injects the JobManager into CardCommentWorker after construction.
     */
    private MembersInjector<CardCommentWorker> cardCommentWorkerMembersInjector;
    /**
     * Scoped worker used by the comment data store factory.
     */
    private Provider<CardCommentWorker> cardCommentWorkerProvider;
    /**
     * Comment data store factory over context, Cloud, Database, Cache and the card comment worker.
     */
    private Provider<CommentDataStoreFactory> commentDataStoreFactoryProvider;
    /**
     * Concrete comment repository; scoped.
     */
    private Provider<CommentDataRepository> commentDataRepositoryProvider;
    /**
     * Domain CommentsRepository returned by commentsRepository().
     */
    private Provider<CommentsRepository> provideCardCommentsRepositoryProvider;
    /**
     * Injects the JobManager into UserTeamActivityWorker after construction.
     */
    private MembersInjector<UserTeamActivityWorker> userTeamActivityWorkerMembersInjector;
    /**
     * Scoped worker used by the team activity data store factory.
     */
    private Provider<UserTeamActivityWorker> userTeamActivityWorkerProvider;
    /**
     * Team activity data store factory over context, Cloud, Database and its worker.
     */
    private Provider<TeamActivityDataStoreFactory> teamActivityDataStoreFactoryProvider;
    /**
     * Concrete team activity repository; scoped.
     */
    private Provider<TeamActivityDataRepository> teamActivityDataRepositoryProvider;
    /**
     * Domain TeamActivityRepository returned by teamActivityRepository().
     */
    private Provider<TeamActivityRepository> provideTeamActivityListRepositoryProvider;
    /**
     * Video streaming data store factory over context and Cloud.
     */
    private Provider<VideoStreamingDataStoreFactory> videoStreamingDataStoreFactoryProvider;
    /**
     * Scoped mapper whose factory takes no dependencies.
     */
    private Provider<VideoStreamEntityDataMapper> videoStreamEntityDataMapperProvider;
    /**
     * Repository built from its data store factory, the shared ResponseResultMapper and the video
     * stream mapper.
     */
    private Provider<VideoStreamingDataRepository> videoStreamingDataRepositoryProvider;
    /**
     * Domain VideoStreamingRepository returned by videoStreamingRepository().
     */
    private Provider<VideoStreamingRepository> provideVideoStreamingRepositoryProvider;
    /**
     * Injects the JobManager into ForumPostWorker after construction.
     */
    private MembersInjector<ForumPostWorker> forumPostWorkerMembersInjector;
    /**
     * Scoped worker used by the forum post data store factory.
     */
    private Provider<ForumPostWorker> forumPostWorkerProvider;
    /**
     * Forum post data store factory over context, Cloud, Database and its worker.
     */
    private Provider<ForumPostDataStoreFactory> forumPostDataStoreFactoryProvider;
    /**
     * Concrete forum post repository; scoped.
     */
    private Provider<ForumPostDataRepository> forumPostDataRepositoryProvider;
    /**
     * Domain ForumPostRepository returned by forumPostRepository().
     */
    private Provider<ForumPostRepository> provideForumPostDataRepositoryProvider;
    /**
     * Publish-video data store factory over context and Cloud.
     */
    private Provider<PublishVideoStreamDataStoreFactory> publishVideoStreamDataStoreFactoryProvider;
    /**
     * Built with no supertype argument; it sets the scoped WalletUseCase and the unscoped
     * PaymentUseCase.
     */
    private MembersInjector<PaymentCommonWorkFlow> paymentCommonWorkFlowMembersInjector;
    /**
     * Uses delegatingTo, so only BaseActivity's fields are filled.
     */
    private MembersInjector<UserAssignmentListActivity> userAssignmentListActivityMembersInjector;
    /**
     * Group list V2 injector: BaseActivity's injector as its supertype step, plus the shared
     * EventBus.
     */
    private MembersInjector<GroupListV2Activity> groupListV2ActivityMembersInjector;
    /**
     * Sign-up data store factory over context and Cloud.
     */
    private Provider<SignUpUserDataStoreFactory> signUpUserDataStoreFactoryProvider;
    /**
     * Scoped mapper shared by the sign-up and video streaming repositories. It must be assigned
     * before both, which is why it sits ahead of them in initialize4.
     */
    private Provider<ResponseResultMapper> responseResultMapperProvider;
    /**
     * Repository built from the sign-up data store factory, the shared user mapper and the
     * response mapper.
     */
    private Provider<SignUpUserDataRepository> signUpUserDataRepositoryProvider;
    /**
     * Domain SignUpUserRepository returned by signUpUserRepository().
     */
    private Provider<SignUpUserRepository> provideSignUpUserRepositoryProvider;
    /**
     * EdBot data store factory over context, Cloud and Database.
     */
    private Provider<EdBotDataStoreFactory> edBotDataStoreFactoryProvider;
    /**
     * Concrete EdBot repository; scoped.
     */
    private Provider<EdBotDataRepository> edBotDataRepositoryProvider;
    /**
     * Domain EdBotRepository returned by edBotRepository().
     */
    private Provider<EdBotRepository> provideEdBotChatRepositoryProvider;
    /**
     * Channel V2 data store factory over context and Cloud.
     */
    private Provider<ChannelV2DataStoreFactory> channelV2DataStoreFactoryProvider;
    /**
     * Concrete channel V2 repository; scoped.
     */
    private Provider<CreateChannelV2DataRepository> createChannelV2DataRepositoryProvider;
    /**
     * Domain CreateChannelV2Repository returned by createChannelV2Repository().
     */
    private Provider<CreateChannelV2Repository> provideCreateChannelV2RepositoryProvider;
    /**
     * Offline data store factory over context and Database; it is one of three data store
     * factories built without Cloud.
     */
    private Provider<OfflineDataStoreFactory> offlineDataStoreFactoryProvider;
    /**
     * Concrete offline repository; scoped.
     */
    private Provider<OfflineDataRepository> offlineDataRepositoryProvider;
    /**
     * Domain OfflineAccessRepository returned by offlineAccessRepository().
     */
    private Provider<OfflineAccessRepository> provideOfflineDataRepositoryProvider;
    /**
     * Left unscoped; contentAnalyticsDataRepositoryProvider is its only reader.
     */
    private Provider<ContentAnalyticDataStoreFactory> contentAnalyticDataStoreFactoryProvider;
    /**
     * Also left unscoped; the scoped module-built provideContentAnalyticRepositoryProvider is its
     * only reader.
     */
    private Provider<ContentAnalyticsDataRepository> contentAnalyticsDataRepositoryProvider;
    /**
     * Scoped domain ContentAnalyticRepository, the only scoped link in this chain;
     * contentAnalyticRepository() is its only reader.
     */
    private Provider<ContentAnalyticRepository> provideContentAnalyticRepositoryProvider;
    /**
     * Injects the JobManager into UserAssignmentWorker after construction.
     */
    private MembersInjector<UserAssignmentWorker> userAssignmentWorkerMembersInjector;
    /**
     * Scoped worker used by the learning queue data store factory.
     */
    private Provider<UserAssignmentWorker> userAssignmentWorkerProvider;
    /**
     * Takes two workers, the shared UserWorker and the UserAssignmentWorker, plus context, Cloud
     * and Database.
     */
    private Provider<LearningQueueDataStoreFactory> learningQueueDataStoreFactoryProvider;
    /**
     * Concrete learning queue repository; scoped.
     */
    private Provider<LearningQueueDataRepository> learningQueueDataRepositoryProvider;
    /**
     * Domain LearningQueueRepository returned by learningQueueRepository().
     */
    private Provider<LearningQueueRepository> provideLearningQueueRepositoryProvider;
    /**
     * Left unscoped; the data repository provider below is its only reader.
     */
    private Provider<HomeCustomTabDataStoreFactory> homeCustomTabDataStoreFactoryProvider;
    /**
     * Left unscoped; the scoped module-built provideHomeCustomTabRepositoryProvider is its only
     * reader.
     */
    private Provider<HomeCustomTabDataRepository> homeCustomTabDataRepositoryProvider;
    private Provider<GalvaTroCloudImpl> galvaTroCloudImplProvider;
    /**
     * Concrete group repository over the group data store factory; scoped.
     */
    private Provider<GroupDataRepository> groupDataRepositoryProvider;
    /**
     * Domain GroupRepository returned by groupRepository(). It is separate from the
     * GroupListRepository chain.
     */
    private Provider<GroupRepository> provideCreateGroupRepositoryProvider;
    /**
     * Sets the unscoped GetCard and the shared EventBus on MediaBottomSheetFragment; noOp() stands
     * for the supertype step.
     */
    private MembersInjector<MediaBottomSheetFragment> mediaBottomSheetFragmentMembersInjector;
    /**
     * Concrete publish-video repository; scoped.
     */
    private Provider<PublishVideoStreamDataRepository> publishVideoStreamDataRepositoryProvider;
    /**
     * Domain PublishVideoStreamRepository returned by publishVideoStreamRepository().
     */
    private Provider<PublishVideoStreamRepository> providePublishVideoStreamRepositoryProvider;
    /**
     * Suggested stream data store factory over context, Cloud, Database and UserWorker.
     */
    private Provider<SuggestedStreamDataStoreFactory> suggestedStreamDataStoreFactoryProvider;
    /**
     * Concrete suggested stream repository; scoped.
     */
    private Provider<SuggetedStreamDataRepository> suggetedStreamDataRepositoryProvider;
    /**
     * Domain SuggestedStreamRepository returned by suggestedStreamRepository().
     */
    private Provider<SuggestedStreamRepository> provideSuggestedStreamRepositoryProvider;
    /**
     * Trending content data store factory over context, Cloud, UserWorker and Database.
     */
    private Provider<TrendingContentDataStoreFactory> trendingContentDataStoreFactoryProvider;
    /**
     * Concrete trending content repository; scoped.
     */
    private Provider<TrendingContentDataRepository> trendingContentDataRepositoryProvider;
    /**
     * Domain GetTrendingContentCardRepository returned by getTrendingContentCardRepository().
     */
    private Provider<GetTrendingContentCardRepository> provideTrendingContentRepositoryProvider;
    /**
     * Journey data store factory over context, Cloud and UserWorker.
     */
    private Provider<JourneyDataStoreFactory> journeyDataStoreFactoryProvider;
    /**
     * Concrete journey repository; scoped.
     */
    private Provider<JourneyDataRepository> journeyDataRepositoryProvider;
    /**
     * Domain JourneyRepository returned by journeyRepository().
     */
    private Provider<JourneyRepository> provideJourneyRepositoryProvider;
    /**
     * Download file data store factory over context and Cloud.
     */
    private Provider<DownloadFileDataStoreFactory> downloadFileDataStoreFactoryProvider;
    /**
     * Concrete download file repository; scoped.
     */
    private Provider<DownloadFileDataRepository> downloadFileDataRepositoryProvider;
    /**
     * Domain DownloadFileRepository returned by downloadFileRepository().
     */
    private Provider<DownloadFileRepository> provideDownloadFileRepositoryProvider;
    /**
     * Injects the JobManager into SkillsPassportWorker after construction.
     */
    private MembersInjector<SkillsPassportWorker> skillsPassportWorkerMembersInjector;
    /**
     * Scoped worker used by the skills passport data store factory.
     */
    private Provider<SkillsPassportWorker> skillsPassportWorkerProvider;
    /**
     * Skills passport data store factory over context, Cloud, Database and its worker.
     */
    private Provider<SkillsPassportDataStoreFactory> skillsPassportDataStoreFactoryProvider;
    /**
     * Concrete skills passport repository; scoped.
     */
    private Provider<SkillsPassportDataRepository> skillsPassportDataRepositoryProvider;
    /**
     * Domain SkillsPassportRepository returned by skillsPassportRepository().
     */
    private Provider<SkillsPassportRepository> provideSkillsPassportRepositoryProvider;
    /**
     * Curate channel data store factory over context and Cloud.
     */
    private Provider<CurateChannelDataStoreFactory> curateChannelDataStoreFactoryProvider;
    /**
     * Concrete curate channel repository; scoped.
     */
    private Provider<CurateChannelDataRepository> curateChannelDataRepositoryProvider;
    /**
     * Domain CurateChannelRepository returned by curateChannelRepository().
     */
    private Provider<CurateChannelRepository> provideCurateChannelRepositoryProvider;
    /**
     * Web risk data store factory over context and Cloud.
     */
    private Provider<WebRiskDataStoreFactory> webRiskDataStoreFactoryProvider;
    /**
     * Concrete web risk repository; scoped.
     */
    private Provider<WebRiskDataRepository> webRiskDataRepositoryProvider;
    /**
     * Domain WebRiskRepository returned by webRiskRepository().
     */
    private Provider<WebRiskRepository> provideWebRiskRepositoryProvider;
    /**
     * Built from Cloud alone, with no context and no members-injector argument.
     */
    private Provider<GroupDataStoreFactory> groupDataStoreFactoryProvider;
    /**
     * Scoped Cloud passed to nearly every data store factory; the session, REST service and
     * offline data store factories are the three built without it.
     */
    private Provider<Cloud> provideCloudProvider;
    /**
     * Logout data store factory over context and Cloud.
     */
    private Provider<LogoutDataStoreFactory> logoutDataStoreFactoryProvider;
    /**
     * Concrete logout repository; scoped.
     */
    private Provider<LogoutUserDataRepository> logoutUserDataRepositoryProvider;
    /**
     * Domain LogoutUserRepository behind LogoutUser and returned by logoutUserRepository().
     */
    private Provider<LogoutUserRepository> provideLogoutUserRepositoryProvider;
    /**
     * Scoped concrete executor; the module wraps it as the ThreadExecutor.
     */
    private Provider<JobExecutor> jobExecutorProvider;
    /**
     * Scoped ThreadExecutor returned by threadExecutor(). Every use case wired here receives it,
     * so all their background work shares one executor object.
     */
    private Provider<ThreadExecutor> provideThreadExecutorProvider;
    /**
     * Scoped concrete UIThread; the module wraps it as the PostExecutionThread.
     */
    private Provider<UIThread> uiThreadProvider;
    /**
     * Scoped PostExecutionThread returned by postExecutionThread() and passed to every use case
     * alongside the ThreadExecutor.
     */
    private Provider<PostExecutionThread> providePostExecutionThreadProvider;
    private Provider<LogoutUser> logoutUserProvider;
    /**
     * Scoped SQLite implementation built from the context; the module exposes it as Database.
     */
    private Provider<SQLiteDatabaseImpl> sqLiteDatabaseImplProvider;
    /**
     * Scoped Database shared by the session store and most feature data store factories.
     */
    private Provider<Database> provideDatabaseProvider;
    /**
     * Scoped in-memory cache built from the context; the module exposes it as Cache.
     */
    private Provider<InMemoryCacheImpl> inMemoryCacheImplProvider;
    /**
     * Scoped Cache used by the channel, session, user, search, detailed card, smart search,
     * pathway and comment data store factories and by CardWorker.
     */
    private Provider<Cache> provideCacheProvider;
    /**
     * Scoped JobManager from the module. Thirteen workers get it through their members injectors
     * and CardWorker through its constructor, so all queued jobs go to one JobManager object.
     */
    private Provider<JobManager> jobManagerProvider;
    /**
     * Injects the JobManager into ChannelWorker after construction.
     */
    private MembersInjector<ChannelWorker> channelWorkerMembersInjector;
    /**
     * Scoped worker for the channel data store factory.
     */
    private Provider<ChannelWorker> channelWorkerProvider;
    /**
     * Channel data store factory over context, Cloud, Database, Cache and the channel worker.
     */
    private Provider<ChannelDataStoreFactory> channelDataStoreFactoryProvider;
    /**
     * Concrete channel repository; scoped.
     */
    private Provider<ChannelDataRepository> channelDataRepositoryProvider;
    /**
     * Domain ChannelRepository shared by both RemoveAllCache providers, both pubnub use case
     * providers, GetChannelInfoUseCase and GetWritableChannelUseCase.
     */
    private Provider<ChannelRepository> provideChannelRepositoryProvider;
    private Provider<RemoveAllCache> removeAllCacheProvider;
    private Provider<SessionManagerService> provideSessionManagerServiceImplProvider;

    /**
     * Private, so a component is made only by Builder.build(). The five steps run in a fixed order
     * because later steps pass fields that earlier steps assign; initialize2, for example, reads
     * baseActivityMembersInjector from initialize. A field still null when a factory captures it
     * would be stored as null.
     */
    private DaggerApplicationComponent(Builder builder) {
        // Checked only when the JVM runs with assertions enabled. The only caller, build(), always
        // passes its own builder.
        assert builder != null;
        // Creates the core shared providers and the application, BaseActivity, session, user,
        // search and login wiring.
        initialize(builder);
        // Needs the providers from the first step: threading, Cloud, Database, Cache, JobManager
        // and baseActivityMembersInjector.
        initialize2(builder);
        // Reads card, user, smart search, group list and pathway use cases built in the second
        // step.
        initialize3(builder);
        // Reads baseActivityMembersInjector, the EventBus, the carousel presenter and the
        // analytics service from earlier steps.
        initialize4(builder);
        // Reads the EventBus and the unscoped GetCard provider from earlier steps.
        initialize5(builder);
    }

    /**
     * Entry point for making the component: call applicationModule(...) on the result, then
     * build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * First wiring step. It creates the core shared providers, then the logout and channel chains
     * that the application injector needs, then the navigators and use cases that BaseActivity's
     * injector lists, and finally the login and LaunchDarkly data chain that initialize2
     * continues.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The EventBus, deep link service and context depend only on the module, so they can be
        // created before anything else.
        eventProvider = ScopedProvider.create(ApplicationModule_EventBusFactory.create(builder.applicationModule));
        provideDeepLinkServiceImplProvider = ScopedProvider.create(ApplicationModule_ProvideDeepLinkServiceImplFactory.create(builder.applicationModule));
        // Must come before the Cloud, Database and Cache implementations, which all capture this
        // provider.
        applicationContextProvider = ScopedProvider.create(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
        // GalvaTroCloudImpl is scoped on its own and also wrapped by provideCloudProvider below.
        // Since both are scoped, the module's cloud method runs at most once and only one
        // GalvaTroCloudImpl is built.
        galvaTroCloudImplProvider = ScopedProvider.create(GalvaTroCloudImpl_Factory.create(applicationContextProvider));
        // The resulting Cloud is what every data store factory below takes, so this line must
        // precede the first of them.
        provideCloudProvider = ScopedProvider.create(ApplicationModule_ProvideCloudFactory.create(builder.applicationModule, galvaTroCloudImplProvider));
        // noOp() means the new data store factory gets no field injection after construction; its
        // dependencies are the context and Cloud.
        logoutDataStoreFactoryProvider = ScopedProvider.create(LogoutDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider));
        // Scoped so every reader of the logout repository gets the same concrete object.
        logoutUserDataRepositoryProvider = ScopedProvider.create(LogoutUserDataRepository_Factory.create(logoutDataStoreFactoryProvider));
        // The module maps the concrete logout repository to the LogoutUserRepository interface.
        provideLogoutUserRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideLogoutUserRepositoryFactory.create(builder.applicationModule, logoutUserDataRepositoryProvider));
        // JobExecutor's factory takes no dependencies, and scoping keeps at most one per
        // component.
        jobExecutorProvider = ScopedProvider.create(JobExecutor_Factory.create());
        // The module exposes the JobExecutor as the ThreadExecutor interface that every use case
        // below receives.
        provideThreadExecutorProvider = ScopedProvider.create(
                ApplicationModule_ProvideThreadExecutorFactory.create(builder.applicationModule, jobExecutorProvider));
        // UIThread's factory takes no dependencies; scoped like the executor.
        uiThreadProvider = ScopedProvider.create(UIThread_Factory.create());
        // The module exposes UIThread as PostExecutionThread; it must be assigned before the first
        // use case, logoutUserProvider.
        providePostExecutionThreadProvider = ScopedProvider.create(
                ApplicationModule_ProvidePostExecutionThreadFactory.create(builder.applicationModule, uiThreadProvider));
        // LogoutUser is not scoped. Each time GalvaTroApplication's injector asks for it, a new
        // LogoutUser is built over the shared repository, executor and post-execution thread.
        logoutUserProvider = LogoutUser_Factory.create(MembersInjectors.noOp(), provideLogoutUserRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // The SQLite implementation depends only on the context.
        sqLiteDatabaseImplProvider = ScopedProvider.create(SQLiteDatabaseImpl_Factory.create(applicationContextProvider));
        // The module returns the Database interface over the single SQLite object.
        provideDatabaseProvider = ScopedProvider.create(ApplicationModule_ProvideDatabaseFactory.create(builder.applicationModule, sqLiteDatabaseImplProvider));
        // The in-memory cache depends only on the context.
        inMemoryCacheImplProvider = ScopedProvider.create(InMemoryCacheImpl_Factory.create(applicationContextProvider));
        // The module returns the Cache interface over the single in-memory cache.
        provideCacheProvider = ScopedProvider.create(ApplicationModule_ProvideCacheFactory.create(builder.applicationModule, inMemoryCacheImplProvider));
        // Depends only on the module, and must be assigned before any worker injector or
        // CardWorker captures it.
        jobManagerProvider = ScopedProvider.create(ApplicationModule_JobManagerFactory.create(builder.applicationModule));
        // Captures jobManagerProvider for field injection into ChannelWorker.
        channelWorkerMembersInjector = ChannelWorker_MembersInjector.create(jobManagerProvider);
        // The factory takes only the members injector, so get() constructs the worker and then
        // sets its JobManager. Example: the first get() from the channel data store factory builds
        // both; a second get() returns the cached worker untouched.
        channelWorkerProvider = ScopedProvider.create(ChannelWorker_Factory.create(channelWorkerMembersInjector));
        // Argument order follows the data store factory's constructor: context, Cloud, Database,
        // Cache, worker.
        channelDataStoreFactoryProvider = ScopedProvider.create(ChannelDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider, provideDatabaseProvider, provideCacheProvider, channelWorkerProvider));
        // Scoped repository over the one channel data store factory.
        channelDataRepositoryProvider = ScopedProvider.create(ChannelDataRepository_Factory.create(channelDataStoreFactoryProvider));
        // Must precede both RemoveAllCache providers and the channel use cases, which capture it.
        provideChannelRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideChannelRepositoryFactory.create(builder.applicationModule, channelDataRepositoryProvider));
        // This RemoveAllCache is unscoped and reaches only GalvaTroApplication. A separate, scoped
        // RemoveAllCache is built later through the module (provideRemoveAllCacheUseCaseProvider)
        // for FollowUserPresenter, so the two callers never hold the same object.
        removeAllCacheProvider = RemoveAllCache_Factory.create(MembersInjectors.noOp(), provideChannelRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // The session manager is scoped. GalvaTroApplication, BaseActivity, DeepLinkPresenter,
        // AppSyncUtil and NewDownloadService all share one SessionManagerService.
        provideSessionManagerServiceImplProvider = ScopedProvider.create(
                ApplicationModule_ProvideSessionManagerServiceImplFactory.create(builder.applicationModule));
        // There is one DownloadManagerService per component, shared between GalvaTroApplication and
        // every BaseActivity.
        provideDownloadManagerServiceImplProvider = ScopedProvider.create(
                ApplicationModule_ProvideDownloadManagerServiceImplFactory.create(builder.applicationModule));
        // The login navigator is exposed as the BaseNavigator type and handed to both
        // GalvaTroApplication and BaseActivity.
        provideLoginNavigatorProvider = ScopedProvider.create(ApplicationModule_ProvideLoginNavigatorFactory.create(builder.applicationModule));
        // The providers are listed in the order of GalvaTroApplication's injected fields. noOp()
        // means its supertypes contribute no injected fields. Every provider listed must already
        // be assigned at this point, which is why this line sits after the logout and
        // RemoveAllCache wiring.
        galvaTroApplicationMembersInjector = GalvaTroApplication_MembersInjector.create(MembersInjectors.noOp(), eventProvider,
                provideDeepLinkServiceImplProvider, logoutUserProvider, removeAllCacheProvider, provideSessionManagerServiceImplProvider,
                provideDownloadManagerServiceImplProvider, provideLoginNavigatorProvider);
        // From here to baseActivityMembersInjector the code builds, roughly in argument order, the
        // navigators and use cases that BaseActivity's injector lists.
        provideOnboardingNavigatorProvider = ScopedProvider.create(
                ApplicationModule_ProvideOnboardingNavigatorFactory.create(builder.applicationModule));
        // ProfileNavigator is built through its own no-argument factory, not the module.
        profileNavigatorProvider = ScopedProvider.create(ProfileNavigator_Factory.create());
        // The module's method builds the VideoNavigator type held here.
        provideProfileNavigatorProvider = ScopedProvider.create(ApplicationModule_ProvideProfileNavigatorFactory.create(builder.applicationModule));
        // Module-built and scoped; BaseActivity's injector is its only reader.
        provideCardNavigatorProvider = ScopedProvider.create(ApplicationModule_ProvideCardNavigatorFactory.create(builder.applicationModule));
        // Module-built and scoped; BaseActivity's injector is its only reader.
        provideDetailedCourseNavigatorProvider = ScopedProvider.create(
                ApplicationModule_ProvideDetailedCourseNavigatorFactory.create(builder.applicationModule));
        // DiscoverNavigator's own no-argument factory, scoped.
        discoverNavigatorProvider = ScopedProvider.create(DiscoverNavigator_Factory.create());
        // Built from Database and Cache, both assigned earlier in this method.
        sessionDataStoreFactoryProvider = ScopedProvider.create(SessionDataStoreFactory_Factory.create(provideDatabaseProvider, provideCacheProvider));
        // Concrete session repository over the one session data store factory.
        databaseSessionDataRepositoryProvider = ScopedProvider.create(DatabaseSessionDataRepository_Factory.create(sessionDataStoreFactoryProvider));
        // The module maps the concrete session repository to SessionRepository.
        provideSessionRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideSessionRepositoryFactory.create(builder.applicationModule, databaseSessionDataRepositoryProvider));
        // Unscoped: every get() builds a SessionRequest over the scoped repository, executor and
        // post-execution thread.
        sessionRequestProvider = SessionRequest_Factory.create(MembersInjectors.noOp(), provideSessionRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Captures jobManagerProvider for field injection into RestApiServiceWorker.
        restApiServiceWorkerMembersInjector = RestApiServiceWorker_MembersInjector.create(jobManagerProvider);
        // The factory constructs the worker, then the members injector sets its JobManager.
        restApiServiceWorkerProvider = ScopedProvider.create(RestApiServiceWorker_Factory.create(restApiServiceWorkerMembersInjector));
        // Built from the context and the worker only; no Cloud, Database or Cache.
        restApiServiceDataStoreFactoryProvider = ScopedProvider.create(RestApiServiceDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, restApiServiceWorkerProvider));
        // Scoped repository over the REST service data store factory.
        restApiServiceDataRepositoryProvider = ScopedProvider.create(RestApiServiceDataRepository_Factory.create(restApiServiceDataStoreFactoryProvider));
        // The module maps the concrete repository to RestApiServiceRepository.
        provideRestApiServiceRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideRestApiServiceRepositoryFactory.create(builder.applicationModule, restApiServiceDataRepositoryProvider));
        // Unscoped use case read by BaseActivity's injector and AppSyncUtil's injector.
        restApiServiceRequestProvider = RestApiServiceRequest_Factory.create(MembersInjectors.noOp(), provideRestApiServiceRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Captures jobManagerProvider for field injection into UserWorker.
        userWorkerMembersInjector = UserWorker_MembersInjector.create(jobManagerProvider);
        // Scoped, because ten data store factories share this one worker; it must come before the
        // first of them, just below.
        userWorkerProvider = ScopedProvider.create(UserWorker_Factory.create(userWorkerMembersInjector));
        // The user-feature data store factory: context, Cloud, Cache, Database and UserWorker, in
        // that order.
        userFeatureDataStoreFactoryProvider = ScopedProvider.create(UserDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider, provideCacheProvider, provideDatabaseProvider, userWorkerProvider));
        // Scoped user repository over that data store factory.
        userDataRepositoryProvider = ScopedProvider.create(UserDataRepository_Factory.create(userFeatureDataStoreFactoryProvider));
        // The module maps it to UserRepository, which many user use cases below capture.
        provideUserRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideUserRepositoryFactory.create(builder.applicationModule, userDataRepositoryProvider));
        // Unscoped; BaseActivity's injector is its only reader.
        getAccessTokenProvider = GetAccessToken_Factory.create(MembersInjectors.noOp(), provideUserRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Module-built with no dependencies and scoped.
        providePDFViewerServiceImplProvider = ScopedProvider.create(
                ApplicationModule_ProvidePDFViewerServiceImplFactory.create(builder.applicationModule));
        // Argument order here is context, Cloud, UserWorker, Database; it follows this factory's
        // constructor and differs from other features, so match it to the create signature when
        // editing.
        onBoardingDataStoreFactoryProvider = ScopedProvider.create(OnBoardingDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider, userWorkerProvider, provideDatabaseProvider));
        // Scoped onboarding repository.
        onBoardingDataRepositoryProvider = ScopedProvider.create(OnBoardingDataRepository_Factory.create(onBoardingDataStoreFactoryProvider));
        // The module maps it to OnBoardingRepository.
        provideOnBoardingRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideOnBoardingRepositoryFactory.create(builder.applicationModule, onBoardingDataRepositoryProvider));
        // Unscoped. BaseActivity's injector and DeepLinkPresenter each get their own instance.
        getOnBoardingInitialDataProvider = GetOnBoardingInitialData_Factory.create(MembersInjectors.noOp(), provideOnBoardingRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Search data store factory: context, Cloud, Database, UserWorker, Cache.
        searchDataStoreFactoryProvider = ScopedProvider.create(SearchDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider, provideDatabaseProvider, userWorkerProvider, provideCacheProvider));
        // Scoped search repository.
        searchDataRepositoryProvider = ScopedProvider.create(SearchDataRepository_Factory.create(searchDataStoreFactoryProvider));
        // The module maps it to SearchRepository.
        provideSearchRepositoryRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideSearchRepositoryRepositoryFactory.create(builder.applicationModule, searchDataRepositoryProvider));
        // Scoped, module-built use case; the module method receives the repository and both
        // threading providers.
        provideInitialSearchResultUseCaseProvider = ScopedProvider.create(
                ApplicationModule_ProvideInitialSearchResultUseCaseFactory.create(builder.applicationModule,
                        provideSearchRepositoryRepositoryProvider, provideThreadExecutorProvider, providePostExecutionThreadProvider));
        // Unscoped presenter over the scoped use case, so each BaseActivity injection builds a new
        // presenter sharing one use case.
        getInitialSearchResultPresenterProvider = GetInitialSearchResultPresenter_Factory.create(provideInitialSearchResultUseCaseProvider);
        // Must follow every provider it lists, since it captures them now. get() on each runs only
        // when an activity is injected, so the unscoped ones yield fresh objects per activity and
        // the scoped ones the same object.
        baseActivityMembersInjector = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), provideLoginNavigatorProvider,
                provideOnboardingNavigatorProvider, profileNavigatorProvider, provideProfileNavigatorProvider, provideCardNavigatorProvider,
                provideDetailedCourseNavigatorProvider, discoverNavigatorProvider, provideSessionManagerServiceImplProvider,
                sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, providePDFViewerServiceImplProvider,
                provideDownloadManagerServiceImplProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
        // Fully qualified because the login package's UserDataStoreFactory shares its simple name
        // with the imported user-feature class; built from context and Cloud.
        userDataStoreFactoryProvider = ScopedProvider.create(
                com.galvatro.data.feature.login.repository.datasource.UserDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                        applicationContextProvider, provideCloudProvider));
        // The mapper's factory takes only a noOp members injector, so it has no constructor
        // dependencies; scoped and reused by the sign-up repository.
        userEntityDataMapperProvider = ScopedProvider.create(UserEntityDataMapper_Factory.create(MembersInjectors.noOp()));
        // OrganizationEntityDataMapper_Factory.create() is passed inline and neither stored nor
        // scoped, so the repository factory gets a provider that builds a new mapper on each
        // get().
        loginUserDataRepositoryProvider = ScopedProvider.create(LoginUserDataRepository_Factory.create(userDataStoreFactoryProvider,
                userEntityDataMapperProvider, OrganizationEntityDataMapper_Factory.create()));
        // The module maps the login repository to LoginUserRepository.
        provideLoginUserRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideLoginUserRepositoryFactory.create(builder.applicationModule, loginUserDataRepositoryProvider));
        // Unscoped login use case over the shared login repository.
        loginToOrganizationProvider = LoginToOrganization_Factory.create(MembersInjectors.noOp(), provideLoginUserRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped use case over the user repository.
        getCurrentUserProvider = GetCurrentUser_Factory.create(MembersInjectors.noOp(), provideUserRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Deliberately not wrapped in ScopedProvider; its only reader is the scoped repository on
        // the next line.
        launchDarklyDataStoreFactoryProvider = LaunchDarklyDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider);
        // Scoped repository; initialize2 continues this chain with the module's LaunchDarkly
        // repository method.
        launchDarklyDataRepositoryProvider = ScopedProvider.create(LaunchDarklyDataRepository_Factory.create(launchDarklyDataStoreFactoryProvider));
    }

    /**
     * Second wiring step: the LaunchDarkly and reception wiring, the detailed card and deep link
     * chains, assignment, push notification, notification, smart search, follow user and card
     * chains, and a run of card and pathway use cases. It must run after initialize, whose fields
     * it reads.
     */
    private void initialize2(final Builder builder) {
        // The module maps the concrete LaunchDarkly repository to LaunchDarklyRepository.
        provideLaunchDarklyRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideLaunchDarklyRepositoryFactory.create(builder.applicationModule, launchDarklyDataRepositoryProvider));
        // Unscoped use case; ReceptionActivity, BaseDeepLinkActivity and DeepLinkPresenter each
        // get their own.
        launchDarklyUseCaseProvider = LaunchDarklyUseCase_Factory.create(MembersInjectors.noOp(), provideLaunchDarklyRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // baseActivityMembersInjector is the supertype step, so a ReceptionActivity gets
        // BaseActivity's fields as well as the three listed here.
        receptionActivityMembersInjector = ReceptionActivity_MembersInjector.create(baseActivityMembersInjector, loginToOrganizationProvider,
                getCurrentUserProvider, launchDarklyUseCaseProvider);
        // Detailed card data store factory: context, Cloud, Database, Cache; it takes no worker.
        detailedCardDataStoreFactoryProvider = ScopedProvider.create(DetailedCardDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider, provideDatabaseProvider, provideCacheProvider));
        // CardWorker's constructor receives the JobManager and Cache directly, so no members
        // injector is involved.
        cardWorkerProvider = ScopedProvider.create(CardWorker_Factory.create(jobManagerProvider, provideCacheProvider));
        // The worker is passed to the repository here rather than to the data store factory.
        detailedCardDataRepositoryProvider = ScopedProvider.create(
                DetailedCardDataRepository_Factory.create(detailedCardDataStoreFactoryProvider, cardWorkerProvider));
        // The module maps it to DetailedCardRepository, which both GetCard providers and
        // ContentAnalyticsUseCase capture.
        provideDetailedCardRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideDetailedCardRepositoryFactory.create(builder.applicationModule, detailedCardDataRepositoryProvider));
        // Unscoped GetCard shared as a provider by four readers; each get() builds a new use case.
        getCardProvider = GetCard_Factory.create(MembersInjectors.noOp(), provideDetailedCardRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped use case over the channel repository.
        getChannelInfoUseCaseProvider = GetChannelInfoUseCase_Factory.create(MembersInjectors.noOp(), provideChannelRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped use case over the user repository.
        getUserProvider = GetUser_Factory.create(MembersInjectors.noOp(), provideUserRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped use case over the user repository.
        getPublicProfileUseCaseProvider = GetPublicProfileUseCase_Factory.create(MembersInjectors.noOp(), provideUserRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Captures jobManagerProvider for field injection into GroupCommentWorker.
        groupCommentWorkerMembersInjector = GroupCommentWorker_MembersInjector.create(jobManagerProvider);
        // Scoped worker, built on the first get() from the group list data store factory.
        groupCommentWorkerProvider = ScopedProvider.create(GroupCommentWorker_Factory.create(groupCommentWorkerMembersInjector));
        // Argument order: context, Database, Cloud, UserWorker, GroupCommentWorker.
        groupListDataStoreFactoryProvider = ScopedProvider.create(GroupListDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideDatabaseProvider, provideCloudProvider, userWorkerProvider, groupCommentWorkerProvider));
        // Scoped group list repository.
        groupListDataRepositoryProvider = ScopedProvider.create(GroupListDataRepository_Factory.create(groupListDataStoreFactoryProvider));
        // The module maps it to GroupListRepository.
        provideGroupListRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideGroupListRepositoryFactory.create(builder.applicationModule, groupListDataRepositoryProvider));
        // Unscoped group details use case.
        getGroupDetailsUseCaseProvider = GetGroupDetailsUseCase_Factory.create(MembersInjectors.noOp(), provideGroupListRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped invite use case over the group list repository.
        acceptDeclineGroupInviteUseCaseProvider = AcceptDeclineGroupInviteUseCase_Factory.create(MembersInjectors.noOp(),
                provideGroupListRepositoryProvider, provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Every provider listed must already be assigned; the session manager comes from
        // initialize and the rest from above in this method.
        deepLinkPresenterProvider = DeepLinkPresenter_Factory.create(getCardProvider, getChannelInfoUseCaseProvider, getCurrentUserProvider,
                getUserProvider, getPublicProfileUseCaseProvider, loginToOrganizationProvider, getOnBoardingInitialDataProvider,
                getGroupDetailsUseCaseProvider, launchDarklyUseCaseProvider, provideSessionManagerServiceImplProvider,
                acceptDeclineGroupInviteUseCaseProvider);
        // Each get() of the unscoped LaunchDarkly provider builds a new use case, so the
        // activity's own field is a different object from any the presenter obtains.
        baseDeepLinkActivityMembersInjector = BaseDeepLinkActivity_MembersInjector.create(baseActivityMembersInjector,
                launchDarklyUseCaseProvider, deepLinkPresenterProvider);
        // delegatingTo runs BaseActivity's injector and nothing else on a LauncherActivity.
        launcherActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);
        // Module-built and scoped, unlike getCardProvider; GetPathwaySmartBitePresenter is its
        // only reader.
        provideGetCardUseCaseProvider = ScopedProvider.create(ApplicationModule_ProvideGetCardUseCaseFactory.create(builder.applicationModule,
                provideDetailedCardRepositoryProvider, provideThreadExecutorProvider, providePostExecutionThreadProvider));
        // Module-built and scoped, over the detailed card repository and the two threading
        // providers.
        contentAnalyticsUseCaseProvider = ScopedProvider.create(
                ApplicationModule_ProvideContentAnalyticsUseCaseFactory.create(builder.applicationModule,
                        provideDetailedCardRepositoryProvider, provideThreadExecutorProvider, providePostExecutionThreadProvider));
        // Scoped presenter over two scoped use cases. HomeActivity and HomeV2Activity therefore
        // share a presenter whose use cases are also shared.
        getPathwaySmartBitePresenterProvider = ScopedProvider.create(
                GetPathwaySmartBitePresenter_Factory.create(provideGetCardUseCaseProvider, contentAnalyticsUseCaseProvider));
        // Captures jobManagerProvider for field injection into AssignmentWorker.
        assignmentWorkerMembersInjector = AssignmentWorker_MembersInjector.create(jobManagerProvider);
        // Scoped worker for the assignment data store factory.
        assignmentWorkerProvider = ScopedProvider.create(AssignmentWorker_Factory.create(assignmentWorkerMembersInjector));
        // Assignment data store factory: context, Cloud, worker.
        assignmentDataStoreFactoryProvider = ScopedProvider.create(AssignmentDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider, assignmentWorkerProvider));
        // Scoped assignment repository.
        assignmentDataRepositoryProvider = ScopedProvider.create(AssignmentDataRepository_Factory.create(assignmentDataStoreFactoryProvider));
        // The module maps it to AssignmentRepository.
        provideAssignmentRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideAssignmentRepositoryFactory.create(builder.applicationModule, assignmentDataRepositoryProvider));
        // Unscoped dismiss use case.
        dismissAssignmentUseCaseProvider = DismissAssignmentUseCase_Factory.create(MembersInjectors.noOp(), provideAssignmentRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped presenter; three activity injectors read it, each getting a new presenter.
        assignmentPresenterProvider = AssignmentPresenter_Factory.create(dismissAssignmentUseCaseProvider);
        // Module-built and scoped over the channel repository; feeds only the pubnub presenter.
        getPubnubChannelListUseCaseProvider = ScopedProvider.create(
                ApplicationModule_ProvideGetPubnubChannelListUseCaseUseCaseFactory.create(builder.applicationModule,
                        provideChannelRepositoryProvider, provideThreadExecutorProvider, providePostExecutionThreadProvider));
        // Scoped presenter over the scoped use case, so HomeActivity instances share both.
        pubnubChannelListPresenterProvider = ScopedProvider.create(PubnubChannelListPresenter_Factory.create(getPubnubChannelListUseCaseProvider));
        // Push notification data store factory: context and Cloud.
        pushNotificationDataStoreFactoryProvider = ScopedProvider.create(PushNotificationDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider));
        // Scoped push notification repository.
        pushNotificationDataRepositoryProvider = ScopedProvider.create(
                PushNotificationDataRepository_Factory.create(pushNotificationDataStoreFactoryProvider));
        // The module maps it to PushNotificationRepository, read by both GetCardInfo providers.
        providePushNotificationRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvidePushNotificationRepositoryFactory.create(builder.applicationModule, pushNotificationDataRepositoryProvider));
        // Module-built and scoped GetCardInfo; the unscoped cardInfoProvider in initialize3 is a
        // separate binding over the same repository.
        getCardInfoProvider = ScopedProvider.create(ApplicationModule_ProvideGetCardInfoUseCaseFactory.create(builder.applicationModule,
                providePushNotificationRepositoryProvider, provideThreadExecutorProvider, providePostExecutionThreadProvider));
        // Scoped presenter over the scoped GetCardInfo.
        cardPushNotificationPresenterProvider = ScopedProvider.create(CardPushNotificationPresenter_Factory.create(getCardInfoProvider));
        // Captures jobManagerProvider for field injection into NotificationWorker.
        notificationWorkerMembersInjector = NotificationWorker_MembersInjector.create(jobManagerProvider);
        // Scoped worker for the notification data store factory.
        notificationWorkerProvider = ScopedProvider.create(NotificationWorker_Factory.create(notificationWorkerMembersInjector));
        // Notification data store factory: context, Cloud, Database, worker.
        notificationDataStoreFactoryProvider = ScopedProvider.create(NotificationDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider, provideDatabaseProvider, notificationWorkerProvider));
        // Scoped notification repository.
        notificationDataRepositoryProvider = ScopedProvider.create(NotificationDataRepository_Factory.create(notificationDataStoreFactoryProvider));
        // The module maps it to NotificationRepository.
        provideNotificationRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideNotificationRepositoryFactory.create(builder.applicationModule, notificationDataRepositoryProvider));
        // Unscoped reset use case.
        resetUnseenNotificationCountUseCaseProvider = ResetUnseenNotificationCountUseCase_Factory.create(MembersInjectors.noOp(),
                provideNotificationRepositoryProvider, provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped list use case.
        getNotificationListProvider = GetNotificationList_Factory.create(MembersInjectors.noOp(), provideNotificationRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Scoped presenter shared by HomeActivity and HomeV2Activity.
        notificationCountPresenterProvider = ScopedProvider.create(
                NotificationCountPresenter_Factory.create(resetUnseenNotificationCountUseCaseProvider, getNotificationListProvider));
        // Captures jobManagerProvider for field injection into SmartSearchWorker.
        smartSearchWorkerMembersInjector = SmartSearchWorker_MembersInjector.create(jobManagerProvider);
        // Scoped worker for the smart search data store factory.
        smartSearchWorkerProvider = ScopedProvider.create(SmartSearchWorker_Factory.create(smartSearchWorkerMembersInjector));
        // Not wrapped in ScopedProvider; its only reader is the scoped repository on the next
        // line.
        smartSearchDataStoreFactoryProvider = SmartSearchDataStoreFactory_Factory.create(MembersInjectors.noOp(), applicationContextProvider,
                provideCloudProvider, provideDatabaseProvider, provideCacheProvider, smartSearchWorkerProvider);
        // Scoped repository over the unscoped data store factory provider.
        smartSearchDataRepositoryProvider = ScopedProvider.create(SmartSearchDataRepository_Factory.create(smartSearchDataStoreFactoryProvider));
        // The module maps it to SmartSearchRepository, which three use cases capture.
        provideSmartSearchRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideSmartSearchRepositoryFactory.create(builder.applicationModule, smartSearchDataRepositoryProvider));
        // Unscoped; read by HomeActivity and HomeV2Activity.
        sourceContentSmartSearchUseCaseProvider = SourceContentSmartSearchUseCase_Factory.create(MembersInjectors.noOp(),
                provideSmartSearchRepositoryProvider, provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Module-built and scoped over the user repository; it differs from the unscoped
        // followUserProvider built in initialize3.
        provideFollowUserUseCaseProvider = ScopedProvider.create(ApplicationModule_ProvideFollowUserUseCaseFactory.create(builder.applicationModule,
                provideUserRepositoryProvider, provideThreadExecutorProvider, providePostExecutionThreadProvider));
        // This RemoveAllCache is scoped and built by the module for FollowUserPresenter. It is a
        // different object from the unscoped removeAllCacheProvider given to GalvaTroApplication.
        provideRemoveAllCacheUseCaseProvider = ScopedProvider.create(
                ApplicationModule_ProvideRemoveAllCacheUseCaseFactory.create(builder.applicationModule, provideChannelRepositoryProvider,
                        provideThreadExecutorProvider, providePostExecutionThreadProvider));
        // Scoped presenter over the two scoped module-built use cases.
        followUserPresenterProvider = ScopedProvider.create(
                FollowUserPresenter_Factory.create(provideFollowUserUseCaseProvider, provideRemoveAllCacheUseCaseProvider));
        // Unscoped channel use case for HomeActivity.
        getWritableChannelUseCaseProvider = GetWritableChannelUseCase_Factory.create(MembersInjectors.noOp(), provideChannelRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Card data store factory: context and Cloud only.
        cardDataStoreFactoryProvider = ScopedProvider.create(CardDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider));
        // Scoped card repository.
        cardDataRepositoryProvider = ScopedProvider.create(CardDataRepository_Factory.create(cardDataStoreFactoryProvider));
        // The module maps it to CardRepository, which the card use cases from here through
        // initialize3 capture.
        provideCardRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideCardRepositoryFactory.create(builder.applicationModule, cardDataRepositoryProvider));
        // Unscoped; three readers each get a new DismissCard.
        dismissCardProvider = DismissCard_Factory.create(MembersInjectors.noOp(), provideCardRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped, over the group list repository from earlier in this method.
        getLeaderBoardGroupListUseCaseProvider = GetLeaderBoardGroupListUseCase_Factory.create(MembersInjectors.noOp(),
                provideGroupListRepositoryProvider, provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped card use case.
        bookmarkCardProvider = BookmarkCard_Factory.create(MembersInjectors.noOp(), provideCardRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped card use case.
        unBookmarkCardProvider = UnBookmarkCard_Factory.create(MembersInjectors.noOp(), provideCardRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped use case over the user repository.
        updateProfileInfoProvider = UpdateProfileInfo_Factory.create(MembersInjectors.noOp(), provideUserRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Pathway data store factory: context, Cloud, Database, Cache, UserWorker.
        pathwayDataStoreFactoryProvider = ScopedProvider.create(PathwayDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider, provideDatabaseProvider, provideCacheProvider, userWorkerProvider));
        // Scoped pathway repository.
        pathwayDataRepositoryProvider = ScopedProvider.create(PathwayDataRepository_Factory.create(pathwayDataStoreFactoryProvider));
        // The module maps it to PathwayRepository.
        providePathwayRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvidePathwayRepositoryFactory.create(builder.applicationModule, pathwayDataRepositoryProvider));
        // Unscoped; four readers each get their own PublishPathway.
        publishPathwayProvider = PublishPathway_Factory.create(MembersInjectors.noOp(), providePathwayRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped card use case.
        promoteCardUseCaseProvider = PromoteCardUseCase_Factory.create(MembersInjectors.noOp(), provideCardRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped card use case.
        unPromoteCardUseCaseProvider = UnPromoteCardUseCase_Factory.create(MembersInjectors.noOp(), provideCardRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped card use case; its counterpart for incompletion opens initialize3.
        markUserContentCompletionsProvider = MarkUserContentCompletions_Factory.create(MembersInjectors.noOp(), provideCardRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
    }

    /**
     * Third wiring step: the HomeActivity and HomeV2 wiring, image upload, card actions, LinkedIn,
     * smart search activity, the channel V2 delegating injectors, today learning and feed chains,
     * and the carousel presenter. It reads card, user, smart search and pathway use cases from
     * initialize2.
     */
    private void initialize3(final Builder builder) {
        // Unscoped card use case.
        markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.noOp(),
                provideCardRepositoryProvider, provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped, over the smart search repository from initialize2.
        candidatesKeyUseCaseProvider = CandidatesKeyUseCase_Factory.create(MembersInjectors.noOp(), provideSmartSearchRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped, over the smart search repository from initialize2.
        defaultSourceUseCaseProvider = DefaultSourceUseCase_Factory.create(MembersInjectors.noOp(), provideSmartSearchRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // The twenty-three providers follow BaseActivity's supertype step. Scoped ones (EventBus,
        // four presenters) are shared across HomeActivity instances, and unscoped ones give each
        // instance new objects.
        homeActivityMembersInjector = HomeActivity_MembersInjector.create(baseActivityMembersInjector, getPathwaySmartBitePresenterProvider,
                assignmentPresenterProvider, pubnubChannelListPresenterProvider, cardPushNotificationPresenterProvider,
                notificationCountPresenterProvider, loginToOrganizationProvider, sourceContentSmartSearchUseCaseProvider, eventProvider,
                followUserPresenterProvider, getWritableChannelUseCaseProvider, dismissCardProvider, getLeaderBoardGroupListUseCaseProvider,
                bookmarkCardProvider, unBookmarkCardProvider, updateProfileInfoProvider, getCurrentUserProvider, publishPathwayProvider,
                promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, markUserContentCompletionsProvider,
                markUserContentInCompletionsProvider, candidatesKeyUseCaseProvider, defaultSourceUseCaseProvider);
        // Unscoped use case over the user repository, for HomeV2Presenter.
        userClcDataUseCaseProvider = UserClcDataUseCase_Factory.create(MembersInjectors.noOp(), provideUserRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped use case over the user repository, for HomeV2Presenter.
        getSmartBiteScoreProvider = GetSmartBiteScore_Factory.create(MembersInjectors.noOp(), provideUserRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped pubnub use case; separate from the scoped getPubnubChannelListUseCaseProvider.
        pubnubChannelListUseCaseProvider = GetPubnubChannelListUseCase_Factory.create(MembersInjectors.noOp(), provideChannelRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped GetCardInfo; separate from the scoped getCardInfoProvider.
        cardInfoProvider = GetCardInfo_Factory.create(MembersInjectors.noOp(), providePushNotificationRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped FollowUser; separate from the scoped module-built one.
        followUserProvider = FollowUser_Factory.create(MembersInjectors.noOp(), provideUserRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped use case over the user repository.
        deleteCardProvider = DeleteCard_Factory.create(MembersInjectors.noOp(), provideUserRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped presenter; every listed provider has been assigned above or in earlier steps.
        homeV2PresenterProvider = HomeV2Presenter_Factory.create(userClcDataUseCaseProvider, getSmartBiteScoreProvider,
                pubnubChannelListUseCaseProvider, candidatesKeyUseCaseProvider, defaultSourceUseCaseProvider, cardInfoProvider,
                followUserProvider, loginToOrganizationProvider, updateProfileInfoProvider, promoteCardUseCaseProvider,
                unPromoteCardUseCaseProvider, bookmarkCardProvider, unBookmarkCardProvider, publishPathwayProvider,
                markUserContentInCompletionsProvider, deleteCardProvider, getLeaderBoardGroupListUseCaseProvider, getCurrentUserProvider,
                dismissCardProvider);
        // Shares the scoped smart-bite and notification count presenters with HomeActivity, but
        // gets a new HomeV2Presenter and AssignmentPresenter per injection.
        homeV2ActivityMembersInjector = HomeV2Activity_MembersInjector.create(baseActivityMembersInjector, homeV2PresenterProvider,
                assignmentPresenterProvider, sourceContentSmartSearchUseCaseProvider, getPathwaySmartBitePresenterProvider,
                notificationCountPresenterProvider, eventProvider);
        // File resource data store factory: context and Cloud.
        fileResourceDataStoreFactoryProvider = ScopedProvider.create(FileResourceDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider));
        // Scoped mapper from a no-argument factory.
        fileResourceEntityMapperProvider = ScopedProvider.create(FileResourceEntityMapper_Factory.create());
        // Scoped repository over the data store factory and the mapper.
        fileResourceDataRepositoryProvider = ScopedProvider.create(
                FileResourceDataRepository_Factory.create(fileResourceDataStoreFactoryProvider, fileResourceEntityMapperProvider));
        // The module maps it to FileResourceRepository.
        provideFileResourceRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideFileResourceRepositoryFactory.create(builder.applicationModule, fileResourceDataRepositoryProvider));
        // Unscoped upload use case.
        uploadImageFileProvider = UploadImageFile_Factory.create(MembersInjectors.noOp(), provideFileResourceRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped fetch use case.
        getFileResourceProvider = GetFileResource_Factory.create(MembersInjectors.noOp(), provideFileResourceRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Image viewer injector over BaseActivity's injector.
        imageViewerActivityMembersInjector = ImageViewerActivity_MembersInjector.create(baseActivityMembersInjector, updateProfileInfoProvider,
                uploadImageFileProvider, getFileResourceProvider);
        // Built with only three providers; since no supertype injector is passed, injecting an
        // AppSyncUtil sets just those three fields.
        appSyncUtilMembersInjector = AppSyncUtil_MembersInjector.create(provideSessionManagerServiceImplProvider, sessionRequestProvider,
                restApiServiceRequestProvider);
        // noOp() stands for the supertype step, then the shared session manager is set.
        newDownloadServiceMembersInjector = NewDownloadService_MembersInjector.create(MembersInjectors.noOp(),
                provideSessionManagerServiceImplProvider);
        // Unscoped card use case for CardActionService.
        createInsightProvider = CreateInsight_Factory.create(MembersInjectors.noOp(), provideCardRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped card use case for CardActionService.
        editSmartbiteProvider = EditSmartbite_Factory.create(MembersInjectors.noOp(), provideCardRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped group list use case.
        assignCardUseCaseProvider = AssignCardUseCase_Factory.create(MembersInjectors.noOp(), provideGroupListRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped group list use case.
        shareToGroupUseCaseProvider = ShareToGroupUseCase_Factory.create(MembersInjectors.noOp(), provideGroupListRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped card use case.
        postToChannelUseCaseProvider = PostToChannelUseCase_Factory.create(MembersInjectors.noOp(), provideCardRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Create-pathway data store factory: context and Cloud.
        createPathwayDataStoreFactoryProvider = ScopedProvider.create(CreatePathwayDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider));
        // Scoped create-pathway repository.
        createPathwayDataRepositoryProvider = ScopedProvider.create(
                CreatePathwayDataRepository_Factory.create(createPathwayDataStoreFactoryProvider));
        // The module maps it to CreatePathwayRepository.
        provideCreatePathwayRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideCreatePathwayRepositoryFactory.create(builder.applicationModule, createPathwayDataRepositoryProvider));
        // Unscoped.
        addCardToPathwayUseCaseProvider = AddCardToPathwayUseCase_Factory.create(MembersInjectors.noOp(), provideCreatePathwayRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped.
        removeCardFromPathwayUseCaseProvider = RemoveCardFromPathwayUseCase_Factory.create(MembersInjectors.noOp(),
                provideCreatePathwayRepositoryProvider, provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped.
        customOrderPathwayUseCaseProvider = CustomOrderPathwayUseCase_Factory.create(MembersInjectors.noOp(),
                provideCreatePathwayRepositoryProvider, provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Nine unscoped use cases; publishPathwayProvider is the same provider HomeActivity uses,
        // but each reader receives its own object.
        cardActionServiceMembersInjector = CardActionService_MembersInjector.create(MembersInjectors.noOp(), createInsightProvider,
                editSmartbiteProvider, assignCardUseCaseProvider, shareToGroupUseCaseProvider, postToChannelUseCaseProvider,
                addCardToPathwayUseCaseProvider, publishPathwayProvider, removeCardFromPathwayUseCaseProvider,
                customOrderPathwayUseCaseProvider);
        // Unscoped, over the login repository from initialize.
        loginWithLinkedInUseCaseProvider = LoginWithLinkedInUseCase_Factory.create(MembersInjectors.noOp(), provideLoginUserRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // LinkedIn integration injector with the single login use case.
        linkedInIntegrationMembersInjector = LinkedInIntegration_MembersInjector.create(loginWithLinkedInUseCaseProvider);
        // EventBus only.
        offlineAccessDownloadServiceMembersInjector = OfflineAccessDownloadService_MembersInjector.create(MembersInjectors.noOp(), eventProvider);
        // EventBus only.
        bottomSheetFragmentMembersInjector = BottomSheetFragment_MembersInjector.create(MembersInjectors.noOp(), eventProvider);
        // BaseActivity's fields plus the unscoped GetCard.
        detailedCardActivityMembersInjector = DetailedCardActivity_MembersInjector.create(baseActivityMembersInjector, getCardProvider);
        // Unscoped search use case; SmartSearchActivity is its only reader.
        initialSearchResultUseCaseProvider = InitialSearchResultUseCase_Factory.create(MembersInjectors.noOp(),
                provideSearchRepositoryRepositoryProvider, provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // BaseActivity's fields plus the unscoped search use case.
        smartSearchActivityMembersInjector = SmartSearchActivity_MembersInjector.create(baseActivityMembersInjector,
                initialSearchResultUseCaseProvider);
        // delegatingTo: only BaseActivity's fields are filled.
        createChannelV2ActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);
        // delegatingTo: only BaseActivity's fields are filled.
        createOrEditChannelV2AdvancedSettingActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);
        // Not wrapped in ScopedProvider; its only reader is the scoped repository below.
        todayLearningDataStoreFactoryProvider = TodayLearningDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider);
        // Scoped repository over the unscoped data store factory provider.
        todayLearningDataRepositoryProvider = ScopedProvider.create(
                TodayLearningDataRepository_Factory.create(todayLearningDataStoreFactoryProvider));
        // The module maps it to TodayLearningRepository.
        provideTodayLearningRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideTodayLearningRepositoryFactory.create(builder.applicationModule, todayLearningDataRepositoryProvider));
        // Unscoped; the carousel presenter is its only reader.
        getTodayLearningListProvider = GetTodayLearningList_Factory.create(MembersInjectors.noOp(), provideTodayLearningRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Feed data store factory: context, Cloud, Database, UserWorker.
        feedDataStoreFactoryProvider = ScopedProvider.create(FeedDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider, provideDatabaseProvider, userWorkerProvider));
        // Scoped feed repository.
        feedDataRepositoryProvider = ScopedProvider.create(FeedDataRepository_Factory.create(feedDataStoreFactoryProvider));
        // The module maps it to FeedRepository.
        provideFeedRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideFeedRepositoryFactory.create(builder.applicationModule, feedDataRepositoryProvider));
        // Unscoped feed use case.
        getFeedListProvider = GetFeedList_Factory.create(MembersInjectors.noOp(), provideFeedRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped feed use case.
        getFeedCustomTabCardListProvider = GetFeedCustomTabCardList_Factory.create(MembersInjectors.noOp(), provideFeedRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped card use case.
        likeCardProvider = LikeCard_Factory.create(MembersInjectors.noOp(), provideCardRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped card use case.
        unLikeCardProvider = UnLikeCard_Factory.create(MembersInjectors.noOp(), provideCardRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped card use case.
        postPollCardOptionProvider = PostPollCardOption_Factory.create(MembersInjectors.noOp(), provideCardRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped card use case.
        postContentRatingProvider = PostContentRating_Factory.create(MembersInjectors.noOp(), provideCardRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped feed use case.
        getFeaturedCardListProvider = GetFeaturedCardList_Factory.create(MembersInjectors.noOp(), provideFeedRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped, over the pathway repository from initialize2.
        getPathwayDetailProvider = GetPathwayDetail_Factory.create(MembersInjectors.noOp(), providePathwayRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Unscoped presenter built from nineteen providers; getCardProvider here is the unscoped
        // GetCard from initialize2.
        horizontalCarouselViewAllPresenterProvider = HorizontalCarouselViewAllPresenter_Factory.create(getTodayLearningListProvider,
                getFeedListProvider, getFeedCustomTabCardListProvider, likeCardProvider, unLikeCardProvider, bookmarkCardProvider,
                unBookmarkCardProvider, publishPathwayProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider,
                deleteCardProvider, postPollCardOptionProvider, getCardProvider, markUserContentCompletionsProvider,
                markUserContentInCompletionsProvider, postContentRatingProvider, getFeaturedCardListProvider, getPathwayDetailProvider,
                dismissCardProvider);
        // Module-built with no dependencies and scoped; it must be assigned before initialize4
        // creates the carousel activity injector.
        provideGalvaTroAnalyticsServiceImplProvider = ScopedProvider.create(
                ApplicationModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.applicationModule));
    }

    /**
     * Fourth wiring step: the carousel activity and payment injectors, then the sign-up, EdBot,
     * channel V2, offline, content analytics, learning queue, home custom tab, course, comment,
     * team activity, video streaming, forum post, publish video, suggested stream, trending,
     * journey, download and skills passport chains. Most of these chains end in a repository read
     * only by a provision method.
     */
    private void initialize4(final Builder builder) {
        // Reads the carousel presenter and analytics service assigned at the end of initialize3.
        horizontalCarouselViewAllActivityMembersInjector = HorizontalCarouselViewAllActivity_MembersInjector.create(baseActivityMembersInjector,
                eventProvider, horizontalCarouselViewAllPresenterProvider, assignmentPresenterProvider,
                provideGalvaTroAnalyticsServiceImplProvider);
        // delegatingTo: only BaseActivity's fields are filled.
        payWallActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);
        // delegatingTo: only BaseActivity's fields are filled.
        skillCoinActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);
        // Wallet data store factory: context and Cloud.
        walletDataStoreFactoryProvider = ScopedProvider.create(WalletDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider));
        // Scoped wallet repository.
        walletDataRepositoryProvider = ScopedProvider.create(WalletDataRepository_Factory.create(walletDataStoreFactoryProvider));
        // The module maps it to WalletRepository.
        provideWalletRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideWalletRepositoryFactory.create(builder.applicationModule, walletDataRepositoryProvider));
        // Module-built and scoped WalletUseCase.
        provideWalletUseCaseProvider = ScopedProvider.create(ApplicationModule_ProvideWalletUseCaseFactory.create(builder.applicationModule,
                provideWalletRepositoryProvider, provideThreadExecutorProvider, providePostExecutionThreadProvider));
        // Unscoped PaymentUseCase over the same wallet repository.
        paymentUseCaseProvider = PaymentUseCase_Factory.create(MembersInjectors.noOp(), provideWalletRepositoryProvider,
                provideThreadExecutorProvider, providePostExecutionThreadProvider);
        // Built with no supertype argument; it sets the two wallet use cases.
        paymentCommonWorkFlowMembersInjector = PaymentCommonWorkFlow_MembersInjector.create(provideWalletUseCaseProvider, paymentUseCaseProvider);
        // delegatingTo: only BaseActivity's fields are filled.
        userAssignmentListActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);
        // BaseActivity's fields plus the shared EventBus.
        groupListV2ActivityMembersInjector = GroupListV2Activity_MembersInjector.create(baseActivityMembersInjector, eventProvider);
        // Sign-up data store factory: context and Cloud.
        signUpUserDataStoreFactoryProvider = ScopedProvider.create(SignUpUserDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider));
        // Assigned before both readers, the sign-up repository below and the video streaming
        // repository later in this method.
        responseResultMapperProvider = ScopedProvider.create(ResponseResultMapper_Factory.create());
        // Reuses the scoped user mapper from initialize, so login and sign-up share one mapper
        // object.
        signUpUserDataRepositoryProvider = ScopedProvider.create(SignUpUserDataRepository_Factory.create(signUpUserDataStoreFactoryProvider,
                userEntityDataMapperProvider, responseResultMapperProvider));
        // The module maps it to SignUpUserRepository.
        provideSignUpUserRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideSignUpUserRepositoryFactory.create(builder.applicationModule, signUpUserDataRepositoryProvider));
        // EdBot data store factory: context, Cloud, Database.
        edBotDataStoreFactoryProvider = ScopedProvider.create(EdBotDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider, provideDatabaseProvider));
        // Scoped EdBot repository.
        edBotDataRepositoryProvider = ScopedProvider.create(EdBotDataRepository_Factory.create(edBotDataStoreFactoryProvider));
        // The module maps it to EdBotRepository.
        provideEdBotChatRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideEdBotChatRepositoryFactory.create(builder.applicationModule, edBotDataRepositoryProvider));
        // Channel V2 data store factory: context and Cloud.
        channelV2DataStoreFactoryProvider = ScopedProvider.create(ChannelV2DataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider));
        // Scoped channel V2 repository.
        createChannelV2DataRepositoryProvider = ScopedProvider.create(CreateChannelV2DataRepository_Factory.create(channelV2DataStoreFactoryProvider));
        // The module maps it to CreateChannelV2Repository.
        provideCreateChannelV2RepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideCreateChannelV2RepositoryFactory.create(builder.applicationModule, createChannelV2DataRepositoryProvider));
        // Offline data store factory: context and Database, no Cloud.
        offlineDataStoreFactoryProvider = ScopedProvider.create(OfflineDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideDatabaseProvider));
        // Scoped offline repository.
        offlineDataRepositoryProvider = ScopedProvider.create(OfflineDataRepository_Factory.create(offlineDataStoreFactoryProvider));
        // The module maps it to OfflineAccessRepository.
        provideOfflineDataRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideOfflineDataRepositoryFactory.create(builder.applicationModule, offlineDataRepositoryProvider));
        // Not wrapped in ScopedProvider; the unscoped data repository below is its only reader.
        contentAnalyticDataStoreFactoryProvider = ContentAnalyticDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider, provideDatabaseProvider);
        // Also unscoped; the module provider on the next line is its only reader.
        contentAnalyticsDataRepositoryProvider = ContentAnalyticsDataRepository_Factory.create(contentAnalyticDataStoreFactoryProvider);
        // The one scoped link in the content analytics chain.
        provideContentAnalyticRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideContentAnalyticRepositoryFactory.create(builder.applicationModule, contentAnalyticsDataRepositoryProvider));
        // Captures jobManagerProvider for field injection into UserAssignmentWorker.
        userAssignmentWorkerMembersInjector = UserAssignmentWorker_MembersInjector.create(jobManagerProvider);
        // Scoped worker for the learning queue data store factory.
        userAssignmentWorkerProvider = ScopedProvider.create(UserAssignmentWorker_Factory.create(userAssignmentWorkerMembersInjector));
        // Learning queue data store factory: context, Cloud, Database, UserWorker,
        // UserAssignmentWorker.
        learningQueueDataStoreFactoryProvider = ScopedProvider.create(LearningQueueDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider, provideDatabaseProvider, userWorkerProvider, userAssignmentWorkerProvider));
        // Scoped learning queue repository.
        learningQueueDataRepositoryProvider = ScopedProvider.create(LearningQueueDataRepository_Factory.create(learningQueueDataStoreFactoryProvider));
        // The module maps it to LearningQueueRepository.
        provideLearningQueueRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideLearningQueueRepositoryFactory.create(builder.applicationModule, learningQueueDataRepositoryProvider));
        // Not wrapped in ScopedProvider; the unscoped data repository below is its only reader.
        homeCustomTabDataStoreFactoryProvider = HomeCustomTabDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider);
        // Unscoped; the scoped module provider on the next line is its only reader.
        homeCustomTabDataRepositoryProvider = HomeCustomTabDataRepository_Factory.create(homeCustomTabDataStoreFactoryProvider);
        // The one scoped link in the home custom tab chain.
        provideHomeCustomTabRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideHomeCustomTabRepositoryFactory.create(builder.applicationModule, homeCustomTabDataRepositoryProvider));
        // Captures jobManagerProvider for field injection into CourseWorker.
        courseWorkerMembersInjector = CourseWorker_MembersInjector.create(jobManagerProvider);
        // Scoped worker for the course data store factory.
        courseWorkerProvider = ScopedProvider.create(CourseWorker_Factory.create(courseWorkerMembersInjector));
        // Course data store factory: context, Cloud, Database, worker.
        courseDataStoreFactoryProvider = ScopedProvider.create(CourseDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider, provideDatabaseProvider, courseWorkerProvider));
        // Scoped course repository.
        courseDataRepositoryProvider = ScopedProvider.create(CourseDataRepository_Factory.create(courseDataStoreFactoryProvider));
        // The module maps it to CourseRepository.
        provideCourseRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideCourseRepositoryFactory.create(builder.applicationModule, courseDataRepositoryProvider));
        // Captures jobManagerProvider for field injection into CardCommentWorker.
        cardCommentWorkerMembersInjector = CardCommentWorker_MembersInjector.create(jobManagerProvider);
        // Scoped worker for the comment data store factory.
        cardCommentWorkerProvider = ScopedProvider.create(CardCommentWorker_Factory.create(cardCommentWorkerMembersInjector));
        // Comment data store factory: context, Cloud, Database, Cache, worker.
        commentDataStoreFactoryProvider = ScopedProvider.create(CommentDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider, provideDatabaseProvider, provideCacheProvider, cardCommentWorkerProvider));
        // Scoped comment repository.
        commentDataRepositoryProvider = ScopedProvider.create(CommentDataRepository_Factory.create(commentDataStoreFactoryProvider));
        // The module maps it to CommentsRepository.
        provideCardCommentsRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideCardCommentsRepositoryFactory.create(builder.applicationModule, commentDataRepositoryProvider));
        // Captures jobManagerProvider for field injection into UserTeamActivityWorker.
        userTeamActivityWorkerMembersInjector = UserTeamActivityWorker_MembersInjector.create(jobManagerProvider);
        // Scoped worker for the team activity data store factory.
        userTeamActivityWorkerProvider = ScopedProvider.create(UserTeamActivityWorker_Factory.create(userTeamActivityWorkerMembersInjector));
        // Team activity data store factory: context, Cloud, Database, worker.
        teamActivityDataStoreFactoryProvider = ScopedProvider.create(TeamActivityDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider, provideDatabaseProvider, userTeamActivityWorkerProvider));
        // Scoped team activity repository.
        teamActivityDataRepositoryProvider = ScopedProvider.create(TeamActivityDataRepository_Factory.create(teamActivityDataStoreFactoryProvider));
        // The module maps it to TeamActivityRepository.
        provideTeamActivityListRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideTeamActivityListRepositoryFactory.create(builder.applicationModule, teamActivityDataRepositoryProvider));
        // Video streaming data store factory: context and Cloud.
        videoStreamingDataStoreFactoryProvider = ScopedProvider.create(VideoStreamingDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider));
        // Scoped mapper from a no-argument factory.
        videoStreamEntityDataMapperProvider = ScopedProvider.create(VideoStreamEntityDataMapper_Factory.create());
        // Takes the shared ResponseResultMapper assigned earlier in this method, plus the video
        // stream mapper.
        videoStreamingDataRepositoryProvider = ScopedProvider.create(VideoStreamingDataRepository_Factory.create(
                videoStreamingDataStoreFactoryProvider, responseResultMapperProvider, videoStreamEntityDataMapperProvider));
        // The module maps it to VideoStreamingRepository.
        provideVideoStreamingRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideVideoStreamingRepositoryFactory.create(builder.applicationModule, videoStreamingDataRepositoryProvider));
        // Captures jobManagerProvider for field injection into ForumPostWorker.
        forumPostWorkerMembersInjector = ForumPostWorker_MembersInjector.create(jobManagerProvider);
        // Scoped worker for the forum post data store factory.
        forumPostWorkerProvider = ScopedProvider.create(ForumPostWorker_Factory.create(forumPostWorkerMembersInjector));
        // Forum post data store factory: context, Cloud, Database, worker.
        forumPostDataStoreFactoryProvider = ScopedProvider.create(ForumPostDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider, provideDatabaseProvider, forumPostWorkerProvider));
        // Scoped forum post repository.
        forumPostDataRepositoryProvider = ScopedProvider.create(ForumPostDataRepository_Factory.create(forumPostDataStoreFactoryProvider));
        // The module maps it to ForumPostRepository.
        provideForumPostDataRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideForumPostDataRepositoryFactory.create(builder.applicationModule, forumPostDataRepositoryProvider));
        // Publish-video data store factory: context and Cloud.
        publishVideoStreamDataStoreFactoryProvider = ScopedProvider.create(PublishVideoStreamDataStoreFactory_Factory.create(
                MembersInjectors.noOp(), applicationContextProvider, provideCloudProvider));
        // Scoped publish-video repository.
        publishVideoStreamDataRepositoryProvider = ScopedProvider.create(
                PublishVideoStreamDataRepository_Factory.create(publishVideoStreamDataStoreFactoryProvider));
        // The module maps it to PublishVideoStreamRepository.
        providePublishVideoStreamRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvidePublishVideoStreamRepositoryFactory.create(builder.applicationModule,
                        publishVideoStreamDataRepositoryProvider));
        // Suggested stream data store factory: context, Cloud, Database, UserWorker.
        suggestedStreamDataStoreFactoryProvider = ScopedProvider.create(SuggestedStreamDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider, provideDatabaseProvider, userWorkerProvider));
        // Scoped suggested stream repository.
        suggetedStreamDataRepositoryProvider = ScopedProvider.create(SuggetedStreamDataRepository_Factory.create(suggestedStreamDataStoreFactoryProvider));
        // The module maps it to SuggestedStreamRepository.
        provideSuggestedStreamRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideSuggestedStreamRepositoryFactory.create(builder.applicationModule, suggetedStreamDataRepositoryProvider));
        // Argument order is context, Cloud, UserWorker, Database, the same as the onboarding
        // factory.
        trendingContentDataStoreFactoryProvider = ScopedProvider.create(TrendingContentDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider, userWorkerProvider, provideDatabaseProvider));
        // Scoped trending content repository.
        trendingContentDataRepositoryProvider = ScopedProvider.create(
                TrendingContentDataRepository_Factory.create(trendingContentDataStoreFactoryProvider));
        // The module maps it to GetTrendingContentCardRepository.
        provideTrendingContentRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideTrendingContentRepositoryFactory.create(builder.applicationModule, trendingContentDataRepositoryProvider));
        // Journey data store factory: context, Cloud, UserWorker; no Database.
        journeyDataStoreFactoryProvider = ScopedProvider.create(JourneyDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider, userWorkerProvider));
        // Scoped journey repository.
        journeyDataRepositoryProvider = ScopedProvider.create(JourneyDataRepository_Factory.create(journeyDataStoreFactoryProvider));
        // The module maps it to JourneyRepository.
        provideJourneyRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideJourneyRepositoryFactory.create(builder.applicationModule, journeyDataRepositoryProvider));
        // Download file data store factory: context and Cloud.
        downloadFileDataStoreFactoryProvider = ScopedProvider.create(DownloadFileDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider));
        // Scoped download file repository.
        downloadFileDataRepositoryProvider = ScopedProvider.create(DownloadFileDataRepository_Factory.create(downloadFileDataStoreFactoryProvider));
        // The module maps it to DownloadFileRepository.
        provideDownloadFileRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideDownloadFileRepositoryFactory.create(builder.applicationModule, downloadFileDataRepositoryProvider));
        // Captures jobManagerProvider for field injection into SkillsPassportWorker.
        skillsPassportWorkerMembersInjector = SkillsPassportWorker_MembersInjector.create(jobManagerProvider);
        // Scoped worker for the skills passport data store factory.
        skillsPassportWorkerProvider = ScopedProvider.create(SkillsPassportWorker_Factory.create(skillsPassportWorkerMembersInjector));
        // Skills passport data store factory: context, Cloud, Database, worker.
        skillsPassportDataStoreFactoryProvider = ScopedProvider.create(SkillsPassportDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider, provideDatabaseProvider, skillsPassportWorkerProvider));
        // Scoped skills passport repository.
        skillsPassportDataRepositoryProvider = ScopedProvider.create(
                SkillsPassportDataRepository_Factory.create(skillsPassportDataStoreFactoryProvider));
        // The module maps it to SkillsPassportRepository.
        provideSkillsPassportRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideSkillsPassportRepositoryFactory.create(builder.applicationModule, skillsPassportDataRepositoryProvider));
    }

    /**
     * Last wiring step: the curate channel, web risk and group chains, plus the media bottom sheet
     * injector, which reads the unscoped GetCard and the EventBus from earlier steps.
     */
    private void initialize5(final Builder builder) {
        // Curate channel data store factory: context and Cloud.
        curateChannelDataStoreFactoryProvider = ScopedProvider.create(CurateChannelDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider));
        // Scoped curate channel repository.
        curateChannelDataRepositoryProvider = ScopedProvider.create(CurateChannelDataRepository_Factory.create(curateChannelDataStoreFactoryProvider));
        // The module maps it to CurateChannelRepository.
        provideCurateChannelRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideCurateChannelRepositoryFactory.create(builder.applicationModule, curateChannelDataRepositoryProvider));
        // Web risk data store factory: context and Cloud.
        webRiskDataStoreFactoryProvider = ScopedProvider.create(WebRiskDataStoreFactory_Factory.create(MembersInjectors.noOp(),
                applicationContextProvider, provideCloudProvider));
        // Scoped web risk repository.
        webRiskDataRepositoryProvider = ScopedProvider.create(WebRiskDataRepository_Factory.create(webRiskDataStoreFactoryProvider));
        // The module maps it to WebRiskRepository.
        provideWebRiskRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideWebRiskRepositoryFactory.create(builder.applicationModule, webRiskDataRepositoryProvider));
        // Built from Cloud alone, with no context or members-injector argument.
        groupDataStoreFactoryProvider = ScopedProvider.create(GroupDataStoreFactory_Factory.create(provideCloudProvider));
        // Scoped group repository.
        groupDataRepositoryProvider = ScopedProvider.create(GroupDataRepository_Factory.create(groupDataStoreFactoryProvider));
        // The module maps it to GroupRepository, which groupRepository() returns.
        provideCreateGroupRepositoryProvider = ScopedProvider.create(
                ApplicationModule_ProvideCreateGroupRepositoryFactory.create(builder.applicationModule, groupDataRepositoryProvider));
        // noOp() stands for the supertype step; each injection gets a new GetCard and the shared
        // EventBus.
        mediaBottomSheetFragmentMembersInjector = MediaBottomSheetFragment_MembersInjector.create(MembersInjectors.noOp(),
                getCardProvider, eventProvider);
    }

    /**
     * Injecting the application fills the fields listed in galvaTroApplicationMembersInjector.
     * Unscoped members such as LogoutUser and RemoveAllCache are built at this moment.
     */
    @Override
    public void inject(GalvaTroApplication galvaTroApplication) {
        // Every provider this injector holds was assigned in initialize, so the call works as soon
        // as the constructor returns.
        galvaTroApplicationMembersInjector.injectMembers(galvaTroApplication);
    }

    /**
     * Fills only the fields BaseActivity declares. Java picks the inject overload by the
     * argument's compile-time type, so a subclass instance typed as BaseActivity at the call site
     * would get none of its own fields.
     */
    @Override
    public void inject(BaseActivity baseActivity) {
        baseActivityMembersInjector.injectMembers(baseActivity);
    }

    /**
     * Runs BaseActivity's injector as its supertype step, then the three reception fields.
     */
    @Override
    public void inject(ReceptionActivity receptionActivity) {
        receptionActivityMembersInjector.injectMembers(receptionActivity);
    }

    /**
     * Runs BaseActivity's injector as its supertype step, then sets the LaunchDarkly use case and
     * a new DeepLinkPresenter.
     */
    @Override
    public void inject(BaseDeepLinkActivity baseDeepLinkActivity) {
        baseDeepLinkActivityMembersInjector.injectMembers(baseDeepLinkActivity);
    }

    /**
     * Fills only BaseActivity's fields, through delegatingTo.
     */
    @Override
    public void inject(LauncherActivity launcherActivity) {
        launcherActivityMembersInjector.injectMembers(launcherActivity);
    }

    /**
     * Runs BaseActivity's injector as its supertype step, then sets twenty-three fields; the
     * unscoped ones are rebuilt for each call.
     */
    @Override
    public void inject(HomeActivity homeActivity) {
        homeActivityMembersInjector.injectMembers(homeActivity);
    }

    /**
     * Runs BaseActivity's injector as its supertype step, then six fields, including a new
     * HomeV2Presenter.
     */
    @Override
    public void inject(HomeV2Activity homeV2Activity) {
        homeV2ActivityMembersInjector.injectMembers(homeV2Activity);
    }

    /**
     * Runs BaseActivity's injector as its supertype step, then the profile update, upload and
     * fetch use cases.
     */
    @Override
    public void inject(ImageViewerActivity imageViewerActivity) {
        imageViewerActivityMembersInjector.injectMembers(imageViewerActivity);
    }

    /**
     * Implements the interface method with noOp(), so a BaseJob passed here gets no fields set.
     */
    @Override
    public void inject(BaseJob baseJob) {
        MembersInjectors.noOp().injectMembers(baseJob);
    }

    /**
     * Sets the session manager, a new SessionRequest and a new RestApiServiceRequest; there is no
     * supertype step.
     */
    @Override
    public void inject(AppSyncUtil appSyncUtil) {
        appSyncUtilMembersInjector.injectMembers(appSyncUtil);
    }

    /**
     * Sets only the shared session manager.
     */
    @Override
    public void inject(NewDownloadService newDownloadService) {
        newDownloadServiceMembersInjector.injectMembers(newDownloadService);
    }

    /**
     * Sets nine use cases, each a new object per call.
     */
    @Override
    public void inject(CardActionService cardActionService) {
        cardActionServiceMembersInjector.injectMembers(cardActionService);
    }

    /**
     * Sets a new LinkedIn login use case.
     */
    @Override
    public void inject(LinkedInIntegration linkedInIntegration) {
        linkedInIntegrationMembersInjector.injectMembers(linkedInIntegration);
    }

    /**
     * Sets only the shared EventBus.
     */
    @Override
    public void inject(OfflineAccessDownloadService offlineAccessDownloadService) {
        offlineAccessDownloadServiceMembersInjector.injectMembers(offlineAccessDownloadService);
    }

    /**
     * Sets only the shared EventBus.
     */
    @Override
    public void inject(BottomSheetFragment bottomSheetFragment) {
        bottomSheetFragmentMembersInjector.injectMembers(bottomSheetFragment);
    }

    /**
     * BaseActivity's fields plus a new GetCard.
     */
    @Override
    public void inject(DetailedCardActivity detailedCardActivity) {
        detailedCardActivityMembersInjector.injectMembers(detailedCardActivity);
    }

    /**
     * BaseActivity's fields plus a new unscoped search use case.
     */
    @Override
    public void inject(SmartSearchActivity smartSearchActivity) {
        smartSearchActivityMembersInjector.injectMembers(smartSearchActivity);
    }

    /**
     * Fills only BaseActivity's fields, through delegatingTo.
     */
    @Override
    public void inject(CreateChannelV2Activity createChannelV2Activity) {
        createChannelV2ActivityMembersInjector.injectMembers(createChannelV2Activity);
    }

    /**
     * Fills only BaseActivity's fields, through delegatingTo.
     */
    @Override
    public void inject(CreateOrEditChannelV2AdvancedSettingActivity createOrEditChannelV2AdvancedSettingActivity) {
        createOrEditChannelV2AdvancedSettingActivityMembersInjector.injectMembers(createOrEditChannelV2AdvancedSettingActivity);
    }

    /**
     * BaseActivity's fields plus the EventBus, a new carousel presenter, a new AssignmentPresenter
     * and the shared analytics service.
     */
    @Override
    public void inject(HorizontalCarouselViewAllActivity horizontalCarouselViewAllActivity) {
        horizontalCarouselViewAllActivityMembersInjector.injectMembers(horizontalCarouselViewAllActivity);
    }

    /**
     * Fills only BaseActivity's fields, through delegatingTo.
     */
    @Override
    public void inject(PayWallActivity payWallActivity) {
        payWallActivityMembersInjector.injectMembers(payWallActivity);
    }

    /**
     * Fills only BaseActivity's fields, through delegatingTo.
     */
    @Override
    public void inject(SkillCoinActivity skillCoinActivity) {
        skillCoinActivityMembersInjector.injectMembers(skillCoinActivity);
    }

    /**
     * Sets the scoped WalletUseCase and a new PaymentUseCase.
     */
    @Override
    public void inject(PaymentCommonWorkFlow paymentCommonWorkFlow) {
        paymentCommonWorkFlowMembersInjector.injectMembers(paymentCommonWorkFlow);
    }

    /**
     * Fills only BaseActivity's fields, through delegatingTo.
     */
    @Override
    public void inject(UserAssignmentListActivity userAssignmentListActivity) {
        userAssignmentListActivityMembersInjector.injectMembers(userAssignmentListActivity);
    }

    /**
     * BaseActivity's fields plus the shared EventBus.
     */
    @Override
    public void inject(GroupListV2Activity groupListV2Activity) {
        groupListV2ActivityMembersInjector.injectMembers(groupListV2Activity);
    }

    /**
     * Returns the scoped module Context; every call returns the same object.
     */
    @Override
    public Context context() {
        return applicationContextProvider.get();
    }

    /**
     * Returns the shared ThreadExecutor; the first call anywhere builds the JobExecutor behind it.
     */
    @Override
    public ThreadExecutor threadExecutor() {
        return provideThreadExecutorProvider.get();
    }

    /**
     * Returns the shared PostExecutionThread over the single UIThread.
     */
    @Override
    public PostExecutionThread postExecutionThread() {
        return providePostExecutionThreadProvider.get();
    }

    /**
     * Returns the same LoginUserRepository that the login and LinkedIn use cases are built over.
     */
    @Override
    public LoginUserRepository loginUserRepository() {
        return provideLoginUserRepositoryProvider.get();
    }

    /**
     * The first call builds the sign-up data store factory, the repository and its mappers; later
     * calls return the cached repository.
     */
    @Override
    public SignUpUserRepository signUpUserRepository() {
        return provideSignUpUserRepositoryProvider.get();
    }

    /**
     * Same FeedRepository object the feed use cases hold.
     */
    @Override
    public FeedRepository feedRepository() {
        return provideFeedRepositoryProvider.get();
    }

    /**
     * Same repository the today learning use case holds; the unscoped data store factory behind it
     * is read only through the scoped repository.
     */
    @Override
    public TodayLearningRepository todayLearningRepository() {
        return provideTodayLearningRepositoryProvider.get();
    }

    /**
     * Same repository behind both GetCard bindings and ContentAnalyticsUseCase.
     */
    @Override
    public DetailedCardRepository detailedCardRepository() {
        return provideDetailedCardRepositoryProvider.get();
    }

    /**
     * Same repository GetOnBoardingInitialData uses.
     */
    @Override
    public OnBoardingRepository onBoardingRepository() {
        return provideOnBoardingRepositoryProvider.get();
    }

    /**
     * Same UserRepository that the user use cases hold.
     */
    @Override
    public UserRepository userRepository() {
        return provideUserRepositoryProvider.get();
    }

    /**
     * Scoped; repeated calls return one EdBotRepository.
     */
    @Override
    public EdBotRepository edBotRepository() {
        return provideEdBotChatRepositoryProvider.get();
    }

    /**
     * Same ChannelRepository behind the channel, pubnub and cache-clearing use cases.
     */
    @Override
    public ChannelRepository channelRepository() {
        return provideChannelRepositoryProvider.get();
    }

    /**
     * Scoped; repeated calls return one repository.
     */
    @Override
    public CreateChannelV2Repository createChannelV2Repository() {
        return provideCreateChannelV2RepositoryProvider.get();
    }

    /**
     * Scoped; repeated calls return one repository.
     */
    @Override
    public OfflineAccessRepository offlineAccessRepository() {
        return provideOfflineDataRepositoryProvider.get();
    }

    /**
     * Scoped at the module level only. The first call builds the unscoped data store factory and
     * data repository in turn; later calls return the cached interface object.
     */
    @Override
    public ContentAnalyticRepository contentAnalyticRepository() {
        return provideContentAnalyticRepositoryProvider.get();
    }

    /**
     * Same CardRepository the card use cases hold.
     */
    @Override
    public CardRepository cardRepository() {
        return provideCardRepositoryProvider.get();
    }

    /**
     * Scoped; repeated calls return one repository.
     */
    @Override
    public LearningQueueRepository learningQueueRepository() {
        return provideLearningQueueRepositoryProvider.get();
    }

    /**
     * Scoped at the module level only, like the content analytics chain.
     */
    @Override
    public HomeCustomTabRepository homeCustomTabRepository() {
        return provideHomeCustomTabRepositoryProvider.get();
    }

    /**
     * Same repository that each LogoutUser is built over.
     */
    @Override
    public LogoutUserRepository logoutUserRepository() {
        return provideLogoutUserRepositoryProvider.get();
    }

    /**
     * Scoped; repeated calls return one repository.
     */
    @Override
    public CourseRepository courseRepository() {
        return provideCourseRepositoryProvider.get();
    }

    /**
     * Scoped; repeated calls return one repository.
     */
    @Override
    public CommentsRepository commentsRepository() {
        return provideCardCommentsRepositoryProvider.get();
    }

    /**
     * Same GroupListRepository used by the group use cases; it is not the GroupRepository from
     * groupRepository().
     */
    @Override
    public GroupListRepository groupListRepository() {
        return provideGroupListRepositoryProvider.get();
    }

    /**
     * Scoped; repeated calls return one repository.
     */
    @Override
    public TeamActivityRepository teamActivityRepository() {
        return provideTeamActivityListRepositoryProvider.get();
    }

    /**
     * Scoped; repeated calls return one repository.
     */
    @Override
    public VideoStreamingRepository videoStreamingRepository() {
        return provideVideoStreamingRepositoryProvider.get();
    }

    /**
     * Same repository the notification use cases hold.
     */
    @Override
    public NotificationRepository notificationRepository() {
        return provideNotificationRepositoryProvider.get();
    }

    /**
     * Same repository behind both GetCardInfo bindings.
     */
    @Override
    public PushNotificationRepository pushNotificationRepository() {
        return providePushNotificationRepositoryProvider.get();
    }

    /**
     * Same repository that every SessionRequest uses.
     */
    @Override
    public SessionRepository sessionRepository() {
        return provideSessionRepositoryProvider.get();
    }

    /**
     * Same repository that every RestApiServiceRequest uses.
     */
    @Override
    public RestApiServiceRepository restApiServiceRepository() {
        return provideRestApiServiceRepositoryProvider.get();
    }

    /**
     * Scoped; repeated calls return one repository.
     */
    @Override
    public ForumPostRepository forumPostRepository() {
        return provideForumPostDataRepositoryProvider.get();
    }

    /**
     * Same repository the upload and fetch use cases hold.
     */
    @Override
    public FileResourceRepository fileResourceRepository() {
        return provideFileResourceRepositoryProvider.get();
    }

    /**
     * Scoped; repeated calls return one repository.
     */
    @Override
    public PublishVideoStreamRepository publishVideoStreamRepository() {
        return providePublishVideoStreamRepositoryProvider.get();
    }

    /**
     * Same repository behind both InitialSearchResultUseCase bindings.
     */
    @Override
    public SearchRepository searchRepository() {
        return provideSearchRepositoryRepositoryProvider.get();
    }

    /**
     * Scoped; repeated calls return one repository.
     */
    @Override
    public SuggestedStreamRepository suggestedStreamRepository() {
        return provideSuggestedStreamRepositoryProvider.get();
    }

    /**
     * Scoped; repeated calls return one repository.
     */
    @Override
    public GetTrendingContentCardRepository getTrendingContentCardRepository() {
        return provideTrendingContentRepositoryProvider.get();
    }

    /**
     * Same repository PublishPathway and GetPathwayDetail use.
     */
    @Override
    public PathwayRepository pathwayRepository() {
        return providePathwayRepositoryProvider.get();
    }

    /**
     * Scoped; repeated calls return one repository.
     */
    @Override
    public JourneyRepository journeyRepository() {
        return provideJourneyRepositoryProvider.get();
    }

    /**
     * Scoped; repeated calls return one repository.
     */
    @Override
    public DownloadFileRepository downloadFileRepository() {
        return provideDownloadFileRepositoryProvider.get();
    }

    /**
     * Same repository every LaunchDarklyUseCase is built over.
     */
    @Override
    public LaunchDarklyRepository launchDarklyRepository() {
        return provideLaunchDarklyRepositoryProvider.get();
    }

    /**
     * Same repository behind the add, remove and custom order use cases.
     */
    @Override
    public CreatePathwayRepository createPathwayRepository() {
        return provideCreatePathwayRepositoryProvider.get();
    }

    /**
     * Scoped; repeated calls return one repository.
     */
    @Override
    public SkillsPassportRepository skillsPassportRepository() {
        return provideSkillsPassportRepositoryProvider.get();
    }

    /**
     * Scoped; repeated calls return one repository.
     */
    @Override
    public CurateChannelRepository curateChannelRepository() {
        return provideCurateChannelRepositoryProvider.get();
    }

    /**
     * Same repository the three smart search use cases hold.
     */
    @Override
    public SmartSearchRepository smartSearchRepository() {
        return provideSmartSearchRepositoryProvider.get();
    }

    /**
     * Same repository behind the wallet and payment use cases.
     */
    @Override
    public WalletRepository walletRepository() {
        return provideWalletRepositoryProvider.get();
    }

    /**
     * Scoped; repeated calls return one repository.
     */
    @Override
    public WebRiskRepository webRiskRepository() {
        return provideWebRiskRepositoryProvider.get();
    }

    /**
     * Reads provideCreateGroupRepositoryProvider, whose chain starts from a data store factory
     * built over Cloud alone.
     */
    @Override
    public GroupRepository groupRepository() {
        return provideCreateGroupRepositoryProvider.get();
    }

    /**
     * Same repository DismissAssignmentUseCase uses.
     */
    @Override
    public AssignmentRepository assignmentRepository() {
        return provideAssignmentRepositoryProvider.get();
    }

    /**
     * Sets a new GetCard and the shared EventBus; noOp() stands for the supertype step.
     */
    @Override
    public void inject(MediaBottomSheetFragment mediaBottomSheetFragment) {
        mediaBottomSheetFragmentMembersInjector.injectMembers(mediaBottomSheetFragment);
    }

    /**
     * Collects the single required module before the component is built; a Builder is obtained
     * through DaggerApplicationComponent.builder().
     */
    public static final class Builder {
        /**
         * Stays null until applicationModule(...) is called; build() refuses to proceed while it
         * is null.
         */
        private ApplicationModule applicationModule;

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder() {
        }

        /**
         * Builds a new component on each call. Calling it twice on one Builder gives two
         * components with separate scoped objects, so, for example, two EventBus instances.
         */
        public ApplicationComponent build() {
            // A Builder whose module was never set fails here with IllegalStateException rather
            // than later inside a factory.
            if (applicationModule == null) {
                throw new IllegalStateException("applicationModule must be set");
            }
            // Only providers and injectors are created now; no repository, worker or service is
            // built until its provider's get() is first called.
            return new DaggerApplicationComponent(this);
        }

        /**
         * Stores the module and returns this Builder, so the call can be chained into build().
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            // A null module fails immediately with NullPointerException, so build() can only see a
            // non-null module or none at all.
            if (applicationModule == null) {
                throw new NullPointerException("applicationModule");
            }
            // A second call replaces the module set earlier; the last value wins.
            this.applicationModule = applicationModule;
            return this;
        }
    }
}
