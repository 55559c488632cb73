/*
 * Wraps the app's network needs in one lazily created object whose state is a base URL, an OkHttp
 * client and a Retrofit proxy built from both. Callers must set the URL and the client and then
 * call initApi before using any method that goes through the shared proxy. Changing the URL or
 * client later affects the shared proxy only after initApi runs again, though one-off APIs pick up
 * the new values at once. Each public method turns its arguments into the form its GalvatroApi
 * call expects, sometimes by wrapping them in a parameter model, building a multipart form or
 * choosing one of two endpoints from a flag. The string constants at the end supply fixed sort,
 * order and filter query values.
 */
package com.galvatro.restapi;

import com.galvatro.api.GalvatroApi;
import com.galvatro.constant.RestApiConstant;
import com.galvatro.converter.ResponseConverterFactory;
import com.galvatro.model.AccessToken;
import com.galvatro.model.AddAndUpdateUserSkill;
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
import com.galvatro.model.ChannelUser;
import com.galvatro.model.Comment;
import com.galvatro.model.CommentsBody;
import com.galvatro.model.ContentAnalyticCount;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.ContentRatingItem;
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
import com.galvatro.model.GroupMemberDetail;
import com.galvatro.model.GroupMemberList;
import com.galvatro.model.ImpressionAnalytics;
import com.galvatro.model.InitialSearchResult;
import com.galvatro.model.Insight;
import com.galvatro.model.InviteUserGroup;
import com.galvatro.model.LastAccessedCourseItem;
import com.galvatro.model.LastAccessedCourseItemParameter;
import com.galvatro.model.LaunchDarklyFlags;
import com.galvatro.model.LeaderBoard;
import com.galvatro.model.LearningQueueInnerModel;
import com.galvatro.model.MarkAsComplete;
import com.galvatro.model.MultiQuizCard;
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
import com.galvatro.model.ResetNotificationCount;
import com.galvatro.model.Resource;
import com.galvatro.model.ResourceParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.Search;
import com.galvatro.model.SearchKeywordParameter;
import com.galvatro.model.SearchKeywordResult;
import com.galvatro.model.SearchPromotionalCourse;
import com.galvatro.model.SearchTopicInnerModel;
import com.galvatro.model.ShareGroup;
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
import com.galvatro.model.UpdateAssignmentParameter;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.UploadVideoToS3BucketResponse;
import com.galvatro.model.User;
import com.galvatro.model.UserBadges;
import com.galvatro.model.UserContentCompletion;
import com.galvatro.model.UserCourseModel;
import com.galvatro.model.UserInfo;
import com.galvatro.model.UserProfile;
import com.galvatro.model.UsersModel;
import com.galvatro.model.VideoStream;
import com.galvatro.model.VideoStreamPreSigned;
import com.galvatro.model.VideoStreamViewer;
import com.galvatro.model.WalletBalance;
import com.galvatro.model.WalletRecharge;
import com.galvatro.model.WebRiskResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Single entry point that turns app-level calls into GalvatroApi requests. Most methods enqueue on
 * the shared api built by initApi and report only through the callback. Methods that take a base
 * URL build a one-off API through createApi, and the few that return a Call leave it to the caller
 * to start the request.
 */
public class GalvatroService {
  /**
   * Shared Retrofit proxy used by most methods. It stays null until initApi runs, so calling any
   * of those methods earlier throws a NullPointerException when api is dereferenced.
   */
  private GalvatroApi api;
  /**
   * Default root URL. It is read by initApi, by createApi when given null, by
   * refreshTokenWithClient and by getInsightByUrl. Updating it does not rebind the shared api
   * until initApi runs again.
   */
  private String baseUrl;
  /**
   * Client given to every Retrofit instance this class builds, except in refreshTokenWithClient,
   * which takes its own. Retrofit.Builder.client rejects null, so this must be set before initApi
   * or any createApi call.
   */
  private OkHttpClient httpClient;
  /**
   * Holds the one object handed out by getInstance. It is null until the first call.
   */
  private static GalvatroService instance;

  /**
   * Private, so getInstance is the only way to obtain the object. All three fields start null and
   * are filled only by the setters and initApi.
   */
  private GalvatroService() {
  }

  /**
   * Checks instance once outside the class lock and once inside it, so the lock is taken only
   * while no object exists yet. Every later call returns the stored object directly.
   */
  public static GalvatroService getInstance() {
    if (instance == null) {
      synchronized (GalvatroService.class) {
        if (instance == null) {
          instance = new GalvatroService();
        }
      }
    }
    return instance;
  }

  /**
   * Only records the value. createApi reads it on each call, but the shared api keeps the root it
   * was built with until initApi is called again.
   */
  public void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  /**
   * Affects only Retrofit instances built afterwards. The shared api keeps its old client until
   * initApi runs again.
   */
  public void setHttpClient(OkHttpClient okHttpClient) {
    this.httpClient = okHttpClient;
  }

  public OkHttpClient getHttpClient() {
    return httpClient;
  }

  /**
   * Builds the shared api from the current baseUrl and httpClient, with ResponseConverterFactory
   * parsing every response. Retrofit.Builder.baseUrl throws if the URL is null, malformed or has a
   * path not ending in '/', so setBaseUrl must be given a well-formed value first. Calling this
   * again replaces the proxy for all later requests.
   */
  public void initApi() {
    this.api = new Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(new ResponseConverterFactory())
        .client(httpClient)
        .build().create(GalvatroApi.class);
  }

  // Builds an API bound to the given base URL, falling back to the default one when null.
  private GalvatroApi createApi(String url) {
    // The local variable shadows the field. A fresh Retrofit is built on every call, so nothing is
    // cached between requests, and a non-null url must meet the same base-URL rules as in initApi.
    String baseUrl = url != null ? url : this.baseUrl;
    return new Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(new ResponseConverterFactory())
        .client(httpClient)
        .build()
        .create(GalvatroApi.class);
  }

  /**
   * Dispatches on provider to the matching social login endpoint and starts that request
   * asynchronously. Only the Google request adds a fixed true flag, and Office 365 is the only
   * case that logs nothing. A null provider makes the enum switch throw a NullPointerException
   * before any request is made.
   */
  public void logIn(String accessToken, LoginProvider provider, retrofit2.Callback<User> callback) {
    switch (provider) {
      case FACEBOOK:
        Timber.d("GalvatroService: login with Facebook");
        api.loginWithFacebook(accessToken).enqueue(callback);
        break;
      case GOOGLE:
        Timber.d("GalvatroService: login with Google");
        api.loginWithGoogle(accessToken, true).enqueue(callback);
        break;
      case LINKEDIN:
        Timber.d("GalvatroService: login with Linkedin");
        api.loginWithLinkedIn(accessToken).enqueue(callback);
        break;
      case OFFICE365:
        // Office 365 sends the token inside an AccessToken body instead of as a bare string, so
        // the token is copied into that model first.
        AccessToken token = new AccessToken();
        token.accessToken = accessToken;
        api.loginWithOffice365(token).enqueue(callback);
        break;
    }
  }

  /**
   * Exchanges a provider token for a User. There is no OFFICE365 case and no default branch, so
   * that provider sends no request and callback is never called. A null provider throws, as in
   * logIn.
   */
  public void signUp(String accessToken, LoginProvider provider, retrofit2.Callback<User> callback) {
    switch (provider) {
      case FACEBOOK:
        Timber.d("GalvatroService: signup with Facebook");
        api.exchangeFacebookToken(accessToken).enqueue(callback);
        break;
      case GOOGLE:
        Timber.d("GalvatroService: signup with Google");
        // Same fixed true flag as in the Google branch of logIn.
        api.exchangeGoogleToken(accessToken, true).enqueue(callback);
        break;
      case LINKEDIN:
        Timber.d("GalvatroService: signup with Linkedin");
        api.exchangeLinkedInToken(accessToken).enqueue(callback);
        break;
    }
  }

  /**
   * Puts the credentials on a UserInfo, attaches it as Parameters.user and sends that as the
   * sign-in body. acceptTermsAndCondition travels as isTermsConditionAcceptedRequired.
   */
  public void signIn(String email, String password, boolean acceptTermsAndCondition,
                              retrofit2.Callback<User> callback) {
    Parameters parameter = new Parameters();
    UserInfo user = new UserInfo();
    user.email = email;
    user.password = password;
    user.isTermsConditionAcceptedRequired = acceptTermsAndCondition;
    parameter.user = user;
    api.signIn(parameter).enqueue(callback);
  }

  /**
   * Uses the same Parameters and UserInfo wrapping as signIn, but sets only email. Every other
   * UserInfo field keeps its default value.
   */
  public void registerUser(String email, retrofit2.Callback<User> callback) {
    Parameters parameter = new Parameters();
    UserInfo user = new UserInfo();
    user.email = email;
    parameter.user = user;
    api.registerUser(parameter).enqueue(callback);
  }

  /**
   * The confirmation token is passed as is, and the confirmed User arrives through callback.
   */
  public void verifyToken(String confirmationToken, retrofit2.Callback<User> callback) {
    api.confirmUser(confirmationToken).enqueue(callback);
  }

  /**
   * Only the email string is sent, and the callback receives a generic ResponseResult rather than
   * a User.
   */
  public void requestMagicLink(String email, retrofit2.Callback<ResponseResult> callback) {
    api.requestMagicLink(email).enqueue(callback);
  }

