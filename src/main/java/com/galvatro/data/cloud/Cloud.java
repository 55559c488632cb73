/*
 * Declares remote operations as RxJava types. Most return a Single that delivers one model, a
 * Boolean, a String or a Long. Posting forum posts, comments and insights, video stream upload and
 * control, follower lists, stream viewers and image upload return an Observable instead. Paging is
 * passed either as limit and offset ints or as page and page-size ints, in orders that vary from
 * method to method, so each call must be matched to its own signature. Methods that need a base
 * URL or API endpoint string mostly take it as their first argument.
 */
package com.galvatro.data.cloud;

import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.model.AccessToken;
import com.galvatro.model.AddAndUpdateUserSkillsItem;
import com.galvatro.model.AddChannelInGroupModel;
import com.galvatro.model.AddSmartBiteToPathwayParameter;
import com.galvatro.model.AddSmartcardToPathway;
import com.galvatro.model.AddToPathwayModel;
import com.galvatro.model.AssignCardParameter;
import com.galvatro.model.AssignableTeamAndIndividual;
import com.galvatro.model.Assignment;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.AttendeesData;
import com.galvatro.model.Badge;
import com.galvatro.model.BookmarkCardParameter;
import com.galvatro.model.BookmarkEntity;
import com.galvatro.model.BucketInfoModel;
import com.galvatro.model.CandidatesKey;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.CardReportIt;
import com.galvatro.model.CardVoteParameters;
import com.galvatro.model.Channel;
import com.galvatro.model.ChannelCardsData;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.Comment;
import com.galvatro.model.ContentAnalyticCount;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.ContinuousLearningCredits;
import com.galvatro.model.CourseBlockStatusParameter;
import com.galvatro.model.CourseCompleted;
import com.galvatro.model.CourseStructure;
import com.galvatro.model.CreateOrEditChannelParameters;
import com.galvatro.model.CreatePollCardParameter;
import com.galvatro.model.CustomBadgeModel;
import com.galvatro.model.CustomOrderCardParameter;
import com.galvatro.model.CustomTopic;
import com.galvatro.model.DefaultSourceEnable;
import com.galvatro.model.DiscoverVideoStreamModel;
import com.galvatro.model.EditSmartbiteParameters;
import com.galvatro.model.EnrollPromotionalCourseParameters;
import com.galvatro.model.EnrolledCourses;
import com.galvatro.model.ExternalLMSCourseList;
import com.galvatro.model.Feed;
import com.galvatro.model.FileResource;
import com.galvatro.model.Followers;
import com.galvatro.model.ForumPost;
import com.galvatro.model.GroupActivityStreams;
import com.galvatro.model.GroupMemberDetail;
import com.galvatro.model.GroupMemberList;
import com.galvatro.model.ImpressionAnalytics;
import com.galvatro.model.InitialSearchResult;
import com.galvatro.model.Insight;
import com.galvatro.model.InviteUserGroup;
import com.galvatro.model.LastAccessedCourseItem;
import com.galvatro.model.LaunchDarklyFlags;
import com.galvatro.model.LeaderBoard;
import com.galvatro.model.LearningQueueInnerModel;
import com.galvatro.model.MarkAsComplete;
import com.galvatro.model.NewAssignmentCount;
import com.galvatro.model.Notification;
import com.galvatro.model.OnBoardingInitialData;
import com.galvatro.model.Organization;
import com.galvatro.model.Parameters;
import com.galvatro.model.PaymentNewTransaction;
import com.galvatro.model.PaymentTransactionSummary;
import com.galvatro.model.People;
import com.galvatro.model.PollOptionResponse;
import com.galvatro.model.PostCreateGroupParameter;
import com.galvatro.model.PostForumPost;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.PremiumContentData;
import com.galvatro.model.PromotionalCourse;
import com.galvatro.model.PubnubChannel;
import com.galvatro.model.PwcRecordsData;
import com.galvatro.model.RegisterUserForVILT;
import com.galvatro.model.RegistrationData;
import com.galvatro.model.RemoveSmartCardToPathway;
import com.galvatro.model.Resource;
import com.galvatro.model.ResourceParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.Search;
import com.galvatro.model.SearchKeywordResult;
import com.galvatro.model.SearchPromotionalCourse;
import com.galvatro.model.SearchTopicInnerModel;
import com.galvatro.model.ShareToGroupBodyParameter;
import com.galvatro.model.SkillsPassportCollection;
import com.galvatro.model.SmartBiteScore;
import com.galvatro.model.SmartSearchItem;
import com.galvatro.model.SmartSearchParameter;
import com.galvatro.model.StructureItemInnerModel;
import com.galvatro.model.SubmittedAnswer;
import com.galvatro.model.TaxonomyTopics;
import com.galvatro.model.TeamActivity;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.Topic;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.UploadVideoToS3BucketResponse;
import com.galvatro.model.User;
import com.galvatro.model.UserBadges;
import com.galvatro.model.UserContentCompletion;
import com.galvatro.model.UserEnrolledCourses;
import com.galvatro.model.UserProfile;
import com.galvatro.model.UsersModel;
import com.galvatro.model.VideoStream;
import com.galvatro.model.VideoStreamPreSigned;
import com.galvatro.model.VideoStreamViewer;
import com.galvatro.model.WalletBalance;
import com.galvatro.model.WalletRecharge;
import com.galvatro.restapi.GalvatroService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

