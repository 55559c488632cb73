/*
 * Declares the HTTP endpoints the app calls as Retrofit method signatures, with no logic or state
 * of its own. Each annotation supplies the verb and path, placeholders such as {id} are filled
 * from @Path arguments, and the other arguments become query parameters, form fields, multipart
 * parts or a serialized body. Each method returns an unexecuted Call, so nothing goes over the
 * network until the caller runs execute() or enqueue(); a Call runs once and must be cloned to
 * retry. Most paths start with "/" and resolve against the host root of the base URL, while the
 * few without it are appended to the base URL's own path. The @Url methods take a full address and
 * bypass the base URL entirely.
 */
package com.galvatro.api;

import com.galvatro.converter.Json;
import com.galvatro.converter.Xml;
import com.galvatro.model.AccessToken;
import com.galvatro.model.AddAndUpdateUserSkill;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit.create builds the implementation as a runtime proxy, so the base URL, the converters
 * and any headers come from the builder that creates it, not from this interface.
 */
public interface GalvatroApi {
    @PUT("/api/v2/channels/{id}")
    Call<Channel> updateChannel(@Path("id") int id, @Body CreateOrEditChannelParameters createChannelParameters);

    @GET("/taxonomy_keywords/search_topics")
    Call<SearchTopicInnerModel> searchTopics(@Query("query") String query);

    /**
     * Posts the ResetNotificationCount body to the seen_at endpoint; only the JSON-serialized body
     * says which notifications are covered.
     */
    @POST("/api/v2/notifications/seen_at")
    Call<ResponseResult> resetNotificationCount(@Body ResetNotificationCount resetCount);

    /**
     * The group id goes in the path and the channel to attach travels in the
     * AddChannelInGroupModel body.
     */
    @POST("/api/v2/teams/{id}/teams_channels")
    Call<ResponseResult> addChannelToGroup(@Path("id") int id, @Body AddChannelInGroupModel team);

    /**
     * This path has no leading slash, so it is appended to any path the base URL already carries
     * instead of starting at the host root. It pages by page number rather than by limit and
     * offset.
     */
    @GET("api/v1/user_courses")
    Call<ExternalLMSCourseList> getExternalLmsCourses(
            @Query("format") String format,
            @Query("user_id") int userId,
            @Query("page") int page
    );

    /**
     * Overloaded with the five-argument getTeams further down, and Java picks between them by
     * argument count. This one uses a relative path, so the two can reach different URLs when the
     * base URL has a path segment.
     */
    @GET("api/v2/teams")
    Call<TeamsAndIndividuals> getTeams(@Query("limit") int limit,
                                       @Query("offset") int offset,
                                       @Query("search_term") String searchTerm,
                                       @Query("writables") boolean writables
    );

    /**
     * role is a String, so passing null fetches teams with no role filter at all. The primitive
     * limit and offset are always sent, even when zero.
     */
    @GET("/api/v2/teams")
    Call<TeamsAndIndividuals> getTeamsByRole(@Query("role") String role,
                                             @Query("limit") int limit,
                                             @Query("offset") int offset
    );

    @POST("/api/v2/channels/{id}/unfollow")
    Call<ResponseResult> unfollowChannel(@Path("id") int id);

    /**
     * Carries the converter package's Json annotation; Retrofit hands every method annotation to
     * each converter factory, so a factory can use it to choose how to parse this response.
     */
    @GET("/api/s3_uploads/configuration")
    @Json
    Call<S3BucketConfiguration> getS3UploadConfiguration();

    /**
     * type is optional in practice: null omits it, while limit and offset, being ints, are always
     * present.
     */
    @GET("/api/v2/teams/{id}/cards")
    Call<CardInnerModel> getTeamCards(
            @Path("id") int id,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("type") String type
    );