  /**
   * Takes no identifying argument. The user is resolved from whatever credentials the shared
   * client attaches.
   */
  public void getCurrentUser(retrofit2.Callback<User> callback) {
    api.getUserInfo().enqueue(callback);
  }

  /**
   * Runs on the shared api and its client. refreshTokenWithClient below makes the same request
   * through a different client.
   */
  public void refreshAccessToken(retrofit2.Callback<AccessToken> callback) {
    api.generateAccessToken().enqueue(callback);
  }

  /**
   * Builds a throwaway Retrofit on the default baseUrl, using the client passed in instead of the
   * shared one. It returns the unstarted Call, so the caller decides between execute and enqueue.
   * The shared api and httpClient are left untouched.
   */
  public retrofit2.Call<AccessToken> refreshTokenWithClient(
      OkHttpClient httpClient) {
    GalvatroApi tempApi = new Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(new ResponseConverterFactory())
        .client(httpClient)
        .build().create(GalvatroApi.class);
    return tempApi.generateAccessToken();
  }

  /**
   * limit and offset page the feed, and filterByLanguage is forwarded unchanged.
   */
  public void getFeed(int limit, int offset, boolean filterByLanguage, retrofit2.Callback<Feed> callback) {
    api.getFeed(limit, offset, filterByLanguage).enqueue(callback);
  }

  /**
   * like selects the search endpoint. Otherwise the plain daily-learnings list is fetched with the
   * same paging and filterByLanguage flag.
   */
  public void search(int limit, int offset, boolean filterByLanguage, boolean like,
                     retrofit2.Callback<Search> callback) {
    if (like) {
      api.searchUserDailyLearnings(limit, offset, filterByLanguage).enqueue(callback);
    } else {
      api.getUserDailyLearnings(limit, offset, filterByLanguage).enqueue(callback);
    }
  }

  /**
   * The follow and unfollow calls below come in pairs, one endpoint each. They only forward the id
   * and report a ResponseResult.
   */
  public void followUser(int userId, retrofit2.Callback<ResponseResult> callback) {
    api.followUser(userId).enqueue(callback);
  }

  public void unfollowUser(int userId, retrofit2.Callback<ResponseResult> callback) {
    api.unfollowUser(userId).enqueue(callback);
  }

  public void followChannel(int channelId, retrofit2.Callback<ResponseResult> callback) {
    api.followChannel(channelId).enqueue(callback);
  }

  public void unfollowChannel(int channelId, retrofit2.Callback<ResponseResult> callback) {
    api.unfollowChannel(channelId).enqueue(callback);
  }

  /**
   * The string argument is handed straight to the api's channel lookup.
   */
  public void getChannel(String cardId, retrofit2.Callback<Channel> callback) {
    api.getChannel(cardId).enqueue(callback);
  }

  /**
   * Only the timestamp field of the body is set. ts is copied there unchanged.
   */
  public void markNotificationsRead(String ts, retrofit2.Callback<ResponseResult> callback) {
    ResetNotificationCount parameter = new ResetNotificationCount();
    parameter.timestamp = ts;
    api.resetNotificationCount(parameter).enqueue(callback);
  }

  /**
   * Always sends true as the second argument of the card lookup.
   */
  public void getCard(String cardId, retrofit2.Callback<Card> callback) {
    api.getCard(cardId, true).enqueue(callback);
  }

  public void postContentAnalytics(ContentAnalytics analytics,
                                   retrofit2.Callback<ResponseResult> callback) {
    api.recordContentVisit(analytics).enqueue(callback);
  }

  public void getPublicProfile(String handle, retrofit2.Callback<User> callback) {
    api.getPublicProfile(handle).enqueue(callback);
  }

  /**
   * Looks the user up by username through api.getCurrentUser. The getCurrentUser method of this
   * class instead calls getUserInfo with no argument.
   */
  public void getUserByUsername(String username, retrofit2.Callback<User> callback) {
    api.getCurrentUser(username).enqueue(callback);
  }

  public void getSkillsPassport(int userId, retrofit2.Callback<SkillsPassportCollection> callback) {
    // Passes "desc" and "created_at" as the order and field arguments.
    api.getUserSkills(userId, descOrder, createdAtField).enqueue(callback);
  }

  /**
   * Add and update share the same AddAndUpdateUserSkill wrapper, with the item set as its skill
   * field. Update also sends skillId in its api call.
   */
  public void addUserSkill(AddAndUpdateUserSkillsItem addAndUpdateUserSkillsItem,
                           retrofit2.Callback<ResponseResult> callback) {
    AddAndUpdateUserSkill skill = new AddAndUpdateUserSkill();
    skill.skill = addAndUpdateUserSkillsItem;
    api.addUserSkill(skill).enqueue(callback);
  }

  public void updateUserSkill(int skillId, AddAndUpdateUserSkillsItem updateUserSkillsItem,
                              retrofit2.Callback<ResponseResult> callback) {
    AddAndUpdateUserSkill skill = new AddAndUpdateUserSkill();
    skill.skill = updateUserSkillsItem;
    api.updateUserSkill(skillId, skill).enqueue(callback);
  }

  /**
   * Removal needs both ids, the user first and then the skill.
   */
  public void removeUserSkill(int userId, int skillId, retrofit2.Callback<ResponseResult> callback) {
    api.removeUserSkill(userId, skillId).enqueue(callback);
  }

  /**
   * Bookmarking takes a full parameter object, while deleteBookmark below identifies the target
   * only by contentId and contentType strings.
   */
  public void bookmarkCardWithParams(BookmarkCardParameter parameter,
                                     retrofit2.Callback<ResponseResult> callback) {
    api.bookmarkCard(parameter).enqueue(callback);
  }

  public void deleteBookmark(String contentId, String contentType, retrofit2.Callback<ResponseResult> callback) {
    api.deleteBookmark(contentId, contentType).enqueue(callback);
  }

  /**
   * Voting and deleteVote follow the same pattern as bookmarks: a parameter object to create, two
   * strings to delete.
   */
  public void voteOnCard(CardVoteParameters parameters,
                         retrofit2.Callback<ResponseResult> callback) {
    api.voteOnCard(parameters).enqueue(callback);
  }

  public void deleteVote(String contentId, String contentType, retrofit2.Callback<ResponseResult> callback) {
    api.deleteVote(contentId, contentType).enqueue(callback);
  }

  public void getUserCourse(int userId, retrofit2.Callback<UserCourseModel> callback) {
    api.getUserCourses(userId).enqueue(callback);
  }

  /**
   * Returns an unstarted Call on a one-off api bound to baseUrl, or to the default when it is
   * null, with the filter set to "all". getEnrolledCourses further down sends the same request but
   * enqueues it at once.
   */
  public retrofit2.Call<EnrolledCourses> getEnrolledCoursesCall(String baseUrl) {
    GalvatroApi dartsApi = createApi(baseUrl);
    return dartsApi.getEnrolledCourses(allFilter);
  }

  /**
   * Comments come newest first, with only the fields listed in RestApiConstant.commentFieldList.
   * limit is passed before offset.
   */
  public void getComments(String cardId, int limit, int offset,
                          retrofit2.Callback<CommentsBody> callback) {
    api.getCardComments(cardId, limit, offset, descOrder, RestApiConstant.commentFieldList)
        .enqueue(callback);
  }

  /**
   * Always uses the search endpoint. This is the same request getTeams makes when its search flag
   * is true.
   */
  public void getTeamsAndIndividuals(int limit, int offset, String searchTerm,
                                     retrofit2.Callback<TeamsAndIndividuals> callback) {
    api.searchTeams(limit, offset, searchTerm).enqueue(callback);
  }

  /**
   * byRole picks the role-based lookup, which sends only role and paging. searchTerm, writables
   * and pending go out only on the other branch.
   */
  public void getAssignableTeams(int limit, int offset, String searchTerm, String role, boolean byRole,
                                 boolean writables, boolean pending,
                                 retrofit2.Callback<TeamsAndIndividuals> callback) {
    if (byRole) {
      api.getTeamsByRole(role, limit, offset).enqueue(callback);
    } else {
      api.getTeams(limit, offset, searchTerm, writables, pending).enqueue(callback);
    }
  }

  /**
   * When search is true the search endpoint is used and writables is not sent. Otherwise the plain
   * team list receives writables.
   */
  public void getTeams(int offset, int limit, String searchTerm, boolean search, boolean writables,
                       retrofit2.Callback<TeamsAndIndividuals> callback) {
    if (search) {
      api.searchTeams(limit, offset, searchTerm).enqueue(callback);
    } else {
      api.getTeams(limit, offset, searchTerm, writables).enqueue(callback);
    }
  }

  /**
   * Returns an unstarted Call. The id field list constant selects which fields come back, and
   * accessToken is sent as the access_token query value.
   */
  public retrofit2.Call<TeamsAndIndividuals> fetchTeams(String accessToken) {
    return api.getTeamsAndIndividualInBackground(RestApiConstant.idField, accessToken);
  }

  /**
   * The team is fetched through the group lookup, keyed by the teamId string.
   */
  public void getTeam(String teamId, retrofit2.Callback<TeamListItem> callback) {
    api.getGroup(teamId).enqueue(callback);
  }

  /**
   * limit and offset page the channel list, and teamId selects the team.
   */
  public void getTeamChannels(int teamId, int limit, int offset,
                                retrofit2.Callback<ChannelInnerModel> callback) {
    api.getTeamChannels(teamId, limit, offset).enqueue(callback);
  }

