package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.People;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Singleton implementation of Database. Reads rows through DatabaseProvider, which stores each
 * record as JSON in a text column, and Gson converts between the JSON and the model objects.
 */
@Singleton
public class SQLiteDatabaseImpl implements Database {
    public static final String ORGANIZATION_NAME_COLUMN = "orgnization_name";
    /**
     * This is the message of the NotFoundException raised when an insert returns -1.
     */
    public static final String NO_DATA_FOUND = "No Data Found";
    public static final int DEFAULT_FLAG = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int KIND_SIX = 6;
    public static final int SEVEN = 7;
    public static final int DEFAULT_LIMIT = 8;
    public static final int DEFAULT_TYPE = 0;
    public static final int MODE_NONE = 0;
    public static final int DEFAULT_STATUS = 0;
    public static final int FLAG_N = 1;
    public static final int DEFAULT_ID = 0;
    public static final int FLAG_P = 0;
    public static final int TWO = 2;
    public static final int LEVEL_NONE = 0;
    public static final String[] ORGANIZATION_COLUMNS = {"name", "home_page", "host_name", "image_url", "org_config",
            "org_mobile_config", "mandatory_fields_config", "org_discover_config", "org_feed_config", "default_topics",
            "topic_limit", "pathway_journey_completion_states"};
    public static final String[] SESSION_COLUMNS = {"uid", "oid", "session_id", "cookie_access", "cookie_host",
            "cookie_id", "auth_provider", "auth_user_id", "access_token"};
    private final DatabaseProvider databaseProvider;

