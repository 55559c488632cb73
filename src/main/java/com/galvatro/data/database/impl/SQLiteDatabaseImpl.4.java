package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.Coverimages;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import rx.Single;

import timber.log.Timber;

/**
 * Database implementation backed by DatabaseProvider. Domain objects are stored as Gson JSON in
 * "content" columns next to a few columns copied out for lookups. Loaders wrap their work in rx
 * Single; most report exceptions through onError and log them only when DEBUG is set.
 */
@Instrumented
@Singleton
public class SQLiteDatabaseImpl implements Database {
    public static final String NO_DATA_FOUND = "No Data Found";
    public static final int SEVEN = 7;
    public static final int DEFAULT_ID = 0;
    public static final int TWO = 2;
    public static final String ORGANIZATION_NAME_COLUMN = "orgnization_name";
    private final DatabaseProvider databaseProvider;
    public static final String[] USER_COLUMNS = {"_id", "user_id", "name", "email", "handle", "bio", "first_name", "last_name",
            "picture", "oid", "followers_count", "following_count", "user_permission", "user_profile", "cover_image",
            "roles", "on_boarding_data", "defaultTeamId", "org_annual_subscription_paid", "jobTitle"};
    //Organization Table
    public static final String[] ORGANIZATION_COLUMNS
            = {"name", "home_page", "host_name", "image_url", "org_config", "org_mobile_config", "mandatory_fields_config", "org_discover_config", "org_feed_config"
            , "default_topics", "topic_limit", "pathway_journey_completion_states"};
    public static final String[] SESSION_COLUMNS =
            {"uid", "oid", "session_id", "cookie_access", "cookie_host", "cookie_id", "auth_provider", "auth_user_id", "access_token"};
    public static final int KIND_SIX = 6;
    public static final int LEVEL_NONE = 0;