  /**
   * type comes before the paging values here but after them in the api call.
   */
  public void getTeamCards(int teamId, String type, int limit, int offset,
                             retrofit2.Callback<CardInnerModel> callback) {
    api.getTeamCards(teamId, limit, offset, type).enqueue(callback);
  }

  /**
   * Activity entries come back in a CommentsBody, paged by limit and offset.
   */
  public void getTeamActivityStreams(int teamId, int limit, int offset,
                                retrofit2.Callback<CommentsBody> callback) {
    api.getTeamActivityStreams(teamId, limit, offset).enqueue(callback);
  }

  /**
   * Builds an optional team filter from teamId and fetches users by team. For example, teamId 42
   * sends a one-element list [42], and teamId 0 sends a null list.
   */
  public void getGroupMember(int teamId, String s, int limit, int offset,
                             retrofit2.Callback<GroupMemberDetail> callback) {
    ArrayList<Integer> teamIds = null;
    // Only a positive id is added. Zero or a negative value leaves teamIds null, so no list is
    // built.
    if (teamId > 0) {
      teamIds = new ArrayList<>();
      teamIds.add(teamId);
    }
    api.getUsersByTeams(teamIds, limit, offset).enqueue(callback);
  }

  /**
   * groupId selects the group, and limit and offset page its members.
   */
  public void getGroupMembers(int groupId, int limit, int offset,
                              retrofit2.Callback<GroupMemberList> callback) {
    api.getGroupMembers(groupId, limit, offset).enqueue(callback);
  }

  public void acceptGroupInvite(int groupId, retrofit2.Callback<ResponseResult> callback) {
    api.acceptGroupInvite(groupId).enqueue(callback);
  }

  /**
   * approved true sends the same request as acceptGroupInvite above, and false sends the decline
   * request for the same group.
   */
  public void updateMemberStatus(int groupId, boolean approved,
                                 retrofit2.Callback<ResponseResult> callback) {
    if (approved) api.acceptGroupInvite(groupId).enqueue(callback);
    else api.declineGroupInvite(groupId).enqueue(callback);
  }

  /**
   * Deletes by activityId alone and reports a ResponseResult.
   */
  public void deleteActivityStream(int activityId, retrofit2.Callback<ResponseResult> callback) {
    api.deleteActivityStream(activityId).enqueue(callback);
  }

  /**
   * groupId is moved in front of the invite body in the api call.
   */
  public void inviteToGroup(InviteUserGroup inviteUserGroup, int groupId,
                            retrofit2.Callback<ResponseResult> callback) {
    api.inviteUserToGroup(groupId, inviteUserGroup).enqueue(callback);
  }

  /**
   * groupId is moved in front of the userIds list in the api call.
   */
  public void removeGroupMembers(ArrayList<Integer> userIds, int groupId,
                                retrofit2.Callback<ResponseResult> callback) {
    api.removeGroupMembers(groupId, userIds).enqueue(callback);
  }

  /**
   * follow true joins the group and false leaves it. Both report only a ResponseResult.
   */
  public void toggleFollow(int groupId, boolean follow, retrofit2.Callback<ResponseResult> callback) {
    if (follow) api.joinGroup(groupId).enqueue(callback);
    else api.leaveGroup(groupId).enqueue(callback);
  }

  /**
   * The comment body is posted under cardId, and callback receives the created Comment.
   */
  public void postComment(String cardId, PostNewCommentParameters parameters,
                          retrofit2.Callback<Comment> callback) {
    api.postNewCardComment(cardId, parameters).enqueue(callback);
  }

  public void getTrendingCards(int limit, int offset, retrofit2.Callback<CardInnerModel> callback) {
    api.getTrendingCards(limit, offset).enqueue(callback);
  }

  /**
   * uuid selects the carousel, and limit and offset page its cards.
   */
  public void getCarouselContent(String uuid, int limit, int offset,
                           retrofit2.Callback<CardInnerModel> callback) {
    api.getCarouselContent(uuid, limit, offset).enqueue(callback);
  }

  /**
   * structureId selects the structure, and limit and offset page its items.
   */
  public void getStructuredItems(String structureId, int limit, int offset,
                                     retrofit2.Callback<StructureItemInnerModel> callback) {
    api.getStructuredItems(structureId, limit, offset).enqueue(callback);
  }

  /**
   * The api call takes cardTypes right after authorId, ahead of the paging values, followed by
   * states, cardSubtypes and sort. The order of this method's own parameters differs from that.
   */
  public void getInsights(int authorId, int limit, int offset, ArrayList<String> cardTypes,
                          ArrayList<String> states, ArrayList<String> cardSubtypes,
                          String sort,
                          retrofit2.Callback<Insight> callback) {
    api.getInsightCards(authorId, cardTypes, limit, offset, states, cardSubtypes, sort).enqueue(callback);
  }

  /**
   * cardType and cardSubType filter the cards, with limit and offset paging them.
   */
  public void getInsightsFor(String cardType, String cardSubType, int limit, int offset,
                             retrofit2.Callback<Insight> callback) {
    api.getCardsByType(cardType, cardSubType, limit, offset).enqueue(callback);
  }

  /**
   * actionName is forwarded unchanged for the stream identified by videoStreamId.
   */
  public void performVideoStreamAction(int videoStreamId, String actionName, retrofit2.Callback<ResponseResult> callback) {
    api.performVideoStreamAction(videoStreamId, actionName).enqueue(callback);
  }

  public void getNotifications(int limit, int offset, retrofit2.Callback<Notification> callback) {
    api.getNotifications(limit, offset).enqueue(callback);
  }

  /**
   * Marks one notification by id. markNotificationsRead above works from a timestamp instead.
   */
  public void markNotificationRead(int notificationId, retrofit2.Callback<ResponseResult> callback) {
    api.markNotificationRead(notificationId).enqueue(callback);
  }

  /**
   * domain is the only lookup key sent.
   */
  public void getOrganization(String domain, retrofit2.Callback<Organization> callback) {
    api.getOrganizationDetails(domain).enqueue(callback);
  }

  /**
   * Always passes null as the fourth api argument, between states and limit, so callers cannot set
   * that filter through this method.
   */
  public void searchCards(int channelId, ArrayList<String> cardTypes, ArrayList<String> states, int limit,
                          int offset, retrofit2.Callback<CardInnerModel> callback) {
    api.getChannelCardsByState(channelId, cardTypes, states, null, limit, offset).enqueue(callback);
  }

  /**
   * id and slug are both forwarded, and callback receives the pinned cards.
   */
  public void getPins(int id, String slug,
                              retrofit2.Callback<CardInnerModel> callback) {
    api.getPins(id, slug).enqueue(callback);
  }

  public void getWritableChannels(int limit, int offset, retrofit2.Callback<ChannelInnerModel> callback) {
    // The leading true flag is fixed, so this always asks for the writable subset.
    api.getWritableChannels(true, limit, offset).enqueue(callback);
  }

  /**
   * Takes no arguments. The channel data is resolved by the server for the current session.
   */
  public void getPubnubChannel(retrofit2.Callback<PubnubChannel> callback) {
    api.getPubnubChannels().enqueue(callback);
  }

  public void getChannelCardsByChannelId(int channelId, ArrayList<String> cardStateFilter, int limit, int offset,
                                   retrofit2.Callback<Channel> callback) {
    // Orders cards with the fixed "created" sort and filters them by cardStateFilter.
    api.getChannelCardsByChannelId(channelId, cardStateFilter, createdSort, limit, offset).enqueue(callback);
  }

  /**
   * Unlike most lookups here, callback receives a bare List of User rather than a wrapper model.
   */
  public void getCardMetricsViews(String cardId, String actionType, int limit, int offset,
                          retrofit2.Callback<List<User>> callback) {
    api.getCardMetricsViews(cardId, actionType, limit, offset).enqueue(callback);
  }

  public void getContentAnalyticCount(String cardId,
                                      retrofit2.Callback<ContentAnalyticCount> callback) {
    api.getCardMetrics(cardId).enqueue(callback);
  }

  /**
   * Pages by page number rather than offset.
   */
  public void getForumPosts(int groupId, int limit, int page,
                            retrofit2.Callback<List<ForumPost>> callback) {
    api.getGroupPosts(groupId, limit, page).enqueue(callback);
  }

  public void createForumPost(int groupId, PostForumPost postForumPost,
                              retrofit2.Callback<ForumPost> callback) {
    api.createForumPost(groupId, postForumPost).enqueue(callback);
  }

  /**
   * Sends the file at path as one multipart part, always typed image/jpeg. RequestBody.create only
   * reads the file when the request is written, so a missing or unreadable file surfaces as a
   * failure reported through callback, not as an exception here.
   */
  public void uploadImage(String path, retrofit2.Callback<FileResource> callback) {
    // The map key doubles as the multipart part name.
    Map<String, RequestBody> fileMap = new HashMap<>();
    File file = new File(path);

    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
    // The part name carries the filename into the Content-Disposition header.
    fileMap.put("file\"; filename=\"" + file.getName(), requestBody);
    api.uploadFileResources(fileMap).enqueue(callback);
  }

  /**
   * fileId selects the stored resource, and callback receives its FileResource.
   */
  public void getFileResource(int fileId, retrofit2.Callback<FileResource> callback) {
    api.getFileResource(fileId).enqueue(callback);
  }