public interface Cloud {

    Single<DefaultSourceEnable> fetchDefaultSourceEnable(String clientId);

    /**
     * Card ids are Strings here and in dismissCard, promoteCard and markCardInProgress, but
     * fetchAttendees and registerForVilt take an int cardId.
     */
    Single<ResponseResult> deleteCard(String cardId);

    /**
     * An Observable may emit any number of items before completing, whereas a Single emits exactly
     * one value or an error; postComment and postInsight use Observable the same way.
     */
    Observable<ForumPost> postForumPost(int groupId, PostForumPost forumPostParams);

    /**
     * Takes an int id, whereas postNewComment takes a String cardId with the same parameters type
     * and returns a Single.
     */
    Observable<Comment> postComment(int id, PostNewCommentParameters commentParams);

    /**
     * Takes the same parameters type as createInsight, which returns a Single<Card> instead of an
     * Observable.
     */
    Observable<Card> postInsight(PostNewInsightParameters insightParams);

    /**
     * Takes the same parameters type as uploadVideoToS3, but returns ResponseResult in an
     * Observable rather than UploadVideoToS3BucketResponse in a Single.
     */
    Observable<ResponseResult> uploadVideoStream(UploadVideoStreamParameters uploadVideoParams);

    /**
     * ids is a List here, but removeUsersFromGroup, addCurators, removeCurators and removeCollaborators
     * require an ArrayList, so a plain List must be copied first.
     */
    Observable<Followers> fetchFollowers(List<Integer> ids, int offset, int limit);

    Single<PubnubChannel> fetchPubnubChannel();

    Single<ResponseResult> markNotificationRead(int notificationId);

    Single<Notification> fetchNotification(int limit, int offset);

    Single<List<ForumPost>> fetchForumPosts(int groupId, int limit, int page);

    /**
     * The three filter lists are adjacent ArrayList<String> parameters, so the compiler cannot
     * catch them passed out of order: card types, then states, then card subtypes.
     */
    Single<Insight> fetchInsight(int userId, int limit, int offset, ArrayList<String> cardTypes, ArrayList<String> states, ArrayList<String> cardSubtypes);

    Single<People> fetchPeople(int uid, int limit, int offset, boolean onlyTeamEnabled);

    Single<Insight> fetchSharedCards(int limit, int offset, String sharedType);

    /**
     * Paging here takes limit first, then offset. fetchTeamsAndIndividualsFiltered takes offset first, so arguments
     * cannot be carried over between the two unchanged.
     */
    Single<TeamsAndIndividuals> fetchTeamsAndIndividuals(int limit, int offset, String searchTerm, String role, String cardLabel, boolean byRole, boolean writables, boolean pending);

    /**
     * The two trailing flags are search and writables; writables also appears in
     * fetchTeamsAndIndividuals, but there it follows byRole.
     */
    Single<TeamsAndIndividuals> fetchTeamsAndIndividualsFiltered(int offset, int limit, String query, boolean search, boolean writables);