    @Override
    public Single<List<PremiumContent>> loadPremiumContents(int userId, int limit, int offset) {
        // Nothing runs until subscription, and each subscription queries the database again.
        return Single.create(new Single.OnSubscribe<List<PremiumContent>>() {
            @Override
            public void call(SingleSubscriber<? super List<PremiumContent>> singleSubscriber) {

                Cursor premiumContentCursor = null;

                try {

                    // Without a valid user there is nothing to query
                    if (userId <= 0) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }

                    premiumContentCursor = databaseProvider.queryPremiumContents(userId, limit, offset);

                    List<PremiumContent> premiumContents = null;

                    // A null cursor or a cursor with no rows emits null rather than an empty list,
                    // so callers must treat null as no data.
                    if (premiumContentCursor != null && premiumContentCursor.getCount() > 0) {

                        premiumContents = new ArrayList<PremiumContent>();

                        while (premiumContentCursor.moveToNext()) {

                            final String content = premiumContentCursor.getString(0);

                            // Column 0 holds the JSON for one PremiumContent. Malformed JSON
                            // throws and ends in onError. A null column value makes Gson return
                            // null, which is added as a null element.
                            PremiumContent premiumContent = new Gson().fromJson(content, PremiumContent.class);
                            premiumContents.add(premiumContent);

                        }

                    }

                    singleSubscriber.onSuccess(premiumContents);

                } catch (Exception ex) {

                    // Logging depends on featureFlagA, but the error reaches onError either way.
                    if (EdDataConstant.featureFlagA) {
                        Timber.e(ex.getMessage());
                    }

                    singleSubscriber.onError(ex);

                } finally {

                    // This runs on every path, including the early return, where the cursor is
                    // still null.
                    if (premiumContentCursor != null) {
                        premiumContentCursor.close();
                    }
                }
            }
        });
    }

    @Override
    public Single<List<PromotionalCourse>> loadPromotionalCourses(int userId, int limit, int offset) {
        return Single.create(new Single.OnSubscribe<List<PromotionalCourse>>() {
            @Override
            public void call(SingleSubscriber<? super List<PromotionalCourse>> singleSubscriber) {

                Cursor promotionalCoursesCursor = null;

                try {

                    // A non-positive userId emits null without querying.
                    if (userId <= 0) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }

                    promotionalCoursesCursor = databaseProvider.queryPromotionalCourses(userId, limit, offset);

                    List<PromotionalCourse> promotionalCourses = null;

                    // A null cursor or a cursor with no rows emits null rather than an empty list.
                    if (promotionalCoursesCursor != null && promotionalCoursesCursor.getCount() > 0) {

                        promotionalCourses = new ArrayList<PromotionalCourse>();

                        while (promotionalCoursesCursor.moveToNext()) {

                            final String content = promotionalCoursesCursor.getString(0);

                            // Malformed JSON throws and ends in onError. A null column value adds
                            // a null element.
                            PromotionalCourse promotionalCourse = new Gson().fromJson(content, PromotionalCourse.class);
                            promotionalCourses.add(promotionalCourse);

                        }

                    }

                    singleSubscriber.onSuccess(promotionalCourses);

                } catch (Exception ex) {

                    if (EdDataConstant.featureFlagA) {
                        Timber.e(ex.getMessage());
                    }

                    singleSubscriber.onError(ex);

                } finally {

                    // This closes the cursor on success, on error and on the early return.
                    if (promotionalCoursesCursor != null) {
                        promotionalCoursesCursor.close();
                    }
                }
            }
        });
    }

    @Override
    public Single<Boolean> savePromotionalCourse(final PromotionalCourse promotionalCourse, final int userId) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {

                try {

                    if (promotionalCourse != null) {

                        final String promoCourse = new Gson().toJson(promotionalCourse);

                        ContentValues contentValues = new ContentValues();

                        // The row keeps the owning user id, the course id and the whole course
                        // serialized as JSON in "content".
                        contentValues.put("uid", userId);
                        contentValues.put("promotional_course_id", promotionalCourse.id);
                        contentValues.put("content", promoCourse);

                        // The table name is the simple name of the nested
                        // DatabaseProvider.PromotionalCourse class, so renaming that class changes
                        // which table receives the row. Any result other than -1 counts as a
                        // successful insert.
                        final int id = (int) databaseProvider.insert(DatabaseProvider.PromotionalCourse.class.getSimpleName(), contentValues);

                        if (id != -1) {
                            singleSubscriber.onSuccess(true);
                        } else {
                            singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
                        }

                    }

                } catch (Exception e) {

                    if (EdDataConstant.featureFlagA) {
                        Timber.e("Caught Exception in updateInsight ==>> " + e.getMessage());
                    }

                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<List<User>> loadUsersPage(int userId, int limit, int offset) {
        return Single.create(new Single.OnSubscribe<List<User>>() {
            @Override
            public void call(SingleSubscriber<? super List<User>> singleSubscriber) {

                Cursor userCursor = null;

                try {

                    // A non-positive userId emits null without querying.
                    if (userId <= 0) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }

                    userCursor = databaseProvider.queryUsers(userId, limit, offset);

                    List<User> users = null;

                    // A null cursor or a cursor with no rows emits null rather than an empty list.
                    if (userCursor != null && userCursor.getCount() > 0) {

                        users = new ArrayList<User>();

                        while (userCursor.moveToNext()) {

                            final String content = userCursor.getString(0);

                            // Each row's column 0 holds the JSON for one User.
                            User user = new Gson().fromJson(content, User.class);
                            users.add(user);

                        }

                    }

                    singleSubscriber.onSuccess(users);

                } catch (Exception ex) {

                    if (EdDataConstant.featureFlagA) {
                        Timber.e(ex.getMessage());
                    }

                    singleSubscriber.onError(ex);

                } finally {

                    if (userCursor != null) {
                        userCursor.close();
                    }
                }
            }
        });
    }

    @Override
    public Single<List<String>> loadStringsPage(int userId, int limit, int offset) {

        return Single.create(new Single.OnSubscribe<List<String>>() {
            @Override
            public void call(SingleSubscriber<? super List<String>> singleSubscriber) {

                Cursor userCursor = null;

                try {

                    // A non-positive userId emits null without querying.
                    if (userId <= 0) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }

                    // The offset argument is not used; the query always starts at 0
                    userCursor = databaseProvider.queryStrings(userId, limit, 0);

                    List<String> users = null;

                    // If column 0 is null on every row, this yields an empty list rather than
                    // null, because null values are skipped below.
                    if (userCursor != null && userCursor.getCount() > 0) {

                        users = new ArrayList<String>();

                        while (userCursor.moveToNext()) {

                            final String content = userCursor.getString(0);

                            // Null column values are dropped, so the list can be shorter than the
                            // cursor's row count.
                            if (content != null) {
                                users.add(content);
                            }

                        }

                    }

                    singleSubscriber.onSuccess(users);

                } catch (Exception ex) {

                    if (EdDataConstant.featureFlagA) {
                        Timber.e(ex.getMessage());
                    }

                    singleSubscriber.onError(ex);
                } finally {
                    if (userCursor != null) {
                        userCursor.close();
                    }
                }
            }
        });
    }

    @Override
    public boolean isRated(int id, int resourceId, int resourceType) {

        // Any matching row counts as rated. The count itself is not passed on.
        int result = databaseProvider.countRated(id, resourceId, resourceType);

        if (result > 0) {
            return true;
        }

        return false;
    }

    @Override
    public Boolean addFollowingUsers(List<User> userList, int uid) {

        boolean hasFailed = false;

        try {

            // A null or empty list returns false without touching the database. This is the same
            // value reported for a failed insert.
            if (userList != null && userList.size() > 0) {

                for (User user : userList) {

                    String content = new Gson().toJson(user);

                    ContentValues contentValues = new ContentValues();

                    contentValues.put("uid", uid);
                    contentValues.put("user_id", user.id);
                    contentValues.put("content", content);
                    contentValues.put("following", true);

                    // The row goes into the table named after DatabaseProvider.FollowingUser.
                    // "following" is always stored as true here, whatever the user object holds.
                    int id = (int) databaseProvider.insert(DatabaseProvider.FollowingUser.class.getSimpleName(), contentValues);
                    if (id != -1) {
                        if (EdDataConstant.featureFlagA) {
                            Timber.d("Following User Inserted in DB !!!!!");
                        }
                    } else {
                        // Keep inserting the remaining users, but report the failure
                        hasFailed = true;
                    }
                }

            } else {
                if (EdDataConstant.featureFlagA) {
                    Timber.d("No Following User  to save in DB");
                }
                return false;
            }
        } catch (Exception e) {
            // An exception stops the loop and returns false. Rows inserted before it stay in the
            // table.
            Timber.e("Exception Caught in addFollowingUsers ==>> " + e.getMessage());
            return false;
        }
        // This is true only when every insert returned something other than -1.
        return !hasFailed;
    }

    @Override
    public Observable<People> observePeople(int uid, int limit, int offset) {

        return Observable.a(new Observable.OnSubscribe<People>() {
            @Override
            public void call(Subscriber<? super People> subscriber) {

                Cursor cursor = null;

                try {


                    // A non-positive uid emits a null People instead of querying.
                    if (uid <= 0) {
                        subscriber.onNext(null);
                        return;
                    }

                    cursor = databaseProvider.queryPeople(uid, limit, offset);

                    ArrayList<User> users = null;

                    // With no rows, a People object is still emitted, with users left null.
                    if (cursor != null && cursor.getCount() > 0) {

                        users = new ArrayList<User>();

                        while (cursor.moveToNext()) {

                            final String content = cursor.getString(0);

                            User user = new Gson().fromJson(content, User.class);
                            users.add(user);

                        }

                    }

                    People people = new People();
                    people.users = users;

                    subscriber.onNext(people);
                    subscriber.onCompleted();

                } catch (Exception ex) {

                    if (EdDataConstant.featureFlagA) {
                        Timber.e(ex.getMessage());
                    }

                    subscriber.onError(ex);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    @Override
    public Single<Integer> countFollowers(int uid) {

        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    // Exceptions from the provider are logged only when featureFlagA is set, but
                    // always reach onError.
                    int count = databaseProvider.countFollowers(uid);
                    singleSubscriber.onSuccess(count);
                } catch (Exception e) {
                    if (EdDataConstant.featureFlagA) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public boolean isFollowingUser(int id, int userId, int mode) {

        // Any matching row counts as following, whatever the count.
        int result = databaseProvider.countFollowingUser(id, userId, mode);

        if (result > 0) {
            return true;
        }

        return false;
    }

    @Override
    public Boolean addFollowerUsers(List<User> userList, int uid) {

        boolean hasFailed = false;

        try {

            if (userList != null && userList.size() > 0) {

                for (User user : userList) {

                    String content = new Gson().toJson(user);

                    ContentValues contentValues = new ContentValues();

                    contentValues.put("uid", uid);
                    contentValues.put("user_id", user.id);
                    contentValues.put("content", content);
                    // Unlike addFollowingUsers, the stored "following" flag comes from each user
                    // object.
                    contentValues.put("following", user.following);

                    // The row goes into the table named after DatabaseProvider.FollowerUser, so
                    // renaming that nested class changes the target table.
                    int id = (int) databaseProvider.insert(DatabaseProvider.FollowerUser.class.getSimpleName(), contentValues);
                    if (id != -1) {
                        if (EdDataConstant.featureFlagA) {
                            Timber.d("Follower User Inserted in DB !!!!!");
                        }
                    } else {
                        // Keep inserting the remaining users, but report the failure
                        hasFailed = true;
                    }
                }

            } else {
                if (EdDataConstant.featureFlagA) {
                    Timber.d("No Follower User  to save in DB");
                }
                // A null or empty list returns false, the same value reported for a failed insert.
                return false;
            }
        } catch (Exception e) {

            if (EdDataConstant.featureFlagA) {
                Timber.e("Exception Caught in addFollowerUsers ==>> " + e.getMessage());
            }

            // Rows inserted before the exception stay in the table.
            return false;
        }
        // This is true only when every insert returned something other than -1.
        return !hasFailed;

    }

    @Override
    public Observable<People> observeFollowers(int userId, int limit, int offset) {
        return Observable.a(new Observable.OnSubscribe<People>() {
            @Override
            public void call(Subscriber<? super People> subscriber) {

                Cursor cursor = null;

                try {


                    // A non-positive userId emits a null People instead of querying.
                    if (userId <= 0) {
                        subscriber.onNext(null);
                        return;
                    }

                    cursor = databaseProvider.queryFollowers(userId, limit, offset);

                    ArrayList<User> users = null;

                    // With no rows, a People object is still emitted, with users left null.
                    if (cursor != null && cursor.getCount() > 0) {

                        users = new ArrayList<User>();

                        while (cursor.moveToNext()) {

                            final String content = cursor.getString(0);

                            User user = new Gson().fromJson(content, User.class);
                            users.add(user);
                        }
                    }

                    People people = new People();
                    people.users = users;

                    subscriber.onNext(people);
                    subscriber.onCompleted();

                } catch (Exception ex) {

                    if (EdDataConstant.featureFlagA) {
                        Timber.e(ex.getMessage());
                    }

                    subscriber.onError(ex);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    @Override
    public Single<Integer> countFollowerUsers(int id) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    // Exceptions from the provider are logged only when featureFlagA is set, but
                    // always reach onError.
                    int count = databaseProvider.countFollowerUsers(id);
                    singleSubscriber.onSuccess(count);
                } catch (Exception e) {
                    if (EdDataConstant.featureFlagA) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<Integer> countFollowing(final int userId) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                Cursor cursor = null;
                try {
                    cursor = databaseProvider.queryFollowingCount(userId);
                    // Starting at 0 means a null or empty cursor reports zero.
                    int count = DEFAULT_FLAG;

                    // The last row holds the count that is reported
                    while (cursor != null && cursor.moveToNext()) {
                        // The column is looked up by name on each row. For example, rows holding 3
                        // and then 5 report 5.
                        count = cursor.getInt(cursor.getColumnIndex("following_count"));
                    }
                    singleSubscriber.onSuccess(count);
                } catch (Exception e) {
                    if (EdDataConstant.featureFlagA) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }



}
