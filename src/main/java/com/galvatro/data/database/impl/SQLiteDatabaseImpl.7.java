package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.inject.Singleton;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Database implementation over DatabaseProvider. Rows keep each model as Gson JSON, and reads
 * parse that JSON back from the cursor. Reads that return Single run their query only when
 * subscribed and close the cursor in finally on every path.
 */
@Singleton
@Instrumented
public class SQLiteDatabaseImpl implements Database {

  public static final String NO_DATA_FOUND = "No Data Found";
  public static final int SEVEN = 7;
  public static final int DEFAULT_ID = 0;
  public static final String ORGANIZATION_NAME_COLUMN = "orgnization_name";
  public static final String[] USER_COLUMNS = new String[]{"_id", "user_id", "name", "email", "handle", "bio",
      "first_name", "last_name", "picture", "oid", "followers_count", "following_count", "user_permission",
      "user_profile", "cover_image", "roles", "on_boarding_data", "defaultTeamId", "org_annual_subscription_paid",
      "jobTitle"};
  public static final String[] ORGANIZATION_COLUMNS = new String[]{"name", "home_page", "host_name", "image_url",
      "org_config", "org_mobile_config", "mandatory_fields_config", "org_discover_config", "org_feed_config",
      "default_topics", "topic_limit", "pathway_journey_completion_states"};
  public static final String[] SESSION_COLUMNS = new String[]{"uid", "oid", "session_id", "cookie_access",
      "cookie_host", "cookie_id", "auth_provider", "auth_user_id", "access_token"};
  public static final int DEFAULT_FLAG = 0;
  public static final int STATUS_ACTIVE = 1;
  public static final int TWO = 2;

  private final DatabaseProvider databaseProvider;

  @Override
  public Single<List<ForumPost>> getForumPosts(final int streamId, final int streamType, final int filterType, final int offset) {
    // Emits null, not an empty list, when offset is not positive or no rows match. Callers must
    // handle a null list.
    return Single.create(new Single.OnSubscribe<List<ForumPost>>() {
      @Override
      public void call(SingleSubscriber<? super List<ForumPost>> singleSubscriber) {
        Cursor cursor = null;
        try {
          List<ForumPost> forumPostList = null;
          if (offset > 0) {
            // Argument order differs from this method's parameters: the provider takes offset
            // before streamType.
            cursor = databaseProvider.queryForumPosts(streamId, offset, streamType, filterType);
            if (cursor != null && cursor.getCount() > 0) {
              forumPostList = new ArrayList<>();
              while (cursor.moveToNext()) {
                String json = cursor.getString(0);
                Gson gson = new Gson();
                ForumPost post = gson.fromJson(json, ForumPost.class);
                forumPostList.add(post);
              }
            }
            singleSubscriber.onSuccess(forumPostList);
          } else {
            singleSubscriber.onSuccess(forumPostList);
          }
        } catch (Exception e) {
          if (EdDataConstant.DEBUG) Timber.e(e.getMessage());
          singleSubscriber.onError(e);
        } finally {
          if (cursor != null) {
            cursor.close();
          }
        }
      }
    });
  }

  @Override
  public boolean deleteForumPosts(final int forumId) {
    // True only if at least one row was removed. Zero deleted rows reads as false.
    return databaseProvider.deleteForumPosts(forumId) > 0;
  }