    Single<BookmarkEntity> fetchBookmarkEntity(int limit, int offset, ArrayList<String> cardTypes);

    /**
     * Matches fetchFeed except that the trailing boolean is named isOfficial here and
     * filterByLanguage there, so the compiler cannot tell a call to one from a call to the other.
     */
    Single<Feed> fetchFeedByFlag(int limit,int offset,boolean isOfficial);

    Single<Search> fetchTodaysLearning(int limit, int offset, boolean filterByLanguage, boolean search);

    /**
     * orderBy and sort are adjacent Strings, so their order is kept only by the caller;
     * fetchChannelInner and fetchChannelInnerDefault return the same ChannelInnerModel with fewer
     * or no arguments.
     */
    Single<ChannelInnerModel> fetchChannel(int limit, int offset, boolean following, boolean allChannels, String orderBy, String sort);

    /**
     * addUserSkills takes the same item type without a user id, and deleteUserSkill takes the user
     * id followed by a skill id.
     */
    Single<ResponseResult> updateUserSkills(int id, AddAndUpdateUserSkillsItem userSkillsItem);

    Single<ResponseResult> addChannelToGroup(int groupId, AddChannelInGroupModel addChannelParams);

    /**
     * Takes the same parameters type as saveChannel plus a leading channel id; both return the
     * resulting Channel.
     */
    Single<Channel> createOrEditChannel(int channelId, CreateOrEditChannelParameters createOrEditChannelParams);

    /**
     * Returns a User, while updateProfile returns only a ResponseResult.
     */
    Single<User> updateUserSettings(int id, Parameters settingsParams);

    /**
     * Takes the same parameter type as createGroup plus a leading group id; both return a
     * TeamListItem.
     */
    Single<TeamListItem> editGroup(int groupId, PostCreateGroupParameter postCreateGroupParameter);

    /**
     * The group id comes first and the comment id last, with the parameters object between them.
     */
    Single<Comment> postGroupFeedComment(int groupId, PostNewCommentParameters commentParams, int commentId);

    /**
     * The endpoint string comes last here, unlike the other endpoint-taking calls;
     * fetchEnrolledCoursesByKey takes only the endpoint and returns EnrolledCourses instead.
     */
    Single<UserEnrolledCourses> fetchEnrolledCourses(int userId, String apiEndpoint);

    Single<CardInnerModel> fetchGroupCards(int teamId, String type, int limit, int offset);

    /**
     * Pages with page and perPage, like fetchNonCurators, which has no trailing isCollab flag.
     */
    Single<List<User>> fetchNonContributors(int channelId, String queryText, int page, int perPage, boolean isCollab);

    /**
     * fetchCardByTags takes the same leading arguments plus an addedToQueue list, and returns
     * CardInnerModel instead of Channel.
     */
    Single<Channel> fetchChannelByTags(int channelId, ArrayList<String> cardTypes, int limit, int offset);

    Single<CardInnerModel> fetchCardByTags(int channelId, ArrayList<String> cardTypes, ArrayList<String> addedToQueue, int limit, int offset);

    /**
     * acceptDeclineGroupInvite has the same int-and-boolean shape, so the compiler cannot tell a
     * call to one from a call to the other.
     */
    Single<ResponseResult> joinLeaveGroup(int id, boolean flag);

    Single<ChannelCardsData> fetchChannelCards(int channelId, boolean isOnlyUserPosted, int limit, int offset);

    /**
     * The user id follows the parameters object, the reverse of updateUserSkills, which takes the id
     * first.
     */
    Single<ResponseResult> updateProfile(UpdateProfileParameters updateParams, int userId);

    Single<ResponseResult> addUserSkills(AddAndUpdateUserSkillsItem userSkillsItem);

    Single<ResponseResult> assignCard(AssignCardParameter assignParams);

    /**
     * unbookmarkCard takes the same BookmarkCardParameter type.
     */
    Single<ResponseResult> bookmarkCard(BookmarkCardParameter bookmarkParams);

