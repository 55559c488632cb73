package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.EdBotChatItem;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.domain.model.User;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Each domain object is stored as Gson JSON in a "content" column, along with the key columns used
 * to query it. Methods that return Single do their database work only when subscribed, on the
 * subscriber's thread.
 */
@Singleton
public class SQLiteDatabaseImpl implements Database {

    public static final String NO_DATA_FOUND = "No Data Found";
    private final DatabaseProvider databaseProvider;
    public static final String ORGANIZATION_NAME_COLUMN = "orgnization_name";
    public static final int STATUS_ACTIVE = 1;
    public static final int SEVEN = 7;
    public static final int DEFAULT_ID = 0;
    public static final int FLAG_ONE_Q = 1;
    public static final int TWO = 2;
    public static final int FLAG_T = 0;
    public static final int FLAG_NONE = 0;
    public static final int ACTIVE_STATUS = 1;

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
            "jobTitle"
    };

    public static final String[] SESSION_COLUMNS = new String[]{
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
    public Single<List<TeamActivityItem>> loadTeamActivities(final int userId, final int offset, final int limit) {
        return Single.create(new Single.OnSubscribe<List<TeamActivityItem>>() {
            @Override
            public void call(SingleSubscriber<? super List<TeamActivityItem>> singleSubscriber) {

                Cursor cursor = null;
                try {
                    Gson gson;
                    List<TeamActivityItem> teamActivityItems = new ArrayList<>();
                    if (userId > 0) {
                        cursor = databaseProvider.getTeamActivityContent(userId, offset, limit);
                        if (cursor != null && cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                String content = cursor.getString(0);
                                gson = new Gson();
                                // Column 0 of each row holds one item serialized as JSON.
                                TeamActivityItem teamActivityItem = gson.fromJson(content, TeamActivityItem.class);
                                teamActivityItems.add(teamActivityItem);
                            }
                        }
                    }
                    // Always emits a list, empty when userId is 0 or less or no rows match, never
                    // null.
                    singleSubscriber.onSuccess(teamActivityItems);
                } catch (Exception e) {
                    if (EdDataConstant.LOGGING_ENABLED) {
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


    @Override
    public boolean isTagged(int ownerId, int type, int typeitemid) {
        // A tag exists when at least one matching team activity row is counted.
        int tagcount = databaseProvider.getTeamActivityCount(ownerId, type, typeitemid);
        return tagcount > 0;
    }

    @Override
    public boolean saveAssignment(Assignment userAssignmentItem, final int uid) {

        boolean status = true;
        if (userAssignmentItem != null) {
            try {
                Gson gson = new Gson();
                String jsonString = gson.toJson(userAssignmentItem);
                ContentValues cv = new ContentValues();
                cv.put("uid", uid);
                cv.put("uaid", userAssignmentItem.id);
                cv.put("content", jsonString);
                long id = databaseProvider.insertOrReplaceRecord(DatabaseProvider.UserAssignment.class.getSimpleName(), cv);
                // A -1 row id is treated as a failed write; only a success is logged.
                if ((int) id != -1) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.d("Updated User Assignment Item in DB !!!!!");
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.LOGGING_ENABLED) {
                    Timber.e("Exception Caught in updateUserAssignment==>> " + e.getMessage());
                }
            }
        }
        // status is never set to false, so this returns true even for a null item, a failed insert
        // or an exception.
        return status;
    }

    @Override
    public boolean isUserValid(User user) {
        boolean status = false;
        try {
            ContentValues cv = new ContentValues();

            // Null strings and non-positive counts or ids are left out of cv, so their stored
            // columns keep their old values instead of being cleared.
            if (user.firstName != null) {
                cv.put("first_name", user.firstName);
            }
            if (user.lastName != null) {
                cv.put("last_name", user.lastName);
            }

            if (user.handle != null) {
                cv.put("handle", user.handle);
            }

            if (user.email != null) {
                cv.put("email", user.email);
            }

            if (user.picture != null) {
                cv.put("picture", user.picture);
            }

            if (user.name != null) {
                cv.put("name", user.name);
            }

            if (user.bio != null) {
                cv.put("bio", user.bio);
            }

            if (user.jobTitle != null) {
                cv.put("jobTitle", user.jobTitle);
            }

            if (user.followersCount > 0) {
                cv.put("followers_count", user.followersCount);
            }

            if (user.followingCount > 0) {
                cv.put("following_count", user.followingCount);
            }

            Gson gson;
            if (user.permissions != null && user.permissions.size() > 0) {
                gson = new Gson();
                String permissionsString = gson.toJson(user.permissions);
                cv.put("user_permission", permissionsString);
            }

            if (user.profile != null) {
                gson = new Gson();
                String profileString = gson.toJson(user.profile);
                cv.put("user_profile", profileString);
            }

            if (user.coverimages != null) {
                gson = new Gson();
                String coverimageString = gson.toJson(user.coverimages);
                cv.put("cover_image", coverimageString);
            }

            if (user.roles != null) {
                gson = new Gson();
                String responseString = gson.toJson(user.roles);
                cv.put("roles", responseString);
            }

            if (user.onBoardingInitialData != null) {
                gson = new Gson();
                String responseString = gson.toJson(user.onBoardingInitialData);
                cv.put("on_boarding_data", responseString);
            }

            if (user.defaultTeamId > 0) {
                cv.put("defaultTeamId", user.defaultTeamId);
            }

            // This flag is written on every call, so a false value overwrites a stored 1 with 0,
            // and cv is never empty when this check is reached.
            cv.put("org_annual_subscription_paid", user.orgAnnualSubscriptionPaid ? 1 : 0);

            if (cv.size() > 0) {
                List<String> selection = new ArrayList<>();
                List<String> selectionArgs = new ArrayList<>();
                selection.add("current");
                selectionArgs.add(String.valueOf(ACTIVE_STATUS));
                selection.add("user_id");
                selectionArgs.add(String.valueOf(user.id));
                // Without a positive organizationId, the update matches every current row for this
                // user_id, whatever its oid.
                if (user.organizationId > 0) {
                    selection.add("oid");
                    selectionArgs.add(String.valueOf(user.organizationId));
                }
                // Despite the method name, this writes the user's fields to the stored row; the
                // result is whatever updateRecords reports, and false after an exception.
                status = databaseProvider.updateRecords(DatabaseProvider.User.class.getSimpleName(), cv, selection, selectionArgs);
                if (status) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.d("Updated User Info in DB !!!!!");
                    }
                }
            } else {
                status = false;
            }

        } catch (Exception e) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception Caught in updateUserInfoCloud==>> " + e.getMessage());
            }
        }
        return status;
    }

    @Override
    public boolean updateProgress(int ownerId, int type, int id) {
        // Returns true when at least one notification row matches the owner, type and id.
        int tagcount = databaseProvider.getNotificationCount(ownerId, type, id);
        return tagcount > 0;
    }

    @Override
    public Boolean saveNotification(Notification notifications, int uid) {
        boolean status = true;
        try {
            // A null or empty list, or a uid of 0 or less, writes nothing and returns false.
            if (notifications != null && notifications.notifications != null && notifications.notifications.size() > 0 && uid > 0) {
                int statusCounter = 0;
                for (NotificationItem notificationItem : notifications.notifications) {
                    Gson gson = new Gson();
                    String content = gson.toJson(notificationItem);
                    ContentValues cv = new ContentValues();
                    cv.put("uid", uid);
                    cv.put("nid", notificationItem.id);
                    // seen is stored in its own column as well as inside the JSON content.
                    cv.put("seen", notificationItem.seen);
                    cv.put("content", content);
                    cv.put("timestamp", notificationItem.createdAt);
                    long id = databaseProvider.insertOrReplaceRecord(DatabaseProvider.Notification.class.getSimpleName(), cv);
                    if ((int) id != -1) {
                        if (EdDataConstant.LOGGING_ENABLED) {
                            Timber.d("Notification Inserted in DB !!!!!");
                        }
                    } else {
                        statusCounter++;
                    }
                }
                // true only if every row was written; a failed row does not stop the rest of the
                // loop. For example, with 5 items and 1 failure, 4 are stored and this is false.
                status = statusCounter == 0;
            } else {
                status = false;
                if (EdDataConstant.LOGGING_ENABLED) {
                    Timber.e("No Notifications to save in DB");
                }
            }
        } catch (Exception e) {
            status = false;
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception Caught in addNotification ==>> " + e.getMessage());
            }
        }
        return status;
    }

    @Override
    public Single<Notification> loadNotification(final int userId, final int offset, final int limit) {

        return Single.create(new Single.OnSubscribe<Notification>() {
            @Override
            public void call(SingleSubscriber<? super Notification> singleSubscriber) {
                Cursor cursor = null;
                try {
                    Notification notification = new Notification();
                    ArrayList<NotificationItem> notificationItems = null;
                    Gson gson = new Gson();
                    if (userId > 0) {
                        cursor = databaseProvider.getNotifications(userId, offset, limit);
                        NotificationItem notificationItem;
                        int unseenCount = 0;
                        if (cursor != null && cursor.getCount() > 0) {
                            notificationItems = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                String notiContent = cursor.getString(0);
                                notificationItem = gson.fromJson(notiContent, NotificationItem.class);
                                notificationItems.add(notificationItem);
                                if (!notificationItem.seen) {
                                    unseenCount++;
                                }
                            }
                        }
                        // When there are no rows, notifications stays null, not an empty list, and
                        // the unseen count is 0.
                        notification.notifications = notificationItems;
                        // This counts unseen items only within this page. For example, a limit of
                        // 10 with 3 unseen rows gives 3, even if older pages hold more.
                        notification.unseenNotificationsCount = unseenCount;
                        singleSubscriber.onSuccess(notification);
                    } else {
                        // A userId of 0 or less emits null, not an empty Notification.
                        singleSubscriber.onSuccess(null);
                    }

                } catch (Exception e) {
                    if (EdDataConstant.LOGGING_ENABLED) {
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

    @Override
    public Single<List<EdBotChatItem>> loadChatHistory(final int userId, final int offset, final int limit) {
        return Single.create(new Single.OnSubscribe<List<EdBotChatItem>>() {
            @Override
            public void call(SingleSubscriber<? super List<EdBotChatItem>> singleSubscriber) {
                Cursor cursor = null;
                try {
                    Gson gson = new Gson();
                    if (userId > 0) {
                        cursor = databaseProvider.getChatRecords(userId, offset, limit);
                        if (cursor != null && cursor.getCount() > 0) {

                            EdBotChatItem edBotChatItem;
                            List<EdBotChatItem> edBotChatItems = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                String chatContent = cursor.getString(0);
                                edBotChatItem = gson.fromJson(chatContent, EdBotChatItem.class);
                                // The row id from column 1 replaces any id found in the stored
                                // JSON.
                                edBotChatItem.id = cursor.getInt(1);
                                edBotChatItems.add(edBotChatItem);
                            }
                            // Emits null, not an empty list, when userId is 0 or less or no rows
                            // are found.
                            singleSubscriber.onSuccess(edBotChatItems);
                        } else {
                            singleSubscriber.onSuccess(null);
                        }

                    } else {
                        singleSubscriber.onSuccess(null);
                    }

                } catch (Exception e) {
                    if (EdDataConstant.LOGGING_ENABLED) {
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

    @Override
    public Single<EdBotChatItem> saveEdBotChatItem(final EdBotChatItem edBotChatItem, final int userId) {
        return Single.create(new Single.OnSubscribe<EdBotChatItem>() {
            @Override
            public void call(SingleSubscriber<? super EdBotChatItem> singleSubscriber) {
                try {
                    if (userId > 0) {
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(edBotChatItem);
                        ContentValues cv = new ContentValues();
                        // _id is set only for an item that already has a positive id, so an
                        // existing row is replaced; otherwise a new row id is assigned.
                        if (edBotChatItem.id > 0) {
                            cv.put("_id", edBotChatItem.id);
                        }
                        cv.put("uid", userId);
                        cv.put("content", jsonString);
                        // The stored timestamp is the time of saving, not any time carried inside
                        // the item.
                        cv.put("timestamp", EdDataUtility.getCurrentTimestamp());
                        long id = databaseProvider.insertOrReplaceRecord(DatabaseProvider.EdBotChatRecord.class.getSimpleName(), cv);
                        // The item is changed in place and gets the returned row id, which is -1
                        // when the write failed, so callers see -1 rather than an error.
                        edBotChatItem.id = (int) id;
                        if ((int) id != -1) {
                            if (EdDataConstant.LOGGING_ENABLED) {
                                Timber.d("Chat Inserted in DB !!!!!");
                            }
                        }
                        singleSubscriber.onSuccess(edBotChatItem);
                    } else {
                        singleSubscriber.onSuccess(null);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<Boolean> deleteNotification(final int uid) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    List<String> selection = new ArrayList<>();
                    List<String> selectionArgs = new ArrayList<>();
                    selection.add("uid");
                    selectionArgs.add(String.valueOf(uid));
                    // Removes every EdBotChatRecord row for this uid and emits true once the call
                    // returns without throwing.
                    databaseProvider.deleteRecordsWhere(DatabaseProvider.EdBotChatRecord.class.getSimpleName(), selection, selectionArgs);
                    selection.clear();
                    selectionArgs.clear();
                    singleSubscriber.onSuccess(true);
                } catch (Exception e) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Exception caught in delete EdBot ChatMessage ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });

    }

    @Override
    public boolean saveChannel(Channel channel, int uid) {
        boolean status = false;
        if (channel != null && uid > 0) {
            try {
                Gson gson = new Gson();
                String channeltring = gson.toJson(channel);
                ContentValues cv = new ContentValues();
                cv.put("uid", uid);
                cv.put("cid", channel.id);
                cv.put("content", channeltring);
                cv.put("timestamp", EdDataUtility.getCurrentTimestamp());
                cv.put("following", channel.following);
                // The channel label is stored in filterbycname.
                cv.put("filterbycname", channel.label);

                long id = databaseProvider.insertOrReplaceRecord(DatabaseProvider.Channel.class.getSimpleName(), cv);

                // Unlike the other writes, which treat only -1 as failure, success here needs a
                // row id above 0.
                if ((int) id > 0) {
                    status = true;
                }
            } catch (Exception e) {
                status = false;
                if (EdDataConstant.LOGGING_ENABLED) {
                    Timber.e(e.getMessage());
                }
            }

        } else {
            status = false;
        }

        return status;
    }

    @Override
    public Single<ResponseResult> sendNotification(final int userId, NotificationItem notificationItem) {
        return Single.create(new Single.OnSubscribe<ResponseResult>() {
            @Override
            public void call(SingleSubscriber<? super ResponseResult> singleSubscriber) {
                Cursor cursor = null;
                try {
                    Gson gson;
                    cursor = databaseProvider.getNotificationById(userId, notificationItem.id);
                    // Rows are rewritten only if a row already exists for this user and
                    // notification id; with no match, nothing is written and success is still
                    // emitted.
                    while (cursor != null && cursor.moveToNext()) {
                        gson = new Gson();
                        String content = gson.toJson(notificationItem);
                        ContentValues cv = new ContentValues();
                        cv.put("uid", userId);
                        cv.put("nid", notificationItem.id);
                        cv.put("seen", notificationItem.seen);
                        cv.put("content", content);
                        cv.put("timestamp", notificationItem.createdAt);
                        long id = databaseProvider.insertOrReplaceRecord(DatabaseProvider.Notification.class.getSimpleName(), cv);
                        if ((int) id != -1) {
                            if (EdDataConstant.LOGGING_ENABLED) {
                                Timber.d("Notification updated in DB !!!!!");
                            }
                        } else {
                            if (EdDataConstant.LOGGING_ENABLED) {
                                Timber.d("Notification NOT updated in DB !!!!!");
                            }
                        }
                    }
                    // A fresh ResponseResult is emitted whether or not any write succeeded; only
                    // an exception reaches onError.
                    singleSubscriber.onSuccess(new ResponseResult());
                } catch (Exception e) {
                    if (EdDataConstant.LOGGING_ENABLED) {
                        Timber.e("Exception Caught in updateNotificationItemInDB ==>> " + e.getMessage());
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



    @Override
    public boolean updateCounter(int ownerId, int type, int typeitemid, int tab) {
        // Returns true when at least one forum post page row matches all four values.
        int tagcount = databaseProvider.getForumPostPageCount(ownerId, type, typeitemid, tab);
        return tagcount > 0;
    }

    @Override
    public Single<List<Card>> loadCardsPage(final int orgId,
                                            final int userId,
                                            final int offset,
                                            final int limit, final String searchKey, final String sortBy) {
        return Single.create(new Single.OnSubscribe<List<Card>>() {
            @Override
            public void call(SingleSubscriber<? super List<Card>> singleSubscriber) {
                Cursor cursor = null;
                try {
                    List<Card> cards;
                    Gson gson = new Gson();
                    if (userId > 0) {
                        cursor = databaseProvider.getCardsByTab(userId, offset, limit, searchKey, sortBy);
                        if (cursor != null && cursor.getCount() > 0) {
                            cards = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                // Column 1 holds the type and column 2 the JSON content; a null
                                // type throws and is reported through onError.
                                String content = cursor.getString(2);
                                String type = cursor.getString(1);
                                // Only rows whose type column equals "Card", ignoring case, are
                                // kept, so a page with rows but no cards emits an empty list; no
                                // rows at all emits null.
                                if (type.equalsIgnoreCase("Card")) {
                                    Card card = gson.fromJson(content, Card.class);
                                    // Rows whose content parses to null are skipped rather than
                                    // added.
                                    if (card != null) {
                                        cards.add(card);
                                    }
                                }

                            }
                            singleSubscriber.onSuccess(cards);
                        } else {
                            singleSubscriber.onSuccess(null);
                        }
                    } else {
                        singleSubscriber.onSuccess(null);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.LOGGING_ENABLED) {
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