  public void getVideoStreamViewers(int videoStreamId, int limit, int offset,
                                    retrofit2.Callback<VideoStreamViewer> callback) {
    api.getVideoStreamViewers(videoStreamId, limit, offset).enqueue(callback);
  }

  /**
   * Deletes by cardId alone and reports a ResponseResult.
   */
  public void deleteCard(String cardId, retrofit2.Callback<ResponseResult> callback) {
    api.deleteCard(cardId).enqueue(callback);
  }

  /**
   * onlyTeamEnabled narrows the recommended users, and limit and offset page them.
   */
  public void getPeople(int limit, int offset, boolean onlyTeamEnabled, retrofit2.Callback<People> callback) {
    api.getRecommendedUsers(limit, offset, onlyTeamEnabled).enqueue(callback);
  }

  public void getPeopleFollowing(int limit, int offset, retrofit2.Callback<People> callback) {
    api.getFollowingUsers(limit, offset).enqueue(callback);
  }

  public void getPeopleFollowers(int limit, int offset, retrofit2.Callback<People> callback) {
    api.getFollowers(limit, offset).enqueue(callback);
  }

  /**
   * Always sends a fixed true flag after the insight body.
   */
  public void createInsight(PostNewInsightParameters postNewInsightParameters,
                            retrofit2.Callback<Card> callback) {
    api.createInsightCard(postNewInsightParameters, true).enqueue(callback);
  }

  /**
   * Ping, start and stop all take just the stream id. Only stop returns the updated VideoStream.
   */
  public void pingVideoStream(int videoStreamId, retrofit2.Callback<ResponseResult> callback) {
    api.pingVideoStream(videoStreamId).enqueue(callback);
  }

  public void startVideoStream(int videoStreamId, retrofit2.Callback<ResponseResult> callback) {
    api.startVideoStream(videoStreamId).enqueue(callback);
  }

  public void stopVideoStream(int videoStreamId, retrofit2.Callback<VideoStream> callback) {
    api.stopVideoStream(videoStreamId).enqueue(callback);
  }

  /**
   * firstItemId 0 asks for the first page of the post's comments through the paged endpoint. Any
   * other value is sent as first_item_id. Both requests ask for newest first ("desc").
   */
  public void getCommentList(int postId, int limit, int firstItemId,
                             retrofit2.Callback<List<Comment>> callback) {
    if (firstItemId == 0) {
      api.getPostCommentsPaged(postId, limit, descOrder).enqueue(callback);
    } else {
      api.getPostComments(postId, firstItemId, limit, descOrder).enqueue(callback);
    }
  }

  /**
   * Comments on a forum post. postComment above targets a card instead.
   */
  public void createPostComment(int postId, PostNewCommentParameters comment,
                                retrofit2.Callback<Comment> callback) {
    api.createPostComment(postId, comment).enqueue(callback);
  }

  /**
   * Same fixed true flag as createInsight, but sent to the smart-card endpoint.
   */
  public void createSmartCard(PostNewInsightParameters insightParameters,
                          retrofit2.Callback<Card> callback) {
    api.createSmartCard(insightParameters, true).enqueue(callback);
  }

  /**
   * Every filter is forwarded in the same order it is received. Nothing is defaulted here, so null
   * lists and strings are passed on as they are.
   */
  public void searchWithFilters(String q, ArrayList<String> searchFields, int limit, int offset,
                                ArrayList<String> contentTypes, String authors,
                                boolean minimalVisibility, ArrayList<String> artifacts,
                                ArrayList<String> topics,
                                String source, String category,
                                retrofit2.Callback<Search> callback) {
    api.searchContentItems(q, searchFields, limit, offset, contentTypes, authors, minimalVisibility,
        artifacts, topics, source, category).enqueue(callback);
  }

  public void getForumPost(int postId, retrofit2.Callback<ForumPost> callback) {
    api.getForumPost(postId).enqueue(callback);
  }

  /**
   * Takes no arguments and returns the search screen's starting state.
   */
  public void getInitialSearchResult(retrofit2.Callback<InitialSearchResult> callback) {
    api.getInitialSearchState().enqueue(callback);
  }

  /**
   * When allChannels is true the discover list is used, and isFollowing, orderLabel and sort
   * are not sent.
   */
  public void getFilteredChannel(int limit, int offset, boolean isFollowing, boolean allChannels,
                                 String orderLabel, String sort,
                                 retrofit2.Callback<ChannelInnerModel> callback) {
    if (allChannels) {
      api.getDiscoverChannels(limit, offset).enqueue(callback);
    } else {
      api.getChannels(limit, offset, isFollowing, orderLabel, sort).enqueue(callback);
    }
  }

  /**
   * contentFieldList limits the fields returned for each stream.
   */
  public void getDiscoverVideoStreams(int limit, int offset,
                                      retrofit2.Callback<DiscoverVideoStreamModel> callback) {
    api.getDiscoverVideos(limit, offset, RestApiConstant.contentFieldList).enqueue(callback);
  }

  /**
   * Trending pathways send only paging. Trending journeys below also send contentFieldList to
   * limit the fields.
   */
  public void getTrendingPathways(int limit, int offset, retrofit2.Callback<CardInnerModel> callback) {
    api.getTrendingPathways(limit, offset).enqueue(callback);
  }

  public void getTrendingJourneys(int limit, int offset, retrofit2.Callback<CardInnerModel> callback) {
    api.getTrendingJourneys(limit, offset, RestApiConstant.contentFieldList).enqueue(callback);
  }

  /**
   * sort, order and newResponse are forwarded unchanged along with the paging values.
   */
  public void getAddablePathways(String cardId, int limit, int offset, String sort,
                               String order, boolean newResponse,
                               retrofit2.Callback<CardInnerModel> callback) {
    api.getAddablePathways(cardId, limit, offset, sort, order, newResponse).enqueue(callback);
  }

  /**
   * The poll answer is posted for cardId, and callback receives the updated Card.
   */
  public void submitPollResponse(String cardId, PollOptionResponse pollOptionResponse,
                                 retrofit2.Callback<Card> callback) {
    api.submitPollResponse(cardId, pollOptionResponse).enqueue(callback);
  }

  /**
   * cardStates filters the bookmarks, and contentFieldList limits the returned fields.
   */
  public void getBookmarks(int limit, int offset, ArrayList<String> cardStates,
                           retrofit2.Callback<BookmarkEntity> callback) {
    api.getBookmarks(limit, offset, cardStates, RestApiConstant.contentFieldList).enqueue(callback);
  }

  public void getSmartBiteScore(int userId, retrofit2.Callback<SmartBiteScore> callback) {
    api.getSmartBiteScore().enqueue(callback);
  }

  /**
   * The local api shadows the shared field, so this request goes to baseUrl, or to the default
   * when it is null. Other methods keep using the shared proxy.
   */
  public void getLastAccessedItem(String baseUrl, int courseId,
                                  retrofit2.Callback<LastAccessedCourseItem> callback) {
    GalvatroApi api = createApi(baseUrl);
    api.getLastAccessedCourseItem(courseId).enqueue(callback);
  }

  public void updateLastAccessedItem(String baseUrl, int courseId, String blockId,
                                     retrofit2.Callback<LastAccessedCourseItem> callback) {
    // blockId is stored as last_module_id, the only field set on the body.
    LastAccessedCourseItemParameter parameter = new LastAccessedCourseItemParameter();
    parameter.last_module_id = blockId;
    GalvatroApi api = createApi(baseUrl);
    api.updateLastAccessedCourseItem(courseId, parameter).enqueue(callback);
  }

  /**
   * Always sends a fixed true flag after the edit body.
   */
  public void editSmartbite(String cardId, EditSmartbiteParameters editCardParam,
                            retrofit2.Callback<Card> callback) {
    api.updateCard(cardId, editCardParam, true).enqueue(callback);
  }

  /**
   * The same EditSmartbiteParameters type used for editing serves as the body for posting to a
   * channel.
   */
  public void postCardToChannel(String channelId, EditSmartbiteParameters editCardParam,
                              retrofit2.Callback<Card> callback) {
    api.postCardToChannel(channelId, editCardParam).enqueue(callback);
  }

  /**
   * Built on a one-off api for baseUrl. boolValue is forwarded first, then ipp and offset for
   * paging.
   */
  public void getPromotionalCourses(String baseUrl, boolean boolValue, int ipp, int offset,
                                    retrofit2.Callback<List<PromotionalCourse>> callback) {
    GalvatroApi api = createApi(baseUrl);
    api.getPromotionalCourses(boolValue, ipp, offset).enqueue(callback);
  }

  /**
   * Enqueues the same request that getEnrolledCoursesCall returns unstarted, using the fixed "all"
   * filter.
   */
  public void getEnrolledCourses(String basUrl,
                                 retrofit2.Callback<EnrolledCourses> callback) {
    GalvatroApi api = createApi(basUrl);
    api.getEnrolledCourses(allFilter).enqueue(callback);
  }

  /**
   * The query is paged by page number and limit rather than offset.
   */
  public void searchPromotionalCourses(String basUrl, String query, int page, int limit,
                                    retrofit2.Callback<SearchPromotionalCourse> callback) {
    GalvatroApi api = createApi(basUrl);
    api.searchPromotionalCourses(query, page, limit).enqueue(callback);
  }