    Single<CustomBadgeModel> fetchPathwayCustomBadges(BucketInfoModel bucketInfo);

    /**
     * Returns a Boolean, while reportComment returns a ResponseResult.
     */
    Single<Boolean> reportCard(CardReportIt cardReportIt);

    /**
     * removeVote takes the same CardVoteParameters type.
     */
    Single<ResponseResult> voteCard(CardVoteParameters voteParams);

    Single<ResponseResult> sendContentAnalytics(ContentAnalytics contentAnalytics);

    Single<Channel> saveChannel(CreateOrEditChannelParameters channelData);

    Single<Card> createPollCard(CreatePollCardParameter createPollParams);

    Single<ResponseResult> sendImpressionAnalytics(ImpressionAnalytics analyticsData);

    /**
     * The group id follows the body here, as in removeUsersFromGroup, but comes before it in
     * addChannelToGroup and editGroup.
     */
    Single<ResponseResult> inviteUsersToGroup(InviteUserGroup inviteUserGroups, int groupId);

    /**
     * Uses the same Parameters type that updateUserSettings takes.
     */
    Single<ResponseResult> signUpWithEmail(Parameters parameters);

    Single<TeamListItem> createGroup(PostCreateGroupParameter postCreateGroupParameter);

    Single<Resource> fetchResource(ResourceParameters resourceParams);

    Single<UserBadges> updateUserBadges(UserBadges userBadges);

    /**
     * markContentIncomplete returns the same MarkAsComplete but takes only a String id;
     * postContentRating takes the same UserContentCompletion but returns a Card.
     */
    Single<MarkAsComplete> markContentComplete(UserContentCompletion userContentCompletion);

    Single<ResponseResult> shareBadge(String shareId);

    Single<ResponseResult> deleteCardComment(String cardId, int commentId);

    /**
     * fetchCommentsPage takes an int postId and, in third place, an int named firstItemId where
     * this method takes offset.
     */
    Single<List<Comment>> fetchCommentsByPost(String cardId, int limit, int offset);

    /**
     * sort and order are adjacent Strings, so swapping them still compiles.
     */
    Single<List<Card>> fetchCardsByFilter(String cardId, int limit, int offset, String sort, String order, boolean newResponse);

    /**
     * Shares the endpoint, limit and offset prefix with fetchPremiumContentByKey; this call adds a
     * source id list, and that one adds a featured flag and an access token.
     */
    Single<PremiumContentData> fetchPremiumContent(String apiEndpoint, int limit, int offset, ArrayList<String> sourceIds);

    Single<UsersModel> searchUsers(String query, int limit, int offset, boolean userTeams);

    Single<PremiumContentData> fetchPremiumContentByKey(String apiEndpoint, int limit, int offset, boolean isFeatured, String accessToken);

    /**
     * lastAccessAt is a long here but an int in every other method, so only this call accepts
     * values above 2147483647.
     */
    Single<Insight> fetchInsightsByFilter(String query, int limit, int offset, boolean onlyPrivate, ArrayList<String> contentTypes, boolean loadTags, boolean loadMentions, long lastAccessAt);

    /**
     * Returns the response as a String rather than a model. enrollPromotionalCourse and
     * fetchAccessFromJoinUrl do the same.
     */
    Single<String> updateCourseBlockStatus(String apiEndpoint, int courseId, CourseBlockStatusParameter courseBlockWrapper);

    Single<String> enrollPromotionalCourse(String baseUrl, int courseId, EnrollPromotionalCourseParameters enrollParams);

    /**
     * fetchLastAccessedByKey takes the same endpoint and course id, without the block id.
     */
    Single<LastAccessedCourseItem> fetchLastAccessedCourse(String apiEndpoint, int courseId, String blockId);

    /**
     * The first argument is a card id here but a pathway id in addSmartcardToPathway, reorderCards
     * and removeSmartcardFromPathway; all of them are Strings.
     */
    Single<AddToPathwayModel> addSmartBiteToPathway(String cardId, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameters);

    Single<ResponseResult> addSmartcardToPathway(String pathwayId, AddSmartcardToPathway addSmartcardParams);

