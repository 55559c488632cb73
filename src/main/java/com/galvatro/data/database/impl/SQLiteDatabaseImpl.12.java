package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.Aggregation;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.UserSBScore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Singleton that turns DatabaseProvider cursors into domain objects. Channels, cards and score
 * topics are stored as Gson JSON text and parsed back here. Every Single.create body runs on
 * subscription, not when the load method is called.
 */
@Singleton
@Instrumented
public class SQLiteDatabaseImpl implements Database {

    public static final String NO_DATA_FOUND = "No Data Found";

    public static final String ORGANIZATION_NAME_COLUMN = "orgnization_name";
    public static final int FLAG_N = 1;
    public static final int DEFAULT_ID = 0;
    public static final int FLAG_P = 0;
    public static final int FLAG_ONE_Q = 1;
    public static final int FLAG_R = 0;
    public static final int TWO = 2;
    public static final int FLAG_W = 1;

    public static final String[] userColumns = {"_id", "user_id", "name", "email", "handle", "bio", "first_name", "last_name",
            "picture", "oid", "followers_count", "following_count", "user_permission", "user_profile", "cover_image",
            "roles", "on_boarding_data", "defaultTeamId", "org_annual_subscription_paid", "jobTitle"};
    public static final String[] organizationColumns = {"name", "home_page", "host_name", "image_url", "org_config", "org_mobile_config",
            "mandatory_fields_config", "org_discover_config", "org_feed_config", "default_topics", "topic_limit",
            "pathway_journey_completion_states"};
    public static final String[] sessionColumns = {"uid", "oid", "session_id", "cookie_access", "cookie_host", "cookie_id",
            "auth_provider", "auth_user_id", "access_token"};
    public static final String[] pypScriptColumns = {"script_id", "script_title", "script_content", "script_created_date"};

    private final DatabaseProvider databaseProvider;

