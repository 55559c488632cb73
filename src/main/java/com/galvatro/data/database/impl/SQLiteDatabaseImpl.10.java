package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.LeaderBoardItem;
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

    public static final String NO_DATA_FOUND = "No Data Found";
    public static final int DEFAULT_FLAG = 0;
    public static final int KIND_SIX = 6;
    public static final int SEVEN = 7;
    public final static int DEFAULT_LIMIT = 8;
    public final static int MODE_NONE = 0;
    public final static int DEFAULT_ID = 0;
    public static final int TWO = 2;
    public static final int DEFAULT_VALUE = 0;
    public static final String ORGANIZATION_NAME_COLUMN = "orgnization_name";
    public static final String[] USER_COLUMNS = new String[]{"_id", "user_id", "name", "email", "handle",
            "bio", "first_name", "last_name", "picture", "oid", "followers_count", "following_count", "user_permission",
            "user_profile", "cover_image", "roles", "on_boarding_data", "defaultTeamId",
            "org_annual_subscription_paid", "jobTitle"};
    public static final String[] ORGANIZATION_COLUMNS = new String[]{"name", "home_page", "host_name", "image_url", "org_config", "org_mobile_config", "mandatory_fields_config", "org_discover_config", "org_feed_config", "default_topics", "topic_limit", "pathway_journey_completion_states"};
    public static final String[] SESSION_COLUMNS = new String[]{"uid", "oid", "session_id", "cookie_access", "cookie_host", "cookie_id", "auth_provider", "auth_user_id", "access_token"};

    private final DatabaseProvider databaseProvider;


    @Override
    public User findUserForName(final int isFollow, final int userId, final String type) {
        final int CURRENT = 1;
        Cursor peopleCursor = null, cursor = null;
        User user = null;
        // Both ids must be positive. Otherwise nothing is read or written and null is returned.
        if (isFollow > 0 && userId > 0) {
            try {

                // Before touching the lists, the current user's own row (_id = userId, current =
                // 1) gets its following_count lowered by one for every row this query returns. No
                // lower bound is applied here.
                cursor = databaseProvider.queryUser(userId);
                while (cursor != null && cursor.moveToNext()) {
                    int followingCount = cursor.getInt(cursor.getColumnIndex("following_count")) - 1;
                    final List<String> columns,
                            values;
                    columns = new ArrayList<String>();
                    values = new ArrayList<String>();
                    columns.add("_id");
                    values.add(String.valueOf(userId));
                    columns.add("current");
                    values.add(String.valueOf(CURRENT));
                    ContentValues args = new ContentValues();
                    args.put("following_count", followingCount);
                    boolean noUpdate = databaseProvider.update(DatabaseProvider.User.class.getSimpleName(), args, columns, values);
                    if (noUpdate) {
                        if (EdDataConstant.debugLogEnabled) {
                            Timber.d("User Following Count has updated in DB !!!!!");
                        }
                    } else {
                        if (EdDataConstant.debugLogEnabled) {
                            Timber.d("User Following Count has not updated in DB !!!!!");
                        }
                    }


                }

                if (EdDataConstant.peopleSuggestedType.equalsIgnoreCase(type)) {
                    peopleCursor = databaseProvider.queryEdCasters(isFollow, userId);
                } else if (EdDataConstant.peopleFollowersType.equalsIgnoreCase(type)) {
                    peopleCursor = databaseProvider.queryFollowerUsers(isFollow, userId);
                } else if (EdDataConstant.peopleFollowingType.equalsIgnoreCase(type)) {
                    peopleCursor = databaseProvider.queryFollowingUsers(isFollow, userId);
                } else if (EdDataConstant.leaderBoardUserType.equalsIgnoreCase(type)) {
                    peopleCursor = databaseProvider.queryLeaderBoardUsers(isFollow, userId);
                } else {
                    // Any other type only removes the following entry
                    final List<String> columns,
                            values;
                    columns = new ArrayList<String>();
                    values = new ArrayList<String>();
                    columns.add("uid");
                    columns.add("user_id");
                    values.add(String.valueOf(userId));
                    values.add(String.valueOf(isFollow));
                    databaseProvider.delete(DatabaseProvider.FollowingUser.class.getSimpleName(), columns, values);
                    return null;
                }

                while (peopleCursor != null && peopleCursor.moveToNext()) {
                    String peopleContent = "";
                    String leaderBoardContent = null;
                    //It can be a recommended User, the LeaderBoard User or any other user
                    if (EdDataConstant.peopleSuggestedType.equalsIgnoreCase(type)) {
                        peopleContent = peopleCursor.getString(0);
                    } else if (EdDataConstant.peopleFollowersType.equalsIgnoreCase(type)) {
                        peopleContent = peopleCursor.getString(0);
                    } else if (EdDataConstant.peopleFollowingType.equalsIgnoreCase(type)) {
                        peopleContent = peopleCursor.getString(0);
                    } else if (EdDataConstant.leaderBoardUserType.equalsIgnoreCase(type)) {
                        Gson gson = new Gson();
                        String string = peopleCursor.getString(0);
                        LeaderBoardItem item = gson.fromJson(string, LeaderBoardItem.class);
                        User tempUser = item != null && item.user != null ? item.user : null;
                        if (tempUser != null) {
                            // tempUser is the same object as item.user, so clearing following here
                            // also changes the item; the item is serialized after this step, so
                            // leaderBoardContent carries following = false.
                            tempUser.following = false;
                        }
                        Gson gSon = new Gson();
                        leaderBoardContent = gSon.toJson(item);
                        peopleContent = gSon.toJson(tempUser);
                    }


                    Gson gson = new Gson();
                    // If peopleContent holds no user (a leaderboard item without a user serializes
                    // to "null"), Gson yields null and the next line throws. The catch below then
                    // ends the loop, and the method returns the user from the previous row, or
                    // null.
                    user = gson.fromJson(peopleContent, User.class);
                    user.following = false;

                    // The count is lowered only while above zero, so it never goes negative.
                    if (user.followersCount > 0) {
                        user.followersCount--;
                    }

                    Gson gSon = new Gson();
                    String updatedContent = gSon.toJson(user);
                    // -1 marks "nothing written". The following and leaderboard branches set 1
                    // only to mark success; they never hold a row id.
                    int insertedId = -1;

                    ContentValues contentValues = new ContentValues();

                    // Suggested and follower entries are stored again as not followed, and then
                    // removed from the following list. The removal result is ignored, so only the
                    // insert decides the log line.
                    if (EdDataConstant.peopleSuggestedType.equalsIgnoreCase(type)) {
                        contentValues.put("uid", userId);
                        contentValues.put("user_id", user.id);
                        contentValues.put("content", updatedContent);
                        contentValues.put("following", user.following);
                        insertedId = (int) databaseProvider.insert(DatabaseProvider.EdCaster.class.getSimpleName(), contentValues);
                        deleteFollowingUser(userId, user);

                    } else if (EdDataConstant.peopleFollowersType.equalsIgnoreCase(type)) {
                        contentValues.put("uid", userId);
                        contentValues.put("user_id", user.id);
                        contentValues.put("content", updatedContent);
                        contentValues.put("following", user.following);
                        insertedId = (int) databaseProvider.insert(DatabaseProvider.FollowerUser.class.getSimpleName(), contentValues);
                        deleteFollowingUser(userId, user);
                    } else if (EdDataConstant.peopleFollowingType.equalsIgnoreCase(type)) {

                        if (deleteFollowingUser(userId, user)) {
                            insertedId = 1;
                        }
                    } else if (EdDataConstant.leaderBoardUserType.equalsIgnoreCase(type) && leaderBoardContent != null) {
                        // Update the leaderboard entry of the unfollowed user
                        final List<String> columns, values;
                        columns = new ArrayList<String>();
                        values = new ArrayList<String>();
                        columns.add("uid");
                        columns.add("lbid");
                        values.add(String.valueOf(userId));
                        values.add(String.valueOf(user.id));
                        contentValues.put("content", leaderBoardContent);
                        boolean noUpdate = databaseProvider.update(DatabaseProvider.LeaderBoard.class.getSimpleName(), contentValues, columns, values);
                        // A successful update counts as success. Otherwise insertedId stays -1.
                        insertedId = noUpdate ? 1 : -1;
                    }
                    if (insertedId != -1) {
                        if (EdDataConstant.debugLogEnabled) {
                            Timber.d("unFollowedUser updated in DB !!!!!");
                        }
                    } else {
                        if (EdDataConstant.debugLogEnabled) {
                            Timber.d("unFollowedUser NOT updated in DB !!!!!");
                        }
                    }

                }

            } catch (Exception e) {
                if (EdDataConstant.debugLogEnabled) {
                    Timber.e("Exception caught in unFollowUser ==>> " + e.getMessage());
                }
            } finally {
                if (peopleCursor != null) {
                    peopleCursor.close();
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Returns the user from the last row processed, or null when no row was read. The
            // cursors are already closed by the finally block.
            return user;
        }
        return null;
    }

    /**
     * Deletes the FollowingUser rows whose uid is userId and whose user_id is user.id. user must
     * not be null. Returns the provider's delete result.
     */
    public boolean deleteFollowingUser(int userId, User user) {
        final List<String> columns,
                values;
        columns = new ArrayList<>();
        values = new ArrayList<>();
        // Remove the unfollowed user from the following list

        columns.add("uid");
        columns.add("user_id");
        values.add(String.valueOf(userId));
        values.add(String.valueOf(user.id));
        return databaseProvider.delete(DatabaseProvider.FollowingUser.class.getSimpleName(), columns, values);
    }

    /**
     * The query runs on every subscription. A non-positive userId and an empty result both emit
     * null rather than an empty list. The cursor is closed in finally, after the value is emitted.
     */
    public Single<List<Channel>> getChannels(final int userId, final int kind, final int limit) {
        return Single.create(new Single.OnSubscribe<List<Channel>>() {
            @Override
            public void call(SingleSubscriber<? super List<Channel>> singleSubscriber) {
                Cursor cursor = null;
                try {
                    if (userId <= 0) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }
                    cursor = databaseProvider.queryChannels(userId, kind, limit);
                    List<Channel> channelList = null;
                    if (cursor != null && cursor.getCount() > 0) {
                        channelList = new ArrayList<>();

                        while (cursor.moveToNext()) {
                            // Column 1 holds the channel JSON.
                            String channelContent = cursor.getString(1);
                            Gson gson = new Gson();
                            Channel channel = gson.fromJson(channelContent, Channel.class);
                            channelList.add(channel);
                        }

                    }
                    singleSubscriber.onSuccess(channelList);
                } catch (Exception e) {
                    if (EdDataConstant.debugLogEnabled) {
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
    public Single<List<Channel>> loadChannelsList(final int userId, final int kind, final int limit, final boolean isCustomizable) {
        return Single.create(new Single.OnSubscribe<List<Channel>>() {
            @Override
            public void call(SingleSubscriber<? super List<Channel>> singleSubscriber) {
                Cursor cursor = null;
                try {
                    if (userId <= 0) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }

                    // The customizable flag goes to the query as 1 or 0.
                    cursor = databaseProvider.queryCustomizableChannels(userId, kind, limit, isCustomizable ? 1 : 0);
                    List<Channel> channelList = null;
                    if (cursor != null && cursor.getCount() > 0) {
                        channelList = new ArrayList<Channel>();
                        while (cursor.moveToNext()) {
                            String channelContent = cursor.getString(1);
                            Gson gson = new Gson();

                            Channel channel = gson.fromJson(channelContent, Channel.class);
                            channelList.add(channel);
                        }

                    }
                    singleSubscriber.onSuccess(channelList);
                } catch (Exception e) {
                    if (EdDataConstant.debugLogEnabled) {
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
    public Single<Integer> countItems(final int userId, final int isRead, final int collectionType, final boolean isCustomizable) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    int channelType = isCustomizable ? 1 : 0;
                    singleSubscriber.onSuccess(databaseProvider.getChannelCount(userId, isRead, collectionType, channelType));
                } catch (Exception e) {
                    if (EdDataConstant.debugLogEnabled) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<List<Card>> loadCardsFiltered(final int userId, final int id, final int filter, final int limit, final String topic, final String fromDate) {
        return Single.create(new Single.OnSubscribe<List<Card>>() {
            @Override
            public void call(SingleSubscriber<? super List<Card>> singleSubscriber) {
                Cursor cursor = null;
                try {
                    // The guard checks id, not userId. A non-positive id emits null.
                    if (id <= 0) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }
                    cursor = databaseProvider.queryCards(userId, id, filter, limit, topic, fromDate);
                    List<Card> cardList = null;
                    if (cursor != null && cursor.getCount() > 0) {
                        cardList = new ArrayList<>();

                        while (cursor.moveToNext()) {
                            // Card JSON is read from column 2, not column 1 as for channels.
                            String cardContent = cursor.getString(2);
                            Gson gson = new Gson();
                            Card card = gson.fromJson(cardContent, Card.class);
                            cardList.add(card);
                        }

                    }
                    singleSubscriber.onSuccess(cardList);
                } catch (Exception e) {
                    if (EdDataConstant.debugLogEnabled) {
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
    public Single<Integer> countBadges(final int userId, final int isRead) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(databaseProvider.getBadgeCount(userId, isRead));
                } catch (Exception e) {
                    if (EdDataConstant.debugLogEnabled) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Returns true only when the list is non-empty and every insert returned something other than
     * -1. A null or empty list returns false, and so does an exception, even if earlier rows were
     * already inserted.
     */
    @Override
    public Boolean saveUsers(final List<User> recommendedUsers, final int userId) {
        try {
            if (recommendedUsers != null && recommendedUsers.size() > 0) {
                int failedCount = 0;
                for (User recommendedUser : recommendedUsers) {
                    Gson gson = new Gson();
                    String recommendedUserContent = gson.toJson(recommendedUser);
                    //Insert recommended User In DB

                    ContentValues contentValues = new ContentValues();
                    contentValues.put("uid", userId);
                    contentValues.put("user_id", recommendedUser.id);
                    contentValues.put("content", recommendedUserContent);
                    contentValues.put("following", recommendedUser.following);

                    // The provider's row id is cast to int before it is compared with -1.
                    if ((int) databaseProvider.insert(DatabaseProvider.EdCaster.class.getSimpleName(), contentValues) != -1) {
                        if (EdDataConstant.debugLogEnabled) {
                            Timber.d("recommended EdCasters Inserted in DB !!!!!");
                        }
                    } else {
                        failedCount++;
                    }

                }
                return 0 == failedCount; // Zero mean all rows are inserted successfully
            } else {
                if (EdDataConstant.debugLogEnabled) {
                    Timber.d("No recommended EdCasters  to save in DB");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.debugLogEnabled) {
                Timber.e("Exception Caught in addRecommendedEdCasters ==>> " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * Each of these checks is true when the provider reports a count of at least one.
     */
    @Override
    public boolean isEnrolled(final int relatedCardId, final int userId, final int cardId) {
        return databaseProvider.getEnrollmentCount(relatedCardId, userId, cardId) > 0;
    }

    @Override
    public boolean hasAccess(final int relatedCardId, final int actor_id, final int cardId) {
        return databaseProvider.getAccessCount(relatedCardId, actor_id, cardId) > 0;
    }

    @Override
    public boolean isPending(final int relatedCardId, final int actor_id, final int cardId) {
        return databaseProvider.getPendingCardCount(relatedCardId, actor_id, cardId) > 0;
    }

    @Override
    public Single<Integer> countPending(final int userId) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(databaseProvider.getPendingCount(userId));
                } catch (Exception e) {
                    if (EdDataConstant.debugLogEnabled) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

}