    Single<ResponseResult> reorderCards(String pathwayId, CustomOrderCardParameter reorderCardParams);

    /**
     * Has exactly the same signature as editSmartbite.
     */
    Single<Card> updateSmartbite(String id, EditSmartbiteParameters editSmartbiteParams);

    Single<Card> submitPollOption(String cardId, PollOptionResponse pollOptionResponse);

    Single<Comment> postNewComment(String cardId, PostNewCommentParameters commentParams);

    Single<ResponseResult> removeSmartcardFromPathway(String pathwayId, RemoveSmartCardToPathway removeParams);

    Single<Card> shareToGroup(String cardId, ShareToGroupBodyParameter shareParams);

    /**
     * Has exactly the same signature as smartSearch.
     */
    Single<SmartSearchItem> searchSmartSearch(String apiEndpoint, SmartSearchParameter searchParams);

    Single<Card> submitAnswer(String cardId, SubmittedAnswer submittedAnswer);

    /**
     * Has exactly the same signature as loginWithProvider; LoginProvider is a type nested in
     * GalvatroService.
     */
    Single<User> loginViaProvider(String accessToken, GalvatroService.LoginProvider loginProvider);

    /**
     * Both arguments are Strings, so swapping them still compiles.
     */
    Single<Assignment>updateAssignmentStatus(String assignableId, String state);

    /**
     * limit comes before offset here, unlike fetchFollowersPage and fetchAssignmentCollection,
     * which take offset first.
     */
    Single<List<User>> fetchContentAnalyticsUsers(String cardId, String actionType, int limit, int offset);

    /**
     * The type String comes last, after limit and offset, while fetchGroupCards places its type
     * String before them.
     */
    Single<AssignableTeamAndIndividual> fetchAssignableTeamsAndIndividuals(String cardId, String query, int limit, int offset, String type);

    /**
     * offset comes before limit here, as in fetchChannelFeaturedCards and fetchFollowersPage;
     * journeyId and pathwayId are adjacent Strings.
     */
    Single<CardInnerModel> fetchJourneySectionCards(String journeyId, String pathwayId, int offset, int limit, boolean isStandalonePage);

    /**
     * filterVisible is an int rather than a boolean, as is isScored in fetchSmartBiteScore.
     */
    Single<List<TaxonomyTopics>> fetchTaxonomyTopics(String baseUrl, String taxonomyId, int filterVisible, String nodeId, int maxDepth);

    /**
     * Takes three adjacent Strings: base URL, header value, then content.
     */
    Single<SearchKeywordResult> searchKeywords(String baseUrl, String headerValue, String content);

    /**
     * Takes four Strings in a row, so the compiler cannot detect a misordered call.
     */
    Single<Boolean> checkWebRisk(String url, String name, String description, String userToken);

    Single<User> loginUser(String loginId, String password, boolean requestOauthToken);

    /**
     * Three selectedFilters lists and two addedToQueue values, one a String and one a list, are
     * told apart only by position; orgId and fetchSize are adjacent ints.
     */
    Single<Search> searchCourses(String contentLevel, ArrayList<String> selectedFilters, int orgId, int fetchSize, ArrayList<String> selectedFilters1, String addedToQueue, boolean asc, ArrayList<String> addedToQueue1, ArrayList<String> selectedFilters2, String paymentType, String subContent);

    /**
     * limit comes before offset. Both are ints, so swapping them still compiles.
     */
    Single<LeaderBoard> fetchLeaderBoard(String period, ArrayList<String> groupIds, boolean showMyResult, String orderAttr, int limit,int offset);

    Single<Boolean> fetchTopicRequests(String topicName, List<String> states);

    Single<String> fetchAccessFromJoinUrl(String token, boolean loginLanding);

    Single<List<PromotionalCourse>> fetchPromotionalCourses(String apiEndpoint, boolean showAll, boolean includeEnrolled, int page, int pageSize);

    /**
     * Takes the same arguments as addCurators; removeCollaborators and addCollaborators pair the
     * same way, each with an extra isTrusted flag.
     */
    Single<ResponseResult> removeCurators(ArrayList<Integer> userIds, int channelId);