  /**
   * callback receives an EnrollPromotionalCourseParameters, the same type as the request body.
   */
  public void enrollPromotionalCourse(String baseUrl, int courseId,
                                      EnrollPromotionalCourseParameters enroll,
                                      retrofit2.Callback<EnrollPromotionalCourseParameters> callback) {
    GalvatroApi api = createApi(baseUrl);
    api.enrollInPromotionalCourse(courseId, enroll).enqueue(callback);
  }

  public void getCourseStructure(String baseUrl, int courseId,
                                 retrofit2.Callback<CourseStructure> callback) {
    GalvatroApi api = createApi(baseUrl);
    api.fetchCourseStructure(courseId).enqueue(callback);
  }

  /**
   * Returns an unstarted Call so the caller can run it synchronously. fetchCourseCompletion
   * enqueues the same Call.
   */
  public retrofit2.Call<CourseCompleted> getCourseCompletionCall(String baseUrl, int courseId) {
    GalvatroApi api = createApi(baseUrl);
    return api.getCourseProgress(courseId);
  }

  /**
   * Delegates to getCourseCompletionCall, so both build an identical request on a one-off api.
   */
  public void fetchCourseCompletion(String baseUrl, int courseId,
                                    retrofit2.Callback<CourseCompleted> callback) {
    this.getCourseCompletionCall(baseUrl, courseId).enqueue(callback);
  }

  /**
   * callback receives the raw ResponseBody, which the receiver must read or close to release the
   * connection.
   */
  public void updateCourseBlockStatus(String baseUrl, int courseId,
                                      CourseBlockStatusParameter courseBlockStatusParameter,
                                      retrofit2.Callback<ResponseBody> callback) {
    GalvatroApi api = createApi(baseUrl);
    api.saveCourseBlockStatus(courseId, courseBlockStatusParameter).enqueue(callback);
  }

  /**
   * url is handed to downloadStream unchanged on the shared api. The raw body is left for the
   * callback to consume and close.
   */
  public void fetchRawContent(String url, retrofit2.Callback<ResponseBody> callback) {
    api.downloadStream(url).enqueue(callback);
  }

  /**
   * url is forwarded unchanged on the shared api.
   */
  public void fetchAccessToken(String url, retrofit2.Callback<AccessToken> callback) {
    api.fetchAccessToken(url).enqueue(callback);
  }

  /**
   * Enrolls by courseId on the shared api. enrollPromotionalCourse above uses a one-off api and a
   * body.
   */
  public void enrollInCourse(int courseId, retrofit2.Callback<ResponseResult> callback) {
    api.enrollInCourse(courseId).enqueue(callback);
  }

  public void createPollCard(CreatePollCardParameter pollCardParameter, retrofit2.Callback<Card> callback) {
    api.createPollCard(pollCardParameter).enqueue(callback);
  }

  /**
   * A null user.password routes to updateUser with userId. Any non-null password, even an empty
   * one, routes to updatePassword, which is sent without userId. updateProfileData and its user
   * field must be non-null, or this throws a NullPointerException.
   */
  public void updateUser(int userId, Parameters updateProfileData,
                         retrofit2.Callback<User> callback) {
    if (updateProfileData.user.password == null)
      api.updateUser(userId, updateProfileData).enqueue(callback);
    else
      api.updatePassword(updateProfileData).enqueue(callback);
  }

  public void signUpWithEmail(Parameters parameter,
                             retrofit2.Callback<ResponseResult> callback) {
    api.signUpWithEmail(parameter).enqueue(callback);
  }

  public void addSmartBiteToPathway(String cardId, AddSmartBiteToPathwayParameter smartBitParam,
                                    retrofit2.Callback<AddToPathwayModel> callback) {
    // cardId and the parameter are forwarded unchanged, and callback receives an
    // AddToPathwayModel.
    api.addSmartBiteToPathways(cardId,smartBitParam).enqueue(callback);
  }

  public void dismissCard(String cardId, retrofit2.Callback<ResponseResult> callback) {
    api.dismissCard(cardId).enqueue(callback);
  }

  /**
   * streamId selects the stream whose presigned URL is returned.
   */
  public void getPreSignedVideoUrl(int streamId, retrofit2.Callback<VideoStreamPreSigned>
      callback) {
    api.getVideoStreamPresignedUrl(streamId).enqueue(callback);
  }

  /**
   * callback is typed Void, so only success or failure is reported, with no body.
   */
  public void retranscodeVideoStream(int streamId, retrofit2.Callback<Void> callback) {
    api.retranscodeVideoStream(streamId).enqueue(callback);
  }

  public void assignCard(AssignCardParameter assignCardParameter,
                         retrofit2.Callback<ResponseResult> callback) {
    api.assignCard(assignCardParameter).enqueue(callback);
  }

  public void createResource(ResourceParameters resourceParameters,
                             retrofit2.Callback<Resource> createResourceCallback) {
    api.createResource(resourceParameters).enqueue(createResourceCallback);
  }

  /**
   * A positive commentId posts a reply to that activity comment and ignores groupId. Zero or a
   * negative value posts a top-level comment to groupId; for example, commentId 0 goes to
   * createGroupComment.
   */
  public void postReplyComment(int groupId, PostNewCommentParameters commentModel,
                               int commentId,
                               retrofit2.Callback<Comment> callback) {
    if (commentId > 0) {
      api.createActivityComment(commentId, commentModel).enqueue(callback);
    } else {
      api.createGroupComment(groupId, commentModel).enqueue(callback);
    }
  }

  /**
   * Posts the video as a browser-style S3 form upload. Policy fields come first and the file part
   * comes last, as S3 form uploads require the file to be the final field. Every field value must
   * be non-null, since addFormDataPart throws on a null value. uploadVideoStreamSigned instead
   * leaves optional fields out.
   */
  public void uploadVideoStream(UploadVideoStreamParameters uploadVideoStreamParameters,
                                retrofit2.Callback<ResponseBody> uploadVideoCallback) {
    File file = new File(uploadVideoStreamParameters.filePath);
    MultipartBody body = new MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("key", uploadVideoStreamParameters.key)
        .addFormDataPart("acl", uploadVideoStreamParameters.acl)
        .addFormDataPart("AWSAccessKeyId", uploadVideoStreamParameters.AWSAccessKeyId)
        .addFormDataPart("policy", uploadVideoStreamParameters.policy)
        .addFormDataPart("signature", uploadVideoStreamParameters.signature)
        .addFormDataPart("success_action_status",
            String.valueOf(uploadVideoStreamParameters.success_action_status))
        .addFormDataPart("Content-Type", "video/mp4")
        .addFormDataPart("file", file.getName(),
            RequestBody.create(MediaType.parse("video/mp4"), file))
        .build();
    // The upload goes to the URL supplied in the parameters, or to the default when it is null. It
    // is built through createApi, so it must meet Retrofit's base-URL rules.
    GalvatroApi api = createApi(uploadVideoStreamParameters.url);
    api.executeQueryToRaw(body).enqueue(uploadVideoCallback);
  }

  /**
   * Fetches the configuration on the shared api before any upload is built.
   */
  public void getS3BucketConfiguration(
      retrofit2.Callback<S3BucketConfiguration> s3BucketConfigurationCallback) {
    api.getS3UploadConfiguration().enqueue(s3BucketConfigurationCallback);
  }

  /**
   * Same form upload as uploadVideoStream, adapted to two credential styles. key,
   * success_action_status, acl, policy and signature are always sent and must be non-null. The
   * access-key and x-amz fields are added only when present, and the file part is still appended
   * last.
   */
  public void uploadVideoStreamSigned(UploadVideoStreamParameters uploadVideoStreamParameters,
                                      retrofit2.Callback<UploadVideoToS3BucketResponse> uploadVideoCallback) {
    File file = new File(uploadVideoStreamParameters.filePath);
    MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("key", uploadVideoStreamParameters.key)
        .addFormDataPart("success_action_status",
            String.valueOf(uploadVideoStreamParameters.success_action_status))
        .addFormDataPart("acl", uploadVideoStreamParameters.acl)
        .addFormDataPart("policy", uploadVideoStreamParameters.policy);
    // For example, with AWSAccessKeyId null and credential, algorithm and date set, the form
    // carries x-amz-credential, x-amz-algorithm and x-amz-date, followed by x-amz-signature.
    if (uploadVideoStreamParameters.AWSAccessKeyId != null) {
      multipartBodyBuilder.addFormDataPart("AWSAccessKeyId",
          uploadVideoStreamParameters.AWSAccessKeyId);
    }
    if (uploadVideoStreamParameters.credential != null) {
      multipartBodyBuilder.addFormDataPart("x-amz-credential",
          uploadVideoStreamParameters.credential);
    }
    if (uploadVideoStreamParameters.algorithm != null) {
      multipartBodyBuilder.addFormDataPart("x-amz-algorithm",
          uploadVideoStreamParameters.algorithm);
    }
    if (uploadVideoStreamParameters.date != null) {
      multipartBodyBuilder.addFormDataPart("x-amz-date",
          uploadVideoStreamParameters.date);
    }
    // Access-key uploads use the legacy signature field, otherwise the signed-v4 one.
    String signatureKey =
        (uploadVideoStreamParameters.AWSAccessKeyId != null) ? "signature" : "x-amz-signature";
    multipartBodyBuilder.addFormDataPart(signatureKey, uploadVideoStreamParameters.signature);
    // The file part is appended after every other field so that it stays last in the form.
    multipartBodyBuilder.addFormDataPart("Content-Type", "video/mp4")
        .addFormDataPart("file", file.getName(),
            RequestBody.create(MediaType.parse("video/mp4"), file));
    MultipartBody body = multipartBodyBuilder.build();
    // Resolved per call like in uploadVideoStream, but the response is parsed as
    // UploadVideoToS3BucketResponse instead of a raw body.
    GalvatroApi api = createApi(uploadVideoStreamParameters.url);
    api.executeQueryToS3ToCreateVideo(body).enqueue(uploadVideoCallback);
  }

