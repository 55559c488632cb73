/*
 * Declares the Dagger component that ApplicationModule fills. It is marked @Singleton, so any
 * binding in that module with the same scope is built once per component instance and shared by
 * every caller. The inject methods let objects the graph does not construct, such as the
 * application, activities, services, jobs, fragments and utilities, receive their @Inject members
 * after they already exist. Each of those calls must happen before the object reads its injected
 * members. The provision methods after the marker comment re-export Context, the two executors and
 * the repositories for dependent components.
 */
package com.galvatro.di.components;

import android.content.Context;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.di.modules.ApplicationModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;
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
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.logout.repository.LogoutUserRepository;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.feature.search.repository.SearchRepository;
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
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.feature.channelV2.view.activity.CreateChannelV2Activity;
import com.galvatro.feature.channelV2.view.activity.CreateOrEditChannelV2AdvancedSettingActivity;
import com.galvatro.feature.deeplink.view.activity.BaseDeepLinkActivity;
import com.galvatro.feature.detailedCard.view.activity.DetailedCardActivity;
import com.galvatro.feature.groupList.view.activity.GroupListV2Activity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.homeV2.view.activity.HorizontalCarouselViewAllActivity;
import com.galvatro.feature.imageViewer.view.activity.ImageViewerActivity;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.feature.offlineAccess.view.fragment.BottomSheetFragment;
import com.galvatro.feature.payment.misc.PaymentCommonWorkFlow;
import com.galvatro.feature.payment.view.activity.PayWallActivity;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.reception.view.activity.ReceptionActivity;
import com.galvatro.feature.skillcoin.view.activity.SkillCoinActivity;
import com.galvatro.feature.smartSearch.view.activity.SmartSearchActivity;
import com.galvatro.feature.userAssignmentList.view.activity.UserAssignmentListActivity;
import com.galvatro.service.CardActionService;
import com.galvatro.service.NewDownloadService;
import com.galvatro.service.OfflineAccessDownloadService;
import com.galvatro.util.AppSyncUtil;
import com.galvatro.util.LinkedInIntegration;
import com.galvatro.view.BaseActivity;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The application-wide graph: one set of repositories, executors, navigators and services for the
 * life of the process. Activity and feature components depend on it and reach its bindings only
 * through the provision methods below.
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    void inject(GalvaTroApplication galvaTroApplication);

    void inject(BaseActivity baseActivity);

    void inject(ReceptionActivity receptionActivity);

    void inject(BaseDeepLinkActivity baseDeepLinkActivity);

    void inject(LauncherActivity launcherActivity);

    void inject(HomeActivity homeActivity);

    void inject(HomeV2Activity homeV2Activity);

    void inject(ImageViewerActivity imageViewerActivity);

    /**
     * The same rule holds for jobs: only members declared on BaseJob and its supertypes are
     * filled, whatever subclass instance is passed.
     */
    void inject(BaseJob baseJob);

    void inject(AppSyncUtil appSyncUtil);

    /**
     * Services are instantiated by the Android system rather than by Dagger, so their injected
     * fields stay empty until an instance is passed here.
     */
    void inject(NewDownloadService newDownloadService);

    void inject(CardActionService cardActionService);

    void inject(LinkedInIntegration linkedInIntegration);

    void inject(OfflineAccessDownloadService offlineAccessDownloadService);

    void inject(BottomSheetFragment bottomSheetFragment);

    void inject(DetailedCardActivity detailedCardActivity);

    void inject(SmartSearchActivity smartSearchActivity);

    void inject(CreateChannelV2Activity createChannelV2Activity);

    void inject(CreateOrEditChannelV2AdvancedSettingActivity createOrEditChannelV2AdvancedSettingActivity);

    void inject(HorizontalCarouselViewAllActivity horizontalCarouselViewAllActivity);

    void inject(PayWallActivity payWallActivity);

    void inject(SkillCoinActivity skillCoinActivity);

    void inject(PaymentCommonWorkFlow paymentCommonWorkFlow);

    void inject(UserAssignmentListActivity userAssignmentListActivity);

    void inject(GroupListV2Activity groupListV2Activity);

    /**
     * Like BottomSheetFragment, this fragment receives only application-level bindings through
     * this method.
     */
    void inject(MediaBottomSheetFragment mediaBottomSheetFragment);

    // Bindings that the activity and feature components take from this graph.
    Context context();

    /**
     * Exposed so dependent components can give use cases this executor for their background work;
     * removing any provision method breaks the build of a dependent component that needs that
     * type.
     */
    ThreadExecutor threadExecutor();

    /**
     * Paired with the executor above: this supplies the scheduler on which use case results are
     * delivered back.
     */
    PostExecutionThread postExecutionThread();

    LoginUserRepository loginUserRepository();

    SignUpUserRepository signUpUserRepository();

    FeedRepository feedRepository();

    TodayLearningRepository todayLearningRepository();

    DetailedCardRepository detailedCardRepository();

    OnBoardingRepository onBoardingRepository();

    UserRepository userRepository();

    EdBotRepository edBotRepository();

    ChannelRepository channelRepository();

    CreateChannelV2Repository createChannelV2Repository();

    OfflineAccessRepository offlineAccessRepository();

    ContentAnalyticRepository contentAnalyticRepository();

    CardRepository cardRepository();

    LearningQueueRepository learningQueueRepository();

    HomeCustomTabRepository homeCustomTabRepository();

    LogoutUserRepository logoutUserRepository();

    CourseRepository courseRepository();

    CommentsRepository commentsRepository();

    GroupListRepository groupListRepository();

    TeamActivityRepository teamActivityRepository();

    VideoStreamingRepository videoStreamingRepository();

    NotificationRepository notificationRepository();

    PushNotificationRepository pushNotificationRepository();

    SessionRepository sessionRepository();

    RestApiServiceRepository restApiServiceRepository();

    ForumPostRepository forumPostRepository();

    FileResourceRepository fileResourceRepository();

    PublishVideoStreamRepository publishVideoStreamRepository();

    SearchRepository searchRepository();

    SuggestedStreamRepository suggestedStreamRepository();

    GetTrendingContentCardRepository getTrendingContentCardRepository();

    PathwayRepository pathwayRepository();

    /**
     * JourneyRepository and LaunchDarklyRepository are imported straight from their feature
     * packages, not from a repository subpackage like most others.
     */
    JourneyRepository journeyRepository();

    DownloadFileRepository downloadFileRepository();

    LaunchDarklyRepository launchDarklyRepository();

    CreatePathwayRepository createPathwayRepository();

    SkillsPassportRepository skillsPassportRepository();

    CurateChannelRepository curateChannelRepository();

    SmartSearchRepository smartSearchRepository();

    WalletRepository walletRepository();

    WebRiskRepository webRiskRepository();

    GroupRepository groupRepository();

    /**
     * A new repository must be bound in ApplicationModule and also listed here before any
     * dependent component can inject it.
     */
    AssignmentRepository assignmentRepository();
}