    Single<AssignmentCollection> fetchAssignmentCollection(ArrayList<String> filters, int limit, int offset);

    Single<ResponseResult> removeCollaborators(ArrayList<Integer> userIds, int channelId, boolean isTrusted);

    /**
     * Returns a list of Strings rather than Topic models, unlike fetchTopics.
     */
    Single<List<String>> submitTopics(List<String> tags);

    /**
     * The user id comes after the states list, unlike most calls here, which put ids first.
     */
    Single<CustomTopic> fetchCustomTopic(List<String> states, int userId);

    Single<LearningQueueInnerModel> fetchLearningQueue(boolean includeQueueableDetails, int limit, int offset, ArrayList<String> states);

    Observable<VideoStreamViewer> streamViewers(int streamId, int limit, int offset);

    Single<AccessToken> fetchAccessToken();

    /**
     * Has the same int-user-id shape as followUser; followChannel and unfollowChannel pair the
     * same way by channel id.
     */
    Single<ResponseResult> unfollowUser(int userId);

    Single<ChannelInnerModel> fetchChannelInner(int limit, int offset);

    Single<TeamsAndIndividuals> fetchTeamsByKey(int limit, int offset, String searchKey);

    Single<Feed> fetchFeed(int limit, int offset, boolean filterByLanguage);

    /**
     * Has exactly the same signature as publishCardCuration.
     */
    Single<ResponseResult> skipCardCuration(int channelId, String cardId);

    Single<CardInnerModel> fetchChannelFeaturedCards(int pinnableId, String pinnableType, int offset, int limit);

    Single<ResponseResult> acceptDeclineGroupInvite(int id, boolean approveValue);

    Single<ResponseResult> unbookmarkCard(BookmarkCardParameter bookmarkParams);

    Single<ResponseResult> removeVote(CardVoteParameters voteParams);

    Single<Card> createInsight(PostNewInsightParameters postNewInsightParameters);

    Single<UploadVideoToS3BucketResponse> uploadVideoToS3(UploadVideoStreamParameters videoStreamParams);

    Single<Card> postContentRating(UserContentCompletion userContentCompletion);

    Single<Channel> fetchChannelByKey(String idOrSlug);

    Single<LastAccessedCourseItem> fetchLastAccessedByKey(String apiEndpoint, int courseId);

    Single<CardInnerModel> fetchDiscoverCarouselCards(String uuid, int limit, int offset);

    Single<Card> editSmartbite(String id, EditSmartbiteParameters editSmartbiteParams);

    Single<SmartSearchItem> smartSearch(String apiEndpoint, SmartSearchParameter searchParams);

    Single<User> loginWithProvider(String accessToken, GalvatroService.LoginProvider loginProvider);

    Single<SearchTopicInnerModel> fetchSearchTopic(String baseUrl, String query);

    Single<SearchPromotionalCourse> fetchSearchPromotional(String baseUrl, String query, int page, int limit);

    /**
     * createPaymentTransaction, requestPaymentTransaction and submitPaymentTransaction share one
     * signature of three Strings named first, second and third, so only position gives each
     * argument its role.
     */
    Single<PaymentNewTransaction> createPaymentTransaction(String first, String second, String third);

    Single<Badge> fetchPathwayBadges(String badgeType, boolean isDefault);

    Single<ResponseResult> removeUsersFromGroup(ArrayList<Integer> ids, int groupId);

    Single<ResponseResult> addCollaborators(ArrayList<Integer> userIds, int channelId, boolean isTrusted);

    Single<User> fetchCurrentUser();

    Single<ResponseResult> followChannel(int channelId);

    Single<CardInnerModel> fetchTrendingCards(int limit, int offset);

    Single<List<Comment>> fetchCommentsPage(int postId,int limit,int firstItemId);

    Single<RegistrationData> fetchRegistration(int eventId, int registrationId, String state);

    Single<ResponseResult> reportComment(int commentId, String reason);

    /**
     * userId is a String here, while fetchUserBadges, fetchSkillsPassport and fetchPwcRecords take
     * an int.
     */
    Single<GroupMemberDetail> fetchGroupMembers(int teamId, String userId, int limit, int offset);

