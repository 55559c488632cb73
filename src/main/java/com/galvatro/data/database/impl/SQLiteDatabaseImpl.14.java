package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.OfflineContent;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@Singleton
public class SQLiteDatabaseImpl implements Database {

    public static final int LEVEL_NONE = 0;
    public static final int NO_VALUE = 0;
    public static final String NO_DATA_FOUND = "No Data Found";
    public static final String ORGANIZATION_NAME_COLUMN = "orgnization_name";
    public static final int DEFAULT_FLAG = 0;
    public static final int VALUE_SEVEN = 7;
    public static final int VALUE_EIGHT = 8;
    public static final int EMPTY_COUNT = 0;
    public static final int VALUE_TWO = 2;
    public static final int START_INDEX = 0;
    public static final int FAILED_STATUS = 3;
    public static final int ENABLED_FLAG = 1;
    public static final int ACTIVE_STATUS = 1;
    public static final int NULL_ID = 0;
    public static final int INVALID_ID = 0;
    public static final String[] USER_COLUMNS = {"_id", "user_id", "name", "email", "handle", "bio", "first_name",
            "last_name", "picture", "oid", "followers_count", "following_count", "user_permission", "user_profile",
            "cover_image", "roles", "on_boarding_data", "defaultTeamId", "org_annual_subscription_paid", "jobTitle"};
    public static final String[] SESSION_COLUMNS = {"uid", "oid", "session_id", "cookie_access", "cookie_host",
            "cookie_id", "auth_provider", "auth_user_id", "access_token"};

    private final DatabaseProvider databaseProvider;

