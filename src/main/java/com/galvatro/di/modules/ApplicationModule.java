/*
 * Configures the Dagger object graph for the app. Most providers return their argument, so a
 * request for a domain repository interface, Cache, Cloud, Database, ThreadExecutor or
 * PostExecutionThread resolves to one data-layer or app class. Others build a use case from a
 * repository plus the ThreadExecutor and PostExecutionThread bound here, or create navigators and
 * services. The rest hand out the default EventBus or build a JobManager whose jobs are injected
 * from the application component. The module keeps state in fields: the application passed to one
 * constructor, and two services stored after they are first created. Every provider is marked
 * @Singleton, so a @Singleton component calls each one at most once and reuses the result.
 */
package com.galvatro.di.modules;

import android.content.Context;

import com.galvatro.GalvaTroApplication;
import com.galvatro.UIThread;
import com.galvatro.data.cache.Cache;
import com.galvatro.data.cache.impl.InMemoryCacheImpl;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.executor.JobExecutor;
import com.galvatro.data.feature.ContentAnalytics.repository.ContentAnalyticsDataRepository;
import com.galvatro.data.feature.LaunchDarkly.LaunchDarklyDataRepository;
import com.galvatro.data.feature.assignment.repository.AssignmentDataRepository;
import com.galvatro.data.feature.card.repository.CardDataRepository;
import com.galvatro.data.feature.channel.repository.ChannelDataRepository;
import com.galvatro.data.feature.channelV2.repository.CreateChannelV2DataRepository;
import com.galvatro.data.feature.comment.repository.CommentDataRepository;
import com.galvatro.data.feature.course.repository.CourseDataRepository;
import com.galvatro.data.feature.createPathway.repository.CreatePathwayDataRepository;
import com.galvatro.data.feature.curate.CurateChannelDataRepository;
import com.galvatro.data.feature.detailedcard.repository.DetailedCardDataRepository;
import com.galvatro.data.feature.downloadfile.repository.DownloadFileDataRepository;
import com.galvatro.data.feature.edbot.repository.EdBotDataRepository;
import com.galvatro.data.feature.feed.repository.FeedDataRepository;
import com.galvatro.data.feature.forumPost.repository.ForumPostDataRepository;
import com.galvatro.data.feature.group.repository.GroupDataRepository;
import com.galvatro.data.feature.groupDetails.repository.GroupListDataRepository;
import com.galvatro.data.feature.homeCustomTab.repository.HomeCustomTabDataRepository;
import com.galvatro.data.feature.journey.repository.JourneyDataRepository;
import com.galvatro.data.feature.learningqueue.repository.LearningQueueDataRepository;
import com.galvatro.data.feature.login.repository.LoginUserDataRepository;
import com.galvatro.data.feature.logout.repository.LogoutUserDataRepository;
import com.galvatro.data.feature.notification.repository.NotificationDataRepository;
import com.galvatro.data.feature.offlineAccess.repository.OfflineDataRepository;
import com.galvatro.data.feature.onboarding.repository.OnBoardingDataRepository;
import com.galvatro.data.feature.pathway.repository.PathwayDataRepository;
import com.galvatro.data.feature.publishVideoStream.repository.PublishVideoStreamDataRepository;
import com.galvatro.data.feature.pushnotification.repository.PushNotificationDataRepository;
import com.galvatro.data.feature.restapiservice.repository.RestApiServiceDataRepository;
import com.galvatro.data.feature.search.repository.SearchDataRepository;
import com.galvatro.data.feature.session.repository.DatabaseSessionDataRepository;
import com.galvatro.data.feature.signup.repository.SignUpUserDataRepository;
import com.galvatro.data.feature.skillsPassport.repository.SkillsPassportDataRepository;
import com.galvatro.data.feature.smartSearch.repository.SmartSearchDataRepository;
import com.galvatro.data.feature.streaming.repository.VideoStreamingDataRepository;
import com.galvatro.data.feature.suggestedStream.repository.SuggetedStreamDataRepository;
import com.galvatro.data.feature.teamActivity.repository.TeamActivityDataRepository;
import com.galvatro.data.feature.todayLearning.repository.TodayLearningDataRepository;
import com.galvatro.data.feature.trendingContent.repository.TrendingContentDataRepository;
import com.galvatro.data.feature.uploadImage.repository.FileResourceDataRepository;
import com.galvatro.data.feature.user.repository.UserDataRepository;
import com.galvatro.data.feature.wallet.repository.WalletDataRepository;
import com.galvatro.data.feature.webrisk.repository.WebRiskDataRepository;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.logout.repository.LogoutUserRepository;
import com.galvatro.domain.feature.notification.interactor.ResetUnseenNotificationCountUseCase;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase;
import com.galvatro.domain.feature.pushnotification.interactor.GetCardInfo;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.session.repository.SessionRepository;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.domain.service.DeepLinkService;
import com.galvatro.domain.service.PerformanceMeasurementService;
import com.galvatro.domain.service.PerformanceMonitoringService;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.service.impl.DeepLinkServiceImpl;
import com.galvatro.domain.service.impl.PerformanceMeasurementServiceImpl;
import com.galvatro.domain.service.impl.SessionManagerServiceImpl;
import com.galvatro.feature.deeplink.view.activity.BaseDeepLinkActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.reception.view.activity.ReceptionActivity;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.CourseNavigator;
import com.galvatro.navigator.OnBoardingNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.service.PDFViewerService;
import com.galvatro.service.impl.DownloadManagerServiceImpl;
import com.galvatro.service.impl.GalvaTroAnalyticsServiceImpl;
import com.galvatro.service.impl.PDFViewerServiceImpl;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.di.DependencyInjector;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Dagger calls these provider methods on whatever instance the component was built with. Each of
 * the four constructors fills one field and leaves the others null, so the constructor chosen
 * decides what the application-dependent providers see.
 */