  /**
   * period, groupIds, showMyResult and orderAttr are forwarded with the paging values, in the same
   * order.
   */
  public void getLeaderBoard(String period, ArrayList<String> groupIds,
                             boolean showMyResult, String orderAttr, int limit, int offset,
                             retrofit2.Callback<LeaderBoard> callback) {
    api.getLeaderboard(period, groupIds, showMyResult, orderAttr, limit, offset).enqueue(callback);
  }

  public void getAssignments(ArrayList<String> filterState, int ipp, int offset,
                             retrofit2.Callback<AssignmentCollection> callback) {
    // Sends two fixed "true" strings before the state filter and a fixed true flag after the
    // paging values. Only filterState, ipp and offset vary.
    api.getAssignments("true", "true", filterState, ipp, offset, true).enqueue(callback);
  }

  /**
   * Takes no arguments and returns only the count model.
   */
  public void getNewAssignmentCount(retrofit2.Callback<NewAssignmentCount> callBack) {
    api.getNewAssignmentCount().enqueue(callBack);
  }

  /**
   * Only state is set on the body sent for cardId.
   */
  public void updateAssignmentState(String cardId, String state,
                                    retrofit2.Callback<Assignment> callback) {
    UpdateAssignmentParameter model = new UpdateAssignmentParameter();
    model.state = state;
    api.updateCardAssignmentStatus(cardId, model).enqueue(callback);
  }

  public void getOnboardingData(retrofit2.Callback<OnBoardingInitialData> callback) {
    api.getOnboardingStatus().enqueue(callback);
  }

  public void saveProfile(Parameters parameter,
                          retrofit2.Callback<ResponseResult> callback) {
    // Sends the same Parameters model used by sign-in, here to the onboarding update.
    api.updateOnboarding(parameter).enqueue(callback);
  }

  /**
   * Learning topics and expert topics below are both fetched by userId, from separate endpoints.
   */
  public void getTopics(int userId, retrofit2.Callback<List<Topic>> callback) {
    api.getLearningTopics(userId).enqueue(callback);
  }

  public void getExpertTopics(int userId, retrofit2.Callback<List<Topic>> callback) {
    api.getExpertTopics(userId).enqueue(callback);
  }

  /**
   * Completion carries a UserContentCompletion body, while markAsUncomplete below needs only
   * cardId.
   */
  public void markContentComplete(String cardId, UserContentCompletion userContentCompletion,
                                  retrofit2.Callback<MarkAsComplete> callback) {
    api.markCardComplete(cardId, userContentCompletion).enqueue(callback);
  }

  public void markAsUncomplete(String cardId, retrofit2.Callback<MarkAsComplete> callback) {
    api.markAsUncomplete(cardId).enqueue(callback);
  }

  /**
   * cardId, query, paging and type are forwarded in the same order.
   */
  public void getAssignableTeam(String cardId, String query, int limit, int offset,
                                String type, retrofit2.Callback<AssignableTeamAndIndividual> callback) {
    api.getAssignableUsers(cardId, query, limit, offset, type).enqueue(callback);
  }

  public void rateContent(String cardId, ContentRatingItem contentRatingItem,
                          retrofit2.Callback<Card> callback) {
    // Always sends a fixed true flag after the rating body.
    api.rateCard(cardId, contentRatingItem, true).enqueue(callback);
  }

  public void getPromotedFeed(int ipp, int offset, boolean isOfficial,
                              retrofit2.Callback<Feed> callback) {
    // Sorts with the fixed "promoted_first" value, and sends isOfficial and offset.
    api.getOfficialFeed(isOfficial, promotedFirstSort, offset).enqueue(callback);
  }

  public void getTeamActivity(int ipp, int offset,
                              retrofit2.Callback<TeamActivity> callback) {
    // ipp and offset page the activity streams.
    api.getActivityStreams(ipp, offset).enqueue(callback);
  }

  public void setSubscription(String token, boolean subscribe,
                              retrofit2.Callback<ResponseResult> callback) {
    // subscribe true sends token to loginLanding, and false sends it to joinViaMobileUrl.
    if (subscribe) api.loginLanding(token).enqueue(callback);
    else api.joinViaMobileUrl(token).enqueue(callback);
  }

  /**
   * Bound to baseUrl, or to the default when null. teamIds may be sent as a list of ids.
   */
  public void getPremiumContent(String baseUrl, int ip, int offset, boolean isFeatured,
                                ArrayList<Integer> teamIds,
                                retrofit2.Callback<PremiumContentData> callback) {
    GalvatroApi api = createApi(baseUrl);
    api.getFeaturedSources(ip, offset, isFeatured, teamIds).enqueue(callback);
  }

  public void searchByKeyword(String baseUrl, String content,
                              retrofit2.Callback<SearchKeywordResult> callback) {
    // content is the only field set on the keyword body. The request uses a one-off api for
    // baseUrl.
    SearchKeywordParameter parameter = new SearchKeywordParameter();
    parameter.content = content;
    GalvatroApi api = createApi(baseUrl);
    api.searchKeyword(parameter).enqueue(callback);
  }

  public void searchTopic(String baseUrl, String q,
                          retrofit2.Callback<SearchTopicInnerModel> callback) {
    // q is sent on a one-off api bound to baseUrl, or to the default when it is null.
    GalvatroApi api = createApi(baseUrl);
    api.searchTopics(q).enqueue(callback);
  }

  public void publishSmartbite(String componentId,
                          retrofit2.Callback<ResponseResult> callback) {
    api.publishSmartbite(componentId).enqueue(callback);
  }

  /**
   * Adding and removing cards on a pathway each take cardId plus their own body model.
   */
  public void addSmartcardToPathway(String cardId, AddSmartcardToPathway addSmartcardToPathway,
                                    retrofit2.Callback<ResponseResult> callback) {
    api.addSmartcardsToPathway(cardId, addSmartcardToPathway).enqueue(callback);
  }

  public void removeSmartcardFromPathway(String cardId, RemoveSmartCardToPathway
      removeSmartCardToPathway, retrofit2.Callback<ResponseResult> callback) {
    api.removeCardsFromPathway(cardId, removeSmartCardToPathway).enqueue(callback);
  }

  /**
   * The custom order body is posted for cardId, and a ResponseResult comes back.
   */
  public void reorderCards(String cardId, CustomOrderCardParameter customOrderCard,
                           retrofit2.Callback<ResponseResult> callback) {
    api.setCustomCardOrder(cardId, customOrderCard).enqueue(callback);
  }

  /**
   * callback receives a ShareGroup describing the share.
   */
  public void shareToGroup(String cardId, ShareToGroupBodyParameter shareToGroupBodyParameter,
                           retrofit2.Callback<ShareGroup> callback) {
    api.shareCardToGroup(cardId, shareToGroupBodyParameter).enqueue(callback);
  }

  /**
   * format, userId and page are sent on a one-off api bound to baseUrl, or to the default when it
   * is null.
   */
  public void getExternalLmsCourses(String baseUrl, String format, int userId, int page,
                                    retrofit2.Callback<ExternalLMSCourseList> callback) {
    GalvatroApi api = createApi(baseUrl);
    api.getExternalLmsCourses(format, userId, page).enqueue(callback);
  }

  public void getInsightByUrl(String navigationUrl, int orgh, int orgw,
                              retrofit2.Callback<Insight> callback) {
    // Plain string concatenation with the default baseUrl. For example, a base ending in api/ and
    // navigationUrl cards/5 give a URL ending in api/cards/5.
    String url = getBaseUrl() + navigationUrl;
    api.fetchInsightUrl(url).enqueue(callback);
  }

  public void getBadge(int userId, String type, int limit, int offset,
                       retrofit2.Callback<Badge> callback) {
    // type filters the badges of userId, and limit and offset page them.
    api.getUserBadges(userId, type, limit, offset).enqueue(callback);
  }

  public void getOrganizationBadges(String badgeType,boolean isDefault,
                              retrofit2.Callback<Badge> callback) {
    // Organization badges are filtered only by badgeType and isDefault, with no paging.
    api.getOrganizationBadges(badgeType,isDefault).enqueue(callback);
  }

  public void updateUserBadges(UserBadges userBadges,
                              retrofit2.Callback<UserBadges> callback) {
    // callback receives the UserBadges model after assignment.
    api.assignUserBadges(userBadges).enqueue(callback);
  }

  /**
   * The balance and recharge lookups below take no arguments and are resolved for the current
   * session.
   */
  public void getLearningCredits(retrofit2.Callback<ContinuousLearningCredits> callback) {
    api.getContinuousLearningCredits().enqueue(callback);
  }

  public void getPwcRecords(int userId, retrofit2.Callback<PwcRecordsData> callback) {
    api.getPwcRecords(userId).enqueue(callback);
  }

  public void getWalletBalance(retrofit2.Callback<WalletBalance> callback) {
    api.getWalletBalance().enqueue(callback);
  }

  public void getWalletRecharge(retrofit2.Callback<WalletRecharge> callback) {
    api.getWalletRecharges().enqueue(callback);
  }