    Single<ContentAnalyticCount> fetchContentAnalyticCount(String cardId);

    Single<CourseStructure> fetchCourseStructure(String apiEndpoint, int courseId);

    Single<StructureItemInnerModel> fetchStructureItem(String structureId, int limit, int offset);

    Single<ExternalLMSCourseList> fetchExternalLms(String baseUrl, String format, int userId, int page);

    Single<PaymentNewTransaction> requestPaymentTransaction(String first, String second, String third);

    /**
     * Takes the same String card id as fetchCardByKeyOnly plus a boolean flag.
     */
    Single<Card>fetchCardByFlag(String cardId, boolean isStandalonePage);

    Single<ResponseResult> addCurators(ArrayList<Integer> userIds, int channelId);

    /**
     * The join, leave, ping, start, stop and retranscode calls and observeVideoPreSigned all take
     * an int stream id and return Observables; stop emits a VideoStream, and retranscode is typed
     * Void, so its items carry no data.
     */
    Observable<ResponseResult> joinVideoStream(int videoStreamId);

    Single<Boolean> logout();

    Single<ResponseResult> deleteUserSkill(int userId, int skillId);

    Single<ChannelInnerModel> fetchGroupChannels(int teamId, int limit, int offset);

    Single<RegisterUserForVILT> registerForVilt(int cardId, String action);

    Single<Badge> fetchUserBadges(int userId, String badgeType, int limit, int offset);

    Single<Card> fetchCardByKeyOnly(String cardId);

    Single<CourseCompleted>fetchCourseCompleted(String apiEndpoint,int courseId,int userId);

    Single<Insight> fetchInsightByKey(String cardType, String cardSubtype, int limit, int offset);

    Single<PaymentNewTransaction> submitPaymentTransaction(String first, String second, String third);

    Observable<ResponseResult> leaveVideoStream(int videoStreamId);

    Observable<People> fetchFollowingUsers(int limit, int offset);

    Single<InitialSearchResult> fetchInitialSearch();

    /**
     * The group id comes first, then limit and offset.
     */
    Single<GroupMemberList> fetchGroupMemberList(int groupId, int limit, int offset);

    Single<ResponseResult> publishCardCuration(int channelId, String cardId);

    Single<List<User>> fetchNonCurators(int channelId, String userName, int page, int perPage);

    Single<Organization> fetchOrganization(String hostName);

    /**
     * size and fetchSize are adjacent ints, so swapping them still compiles.
     */
    Single<Insight> fetchInsightByUrl(String customApiUrl, int size, int fetchSize);

    /**
     * Takes three adjacent Strings: URL, user key, then SDK key.
     */
    Single<LaunchDarklyFlags> fetchLaunchDarkly(String launchDarklyUrl, String userKey, String sdkKey);

    /**
     * Has exactly the same signature as fetchFollowingUsers.
     */
    Observable<People> fetchFollowerUsers(int limit, int offset);

    Single<S3BucketConfiguration> fetchS3Configuration();

    Single<ResponseResult> enrollCourse(int courseId);

    Single<List<GroupActivityStreams>> fetchGroupActivity(int teamId, int limit, int offset);

    Single<User> fetchUserBySlug(String slug);

    Single<NewAssignmentCount> fetchNewAssignmentCount();

    Single<ResponseResult> unfollowChannel(int channelId);

    Single<DiscoverVideoStreamModel> fetchDiscoverVideo(int limit, int offset);

    /**
     * Takes a single int id and returns a Single, while fetchFollowers takes a list of ids and
     * returns an Observable; both put offset before limit.
     */
    Single<Followers> fetchFollowersPage(int id, int offset, int limit);

    /**
     * Has exactly the same signature as fetchUserBySlug.
     */
    Single<User> fetchPublicProfile(String slug);

    Single<OnBoardingInitialData> fetchOnboarding();

    Single<SkillsPassportCollection> fetchSkillsPassport(int userId);

    Single<List<Card>> fetchTrendingPathways(int limit, int offset);

    Single<AttendeesData> fetchAttendees(int cardId, int limit, int offset);

