package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.User;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Persists the remaining Ed data entities through the lower-level database provider.
 */
@Singleton
@Instrumented
public class SQLiteDatabaseImpl implements Database {

    public static final String NO_DATA_FOUND = "No Data Found";

    public static final int FIRST_COLUMN_INDEX = 0;
    public static final int DAYS_IN_WEEK = 7;
    public static final int DEFAULT_OFFSET = 0;
    public static final int DEFAULT_COUNT = 0;
    public static final int FLAG_FALSE = 0;
    public static final int FLAG_TRUE = 1;
    public static final int DEFAULT_STATUS = 0;
    /**
     * Same position as the column read by number in loadCardsByFilter.
     */
    public static final int CARD_CONTENT_COLUMN_INDEX = 2;
    /**
     * Same position as the post id column read by number in isFollowing.
     */
    public static final int POST_ID_COLUMN_INDEX = 3;
    public static final int DEFAULT_ID = 0;

    private final DatabaseProvider databaseProvider;

    public static final String ORGANIZATION_NAME_COLUMN = "orgnization_name";

    /**
     * Despite the name, this rewrites each matching post comment with one vote fewer and upVoted
     * cleared, then inserts it again. result is never changed, so true is returned in every case,
     * including on failure or non-positive ids.
     */
    @Override
    public boolean isFollowing(int pcid, int uid)
    {
        Cursor cursor = null;
        boolean result = true;
        if (pcid > 0 && uid > 0)
        {
            try
            {
                cursor = this.databaseProvider.getPostCommentByPcid(pcid, uid);
                while (cursor != null && cursor.moveToNext())
                {
                    // Column 0 is read as the comment JSON and column 3 as its post id; the cursor
                    // from getPostCommentByPcid must keep that order.
                    String content = cursor.getString(0);
                    int postId = cursor.getInt(3);
                    Gson gson = new Gson();
                    Comment comment = gson.fromJson(content, Comment.class);
                    // One vote is taken off the stored count, e.g. 5 becomes 4.
                    comment.votesCount--;
                    comment.upVoted = false;
                    content = gson.toJson(comment);

                    ContentValues row = new ContentValues();
                    row.put("uid", uid);
                    row.put("post_id", postId);
                    row.put("pcid", comment.id);
                    row.put("content", content);
                    row.put("timestamp", comment.createdAt);

                    int i = (int) this.databaseProvider.insert(
                            DatabaseProvider.PostComment.class.getSimpleName(),
                            row);
                    // Only -1 is treated as a failed write; any other return counts as stored.
                    if (i != -1)
                    {
                        if (EdDataConstant.LOG_ENABLED)
                            Timber.d("ForumPostComment Inserted in DB !!!!!");
                    }
                    else
                    {
                        if (EdDataConstant.LOG_ENABLED)
                            Timber.d("ForumPostComment NOT updated in DB !!!!!");
                    }
                }
            }
            catch (Exception e)
            {
                if (EdDataConstant.LOG_ENABLED)
                    Timber.e("Exception caught in unLikePostComment ==>> " + e.getMessage());
            }
            finally
            {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
        }

        return result;
    }

    /**
     * Stores the comment as JSON keyed by fcid = comment.id. Returns true only when the insert did
     * not return -1; a null comment or any exception gives false with nothing written.
     */
    @Override
    public Boolean updateComment(Comment comment, String cardId, int uid)
    {
        boolean success = false;
        try
        {
            if (comment != null)
            {
                Gson gson = new Gson();
                String commentJson = gson.toJson(comment);

                ContentValues row = new ContentValues();
                row.put("uid", uid);
                row.put("card_id", cardId);
                row.put("fcid", comment.id);
                row.put("content", commentJson);
                row.put("timestamp", comment.createdAt);

                int i = (int) this.databaseProvider.insert(
                        DatabaseProvider.CardComment.class.getSimpleName(),
                        row);
                if (i != -1)
                {
                    if (EdDataConstant.LOG_ENABLED)
                        Timber.d("PostedCardComment Inserted in DB !!!!!");
                    success = true;
                }
            }
            else
            {
                if (EdDataConstant.LOG_ENABLED) Timber.d("No PostedCardComment to save in DB");
            }
        }
        catch (Exception e)
        {
            if (EdDataConstant.LOG_ENABLED) Timber.e("Exception Caught in addPostedCardComment==>> " + e.getMessage());
        }
        return success;
    }

    /**
     * Removes every CardComment row whose card_id equals cardId.
     */
    @Override
    public boolean deleteKey(String cardId)
    {
        // Initializing result flag to false
        boolean deleteResult = false;

        try
        {
            // Creating empty list initially
            List<String> listField = new ArrayList<>();
            List<String> listValue = new ArrayList<>();
            listField.add("card_id");
            // A null cardId becomes the text "null" here, so it is passed on as that text.
            listValue.add(String.valueOf(cardId));

            // Setting delete result in a flag
            deleteResult = this.databaseProvider.delete(DatabaseProvider.CardComment.class.getSimpleName(), listField, listValue);

            if (deleteResult)
            {
                if (EdDataConstant.LOG_ENABLED) Timber.d("comment deleted succesfully from DB !!!!!");
            }
        }
        catch (Exception e)
        {
            if (EdDataConstant.LOG_ENABLED) Timber.e("Exception caught in delete Card Comment ==>> " + e.getMessage());
        }

        return deleteResult;
    }

    @Override
    public Single<Integer> countComments(final int id, final int uid)
    {
        // Nothing is queried until subscription, and each subscriber runs the count again. Errors
        // reach the subscriber through onError rather than being thrown.
        return Single.create(new Single.OnSubscribe<Integer>()
        {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber)
            {
                try
                {
                    singleSubscriber.onSuccess(databaseProvider.getCommentCount(id, uid));
                }
                catch (Exception e)
                {
                    if (EdDataConstant.LOG_ENABLED)
                        Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public boolean updateCardDetails(int cardRowId, int channelId, int limit, int offset,
                                     String contentType, String language)
    {
        int result = this.databaseProvider.updateCardDetails( cardRowId, channelId, limit,
                offset, contentType, language);
        // True when the provider reports at least one row changed; zero or a negative result gives
        // false.
        return (result > 0) ? true: false;
    }

    @Override
    public boolean updateField(int uid, int cid, int be, String activity_value)
    {
        int result = this.databaseProvider.updateField( uid, cid, be, activity_value);
        return (result > 0) ? true: false;
    }

    @Override
    public boolean isFavorite(int uid, int cardid, int objTypeFavorite)
    {
        int result = this.databaseProvider.getFavoriteCount(uid, cardid, objTypeFavorite);
        // True when at least one favorite row matches all three values.
        return (result > 0) ? true: false;
    }

    /**
     * Emits an empty list, never null, when no rows match; a parse failure goes to onError and
     * discards cards read so far.
     */
    @Override
    public Single<List<Card>> loadCardsByFilter (int uid, int cid, int limit, int offset, String be,
                                                 String activity_value)
    {
        return Single.create(new Single.OnSubscribe<List<Card>>()
        {
            @Override
            public void call(SingleSubscriber<? super List<Card>> singleSubscriber)
            {
                List<Card> cardList = null;
                Cursor cursor = null;
                try
                {
                    cardList = new ArrayList<>();
                    Gson gson = new Gson();
                    cursor = databaseProvider.getCards(uid, cid, limit, offset, be, activity_value);
                    while(cursor != null && cursor.getCount() > 0 && cursor.moveToNext())
                    {
                        // The card JSON is read from column 2 by position, which
                        // CARD_CONTENT_COLUMN_INDEX also holds.
                        String cardJson = cursor.getString(2);
                        Card card = gson.fromJson(cardJson, Card.class);
                        cardList.add(card);
                    }
                    singleSubscriber.onSuccess(cardList);
                }
                catch (Exception e)
                {
                    if (EdDataConstant.LOG_ENABLED) Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
                finally
                {
                    if (cursor != null)
                    {
                        cursor.close();
                    }
                }
            }
        });
    }

    /**
     * Emits null rather than an empty Insight when the cursor is null or has no rows.
     */
    @Override
    public Single<Insight> loadInsight(int uid, int cid, int limit, int offset, String be,
                                       String channelId)
    {
        return Single.create(new Single.OnSubscribe<Insight>()
        {
            @Override
            public void call(SingleSubscriber<? super Insight> singleSubscriber)
            {
                Insight insight = null;
                Cursor cursor = null;
                try
                {
                    cursor = databaseProvider.getCards(uid, cid, limit, offset, be, channelId);
                    if (cursor != null && cursor.getCount() > 0)
                    {
                        insight = new Insight();
                        insight.cardList = new ArrayList<>();
                        Gson gson = new Gson();
                        while (cursor.moveToNext())
                        {
                            // Read by column name here; if "content" is absent, getColumnIndex
                            // gives -1, getString fails and the error goes to onError.
                            int index = cursor.getColumnIndex("content");
                            String json = cursor.getString(index);
                            Card card = gson.fromJson(json, Card.class);
                            insight.cardList.add(card);
                        }
                    }
                    singleSubscriber.onSuccess(insight);
                }
                catch (Exception e)
                {
                    if (EdDataConstant.LOG_ENABLED)
                        Timber.e(e.getMessage());

                    singleSubscriber.onError(e);
                }
                finally
                {
                    if (cursor != null)
                    {
                        cursor.close();
                    }
                }
            }
        });
    }

    @Override
    public Single<Integer> countItemsByType(int rowid, int cardId)
    {
        return Single.create(new Single.OnSubscribe<Integer>()
        {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber)
            {
                try
                {
                    singleSubscriber.onSuccess(databaseProvider.getItemCountByType(rowid, cardId));
                }
                catch (Exception e)
                {
                    if (EdDataConstant.LOG_ENABLED) Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits null, not an empty list, when topicId is not positive or no posts are found.
     */
    @Override
    public Single<List<ForumPost>> loadForumPostsByTopic(final int topicId)
    {
        return Single.create(new Single.OnSubscribe<List<ForumPost>>()
        {
            @Override
            public void call(SingleSubscriber<? super List<ForumPost>> singleSubscriber)
            {
                Cursor cursor = null;
                List<ForumPost> forumPostList = null;
                try
                {
                    if (topicId > 0)
                    {
                        cursor = databaseProvider.getForumPosts(topicId);
                        while (cursor != null && cursor.getCount() > 0 && cursor.moveToNext())
                        {
                            String forumPostJson = cursor.getString(0);
                            // The list is created only on the first row, which is why no rows
                            // leaves it null.
                            if (forumPostList == null)
                            {
                                forumPostList = new ArrayList<>();
                            }
                            Gson gson = new Gson();
                            ForumPost forumPost = gson.fromJson(forumPostJson, ForumPost.class);
                            forumPostList.add(forumPost);
                        }
                    }
                    singleSubscriber.onSuccess(forumPostList);
                }
                catch (Exception e)
                {
                    if (EdDataConstant.LOG_ENABLED)
                        Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
                finally
                {
                    if (cursor != null)
                    {
                        cursor.close();
                    }
                }
            }
        });

    }

    // User table columns
    public static final String[] USER_COLUMNS = new String[]{
            "_id",
            "user_id",
            "name",
            "email",
            "handle",
            "bio",
            "first_name",
            "last_name",
            "picture",
            "oid",
            "followers_count",
            "following_count",
            "user_permission",
            "user_profile",
            "cover_image",
            "roles",
            "on_boarding_data",
            "defaultTeamId",
            "org_annual_subscription_paid",
            "jobTitle"};

    // Organization table columns
    public static final String[] ORGANIZATION_COLUMNS = new String[]{
            "name",
            "home_page",
            "host_name",
            "image_url",
            "org_config",
            "org_mobile_config",
            "mandatory_fields_config",
            "org_discover_config",
            "org_feed_config",
            "default_topics",
            "topic_limit",
            "pathway_journey_completion_states"
    };

    // Auth Table Variables
    public static final String[] SESSION_COLUMNS = new String[]{
            "uid",
            "oid",
            "session_id",
            "cookie_access",
            "cookie_host",
            "cookie_id",
            "auth_provider",
            "auth_user_id",
            "access_token"};

    @Override
    public Single<Integer> countViews(final int cid, final int id)
    {
        return Single.create(new Single.OnSubscribe<Integer>()
        {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber)
            {
                try
                {
                    singleSubscriber.onSuccess(databaseProvider.getViewCount(cid, id));
                }
                catch (Exception e)
                {
                    if (EdDataConstant.LOG_ENABLED) Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Marks a user as followed. It bumps the current user's following count, then sets following
     * and one more follower on every cached copy in the table chosen by node. Any exception is
     * logged and null is returned, with earlier writes kept.
     */
    @Override
    public User findUser(int uid, int statisticTypeFollowingId, String node)
    {
        // init result
        User result = null;
        Cursor cursor = null;
        Cursor userCursor = null;
        try
        {
            // Both ids must be positive; otherwise nothing is read or written and null is
            // returned.
            if (uid > 0 && statisticTypeFollowingId > 0)
            {

                // current user, whose following count grows by one
                userCursor = this.databaseProvider.getUser(statisticTypeFollowingId);

                while (userCursor != null && userCursor.moveToNext())
                {
                    int index = userCursor.getColumnIndex("following_count");
                    int followingCount = userCursor.getInt(index);
                    // The current user follows one more person, e.g. 12 becomes 13.
                    followingCount += 1;

                    List<String> keyColumn = new ArrayList<>();
                    List<String> keyValue = new ArrayList<>();
                    keyColumn.add("_id");
                    keyValue.add(String.valueOf(statisticTypeFollowingId));
                    // The extra current = 1 key limits the write to the row flagged as the
                    // signed-in user.
                    keyColumn.add("current");
                    keyValue.add(String.valueOf(1));
                    ContentValues values = new ContentValues();
                    values.put("following_count", followingCount);

                    if (this.databaseProvider.update(DatabaseProvider.User.class.getSimpleName(),
                            values,
                            keyColumn,
                            keyValue))
                    {
                        if (EdDataConstant.LOG_ENABLED)
                            Timber.d("User Following Count has updated in DB !!!!!");
                    }
                    else
                    {
                        if (EdDataConstant.LOG_ENABLED)
                            Timber.d("User Following Count has not updated in DB !!!!!");
                    }
                }

                // node is matched case-insensitively and a null node matches nothing. No cursor is
                // opened for any other value, including USER_TYPE_UNCACHED, so then only the
                // following count changes and null is returned.
                if (EdDataConstant.USER_TYPE_EDCASTER.equalsIgnoreCase(node))
                {
                    cursor = this.databaseProvider.getEdCasters(uid,
                            statisticTypeFollowingId);
                }
                else if (EdDataConstant.USER_TYPE_FOLLOWER.equalsIgnoreCase(node))
                {
                    cursor = this.databaseProvider.getFollowerUsers(uid,
                            statisticTypeFollowingId);
                }
                else if (EdDataConstant.USER_TYPE_FOLLOWING.equalsIgnoreCase(node))
                {
                    cursor = this.databaseProvider.getFollowingUsers(uid,
                            statisticTypeFollowingId);
                }
                else if (EdDataConstant.USER_TYPE_LEADERBOARD.equalsIgnoreCase(node))
                {
                    cursor = this.databaseProvider.getLeaderBoard(uid,
                            statisticTypeFollowingId);
                }

                while (cursor != null && cursor.moveToNext())
                {
                    ContentValues userContentValues = new ContentValues();
                    int rowId = -1;
                    ContentValues ldbContentValues = new ContentValues();
                    String content = "";
                    String followingLeaderboard = null;
                    User userInstance = null;
                    Gson gson = null;
                    List<String> keyColumn = new ArrayList<>();
                    List<String> keyValue = new ArrayList<>();

                    if (EdDataConstant.USER_TYPE_EDCASTER.equalsIgnoreCase(node))
                    {
                        content = cursor.getString(0);
                    }
                    else if (EdDataConstant.USER_TYPE_FOLLOWER.equalsIgnoreCase(node))
                    {
                        content = cursor.getString(0);
                    }
                    else if (EdDataConstant.USER_TYPE_FOLLOWING.equalsIgnoreCase(node))
                    {
                        content = cursor.getString(0);
                    }
                    else if (EdDataConstant.USER_TYPE_UNCACHED.equalsIgnoreCase(node))
                    {
                        content = cursor.getString(0);
                    }
                    else if (EdDataConstant.USER_TYPE_LEADERBOARD.equalsIgnoreCase(node))
                    {
                        String userFollowingJson = cursor.getString(0);
                        LeaderBoardItem followingLeaderBoard;
                        gson = new Gson();
                        followingLeaderBoard = gson.fromJson(userFollowingJson,
                                LeaderBoardItem.class);

                        User userFollowing = null;
                        if (followingLeaderBoard != null &&
                                followingLeaderBoard.user != null) {
                            userFollowing = followingLeaderBoard.user;
                        }
                        if (userFollowing != null) {
                            userFollowing.following = true;
                        }
                        gson = new Gson();
                        // This leaderboard JSON is built before the increment below, and
                        // userInstance is parsed into a separate object, so the stored item's user
                        // gains following = true but keeps its old followersCount.
                        followingLeaderboard = gson.toJson(followingLeaderBoard);
                        gson = new Gson();
                        // If the item has no user, this yields the JSON text "null", userInstance
                        // comes back null and the next writes throw; the catch then ends the whole
                        // loop, keeping any rows already written.
                        content = gson.toJson(userFollowing);
                    }

                    gson = new Gson();
                    userInstance = gson.fromJson(content, User.class);
                    // Overwritten on every row, so the last row read is returned; null if no rows
                    // matched.
                    result = userInstance;

                    userInstance.following = true;
                    // Each cached copy of the followed user gains one follower, e.g. 40 becomes
                    // 41.
                    userInstance.followersCount += 1;

                    gson = new Gson();
                    content = gson.toJson(userInstance);

                    if (EdDataConstant.USER_TYPE_EDCASTER.equalsIgnoreCase(node))
                    {
                        // Rows are stored under statisticTypeFollowingId as uid; the uid argument
                        // only selects which cached rows are read.
                        userContentValues.put("uid", statisticTypeFollowingId);
                        userContentValues.put("user_id",
                                userInstance.id);
                        userContentValues.put("content", content);
                        userContentValues.put("following",
                                userInstance.following);
                        rowId = (int) this.databaseProvider.insert(
                                DatabaseProvider.EdCaster.class.getSimpleName(),
                                userContentValues);
                    }
                    else if (EdDataConstant.USER_TYPE_FOLLOWER.equalsIgnoreCase(node))
                    {
                        userContentValues.put("uid", statisticTypeFollowingId);
                        userContentValues.put("user_id",
                                userInstance.id);
                        userContentValues.put("content", content);
                        userContentValues.put("following",
                                userInstance.following);
                        rowId = (int) this.databaseProvider.insert(
                                DatabaseProvider.FollowerUser.class.getSimpleName(),
                                userContentValues);
                    }
                    else if (EdDataConstant.USER_TYPE_FOLLOWING.equalsIgnoreCase(node))
                    {
                        userContentValues.put("uid", statisticTypeFollowingId);
                        userContentValues.put("user_id",
                                userInstance.id);
                        userContentValues.put("content", content);
                        userContentValues.put("following",
                                userInstance.following);
                        rowId = (int) this.databaseProvider.insert(
                                DatabaseProvider.FollowingUser.class.getSimpleName(),
                                userContentValues);
                    }
                    else if (EdDataConstant.USER_TYPE_LEADERBOARD.equalsIgnoreCase(node))
                    {
                        if (followingLeaderboard != null)
                        {
                            keyColumn.add("uid");
                            keyColumn.add("lbid");
                            keyValue.add(String.valueOf(statisticTypeFollowingId));
                            keyValue.add(String.valueOf(userInstance.id));
                            ldbContentValues.put("content",
                                    followingLeaderboard);
                            if (this.databaseProvider.update(DatabaseProvider.LeaderBoard.class.getSimpleName(),
                                    ldbContentValues,
                                    keyColumn,
                                    keyValue))
                            {
                                // update reports a boolean rather than a row id, so 1 stands in as
                                // any value other than -1 for the check below.
                                rowId = 1;
                            }
                        }
                    }

                    // rowId only picks the log message; a failed write does not stop the loop or
                    // change the result.
                    if (rowId != -1)
                    {
                        if (EdDataConstant.LOG_ENABLED)
                            Timber.d("followedUser updated in DB !!!!!");
                    }
                    else
                    {
                        if (EdDataConstant.LOG_ENABLED)
                            Timber.d("followedUser NOT updated in DB !!!!!");
                    }
                }
            }
        }
        catch (Exception e)
        {
            if (EdDataConstant.LOG_ENABLED)
                Timber.e("Exception caught in followUser ==>> " + e.getMessage());
        }
        finally
        {
            // Both cursors are closed here whether the loops finished or threw.
            if (cursor != null)
            {
                cursor.close();
            }
            if (userCursor != null)
            {
                userCursor.close();
            }
        }

        return result;
    }
}