  @Override
  public Single<CourseTypes> getCourseTypes(final int uid) {
    return Single.create(new Single.OnSubscribe<CourseTypes>() {
      @Override
      public void call(SingleSubscriber<? super CourseTypes> singleSubscriber) {
        // Two cursors are kept apart so finally can close both, even when the second query never
        // ran.
        Cursor cursor1 = null;
        Cursor cursor2 = null;
        CourseTypes courseTypes = null;
        try {
          courseTypes = new CourseTypes();
          // Enrolled and teaching stay null when the first query returns no rows. The completed
          // list below is always non-null for a positive uid.
          List<CourseMetaData> enrolledCoursesList = null;
          List<CourseMetaData> teachingCoursesList = null;
          List<CourseMetaData> completedCoursesList = null;

          if (uid > 0) {
            cursor1 = databaseProvider.queryCourses(uid, false);
            if (cursor1 != null && cursor1.getCount() > 0) {
              enrolledCoursesList = new ArrayList<>();
              teachingCoursesList = new ArrayList<>();
              while (cursor1.moveToNext()) {
                String json = cursor1.getString(0);
                // Column TWO holds the course type id. Column 0 holds the JSON.
                int typeId = cursor1.getInt(TWO);
                Gson gson = new Gson();
                CourseMetaData metaData = gson.fromJson(json, CourseMetaData.class);
                // Type 1 marks courses the user teaches
                if (typeId == 1) {
                  teachingCoursesList.add(metaData);
                } else {
                  enrolledCoursesList.add(metaData);
                }
              }
            }
            courseTypes.enrolledCoursesList = enrolledCoursesList;
            courseTypes.teachingCoursesList = teachingCoursesList;
            // Passing true selects completed courses. The first query passed false for the others.
            cursor2 = databaseProvider.queryCourses(uid, true);
            completedCoursesList = new ArrayList<>();
            if (cursor2 != null && cursor2.getCount() > 0) {
              while (cursor2.moveToNext()) {
                String json = cursor2.getString(0);
                Gson gson = new Gson();
                CourseMetaData metaData = gson.fromJson(json, CourseMetaData.class);
                completedCoursesList.add(metaData);
              }
            }
            courseTypes.completedCoursesList = completedCoursesList;
            singleSubscriber.onSuccess(courseTypes);
          } else {
            // A non-positive uid emits null rather than an empty CourseTypes.
            singleSubscriber.onSuccess(null);
          }
        } catch (Exception e) {
          Timber.e(e.getMessage());
          singleSubscriber.onError(e);
        } finally {
          if (cursor1 != null) {
            cursor1.close();
          }
          if (cursor2 != null) {
            cursor2.close();
          }
        }
      }
    });
  }

  @Override
  public Single<List<Integer>> getChannelIds(final int uid) {
    return Single.create(new Single.OnSubscribe<List<Integer>>() {
      @Override
      public void call(SingleSubscriber<? super List<Integer>> singleSubscriber) {
        Cursor cursor = null;
        try {
          // Always emits a list, never null. It is empty for a non-positive uid or when no rows
          // match.
          List<Integer> channelIds = new ArrayList<>();
          if (uid > 0) {
            cursor = databaseProvider.queryChannelIds(uid);
            if (cursor != null && cursor.getCount() > 0) {
              while (cursor.moveToNext()) {
                int cid = cursor.getInt(0);
                // Non-positive channel ids are dropped from the result.
                if (cid > 0) {
                  channelIds.add(cid);
                }
              }
            }
            singleSubscriber.onSuccess(channelIds);
          } else {
            singleSubscriber.onSuccess(channelIds);
          }
        } catch (Exception e) {
          if (EdDataConstant.DEBUG) Timber.e(e.getMessage());
          singleSubscriber.onError(e);
        } finally {
          if (cursor != null) {
            cursor.close();
          }
        }
      }
    });
  }