  /**
   * ip and offset page the wallet transactions.
   */
  public void getPaymentSummary(int ip, int offset, retrofit2.Callback<PaymentTransactionSummary> callback) {
    api.getWalletTransactions(ip, offset).enqueue(callback);
  }

  /**
   * Sends status, source and quantity to createPurchase. createPaymentOrder sends the same three
   * values to createWalletPurchase.
   */
  public void createPayment(String status, String source, String quantity,
                            retrofit2.Callback<PaymentNewTransaction> callback) {
    api.createPurchase(status, source, quantity).enqueue(callback);
  }

  public void getPaymentTransaction(String currency,
                                    retrofit2.Callback<PaymentNewTransaction> callback) {
    // currency is the only value sent to complete a wallet purchase.
    api.completeWalletPurchase(currency).enqueue(callback);
  }

  public void createPaymentOrder(String status, String source, String quantity,
                                 retrofit2.Callback<PaymentNewTransaction> callback) {
    api.createWalletPurchase(status, source, quantity).enqueue(callback);
  }

  public void confirmPayment(String status, String source, String signature,
                             retrofit2.Callback<PaymentNewTransaction> callback) {
    // Completes a purchase with status, source and signature, forwarded unchanged.
    api.completePurchase(status, source, signature).enqueue(callback);
  }

  public void deletePayment(String quantity, retrofit2.Callback<Void> callback) {
    // quantity is the only value sent, and callback is typed Void.
    api.cancelPurchase(quantity).enqueue(callback);
  }

  public void signOut(retrofit2.Callback<ResponseResult> callback) {
    // This class keeps no session state, so only the request is sent. baseUrl, httpClient and the
    // shared api stay as they were.
    api.signOut().enqueue(callback);
  }

  public void getFeatureFlags(String baseUrl, String userKey,
                              retrofit2.Callback<LaunchDarklyFlags> callback) {
    GalvatroApi api = createApi(baseUrl);
    // userKey is sent on a one-off api bound to baseUrl, or to the default when it is null.
    api.getLaunchDarklyFlags(userKey).enqueue(callback);
  }

  /**
   * Bound to baseUrl, or to the default when null. Note that filterVisible is passed before nodeId
   * and maxDepth.
   */
  public void getTaxonomyTopics(String baseUrl, String taxonomyId, int filterVisible,
                                String nodeId, int maxDepth,
                                retrofit2.Callback<List<TaxonomyTopics>> callback) {
    GalvatroApi api = createApi(baseUrl);
    api.getTaxonomyTree(taxonomyId, filterVisible, nodeId, maxDepth).enqueue(callback);
  }

  public void deleteCardComment(String cardId, int commentId, retrofit2.Callback<ResponseResult> callback) {
    // Needs both the card and the comment id.
    api.deleteCardComment(cardId, commentId).enqueue(callback);
  }

  public void getUserProfile(retrofit2.Callback<UserProfile> callback) {
    api.getUserProfile().enqueue(callback);
  }

  public void getSharedCards(int limit, int offset, String sharedType,
                                  retrofit2.Callback<Insight> callback) {
    // sharedType filters the shared cards, and limit and offset page them.
    api.getSharedCards(limit, offset, sharedType).enqueue(callback);
  }

  public void getLearningQueue(boolean includeQueueableDetails, int limit, int offset,
                               ArrayList<String> states,
                               retrofit2.Callback<LearningQueueInnerModel> callback) {
    // includeQueueableDetails is sent first, then paging, then the states filter.
    api.getLearningQueueItems(includeQueueableDetails, limit, offset, states).enqueue(callback);
  }

  /**
   * Results are sorted by created_at descending, and contentFieldList limits the returned fields.
   * lastAccessAt is a long here, unlike the int values elsewhere.
   */
  public void getFilteredInsights(String query, int limit, int offset,
                                  boolean onlyPrivate, ArrayList<String> contentTypes,
                                  boolean loadTags, boolean loadMentions,
                                  long lastAccessAt,
                                  retrofit2.Callback<Insight> callback) {
    api.searchCardsAdvanced(RestApiConstant.contentFieldList, query,
        limit, offset, onlyPrivate, createdAtField, descOrder, lastAccessAt, contentTypes, loadTags,
        loadMentions).enqueue(callback);
  }

  public void getTopicRequests(String topicName, List<String> states,
                                retrofit2.Callback<CustomTopic> callback) {
    // getTopicRequests filters by name and states, while getCustomTopics below filters by states
    // and requestor id.
    api.getTopicRequests(topicName, states).enqueue(callback);
  }

  public void getCustomTopics(List<String> states, int requestorId,
                              retrofit2.Callback<CustomTopic> callback) {
    api.getTopicRequestsByRequestor(states, requestorId).enqueue(callback);
  }

  public void createTopicRequests(List<String> topics,
                           retrofit2.Callback<ResponseResult> callback) {
    // The topic list is sent as is.
    api.createTopicRequests(topics).enqueue(callback);
  }

  public void updateUserInfo(UserInfo parameters,
                             retrofit2.Callback<ResponseResult> callback) {
    // Sends the UserInfo model directly, not wrapped in Parameters as in signIn.
    api.updateUserProfile(parameters).enqueue(callback);
  }

  public void getPathway(String cardId, boolean isStandalonePage,
                            retrofit2.Callback<Card> callback) {
    // isStandalonePage is forwarded unchanged with cardId.
    api.getPathway(cardId, isStandalonePage).enqueue(callback);
  }

  public void getJourneyPathwayCards(String journeyId, String pathwayId, int offset, int limit, boolean isStandalonePage,
                              retrofit2.Callback<CardInnerModel> callback) {
    // offset comes before limit here and in the api call.
    api.getJourneyPathwayCards(journeyId, pathwayId, offset, limit, isStandalonePage).enqueue(callback);
  }

  public void markCardInProgress(String cardId, retrofit2.Callback<Assignment> callback) {
    // callback receives the resulting Assignment.
    api.markCardInProgress(cardId).enqueue(callback);
  }

  public void reportCard(CardReportIt cardReport, retrofit2.Callback<ResponseResult> callback) {
    api.reportCard(cardReport).enqueue(callback);
  }

  public void getChannelList(retrofit2.Callback<ChannelInnerModel> callback) {
    // Takes no arguments and returns the channels where the current user is curator.
    api.getChannelsAsCurator().enqueue(callback);
  }

  public void getChannelCards(int channelId, int limit, int offset,
                              boolean isOnlyUserPosted,
                              String cardState, retrofit2.Callback<ChannelCardsData> callback) {
    // isOnlyUserPosted and cardState narrow the cards, and limit and offset page them.
    api.getChannelCards(channelId, limit, offset, isOnlyUserPosted, cardState).enqueue(callback);
  }

  /**
   * Skip and curate below both act on one card within a channel, identified by channelId and
   * cardId.
   */
  public void skipChannelCard(int channelId, String cardId, retrofit2.Callback<ResponseResult> callback) {
    api.skipChannelCard(channelId, cardId).enqueue(callback);
  }

  public void curateChannelCard(int channelId, String cardId,
                                    retrofit2.Callback<ResponseResult> callback) {
    api.curateChannelCard(channelId, cardId).enqueue(callback);
  }

  /**
   * Promote and unpromote take only cardId.
   */
  public void promoteCard(String cardId, retrofit2.Callback<ResponseResult> callback) {
    api.promoteCard(cardId).enqueue(callback);
  }

  public void unpromoteCard(String cardId, retrofit2.Callback<ResponseResult> callback) {
    api.unpromoteCard(cardId).enqueue(callback);
  }

  public void getCandidatesKey(retrofit2.Callback<CandidatesKey> callback) {
    api.getAccessibleCandidates().enqueue(callback);
  }

  /**
   * Bound to baseUrl, or to the default when null. searchOpenSmartSearch sends the same parameter to the
   * open-content search.
   */
  public void smartSearch(String baseUrl, SmartSearchParameter smartSearchParameter,
                          retrofit2.Callback<SmartSearchItem> callback) {
    GalvatroApi api = createApi(baseUrl);
    api.searchOrgSmartSearch(smartSearchParameter).enqueue(callback);
  }

  public void searchOpenSmartSearch(String baseUrl, SmartSearchParameter smartSearchParameter,
                              retrofit2.Callback<SmartSearchItem> callback) {
    GalvatroApi api = createApi(baseUrl);
    // Uses a one-off api, like smartSearch, but calls the open-content endpoint.
    api.searchOpenSmartSearch(smartSearchParameter).enqueue(callback);
  }

  /**
   * userFieldList limits the returned user fields. userTeams is passed through as the final flag.
   */
  public void searchUsers(String query, int limit, int offset, boolean userTeams,
                       retrofit2.Callback<UsersModel> callback) {
    api.searchUsers(RestApiConstant.userFieldList, query, limit, offset, userTeams).enqueue(callback);
  }

  public void searchChannels(String query,
                              retrofit2.Callback<ChannelInnerModel> callback) {
    // Only the query string is sent, with no paging.
    api.searchChannels(query).enqueue(callback);
  }

  /**
   * Like getPremiumContent, but selects sources by a list of string ids and sends no featured
   * flag.
   */
  public void getPremiumContentForList(String baseUrl, int ip, int offset,
                                       ArrayList<String> ids,
                                       retrofit2.Callback<PremiumContentData> callback) {
    GalvatroApi api = createApi(baseUrl);
    api.getSources(ip, offset, ids).enqueue(callback);
  }

