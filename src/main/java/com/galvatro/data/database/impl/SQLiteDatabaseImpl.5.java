package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamActivityItem;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Each save method writes its rows one insertOrReplace call at a time, so rows written before a
 * failing one stay written. The Single methods run their query only when subscribed, and again on
 * every subscription.
 */
@Singleton
public class SQLiteDatabaseImpl
        implements Database {

    private final DatabaseProvider databaseProvider;

    public static final int DEFAULT_ID = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int VALUE_FALSE = 0;
    public static final int VALUE_TRUE = 1;
    public static final int STATE_OFF = 0;
    public static final int FLAG_ENABLED = 1;
    public static final int STATUS_ACTIVE = 1;
    public static final int LEVEL_NONE = 0;
    public static final int TWO = 2;
    public static final int STATE_ON = 1;

    public static final String NO_DATA_FOUND = "No Data Found";

    public static final String ORGANIZATION_NAME_COLUMN = "orgnization_name";
    public static final String[] USER_COLUMNS = {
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
            "jobTitle"
    };

    public static final String[] ORGANIZATION_COLUMNS = {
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

    public static final String[] SESSION_COLUMNS = {
            "uid",
            "oid",
            "session_id",
            "cookie_access",
            "cookie_host",
            "cookie_id",
            "auth_provider",
            "auth_user_id",
            "access_token"
    };


    @Override
    public Boolean saveForumPosts(List<ForumPost> posts, int id, int flag) {
        try {
            if (posts != null && posts.size() > 0) {
                int noInsertedCount = 0;
                for (ForumPost post : posts) {
                    // Each post is stored whole as Gson JSON in content. The other columns repeat
                    // a few of its fields next to it, so changing ForumPost changes what is
                    // stored.
                    String json = new Gson().toJson(post);
                    ContentValues values = new ContentValues();
                    // The flag argument fills uid and id fills course_id, so callers must pass
                    // them in that order.
                    values.put("uid", flag);
                    values.put("course_id", id);
                    values.put("pid", post.id);
                    values.put("content", json);
                    values.put("timestamp", post.createdAt);
                    // insertOrReplace reports a failed row as -1. The loop keeps going so one bad
                    // row does not stop the rest of the batch, and the misses are counted.
                    if ((int) databaseProvider.insertOrReplace(DatabaseProvider.ForumPost.class.getSimpleName(), values) != -1) {
                        if(EdDataConstant.LOG_ENABLED)
                        Timber.d("ForumPost Inserted in DB !!!!!");
                    } else noInsertedCount++;
                }
                // This is true only when every post was written. A null or empty list falls
                // through to false, the same result as a failed batch.
                return noInsertedCount == 0;
            } else Timber.d("No ForumPosts to save in DB");
        } catch (Exception e) {
            Timber.e("Exception Caught in addForumPosts ==>> " + e.getMessage());
        }
        return false;
    }

    // Bumps the comment count of the matching cached forum posts; always reports true.
    @Override
    public boolean isOpen(int postId, int userId) {
        Cursor cursor = null;
        try {
            cursor = databaseProvider.getForumPostCursor(postId, userId);
            while (cursor != null && cursor.moveToNext()) {
                // Columns are read by position: 0 holds the JSON and 1 holds the course id. The
                // cursor's column order must stay in step with these indexes.
                String json = cursor.getString(0);
                int courseId = cursor.getInt(1);
                ForumPost forumPost = new Gson().fromJson(json, ForumPost.class);
                // The count is raised on the decoded object and the whole JSON is written back.
                // course_id and pid come from the stored row, and uid comes from the userId
                // argument.
                forumPost.commentsCount++;
                String forumPostJson = new Gson().toJson(forumPost);
                ContentValues values = new ContentValues();
                values.put("uid", userId);
                values.put("course_id", courseId);
                values.put("pid", forumPost.id);
                values.put("content", forumPostJson);
                values.put("timestamp", forumPost.createdAt);
                if ((int) databaseProvider.insertOrReplace(DatabaseProvider.ForumPost.class.getSimpleName(), values) != -1) {
                    if(EdDataConstant.LOG_ENABLED)
                    Timber.d("ForumPost Inserted in DB !!!!!");
                } else if(EdDataConstant.LOG_ENABLED)
                    Timber.d("ForumPost NOT updated in DB !!!!!");
            }
            return true;
        } catch (Exception e) {
            Timber.e("Exception Caught in updateForumPost ==>> " + e.getMessage());
        } finally {
            // The cursor is closed even when decoding or writing throws partway through the rows.
            if (cursor != null) cursor.close();
        }
        return true;
    }

    @Override
    public Boolean deleteComments(List<Comment> comments, int postId, int userId) {
        try {
            if (comments != null && comments.size() > 0) {
                int noInsertedCount = 0;
                for (Comment comment : comments) {
                    String json = new Gson().toJson(comment);
                    ContentValues values = new ContentValues();
                    values.put("uid", userId);
                    values.put("post_id", postId);
                    values.put("pcid", comment.id);
                    values.put("content", json);
                    values.put("timestamp", comment.createdAt);
                    if ((int) databaseProvider.insertOrReplace(DatabaseProvider.PostComment.class.getSimpleName(), values) != -1) {
                        if(EdDataConstant.LOG_ENABLED)
                        Timber.d("ForumPostComment Inserted in DB !!!!!");
                    } else noInsertedCount++;
                }
                // This returns true only when every comment was written. A null or empty list
                // returns false.
                return noInsertedCount == 0;
            } else Timber.d("No ForumPostComments to save in DB");
        } catch (Exception e) {
            Timber.e("Exception Caught in addForumPostComments ==>> " + e.getMessage());
        }
        return false;
    }

    @Override
    public Single<Integer> countSkills(int id) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    // The second argument is always 0 here. A failed query reaches the subscriber
                    // through onError.
                    singleSubscriber.onSuccess(databaseProvider.getSkillCount(id, 0));
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<Boolean> isNameTaken(String s, int id) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    List<String> mOnkey = new ArrayList<>();
                    List<String> mOnValue = new ArrayList<>();
                    mOnkey.add("uid");
                    mOnkey.add("topic");
                    mOnValue.add(String.valueOf(id));
                    mOnValue.add(String.valueOf(s));
                    // Keys and values pair up by index, so a row is deleted only when both uid and
                    // topic match. Success is emitted whether or not any row matched.
                    databaseProvider.delete(DatabaseProvider.UserIntrestTopic.class.getSimpleName(), mOnkey, mOnValue);
                    mOnkey.clear();
                    mOnValue.clear();
                    singleSubscriber.onSuccess(true);
                } catch (Exception e) {
                    if(EdDataConstant.LOG_ENABLED) {
                        Timber.e("Exception caught in deleteCard ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<Boolean> removeByKey(String s, int id) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    ContentValues values = new ContentValues();
                    values.put("uid", id);
                    values.put("topic", s);
                    values.put("timestamp", EdDataUtility.getCurrentTimestamp());
                    // The row for this uid and topic gets the current time as its timestamp.
                    if ((int) databaseProvider.insertOrReplace(DatabaseProvider.UserIntrestTopic.class.getSimpleName(), values) != -1) {
                        if(EdDataConstant.LOG_ENABLED)
                        Timber.d("User Interest into DB topic :- " + s);
                    }
                    // Success is emitted even when the write returned -1. Only a thrown exception
                    // turns into onError.
                    singleSubscriber.onSuccess(true);
                } catch (Exception e) {
                    if(EdDataConstant.LOG_ENABLED) {
                        Timber.e("Exception caught in deleteCard ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<ResponseResult> submitResponse(String s, int id) {
        return Single.create(new Single.OnSubscribe<ResponseResult>() {
            @Override
            public void call(SingleSubscriber<? super ResponseResult> singleSubscriber) {
                try {
                    List<String> mOnkey = new ArrayList<>();
                    List<String> mOnValue = new ArrayList<>();
                    mOnkey.add("user_id");
                    mOnkey.add("iid");
                    mOnValue.add(String.valueOf(id));
                    mOnValue.add(s);
                    // The first delete matches the id on user_id together with iid.
                    databaseProvider.delete(DatabaseProvider.Card.class.getSimpleName(), mOnkey, mOnValue);

                    // Both lists are emptied before the second pair is added, so keys and values
                    // stay aligned by index.
                    mOnkey.clear();
                    mOnValue.clear();

                    mOnkey.add("uid");
                    mOnkey.add("iid");
                    mOnValue.add(String.valueOf(id));
                    mOnValue.add(s);
                    // The second delete matches the same id on uid. A card row is removed
                    // whichever of the two columns holds the id.
                    databaseProvider.delete(DatabaseProvider.Card.class.getSimpleName(), mOnkey, mOnValue);
                    mOnkey.clear();
                    mOnValue.clear();

                    // "success" is reported once both deletes return, even when neither matched a
                    // row.
                    ResponseResult responseResult = new ResponseResult();
                    responseResult.status = "success";
                    singleSubscriber.onSuccess(responseResult);
                } catch (Exception e) {
                    if(EdDataConstant.LOG_ENABLED) {
                        Timber.e("Exception caught in deleteCard ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Boolean saveCard(Card card) {
        try {
            // A null card returns false without touching the database.
            if (card != null) {
                ContentValues values = new ContentValues();
                values.put("iid", card.id);
                values.put("content", new Gson().toJson(card));
                values.put("timestamp", card.timestamp);
                // The bookmark state is stored in its own column as well as inside the JSON.
                values.put("is_bookmark", card.isBookmarked);
                if ((int) databaseProvider.insertOrReplace(DatabaseProvider.Card.class.getSimpleName(), values) != -1) {
                    return true;
                }
            }
        } catch (Exception e) {
            if(EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception Caught in updateCard ==>> " + e.getMessage());
            }
        }
        return false;
    }

    @Override
    public boolean saveLeaderBoard(List<LeaderBoardItem> leaderBoardItems, int userId) {
        try {
            if (leaderBoardItems != null && leaderBoardItems.size() > 0) {
                int noInsertedCount = 0;
                for (LeaderBoardItem item : leaderBoardItems) {
                    // Items without a user are skipped and not counted as failures, because lbid
                    // comes from user.id. A list holding only such items still returns true.
                    if (item.user != null) {
                        String json = new Gson().toJson(item);
                        ContentValues values = new ContentValues();
                        values.put("uid", userId);
                        values.put("lbid", item.user.id);
                        values.put("smartbitesScore", item.smartbitesScore);
                        values.put("content", json);
                        // The timestamp records when the row was written, not any time carried by
                        // the item.
                        values.put("timestamp", EdDataUtility.getCurrentTimestamp());
                        if ((int) databaseProvider.insertOrReplace(DatabaseProvider.LeaderBoard.class.getSimpleName(), values) != -1) {
                            if(EdDataConstant.LOG_ENABLED)
                            Timber.d("LeaderBoard Item Inserted in DB !!!!!");
                        } else noInsertedCount++;
                    }
                }
                return noInsertedCount == 0;
            } else if(EdDataConstant.LOG_ENABLED)
                Timber.d("No LeaderBoard item to save in DB");
        } catch (Exception e) {
            if(EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception Caught in addLeaderBoard ==>> " + e.getMessage());
            }
        }
        return false;
    }

    @Override
    public Single<LeaderBoard> loadLeaderBoard(int id, int page, int size) {
        return Single.create(new Single.OnSubscribe<LeaderBoard>() {
            @Override
            public void call(SingleSubscriber<? super LeaderBoard> singleSubscriber) {
                List<LeaderBoardItem> users = null;
                LeaderBoard leaderBoard = null;
                Cursor cursor = null;
                try {
                    // An id of 0 or below skips the query entirely.
                    if (id > 0) {
                        // page and size are passed through to the provider unchanged.
                        cursor = databaseProvider.getLeaderBoardCursor(id, page, size);
                        // The list is built only when the cursor holds at least one row.
                        if (cursor != null && cursor.getCount() > 0) {
                            leaderBoard = new LeaderBoard();
                            users = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                String json = cursor.getString(0);
                                users.add(new Gson().fromJson(json, LeaderBoardItem.class));
                            }
                        }
                    }
                    // Without cached rows leaderBoard stays null, so the failure is reported through onError.
                    leaderBoard.users = users;
                    singleSubscriber.onSuccess(leaderBoard);
                } catch (Exception e) {
                    if(EdDataConstant.LOG_ENABLED) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                } finally {
                    if (cursor != null) cursor.close();
                }
            }
        });
    }

    @Override
    public boolean isAccepted(int pathwayId, int teamId, int type) {
        // This is true when at least one matching row exists.
        int count = databaseProvider.getAcceptedCount(pathwayId, teamId, type);
        return count > 0;
    }

    @Override
    public Single<Integer> countNotifications(int id) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    // The provider's count is emitted as is. A thrown query error goes to onError.
                    singleSubscriber.onSuccess(databaseProvider.getNotificationCount(id));
                } catch (Exception e) {
                    if(EdDataConstant.LOG_ENABLED) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public boolean saveAssignmentCollection(AssignmentCollection assignmentCollection, int userId) {
        try {
            // A null collection, a null list or an empty list all return false without writing.
            if (assignmentCollection != null && assignmentCollection.assignments != null && assignmentCollection
                    .assignments.size() > 0) {
                int noInsertedCount = 0;
                for (Assignment assignment : assignmentCollection.assignments) {
                    // Null entries are skipped and not counted as failures, so a list of only
                    // nulls returns true.
                    if (assignment != null) {
                        String json = new Gson().toJson(assignment);
                        ContentValues values = new ContentValues();
                        values.put("uid", userId);
                        values.put("uaid", assignment.id);
                        // card_id is filled from assignableId, not from the assignment's own id.
                        values.put("card_id", assignment.assignableId);
                        values.put("content", json);
                        values.put("timestamp", EdDataUtility.getCurrentTimestamp());
                        if ((int) databaseProvider.insertOrReplace(DatabaseProvider.UserAssignment.class.getSimpleName(), values) != -1) {
                            if(EdDataConstant.LOG_ENABLED)
                            Timber.d("User Assignment Item Inserted in DB !!!!!");
                        } else noInsertedCount++;
                    }
                }
                return noInsertedCount == 0;
            } else if(EdDataConstant.LOG_ENABLED)
                Timber.d("No User Assignment item to save in DB");
        } catch (Exception e) {
            if(EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception Caught in addUserAssignments ==>> " + e.getMessage());
            }
        }
        return false;
    }

    @Override
    public Single<AssignmentCollection> loadAssignments(int id, ArrayList<String> topics, int page, int size) {
        return Single.create(new Single.OnSubscribe<AssignmentCollection>() {
            @Override
            public void call(SingleSubscriber<? super AssignmentCollection> singleSubscriber) {
                ArrayList<Assignment> assignments = null;
                AssignmentCollection collection = null;
                Cursor cursor = null;
                try {
                    // The collection is created before any query. An id of 0 or below, or no
                    // cached rows, therefore still emits an empty collection instead of an error.
                    collection = new AssignmentCollection();
                    if (id > 0) {
                        cursor = databaseProvider.getUserAssignmentCursor(id, page, size);

                        if (cursor != null && cursor.getCount() > 0) {
                            assignments = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                String json = cursor.getString(0);
                                assignments.add(new Gson().fromJson(json, Assignment.class));
                            }
                        }
                        if (assignments != null) {
                            collection.assignments = assignments;
                            // The total is counted separately from the page, so assignmentCount
                            // can exceed the page length. For example, a page of 10 rows out of 35
                            // stored gives 10 items and a count of 35.
                            collection.assignmentCount = databaseProvider.getUserAssignmentCount(id);
                        }
                    }
                    singleSubscriber.onSuccess(collection);
                } catch (Exception e) {
                    if(EdDataConstant.LOG_ENABLED) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                } finally {
                    if (cursor != null) cursor.close();
                }
            }
        });
    }

    @Override
    public boolean isRecorded(int assignmentId, int userId, int flag) {
        // This is true when at least one matching row exists.
        int count = databaseProvider.getRecordedCount(assignmentId, userId, flag);
        return count > 0;
    }

    @Override
    public boolean saveTeamActivities(List<TeamActivityItem> items, int userId) {
        try {
            if (items != null && items.size() > 0) {
                int noInsertedCount = 0;
                for (TeamActivityItem item : items) {
                    // Null items are skipped and not counted as failures.
                    if (item != null) {
                        String json = new Gson().toJson(item);
                        ContentValues values = new ContentValues();
                        values.put("uid", userId);
                        values.put("acid", item.id);
                        // Unlike the other save methods, no timestamp column is written for team
                        // activity rows.
                        values.put("content", json);
                        if ((int) databaseProvider.insertOrReplace(DatabaseProvider.UserTeamActivityListItem.class.getSimpleName(),
                                values) != -1) {
                            if(EdDataConstant.LOG_ENABLED)
                            Timber.d("User TeamActivity Item Inserted in DB !!!!!");
                        } else noInsertedCount++;
                    }
                }
                // This is true only when every non-null item was written. A null or empty list
                // returns false.
                return noInsertedCount == 0;
            } else if(EdDataConstant.LOG_ENABLED)
                Timber.d("No User TeamActivity item to save in DB");
        } catch (Exception e) {
            if(EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception Caught in addUserTeamActivity ==>> " + e.getMessage());
            }
        }
        return false;
    }

}