    @Override // com.galvatro.data.database.Database
    public Single<List<Channel>> loadChannels(final int i, final String s, final int j, final int max) {
        return Single.create(new Single.OnSubscribe<List<Channel>>() {

            @Override
            public void call(SingleSubscriber<? super List<Channel>> singleSubscriber) {
                List<Channel> arrayList = null;
                Cursor cursor = null;
                try {
                    // A non-positive i succeeds with null and issues no query, so callers must
                    // treat a null list as "nothing loaded", not as an error.
                    if (i <= DEFAULT_ID) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }
                    cursor = databaseProvider.queryChannels(i, s, j, max);
                    // With a null or empty cursor the list stays null, so success carries null
                    // rather than an empty list.
                    if (cursor != null && cursor.getCount() > 0) {
                        arrayList = new ArrayList();
                        while (cursor.moveToNext()) {
                            // Channel JSON is read by position from column index 1, so the query
                            // must keep the JSON in the second column.
                            String string = cursor.getString(1);
                            Gson gson = new Gson();
                            // `gson instanceof Gson` is always true for the freshly created
                            // instance, so parsing always goes through GsonInstrumentation and the
                            // plain fromJson branch is never taken. The same holds for every such
                            // ternary in this class.
                            arrayList.add((Channel) (!(gson instanceof Gson) ? gson.fromJson(string, Channel.class) : GsonInstrumentation.fromJson(gson, string, Channel.class)));
                        }
                    }
                    singleSubscriber.onSuccess(arrayList);

                } catch (Exception e) {
                    // featureFlagA only gates logging; the error is forwarded either way.
                    if (EdDataConstant.featureFlagA) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                } finally {
                    // The early return happens before cursor is assigned, so only a real query
                    // result ever reaches close().
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    @Override // com.galvatro.data.database.Database
    public Single<List<Card>> loadRecommendedCards(final int ii) {
        return Single.create(new Single.OnSubscribe<List<Card>>() {
            @Override
            public void call(SingleSubscriber<? super List<Card>> singleSubscriber) {
                List<Card> arrayList = null;
                Cursor cursor = null;
                try {
                    if (ii <= DEFAULT_ID) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }
                    cursor = databaseProvider.queryRecommendedCards(ii);
                    if (cursor != null && cursor.getCount() > 0) {
                        arrayList = new ArrayList();
                        while (cursor.moveToNext()) {
                            // The column is looked up by name; if "content" is absent,
                            // getColumnIndex gives -1, getString fails, and the Single errors.
                            String string = cursor.getString(cursor.getColumnIndex("content"));
                            Gson gson = new Gson();
                            arrayList.add((Card) (!(gson instanceof Gson) ? gson.fromJson(string, Card.class) : GsonInstrumentation.fromJson(gson, string, Card.class)));
                        }
                    }
                    singleSubscriber.onSuccess(arrayList);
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

    @Override // com.galvatro.data.database.Database
    public void replaceCards(final List<Card> list, final int userId, final String string) {
        try {
            // A null or empty list writes nothing and only logs.
            if (list != null && list.size() > 0) {
                Observable.from(list).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<Card>() {
                    @Override // rx.Observer
                    public void onCompleted() {
                    }

                    // Stream errors are dropped here; replaceCards returns nothing and gives the
                    // caller no outcome.
                    @Override // rx.Observer
                    public void onError(Throwable th) {
                    }

                    @Override // rx.Observer
                    public void onNext(Card card) {
                        insertCard(card);
                    }

                    public void insertCard(Card card) {
                        Gson gson = new Gson();
                        String json = !(gson instanceof Gson) ? gson.toJson(card) : GsonInstrumentation.toJson(gson, card);
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("uid", Integer.valueOf(userId));
                        // fid and type are set only for a non-null card, while uid, content,
                        // timestamp and pid are always written.
                        if (card != null) {
                            contentValues.put("fid", card.id);
                            contentValues.put("type", card.type);
                        }
                        contentValues.put("content", json);
                        // The timestamp is taken at insert time, so a replaced row gets a fresh
                        // one.
                        contentValues.put("timestamp", EdDataUtility.getCurrentTimestamp());
                        contentValues.put("pid", string);
                        // The provider's long row result is narrowed to int, and -1 marks a failed
                        // insert.
                        int insertOrReplaceRecord = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.PathwaySmartBite.class.getSimpleName(), contentValues);
                        if (insertOrReplaceRecord != -1 && EdDataConstant.featureFlagA) {
                            Timber.d("Pathway SmartBite Inserted in DB !!!");
                        }
                    }
                });
            } else if (EdDataConstant.featureFlagA) {
                Timber.d("No Pathway SmartBite to save in DB");
            }
        } catch (Throwable th) {
            if (EdDataConstant.featureFlagA) {
                Timber.e("Exception Caught in addPathwaySmartBites ==>> " + th.getMessage());
            }
        }
    }

    @Override // com.galvatro.data.database.Database
    public Single<Search> loadSearchResults(final String str, final int page, final int limit, final int userId) {
        return Single.create(new Single.OnSubscribe<Search>() {
            @Override
            public void call(SingleSubscriber<? super Search> singleSubscriber) {
                Cursor cursor = null;
                try {
                    // Unlike the list loaders, a non-positive userId here errors with
                    // NotFoundException instead of succeeding with null.
                    if (userId > DEFAULT_ID) {
                        Gson gson = new Gson();
                        Search searchResponse = new Search();
                        searchResponse.cards = new ArrayList();
                        cursor = databaseProvider.querySearchCards(str, userId, page, limit);
                        if (cursor != null && cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                String string = cursor.getString(0);
                                // Column 0 holds the card JSON and column 1 its type. The column
                                // value overwrites whatever type the JSON carried.
                                String string2 = cursor.getString(FLAG_N);
                                Card card = (Card) (!(gson instanceof Gson) ? gson.fromJson(string, Card.class) : GsonInstrumentation.fromJson(gson, string, Card.class));
                                // Rows whose JSON parses to null are skipped.
                                if (card != null) {
                                    card.type = string2;
                                    searchResponse.cards.add(card);
                                }
                            }
                        }
                        // A single "Type"/"Card" aggregation is added only when at least one card
                        // was found. Its count is the cards in this page, e.g. 7 rows give count
                        // 7. With no cards, cards is an empty list and aggregations is left unset.
                        if (searchResponse.cards.size() > DEFAULT_ID) {
                            searchResponse.aggregations = new ArrayList();
                            Aggregation aggregation = new Aggregation();
                            aggregation.type = "Type";
                            aggregation.display_name = "Card";
                            aggregation.count = searchResponse.cards.size();
                            searchResponse.aggregations.add(aggregation);
                        }
                        singleSubscriber.onSuccess(searchResponse);
                    } else {
                        singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
                    }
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

    @Override // com.galvatro.data.database.Database
    public Single<Boolean> isForumPostExists(final int userId, final int postId) {
        return Single.create(new Single.OnSubscribe<Boolean>() {

            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    boolean isExist = databaseProvider.isForumPostExists(userId, postId);
                    singleSubscriber.onSuccess(isExist);
                } catch (Exception e) {
                    if (EdDataConstant.featureFlagA) {
                        Timber.e("Exception Caught in isForumPostExists ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override // com.galvatro.data.database.Database
    public Single<Boolean> isCourseInfoExists(final int userId, final int courseId) {
        return Single.create(new Single.OnSubscribe<Boolean>() {

            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    boolean isExist = databaseProvider.isCourseInfoExists(userId, courseId);
                    singleSubscriber.onSuccess(isExist);
                } catch (Exception e) {
                    if (EdDataConstant.featureFlagA) {
                        Timber.e("Exception Caught in isCourseInfoExists ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override // com.galvatro.data.database.Database
    public Single<SmartBiteScore> loadSmartBiteScore(final int userId, final int ownerId) {
        return Single.create(new Single.OnSubscribe<SmartBiteScore>() {

            @Override
            public void call(SingleSubscriber<? super SmartBiteScore> singleSubscriber) {
                Cursor cursor = null;
                try {
                    cursor = databaseProvider.queryUserSmartBiteScore(userId, ownerId);
                    // A missing score row is an error, not a null success.
                    if (cursor == null || cursor.getCount() <= 0) {
                        singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
                    } else {
                        SmartBiteScore smartBiteScore = new SmartBiteScore();
                        // Only the first row is read; getCount() > 0 guarantees it exists.
                        if (cursor.moveToNext()) {
                            smartBiteScore.smartbitesScore = cursor.getInt(cursor.getColumnIndex("smartbite_score"));
                            String string = cursor.getString(cursor.getColumnIndex("content"));
                            // The anonymous TypeToken subclass keeps the ArrayList<UserSBScore>
                            // element type at runtime. A plain Class literal would lose it.
                            Type type = new TypeToken<ArrayList<UserSBScore>>() {
                            }.getType();
                            Gson gson = new Gson();
                            smartBiteScore.topics = (List) (!(gson instanceof Gson) ? gson.fromJson(string, type) : GsonInstrumentation.fromJson(gson, string, type));
                        }
                        singleSubscriber.onSuccess(smartBiteScore);
                    }
                } catch (Exception e) {
                    // This error log is not gated by featureFlagA.
                    Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    @Override // com.galvatro.data.database.Database
    public Boolean saveSmartBiteScore(SmartBiteScore data, int userId, int ownerId) {
        // Returns false for null data, for an insert that returns -1, and for any exception; true
        // only after a successful insert.
        boolean result = false;
        int id;
        try {
            if (EdDataConstant.featureFlagA) {
                Timber.d("addUserSmartBiteScore Into Database Class!!!!!");
            }
            if (data != null) {
                ContentValues contentValues = new ContentValues();
                // userId goes into user_id and ownerId into uid.
                contentValues.put("user_id", Integer.valueOf(userId));
                contentValues.put("smartbite_score", Integer.valueOf(data.smartbitesScore));
                contentValues.put("uid", ownerId);
                Gson gson = new Gson();
                List<UserSBScore> list = data.topics;
                // The topic list is stored as JSON so loadSmartBiteScore can parse it back with
                // the same element type.
                contentValues.put("content", !(gson instanceof Gson) ? gson.toJson(list) : GsonInstrumentation.toJson(gson, list));
                id = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.UserSmartBiteScoreInfo.class.getSimpleName(), contentValues);
                result = id != -1;
                if (!result && EdDataConstant.featureFlagA) {
                    Timber.d("Failed to Insert User SmartBiteScore in DB !!!!!");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.featureFlagA) {
                Timber.e(e.getMessage());
            }
        }
        return result;
    }

    @Override // com.galvatro.data.database.Database
    public boolean hasUserSmartBiteScore(int i, int ownerId) {
        // The name aside, this holds the provider's row count. It stays 0 on an exception, so a
        // failed lookup reads as "no score".
        int columnCount = 0;
        try {
            columnCount = databaseProvider.getUserSmartBiteScoreCount(i, ownerId);
        } catch (Exception e) {
            if (EdDataConstant.featureFlagA) {
                Timber.e("Exception caught in hasUserSmartBiteScore ==>> " + e.getMessage());
            }
        }
        return columnCount > DEFAULT_ID;
    }

    @Override // com.galvatro.data.database.Database
    public boolean isBookmarked(final int userId, final int ownerId, final int cardId) {
        // Runs synchronously with no catch, so provider exceptions reach the caller.
        return databaseProvider.getBookmarkCount(userId, ownerId, cardId) > DEFAULT_ID;
    }

    @Override // com.galvatro.data.database.Database
    public Single<List<Card>> loadCardsForUser(final int userId, final int offset, final int limit) {
        return Single.create(new Single.OnSubscribe<List<Card>>() {

            @Override
            public void call(SingleSubscriber<? super List<Card>> singleSubscriber) {
                List<Card> arrayList = null;
                Cursor cursor = null;
                try {
                    Gson gson = new Gson();
                    // The Gson instance is created before the userId check, but nothing is queried
                    // for a non-positive userId; the result is a null success.
                    if (userId <= DEFAULT_ID) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }
                    cursor = databaseProvider.queryBookmarkedSmartBites(userId, offset, limit);
                    if (cursor != null && cursor.getCount() > 0) {
                        arrayList = new ArrayList();
                        while (cursor.moveToNext()) {
                            // Card JSON is read by position from column index 2.
                            String string = cursor.getString(TWO);
                            arrayList.add((Card) (!(gson instanceof Gson) ? gson.fromJson(string, Card.class) : GsonInstrumentation.fromJson(gson, string, Card.class)));
                        }
                    }
                    singleSubscriber.onSuccess(arrayList);
                } catch (Exception e) {
                    if (EdDataConstant.featureFlagA) {
                        Timber.e("Exception caught in getBookmarkedSmartBites ==>> " + e.getMessage());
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

    @Override // com.galvatro.data.database.Database
    public Single<List<PYPScript>> loadPypScripts(final int userId) {
        return Single.create(new Single.OnSubscribe<List<PYPScript>>() {

            @Override
            public void call(SingleSubscriber<? super List<PYPScript>> singleSubscriber) {
                List<PYPScript> arrayList = null;
                Cursor cursor = null;
                try {
                    if (userId > DEFAULT_ID) {
                        cursor = databaseProvider.queryPypScripts(userId);
                        if (cursor != null && cursor.getCount() > 0) {
                            arrayList = new ArrayList();
                            while (cursor.moveToNext()) {
                                PYPScript pypScript = new PYPScript();
                                // Script fields are read by column name, matching the names in
                                // pypScriptColumns.
                                pypScript.scriptId = cursor.getString(cursor.getColumnIndex("script_id"));
                                pypScript.scriptTitle = cursor.getString(cursor.getColumnIndex("script_title"));
                                pypScript.script = cursor.getString(cursor.getColumnIndex("script_content"));
                                pypScript.scriptCreatedDate = cursor.getString(cursor.getColumnIndex("script_created_date"));
                                arrayList.add(pypScript);
                            }
                        }
                    }
                    singleSubscriber.onSuccess(arrayList);
                } catch (Exception e) {
                    if (EdDataConstant.featureFlagA) {
                        Timber.e("Exception caught in getPYPScriptList ==>> " + e.getMessage());
                    }
                    // Any failure is reported as NotFoundException. The original cause appears
                    // only in the gated log.
                    singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    // NotFound is signalled on every path, also after a result
                    singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
                }
            }
        });
    }

    @Override // com.galvatro.data.database.Database
    public Single<PYPScript> loadPypScript(final int userId, final String scriptId) {
        return Single.create(new Single.OnSubscribe<PYPScript>() {

            @Override
            public void call(SingleSubscriber<? super PYPScript> singleSubscriber) {
                Cursor cursor = null;
                try {
                    List<String> columnName = new ArrayList();
                    List<String> condition = new ArrayList();
                    // Filters are built only for a positive userId. columnName and condition must
                    // stay the same length and order, since each value pairs with the column at
                    // the same index.
                    if (userId > DEFAULT_ID) {
                        columnName.add("uid");
                        columnName.add("script_id");
                        condition.add(String.valueOf(userId));
                        // String.valueOf turns a null scriptId into the text "null", which is then
                        // matched literally.
                        condition.add(String.valueOf(scriptId));
                    }
                    if (condition.size() > 0) {
                        cursor = databaseProvider.queryRecords(DatabaseProvider.PYPScript.class.getSimpleName(), pypScriptColumns, columnName, condition, null);
                        if (cursor != null && cursor.getCount() > 0) {
                            PYPScript pypScript = new PYPScript();
                            // Only the first matching row is used; getCount() > 0 guarantees it
                            // exists.
                            if (cursor.moveToNext()) {
                                pypScript.scriptId = cursor.getString(cursor.getColumnIndex("script_id"));
                                pypScript.scriptTitle = cursor.getString(cursor.getColumnIndex("script_title"));
                                pypScript.script = cursor.getString(cursor.getColumnIndex("script_content"));
                                pypScript.scriptCreatedDate = cursor.getString(cursor.getColumnIndex("script_created_date"));
                            }
                            singleSubscriber.onSuccess(pypScript);
                        } else {
                            // An empty match is an error, unlike the list loaders, which succeed
                            // with null.
                            singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
                        }
                    }
                } catch (Exception e) {
                    if (EdDataConstant.featureFlagA) {
                        Timber.e("Exception caught in getPYPScript==>> " + e.getMessage());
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