@Module
public class ApplicationModule {

    /**
     * Only the GalvaTroApplication constructor sets this field. provideApplicationContext() and
     * jobManager() read it.
     */
    private GalvaTroApplication application;
    /**
     * Null until provideSessionManagerServiceImpl() first runs. After that it holds the instance
     * that method returns on every later call on this module.
     */
    private SessionManagerService sessionManagerService = null;
    /**
     * Set once by providePerformanceMeasurementServiceImpl() and returned from then on. It is
     * typed as the implementation, while the provider exposes it as PerformanceMeasurementService.
     */
    private PerformanceMeasurementServiceImpl performanceMeasurementService;
    private BaseDeepLinkActivity deepLinkActivity;
    private ReceptionActivity receptionActivity;
    private HomeActivity homeActivity;

    public ApplicationModule(GalvaTroApplication application) {
        this.application = application;
    }

    /**
     * Only deepLinkActivity is set and application stays null, so on a module built this way
     * provideApplicationContext() returns null.
     */
    public ApplicationModule(BaseDeepLinkActivity deepLinkActivity) {

        this.deepLinkActivity = deepLinkActivity;
    }

    /**
     * As with the deep-link constructor, only this activity field is set and application stays
     * null.
     */
    public ApplicationModule(ReceptionActivity receptionActivity) {

        this.receptionActivity = receptionActivity;
    }

    /**
     * Only homeActivity is set, and application again stays null.
     */
    public ApplicationModule(HomeActivity homeActivity) {

        this.homeActivity = homeActivity;
    }

    /**
     * Context requests get the GalvaTroApplication object itself, so injected code holds an
     * application-lifetime context rather than any activity.
     */
    @Provides
    @Singleton
    Context provideApplicationContext() {
        return application;
    }

    /**
     * Dagger matches this binding by the BaseNavigator return type, not the method name, so
     * renaming the method changes nothing for injection sites.
     */
    @Provides
    @Singleton
    BaseNavigator provideLoginNavigator(){
        return new BaseNavigator();
    }