  /**
   * Only the first row is read. Any non-blank value in column 0 counts as following, and null or
   * whitespace counts as not following.
   */
  @Override
  public boolean isFollowingChannel(int uid, int channelId) {
    Cursor cursor = null;
    boolean isFollowing = false;
    try {
      cursor = databaseProvider.queryUserContent(uid, channelId);
      if (cursor != null && cursor.getCount() > 0) {
        if (cursor.moveToNext()) {
          String following = cursor.getString(0);
          if (following != null && following.trim().length() > 0) {
            isFollowing = true;
          }
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.DEBUG) Timber.e(e.getMessage());
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return isFollowing;
  }

  @Override
  public Boolean setLastAccessedCourseItem(LastAccessedCourseItem lastAccessedCourseItem, int cid, int uid) {
    // Returns false only for a null item or when an exception is thrown. The update result decides
    // just the debug log line.
    try {
      if (lastAccessedCourseItem != null) {
        // The column and value lists are matched by position, so uid and cid must be added in the
        // same order to both.
        List<String> whereClauses = new ArrayList<>();
        List<String> whereClausesValues = new ArrayList<>();
        whereClauses.add("uid");
        whereClausesValues.add(String.valueOf(uid));
        whereClauses.add("cid");
        whereClausesValues.add(String.valueOf(cid));

        ContentValues contentValues = new ContentValues();
        Gson gson = new Gson();
        String json = gson.toJson(lastAccessedCourseItem);
        contentValues.put("last_accessed_course_content", json);

        boolean isSaved = databaseProvider.update(DatabaseProvider.CourseInfo.class.getSimpleName(), contentValues, whereClauses, whereClausesValues);

        if (EdDataConstant.DEBUG) {
          if (isSaved) {
            Timber.d("LastAccessedCourseItem Inserted in DB !!!!!");
          } else {
            Timber.d("No LastAccessedCourseItem to save in DB");
          }
        }
        return true;
      }
    } catch (Exception e) {
      if (EdDataConstant.DEBUG) Timber.e("Exception Caught in setLastAccessedCourseItem ==>> " + e.getMessage());
    }
    return false;
  }
 
  @Override
  public Single<LastAccessedCourseItem> getLastAccessedCourseItem(final int uid, final int cid) {
    return Single.create(new Single.OnSubscribe<LastAccessedCourseItem>() {
      @Override
      public void call(SingleSubscriber<? super LastAccessedCourseItem> singleSubscriber) {
        Cursor cursor = null;
        LastAccessedCourseItem lastAccessedCourseItem = null;
        try {
          // A non-positive cid fails with NotFoundException. A positive cid with no matching row
          // succeeds with null.
          if (cid > 0) {
            cursor = databaseProvider.queryUserContent(uid, cid);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
              String json = cursor.getString(0);
              Gson gson = new Gson();
              lastAccessedCourseItem = gson.fromJson(json, LastAccessedCourseItem.class);
            }
            singleSubscriber.onSuccess(lastAccessedCourseItem);
          } else {
            singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
          }
        } catch (Exception e) {
          if (EdDataConstant.DEBUG) Timber.e("Caught Exception in getLastAccessedCourseItem ==>> " + e.getMessage());
          singleSubscriber.onError(e);
        } finally {
          if (cursor != null) {
            cursor.close();
          }
        }
      }
    });
  }

  @Override
  public Single<List<Comment>> getComments(final int streamType, final int streamId, final int filterType, final int order) {
    return Single.create(new Single.OnSubscribe<List<Comment>>() {
      @Override
      public void call(SingleSubscriber<? super List<Comment>> singleSubscriber) {
        Cursor cursor = null;
        try {
          List<Comment> commentList = null;
          if (streamId > 0) {
            // The order is passed to the query and also decides the reversal below. Both must stay
            // in step.
            cursor = databaseProvider.queryComments(streamType, streamId, filterType, order);
            if (cursor != null && cursor.getCount() > 0) {
              commentList = new ArrayList<>();
              while (cursor.moveToNext()) {
                String json = cursor.getString(0);
                Gson gson = new Gson();
                Comment comment = gson.fromJson(json, Comment.class);
                commentList.add(comment);
              }
            }
            // A positive order reverses the rows as read. The null check covers the case where no
            // rows matched.
            if (order > 0 && commentList != null) {
              Collections.reverse(commentList);
            }
            singleSubscriber.onSuccess(commentList);
          } else {
            singleSubscriber.onSuccess(commentList);
          }
        } catch (Exception e) {
          if (EdDataConstant.DEBUG) Timber.e(e.getMessage());
          singleSubscriber.onError(e);
        } finally {
          if (cursor != null) {
            cursor.close();
          }
        }
      }
    });
  }

  @Override
  public boolean deleteComments(int streamType, int streamId, int cursor, int order) {
    // The int named cursor is passed straight through to the provider.
    return databaseProvider.deleteComments(streamType, streamId, cursor, order) > 0;
  }

  @Override
  public Single<Integer> deleteUserRecords(final int uid) {
    return Single.create(new Single.OnSubscribe<Integer>() {
      @Override
      public void call(SingleSubscriber<? super Integer> singleSubscriber) {
        try {
          // Emits the provider's count as is. Zero is a success, not an error.
          int rowsDeleted = databaseProvider.deleteUserRecords(uid);
          singleSubscriber.onSuccess(rowsDeleted);
        } catch (Exception e) {
          if (EdDataConstant.DEBUG) Timber.e(e.getMessage());
          singleSubscriber.onError(e);
        }
      }
    });
  }

  @Override
  public boolean savePromotionalCourses(List<PromotionalCourse> promotionalCourseList, int uid) {
    try {
      // A null or empty list returns false, the same result as a failed insert.
      if (promotionalCourseList != null && promotionalCourseList.size() > 0) {
        // A failed insert does not stop the loop. The rest are still tried, and the result is true
        // only if every insert succeeded.
        int failCount = 0;
        for (PromotionalCourse promotionalCourse : promotionalCourseList) {

          Gson gson = new Gson();
          String json = gson.toJson(promotionalCourse);
          ContentValues contentValues = new ContentValues();
          contentValues.put("uid", uid);
          contentValues.put("promotional_course_id", promotionalCourse.id);
          contentValues.put("content", json);
          long promotionalCourseRowId = databaseProvider.insert(DatabaseProvider.PromotionalCourse.class.getSimpleName(), contentValues);

          // A row id of -1 is counted as a failed insert.
          if ((int) promotionalCourseRowId != -1) {
            if (EdDataConstant.DEBUG) {
              Timber.d("Promotional Course Inserted in DB !!!!!");
            }
          } else {
            failCount++;
          }
        }

        return failCount == 0;
      } else {
        if (EdDataConstant.DEBUG) {
          Timber.d("No Promotional Course to save in DB");
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.DEBUG) Timber.e("Exception Caught in savePromotionalCourse ==>> " + e.getMessage());
    }
    return false;
  }

  @Override
  public boolean savePremiumContent(List<PremiumContent> premiumContentList, int uid) {
    try {
      if (premiumContentList != null && premiumContentList.size() > 0) {
        // Same rules as savePromotionalCourses: every item is tried, and true needs zero failures.
        int failCount = 0;
        for (PremiumContent premiumContent : premiumContentList) {

          Gson gson = new Gson();
          String json = gson.toJson(premiumContent);
          ContentValues contentValues = new ContentValues();
          contentValues.put("uid", uid);
          contentValues.put("premium_id", premiumContent.id);
          contentValues.put("content", json);
          long premiumContentRowId = databaseProvider.insert(DatabaseProvider.PremiumContent.class.getSimpleName(), contentValues);

          if ((int) premiumContentRowId != -1) {
            if (EdDataConstant.DEBUG) {
              Timber.d("Premimum Content Inserted in DB !!!!!");
            }
          } else {
            failCount++;
          }
        }

        return failCount == 0;
      } else {
        if (EdDataConstant.DEBUG) {
          Timber.d("No Premimum Content to save in DB");
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.DEBUG) Timber.e("Exception Caught in savePremimumContentJob ==>> " + e.getMessage());
    }
    return false;
  }

  @Override
  public Single<Boolean> updateChannel(final int channelId, final int uid) {
    SQLiteDatabaseImpl impl = this;
    // Work runs only on subscribe. The subscriber is handed to updateChannelInDb, which emits the
    // result.
    return Single.create((Single.OnSubscribe<Boolean>) singleSubscriber -> {
      impl.updateChannelInDb(channelId, uid, singleSubscriber);
    });
  }

  /**
   * Nothing is emitted when either id is not positive or no channel row matches. A result comes
   * only from inside the loop or from the catch.
   */
  private void updateChannelInDb(int channelId, int uid, SingleSubscriber singleSubscriber) {
    Cursor cursor = null;
    try {
      if (channelId > 0 && uid > 0) {
        cursor = databaseProvider.queryChannel(channelId, uid);
        while (cursor != null && cursor.moveToNext()) {
          // Here the JSON is in column 1, not column 0 as in the other queries.
          String json = cursor.getString(1);
          Gson gson = new Gson();
          Channel channel = gson.fromJson(json, Channel.class);
          Gson gson2 = new Gson();
          // Round-tripping through Channel rewrites the stored JSON in the form Gson produces for
          // the current model.
          String channelJson = gson2.toJson(channel);
          ContentValues channelValues = new ContentValues();
          channelValues.put("uid", uid);
          channelValues.put("cid", channelId);
          channelValues.put("content", channelJson);
          // The row is written again with a fresh timestamp. The following and label fields are
          // copied out of the parsed JSON into their own columns.
          channelValues.put("timestamp", EdDataUtility.getTimestamp());
          channelValues.put("following", channel.following);
          channelValues.put("filterbycname", channel.label);
          long rowId = databaseProvider.insert(DatabaseProvider.Channel.class.getSimpleName(), channelValues);

          if ((int) rowId != -1) {
            // Success or error is signalled once per row read, so more than one matching row
            // signals more than once.
            singleSubscriber.onSuccess(Boolean.valueOf(true));
            if (EdDataConstant.DEBUG) {
              Timber.d("Channel updated in DB !!!!!");
            }
          } else {
            singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
            if (EdDataConstant.DEBUG) {
              Timber.d("Channel NOT updated in DB !!!!!");
            }
          }
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.DEBUG) Timber.e("Caught Exception in updateChannel ==>> " + e.getMessage());
      singleSubscriber.onError(e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

}