    Single<User> fetchUserByKey(String confirmationToken);

    Single<ContinuousLearningCredits> fetchLearningCredits();

    Single<FileResource> fetchFileResource(int fileId);

    /**
     * Has exactly the same signature as fetchTrendingPathways.
     */
    Single<List<Card>> fetchCardsPage(int limit, int offset);

    Single<User> sendSignUpConfirmationEmail(String email);

    Observable<ResponseResult> pingVideoStream(int videoStreamId);

    Single<WalletBalance> fetchWalletBalance();

    Single<TeamActivity> fetchTeamActivity(int limit, int offset);

    Single<Boolean> markCardInProgress(String cardId);

    Observable<ResponseResult> startVideoStream(int videoStreamId);

    /**
     * The file name and MIME type travel together in one String; fetchFileResource returns the
     * same FileResource type for an int file id.
     */
    Observable<FileResource> uploadImage(String fileNameWithMimeType);

    Single<WalletRecharge> fetchWalletRecharge();

    Single<PaymentTransactionSummary> fetchTransactionSummary(int org, int duration);

    Observable<VideoStream> stopVideoStream(int videoStreamId);

    Single<UserProfile> fetchUserProfile();

    /**
     * fetchContributors and fetchTrustedCollaborators share this signature; all three take a limit
     * but no offset.
     */
    Single<List<User>> fetchCurators(int channelId, int limit);

    Single<ResponseResult> resetNotificationCount(String timestamp);

    Single<ChannelInnerModel> fetchChannelInnerDefault();

    Single<SmartBiteScore> fetchSmartBiteScore(int isScored);

    Single<List<User>> fetchContributors(int channelId, int limit);

    Single<EnrolledCourses> fetchEnrolledCoursesByKey(String apiEndpoint);

    Single<CandidatesKey> fetchCandidatesKey();

    Single<ResponseResult> acceptGroupInvite(int id);

    Single<List<User>> fetchTrustedCollaborators(int channelId, int limit);

    /**
     * The only method here whose Single carries a Long.
     */
    Single<Long> downloadSpeedTestFile(String url);

    Observable<VideoStreamPreSigned> observeVideoPreSigned(int videoStreamId);

    /**
     * deleteTeamFeedComment takes just one int id.
     */
    Single<ResponseResult> deleteTeamFeedSubComment(int commentId, int subCommentId);

    Single<ResponseResult> dismissCard(String cardId);

    Observable<Void> retranscodeVideoStream(int videoStreamId);

    /**
     * teamId is a String here, while fetchGroupCards, fetchGroupMembers, fetchGroupActivity and
     * fetchGroupChannels take an int.
     */
    Single<TeamListItem> fetchTeamListItem(String teamId);

    Single<ResponseResult> deleteTeamFeedComment(int id);

    Single<ResponseResult> publishPathwayCard(String pathwayId);

    Single<ResponseResult> followUser(int userId);

    Single<MarkAsComplete> markContentIncomplete(String completableId);

    /**
     * Has the same single-int signature and List<Topic> result as fetchUserExpertise.
     */
    Single<List<Topic>> fetchTopics(int userId);

    Single<ResponseResult> sendMagicLinkToLogin(String email);

    Single<List<Topic>> fetchUserExpertise(int id);

    Single<ResponseResult> updateUserTimeZone(String timeZone);

    Single<ForumPost> fetchForumPostById(int id);

    Single<AccessToken> fetchLinkedInAccessToken(String url);

    Single<PwcRecordsData> fetchPwcRecords(int userId);

    Single<PaymentNewTransaction> fetchPaymentByKey(String value);

    Single<ResponseResult> deleteGroup(int id);

    Single<Boolean> checkKey(String key);

    Single<ResponseResult> dismissAssignment(int id);

    /**
     * Has exactly the same signature as unpromoteCard.
     */
    Single<ResponseResult> promoteCard(String cardId);

    Single<ResponseResult> unpromoteCard(String cardId);

    /**
     * Returns a ChannelInnerModel, while fetchChannelByKey, also given one String, returns a
     * single Channel.
     */
    Single<ChannelInnerModel> fetchChannelByName(String channelName);
}