    /**
     * One OnBoardingNavigator per component, made with its no-argument constructor.
     */
    @Provides
    @Singleton
    OnBoardingNavigator provideOnboardingNavigator(){
        return new OnBoardingNavigator();
    }

    /**
     * Binds VideoNavigator. As with the other navigators, the return type selects this provider,
     * not the method name.
     */
    @Provides
    @Singleton
    VideoNavigator provideProfileNavigator(){
        return new VideoNavigator();
    }

    @Provides
    @Named("loginToOrganization")
    @Singleton
    LoginToOrganization provideLoginToOrganizationUseCase(LoginUserRepository loginUserRepository,
                                                          ThreadExecutor threadExecutor,
                                                          PostExecutionThread postExecutionThread) {
        return new LoginToOrganization(loginUserRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @Named("dismissCard")
    @Singleton
    DismissCard provideDismissCardCardUseCase(CardRepository cardRepository,
                                              ThreadExecutor threadExecutor,
                                              PostExecutionThread postExecutionThread) {
        return new DismissCard(cardRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @Singleton
    DeepLinkService provideDeepLinkServiceImpl() {
        return new DeepLinkServiceImpl();
    }

    @Provides
    @Singleton
    PerformanceMeasurementService providePerformanceMeasurementServiceImpl() {
        if (performanceMeasurementService == null) {
            // The field is read again while holding this module's monitor, because another caller
            // may have stored an instance while this one waited for the lock.
            synchronized (this) {
                if (performanceMeasurementService == null) {
                    performanceMeasurementService = new PerformanceMeasurementServiceImpl();
                }
            }
        }
        return performanceMeasurementService;
    }

    /**
     * CourseNavigator with its no-argument constructor, shared by the whole component.
     */
    @Provides
    @Singleton
    CourseNavigator provideDetailedCourseNavigator(){
        return new CourseNavigator();
    }

    /**
     * CardNavigator is made the same way, one per component.
     */
    @Provides
    @Singleton
    CardNavigator provideCardNavigator(){
        return new CardNavigator();
    }

    /**
     * Qualified as "resetUnseenNotificationCountUseCase" and backed by NotificationDataRepository
     * through provideNotificationRepository().
     */
    @Provides
    @Named("resetUnseenNotificationCountUseCase")
    @Singleton
    ResetUnseenNotificationCountUseCase provideResetUnseenNotificationCountUseCase(NotificationRepository notificationRepository,
                                                                                   ThreadExecutor threadExecutor,
                                                                                   PostExecutionThread postExecutionThread) {
        return new ResetUnseenNotificationCountUseCase(notificationRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Qualified as "getCardInfo" and backed by PushNotificationDataRepository.
     */
    @Provides
    @Named("getCardInfo")
    @Singleton
    GetCardInfo provideGetCardInfoUseCase(PushNotificationRepository pushNotificationRepository,
                                                                                   ThreadExecutor threadExecutor,
                                                                                   PostExecutionThread postExecutionThread) {
        return new GetCardInfo(pushNotificationRepository, threadExecutor, postExecutionThread);
    }

    /**
     * FollowUser and GetAccessToken both receive UserRepository, so they share the single
     * UserDataRepository instance.
     */
    @Provides
    @Named("followUser")
    @Singleton
    FollowUser provideFollowUserUseCase(UserRepository userRepository,
                                        ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {
        return new FollowUser(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * RemoveAllCache and GetPubnubChannelListUseCase take the same ChannelRepository binding,
     * ChannelDataRepository.
     */
    @Provides
    @Named("removeAllCache")
    @Singleton
    RemoveAllCache provideRemoveAllCacheUseCase(ChannelRepository channelRepository,
                                        ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {
        return new RemoveAllCache(channelRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The qualifier is "getPathwayCard", and injection sites must use that exact string. The use
     * case reads through DetailedCardDataRepository.
     */
    @Provides
    @Named("getPathwayCard")
    @Singleton
    GetCard provideGetCardUseCase(DetailedCardRepository detailedCardRepository,
                                                ThreadExecutor threadExecutor,
                                                PostExecutionThread postExecutionThread) {
        return new GetCard(detailedCardRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Qualified as "getPubnubChannelList" and built on the same channel repository as
     * RemoveAllCache.
     */
    @Provides
    @Named("getPubnubChannelList")
    @Singleton
    GetPubnubChannelListUseCase provideGetPubnubChannelListUseCaseUseCase(ChannelRepository channelRepository,
                                                  ThreadExecutor threadExecutor,
                                                  PostExecutionThread postExecutionThread) {
        return new GetPubnubChannelListUseCase(channelRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @Named("contentAnalytic")
    @Singleton
    ContentAnalyticsUseCase provideContentAnalyticsUseCase(DetailedCardRepository detailedCardRepository,
                                                           ThreadExecutor threadExecutor,
                                                           PostExecutionThread postExecutionThread) {
        return new ContentAnalyticsUseCase(detailedCardRepository, threadExecutor, postExecutionThread);
    }

    /**
     * SessionRepository resolves to DatabaseSessionDataRepository, so this use case works through
     * that class.
     */
    @Provides
    @Named("setSessionRequest")
    @Singleton
    SessionRequest provideSetSessionRequestUseCase(SessionRepository sessionRepository,
                                                             ThreadExecutor threadExecutor,
                                                             PostExecutionThread postExecutionThread) {
        return new SessionRequest(sessionRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Returns the instance stored in sessionManagerService and creates it on the first call.
     * SessionManagerServiceImpl is built with new and gets nothing from the graph.
     */
    @Provides
    @Singleton
    SessionManagerService provideSessionManagerServiceImpl() {
        if (sessionManagerService == null) {
            sessionManagerService = new SessionManagerServiceImpl();
        }
        return sessionManagerService;
    }

    /**
     * Qualified as "initializeRestApiService". The repository argument is
     * RestApiServiceDataRepository.
     */
    @Provides
    @Named("initializeRestApiService")
    @Singleton
    RestApiServiceRequest provideRestApiServiceRequestUseCase(RestApiServiceRepository repository,
                                       ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread) {
        return new RestApiServiceRequest(repository, threadExecutor, postExecutionThread);
    }

    /**
     * Qualified as "getAccessToken" and backed by the same UserDataRepository as FollowUser.
     */
    @Provides
    @Named("getAccessToken")
    @Singleton
    GetAccessToken provideGetAccessTokenUseCase(UserRepository userRepository,
                                                    ThreadExecutor threadExecutor,
                                                    PostExecutionThread postExecutionThread) {
        return new GetAccessToken(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * PDFViewerServiceImpl is created with new, so it gets no constructor arguments from the
     * graph.
     */
    @Provides
    @Singleton
    PDFViewerService providePDFViewerServiceImpl() {
        return new PDFViewerServiceImpl();
    }

    /**
     * DownloadManagerServiceImpl is made the same way, with new and no arguments from the graph.
     */
    @Provides
    @Singleton
    DownloadManagerService provideDownloadManagerServiceImpl() {
        return new DownloadManagerServiceImpl();
    }

    @Provides
    @Singleton
    WalletUseCase provideWalletUseCase(WalletRepository walletRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new WalletUseCase(walletRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Builds the job queue that runs BaseJob subclasses. It needs the application field, so it
     * works only with a module built from GalvaTroApplication.
     */
    @Singleton
    @Provides
    public JobManager jobManager() {
        // Jobs get their dependencies from the application component before they run.
        DependencyInjector dependencyInjector = new DependencyInjector() {
            @Override
            public void inject(Job job) {
                // Any job handed to this JobManager must extend BaseJob, or this cast throws
                // ClassCastException. The application component is fetched at injection time, so
                // it must already exist when a job is injected.
                application.getApplicationComponent().inject((BaseJob) job);
            }
        };
        // The queue keeps between one and three consumer threads, and an idle consumer waits 45
        // seconds for work before it exits.
        Configuration configuration = new Configuration.Builder(application)
                .consumerKeepAlive(45)
                .maxConsumerCount(3)
                .minConsumerCount(1)
                .injector(dependencyInjector)
                .build();
        // The manager gets the context from getApplicationContext(), while the builder above
        // received the application object.
        return new JobManager(application.getApplicationContext(), configuration);
    }

    /**
     * Qualified as "initialSearch" and backed by SearchDataRepository.
     */
    @Provides
    @Named("initialSearch")
    @Singleton
    InitialSearchResultUseCase provideInitialSearchResultUseCase(SearchRepository searchRepository,
                                                                 ThreadExecutor threadExecutor,
                                                                 PostExecutionThread postExecutionThread) {
        return new InitialSearchResultUseCase(searchRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Returns the library's process-wide default bus. Objects injected with EventBus and code that
     * calls EventBus.getDefault() directly therefore register with and post to the same bus.
     */
    @Provides
    @Singleton
    public EventBus eventBus() {
        return EventBus.getDefault();
    }

    /**
     * Created with new, one instance per component.
     */
    @Provides
    @Singleton
    GalvaTroAnalyticsService provideGalvaTroAnalyticsServiceImpl() {
        return new GalvaTroAnalyticsServiceImpl();
    }

    @Provides
    @Singleton
    AssignmentRepository provideAssignmentRepository(AssignmentDataRepository assignmentDataRepository) {
        return assignmentDataRepository;
    }

    /**
     * Every Cache request gets the one InMemoryCacheImpl.
     */
    @Provides
    @Singleton
    Cache provideCache(InMemoryCacheImpl memoryCache) {
        return memoryCache;
    }

    /**
     * CommentsRepository resolves to CommentDataRepository.
     */
    @Provides
    @Singleton
    CommentsRepository provideCardCommentsRepository(CommentDataRepository commentDataRepository) {
        return commentDataRepository;
    }

    /**
     * This is the repository DismissCard runs on.
     */
    @Provides
    @Singleton
    CardRepository provideCardRepository(CardDataRepository cardDataRepository) {
        return cardDataRepository;
    }

    /**
     * Backs both RemoveAllCache and GetPubnubChannelListUseCase.
     */
    @Provides
    @Singleton
    ChannelRepository provideChannelRepository(ChannelDataRepository channelDataRepository) {
        return channelDataRepository;
    }

    /**
     * Cloud resolves to the GalvaTroCloudImpl instance, so all repositories that take a Cloud share
     * it.
     */
    @Provides
    @Singleton
    Cloud provideCloud(GalvaTroCloudImpl galvaTro) {
        return galvaTro;
    }

    /**
     * ContentAnalyticsUseCase above does not use this binding; it takes DetailedCardRepository
     * instead.
     */
    @Provides
    @Singleton
    ContentAnalyticRepository provideContentAnalyticRepository(ContentAnalyticsDataRepository contentAnalyticsDataRepository) {
        return contentAnalyticsDataRepository;
    }

    /**
     * CourseRepository resolves to CourseDataRepository.
     */
    @Provides
    @Singleton
    CourseRepository provideCourseRepository(CourseDataRepository courseDataRepository){
        return courseDataRepository;
    }

    @Provides
    @Singleton
    CreateChannelV2Repository provideCreateChannelV2Repository(CreateChannelV2DataRepository createChannelV2DataRepository) {
        return createChannelV2DataRepository;
    }

    /**
     * GroupRepository resolves to GroupDataRepository. The method name plays no part in matching.
     */
    @Provides
    @Singleton
    GroupRepository provideCreateGroupRepository(GroupDataRepository groupDataRepository) {
        return groupDataRepository;
    }

    @Provides
    @Singleton
    CreatePathwayRepository provideCreatePathwayRepository(CreatePathwayDataRepository createPathwayDataRepository) {
        return createPathwayDataRepository;
    }

    @Provides
    @Singleton
    CurateChannelRepository provideCurateChannelRepository(CurateChannelDataRepository curateChannelDataRepository) {
        return curateChannelDataRepository;
    }

    /**
     * Every Database request gets the one SQLiteDatabaseImpl.
     */
    @Provides
    @Singleton
    Database provideDatabase(SQLiteDatabaseImpl sqLiteDatabase) {
        return sqLiteDatabase;
    }

    /**
     * Shared by GetCard and ContentAnalyticsUseCase.
     */
    @Provides
    @Singleton
    DetailedCardRepository provideDetailedCardRepository(DetailedCardDataRepository detailedCardDataRepository) {
        return detailedCardDataRepository;
    }

    @Provides
    @Singleton
    DownloadFileRepository provideDownloadFileRepository(DownloadFileDataRepository downloadFileDataRepository) {
        return downloadFileDataRepository;
    }

    @Provides
    @Singleton
    EdBotRepository provideEdBotChatRepository(EdBotDataRepository edBotChatDataRepository) {
        return edBotChatDataRepository;
    }

    @Provides
    @Singleton
    FeedRepository provideFeedRepository(FeedDataRepository feedDataRepository) {
        return feedDataRepository;
    }

    @Provides
    @Singleton
    FileResourceRepository provideFileResourceRepository(FileResourceDataRepository fileResourceDataRepository) {
        return fileResourceDataRepository;
    }

    @Provides
    @Singleton
    ForumPostRepository provideForumPostDataRepository(ForumPostDataRepository forumPostDataRepository) {
        return forumPostDataRepository;
    }

    @Provides
    @Singleton
    GroupListRepository provideGroupListRepository(GroupListDataRepository groupListDataRepository) {
        return groupListDataRepository;
    }

    @Provides
    @Singleton
    HomeCustomTabRepository provideHomeCustomTabRepository(HomeCustomTabDataRepository homeCustomTabDataRepository) {
        return homeCustomTabDataRepository;
    }

    @Provides
    @Singleton
    JourneyRepository provideJourneyRepository(JourneyDataRepository journeyDataRepository) {
        return journeyDataRepository;
    }

    @Provides
    @Singleton
    LaunchDarklyRepository provideLaunchDarklyRepository(LaunchDarklyDataRepository launchDarklyDataRepository) {
        return launchDarklyDataRepository;
    }

    @Provides
    @Singleton
    LearningQueueRepository provideLearningQueueRepository(LearningQueueDataRepository learningQueueDataRepository) {
        return learningQueueDataRepository;
    }

    /**
     * Backs LoginToOrganization above.
     */
    @Provides
    @Singleton
    LoginUserRepository provideLoginUserRepository(LoginUserDataRepository loginUserDataRepository) {
        return loginUserDataRepository;
    }

    @Provides
    @Singleton
    LogoutUserRepository provideLogoutUserRepository(LogoutUserDataRepository logoutUserDataRepository) {
        return logoutUserDataRepository;
    }

    /**
     * Backs ResetUnseenNotificationCountUseCase.
     */
    @Provides
    @Singleton
    NotificationRepository provideNotificationRepository(NotificationDataRepository notificationDataRepository) {
        return notificationDataRepository;
    }

    /**
     * OfflineAccessRepository resolves to OfflineDataRepository.
     */
    @Provides
    @Singleton
    OfflineAccessRepository provideOfflineDataRepository(OfflineDataRepository offlineDataRepository) {
        return offlineDataRepository;
    }

    @Provides
    @Singleton
    OnBoardingRepository provideOnBoardingRepository(OnBoardingDataRepository onBoardingDataRepository) {
        return onBoardingDataRepository;
    }

    @Provides
    @Singleton
    PathwayRepository providePathwayRepository(PathwayDataRepository pathwayDataRepository) {
        return pathwayDataRepository;
    }

    @Provides
    @Singleton
    PerformanceMonitoringService providePerformanceMonitoringServiceImpl() {
        return null;
    }

    /**
     * Every use case built in this module receives this UIThread as its PostExecutionThread.
     */
    @Provides
    @Singleton
    PostExecutionThread providePostExecutionThread(UIThread uiThread) {
        return uiThread;
    }

    @Provides
    @Singleton
    PublishVideoStreamRepository providePublishVideoStreamRepository(PublishVideoStreamDataRepository publishVideoStreamDataRepository) {
        return publishVideoStreamDataRepository;
    }

    /**
     * Backs GetCardInfo.
     */
    @Provides
    @Singleton
    PushNotificationRepository providePushNotificationRepository(PushNotificationDataRepository pushNotificationDataRepository) {
        return pushNotificationDataRepository;
    }

    /**
     * Backs RestApiServiceRequest.
     */
    @Provides
    @Singleton
    RestApiServiceRepository provideRestApiServiceRepository(RestApiServiceDataRepository restApiServiceDataRepository) {
        return restApiServiceDataRepository;
    }

    /**
     * Backs InitialSearchResultUseCase.
     */
    @Provides
    @Singleton
    SearchRepository provideSearchRepositoryRepository(SearchDataRepository searchDataRepository) {
        return searchDataRepository;
    }

    /**
     * The interface is bound to DatabaseSessionDataRepository, which backs SessionRequest.
     */
    @Provides
    @Singleton
    SessionRepository provideSessionRepository(DatabaseSessionDataRepository sessionDataRepository) {
        return sessionDataRepository;
    }

    @Provides
    @Singleton
    SignUpUserRepository provideSignUpUserRepository(SignUpUserDataRepository signUpUserDataRepository) {
        return signUpUserDataRepository;
    }

    @Provides
    @Singleton
    SkillsPassportRepository provideSkillsPassportRepository(SkillsPassportDataRepository skillsPassportDataRepository) {
        return skillsPassportDataRepository;
    }

    @Provides
    @Singleton
    SmartSearchRepository provideSmartSearchRepository(SmartSearchDataRepository smartSearchRepository) {
        return smartSearchRepository;
    }

    @Provides
    @Singleton
    SuggestedStreamRepository provideSuggestedStreamRepository(SuggetedStreamDataRepository suggetedStreamDataRepository) {
        return suggetedStreamDataRepository;
    }

    @Provides
    @Singleton
    TeamActivityRepository provideTeamActivityListRepository(TeamActivityDataRepository teamActivityDataRepository) {
        return teamActivityDataRepository;
    }

    /**
     * JobExecutor is the ThreadExecutor given to every use case in this module.
     */
    @Provides
    @Singleton ThreadExecutor provideThreadExecutor(JobExecutor jobExecutor) {
        return jobExecutor;
    }

    @Provides
    @Singleton
    TodayLearningRepository provideTodayLearningRepository(TodayLearningDataRepository todayLearningDataRepository) {
        return todayLearningDataRepository;
    }

    @Provides
    @Singleton
    GetTrendingContentCardRepository provideTrendingContentRepository(TrendingContentDataRepository trendingContentDataRepository) {
        return trendingContentDataRepository;
    }

    /**
     * Shared by FollowUser and GetAccessToken.
     */
    @Provides
    @Singleton
    UserRepository provideUserRepository(UserDataRepository userDataRepository) {
        return userDataRepository;
    }

    @Provides
    @Singleton
    VideoStreamingRepository provideVideoStreamingRepository(VideoStreamingDataRepository videoStreamingDataRepository) {
        return videoStreamingDataRepository;
    }

    /**
     * Backs WalletUseCase.
     */
    @Provides
    @Singleton
    WalletRepository provideWalletRepository(WalletDataRepository walletDataRepository) {
        return walletDataRepository;
    }

    @Provides
    @Singleton
    WebRiskRepository provideWebRiskRepository(WebRiskDataRepository webRiskDataRepository) {
        return webRiskDataRepository;
    }
}