    @Override
    public void replaceUsers(List<User> users, final int groupId) {
        try {

            // A null or empty list writes nothing. An exception stops the loop, but rows already
            // written stay, because each user is a separate insert with no transaction here.
            if (users != null && users.size() > 0) {
                for (User objUser : users) {
                    Gson gson = new Gson();
                    String contentValue = gson.toJson(objUser);
                    ContentValues values = new ContentValues();
                    values.put("uid", objUser.id);
                    values.put("groupid", groupId);
                    // The key joins group and user ids with an underscore, so group 12 and user
                    // 345 give "12_345" and the same user in another group gets a different key.
                    values.put("giduidkey", groupId + "_" + objUser.id);
                    values.put("content", contentValue);
                    long insertId = databaseProvider.insertOrReplaceRecord(
                            DatabaseProvider.GroupMember.class.getSimpleName(), values);
                    if ((int) insertId != -1 && EdDataConstant.featureFlagA) {
                        Timber.d("Group members inserted in DB !!!!!");
                    }
                }
            } else {
                if (EdDataConstant.featureFlagA) {
                    Timber.d("no group found");
                }
            }
        } catch (Exception e) {

            if (EdDataConstant.featureFlagA) {
                Timber.e("Exception Caught in addGroupList ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public boolean isGroupOwner(int groupId) {
        // True only when at least one credit row exists for the group.
        return databaseProvider.hasContinuousLearningCredit(groupId) > 0;
    }

    @Override
    public Single<ContinuousLearningCredits> loadLearningCredits(int groupId) {

        return Single.create(new Single.OnSubscribe<ContinuousLearningCredits>() {
            @Override
            public void call(SingleSubscriber<? super ContinuousLearningCredits> subscriber) {
                Cursor c = null;
                try {
                    ContinuousLearningCredits credits = new ContinuousLearningCredits();
                    if (groupId > 0) {
                        c = databaseProvider.getContinuousLearningCredits(groupId);
                        if (c != null && c.getCount() > 0) {
                            // the last stored row wins
                            while (c.moveToNext()) {
                                String tempString = c.getString(c.getColumnIndex("content"));

                                Gson gson = new Gson();

                                credits = gson.fromJson(tempString, ContinuousLearningCredits.class);
                            }
                        }
                        // An empty or null cursor still emits a freshly built, empty credits
                        // object, not null.
                        subscriber.onSuccess(credits);
                    } else {
                        // A group id of 0 or below never reaches the database and emits null.
                        subscriber.onSuccess(null);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.featureFlagA) {
                        Timber.e(e.getMessage());
                    }
                    subscriber.onError(e);
                } finally {
                    // The cursor is closed on both the success and the error path.
                    if (c != null) {
                        c.close();
                    }
                }
            }
        });
    }

    @Override
    public void saveLearningCredits(ContinuousLearningCredits continuousLearningCredits, int groupId) {

        // Null credits are ignored. Write errors are only logged, so the caller gets no signal of
        // failure.
        if (continuousLearningCredits != null) {
            try {
                Gson gson = new Gson();
                String value = gson.toJson(continuousLearningCredits);
                ContentValues values = new ContentValues();
                // The uid column holds the group id, which is what loadLearningCredits filters on.
                values.put("uid", groupId);
                values.put("clcId", continuousLearningCredits.id);
                values.put("content", value);
                long id = databaseProvider.insertOrReplaceRecord(
                        DatabaseProvider.ContinuousLearningCredit.class.getSimpleName(), values);
                if ((int) id != -1 && EdDataConstant.featureFlagA) {
                    Timber.d("ContinuousLearningCredits inserted in DB !!!!!");
                }
            } catch (Exception e) {
                if (EdDataConstant.featureFlagA) {
                    Timber.e("Exception Caught addContinuousLearningCredits");
                }
            }
        }
    }

    @Override
    public void saveTopics(List<Topic> topics, int groupId) {

        // A null list writes nothing. An exception stops the loop, and topics written before it
        // stay stored.
        if (topics != null) {

            try {

                for (Topic topic : topics) {
                    ContentValues values = new ContentValues();

                    // Every topic row is tagged with the group id, so loadTopics and isPublished
                    // can find the group's rows.
                    values.put("uid", groupId);
                    values.put("topic_id", topic.topicId);
                    values.put("topic_name", topic.topicLabel);
                    values.put("level", topic.level);
                    databaseProvider.insertOrReplaceRecord(DatabaseProvider.PWCRecord.class.getSimpleName(), values);
                }

            } catch (Exception e) {
                if (EdDataConstant.featureFlagA) {
                    Timber.e("Exception inside addPWC() : " + e.toString());
                }
            }
        }
    }

    @Override
    public boolean isPublished(int groupId) {
        // A group counts as published once at least one topic row is stored for it.
        return databaseProvider.getPwcRecordCount(groupId) > 0;
    }

    @Override
    public Single<List<Topic>> loadTopics(int groupId) {

        return Single.create(new Single.OnSubscribe<List<Topic>>() {
            @Override
            public void call(SingleSubscriber<? super List<Topic>> subscriber) {
                // A null cursor emits null, while a cursor with no rows emits an empty list.
                List<Topic> pathways = null;
                Cursor c = null;
                try {
                    c = databaseProvider.getPwcRecords(groupId);
                    if (c != null) {
                        pathways = new ArrayList<>();
                        while (c.moveToNext()) {
                            Topic topic = new Topic();
                            topic.topicId = c.getString(c.getColumnIndex("topic_id"));
                            topic.topicLabel = c.getString(c.getColumnIndex("topic_name"));
                            topic.level = c.getString(c.getColumnIndex("level"));
                            pathways.add(topic);
                        }
                    }
                    subscriber.onSuccess(pathways);
                } catch (Exception e) {
                    subscriber.onError(e);
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
            }
        });
    }

    @Override
    public Single<Boolean> saveOfflineContent(OfflineContent offlineContent) {

        return Single.create((Single.OnSubscribe<Boolean>) subscriber -> insertOfflineContent(offlineContent, subscriber));
    }

    /**
     * The id starts at 0, so null content, a failed insert or an exception all emit false and
     * never an error.
     */
    private void insertOfflineContent(OfflineContent offlineContent, SingleSubscriber<? super Boolean> subscriber) {
        long id = 0;
        if (offlineContent != null) {
            try {
                ContentValues values = new ContentValues();
                values.put("content_id", offlineContent.contentID);
                values.put("uid", offlineContent.uid);
                values.put("content_type", offlineContent.contentType);
                values.put("status", offlineContent.status);
                values.put("create_timestamp", offlineContent.createTimestamp);
                values.put("modify_timestamp", offlineContent.modifyTimestamp);

                id = databaseProvider.insertRecord(DatabaseProvider.OfflineContent.class.getSimpleName(), values);
            } catch (Exception e) {
                if (EdDataConstant.featureFlagA) {
                    Timber.e("Exception inside addOfflineContent() : " + e.toString());
                }
            }
        }
        // Only a positive row id counts as success, so a -1 from a failed insert also gives false.
        subscriber.onSuccess(id > 0);
    }

    @Override
    public Single<Boolean> deleteStatus(String contentId, int uid, int status) {

        return Single.create((Single.OnSubscribe<Boolean>) subscriber -> writeOfflineContentStatus(status, contentId, uid, subscriber));
    }

    /**
     * Keys and values are parallel lists matched by index, so content_id and uid must be added in
     * the same order to both.
     */
    private void writeOfflineContentStatus(int status, String contentId, int uid,
                                           SingleSubscriber<? super Boolean> subscriber) {
        boolean updated = false;
        try {
            ContentValues values = new ContentValues();
            values.put("status", status);
            List<String> key = new ArrayList<>();
            List<String> value = new ArrayList<>();
            key.add("content_id");
            value.add(String.valueOf(contentId));
            key.add("uid");
            value.add(String.valueOf(uid));

            updated = databaseProvider.updateRecords(DatabaseProvider.OfflineContent.class.getSimpleName(), values, key,
                    value);
        } catch (Exception e) {
            if (EdDataConstant.featureFlagA) {
                Timber.e("Exception inside updateOfflineContentStatus() : " + e.toString());
            }
        }
        // Exceptions are logged and emit false rather than an error, so callers cannot tell a
        // failure from an update that matched no rows.
        subscriber.onSuccess(updated);
    }

    @Override
    public Single<List<Card>> loadCards(int moduleType) {

        // -1 is passed through unchanged as the channel id for the shared query.
        return loadCardsByChannel(moduleType, -1);
    }

    @Override
    public Single<List<Card>> loadCardsByChannel(int moduleType, int channelId) {

        return Single.create((Single.OnSubscribe<List<Card>>) subscriber -> loadOfflineCards(moduleType, channelId, subscriber));
    }

    /**
     * No rows, or a null cursor, emits null rather than an empty list, so subscribers must check
     * for null.
     */
    private void loadOfflineCards(int moduleType, int channelId, SingleSubscriber<? super List<Card>> subscriber) {

        List<Card> offlineTasks = null;
        Cursor c = null;
        try {
            c = databaseProvider.getOfflineRecords(moduleType, channelId);
            if (c != null && c.getCount() > 0) {
                offlineTasks = new ArrayList<>();
                while (c.moveToNext()) {
                    String tempString = c.getString(c.getColumnIndex("content"));

                    Gson gson = new Gson();
                    Card card = gson.fromJson(tempString, Card.class);
                    // The status column replaces whatever download status the stored JSON carried,
                    // so the table row decides the status.
                    card.downloadStatus = c.getInt(c.getColumnIndex("status"));
                    offlineTasks.add(card);
                }
            }
            subscriber.onSuccess(offlineTasks);
        } catch (Exception e) {
            // The error is emitted before logging, and the finally block still closes the cursor.
            subscriber.onError(e);
            if (EdDataConstant.featureFlagA) {
                Timber.e("Exception inside getOfflineTasks() : " + e.toString());
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    @Override
    public Single<Boolean> lockByName(String conceptName, int moduleType) {

        return Single.create((Single.OnSubscribe<Boolean>) subscriber -> removeOfflineContent(conceptName, moduleType, subscriber));
    }

    /**
     * The module type is matched against the uid column, so callers must pass the same value that
     * was stored as uid.
     */
    private void removeOfflineContent(String key, int moduleType, SingleSubscriber<? super Boolean> subscriber) {
        try {
            List<String> k = new ArrayList<>();
            List<String> v = new ArrayList<>();
            k.add("content_id");
            v.add(String.valueOf(key));
            k.add("uid");
            v.add(String.valueOf(moduleType));
            subscriber
                    .onSuccess(databaseProvider.deleteRecordsWhere(DatabaseProvider.OfflineContent.class.getSimpleName(), k, v));
        } catch (Exception e) {
            // Any failure is reported as NotFoundException, and the original exception reaches
            // only the log.
            subscriber.onError(new NotFoundException());
            if (EdDataConstant.featureFlagA) {
                Timber.e("Exception inside deleteOfflineContent() : " + e.toString());
            }
        }
    }

    @Override
    public Single<Integer> findIdByKey(String id, int moduleType) {

        return Single.create((Single.OnSubscribe<Integer>) subscriber -> queryOfflineContentStatus(id, moduleType, subscriber));
    }

    /**
     * Only the first matching row is read. -1 means no row was found, which callers can tell apart
     * from any stored status.
     */
    private void queryOfflineContentStatus(String id, int moduleType, SingleSubscriber<? super Integer> subscriber) {
        Cursor c = null;
        try {
            c = databaseProvider.getOfflineContentStatus(id, moduleType);

            if (c != null && c.getCount() > 0) {
                c.moveToNext();
                subscriber.onSuccess(c.getInt(c.getColumnIndex("status")));
            } else {
                subscriber.onSuccess(-1);
            }
        } catch (Exception e) {
            subscriber.onError(e);
            if (EdDataConstant.featureFlagA) {
                Timber.e("Exception inside getOfflineContentStatus() : " + e.toString());
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    @Override
    public Single<Integer> countCards(int moduleType) {

        return Single.create((Single.OnSubscribe<Integer>) subscriber -> queryOfflineContentCount(moduleType, subscriber));
    }

    /**
     * The count is read from column 0 of the first row. -1 means the query returned no rows, which
     * is not the same as a count of 0.
     */
    private void queryOfflineContentCount(int moduleType, SingleSubscriber<? super Integer> subscriber) {
        Cursor c = null;
        try {
            c = databaseProvider.getOfflineContentCountByStatus(moduleType);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                subscriber.onSuccess(c.getInt(0));
            } else {
                subscriber.onSuccess(-1);
            }
        } catch (Exception e) {
            subscriber.onError(e);
            if (EdDataConstant.featureFlagA) {
                Timber.e("Exception inside getOfflineContentCount() : " + e.toString());
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    @Override
    public Single<Boolean> hasPendingSync() {

        return Single.create((Single.OnSubscribe<Boolean>) this::loadLoggedInUser);
    }

    /**
     * Any exception leaves the result false, so this Single always succeeds.
     */
    private void loadLoggedInUser(SingleSubscriber<? super Boolean> subscriber) {
        boolean isStatusUpdated = false;

        try {

            isStatusUpdated = databaseProvider.markOfflineContentAsReady();

        } catch (Exception e) {
            if (EdDataConstant.featureFlagA) {
                Timber.e("Exception inside updateOfflineContentStatusToPending() : " + e.toString());
            }
        }
        subscriber.onSuccess(isStatusUpdated);
    }

    @Override
    public void replacePremiumContents(List<PremiumContent> sourceContent, int userId, int uid) {
        try {

            // A null or empty list writes nothing. Each source is its own insert-or-replace, so an
            // exception keeps the rows written before it.
            if (sourceContent != null && sourceContent.size() > 0) {
                for (PremiumContent userSpace : sourceContent) {

                    ContentValues userCV = new ContentValues();
                    // Rows are tagged with both uid and user id, which loadPremiumContent uses
                    // with the source id to look them up.
                    userCV.put("uid", uid);
                    userCV.put("user_id", userId);
                    userCV.put("source_id", userSpace.id);
                    userCV.put("display_name",
                            userSpace.display_name);
                    userCV.put("logo_url",
                            userSpace.logoUrl);
                    userCV.put("organization_id",
                            userSpace.organization_id);
                    databaseProvider
                            .insertOrReplaceRecord(DatabaseProvider.SmartSearchSourcesContent.class.getSimpleName(), userCV);
                }

            }
        } catch (Exception e) {

            if (EdDataConstant.featureFlagA) {
                Timber.e("Exception caught in addSourceContent ==>> " + e.toString());
            }
        }
    }

    @Override
    public Single<PremiumContent> loadPremiumContent(String id, int oid, int userId) {
        return Single.create(new Single.OnSubscribe<PremiumContent>() {
            @Override
            public void call(SingleSubscriber<? super PremiumContent> subscriber) {
                Cursor c = null;
                PremiumContent object = null;
                try {
                    c = databaseProvider.getSourceContent(id, oid, userId);
                    // When several rows match, the last one read is emitted. No rows emits null.
                    if (c != null && c.getCount() > 0) {
                        while (c.moveToNext()) {
                            object = new PremiumContent();
                            object.display_name = c.getString(c.getColumnIndex("display_name"));
                            object.id =
                                    c.getString(c.getColumnIndex("source_id"));
                            object.logoUrl = c.getString(c.getColumnIndex("logo_url"));
                            object.organization_id = c.getInt(c.getColumnIndex("organization_id"));

                        }
                    }
                    // The cursor is closed in finally whether onSuccess or onError runs.
                    subscriber.onSuccess(object);
                } catch (Exception e) {
                    if (EdDataConstant.featureFlagA) {
                        Timber.e(e.getMessage());
                    }
                    subscriber.onError(e);
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
            }
        });
    }

    @Override
    public void removeGroupMember(int cardId, int uid) {

        try {
            // Keys and values are filled in separate blocks, but both use the order card_id then
            // uid so their indices line up.
            List<String> keyList = new ArrayList<>();
            List<String> valueList = new ArrayList<>();
            keyList.add("card_id");
            keyList.add("uid");
            valueList.add(String.valueOf(cardId));
            valueList.add(String.valueOf(uid));

            boolean deleted = databaseProvider.deleteRecordsWhere(
                    DatabaseProvider.UserAssignment.class.getSimpleName(), keyList, valueList);
            // The debug log only fires when the delete reports success and the flag is on.
            // Failures are logged and never thrown.
            if (deleted && EdDataConstant.featureFlagA) {
                Timber.d("dismissAssignment successfully from DB !!!!!");
            }
        } catch (Exception e) {
            if (EdDataConstant.featureFlagA) {
                Timber.e("Exception caught in dismissAssignment  ==>> " + e.getMessage());
            }
        }
    }
}
