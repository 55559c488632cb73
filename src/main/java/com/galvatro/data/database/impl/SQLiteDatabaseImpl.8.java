package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.inject.Singleton;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Implementaion of {@link Database} that utillizes SQLite to make data persistent
 */
@Singleton
@Instrumented
public class SQLiteDatabaseImpl implements Database {

    public static final int TWO = 2;
    public static final int SEVEN = 7;
    public static final int KIND_SIX = 6;
    public static final int DEFAULT_LIMIT = 8;
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_ID = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final String NO_DATA_FOUND = "No Data Found";
    public static final String ORGANIZATION_NAME_COLUMN = "orgnization_name";

    public static final String USER_COLUMNS[] = {"_id", "user_id", "name", "email", "handle", "bio",
                                                  "first_name", "last_name", "picture", "oid", "followers_count", "following_count", "user_permission",
                                                    "user_profile", "cover_image", "roles", "on_boarding_data","defaultTeamId", "org_annual_subscription_paid", "jobTitle"};

    public static final String SESSION_COLUMNS[] = {"uid","oid","session_id", "cookie_access", "cookie_host", "cookie_id", "auth_provider",
                                                    "auth_user_id","access_token"};

    private final DatabaseProvider databaseProvider;

    @Override
    public Boolean saveChannels(List<Channel> channelList, int userId, boolean dropAndCreate) {
        try {
            if (channelList != null && channelList.size() > 0) {
                int count = 0;
                for (Channel mChannel : channelList) {
                    //Convert Channel object to String for storage in DB
                    Gson gson = new Gson();
                    // gson is always a Gson here, so the GsonInstrumentation call is the branch
                    // that runs.
                    String gsonString = gson instanceof Gson ? GsonInstrumentation.toJson(gson, mChannel) : gson.toJson(mChannel);
                    ContentValues values = new ContentValues();
                    values.put("uid", userId);
                    values.put("cid", mChannel.id);
                    values.put("content", gsonString);
                    values.put("timestamp", EdDataUtility.getCurrentTimestamp());
                    values.put("following", mChannel.following);
                    values.put("filterbycname", mChannel.label);
                    int id = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.Channel.class.getSimpleName(), values);
                    // A row id of -1 counts as a failed write. The loop keeps going, so later
                    // channels are still written after a failure.
                    if (id != -1) {
                        if (EdDataConstant.LOGGING_ENABLED)
                            Timber.d("Channel Inserted in DB !!!!!");
                    } else {
                        count++;
                    }
                }
                // count holds the number of failed inserts. One failure among many still makes the
                // whole call false.
                if (count == 0)
                    return true;
                else
                    return false;
            } else {
                Timber.d("No Channels to save in DB");
                return false;
            }
        } catch (Exception e) {
            Timber.e("Exception Caught in addChannels ==>> " + e.getMessage());
            return false;
        }
    }

    /**
     * True when the provider counts at least one matching row. upVoted is passed as 1 or 0.
     */
    @Override
    public boolean setFlag(int userId, int courseId, int postId, boolean upVoted) {

        int count = databaseProvider.getSuggestedChannelCount(userId, courseId, postId, upVoted ? 1 : 0);
        if (count > 0)
            return true;

        return false;
    }

    @Override
    public Single<List<String>> loadStrings(final int userId) {
        return Single.create(new Single.OnSubscribe<List<String>>() {

            @Override
            public void call(SingleSubscriber<? super List<String>> subscriber) {
                Cursor cursor = null;
                List<String> idList = null;
                try {
                    if (userId <= 0) {
                        subscriber.onSuccess(null);
                        return;
                    }
                    cursor = databaseProvider.getDistinctCardIds(userId);
                    if (cursor != null && cursor.getCount() > 0) {

                        idList = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            // Column 0 holds a JSON-encoded string, so each value is decoded
                            // through Gson rather than used as is.
                            String iid = cursor.getString(0);
                            //Convert JSON string to String object
                            Gson gson = new Gson();
                            String mId = gson instanceof Gson ? GsonInstrumentation.fromJson(gson, iid, String.class) : gson.fromJson(iid, String.class);
                            idList.add(mId);
                        }
                    }
                    subscriber.onSuccess(idList);
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                    subscriber.onError(e);
                } finally {
                    // The cursor is closed on success, on the early error path and after onError
                    // alike.
                    if (cursor != null)
                        cursor.close();
                }
            }
        });
    }

    @Override
    public Integer findIdByName(String cardUid, int userId) {

        Integer count = databaseProvider.getCardCommentsBodyCount(cardUid, userId);

        return count;
    }

    /**
     * Returns true only when the list is non-empty and every comment was written. The rows for the
     * card are cleared first when dropAndCreate is set, so an empty list with that flag empties
     * the card yet returns false.
     */
    @Override
    public Boolean saveCommentsForTarget(List<Comment> commentList, String cardUid, int userId, boolean dropAndCreate) {

        try {
            // The delete runs before the empty-list check, so it happens even when nothing is
            // inserted afterwards.
            if (dropAndCreate) {
                //Delete all records of this card from CardComment table
                List<String> deleteColumns = new ArrayList<>();
                List<String> deleteValues = new ArrayList<>();
                deleteColumns.add("card_id");
                deleteValues.add(String.valueOf(cardUid));
                databaseProvider.deleteRecordsWhere(DatabaseProvider.CardComment.class.getSimpleName(), deleteColumns, deleteValues);
            }

            if (commentList != null && commentList.size() > 0) {
                int count = 0;
                for (Comment mComment : commentList) {
                    Gson gson = new Gson();
                    String gsonString = gson instanceof Gson ? GsonInstrumentation.toJson(gson, mComment) : gson.toJson(mComment);
                    ContentValues values = new ContentValues();
                    values.put("uid", userId);
                    values.put("card_id", cardUid);
                    values.put("fcid", mComment.id);
                    values.put("content", gsonString);
                    values.put("timestamp", mComment.createdAt);
                    int id = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.CardComment.class.getSimpleName(), values);
                    if (id != -1) {
                        if (EdDataConstant.LOGGING_ENABLED)
                            Timber.d("CardComment Inserted in DB !!!!!");

                    } else {
                        count++;
                    }
                }
                if (count == 0)
                    return true;
                else
                    return false;
            } else {
                Timber.d("No CardComments to save in DB");
                return false;
            }
        } catch (Exception e) {
            Timber.e("Exception Caught in addCardComments ==>> " + e.getMessage());
            return false;
        }
    }

    @Override
    public Boolean saveComments(List<Comment> commentList, int gid, int userId, boolean dropAndCreate) {

        try {
            if (dropAndCreate) {
                //Delete all records of this group from TeamFeedComment table
                List<String> deleteColumns = new ArrayList<>();
                List<String> deleteValues = new ArrayList<>();

                deleteColumns.add("group_id");
                deleteValues.add(String.valueOf(gid));

                databaseProvider.deleteRecordsWhere(DatabaseProvider.TeamFeedComment.class.getSimpleName(), deleteColumns, deleteValues);
            }

            if (commentList != null && commentList.size() > 0) {

                for (Comment mComment : commentList) {
                    //Add parent comments
                    saveComment(mComment, gid, userId, 0);
                    //Add nested comments
                    List<Comment> nestedComments = mComment.comments;
                    if (nestedComments != null && nestedComments.size() >= 0) {
                        for (Comment mNestedComment : nestedComments) {
                            saveComment(mNestedComment, gid, userId, mComment.id);
                        }
                    }
                }
                return true;
            } else {
                if (EdDataConstant.LOGGING_ENABLED)
                    Timber.d("No TeamFeedComments to save in DB");
                return false;
            }
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED)
                Timber.e("Exception Caught in addTeamFeedComments ==>> " + e.getMessage());
            return false;
        }
    }

    @Override
    public Boolean saveComment(Comment commentObj, int gid, int userId, int parentCommentId) {
        try {
            if (commentObj != null) {
                Gson gson = new Gson();
                String gsonString = gson instanceof Gson ? GsonInstrumentation.toJson(gson, commentObj) : gson.toJson(commentObj);
                ContentValues values = new ContentValues();
                values.put("uid", userId);
                values.put("group_id", gid);
                values.put("group_comment_id", commentObj.id);
                values.put("content", gsonString);
                values.put("timestamp", commentObj.createdAt);
                // A reply stored with parent id 0 would be treated as a top-level comment when the
                // page is read back.
                values.put("parent_comment_id",parentCommentId);
                int id = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.TeamFeedComment.class.getSimpleName(), values);
                if (id != -1) {
                    if (EdDataConstant.LOGGING_ENABLED)
                        Timber.d("PostedFeedComment Inserted in DB !!!!!");
                    return true;
                } else {
                    return false;
                }
            } else {
                if (EdDataConstant.LOGGING_ENABLED)
                    Timber.d("No PostedFeedComment to save in DB");
                return false;
            }
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED)
                Timber.e("Exception Caught in addPostedTeamFeedComment==>> " + e.getMessage());
            return false;
        }
    }

    @Override
    public boolean deleteTeamFeedComment(int cid) {

        boolean result;
        try {
            List<String> deleteColumns = new ArrayList<>();
            List<String> deleteValues = new ArrayList<>();

            deleteColumns.add("group_comment_id");
            deleteValues.add(String.valueOf(cid));

            result = databaseProvider.deleteRecordsWhere(DatabaseProvider.TeamFeedComment.class.getSimpleName(), deleteColumns, deleteValues);
            if (result) {
                if (EdDataConstant.LOGGING_ENABLED)
                    Timber.d("team feed comment deleted succesfully from DB !!!!!");
            }

        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED)
                Timber.e("Exception caught in deleteTeamFeedComment ==>> " + e.getMessage());
            return false;
        }
        return result;
    }

    @Override
    public Single<List<Comment>> loadCommentsPage(final int gid, final int limit, final int offset, final int sortedBy) {
        return Single.create(new Single.OnSubscribe<List<Comment>>() {
            @Override
            public void call(SingleSubscriber<? super List<Comment>> subscriber) {
                Cursor parentCommentsCursor = null;
                Cursor nestedCommentsCursor = null;
                List<Comment> allComments = null;

                try {
                    if (sortedBy <= 0) {
                        subscriber.onSuccess(null);
                        return;
                    }
                    //fetch all parent comments per page
                    parentCommentsCursor = databaseProvider.getTeamFeedComments(gid, limit, offset, sortedBy);
                    if (parentCommentsCursor != null && parentCommentsCursor.getCount() > 0) {
                        allComments = new ArrayList<>();
                        //parse each parent comment
                        while (parentCommentsCursor.moveToNext()) {
                            String iid = parentCommentsCursor.getString(parentCommentsCursor.getColumnIndex("content"));
                            //Convert JSON string to Comment object
                            Gson gson = new Gson();
                            Comment mComment = gson instanceof Gson ? GsonInstrumentation.fromJson(gson, iid, Comment.class) : gson.fromJson(iid, Comment.class);
                            int parentId = parentCommentsCursor.getInt(parentCommentsCursor.getColumnIndex("parent_comment_id"));
                            // Rows with a non-zero parent id are skipped here. They reach the
                            // caller only through their parent's nested list.
                            if (parentId == 0) {
                                //release the previous parent's nested comments before fetching the next ones
                                if (nestedCommentsCursor != null)
                                    nestedCommentsCursor.close();
                                //fetch nested comments for a parent comment
                                nestedCommentsCursor = databaseProvider.getNestedTeamFeedComments(gid, sortedBy, mComment.id);

                                // When a parent has no stored replies, its comments field keeps
                                // whatever the stored JSON held.
                                if (nestedCommentsCursor != null && nestedCommentsCursor.getCount() > 0) {
                                    List<Comment> nestedComments = new ArrayList<>();
                                    while (nestedCommentsCursor.moveToNext()) {
                                        String nestedCommentString = nestedCommentsCursor.getString(nestedCommentsCursor
                                                .getColumnIndex("content"));
                                        Gson serializer = new Gson();
                                        Comment nestedComment = serializer instanceof Gson ? GsonInstrumentation.fromJson(serializer, nestedCommentString, Comment.class) :
                                                serializer.fromJson(nestedCommentString, Comment.class);
                                        nestedComments.add(nestedComment);
                                    }
                                    //attach nested comments to a parent comment
                                    mComment.comments = null;
                                    mComment.comments = nestedComments;
                                }
                                // Only the last nested cursor is still open at this point. The
                                // finally block closes it, and the earlier ones were closed before
                                // each new query.
                                allComments.add(mComment);
                            }
                        }
                    }

                    subscriber.onSuccess(allComments);
                } catch (Exception e) {
                    if (EdDataConstant.LOGGING_ENABLED)
                        Timber.e(e.getMessage());
                    subscriber.onError(e);
                } finally {
                    if (parentCommentsCursor != null)
                        parentCommentsCursor.close();
                    if (nestedCommentsCursor != null)
                        nestedCommentsCursor.close();
                }
            }
        });
    }

    @Override
    public boolean updateLink(int gid, int parentId, int nestedId, int commentId) {

        int count = databaseProvider.getTeamFeedCommentCount(gid, commentId);
        if (count > 0)
            return true;

        return false;
    }

    @Override
    public Single<List<Comment>> loadComments(final String cardUid, final int limit, final int offset, final int sortedBy) {

        return Single.create(new Single.OnSubscribe<List<Comment>>() {

            @Override
            public void call(SingleSubscriber<? super List<Comment>> subscriber) {
                Cursor cursor = null;
                List<Comment> commentsList = null;
                try {
                    if (sortedBy <= 0) {
                        subscriber.onSuccess(null);
                        return;
                    }
                    //fetch card comments per page

                    cursor = databaseProvider.getCardComments(cardUid, limit, offset, sortedBy);

                    if (cursor != null && cursor.getCount() > 0) {
                        commentsList = new ArrayList<>();

                        while (cursor.moveToNext()) {
                            // Content is read by position, so this depends on the query returning
                            // the JSON content as column 1.
                            String iid = cursor.getString(1);
                            //Convert JSON string to Comment object
                            Gson gson = new Gson();
                            Comment mComment = gson instanceof Gson ? GsonInstrumentation.fromJson(gson, iid, Comment.class) : gson.fromJson(iid, Comment.class);
                            commentsList.add(mComment);
                        }
                    }

                    // The first page (offset 0) keeps the query order, and every later page is
                    // reversed. For example, rows A, B, C at offset 10 are emitted as C, B, A.
                    if (offset != 0 && commentsList != null && commentsList.size() > 0) {
                        Collections.reverse(commentsList);
                    }
                    subscriber.onSuccess(commentsList);

                } catch (Exception e) {
                    if (EdDataConstant.LOGGING_ENABLED)
                        Timber.e(e.getMessage());
                    subscriber.onError(e);

                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            }
        });
    }

    @Override
    public boolean updateByName(String cardUid, int pageNumber, int limit, int sortedBy) {

        int count = databaseProvider.getCardCommentCount(cardUid, pageNumber, limit, sortedBy);
        if (count > 0)
            return true;

        return false;
    }

    @Override
    public boolean likeForumPost(int postId, int topicId) {

        Cursor cursor = null;

        if (postId <= 0 || topicId <= 0)
            return true;

        try {
            cursor = databaseProvider.getForumPostByPid(postId, topicId);
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 must be the post JSON and column 1 the course id in the cursor from
                // getForumPostByPid.
                String iid = cursor.getString(0);
                int courseId = cursor.getInt(1);
                //Convert JSON string to ForumPost object
                Gson gson = new Gson();
                ForumPost mForumPost = gson instanceof Gson ? GsonInstrumentation.fromJson(gson, iid, ForumPost.class) :
                                        gson.fromJson(iid, ForumPost.class);

                // Each call adds one, with no check of the current upVoted state. Liking twice
                // raises the count by 2.
                mForumPost.votesCount += 1;
                mForumPost.upVoted = true;

                Gson serializer = new Gson();
                String gsonString = serializer instanceof Gson ? GsonInstrumentation.toJson(serializer, mForumPost) :
                                    serializer.toJson(mForumPost);
                ContentValues values = new ContentValues();
                values.put("uid", topicId);
                values.put("course_id", courseId);
                values.put("pid", mForumPost.id);
                values.put("content", gsonString);
                values.put("timestamp", mForumPost.createdAt);
                // Every matching row is rewritten with the updated JSON, keeping its original
                // timestamp from createdAt.
                int nid = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.ForumPost.class.getSimpleName(),
                                                                    values);
                if (nid != -1) {
                    if (EdDataConstant.LOGGING_ENABLED)
                        Timber.d("ForumPost Inserted in DB !!!!!");
                } else {
                    if (EdDataConstant.LOGGING_ENABLED)
                        Timber.d("ForumPost NOT updated in DB !!!!!");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED)
                Timber.e("Exception caught in likeForumPost ==>> " + e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return true;

    }

    @Override
    public boolean unLikeForumPost(int postId, int topicId) {

        Cursor cursor = null;

        if (postId <= 0 || topicId <= 0)
            return true;

        try {
            cursor = databaseProvider.getForumPostByPid(postId, topicId);
            while (cursor != null && cursor.moveToNext()) {
                String iid = cursor.getString(0);
                int courseId = cursor.getInt(1);
                //Convert JSON string to ForumPost object
                Gson gson = new Gson();
                ForumPost mForumPost = gson instanceof Gson ? GsonInstrumentation.fromJson(gson, iid, ForumPost.class) :
                                        gson.fromJson(iid, ForumPost.class);

                // There is no lower bound. Unliking a post with 0 votes stores -1.
                mForumPost.votesCount -= 1;
                mForumPost.upVoted = false;

                Gson serializer = new Gson();
                String gsonString = serializer instanceof Gson ? GsonInstrumentation.toJson(serializer, mForumPost) :
                                    serializer.toJson(mForumPost);
                ContentValues values = new ContentValues();
                values.put("uid", topicId);
                values.put("course_id", courseId);
                values.put("pid", mForumPost.id);
                values.put("content", gsonString);
                values.put("timestamp", mForumPost.createdAt);
                int nid = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.ForumPost.class.getSimpleName(),
                                                                    values);
                if (nid != -1) {
                    if (EdDataConstant.LOGGING_ENABLED)
                        Timber.d("ForumPost Inserted in DB !!!!!");
                } else {
                    if (EdDataConstant.LOGGING_ENABLED)
                        Timber.d("ForumPost NOT updated in DB !!!!!");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED)
                Timber.e("Exception caught in unLikeForumPost ==>> " + e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return true;
    }

    @Override
    public boolean likePostComment(int postId, int pcid) {

        Cursor cursor = null;

        if (postId <= 0 || pcid <= 0)
            return true;

        try {
            cursor = databaseProvider.getPostCommentByPcid(postId, pcid);
            while (cursor != null && cursor.moveToNext()) {
                String iid = cursor.getString(0);
                // Column 3 of the cursor from getPostCommentByPcid must hold the post id, and
                // column 0 the comment JSON.
                int postId2 = cursor.getInt(3);
                //Convert JSON string to Comment object
                Gson gson = new Gson();
                Comment mComment = gson instanceof Gson ? GsonInstrumentation.fromJson(gson,iid, Comment.class) :
                                    gson.fromJson(iid, Comment.class);

                // Each call adds one regardless of the stored upVoted flag, so repeated likes keep
                // increasing votesCount.
                mComment.votesCount += 1;
                mComment.upVoted = true;

                Gson serializer = new Gson();
                String gsonString = serializer instanceof Gson ? GsonInstrumentation.toJson(serializer, mComment) :
                                    serializer.toJson(mComment);
                ContentValues values = new ContentValues();
                values.put("uid", pcid);
                values.put("post_id", postId2);
                values.put("pcid", mComment.id);
                values.put("content", gsonString);
                values.put("timestamp", mComment.createdAt);
                int nid = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.PostComment.class.getSimpleName(),
                                                                    values);
                if (nid != -1) {
                    if (EdDataConstant.LOGGING_ENABLED)
                        Timber.d("ForumPostComment Inserted in DB !!!!!");
                } else {
                    if (EdDataConstant.LOGGING_ENABLED)
                        Timber.d("ForumPostComment NOT updated in DB !!!!!");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED)
                Timber.e("Exception caught in likePostComment ==>> " + e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return true;

    }

}