  public void getDefaultSourceEnable(String baseUrl,
                                     retrofit2.Callback<DefaultSourceEnable> callback) {
    // Takes no other arguments and uses a one-off api bound to baseUrl, or to the default when it
    // is null.
    GalvatroApi api = createApi(baseUrl);
    api.getDefaultSourceEnabled().enqueue(callback);
  }

  /**
   * The three strings are forwarded unchanged, in order, on a one-off api bound to baseurl.
   */
  public void checkWebRisk(String baseurl, String thr1, String thr2, String thr3,
                           retrofit2.Callback<WebRiskResponse> callback) {
    GalvatroApi api = createApi(baseurl);
    api.checkUriWithWebRisk(thr1, thr2, thr3).enqueue(callback);
  }

  /**
   * Create and update take the same CreateOrEditChannelParameters body. Update also sends
   * channelId.
   */
  public void createChannel(CreateOrEditChannelParameters channelParams,
                            retrofit2.Callback<Channel> callback) {
    api.createChannel(channelParams).enqueue(callback);
  }

  public void updateChannel(int channelId, CreateOrEditChannelParameters channelParams,
                            retrofit2.Callback<Channel> callback) {
    api.updateChannel(channelId, channelParams).enqueue(callback);
  }

  /**
   * channelId is moved in front of usersIds in the api call. isTrusted is forwarded as the last
   * argument.
   */
  public void addChannelCollaborators(ArrayList<Integer> usersIds, int channelId,
                                boolean isTrusted, retrofit2.Callback<ResponseResult> callback) {
    api.addChannelCollaborators(channelId, usersIds, isTrusted).enqueue(callback);
  }

  /**
   * Mirrors addChannelCollaborators, with the same argument order in the api call.
   */
  public void removeCollaborators(ArrayList<Integer> usersIds, int channelId,
                                     boolean isTrusted, retrofit2.Callback<ResponseResult> callback) {
    api.removeCollaborators(channelId, usersIds, isTrusted).enqueue(callback);
  }

  /**
   * The curator add and remove calls below put channelId before usersIds in the api call and send
   * no trust flag.
   */
  public void addChannelCurators(ArrayList<Integer> usersIds, int channelId,
                          retrofit2.Callback<ResponseResult> callback) {
    api.addChannelCurators(channelId, usersIds).enqueue(callback);
  }

  public void removeChannelCurators(ArrayList<Integer> usersIds, int channelId,
                            retrofit2.Callback<ResponseResult> callback) {
    api.removeChannelCurators(channelId, usersIds).enqueue(callback);
  }

  /**
   * The curator, contributor and trusted-collaborator lookups below send only a limit, with no
   * offset.
   */
  public void getChannelCurators(int channelId, int limit,
                             retrofit2.Callback<ChannelUser> callback) {
    api.getChannelCurators(channelId, limit).enqueue(callback);
  }

  public void getChannelContributors(int channelId, int limit,
                             retrofit2.Callback<ChannelUser> callback) {
    api.getChannelContributors(channelId, limit).enqueue(callback);
  }

  public void getChannelTrustedCollaborators(int channelId, int limit,
                                 retrofit2.Callback<ChannelUser> callback) {
    api.getChannelTrustedCollaborators(channelId, limit).enqueue(callback);
  }

  /**
   * Sends name, offset, ipp and isMember after channelId, in that order.
   */
  public void getChannelNonContributors(int channelId, String name, int offset, int ipp,
                              boolean isMember, retrofit2.Callback<ChannelUser> callback) {
    api.getChannelNonContributors(channelId, name, offset, ipp, isMember).enqueue(callback);
  }

  public void getChannelNonCurators(int channelId, String name, int offset, int ipp,
                                    retrofit2.Callback<ChannelUser> callback) {
    // Like getChannelNonContributors, but with no isMember flag.
    api.getChannelNonCurators(channelId, name, offset, ipp).enqueue(callback);
  }

  public void createGroup(PostCreateGroupParameter postCreateGroupParameter,
                          retrofit2.Callback<TeamListItem> callback) {
    // Create and update below share PostCreateGroupParameter and return the group as a
    // TeamListItem.
    api.createGroup(postCreateGroupParameter).enqueue(callback);
  }

  public void getChannelFollowers(int channelId, int offset, int limit,
                           retrofit2.Callback<Followers> callback) {
    // offset comes before limit.
    api.getChannelFollowers(channelId, offset, limit).enqueue(callback);
  }

  public void addChannelToGroup(int groupId, AddChannelInGroupModel addChannelInGroupModel,
                                retrofit2.Callback<ResponseResult> callback) {
    // groupId is sent with the AddChannelInGroupModel body.
    api.addChannelToGroup(groupId, addChannelInGroupModel).enqueue(callback);
  }

  public void updateGroup(int groupId, PostCreateGroupParameter postCreateGroupParameter,
                          retrofit2.Callback<TeamListItem> callback) {
    api.updateGroup(groupId, postCreateGroupParameter).enqueue(callback);
  }

  public void deleteGroup(int groupId, retrofit2.Callback<ResponseResult> callback) {
    // Deletes by groupId alone and reports a ResponseResult.
    api.deleteGroup(groupId).enqueue(callback);
  }

  public void getAssignedContent(String name, String resourceType, int postOffset,
                               int postIpp, retrofit2.Callback<TeamsAndIndividuals> callback) {
    // name and resourceType filter the content, and postOffset and postIpp page it.
    api.getAssignedContent(name, resourceType, postOffset, postIpp).enqueue(callback);
  }

  public void registerForVilt(int cardId, String registerAction,
                              retrofit2.Callback<RegisterUserForVILT> callback) {
    // Calling equalsIgnoreCase on the constant means a null registerAction is not dereferenced and
    // simply unregisters. Any value matching the constant, in any letter case, registers. Every
    // other value unregisters.
    if (RestApiConstant.registerAction.equalsIgnoreCase(registerAction)) {
      api.registerForTraining(cardId).enqueue(callback);
    } else {
      api.unregisterFromTraining(cardId).enqueue(callback);
    }
  }

  public void getAttendees(int nodeId, int limit, int offset, retrofit2.Callback<AttendeesData> callback) {
    // nodeId selects the training, and limit and offset page its registrations.
    api.getRegistrations(nodeId, limit, offset).enqueue(callback);
  }

  public void updateTrainingRegistration(int nodeId, int registrationId, String registerAction,
                                  retrofit2.Callback<RegistrationData> callback) {
    // registerAction is forwarded unchanged here, with no comparison against the constant used in
    // registerForVilt.
    api.updateTrainingRegistration(nodeId, registrationId, registerAction).enqueue(callback);
  }

  public void postImpressionAnalytics(ImpressionAnalytics impressionAnalytics,
                                      retrofit2.Callback<ResponseResult> callback) {
    // The impression body is posted as is.
    api.recordImpression(impressionAnalytics).enqueue(callback);
  }

  public void reportComment(int commentId, String reason,
                                 retrofit2.Callback<ResponseResult> callback) {
    // reason is sent as a plain string alongside the comment id.
    api.reportComment(commentId, reason).enqueue(callback);
  }

  public void deleteActivityComment(int commentId, int subCommentId,
                             retrofit2.Callback<ResponseResult> callback) {
    // Needs both the parent comment id and the sub-comment id.
    api.deleteActivityComment(commentId, subCommentId).enqueue(callback);
  }

  public void dismissAssignment(int cardId, retrofit2.Callback<ResponseResult> callback) {
    // Takes cardId as an int, while most card methods here take a String id.
    api.dismissAssignment(cardId).enqueue(callback);
  }

  public void getS3Content(BucketInfoModel model,
                              retrofit2.Callback<CustomBadgeModel> callback) {
    // The bucket model is posted and the reply is parsed as a CustomBadgeModel.
    api.getS3Content(model).enqueue(callback);
  }

  public void submitQuizAnswer(String cardId, SubmittedAnswer submittedAnswer,
                               retrofit2.Callback<MultiQuizCard> callback) {
    // The answer is posted for cardId, and callback receives the updated MultiQuizCard.
    api.submitQuizAnswer(cardId, submittedAnswer).enqueue(callback);
  }

  public void shareBadge(String badgeIdentifier, retrofit2.Callback<ResponseResult> callback) {
    // badgeIdentifier is the only value sent.
    api.shareBadge(badgeIdentifier).enqueue(callback);
  }

  /**
   * Provider choices for logIn and signUp. signUp has no case for OFFICE365, and a new constant
   * added here is ignored by any switch that lacks a case for it.
   */
  public enum LoginProvider {
    LINKEDIN,
    FACEBOOK,
    GOOGLE,
    OFFICE365
  }

  /**
   * Used by getPromotedFeed as the feed's sort value.
   */
  private static final String promotedFirstSort = "promoted_first";
  /**
   * Sort field sent by getSkillsPassport and getFilteredInsights.
   */
  private static final String createdAtField = "created_at";
  /**
   * Order value sent by getSkillsPassport, getComments, getCommentList and getFilteredInsights.
   */
  private static final String descOrder = "desc";
  /**
   * Filter value sent by both enrolled-course requests.
   */
  private static final String allFilter = "all";
  /**
   * Sort value sent by getChannelCardsByChannelId.
   */
  private static final String createdSort = "created";
  private static final String firstNameField = "first_name";
  private static final String ascOrder = "asc";
}