    @Override
    public Single<List<User>> loadAllUsers() {
        return Single.create(subscriber -> {
            Cursor cursor = null;
            try {
                cursor = databaseProvider.getUsersWithOrganization();
                if (!(cursor == null || cursor.getCount() <= 0)) {
                    List<User> users = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        User user = new User();
                        user.uid = cursor.getInt(cursor.getColumnIndex("_id"));
                        user.id = cursor.getInt(cursor.getColumnIndex("user_id"));
                        user.name = cursor.getString(cursor.getColumnIndex("name"));
                        user.email = cursor.getString(cursor.getColumnIndex("email"));
                        user.handle = cursor.getString(cursor.getColumnIndex("handle"));
                        user.bio = cursor.getString(cursor.getColumnIndex("bio"));
                        user.jobTitle = cursor.getString(cursor.getColumnIndex("jobTitle"));
                        user.firstName = cursor.getString(cursor.getColumnIndex("first_name"));
                        user.lastName = cursor.getString(cursor.getColumnIndex("last_name"));
                        user.picture = cursor.getString(cursor.getColumnIndex("picture"));
                        user.current = cursor.getInt(cursor.getColumnIndex("current"));
                        user.followersCount = cursor.getInt(cursor.getColumnIndex("followers_count"));
                        user.followingCount = cursor.getInt(cursor.getColumnIndex("following_count"));
                        String user_permissions = cursor.getString(cursor.getColumnIndex("user_permission"));
                        user.defaultTeamId = (cursor.getInt(cursor.getColumnIndex("defaultTeamId")));
                        // Only a stored value of exactly 1 counts as paid; 0 or any other number
                        // maps to false.
                        Boolean paid = (cursor.getInt(cursor.getColumnIndex("org_annual_subscription_paid")) == 1) ? true : false;
                        user.orgAnnualSubscriptionPaid = (paid);
                        // A NULL column, or JSON that parses to null, keeps the User's default
                        // permissions instead of overwriting them.
                        if (user_permissions != null) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<String>>() {
                            }.getType();
                            List<String> permissions = gson.fromJson(user_permissions, type);
                            if (permissions != null) {
                                user.permissions = permissions;
                            }
                        }
                        String userProfile = cursor.getString(cursor.getColumnIndex("user_profile"));
                        if (userProfile != null) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<UserProfile>() {
                            }.getType();
                            UserProfile userPrfile = gson.fromJson(userProfile, type);
                            if (userPrfile != null) {
                                user.profile = userPrfile;
                            }
                        }
                        String coverimages = cursor.getString(cursor.getColumnIndex("cover_image"));
                        if (coverimages != null) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<Coverimages>() {
                            }.getType();
                            Coverimages coverimages1 = gson.fromJson(coverimages, type);
                            if (coverimages1 != null) {
                                user.coverimages = coverimages1;
                            }
                        }
                        String roles = cursor.getString(cursor.getColumnIndex("roles"));
                        if (roles != null) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<String>>() {
                            }.getType();
                            // Unlike the fields above, roles is assigned even when the JSON parses
                            // to null.
                            ArrayList<String> roleslist = gson.fromJson(roles, type);
                            user.roles = roleslist;
                        }
                        // The organization fields come from the joined organization row in the
                        // same cursor.
                        user.organizationId = (cursor.getInt(cursor.getColumnIndex("oid")));
                        user.organizationImageUrl = (cursor.getString(cursor.getColumnIndex("image_url")));
                        user.organizationHostName = (cursor.getString(cursor.getColumnIndex("host_name")));
                        user.organizationName = (cursor.getString(cursor.getColumnIndex("name")));
                        user.organizationHomePage = (cursor.getString(cursor.getColumnIndex("home_page")));
                        users.add(user);
                    }
                    subscriber.onSuccess(users);
                } else {
                    // An empty or missing cursor produces null, not an empty list, so callers must
                    // check for null.
                    subscriber.onSuccess((List<User>) null);
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e(e.getMessage());
                }
                subscriber.onError(e);
            } finally {
                // The cursor is closed only after the subscriber has been notified, on both the
                // success and error paths.
                if (cursor != null) {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Single<Boolean> updateStatus(String accessToken, int userId, int organisationId) {
        return Single.create(subscriber -> {
            try {
                // Both ids must be positive before anything is written.
                if (userId > 0 && organisationId > 0) {
                    List<String> whereArgsField = new ArrayList<>();
                    List<String> whereArgs = new ArrayList<>();
                    whereArgsField.add("uid");
                    whereArgs.add(String.valueOf(userId));
                    whereArgsField.add("oid");
                    whereArgs.add(String.valueOf(organisationId));
                    ContentValues cv = new ContentValues();
                    cv.put("access_token", accessToken);
                    // The two where lists pair up by index ("uid" with userId, "oid" with
                    // organisationId), so entries must be added to both in the same order.
                    boolean count = databaseProvider.updateRecords(DatabaseProvider.Cache.class.getSimpleName(), cv, whereArgsField, whereArgs);
                    if (count) {
                        subscriber.onSuccess(count);
                    } else {
                        // A false result from the update is reported as NotFoundException, not as
                        // false.
                        subscriber.onError(new NotFoundException(NO_DATA_FOUND));
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e(e.getMessage());
                }
                subscriber.onError(e);
            }
        });
    }

    @Override
    public Single<Boolean> updateUserStatus(int currentUser, int userId) {
        return Single.create(subscriber -> {
            try {
                // Only currentUser is passed on; the provider's boolean result is emitted as is.
                subscriber.onSuccess(databaseProvider.setNextLoggedInUser(currentUser));
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e(e.getMessage());
                }
                subscriber.onError(e);
            }
        });
    }

    @Override
    public Single<Boolean> removeEntry(int userId, int organizationId) {
        return Single.create(subscriber -> {
            try {
                if (EdDataConstant.DEBUG) {
                    Timber.d("Clean all content in all tables in DB and keep the table");
                }
                // isAvailable does the actual per-table deletes and returns true whatever they
                // report, so this Single always succeeds with true unless an exception is thrown.
                boolean cleanData = isAvailable(userId, organizationId);
                if (EdDataConstant.DEBUG) {
                    Timber.d("Clean content? " + cleanData);
                }
                databaseProvider.logUserTable();
                subscriber.onSuccess(cleanData);
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e(e.getMessage());
                }
                subscriber.onError(e);
            }
        });
    }

    // Deletes the user's and organization's rows from every table, stopping at the first failed delete;
    // always reports success.
    @Override
    public Boolean isAvailable(int userId, int organizationId) {
        String userIdString = String.valueOf(userId);
        String organizationIdString = String.valueOf(organizationId);
        boolean cleanData = true;
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.User.class.getSimpleName(), "_id", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.Cache.class.getSimpleName(), "oid", organizationIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.Organization.class.getSimpleName(), "_id", organizationIdString));

        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.Notification.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.CardComment.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.Channel.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.Course.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.CourseInfo.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.Card.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.ForumPost.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.PostComment.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.EdCaster.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.FollowingUser.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.FollowerUser.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.PathwaySmartBite.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.UserSmartBiteScoreInfo.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.LeaderBoard.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.UserAssignment.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.UserTeamActivityListItem.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.EdBotChatRecord.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.PromotionalCourse.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.PremiumContent.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.UserIntrestTopic.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.Group.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.GroupMember.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.CourseCompleted.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.UserBadge.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.ContinuousLearningCredit.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.PWCRecord.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.TeamFeedComment.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.UserSkillsPassportInfo.class.getSimpleName(), "uid", userIdString));

        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.OfflineContent.class.getSimpleName(), "uid", userIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.PYPScript.class.getSimpleName(), "uid", userIdString));

        if (EdDataConstant.DEBUG) {
            Timber.d("Clean content? " + cleanData);
        }
        databaseProvider.logUserTable();
        return true;
    }

    @Override
    public Boolean saveCards(List<Card> insights, int topicTotal, int uid, String tabName, String tabSubName) {
        try {
            if (insights != null && insights.size() > 0) {
                // Every card is attempted even after a failure; the result is true only when none
                // failed.
                int nFailed = 0;
                for (Card insight : insights) {
                    if (updateCard(insight, topicTotal, uid, tabName, tabSubName)) {
                        Timber.d("Card Inserted in DB !!!!!");
                    } else {
                        nFailed++;
                    }
                }
                return !(nFailed > 0);
            } else {
                Timber.d("No Insights to save in DB");
                // A null or empty list returns false, the same as a failed save.
                return false;
            }
        } catch (Exception e) {
            Timber.e("Exception Caught in addInsights ==>> " + e.getMessage());
        }
        return false;
    }

    @Override
    public boolean updateCard(Card insight, int topicTotal, int uid, String tabName, String tabSubName) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(insight);

            ContentValues cv = new ContentValues();
            // A uid of 0 or less leaves the "uid" column out of the row.
            if (uid > 0) {
                cv.put("uid", uid);
            }
            // topicTotal is stored in the "user_id" column, and only when positive; zero or a
            // negative value leaves that column out of the row.
            if (topicTotal > 0) {
                cv.put("user_id", topicTotal);
            }
            if (tabName != null) {
                cv.put("tab_name", tabName);
            }
            if (tabSubName != null) {
                cv.put("tab_sub_name", tabSubName);
            }
            cv.put("iid", insight.id);
            // "content" holds the whole card as Gson JSON, and readers such as loadCardByName
            // rebuild the Card from it. The other columns are separate copies of single fields.
            cv.put("content", json);
            cv.put("timestamp", insight.timestamp);
            // "user_insights_total" is always written as 0 here, whatever the card holds.
            cv.put("user_insights_total", 0);
            cv.put("is_bookmark", insight.isBookmarked);
            cv.put("card_type", insight.type);
            cv.put("card_sub_type", insight.cardType);

            long longVal = databaseProvider.insertOrReplaceRecord(DatabaseProvider.Card.class.getSimpleName(), cv);

            // A value of -1 from the insert marks a failed write; any other row id counts as
            // success.
            if ((int) longVal != -1) {
                return true;
            }
        } catch (Exception e) {
            Timber.e("Exception Caught in addCard ==>> " + e.getMessage());
            return false;
        }
        return false;
    }

    @Override
    public Single<Card> loadCardByName(String query) {
        return Single.create(subscriber -> {
            Cursor cursor = null;
            Card card = null;
            try {
                cursor = databaseProvider.getCardInfoByCardId(query);
                if (cursor != null && cursor.getCount() > 0) {
                    // When several rows match, the last row's JSON wins. No match, or no cursor,
                    // emits a null Card.
                    while (cursor.moveToNext()) {
                        String content = cursor.getString(cursor.getColumnIndex("content"));
                        Gson gson = new Gson();
                        card = gson.fromJson(content, Card.class);
                    }

                }
                subscriber.onSuccess(card);
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e(e.getMessage());
                }
                subscriber.onError(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public boolean isValidKey(String key) {
        // A null or empty key returns false without querying the card count.
        return (!TextUtils.isEmpty(key) && (0 < databaseProvider.getCardCountById(key)));
    }

    @Override
    public Boolean saveCourseMetaData(List<CourseMetaData> courses, int uid, String courseListName) {
        try {
            if (courses != null && courses.size() > 0) {
                int nFailed = 0;
                for (CourseMetaData courseMetaData : courses) {
                    // Courses with a negative id are skipped and not counted as failures, so a
                    // list where every id is negative still returns true.
                    if (courseMetaData.id > -1) {
                        Gson gson = new Gson();
                        String json = gson.toJson(courseMetaData);
                        ContentValues cv = new ContentValues();
                        cv.put("uid", uid);
                        cv.put("cid", courseMetaData.id);
                        cv.put("content", json);
                        cv.put("savannahcourseid", courseMetaData.savannahCourseId);
                        // The list name is matched case-insensitively. Only the enrolled and
                        // teaching lists set "courseteaching"; any other name, including null,
                        // leaves that column out of the row.
                        if (courseListName != null && courseListName.equalsIgnoreCase("enrolledCoursesList")) {
                            cv.put("courseteaching", false);
                        } else if (courseListName != null && courseListName.equalsIgnoreCase("teachingCoursesList")) {
                            cv.put("courseteaching", true);
                        }
                        long longVal;
                        // Only "completedCoursesList" goes to the CourseCompleted table; every
                        // other name, including null, writes to Course.
                        if (courseListName != null && courseListName.equalsIgnoreCase("completedCoursesList")) {
                            longVal = databaseProvider.insertOrReplaceRecord(DatabaseProvider.CourseCompleted.class.getSimpleName(), cv);
                        } else {
                            longVal = databaseProvider.insertOrReplaceRecord(DatabaseProvider.Course.class.getSimpleName(), cv);
                        }
                        if ((int) longVal != -1) {
                            Timber.d("CourseMetaData Inserted in DB !!!!!");
                        } else {
                            nFailed++;
                        }
                    }
                }
                return !(nFailed > 0);
            } else {
                Timber.d("No CourseMetaData to save in DB");
                return false;
            }
        } catch (Exception e) {
            Timber.e("Exception Caught in addCourses ==>> " + e.getMessage());
            return false;
        }
    }

    @Override
    public Boolean hasRecord(int uid) {
        // Removes every Course row stored under uid, leaving CourseCompleted rows untouched. The
        // result of the delete is not used.
        databaseProvider.deleteRecord(DatabaseProvider.Course.class.getSimpleName(), "uid", String.valueOf(uid));
        return true;
    }

    @Override
    public Boolean saveCourseStructure(CourseStructure courseStructure, int courseId, int uid) {
        try {
            // courseId 0 is accepted; only negative ids and a null structure are rejected with
            // false.
            if ((courseStructure != null) && (courseId > -1)) {
                Gson gson = new Gson();
                String json = gson.toJson(courseStructure);

                ContentValues cv = new ContentValues();
                cv.put("uid", uid);
                cv.put("cid", courseId);
                cv.put("content", json);

                long longVal = databaseProvider.insertOrReplaceRecord(DatabaseProvider.CourseInfo.class.getSimpleName(), cv);

                if ((int) longVal != -1) {
                    Timber.d("CourseInfo Inserted in DB !!!!!");
                    return true;
                }
            } else {
                Timber.d("No CourseStructureInfo to save in DB");
                return false;
            }
        } catch (Exception e) {
            Timber.e("Exception Caught in addCourseStructureInfo ==>> " + e.getMessage());
            return false;
        }
        // Reached when the insert returns -1.
        return false;
    }

    @Override
    public Single<Boolean> saveCourseStructureForUser(int courseId, CourseStructure courseStructure, int uid) {
        return Single.create(subscriber -> {
            try {
                if ((courseStructure != null) && (courseId > -1)) {
                    Gson gson = new Gson();
                    String json = gson.toJson(courseStructure);

                    ContentValues cv = new ContentValues();
                    cv.put("uid", uid);
                    cv.put("cid", courseId);
                    cv.put("content", json);
                    long longVal = databaseProvider.insertOrReplaceRecord(DatabaseProvider.CourseInfo.class.getSimpleName(), cv);

                    if ((int) longVal > -1) {
                        subscriber.onSuccess(true);
                    }
                } else {
                    Timber.d("No CourseStructureInfo to save in DB");
                    subscriber.onSuccess(false);
                }
            } catch (Exception e) {
                Timber.e("Exception Caught in addCourseStructureInfo ==>> " + e.getMessage());
                // Exceptions are reported as a false result, never through onError.
                subscriber.onSuccess(false);
            }
        });
    }
}