    /**
     * Uses the same limit and offset paging as the other discover endpoints, for example limit 10
     * and offset 20 for the third page of ten.
     */
    @GET("/api/v2/discover/trending_cards")
    Call<CardInnerModel> getTrendingCards(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * Shares its response type, CardInnerModel, with trending cards, so pathways arrive in the
     * same card list shape.
     */
    @GET("/api/v2/discover/trending_pathways")
    Call<CardInnerModel> getTrendingPathways(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * Unlike the other trending calls, it takes a fields string that narrows what the server
     * returns; null omits it.
     */
    @GET("/api/v2/discover/trending_journeys")
    Call<CardInnerModel> getTrendingJourneys(@Query("limit") int limit,
                                             @Query("offset") int offset,
                                             @Query("fields") String fields);

    /**
     * Returns ChannelInnerModel rather than card lists, using the same limit and offset paging.
     */
    @GET("/api/v2/discover/channels")
    Call<ChannelInnerModel> getDiscoverChannels(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * The carousel is chosen by uuid, so a null uuid leaves the server with no carousel
     * identifier.
     */
    @GET("/api/v2/discover/carousel_content")
    Call<CardInnerModel> getCarouselContent(@Query("uuid") String uuid, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * The content id goes as a query parameter on a POST with an empty body, not in the path or a
     * JSON body.
     */
    @POST("/api/v2/assignments/dismiss")
    Call<ResponseResult> dismissAssignment(@Query("content_id") int id);

    /**
     * filter_by_language is a primitive boolean, so it is always sent as "true" or "false" and
     * can't be left out.
     */
    @GET("/api/v2/user_daily_learnings")
    Call<Search> getUserDailyLearnings(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("filter_by_language") boolean filter_by_language
    );

    /**
     * Takes the same three parameters as getUserDailyLearnings but hits the
     * search_user_daily_learnings subpath.
     */
    @GET("/api/v2/user_daily_learnings/search_user_daily_learnings")
    Call<Search> searchUserDailyLearnings(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("filter_by_language") boolean filter_by_language
    );

    /**
     * The argument named structureId fills the {channel_id} placeholder; Retrofit goes only by the
     * annotation's name, not by the Java parameter name.
     */
    @GET("/api/v2/structures/{channel_id}/structured_items")
    Call<StructureItemInnerModel> getStructuredItems(@Path("channel_id") String structureId,
                                                     @Query("limit") int limit,
                                                     @Query("offset") int offset
    );

    /**
     * Sits under /groups rather than /api, so the forum post endpoints resolve directly from the
     * host root.
     */
    @POST("/groups/{id}/posts")
    Call<ForumPost> createForumPost(@Path("id") int id, @Body PostForumPost post);

    /**
     * Same /posts root as the comment endpoints below; the id must be a valid int, since Retrofit
     * rejects only null path values.
     */
    @GET("/posts/{id}")
    Call<ForumPost> getForumPost(@Path("id") int id);

    /**
     * Paginated feed; the language filter flag is always sent alongside limit and offset.
     */
    @GET("/api/v2/feed")
    Call<Feed> getFeed(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("filter_by_language") boolean filter_by_language
    );

    /**
     * Serializes the BucketInfoModel as the POST body and maps the reply onto CustomBadgeModel.
     */
    @POST("/api/s3_bucket/get_content")
    Call<CustomBadgeModel> getS3Content(@Body BucketInfoModel id);

    /**
     * content_id and search_type are Strings, so either can be null and will then be left off the
     * query.
     */
    @GET("/api/v2/assignments/assigned")
    Call<TeamsAndIndividuals> getAssignedContent(@Query("content_id") String content_id,
                                                 @Query("search_type") String search_type,
                                                 @Query("limit") int limit,
                                                 @Query("offset") int offset
    );

    /**
     * Relative path with no leading slash, so it resolves under the base URL's path. A null
     * welcome_token omits the parameter.
     */
    @GET("api/v2/users/join_url_mobile")
    Call<ResponseResult> joinViaMobileUrl(@Query("welcome_token") String welcome_token);

    /**
     * Each map entry becomes one form-data part named by its key, with the RequestBody sent as-is
     * under its own media type. Retrofit rejects a null map or any null value inside it.
     */
    @Multipart
    @POST("/api/v2/file_resources")
    Call<FileResource> uploadFileResources(@PartMap Map<String, RequestBody> map);

    /**
     * Fetches one uploaded file resource by its numeric id, returned by uploadFileResources.
     */
    @GET("/api/v2/file_resources/{id}")
    Call<FileResource> getFileResource(@Path("id") int id);

    /**
     * The String id is URL-encoded into a single path segment, so a "/" inside it becomes %2F and
     * does not add a level to the path.
     */
    @POST("/api/v2/pathways/{id}/cards/batch_remove")
    Call<ResponseResult> removeCardsFromPathway(@Path("id") String id, @Body RemoveSmartCardToPathway smartCards);

    /**
     * Pages through users the current user follows; getFollowers mirrors it with the opposite
     * direction.
     */
    @GET("/api/v2/users/following")
    Call<People> getFollowingUsers(@Query("limit") int limit, @Query("offset") int offset);

    @GET("/api/v2/users/followers")
    Call<People> getFollowers(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * Shares its path with updateLastAccessedCourseItem; the HTTP verb alone decides whether the
     * position is read or written.
     */
    @GET("/api/offerings/{id}/last_accessed")
    Call<LastAccessedCourseItem> getLastAccessedCourseItem(@Path("id") int id);

    /**
     * Creates a resource from the serialized ResourceParameters body and returns the stored
     * Resource.
     */
    @POST("/api/v2/resources")
    Call<Resource> createResource(@Body ResourceParameters resourceParameters);

    /**
     * One of the video stream lifecycle calls; start, stop and ping each have their own method,
     * and performVideoStreamAction can reach any action by name.
     */
    @POST("/api/v2/video_streams/{id}/start")
    Call<ResponseResult> startVideoStream(@Path("id") int id);

    /**
     * Unlike start, stop returns the full VideoStream, so callers get the stream's final state
     * back.
     */
    @POST("/api/v2/video_streams/{id}/stop")
    Call<VideoStream> stopVideoStream(@Path("id") int id);

    /**
     * Call<Void> tells Retrofit to discard the response body, so only the HTTP status shows
     * whether it worked.
     */
    @PUT("/api/v2/video_streams/{id}/retranscode")
    Call<Void> retranscodeVideoStream(@Path("id") int id);

    /**
     * Returns presigned upload details for the stream identified by id.
     */
    @GET("/api/v2/video_streams/{id}/presigned_post_url")
    Call<VideoStreamPreSigned> getVideoStreamPresignedUrl(@Path("id") int id);

    /**
     * Returns a raw ResponseBody with no converter applied; the caller must read or close it to
     * release the connection.
     */
    @POST("api/offerings/{id}/save_user_state")
    Call<ResponseBody> saveCourseBlockStatus(@Path("id") int id, @Body CourseBlockStatusParameter state);

    /**
     * Shares CreateOrEditChannelParameters with updateChannel, which sends it as a PUT.
     */
    @POST("/api/v2/channels")
    Call<Channel> createChannel(@Body CreateOrEditChannelParameters channel);

    /**
     * A single int for channel_id[] yields exactly one pair, and the card_type[] list yields one
     * pair per element. An empty or null list sends no card_type[] pairs at all.
     */
    @GET("/api/v2/cards")
    Call<Channel> getChannelCardsByChannelId(
            @Query("channel_id[]") int channelId,
            @Query("card_type[]") ArrayList<String> type,
            @Query("sort") String sort,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * Filters the channel's cards by both card type and state; each list expands into repeated
     * name[]=value pairs, for example state[]=new&state[]=published.
     */
    @GET("/api/v2/channels/{channel_id}/cards")
    Call<CardInnerModel> getChannelCardsByState(
            @Path("channel_id") int channelId,
            @Query("card_type[]") ArrayList<String> type,
            @Query("state[]") ArrayList<String> state,
            @Query("sort") String sort,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * The pinnable id and type travel as bracketed query names and together select what the pins
     * belong to.
     */
    @GET("/api/v2/pins")
    Call<CardInnerModel> getPins(
            @Query("pin[pinnable_id]") int pinnableId,
            @Query("pin[pinnable_type]") String pinnableType
    );

    /**
     * The user id fills the path while type, limit and offset narrow the badge list.
     */
    @GET("/api/v2/users/{id}/badges")
    Call<Badge> getUserBadges(
            @Path("id") int userId,
            @Query("type") String type,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * The card id is a String path segment; the PollOptionResponse body carries the chosen option
     * and the updated Card comes back.
     */
    @POST("/api/v2/cards/{id}/responses")
    Call<Card> submitPollResponse(@Path("id") String id, @Body PollOptionResponse response);

    /**
     * DELETE with only query parameters: the bookmark is named by content id and type instead of
     * by a bookmark id.
     */
    @DELETE("/api/v2/bookmarks")
    Call<ResponseResult> deleteBookmark(
            @Query("bookmark[content_id]") String content_id,
            @Query("bookmark[content_type]") String content_type
    );

    /**
     * The search term travels as "q"; a null term omits it.
     */
    @GET("/api/v2/teams/search")
    Call<TeamsAndIndividuals> searchTeams(@Query("limit") int limit, @Query("offset") int offset, @Query("q") String searchTerm);

    /**
     * Posts UserBadges and receives the same type back.
     */
    @POST("/api/v2/organizations/badges")
    Call<UserBadges> assignUserBadges(@Body UserBadges userBadges);

    /**
     * Takes the team id as a String path segment, while most other team endpoints take an int.
     */
    @GET("/api/v2/teams/{id}")
    Call<TeamListItem> getGroup(@Path("id") String teamId);

    /**
     * Each Integer in teamIds adds one team_ids[]= pair; null elements are skipped, and an empty
     * list sends none.
     */
    @GET("/api/v2/users")
    Call<GroupMemberDetail> getUsersByTeams(@Query("team_ids[]") ArrayList<Integer> teamIds,
                                            @Query("limit") int limit,
                                            @Query("offset") int offset
    );

    /**
     * The ".json" suffix is part of the literal path. new_response is always sent, since it is a
     * primitive.
     */
    @PUT("api/v2/cards/{id}/rate.json")
    Call<Card> rateCard(@Path("id") String id,
                        @Body ContentRatingItem ratingItem,
                        @Query("new_response") boolean new_response
    );

    /**
     * Writes the last accessed position through the same path getLastAccessedCourseItem reads
     * from.
     */
    @PUT("/api/offerings/{id}/last_accessed")
    Call<LastAccessedCourseItem> updateLastAccessedCourseItem(
            @Path("id") int id,
            @Body LastAccessedCourseItemParameter courseItemParameter
    );

    /**
     * Paired with acceptGroupInvite further down; both are bodiless POSTs on the team's path.
     */
    @POST("/api/v2/teams/{id}/decline_invite")
    Call<ResponseResult> declineGroupInvite(@Path("id") int id);

    /**
     * Relative path, so it resolves under the base URL's path. Comments on an activity item reuse
     * PostNewCommentParameters, the same body as card and post comments.
     */
    @POST("api/v2/activity_streams/{id}/comments")
    Call<Comment> createActivityComment(@Path("id") int activityStreamId, @Body PostNewCommentParameters postNewComment);

    /**
     * Both ids go in the path: the first names the activity stream, the second the comment to
     * delete under it.
     */
    @DELETE("api/v2/activity_streams/{comment_id}/comments/{sub_comment_id}")
    Call<ResponseResult> deleteActivityComment(@Path("comment_id") int commentId,
                                               @Path("sub_comment_id") int subCommentId
    );

    /**
     * Paginated activity across the app; getTeamActivityStreams narrows this to one team.
     */
    @GET("/api/v2/activity_streams")
    Call<TeamActivity> getActivityStreams(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * Lists users who are not yet curators, for picking whom to add with addChannelCurators.
     * searchTerm can be null to list without filtering.
     */
    @GET("/api/v2/channels/{id}/not_curators")
    Call<ChannelUser> getChannelNonCurators(
            @Path("id") int id,
            @Query("search_term") String searchTerm,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * Lists pathways the card can still be added to, sorted by sort and order; null strings for
     * either are omitted.
     */
    @GET("/api/v2/cards/{id}/addable_pathways")
    Call<CardInnerModel> getAddablePathways(
            @Path("id") String id,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("sort") String sort,
            @Query("order") String order,
            @Query("new_response") boolean new_response
    );

    /**
     * Bodiless POST, matching unfollowChannel.
     */
    @POST("/api/v2/channels/{id}/follow")
    Call<ResponseResult> followChannel(@Path("id") int channelId);

    /**
     * Relative path; posts a comment into a team's stream.
     */
    @POST("api/v2/teams/{id}/comments")
    Call<Comment> createGroupComment(@Path("id") int teamId, @Body PostNewCommentParameters postNewComment);

    /**
     * trusted is always sent and chooses which collaborator list the user_ids join;
     * removeCollaborators takes the same pair of arguments.
     */
    @PUT("/api/v2/channels/{id}/add_collaborators")
    Call<ResponseResult> addChannelCollaborators(
            @Path("id") int id,
            @Query("user_ids[]") ArrayList<Integer> user_ids,
            @Query("trusted") boolean trusted
    );

    /**
     * The argument named userKey fills the {token} segment and is URL-encoded as one path segment.
     */
    @GET("/msdk/eval/users/{token}")
    Call<LaunchDarklyFlags> getLaunchDarklyFlags(@Path("token")String userKey);

    /**
     * Same endpoint as the four-argument getTeams but with a leading slash and an extra pending
     * flag, which is always sent.
     */
    @GET("/api/v2/teams")
    Call<TeamsAndIndividuals> getTeams(@Query("limit") int limit,
                                       @Query("offset") int offset,
                                       @Query("search_term") String searchTerm,
                                       @Query("writables") boolean writables,
                                       @Query("pending") boolean pending
    );

    /**
     * fields narrows the returned bookmark data; a null cardType list sends no card_type[] filter.
     */
    @GET("/api/v2/bookmarks")
    Call<BookmarkEntity> getBookmarks(@Query("limit") int limit,
                                      @Query("offset") int offset,
                                      @Query("card_type[]") ArrayList<String> cardType,
                                      @Query("fields") String fields);

    /**
     * Assignment targets and content travel in the AssignCardParameter body.
     */
    @POST("/api/v2/assignments")
    Call<ResponseResult> assignCard(@Body AssignCardParameter body);

    /**
     * Creating a bookmark posts a body, while deleteBookmark names the bookmark by query
     * parameters.
     */
    @POST("/api/v2/bookmarks")
    Call<ResponseResult> bookmarkCard(@Body BookmarkCardParameter bookmarkCardParameter);

    /**
     * Fetches cards by author; every list argument expands to repeated bracketed pairs, and sort
     * is omitted when null.
     */
    @GET("/api/v2/cards")
    Call<Insight> getInsightCards(@Query("author_id") int user_id,
                                  @Query("card_type[]") ArrayList<String> type,
                                  @Query("limit") int limit,
                                  @Query("offset") int offset,
                                  @Query("state[]") ArrayList<String> state,
                                  @Query("card_subtype[]") ArrayList<String> card_subtype,
                                  @Query("sort") String sort
    );

    /**
     * Relative path; here card_type[] is a single String, while card_subtype has no brackets and
     * so is sent as a plain parameter.
     */
    @GET("api/v2/cards")
    Call<Insight> getCardsByType(@Query("card_type[]") String cardType,
                                 @Query("card_subtype") String cardSubType,
                                 @Query("limit") int limit,
                                 @Query("offset") int offset
    );

    /**
     * The badge identifier is a String path segment and is URL-encoded.
     */
    @POST("/api/v2/analytics/share_badge/{badge_identifier}")
    Call<ResponseResult> shareBadge(@Path("badge_identifier") String badgeIdentifier);

    /**
     * The card id goes in the path and the target pathways in the body; the result is an
     * AddToPathwayModel rather than a generic ResponseResult.
     */
    @POST("/api/v2/cards/{id}/add_to_pathways")
    Call<AddToPathwayModel> addSmartBiteToPathways(@Path("id") String id, @Body AddSmartBiteToPathwayParameter parameter);

    /**
     * Completes a wallet purchase by the token that createWalletPurchase's transaction supplies,
     * sent as a query parameter.
     */
    @POST("/api/v2/wallet_purchase/complete")
    Call<PaymentNewTransaction> completeWalletPurchase(@Query("token") String token);

    /**
     * Credentials go in the Parameters body, and the signed-in User is parsed from the reply.
     */
    @POST("/auth/users/sign_in")
    Call<User> signIn(@Body Parameters body);

    /**
     * Parsed straight into a List, so the reply must be a JSON array. filterVisible and maxDepth
     * are ints and are always sent.
     */
    @GET("/taxonomy_tree")
    Call<List<TaxonomyTopics>> getTaxonomyTree(
            @Query("taxo_id") String taxonomyId,
            @Query("filter_visible") int filterVisible,
            @Query("node_id") String nodeId,
            @Query("maxdepth") int maxDepth
    );

    /**
     * Sign-out is a bodiless GET, so it carries no parameters.
     */
    @GET("/sign_out")
    Call<ResponseResult> signOut();

    /**
     * detailed_assignable and include_completed_assignments are Strings, not booleans, so callers
     * choose the exact text and can omit either by passing null.
     */
    @GET("/api/v2/assignments")
    Call<AssignmentCollection> getAssignments(@Query("detailed_assignable") String detailed_assignable,
                                              @Query("include_completed_assignments") String include_completed_assignments,
                                              @Query("state[]") ArrayList<String> state,
                                              @Query("limit") int limit,
                                              @Query("offset") int offset,
                                              @Query("new_response") boolean new_response
    );

    /**
     * state becomes the last path segment, so the action is chosen by that string, for example
     * ".../registrations/7/approve" for regId 7.
     */
    @PUT("/api/v2/trainings/{trainingId}/registrations/{regId}/{state}")
    Call<RegistrationData> updateTrainingRegistration(
            @Path("trainingId") int trainingId,
            @Path("regId") int regId,
            @Path("state") String state
    );

    /**
     * shared_type selects which shared cards come back; null omits the filter.
     */
    @GET("/api/v2/users/shared_cards")
    Call<Insight> getSharedCards(@Query("limit") int limit,
                                 @Query("offset") int offset,
                                 @Query("shared_type") String shared_type
    );

    /**
     * Pages by page and perpage, a differently spelled size parameter from the per_page used by
     * getPromotionalCourses.
     */
    @GET("/api/offerings/all/search")
    Call<SearchPromotionalCourse> searchPromotionalCourses(
            @Query("q") String query,
            @Query("page") int page,
            @Query("perpage") int perPage
    );

    /**
     * last_access_at is a primitive long and is always sent, including 0. Null strings and null
     * lists are dropped, so only the set filters reach the server.
     */
    @GET("/api/v2/search")
    Call<Insight> searchCardsAdvanced(@Query("fields") String fields,
                                      @Query("q") String query,
                                      @Query("limit") int limit,
                                      @Query("offset") int offset,
                                      @Query("only_private") boolean only_private,
                                      @Query("sort_attr") String sort_attr,
                                      @Query("sort_order") String sort_order,
                                      @Query("last_access_at") long last_access_at,
                                      @Query("content_type[]") ArrayList<String> content_type,
                                      @Query("load_tags") boolean load_tags,
                                      @Query("load_mentions") boolean load_mentions
    );

    /**
     * Takes no parameters and returns only the count of new assignments.
     */
    @GET("/api/v2/assignments/notice")
    Call<NewAssignmentCount> getNewAssignmentCount();

    /**
     * The trailing slash is part of the literal path, and the same parameter type serves as both
     * request body and response.
     */
    @POST("/api/offerings/{promotionalCourseId}/enroll/")
    Call<EnrollPromotionalCourseParameters> enrollInPromotionalCourse(
            @Path("promotionalCourseId") int promotionalCourseId,
            @Body EnrollPromotionalCourseParameters enrollmentParameters
    );

    /**
     * Bodiless POST that enrolls in a course by its int id.
     */
    @POST("/api/courses/{id}/enroll")
    Call<ResponseResult> enrollInCourse(@Path("id") int id);

    /**
     * promoteCard and unpromoteCard hit sibling paths with the same String card id.
     */
    @PUT("/api/v2/cards/{id}/promote")
    Call<ResponseResult> promoteCard(@Path("id") String id);

    /**
     * Registers the current user, who is not named in the path, for a training.
     */
    @POST("/api/v2/trainings/{trainingId}/register")
    Call<RegisterUserForVILT> registerForTraining(@Path("trainingId") int trainingId);

    @PUT("/api/v2/cards/{id}/unpromote")
    Call<ResponseResult> unpromoteCard(@Path("id") String cardId);

    /**
     * No parameters; returns the state shown before a search is typed.
     */
    @GET("/api/v2/search/initial_state")
    Call<InitialSearchResult> getInitialSearchState();

    /**
     * Relative path; the token travels in the query string.
     */
    @GET("api/v2/users/login_landing")
    Call<ResponseResult> loginLanding(@Query("token") String token);

    /**
     * user_teams is always sent; fields and q are omitted when null.
     */
    @GET("/api/v2/users/search")
    Call<UsersModel> searchUsers(@Query("fields") String fields,
                                 @Query("q") String query,
                                 @Query("limit") int limit,
                                 @Query("offset") int offset,
                                 @Query("user_teams") boolean user_teams
    );

    /**
     * new_response is always sent, as with the other card endpoints that take it.
     */
    @GET("/api/v2/cards/{id}")
    Call<Card> getCard(@Path("id") String id, @Query("new_response") boolean new_response);

    /**
     * Curate and skip share the same pair of path values: an int channel id and a String card id.
     */
    @PUT("/api/v2/channels/{channel_id}/cards/{card_id}/curate")
    Call<ResponseResult> curateChannelCard(
            @Path("channel_id") int channelId,
            @Path("card_id") String cardId
    );

    /**
     * The alternative to curateChannelCard for the same channel and card path.
     */
    @PUT("/api/v2/channels/{channel_id}/cards/{card_id}/skip")
    Call<ResponseResult> skipChannelCard(
            @Path("channel_id") int channelId,
            @Path("card_id") String cardId
    );

    /**
     * The ".json" suffix is part of the literal path.
     */
    @GET("/api/v2/teams/{id}/channels.json")
    Call<ChannelInnerModel> getTeamChannels(@Path("id") int id,
                                            @Query("limit") int limit,
                                            @Query("offset") int offset
    );

    /**
     * Returns CommentsBody rather than TeamActivity, the type getActivityStreams uses for the
     * app-wide stream.
     */
    @GET("/api/v2/teams/{id}/activity_streams")
    Call<CommentsBody> getTeamActivityStreams(@Path("id") int id,
                                              @Query("limit") int limit,
                                              @Query("offset") int offset
    );

    /**
     * Reuses the generic Parameters type also used for sign-in, registration and password changes;
     * the user id sits in the path.
     */
    @PUT("/api/v2/users/{id}")
    Call<User> updateUser(@Path("id") int id, @Body Parameters resourceParameters);

    /**
     * The user is not named in the path; the UserInfo body describes the profile to update.
     */
    @POST("/api/v2/user_profile")
    Call<ResponseResult> updateUserProfile(@Body UserInfo userInfo);

    /**
     * The parameter named pricId fills price_id; all three are Strings and are omitted when null.
     */
    @POST("/api/v2/wallet_purchase/new")
    Call<PaymentNewTransaction> createWalletPurchase(
            @Query("orderable_id") String orderableId,
            @Query("orderable_type") String orderableType,
            @Query("price_id") String pricId
    );

    /**
     * Only limit is sent, with no offset, so this call cannot page past the first batch.
     */
    @GET("/api/v2/channels/{id}/curators")
    Call<ChannelUser> getChannelCurators(
            @Path("id") int id,
            @Query("limit") int limit
    );

    /**
     * createGroup and updateGroup share PostCreateGroupParameter and differ only by verb and id.
     */
    @POST("/api/v2/teams")
    Call<TeamListItem> createGroup(@Body PostCreateGroupParameter team);

    @PUT("/api/v2/teams/{id}")
    Call<TeamListItem> updateGroup(@Path("id") int id, @Body PostCreateGroupParameter postForumPost);

    /**
     * Paged list of a team's members; removeGroupMembers below deletes on the same path.
     */
    @GET("/api/v2/teams/{id}/users")
    Call<GroupMemberList> getGroupMembers(@Path("id") int id,
                                          @Query("limit") int limit,
                                          @Query("offset") int offset
    );

    /**
     * DELETE on the members path, with the users to remove as repeated user_ids[] pairs; an empty
     * list sends none.
     */
    @DELETE("/api/v2/teams/{id}/users")
    Call<ResponseResult> removeGroupMembers(@Path("id") int id,
                                            @Query("user_ids[]") ArrayList<Integer> user_ids
    );

    /**
     * Each filter is optional: null Strings and null or empty lists are left off.
     * segregate_pathways is always sent, since it is a boolean.
     */
    @GET("/api/v2/search")
    Call<Search> searchContentItems(
            @Query("q") String query,
            @Query("source_id[]") ArrayList<String> source_id,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("content_type[]") ArrayList<String> content_type,
            @Query("query_type") String query_type,
            @Query("segregate_pathways") boolean segregate_pathways,
            @Query("rating[]") ArrayList<String> rating,
            @Query("level[]") ArrayList<String> level,
            @Query("from_date") String from_date,
            @Query("till_date") String till_date
    );

    /**
     * Confirms an account by its confirmation token and returns the resulting User.
     */
    @GET("/auth/users/confirmation")
    Call<User> confirmUser(@Query("confirmation_token") String token);

    /**
     * actionName becomes the final path segment, so this one method can call start, stop, ping or
     * any other action the server accepts.
     */
    @POST("/api/v2/video_streams/{id}/{actionName}")
    Call<ResponseResult> performVideoStreamAction(
            @Path("id") int id,
            @Path("actionName") String actionName
    );

    /**
     * Takes no input and relies on whatever credentials the client already attaches.
     */
    @GET("/api/users/token")
    Call<AccessToken> generateAccessToken();

    /**
     * Posts the generic Parameters body to register a new user and returns the created User.
     */
    @POST("/auth/users")
    Call<User> registerUser(@Body Parameters resourceParameters);

    /**
     * Unlike updateChannel's int id, this takes the channel id as a String.
     */
    @GET("/api/v2/channels/{id}")
    Call<Channel> getChannel(@Path("id") String id);

    /**
     * Unregistering uses PUT, while registerForTraining uses POST, and both return
     * RegisterUserForVILT.
     */
    @PUT("/api/v2/trainings/{trainingId}/unregister")
    Call<RegisterUserForVILT> unregisterFromTraining(@Path("trainingId") int trainingId);

    /**
     * writables is always sent, as "true" or "false".
     */
    @GET("/api/v2/channels")
    Call<ChannelInnerModel> getWritableChannels(
            @Query("writables") boolean writables,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * Sits under /api rather than /api/v2.
     */
    @POST("/api/poll_cards")
    Call<Card> createPollCard(@Body CreatePollCardParameter createPollCardParameter);

    /**
     * first_item_id is an int and is always sent, so every call is anchored to a starting comment;
     * getPostCommentsPaged omits it.
     */
    @GET("/api/posts/{postId}/comments")
    Call<List<Comment>> getPostComments(
            @Path("postId") int postId,
            @Query("first_item_id") int firstItemId,
            @Query("limit") int limit,
            @Query("order") String order
    );

    /**
     * Posts a comment to a forum post on the same path the comment lists read from.
     */
    @POST("/api/posts/{postId}/comments")
    Call<Comment> createPostComment(@Path("postId") int postId, @Body PostNewCommentParameters body);

    /**
     * Relative path; returns the courses of the given user.
     */
    @GET("api/v2/users/{id}/courses")
    Call<UserCourseModel> getUserCourses(@Path("id") int id);

    /**
     * Same shape as getChannelNonCurators plus the trusted flag, which is always sent.
     */
    @GET("/api/v2/channels/{id}/not_contributors")
    Call<ChannelUser> getChannelNonContributors(@Path("id") int id,
                                                @Query("search_term") String search_term,
                                                @Query("limit") int limit,
                                                @Query("offset") int
                                                        offset,
                                                @Query("trusted") boolean trusted
    );

    /**
     * fields narrows the returned video data; null omits it.
     */
    @GET("/api/v2/discover/videos")
    Call<DiscoverVideoStreamModel> getDiscoverVideos(@Query("limit") int limit,
                                                     @Query("offset") int offset,
                                                     @Query("fields") String fields
    );

    /**
     * Call<Void> discards any body; only the status reports whether the cancel went through.
     */
    @POST("/api/v2/purchase/cancel")
    Call<Void> cancelPurchase(@Query("token") String token);

    /**
     * Lists viewers of one video stream, paged by limit and offset.
     */
    @GET("/api/v2/video_streams/{id}/viewers")
    Call<VideoStreamViewer> getVideoStreamViewers(@Path("id") int id,
                                                  @Query("limit") int
                                                          limit,
                                                  @Query("offset") int
                                                          offset
    );

    /**
     * The vote target is in the body; deleteVote removes one by content id and type instead.
     */
    @POST("/api/v2/votes")
    Call<ResponseResult> voteOnCard(@Body CardVoteParameters cardVoteParameters);

    /**
     * Parsed straight into a List, so the reply must be a JSON array.
     */
    @GET("/api/v2/users/{id}/learning_topics")
    Call<List<Topic>> getLearningTopics(@Path("id") int id);

    /**
     * The card id is a String and the comment id an int, both substituted as path segments.
     */
    @DELETE("/api/v2/cards/{card_id}/comments/{comment_id}")
    Call<ResponseResult> deleteCardComment(@Path("card_id") String card_id,
                                           @Path("comment_id") int comment_id
    );

    /**
     * Relative path; reuses EditSmartbiteParameters, the same body as updateCard.
     */
    @POST("api/v2/cards/{id}/post_to_channel")
    Call<Card> postCardToChannel(@Path("id") String id, @Body EditSmartbiteParameters editSmartbiteParameters);

    /**
     * Only a query string, with no paging parameters.
     */
    @GET("/api/v2/channels/search")
    Call<ChannelInnerModel> searchChannels(@Query("q") String query);

    /**
     * order and fields are omitted when null; limit and offset are always sent.
     */
    @GET("/api/v2/cards/{card_id}/comments")
    Call<CommentsBody> getCardComments(@Path("card_id") String card_id,
                                       @Query("limit") int limit,
                                       @Query("offset") int offset,
                                       @Query("order") String order,
                                       @Query("fields") String fields
    );

    /**
     * Like getChannelCurators, only limit is sent, so no later pages can be requested.
     */
    @GET("/api/v2/channels/{id}/trusted_collaborators")
    Call<ChannelUser> getChannelTrustedCollaborators(
            @Path("id") int id,
            @Query("limit") int limit
    );

    /**
     * Joining is a bodiless POST, while leaving below is a DELETE.
     */
    @POST("/api/v2/teams/{id}/join")
    Call<ResponseResult> joinGroup(@Path("id") int id);

    /**
     * DELETE on a "leave" subpath rather than on the membership itself.
     */
    @DELETE("/api/v2/teams/{id}/leave")
    Call<ResponseResult> leaveGroup(@Path("id") int id);

    /**
     * Bodiless ping on the stream, another of the lifecycle calls beside start and stop.
     */
    @POST("/api/v2/video_streams/{id}/ping")
    Call<ResponseResult> pingVideoStream(@Path("id") int id);

    /**
     * Same path as getPostComments without first_item_id, so the server picks the starting point.
     */
    @GET("/api/posts/{postId}/comments")
    Call<List<Comment>> getPostCommentsPaged(
            @Path("postId") int postId,
            @Query("limit") int limit,
            @Query("order") String order
    );

    /**
     * Relative path to the same "complete" action markCardComplete uses, but with a different body
     * and an Assignment response.
     */
    @POST("api/v2/cards/{id}/complete")
    Call<Assignment> updateCardAssignmentStatus(@Path("id") String id,
                                                @Body UpdateAssignmentParameter updateAssignment
    );

    /**
     * my_teams_users is always sent and chooses whether recommendations are drawn from the user's
     * teams.
     */
    @GET("/api/v2/users/recommended_users")
    Call<People> getRecommendedUsers(@Query("limit") int limit,
                                     @Query("offset") int offset,
                                     @Query("my_teams_users") boolean my_teams_users
    );

    /**
     * Uses PUT with ids in the query rather than a body; removeChannelCurators has the same shape.
     */
    @PUT("/api/v2/channels/{id}/add_curators")
    Call<ResponseResult> addChannelCurators(
            @Path("id") int id,
            @Query("user_ids[]") ArrayList<Integer> user_ids
    );

    /**
     * Relative path; the argument named commentParentId fills the {id} segment.
     */
    @DELETE("api/v2/activity_streams/{id}")
    Call<ResponseResult> deleteActivityStream(@Path("id") int commentParentId);

    /**
     * Signs up by email with the generic Parameters body and returns only a ResponseResult, not a
     * User.
     */
    @POST("/api/v2/users/email_signup")
    Call<ResponseResult> signUpWithEmail(@Body Parameters resourceParameters);

    /**
     * Deletes the team whose int id fills the path.
     */
    @DELETE("/api/v2/teams/{id}")
    Call<ResponseResult> deleteGroup(@Path("id") int teamId);

    @POST("/api/v2/teams/{id}/accept_invite")
    Call<ResponseResult> acceptGroupInvite(@Path("id") int id);

    /**
     * The argument named parentId fills the {id} segment; the standalone flag is always sent.
     */
    @GET("/api/v2/pathways/{id}")
    Call<Card> getPathway(@Path("id") String parentId, @Query("is_standalone_page") boolean isStandalonePage);

    /**
     * Mirrors addChannelCurators on the remove_curators subpath.
     */
    @PUT("/api/v2/channels/{id}/remove_curators")
    Call<ResponseResult> removeChannelCurators(
            @Path("id") int id,
            @Query("user_ids[]") ArrayList<Integer> user_ids
    );

    /**
     * The invitee is described by the InviteUserGroup body and the team by the path.
     */
    @POST("/api/v2/teams/{id}/invite")
    Call<ResponseResult> inviteUserToGroup(@Path("id") int id, @Body InviteUserGroup user);

    /**
     * Same parameters as createWalletPurchase but on the purchase path; null Strings are omitted.
     */
    @POST("/api/v2/purchase/new")
    Call<PaymentNewTransaction> createPurchase(
            @Query("orderable_id") String orderableId,
            @Query("orderable_type") String orderableType,
            @Query("price_id") String pricId
    );

    /**
     * The comment id and reason go as query parameters on a POST with an empty body.
     */
    @POST("/api/v2/comment_reportings")
    Call<ResponseResult> reportComment(@Query("comment_id") int comment_id,
                                       @Query("reason") String reason
    );

    /**
     * Sent as form fields, not JSON; native is always present as "true" or "false", while a null
     * code drops the code field.
     */
    @FormUrlEncoded
    @POST("/auth/google/callback")
    Call<User> loginWithGoogle(@Field("code") String code, @Field("native") boolean nativeCreated);

    /**
     * No id is passed; the server answers for the user the request is made as.
     */
    @GET("/api/v2/users/info")
    Call<User> getUserInfo();

    /**
     * Takes no parameters and returns the channel list for the current user.
     */
    @GET("/api/v2/users/pubnub_channels")
    Call<PubnubChannel> getPubnubChannels();

    /**
     * Form-encoded like the other social callbacks; a null token omits the access_token field.
     */
    @FormUrlEncoded
    @POST("/auth/linkedin_access_token/callback")
    Call<User> loginWithLinkedIn(@Field("access_token") String accessToken);

    /**
     * Dismisses the card whose String id fills the path.
     */
    @POST("/api/v2/cards/{id}/dismiss")
    Call<ResponseResult> dismissCard(@Path("id") String id);

    /**
     * The trailing slash is part of the literal path; the result is a bare JSON array parsed into
     * a List.
     */
    @GET("/api/offerings/all/")
    Call<List<PromotionalCourse>> getPromotionalCourses(
            @Query("include_enrolled") boolean include_enrolled,
            @Query("page") int page,
            @Query("per_page") int perPage
    );

    /**
     * Posts the same form field to the same path as loginWithLinkedIn.
     */
    @FormUrlEncoded
    @POST("/auth/linkedin_access_token/callback")
    Call<User> exchangeLinkedInToken(@Field("access_token") String accessToken);

    /**
     * Posts the same form field to the same path as loginWithFacebook.
     */
    @FormUrlEncoded
    @POST("/auth/facebook_access_token/callback")
    Call<User> exchangeFacebookToken(@Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST("/auth/facebook_access_token/callback")
    Call<User> loginWithFacebook(@Field("access_token") String accessToken);

    /**
     * Takes no parameters and returns the current onboarding state.
     */
    @GET("/api/v2/users/onboarding_status")
    Call<OnBoardingInitialData> getOnboardingStatus();

    /**
     * Returns progress for the course offering with the given id.
     */
    @GET("/api/offerings/{id}/course_progress")
    Call<CourseCompleted> getCourseProgress(@Path("id") int id);

    /**
     * is_default is always sent, so the server always gets an explicit choice.
     */
    @GET("/api/v2/organizations/badges")
    Call<Badge> getOrganizationBadges(
            @Query("type") String type,
            @Query("is_default") boolean is_default
    );

    /**
     * groupIds expands to repeated group_ids[] pairs; show_my_result is always sent.
     */
    @GET("/api/v2/organizations/leaderboard")
    Call<LeaderBoard> getLeaderboard(
            @Query("period") String period,
            @Query("group_ids[]") ArrayList<String> groupIds,
            @Query("show_my_result") boolean showMyResult,
            @Query("order_attr") String orderAttr,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    @GET
    Call<AccessToken> fetchAccessToken(@Url String url);

    /**
     * The argument named cardsId fills the {id} segment and is URL-encoded.
     */
    @DELETE("/api/v2/cards/{id}")
    Call<ResponseResult> deleteCard(@Path("id") String cardsId);

    /**
     * Pages by page number rather than offset, and returns a bare JSON array.
     */
    @GET("/groups/{id}/posts")
    Call<List<ForumPost>> getGroupPosts(
            @Path("id") int id,
            @Query("limit") int limit,
            @Query("page") int page
    );

    /**
     * Same comment body type as the other comment-creating endpoints.
     */
    @POST("/api/v2/cards/{card_id}/comments")
    Call<Comment> postNewCardComment(@Path("card_id") String cardId, @Body PostNewCommentParameters body);

    /**
     * The card id goes in the path and the cards to add go in the body.
     */
    @POST("/api/v2/cards/{id}/batch_add")
    Call<ResponseResult> addSmartcardsToPathway(
            @Path("id") String id,
            @Body AddSmartcardToPathway addSmartcardToPathway
    );

    /**
     * Reuses the generic Parameters type to carry the onboarding data.
     */
    @PUT("/api/v2/users/onboarding")
    Call<ResponseResult> updateOnboarding(@Body Parameters onBoardingData);

    /**
     * Relative path; locale is omitted when null.
     */
    @GET("api/users/courses")
    Call<EnrolledCourses> getEnrolledCourses(@Query("locale") String locale);

    /**
     * Returns a MultiQuizCard rather than a generic result.
     */
    @POST("/api/v2/quizzes/{id}/answer")
    Call<MultiQuizCard> submitQuizAnswer(@Path("id") String id, @Body SubmittedAnswer submittedAnswer);

    /**
     * The AccessToken model is sent as the JSON body here, not as a form field as in the other
     * social callbacks.
     */
    @POST("/auth/office365/callback")
    Call<User> loginWithOffice365(@Body AccessToken accessToken);

    /**
     * Takes no parameters and returns a CandidatesKey.
     */
    @GET("/api/v2/users/accessible_candidates")
    Call<CandidatesKey> getAccessibleCandidates();

    /**
     * getCardMetrics returns counts; getCardMetricsViews lists the users behind one action_type.
     */
    @GET("/api/v2/cards/{card_id}/metric")
    Call<ContentAnalyticCount> getCardMetrics(@Path("card_id") String id);

    /**
     * Returns a bare JSON array of users, paged by limit and offset.
     */
    @GET("/api/v2/cards/{card_id}/metric_users")
    Call<List<User>> getCardMetricsViews(
            @Path("card_id") String card_Id,
            @Query("action_type") String action_type,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * The report reason and target are in the CardReportIt body.
     */
    @POST("/api/v2/card_reportings")
    Call<ResponseResult> reportCard(@Body CardReportIt incorrectCardReport);

    /**
     * Records one visit described by the ContentAnalytics body.
     */
    @POST("/api/v2/analytics/visit")
    Call<ResponseResult> recordContentVisit(@Body ContentAnalytics contentAnalytics);

    /**
     * q and type are omitted when null; limit and offset are always sent.
     */
    @GET("/api/v2/cards/{id}/assignable ")
    Call<AssignableTeamAndIndividual> getAssignableUsers(
            @Path("id") String id,
            @Query("q") String q,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("type") String type
    );

    /**
     * The access token travels as a query parameter, so it becomes part of the request URL.
     */
    @GET("/api/v2/teams")
    Call<TeamsAndIndividuals> getTeamsAndIndividualInBackground(@Query("fields") String fields, @Query("access_token") String access_token);

    /**
     * All three values are Strings sent as query parameters; a null one is dropped.
     */
    @POST("/api/v2/purchase/complete")
    Call<PaymentNewTransaction> completePurchase(
            @Query("payment_method_nonce") String payment_method_nonce,
            @Query("token") String token,
            @Query("gateway") String gateway
    );

    /**
     * Returns the block structure of the course offering with the given id.
     */
    @GET("/api/offerings/{id}/course_blocks")
    Call<CourseStructure> fetchCourseStructure(@Path("id") int id);

    /**
     * Shares EditSmartbiteParameters with postCardToChannel; new_response is always sent.
     */
    @PUT("/api/v2/cards/{id}")
    Call<Card> updateCard(@Path("id") String id, @Body EditSmartbiteParameters editSmartbiteParameters, @Query("new_response") boolean new_response);

    /**
     * Takes no parameters and returns the user's continuous learning credits.
     */
    @GET("/api/v2/users/clc")
    Call<ContinuousLearningCredits> getContinuousLearningCredits();

    /**
     * The new order is carried in the CustomOrderCardParameter body for the card named in the
     * path.
     */
    @POST("/api/v2/cards/{id}/custom_order")
    Call<ResponseResult> setCustomCardOrder(@Path("id") String id, @Body CustomOrderCardParameter customOrderCardParameter);

    /**
     * Returns a UserProfile for the current user, while getPublicProfile looks a user up by
     * handle.
     */
    @GET("/api/v2/users/profile")
    Call<UserProfile> getUserProfile();

    /**
     * The handle is URL-encoded into one path segment.
     */
    @GET("/api/v2/public_profile/{handle}")
    Call<User> getPublicProfile(@Path("handle") String handle);

    /**
     * Returns a ShareGroup describing the share result.
     */
    @POST("/api/v2/cards/{id}/share")
    Call<ShareGroup> shareCardToGroup(@Path("id") String id, @Body ShareToGroupBodyParameter shareToGroupBodyParameter);

    /**
     * order and sort are omitted when null.
     */
    @GET("/api/v2/users/{id}/skills")
    Call<SkillsPassportCollection> getUserSkills(@Path("id") int userId, @Query("order") String order, @Query("sort") String sort);

    /**
     * addUserSkill and updateUserSkill share AddAndUpdateUserSkill; only update names the skill in
     * the path.
     */
    @POST("/api/v2/skills")
    Call<ResponseResult> addUserSkill(@Body AddAndUpdateUserSkill skill);

    @PUT("/api/v2/skills/{id}")
    Call<ResponseResult> updateUserSkill(@Path("id") int id, @Body AddAndUpdateUserSkill skill);

    /**
     * DELETE with the user id in the path and the skill link id as an int query parameter, always
     * sent.
     */
    @DELETE("/api/v2/users/{id}/remove_skill")
    Call<ResponseResult> removeUserSkill(@Path("id") int id, @Query("skills_user_id") int skillsUserId);

    /**
     * Returns the records of the user with the given id.
     */
    @GET("/api/v2/users/{id}/pwc_records")
    Call<PwcRecordsData> getPwcRecords(@Path("id") int id);

    /**
     * Posts to "/analyse" at the host root, so it only reaches a keyword service if the base URL's
     * host serves that path.
     */
    @POST("/analyse")
    Call<SearchKeywordResult> searchKeyword(@Body SearchKeywordParameter searchKeywordParameter);

    /**
     * Takes no parameters and returns the current wallet balance.
     */
    @GET("/api/v2/users/wallet_balance")
    Call<WalletBalance> getWalletBalance();

    /**
     * Paged by limit and offset like most lists here.
     */
    @GET("/api/v2/users/wallet_transactions")
    Call<PaymentTransactionSummary> getWalletTransactions(
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * host_name is omitted when null.
     */
    @GET("/api/v2/organizations/details")
    Call<Organization> getOrganizationDetails(@Query("host_name") String hostName);

    /**
     * Takes no parameters and returns the available wallet recharges.
     */
    @GET("/api/v2/wallet/recharges")
    Call<WalletRecharge> getWalletRecharges();

    /**
     * Bodiless POST that reverses a completion, the counterpart of markCardComplete.
     */
    @POST("/api/v2/cards/{id}/uncomplete")
    Call<MarkAsComplete> markAsUncomplete(@Path("id") String id);

    @GET
    Call<Insight> fetchInsightUrl(@Url String url);

    /**
     * Takes no parameters and returns the channels the current user curates.
     */
    @GET("/api/v2/channels/as_curator")
    Call<ChannelInnerModel> getChannelsAsCurator();

    @DELETE("/api/v2/votes")
    Call<ResponseResult> deleteVote(
            @Query(value = "vote[content_id]") String contentId,
            @Query(value = "vote[content_type]") String contentType
    );

    /**
     * followUser and unfollowUser are bodiless POSTs on sibling paths.
     */
    @POST("/api/v2/users/{id}/follow")
    Call<ResponseResult> followUser(@Path("id") int id);

    @GET
    @Streaming
    Call<ResponseBody> downloadStream(@Url String url);

    /**
     * The argument named followingId fills the {id} segment.
     */
    @POST("/api/v2/users/{id}/unfollow")
    Call<ResponseResult> unfollowUser(@Path("id") int followingId);

    /**
     * Password changes reuse the generic Parameters body and return the User.
     */
    @PUT("/api/v2/users/update_password")
    Call<User> updatePassword(@Body Parameters parameters);

    /**
     * Same "complete" action as updateCardAssignmentStatus, sent with a leading slash and a
     * UserContentCompletion body, and returning MarkAsComplete.
     */
    @POST("/api/v2/cards/{id}/complete")
    Call<MarkAsComplete> markCardComplete(@Path("id") String id, @Body UserContentCompletion completion);

    /**
     * Marks one notification read by its int id, with an empty POST body.
     */
    @POST("/api/v2/notifications/{id}/read")
    Call<ResponseResult> markNotificationRead(@Path("id") int id);

    /**
     * Same shape as addChannelCollaborators on the remove_collaborators subpath.
     */
    @PUT("/api/v2/channels/{id}/remove_collaborators")
    Call<ResponseResult> removeCollaborators(
            @Path("id") int id,
            @Query("user_ids[]") ArrayList<Integer> userIds,
            @Query("trusted") boolean trusted
    );

    /**
     * createInsightCard and createSmartCard send the same body and flag to the same endpoint, so
     * only the contents of PostNewInsightParameters make them differ.
     */
    @POST("/api/v2/cards")
    Call<Card> createInsightCard(@Body PostNewInsightParameters insightParameters, @Query("new_response") boolean new_response);

    @POST("/api/v2/cards")
    Call<Card> createSmartCard(@Body PostNewInsightParameters insightParameters, @Query("new_response") boolean new_response);

    /**
     * Paged notifications; resetNotificationCount and markNotificationRead change their seen
     * state.
     */
    @GET("/api/v2/notifications")
    Call<Notification> getNotifications(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * Raw in and raw out: Retrofit sends a RequestBody as-is and returns ResponseBody without
     * conversion, posting to the root of the base URL's host.
     */
    @POST("/")
    Call<ResponseBody> executeQueryToRaw(@Body RequestBody body);

    /**
     * The argument named token fills the {id} path segment.
     */
    @GET("/api/v2/users/{id}")
    Call<User> getCurrentUser(@Path("id") String token);

    /**
     * Only limit is sent, like the curator and trusted collaborator lists.
     */
    @GET("/api/v2/channels/{id}/contributors")
    Call<ChannelUser> getChannelContributors(
            @Path("id") int id,
            @Query("limit") int limit
    );

    /**
     * Marks a card started and returns the Assignment, while completion goes through the
     * "complete" endpoints.
     */
    @PUT("/api/v2/cards/{card_id}/start")
    Call<Assignment> markCardInProgress(@Path("card_id") String cardId);

    /**
     * Takes no parameters and returns the current SmartBiteScore.
     */
    @GET("/api/v2/user_level_metrics")
    Call<SmartBiteScore> getSmartBiteScore();

    /**
     * Same raw request body as executeQueryToRaw, but the Xml annotation lets a converter factory
     * parse the reply as XML into UploadVideoToS3BucketResponse.
     */
    @Xml
    @POST("/")
    Call<UploadVideoToS3BucketResponse> executeQueryToS3ToCreateVideo(@Body RequestBody videoResourceQuery);

    /**
     * offset comes before limit in the argument list, the reverse of most methods, so callers must
     * watch the order.
     */
    @GET("/api/v2/channels/{id}/followers")
    Call<Followers> getChannelFollowers(@Path("id") int channelId, @Query("offset") int offSet, @Query("limit") int limit);

    /**
     * The email goes in the query string of a GET.
     */
    @GET("/api/v2/users/magic_link")
    Call<ResponseResult> requestMagicLink(@Query("email") String email);

    /**
     * ugc is always sent; channelCardState is omitted when null.
     */
    @GET("/api/v2/channels/{id}/cards")
    Call<ChannelCardsData> getChannelCards(@Path("id") int channelId,
                                           @Query("limit") int limit,
                                           @Query("offset") int offset,
                                           @Query("ugc") boolean ugc,
                                           @Query("channel_card_state") String channelCardState
    );

    /**
     * Sends the same two form fields to the same Google callback path as loginWithGoogle.
     */
    @FormUrlEncoded
    @POST("/auth/google/callback")
    Call<User> exchangeGoogleToken(@Field("code") String authorizationCode, @Field("native") boolean nativeApp);

    /**
     * is_following is always sent; order_label and sort are omitted when null.
     */
    @GET("/api/v2/channels")
    Call<ChannelInnerModel> getChannels(
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("is_following") boolean is_following,
            @Query("order_label") String order_label,
            @Query("sort") String sort
    );

    /**
     * getSources and getFeaturedSources share the /api/v1/sources path but filter by different
     * query sets.
     */
    @GET("/api/v1/sources")
    Call<PremiumContentData> getSources(@Query("limit") int limit,
                                        @Query("offset") int offset,
                                        @Query("source_ids[]") ArrayList<String> source_ids
    );

    /**
     * is_featured is always sent, and team_ids[] repeats once per team.
     */
    @GET("/api/v1/sources")
    Call<PremiumContentData> getFeaturedSources(@Query("limit") int limit,
                                                @Query("offset") int offset,
                                                @Query("is_featured") boolean is_featured,
                                                @Query("team_ids[]") ArrayList<Integer> team_ids
    );

    /**
     * Records impressions from the ImpressionAnalytics body.
     */
    @POST("/api/v2/analytics/impression")
    Call<ResponseResult> recordImpression(@Body ImpressionAnalytics impressionAnalytics);

    /**
     * Takes no parameters and returns whether the default source is enabled.
     */
    @GET("/api/v1/ecl_settings/default_source_enabled")
    Call<DefaultSourceEnable> getDefaultSourceEnabled();

    /**
     * include_queueable_details is always sent; state[] repeats once per state string.
     */
    @GET("/api/v2/learning_queue_items")
    Call<LearningQueueInnerModel> getLearningQueueItems(
            @Query("include_queueable_details") boolean includeQueueableDetails,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("state[]") ArrayList<String> state
    );

    /**
     * Publishes the card named by the String id with an empty POST body.
     */
    @POST("/api/v2/cards/{id}/publish")
    Call<ResponseResult> publishSmartbite(@Path("id") String id);

    /**
     * Sends no limit, so page size is left to the server; is_official is always sent.
     */
    @GET("/api/v2/cards")
    Call<Feed> getOfficialFeed(@Query("is_official") boolean isOfficial, @Query("sort") String sort, @Query("offset") int offset);

    /**
     * The org and open searches post the same SmartSearchParameter body to different root-level
     * paths.
     */
    @POST("/org_search_content_items")
    Call<SmartSearchItem> searchOrgSmartSearch(@Body SmartSearchParameter smartSearchParameter);

    @POST("/open_search_content_items")
    Call<SmartSearchItem> searchOpenSmartSearch(@Body SmartSearchParameter smartSearchParameter);

    /**
     * Follows the Google Web Risk uris:search shape; the absolute path only reaches that service
     * if the base URL's host is the Web Risk host. The key, threat types and URI are all query
     * parameters.
     */
    @GET("/v1beta1/uris:search")
    Call<WebRiskResponse> checkUriWithWebRisk(
            @Query("key") String key,
            @Query("threatTypes") String threatTypes,
            @Query("uri") String uri
    );

    /**
     * offset precedes limit here; pathwayId is omitted when null.
     */
    @GET("/api/v2/journeys/{id}/pathway_cards")
    Call<CardInnerModel> getJourneyPathwayCards(
            @Path("id") String id,
            @Query("pathway_id") String pathwayId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("is_standalone_page") boolean isStandalonePage
    );

    /**
     * Declared with List rather than ArrayList, and each state still expands to one state[] pair.
     */
    @GET("/api/v2/topic_requests")
    Call<CustomTopic> getTopicRequests(@Query("q") String q, @Query("state[]") List<String> states);

    /**
     * requestorId is always sent, so this always filters by a requestor.
     */
    @GET("/api/v2/topic_requests")
    Call<CustomTopic> getTopicRequestsByRequestor(@Query("state[]") List<String> states, @Query("requestor_id") int requestorId);

    /**
     * The topics go as repeated topics[] query pairs on a POST with an empty body.
     */
    @POST("/api/v2/topic_requests/batch_create")
    Call<ResponseResult> createTopicRequests(@Query("topics[]") List<String> topics);

    /**
     * Parsed straight into a List, so the reply must be a JSON array.
     */
    @GET("/api/v2/users/{user_id}/expert_topics")
    Call<List<Topic>> getExpertTopics(@Path("user_id") int userId);

    /**
     * Pages through the registrations for one training, the same records
     * updateTrainingRegistration changes by state.
     */
    @GET("/api/v2/trainings/{trainingId}/registrations")
    Call<AttendeesData> getRegistrations(
            @Path("trainingId") int trainingId,
            @Query("limit") int limit,
            @Query("offset") int offset
    );
}
