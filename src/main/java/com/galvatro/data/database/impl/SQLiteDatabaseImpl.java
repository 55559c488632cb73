package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.Aggregation;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.Coverimages;
import com.galvatro.domain.model.EdBotChatItem;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.GroupMember;
import com.galvatro.domain.model.GroupMemberDetail;
import com.galvatro.domain.model.GroupMemberList;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.MandatoryFieldsConfig;
import com.galvatro.domain.model.MicroServiceSkillsScreen;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.OfflineContent;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.OnBoardingOptions;
import com.galvatro.domain.model.OnBoardingTopicLimit;
import com.galvatro.domain.model.OrgCustomizationMobileConfig;
import com.galvatro.domain.model.OrgLabelMenuConfig;
import com.galvatro.domain.model.OrgPrivacyOptions;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.PathwayCompletionState;
import com.galvatro.domain.model.People;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.TaxonomyDomain;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.model.UserSBScore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.inject.Inject;
import javax.inject.Singleton;
import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Database backed by SQLite through DatabaseProvider. Every operation returns an rx Single that
 * does its work on subscription and reports failures through onError rather than throwing.
 * <p>
 * Database backed by DatabaseProvider. Plain user and organization fields are stored as columns,
 * and nested objects are stored as Gson JSON text that is parsed back on read.
 * <p>
 * Database implementation over DatabaseProvider. Each call returns an rx Single that does its
 * database work when subscribed to and reports failures through onError.
 * <p>
 * Database implementation backed by DatabaseProvider. Domain objects are stored as Gson JSON in
 * "content" columns next to a few columns copied out for lookups. Loaders wrap their work in rx
 * Single; most report exceptions through onError and log them only when DEBUG is set.
 * <p>
 * Each save method writes its rows one insertOrReplace call at a time, so rows written before a
 * failing one stay written. The Single methods run their query only when subscribed, and again on
 * every subscription.
 * <p>
 * Each domain object is stored as Gson JSON in a "content" column, along with the key columns used
 * to query it. Methods that return Single do their database work only when subscribed, on the
 * subscriber's thread.
 * <p>
 * Database implementation over DatabaseProvider. Rows keep each model as Gson JSON, and reads
 * parse that JSON back from the cursor. Reads that return Single run their query only when
 * subscribed and close the cursor in finally on every path.
 * <p>
 * Implementaion of {@link Database} that utillizes SQLite to make data persistent
 * <p>
 * Persists the remaining Ed data entities through the lower-level database provider.
 * <p>
 * Singleton implementation of Database. Reads rows through DatabaseProvider, which stores each
 * record as JSON in a text column, and Gson converts between the JSON and the model objects.
 * <p>
 * Singleton that turns DatabaseProvider cursors into domain objects. Channels, cards and score
 * topics are stored as Gson JSON text and parsed back here. Every Single.create body runs on
 * subscription, not when the load method is called.
 * <p>
 * Database implementation over DatabaseProvider. Reads and the script save are wrapped in Singles
 * that run on subscription. Domain objects are stored as Gson JSON strings and rebuilt with Gson
 * on read.
 */
@Instrumented
@Singleton
public class SQLiteDatabaseImpl implements Database {

    /**
     * Message used for every NotFoundException raised here.
     * <p>
     * Message for the NotFoundException raised when there is nothing to work on.
     * <p>
     * This is the message of the NotFoundException raised when an insert returns -1.
     * <p>
     * Message attached to the NotFoundException emitted when removeByName deletes nothing.
     */
    public static final String NO_DATA_FOUND = "No Data Found";
    public static final String ORGANIZATION_NAME = "orgnization_name";

    /**
     * Positions into CACHE_COLUMNS, for example index 6 is "auth_provider" and index 8 is
     * "access_token". They must change together with the order of that array.
     */
    public static final int CACHE_UID_INDEX = 0;
    public static final int CACHE_OID_INDEX = 1;
    public static final int CACHE_AUTH_PROVIDER_INDEX = 6;
    public static final int CACHE_AUTH_USER_ID_INDEX = 7;
    public static final int CACHE_ACCESS_TOKEN_INDEX = 8;
    public static final int COLUMN_ZERO_1 = 0;
    public static final int COLUMN_ZERO_2 = 0;
    public static final int COLUMN_ZERO_3 = 0;
    public static final int COLUMN_ONE_1 = 1;
    public static final int COLUMN_ZERO_4 = 0;
    public static final int COLUMN_ZERO_5 = 0;
    public static final int COLUMN_ONE_2 = 1;
    public static final int COLUMN_ZERO_6 = 0;
    public static final int COLUMN_TWO_1 = 2;
    public static final int COLUMN_ZERO_7 = 0;
    public static final int COLUMN_ZERO_8 = 0;
    public static final int COLUMN_THREE_1 = 3;
    public static final int COLUMN_ONE_3 = 1;
    public static final int COLUMN_ONE_4 = 1;
    public static final int COLUMN_ZERO_9 = 0;
    public static final int COLUMN_ZERO_10 = 0;
    public static final int COLUMN_ZERO_11 = 0;
    public static final int COLUMN_ZERO_12 = 0;
    public static final int COLUMN_ZERO_13 = 0;
    public static final int COLUMN_ZERO_14 = 0;
    public static final int COLUMN_ONE_5 = 1;
    public static final int COLUMN_ZERO_15 = 0;
    public static final int COLUMN_ZERO_16 = 0;

    /**
     * Positions into SCRIPT_COLUMNS, in the same order as that array.
     */
    public static final int SCRIPT_ID_INDEX = 0;
    public static final int SCRIPT_TITLE_INDEX = 1;
    public static final int SCRIPT_CONTENT_INDEX = 2;
    public static final int SCRIPT_CREATED_DATE_INDEX = 3;

    /**
     * Every column read from the user cursor must be listed here. A name missing from this list
     * reads back as null or 0 without any error. "current" is not listed, because it is only used
     * in the where clause.
     */
    // User table columns.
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

    /**
     * The organization row is matched on "_id", which is not selected here; the user's "oid" holds
     * that value.
     */
    // Organization table columns.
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
            "pathway_journey_completion_states",
            };

    // Cache table columns.
    public static final String[] CACHE_COLUMNS = {
            "uid",
            "oid",
            "session_id",
            "cookie_access",
            "cookie_host",
            "cookie_id",
            "auth_provider",
            "auth_user_id",
            "access_token",
    };

    // Script table columns.
    public static final String[] SCRIPT_COLUMNS = {
            "script_id",
            "script_title",
            "script_content",
            "script_created_date",
    };
    private final DatabaseProvider databaseProvider;
    private Context context;
    public static final int SEVEN = 7;
    public static final int DEFAULT_ID = 0;
    public static final int TWO = 2;
    public static final String ORGANIZATION_NAME_COLUMN = "orgnization_name";

    /**
     * Column names of the session data, in a fixed order.
     */
    // Auth Table Variables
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
    public static final int KIND_SIX = 6;
    public static final int LEVEL_NONE = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int VALUE_FALSE = 0;
    public static final int VALUE_TRUE = 1;
    public static final int STATE_OFF = 0;
    public static final int FLAG_ENABLED = 1;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATE_ON = 1;
    public static final int FLAG_ONE_Q = 1;
    public static final int FLAG_T = 0;
    public static final int FLAG_NONE = 0;
    public static final int ACTIVE_STATUS = 1;
    public static final int DEFAULT_LIMIT = 8;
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
    public final static int MODE_NONE = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_TYPE = 0;
    public static final int CARD_TYPE_COLUMN_INDEX = 1;
    public static final int FLAG_P = 0;
    public static final int FLAG_R = 0;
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
    public static final int FIRST_PAGE = 1;
    public static final int PAGE_SIZE = 6;
    public static final int EMPTY_COUNT = 0;
    public static final int PAIR_SIZE = 2;
    public static final int FIRST_INDEX = 0;
    public static final int NO_ROWS = 0;
    public static final int TRIPLE_SIZE = 3;
    public static final int SECOND_INDEX = 1;
    public static final int SINGLE_ROW = 1;
    public static final int INITIAL_COUNT = 0;
    public static final int NO_VALUE = 0;
    public static final int VALUE_SEVEN = 7;
    public static final int VALUE_EIGHT = 8;
    public static final int VALUE_TWO = 2;
    public static final int START_INDEX = 0;
    public static final int FAILED_STATUS = 3;
    public static final int ENABLED_FLAG = 1;
    public static final int NULL_ID = 0;
    public static final int INVALID_ID = 0;

    @Inject
    public SQLiteDatabaseImpl(Context context) {
        databaseProvider = DatabaseProvider.getInstance(context);
        this.context = context;
        // Startup details, including the database version, are logged only in debug builds.
        if (EdDataConstant.enableLog) {
            Timber.d("Start SQLite Database!");
            Timber.d("Database Version: " + databaseProvider.getDatabaseVersion());
        }
    }

    @Override
    public Single<Boolean> saveOrganization(final Organization organization) {
        // Single.create defers the work until subscription, so nothing is written when this Single
        // is built, and each new subscriber writes the row again.
        return Single.create(subscriber -> {
            try {
                // A null organization writes nothing but still reports success, so callers can't
                // tell the two outcomes apart by the result.
                if (organization != null) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_id", organization.id);
                    contentValues.put("name", organization.name);
                    contentValues.put("banner_url", organization.bannerUrl);
                    contentValues.put("description", organization.description);
                    contentValues.put("home_page", organization.homePage);
                    contentValues.put("host_name", organization.hostName);
                    contentValues.put("image_url", organization.imageUrl);
                    contentValues.put("cobrandlogo", organization.coBrandingLogo);
                    contentValues.put("custom_domain", organization.customDomain);
                    // Boolean flags are stored as integers, 1 for true and 0 for false.
                    contentValues.put("memberPay", organization.memberPay ? 1 : 0);
                    contentValues.put("isContentReportingEnabled", organization.isContentReportingEnabled ? 1 : 0);
                    contentValues.put("showCreatorInCard", organization.showCreatorInCard ? 1 : 0);
                    contentValues.put("isCuratedViewEnableForChannel", organization.isCuratedViewEnableForChannel ? 1 : 0);
                    contentValues.put("isCreatePrivateCardByDefault", organization.isCreatePrivateCardByDefault ? 1 : 0);
                    contentValues.put("isEnableSkillPassport", organization.isEnableSkillPassport ? 1 : 0);
                    contentValues.put("enable_video_auto_play", organization.isVideoAutoPlayEnabled ? 1 : 0);
                    // These values are stored as text from String.valueOf, for example "true" for
                    // a boolean true, unlike the 1/0 integer flags above. Readers have to parse
                    // each group of columns its own way.
                    contentValues.put("wallet", String.valueOf(organization.wallet));
                    contentValues.put("enableSmartCardPriceField", String.valueOf(organization.enableSmartCardPriceField));
                    contentValues.put("hide_provider", String.valueOf(organization.hideProvider));
                    contentValues.put("enable_team_activity", String.valueOf(organization.enableTeamActivity));
                    contentValues.put("enabled_bia", String.valueOf(organization.enabledBIA));
                    contentValues.put("isPathwayBadgeOptionEnabled", String.valueOf(organization.isPathwayBadgeOptionEnabled));

                    // The list is stored as a JSON array, for example ["a","b"]. A null list
                    // leaves the column out of the row.
                    if (organization.readableCardTypes != null) {
                        Gson gson = new Gson();
                        List<String> list = organization.readableCardTypes;
                        contentValues.put("readable_card_types", gson.toJson(list));
                    }

                    // The mobile, mandatory-field, discover-tab, feed-tab, default-topic,
                    // topic-limit and completion-state columns are written only when configs has
                    // at least one entry. With null or empty configs they are left out of the row
                    // values even when set on the organization.
                    if (organization.configs != null && organization.configs.size() > 0) {
                        Gson gson = new Gson();
                        List<OrganizationConfig> list = organization.configs;
                        contentValues.put("org_config", gson.toJson(list));
                        if (organization.mobile != null) {
                            gson = new Gson();
                            OrgCustomizationMobileConfig mobile = organization.mobile;
                            contentValues.put("org_mobile_config", gson.toJson(mobile));
                        }
                        if (organization.mandatoryFieldsConfig != null) {
                            gson = new Gson();
                            MandatoryFieldsConfig mandatoryFieldsConfig = organization.mandatoryFieldsConfig;
                            contentValues.put("mandatory_fields_config", gson.toJson(mandatoryFieldsConfig));
                        }
                        if (organization.orgDiscoverCustomTab != null && organization.orgDiscoverCustomTab.size() > 0) {
                            gson = new Gson();
                            List<OrgLabelMenuConfig> orgDiscoverCustomTab = organization.orgDiscoverCustomTab;
                            contentValues.put("org_discover_config", gson.toJson(orgDiscoverCustomTab));
                        }
                        if (organization.orgFeedCustomTab != null && organization.orgFeedCustomTab.size() > 0) {
                            gson = new Gson();
                            List<OrgLabelMenuConfig> orgFeedCustomTab = organization.orgFeedCustomTab;
                            contentValues.put("org_feed_config", gson.toJson(orgFeedCustomTab));
                        }
                        if (organization.defaultTopics != null && organization.defaultTopics.size() > 0) {
                            gson = new Gson();
                            List<Topic> defaultTopics = organization.defaultTopics;
                            contentValues.put("default_topics", gson.toJson(defaultTopics));
                        }
                        if (organization.onBoardingTopicLimit != null) {
                            gson = new Gson();
                            OnBoardingTopicLimit onBoardingTopicLimit = organization.onBoardingTopicLimit;
                            contentValues.put("topic_limit", gson.toJson(onBoardingTopicLimit));
                        }
                        if (organization.pathwayCompletionState != null) {
                            gson = new Gson();
                            PathwayCompletionState pathwayCompletionState = organization.pathwayCompletionState;
                            contentValues.put("pathway_journey_completion_states", gson.toJson(pathwayCompletionState));
                        }

                    }

                    // The taxonomy domain and the sections after it are stored whether or not
                    // configs were present.
                    if (organization.taxonomyDomain != null) {
                        Gson gson = new Gson();
                        TaxonomyDomain taxonomyDomain = organization.taxonomyDomain;
                        contentValues.put("taxonomy_domain", gson.toJson(taxonomyDomain));
                    }

                    if (organization.onBoardingOptions != null) {
                        Gson gson = new Gson();
                        // Stored under "onboardingoptions", and the two sections below use
                        // "microskills" and "orgprivacyoptions". Any reader of these columns must
                        // use the same names.
                        OnBoardingOptions onboardingsoptions = organization.onBoardingOptions;
                        contentValues.put("onboardingoptions", gson.toJson(onboardingsoptions));
                    }

                    if (organization.microServiceSkillsScreen != null) {
                        Gson gson = new Gson();
                        MicroServiceSkillsScreen msss = organization.microServiceSkillsScreen;
                        contentValues.put("microskills", gson.toJson(msss));
                    }

                    if (organization.orgPrivacyOptions != null) {
                        Gson gson = new Gson();
                        OrgPrivacyOptions topic = organization.orgPrivacyOptions;
                        contentValues.put("orgprivacyoptions", gson.toJson(topic));
                    }

                    // The table name is the simple name of DatabaseProvider.Organization, so
                    // renaming that class changes which table is written.
                    databaseProvider.insertOrReplaceRecord(DatabaseProvider.Organization.class.getSimpleName(), contentValues);
                    subscriber.onSuccess(true);
                } else {
                    subscriber.onSuccess(true);
                }
            } catch (Exception ex) {
                // Messages are logged only when EdDataConstant.enableLog is set. The exception always
                // reaches the subscriber.
                if (EdDataConstant.enableLog) {
                    Timber.e(ex.getMessage());
                }
                subscriber.onError(ex);
            }
        });
    }

    @Override
    public Single<Boolean> saveCache(final Cache cache) {
        return Single.create(subscriber -> {
            try {
                ContentValues contentValues = new ContentValues();
                // A zero or negative uid or oid, and any null or empty string, is left out of the
                // row. A Cache with nothing usable set therefore ends in NotFoundException instead
                // of an empty insert.
                if (cache.uid > 0) {
                    contentValues.put("uid", cache.uid);
                }
                if (cache.oid > 0) {
                    contentValues.put("oid", cache.oid);
                }
                if (cache.feedPageId != null && !cache.feedPageId.isEmpty()) {
                    contentValues.put("feed_page_id", cache.feedPageId);
                }

                if (cache.commentPageId != null && !cache.commentPageId.isEmpty()) {
                    contentValues.put("comment_page_id", cache.commentPageId);
                }

                if (cache.authProvider != null && !cache.authProvider.isEmpty()) {
                    contentValues.put("auth_provider", cache.authProvider);
                }

                if (cache.authUserId != null && !cache.authUserId.isEmpty()) {
                    contentValues.put("auth_user_id", cache.authUserId);
                }

                if (cache.accessToken != null && !cache.accessToken.isEmpty()) {
                    contentValues.put("access_token", cache.accessToken);
                }
                // The insert runs only when at least one field passed the checks above.
                if (contentValues.size() > 0) {
                    databaseProvider.insertRecord(DatabaseProvider.Cache.class.getSimpleName(), contentValues);
                    subscriber.onSuccess(true);
                } else {
                    subscriber.onError(new NotFoundException(NO_DATA_FOUND));
                }
            } catch (Exception ex) {
                if (EdDataConstant.enableLog) {
                    Timber.e(ex.getMessage());
                }
                subscriber.onError(ex);
            }
        });
    }

    @Override
    public Single<Cache> loadCache(final Cache cache) {
        return Single.create(subscriber -> {
            Cursor cursor = null;
            try {
                List<String> columns = new ArrayList<>();
                List<String> params = new ArrayList<>();
                // Only a positive uid or oid becomes a filter. Columns and params are filled in
                // the same order, so each value lines up with its column, for example uid=5 and
                // oid=9 give ["uid","oid"] with ["5","9"].
                if (cache.uid > 0) {
                    columns.add("uid");
                    params.add(String.valueOf(cache.uid));
                }
                if (cache.oid > 0) {
                    columns.add("oid");
                    params.add(String.valueOf(cache.oid));
                }
                if (params.size() > 0) {
                    cursor = databaseProvider.queryRecords(DatabaseProvider.Cache.class.getSimpleName(), CACHE_COLUMNS, columns, params, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        Cache cachedItem = new Cache();
                        // Only the first matching row is read. The literal indexes 0, 1, 6, 7 and
                        // 8 are the positions of uid, oid, auth_provider, auth_user_id and
                        // access_token in CACHE_COLUMNS, the same values as the CACHE_*_INDEX
                        // constants.
                        if (cursor.moveToNext()) {
                            cachedItem.uid = cursor.getInt(0);
                            cachedItem.oid = cursor.getInt(1);
                            cachedItem.authProvider = cursor.getString(6);
                            cachedItem.authUserId = cursor.getString(7);
                            cachedItem.accessToken = cursor.getString(8);
                        }
                        subscriber.onSuccess(cachedItem);
                    } else {
                        subscriber.onError(new NotFoundException(NO_DATA_FOUND));
                    }
                } else {
                    subscriber.onError(new NotFoundException(NO_DATA_FOUND));
                }
            } catch (Exception ex) {
                if (EdDataConstant.enableLog) {
                    Timber.e(ex.getMessage());
                }
                subscriber.onError(ex);
            } finally {
                // The cursor is closed on every path, including after onError.
                if (cursor != null) {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Single<Boolean> updateCache(final Cache cache) {
        return Single.create(subscriber -> {
            try {
                List<String> columns = new ArrayList<>();
                List<String> params = new ArrayList<>();
                ContentValues contentValues = new ContentValues();
                if (cache.uid > 0) {
                    columns.add("uid");
                    params.add(String.valueOf(cache.uid));
                }
                if (cache.oid > 0) {
                    columns.add("oid");
                    params.add(String.valueOf(cache.oid));
                }
                if (params.size() > 0 && contentValues.size() > 0) {
                    boolean result = databaseProvider.updateRecords(DatabaseProvider.Cache.class.getSimpleName(), contentValues, columns, params);
                    if (result) {
                        subscriber.onSuccess(result);
                    } else {
                        subscriber.onError(new NotFoundException(NO_DATA_FOUND));
                    }
                } else {
                    subscriber.onSuccess(false);
                }
            } catch (Exception ex) {
                if (EdDataConstant.enableLog) {
                    Timber.e(ex.getMessage());
                }
                subscriber.onError(ex);
            }
        });
    }

    @Override
    public Single<List<Integer>> loadAllIds() {
        return Single.create(subscriber -> {
            Cursor cursor = null;
            try {
                List<Integer> oidList = new ArrayList<>();
                cursor = databaseProvider.getCacheRecords();
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        // Columns are looked up by name rather than by position, so this loop
                        // doesn't depend on the column order getCacheRecords returns.
                        Integer oid = cursor.getInt(cursor.getColumnIndex("oid"));
                        Integer userId = cursor.getInt(cursor.getColumnIndex("uid"));

                        // Cache entries whose user is gone are removed instead of returned.
                        if (databaseProvider.hasUser(userId)) {
                            oidList.add(oid);
                        } else {
                            deleteUserData(userId, oid);
                        }
                    }
                }
                // A null or empty cursor yields an empty list rather than an error.
                subscriber.onSuccess(oidList);
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e(e.getMessage());
                }
                subscriber.onError(e);
            } finally {
                // The cursor is closed whether the loop finished or threw.
                if (cursor != null) {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Single<Boolean> hasCache() {
        return Single.create(subscriber -> {
            try {
                int cacheCount = databaseProvider.getCacheCount();
                if (EdDataConstant.enableLog) {
                    Timber.d("Number of caches: " + cacheCount);
                }
                if (cacheCount > 0) {
                    subscriber.onSuccess(true);
                } else {
                    subscriber.onSuccess(false);
                }
            } catch (Exception ex) {
                if (EdDataConstant.enableLog) {
                    Timber.e(ex.getMessage());
                }
                subscriber.onError(ex);
            }
        });
    }

    @Override
    public Single<Boolean> hasUsers() {
        return Single.create(subscriber -> {
            try {
                int uuid = databaseProvider.getUserCount();
                if (EdDataConstant.enableLog) {
                    Timber.d("Number of users: " + uuid);
                }
                subscriber.onSuccess(uuid > 0);
            } catch (Exception ex) {
                if (EdDataConstant.enableLog) {
                    Timber.e(ex.getMessage());
                }
                subscriber.onError(ex);
            }
        });
    }

    @Override
    public Single<Boolean> saveUser(User user) {
        // Delegates to the overload that takes the subscriber. That overload must call onSuccess
        // or onError itself, or this Single never completes.
        return Single.create(subscriber -> saveUser(user, subscriber));
    }

    /**
     * Always inserts a new row and never updates one. The outcome goes through the subscriber:
     * true if a row was inserted, false for a null user or a failed insert, and an error for any
     * exception.
     */
    private void saveUser(User user, SingleSubscriber subscriber) {
        try {
            ContentValues values = new ContentValues();

            if (EdDataConstant.enableLog) {
                Timber.d("Add user to DB: " + (user != null ? user.name : null));
            }

            if (user != null) {
                // Ids of 0 or below are not written, so the column keeps whatever default the
                // table gives it.
                if (user.id > DEFAULT_ID) {
                    values.put("user_id", user.id);
                }

                if (user.organizationId > DEFAULT_ID) {
                    values.put("oid", user.organizationId);
                }

                if (user.bio != null) {
                    values.put("bio", user.bio);
                }

                if (user.jobTitle !=null){
                    values.put("jobTitle",user.jobTitle);
                }

                if (user.email != null) {
                    values.put("email", user.email);
                }

                if (user.firstName != null) {
                    values.put("first_name", user.firstName);
                }

                if (user.lastName != null) {
                    values.put("last_name", user.lastName);
                }

                if (user.handle != null) {
                    values.put("handle", user.handle);
                }

                if (user.picture != null) {
                    values.put("picture", user.picture);
                }

                if (user.name != null) {
                    values.put("name", user.name);
                }

                // Counts are always written, including 0, unlike the optional fields above.
                values.put("followers_count", user.followersCount);
                values.put("following_count", user.followingCount);

                values.put("current", 1);

                // An empty permission list is not stored, so reading it back leaves
                // user.permissions at its default.
                if (user.permissions != null && user.permissions.size() > DEFAULT_ID) {
                    Gson gson = new Gson();
                    String permission = gson.toJson(user.permissions);
                    values.put("user_permission", permission);
                }

                if (user.profile != null) {
                    Gson gson = new Gson();
                    String profile = gson.toJson(user.profile);
                    values.put("user_profile", profile);
                }

                if (user.coverimages != null) {
                    Gson gson = new Gson();
                    String coverImage = gson.toJson(user.coverimages);
                    values.put("cover_image", coverImage);
                }

                if (user.roles != null) {
                    Gson gson = new Gson();
                    String roles = gson.toJson(user.roles);
                    values.put("roles", roles);
                }

                if (user.onBoardingInitialData != null) {
                    Gson gson = new Gson();
                    String onBoardingData = gson.toJson(user.onBoardingInitialData);
                    values.put("on_boarding_data", onBoardingData);
                }

                if (user.defaultTeamId > DEFAULT_ID) {
                    values.put("defaultTeamId", user.defaultTeamId);
                }

                // The boolean is stored as 1 or 0; the read side treats only 1 as true.
                values.put("org_annual_subscription_paid", user.orgAnnualSubscriptionPaid
                        ? 1 : DEFAULT_ID);

                if (values.size() > DEFAULT_ID) {
                    //update current of other Users
                    ContentValues values1 = new ContentValues();
                    // Clears the current flag on every existing user row first. This way the row
                    // inserted next is the only one that can carry current = 1, and getCurrentUser
                    // selects on that flag.
                    values1.put("current", DEFAULT_ID);
                    databaseProvider.updateRecords(DatabaseProvider.User.class.getSimpleName(),
                            values1,
                            null,
                            null);

                    // The flag stored is the one the caller set on user.current, replacing the 1
                    // put earlier.
                    values.put("current", user.current);

                    // The insert result is treated as the new row id, and -1 means the insert
                    // failed. On success, that id is written back to user.uid.
                    int uid = (int) databaseProvider.insertRecord(DatabaseProvider.User.class.getSimpleName(), values);
                    if (uid != -1) {
                        user.uid = uid;
                        if (EdDataConstant.enableLog) {
                            Timber.d("New User UID: " + user.uid);
                        }
                        subscriber.onSuccess(true);
                    } else {
                        subscriber.onSuccess(false);
                    }

                } else {
                    subscriber.onError(new NotFoundException(NO_DATA_FOUND));
                }

            } else {
                // A null user is reported as a plain false, not as an error.
                subscriber.onSuccess(false);
            }

        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e(ex.getMessage());
            }
            subscriber.onError(ex);
        }
    }

    /**
     * Returns null both for an SQL NULL and for a column the cursor does not contain. The
     * missing-column failure is swallowed, so a misspelled name looks the same as an empty value.
     */
    private String getStringColumn(Cursor cursor, String COLUMN_NAME) {
        String value = null;
        try {
            value = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("getStringColumnIndexValue : Column value not found:" + e.getMessage());
            }
        }
        return value;
    }

    /**
     * Falls back to 0 when the read throws, for example when the column is not in the cursor.
     */
    private int getIntColumn(Cursor cursor, String COLUMN_NAME) {
        int value = DEFAULT_ID;
        try {
            value = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME));
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("getIntegerColumnIndexValue : Column value not found:" + e.getMessage());
            }
        }
        return value;
    }

    // Loads the current user together with the data of its organization.
    @Override
    public Single<User> loadCurrentUser() {
        // The query runs again each time the Single is subscribed.
        return Single.create(new Single.OnSubscribe<User>() {
            @Override
            public void call(SingleSubscriber<? super User> subscriber) {
                Cursor userCursor = null;
                try {
                    List<String> whereColumn = new ArrayList<>();
                    List<String> whereValue = new ArrayList<>();

                    // The logged-in user is the row whose current flag is 1.
                    whereColumn.add("current");
                    whereValue.add(String.valueOf(1));

                    if (EdDataConstant.enableLog) {
                        Timber.d("Select logged in user");
                    }
                    userCursor = databaseProvider.queryRecords(DatabaseProvider.User
                                    .class.getSimpleName(),
                            USER_COLUMNS,
                            whereColumn,
                            whereValue, null);

                    // An empty result, meaning no user was ever saved or none is flagged current,
                    // is reported as NotFoundException.
                    if (userCursor != null && userCursor.getCount() > DEFAULT_ID) {

                        User user = new User();
                        // Only the first row is read. If several rows carry current = 1, whichever
                        // the query returns first wins.
                        if (userCursor.moveToNext()) {
                            user.uid = getIntColumn(userCursor, "_id");
                            user.id = getIntColumn(userCursor, "user_id");
                            user.name = getStringColumn(userCursor, "name");
                            user.email = getStringColumn(userCursor, "email");
                            user.handle = getStringColumn(userCursor, "handle");
                            user.bio = getStringColumn(userCursor, "bio");
                            user.jobTitle=getStringColumn(userCursor,"jobTitle");
                            user.firstName = getStringColumn(userCursor, "first_name");
                            user.lastName = getStringColumn(userCursor, "last_name");
                            user.picture = getStringColumn(userCursor, "picture");
                            user.followersCount = getIntColumn(userCursor, "followers_count");
                            user.followingCount = getIntColumn(userCursor, "following_count");

                            String permissions = getStringColumn(userCursor, "user_permission");
                            String profile = getStringColumn(userCursor, "user_profile");
                            String coverimages = getStringColumn(userCursor, "cover_image");
                            String roles = getStringColumn(userCursor, "roles");
                            String onBoardingData = getStringColumn(userCursor, "on_boarding_data");

                            user.defaultTeamId = getIntColumn(userCursor, "defaultTeamId");

                            user.orgAnnualSubscriptionPaid = getIntColumn(userCursor,
                                    "org_annual_subscription_paid") == 1;

                            // A stored value that parses to null leaves user.permissions
                            // unchanged.
                            if (permissions != null) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<String>>() {
                                }.getType();
                                List<String> list = gson.fromJson(permissions, type);
                                if (list != null) {
                                    user.permissions = list;
                                }
                            }
                            // Cover images, profile, roles and onboarding data are assigned
                            // straight from Gson, so stored JSON "null" sets the field to null.
                            if (coverimages != null) {

                                if (EdDataConstant.enableLog) {
                                    Timber.d("There is cover image in User");
                                }

                                Gson gson = new Gson();
                                user.coverimages = gson.fromJson(coverimages, Coverimages.class);


                            } else {
                                if (EdDataConstant.enableLog) {
                                    Timber.d("cover image doesn't exist");
                                }
                            }

                            if (profile != null) {
                                if (EdDataConstant.enableLog) {
                                    Timber.d("There is profile in User");
                                }

                                Gson gson = new Gson();
                                user.profile = gson.fromJson(profile, UserProfile.class);
                            } else {
                                if (EdDataConstant.enableLog) {
                                    Timber.d("profile doesn't exist");
                                }
                            }

                            if (roles != null) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<String>>() {
                                }.getType();
                                user.roles = gson.fromJson(roles, type);
                            }

                            if (onBoardingData != null) {
                                Gson gson = new Gson();
                                user.onBoardingInitialData = gson.fromJson(onBoardingData, OnBoardingInitialData.class);
                            }

                            if (EdDataConstant.enableLog) {
                                Timber.d("User: " + user.firstName);
                                Timber.d("User UID: " + user.uid);
                            }

                            Organization organization = new Organization();
                            // Not read through getIntColumn, so a failure here reaches the outer
                            // catch and is emitted as an error instead of defaulting to 0.
                            organization.id = userCursor.getInt(userCursor.getColumnIndex
                                    ("oid"));

                            // The where lists are reused for the second query. This one matches
                            // the organization table's _id against the user's oid.
                            whereColumn.clear();
                            whereColumn.add("_id");

                            whereValue.clear();
                            whereValue.add(String.valueOf(organization.id));

                            if (EdDataConstant.enableLog) {
                                Timber.d("Organization ID: " + organization.id);
                            }

                            Cursor cursor = databaseProvider.queryRecords(DatabaseProvider.Organization
                                            .class.getSimpleName(),
                                    ORGANIZATION_COLUMNS,
                                    whereColumn,
                                    whereValue, null);
                            // A user whose organization row is missing is not emitted at all. The
                            // load fails with NotFoundException naming the id.
                            if (cursor.getCount() > DEFAULT_ID && cursor.moveToNext()) {
                                organization.name = getStringColumn(cursor, "name");

                                organization.hostName = getStringColumn(cursor,
                                        "host_name");

                                organization.homePage = getStringColumn(cursor,
                                        "home_page");

                                organization.imageUrl = getStringColumn(cursor,
                                        "image_url");

                                String organizationConfig = getStringColumn(cursor,
                                        "org_config");

                                // Each JSON column below is applied only when present and parsed
                                // to non-null, so the Organization keeps its defaults otherwise.
                                if (organizationConfig != null) {
                                    Gson gson = new Gson();
                                    Type type2 = new TypeToken<List<OrganizationConfig>>() {
                                    }.getType();
                                    List<OrganizationConfig> list =
                                            gson.fromJson(organizationConfig, type2);
                                    if (list != null) {
                                        organization.configs = list;
                                    }
                                }


                                String mobileConfig = getStringColumn(cursor,
                                        "org_mobile_config");
                                if (mobileConfig != null) {
                                    Gson gson = new Gson();
                                    Type type2 = new TypeToken<OrgCustomizationMobileConfig>() {
                                    }.getType();
                                    OrgCustomizationMobileConfig config = gson.fromJson(mobileConfig, type2);
                                    if (config != null) {
                                        organization.mobile = config;
                                    }
                                }

                                String mandatoryFieldsConfig = getStringColumn(cursor,
                                        "mandatory_fields_config");
                                if (mandatoryFieldsConfig != null) {
                                    Gson gson = new Gson();
                                    Type type2 = new TypeToken<MandatoryFieldsConfig>() {
                                    }.getType();
                                    MandatoryFieldsConfig config = gson.fromJson(mandatoryFieldsConfig, type2);
                                    if (config != null) {
                                        organization.mandatoryFieldsConfig = config;
                                    }
                                }

                                String orgDiscoverConfig = getStringColumn(cursor,
                                        "org_discover_config");
                                if (orgDiscoverConfig != null) {
                                    Gson gson = new Gson();
                                    Type type2 = new TypeToken<List<OrgLabelMenuConfig>>() {
                                    }.getType();
                                    List<OrgLabelMenuConfig> discoverConfigList =
                                            gson.fromJson(orgDiscoverConfig, type2);
                                    if (discoverConfigList != null) {
                                        organization.orgDiscoverCustomTab = discoverConfigList;
                                    }
                                }

                                String orgFeedConfig = getStringColumn(cursor,
                                        "org_feed_config");
                                if (orgFeedConfig != null) {
                                    Gson gson = new Gson();
                                    Type type2 = new TypeToken<List<OrgLabelMenuConfig>>() {
                                    }.getType();
                                    List<OrgLabelMenuConfig> orgFeedConfigList =
                                            gson.fromJson(orgFeedConfig, type2);
                                    if (orgFeedConfigList != null) {
                                        organization.orgFeedCustomTab = orgFeedConfigList;
                                    }
                                }

                                String topics = getStringColumn(cursor, "default_topics");
                                if (topics != null) {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<Topic>>() {
                                    }.getType();
                                    List<Topic> topicList = gson.fromJson(topics, type);
                                    if (topicList != null) {
                                        organization.defaultTopics = topicList;
                                    }
                                }

                                String onBoardingTopicLimit = getStringColumn(cursor, "topic_limit");

                                if (onBoardingTopicLimit != null) {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<OnBoardingTopicLimit>() {
                                    }.getType();
                                    OnBoardingTopicLimit topicLimit = gson.fromJson(onBoardingTopicLimit, type);
                                    if (topicLimit != null) {
                                        organization.onBoardingTopicLimit = topicLimit;
                                    }
                                }

                                String pathwayStates = getStringColumn(cursor, "pathway_journey_completion_states");

                                if (pathwayStates != null) {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<PathwayCompletionState>() {
                                    }.getType();
                                    PathwayCompletionState pathwayCompletionState =
                                            gson.fromJson(pathwayStates, type);
                                    if (pathwayCompletionState != null) {
                                        organization.pathwayCompletionState = pathwayCompletionState;
                                    }
                                }

                                // Closed before the user fields are copied. The user cursor is
                                // closed separately in the finally block.
                                cursor.close();
                                // Only these organization fields are copied onto the user.
                                user.organizationId = organization.id;
                                user.organizationImageUrl = organization.imageUrl;
                                user.organizationHostName = organization.hostName;
                                user.organizationHomePage = organization.homePage;
                                user.organizationName = organization.name;
                                // Set directly, because the row was selected by current = 1 and
                                // the flag is not among the selected columns.
                                user.current = 1;

                            } else {
                                cursor.close();
                                subscriber.onError(new NotFoundException("Cannot found organization with ID: " + organization.id));
                                // Returns so that onSuccess is not called after onError has
                                // already been delivered.
                                return;
                            }
                        }

                        subscriber.onSuccess(user);

                    } else {
                        subscriber.onError(new NotFoundException(NO_DATA_FOUND));
                    }


                } catch (Exception ex) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(ex.getMessage());
                    }

                    subscriber.onError(ex);
                } finally {
                    if (userCursor != null) {
                        userCursor.close();
                    }
                }
            }
        });
    }

    @Override
    public Single<Boolean> updateUser(final User user) {
        // Nothing runs until subscription, and each new subscriber runs the row update again; the
        // Single ends with exactly one onSuccess or onError on this path.
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    if (user != null) {
                        ContentValues userValues = new ContentValues();
                        // "current" is always written, while the optional fields below are only
                        // added when set, so a null or zero field leaves the stored column as it
                        // was.
                        userValues.put("current", user.current);
                        if (user.firstName != null) {
                            userValues.put("first_name", user.firstName);
                        }
                        if (user.lastName != null) {
                            userValues.put("last_name", user.lastName);
                        }
                        if (user.handle != null) {
                            userValues.put("handle", user.handle);
                        }
                        if (user.email != null) {
                            userValues.put("email", user.email);
                        }
                        if (user.picture != null) {
                            userValues.put("picture", user.picture);
                        }
                        if (user.name != null) {
                            userValues.put("name", user.name);
                        }
                        if (user.bio != null) {
                            userValues.put("bio", user.bio);
                        }
                        if (user.jobTitle != null) {
                            userValues.put("jobTitle", user.jobTitle);
                        }
                        // Counts of zero or below are skipped, so a zero count never overwrites a
                        // stored count.
                        if (user.followersCount > 0) {
                            userValues.put("followers_count", user.followersCount);
                        }
                        if (user.followingCount > 0) {
                            userValues.put("following_count", user.followingCount);
                        }
                        // An empty permission list is treated like null and keeps the stored
                        // permissions.
                        if (user.permissions != null && user.permissions.size() > 0) {
                            Gson mGson = new Gson();
                            String userPermission = mGson.toJson(user.permissions);
                            userValues.put("user_permission", userPermission);
                        }
                        // Nested objects are kept as Gson JSON text, so loading them needs a
                        // TypeToken of the same type.
                        if (user.profile != null) {
                            Gson mGson = new Gson();
                            String userProfile = mGson.toJson(user.profile);
                            userValues.put("user_profile", userProfile);
                        }
                        if (user.coverimages != null) {
                            Gson mGson = new Gson();
                            String coverImages = mGson.toJson(user.coverimages);
                            userValues.put("cover_image", coverImages);
                        }

                        if (user.roles != null) {
                            Gson mGson = new Gson();
                            String roles = mGson.toJson(user.roles);
                            userValues.put("roles", roles);
                        }

                        if (user.onBoardingInitialData != null) {
                            Gson mGson = new Gson();
                            String onBoardingInitialData = mGson.toJson(user.onBoardingInitialData);
                            userValues.put("on_boarding_data", onBoardingInitialData);
                        }

                        if (user.defaultTeamId > 0) {
                            userValues.put("defaultTeamId", user.defaultTeamId);
                        }
                        // This flag is stored as an integer 1 or 0 and is always written, so false
                        // overwrites a stored true.
                        userValues.put("org_annual_subscription_paid", user.orgAnnualSubscriptionPaid ? 1 : 0);

                        if (EdDataConstant.enableLog) {
                            Timber.d("Update user ID: " + user.uid);
                            Timber.d("User : " + user.firstName);
                            Timber.d("User Current: " + user.current);
                        }
                        String idSelection = "_id = ? ";
                        // The uid is bound as text to the placeholder, e.g. uid 42 becomes "42"
                        // and matches the row whose _id is 42.
                        String[] whereId = new String[]{user.uid + ""};

                        Uri userUri = databaseProvider.buildContentUri(DatabaseProvider.User.class.getSimpleName());
                        // The provider returns the number of rows changed; 0 means no row has this
                        // _id, and that is reported as an error instead of success.
                        int updated = databaseProvider.update(userUri, userValues, idSelection, whereId);
                        if (updated > 0) {
                            singleSubscriber.onSuccess(true);
                        } else {
                            singleSubscriber.onError(new Exception("Cannot found row to update"));
                        }

                    } else {
                        // A null user ends the Single with NotFoundException and touches no rows.
                        singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
                    }

                } catch (Exception e) {
                    // Messages are only logged when EdDataConstant.enableLog is set; the error is
                    // forwarded either way.
                    if (EdDataConstant.enableLog) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<Organization> loadOrganization(final int organizationId) {
        return Single.create(new Single.OnSubscribe<Organization>() {
            @Override
            public void call(SingleSubscriber<? super Organization> singleSubscriber) {
                // Declared outside the try so the finally block can close it.
                Cursor cursor = null;
                Organization organization;
                try {
                    List<String> columns = new ArrayList<>();
                    List<String> values = new ArrayList<>();
                    organization = new Organization();
                    // The requested id is set before the query, so the returned object carries it
                    // even when no column values are read.
                    organization.id = organizationId;

                    String orgIdFilter = "_id";
                    // Filter columns and values are parallel lists: the value at each index
                    // belongs to the column at the same index, here _id = organizationId.
                    columns.add(orgIdFilter);
                    values.add(String.valueOf(organization.id));

                    if (EdDataConstant.enableLog) {
                        Timber.d("Organization ID: " + organization.id);
                    }

                    cursor = databaseProvider.queryRecords(DatabaseProvider.Organization.class.getSimpleName(),
                            null, columns, values, null);
                    // Only the first matching row is read; getCount() guards against an empty
                    // cursor before the move.
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                        // getColumnIndex gives -1 for a column absent from the result, and the
                        // exception from reading it is handled by the catch below.
                        organization.bannerUrl = cursor.getString(cursor.getColumnIndex("banner_url"));
                        organization.description = cursor.getString(cursor.getColumnIndex("description"));
                        organization.homePage = cursor.getString(cursor.getColumnIndex("home_page"));
                        organization.hostName = cursor.getString(cursor.getColumnIndex("host_name"));
                        organization.name = cursor.getString(cursor.getColumnIndex("name"));
                        organization.imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
                        organization.imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
                        organization.coBrandingLogo = cursor.getString(cursor.getColumnIndex("cobrandlogo"));
                        organization.customDomain = cursor.getString(cursor.getColumnIndex("custom_domain"));
                        // Flags read with getInt count as true only when the stored value is
                        // exactly 1; any other number gives false.
                        organization.memberPay = cursor.getInt(cursor.getColumnIndex("memberPay")) == 1;
                        organization.isContentReportingEnabled = cursor.getInt(cursor.getColumnIndex("isContentReportingEnabled")) == 1;
                        organization.showCreatorInCard = cursor.getInt(cursor.getColumnIndex("showCreatorInCard")) == 1;
                        organization.isCuratedViewEnableForChannel = cursor.getInt(cursor.getColumnIndex("isCuratedViewEnableForChannel")) == 1;
                        organization.isCreatePrivateCardByDefault = cursor.getInt(cursor.getColumnIndex("isCreatePrivateCardByDefault")) == 1;
                        organization.isEnableSkillPassport = cursor.getInt(cursor.getColumnIndex("isEnableSkillPassport")) == 1;
                        // These flags are stored as text and parsed with Boolean.parseBoolean,
                        // which gives true only for "true" in any letter case; null or other text
                        // gives false. Reading a 1/0 column this way would always give false.
                        organization.wallet = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("wallet")));
                        organization.enableSmartCardPriceField = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("enableSmartCardPriceField")));
                        organization.hideProvider = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("hide_provider")));
                        organization.enableTeamActivity = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("enable_team_activity")));
                        organization.isVideoAutoPlayEnabled = cursor.getInt(cursor.getColumnIndex("enable_video_auto_play")) == 1;
                        organization.enabledBIA = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("enabled_bia")));
                        organization.isPathwayBadgeOptionEnabled = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("isPathwayBadgeOptionEnabled")));
                        String readableCardTypesJson = cursor.getString(cursor.getColumnIndex("readable_card_types"));
                        // A null column leaves readableCardTypes at its default, and a null Gson
                        // result is ignored as well.
                        if (readableCardTypesJson != null) {
                            Gson mGson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic element type for
                            // Gson; List.class alone would not tell Gson the element type.
                            Type listType = new TypeToken<List<String>>() {
                            }.getType();
                            List<String> readableCardTypes = mGson.fromJson(readableCardTypesJson, listType);
                            if (readableCardTypes != null) {
                                organization.readableCardTypes = readableCardTypes;
                            }
                        }

                        String configsJson = cursor.getString(cursor.getColumnIndex("org_config"));
                        // Same pattern for every JSON column below: a null column or a null parse
                        // result keeps the Organization field's default.
                        if (configsJson != null) {
                            Gson mGson = new Gson();
                            Type listType = new TypeToken<List<OrganizationConfig>>() {
                            }.getType();
                            List<OrganizationConfig> readableCardTypes = mGson.fromJson(configsJson, listType);
                            if (readableCardTypes != null) {
                                organization.configs = readableCardTypes;
                            }
                        }

                        // This column holds a single JSON object, not a list, so the token names
                        // the class itself.
                        String customizationMobileConfig = cursor.getString(cursor.getColumnIndex("org_mobile_config"));
                        if (customizationMobileConfig != null) {
                            Gson mGson = new Gson();
                            Type listType = new TypeToken<OrgCustomizationMobileConfig>() {
                            }.getType();
                            OrgCustomizationMobileConfig readableCardTypes = mGson.fromJson(customizationMobileConfig, listType);
                            if (readableCardTypes != null) {
                                organization.mobile = readableCardTypes;
                            }
                        }

                        String mandatoryFieldsConfig = cursor.getString(cursor.getColumnIndex("mandatory_fields_config"));
                        if (mandatoryFieldsConfig != null) {
                            Gson mGson = new Gson();
                            Type listType = new TypeToken<MandatoryFieldsConfig>() {
                            }.getType();
                            MandatoryFieldsConfig responseMandatoryFieldsConfig = mGson.fromJson(mandatoryFieldsConfig, listType);
                            if (responseMandatoryFieldsConfig != null) {
                                organization.mandatoryFieldsConfig = responseMandatoryFieldsConfig;
                            }
                        }

                        String orgDiscoverConfig = cursor.getString(cursor.getColumnIndex("org_discover_config"));
                        if (orgDiscoverConfig != null) {
                            Gson mGson = new Gson();
                            Type listType = new TypeToken<List<OrgLabelMenuConfig>>() {
                            }.getType();
                            List<OrgLabelMenuConfig> responseOrgDiscoverConfig = mGson.fromJson(orgDiscoverConfig, listType);
                            if (responseOrgDiscoverConfig != null) {
                                organization.orgDiscoverCustomTab = responseOrgDiscoverConfig;
                            }
                        }

                        String orgFeedConfig = cursor.getString(cursor.getColumnIndex("org_feed_config"));
                        if (orgFeedConfig != null) {
                            Gson mGson = new Gson();
                            // The feed tabs use the same element type as the discover tabs but
                            // come from their own column.
                            Type listType = new TypeToken<List<OrgLabelMenuConfig>>() {
                            }.getType();
                            List<OrgLabelMenuConfig> responseOrgFeedConfig = mGson.fromJson(orgFeedConfig, listType);
                            if (responseOrgFeedConfig != null) {
                                organization.orgFeedCustomTab = responseOrgFeedConfig;
                            }
                        }

                        String defaultTopics = cursor.getString(cursor.getColumnIndex("default_topics"));
                        if (defaultTopics != null) {
                            Gson mGson = new Gson();
                            Type listType = new TypeToken<List<Topic>>() {
                            }.getType();
                            List<Topic> responseDefaultTopics = mGson.fromJson(defaultTopics, listType);
                            if (responseDefaultTopics != null) {
                                organization.defaultTopics = responseDefaultTopics;
                            }
                        }
                        String topicLimit = cursor.getString(cursor.getColumnIndex("topic_limit"));
                        if (topicLimit != null) {
                            Gson mGson = new Gson();
                            Type listType = new TypeToken<OnBoardingTopicLimit>() {
                            }.getType();
                            OnBoardingTopicLimit responseOnBoardingTopicLimit = mGson.fromJson(topicLimit, listType);
                            if (responseOnBoardingTopicLimit != null) {
                                organization.onBoardingTopicLimit = responseOnBoardingTopicLimit;
                            }
                        }
                        String journeyCompletionStates = cursor.getString(cursor.getColumnIndex("pathway_journey_completion_states"));
                        if (journeyCompletionStates != null) {
                            Gson mGson = new Gson();
                            Type listType = new TypeToken<PathwayCompletionState>() {
                            }.getType();
                            PathwayCompletionState pathwayCompletionStates = mGson.fromJson(journeyCompletionStates, listType);
                            if (pathwayCompletionStates != null) {
                                organization.pathwayCompletionState = pathwayCompletionStates;
                            }
                        }
                        String taxonomyConfig = cursor.getString(cursor.getColumnIndex("taxonomy_domain"));
                        if (taxonomyConfig != null) {
                            Gson mGson = new Gson();
                            Type listType = new TypeToken<TaxonomyDomain>() {
                            }.getType();
                            TaxonomyDomain responseTaxonomyConfig = mGson.fromJson(taxonomyConfig, listType);
                            if (responseTaxonomyConfig != null) {
                                organization.taxonomyDomain = responseTaxonomyConfig;
                            }
                        }

                        String onBoardingOptions = cursor.getString(cursor.getColumnIndex("onboardingoptions"));
                        if (onBoardingOptions != null) {
                            Gson mGson = new Gson();
                            Type listType = new TypeToken<OnBoardingOptions>() {
                            }.getType();
                            // Unlike the columns above, the parse result is assigned without a
                            // null check, so a JSON null literal sets the field to null.
                            organization.onBoardingOptions = mGson.fromJson(onBoardingOptions, listType);
                        }

                        String microServiceSkills = cursor.getString(cursor.getColumnIndex("microskills"));
                        if (microServiceSkills != null) {
                            Gson mGson = new Gson();
                            Type listType = new TypeToken<MicroServiceSkillsScreen>() {
                            }.getType();
                            organization.microServiceSkillsScreen = mGson.fromJson(microServiceSkills, listType);
                        }

                        String orgPrivacyOptions = cursor.getString(cursor.getColumnIndex("orgprivacyoptions"));
                        if (orgPrivacyOptions != null) {
                            Gson mGson = new Gson();
                            Type listType = new TypeToken<OrgPrivacyOptions>() {
                            }.getType();
                            organization.orgPrivacyOptions = mGson.fromJson(orgPrivacyOptions, listType);
                        }

                    } else {
                        // The not-found message includes the requested id for the log.
                        singleSubscriber.onError(new NotFoundException("Cannot found organization with ID: " + organizationId));
                        return;
                    }
                    singleSubscriber.onSuccess(organization);

                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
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
                if (EdDataConstant.enableLog) {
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
    public Single<Boolean> updateAccessToken(String accessToken, int userId, int organisationId) {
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
                } else {
                    subscriber.onError(new NotFoundException(NO_DATA_FOUND));
                }
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e(e.getMessage());
                }
                subscriber.onError(e);
            }
        });
    }

    @Override
    public Single<Boolean> updateUserStatus(int uid, int organizationId) {
        return Single.create(subscriber -> {
            try {
                // Only uid is passed on; the provider's boolean result is emitted as is.
                subscriber.onSuccess(databaseProvider.setNextLoggedInUser(uid));
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e(e.getMessage());
                }
                subscriber.onError(e);
            }
        });
    }

    @Override
    public Single<Boolean> clearUserData(int uid, int organizationId) {
        return Single.create(subscriber -> {
            try {
                if (EdDataConstant.enableLog) {
                    Timber.d("Clean all content in all tables in DB and keep the table");
                }
                // deleteUserData does the actual per-table deletes and returns true whatever they
                // report, so this Single always succeeds with true unless an exception is thrown.
                boolean cleanData = deleteUserData(uid, organizationId);
                if (EdDataConstant.enableLog) {
                    Timber.d("Clean content? " + cleanData);
                }
                databaseProvider.logUserTable();
                subscriber.onSuccess(cleanData);
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e(e.getMessage());
                }
                subscriber.onError(e);
            }
        });
    }

    // Deletes the user's and organization's rows from every table, stopping at the first failed delete;
    // always reports success.
    @Override
    public Boolean deleteUserData(int uid, int organizationId) {
        String uidString = String.valueOf(uid);
        String organizationIdString = String.valueOf(organizationId);
        boolean cleanData = true;
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.User.class.getSimpleName(), "_id", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.Cache.class.getSimpleName(), "oid", organizationIdString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.Organization.class.getSimpleName(), "_id", organizationIdString));

        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.Notification.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.CardComment.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.Channel.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.Course.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.CourseInfo.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.Card.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.ForumPost.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.PostComment.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.EdCaster.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.FollowingUser.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.FollowerUser.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.PathwaySmartBite.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.UserSmartBiteScoreInfo.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.LeaderBoard.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.UserAssignment.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.UserTeamActivityListItem.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.EdBotChatRecord.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.PromotionalCourse.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.PremiumContent.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.UserIntrestTopic.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.Group.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.GroupMember.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.CourseCompleted.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.UserBadge.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.ContinuousLearningCredit.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.PWCRecord.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.TeamFeedComment.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.UserSkillsPassportInfo.class.getSimpleName(), "uid", uidString));

        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.OfflineContent.class.getSimpleName(), "uid", uidString));
        cleanData = (cleanData && databaseProvider.deleteRecord(DatabaseProvider.PYPScript.class.getSimpleName(), "uid", uidString));

        if (EdDataConstant.enableLog) {
            Timber.d("Clean content? " + cleanData);
        }
        databaseProvider.logUserTable();
        return true;
    }

    @Override
    public Boolean saveCards(List<Card> insights, int userId, int uid, String tabName, String tabSubName) {
        try {
            if (insights != null && insights.size() > 0) {
                // Every card is attempted even after a failure; the result is true only when none
                // failed.
                int nFailed = 0;
                for (Card insight : insights) {
                    if (updateCard(insight, userId, uid, tabName, tabSubName)) {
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
    public boolean updateCard(Card insight, int userId, int uid, String tabName, String tabSubName) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(insight);

            ContentValues cv = new ContentValues();
            // A uid of 0 or less leaves the "uid" column out of the row.
            if (uid > 0) {
                cv.put("uid", uid);
            }
            // userId is stored in the "user_id" column, and only when positive; zero or a
            // negative value leaves that column out of the row.
            if (userId > 0) {
                cv.put("user_id", userId);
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
    public Single<Card> loadCardById(String cardId) {
        return Single.create(subscriber -> {
            Cursor cursor = null;
            Card card = null;
            try {
                cursor = databaseProvider.getCardInfoByCardId(cardId);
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
                if (EdDataConstant.enableLog) {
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
    public boolean hasCard(String cardId) {
        // A null or empty key returns false without querying the card count.
        return (!TextUtils.isEmpty(cardId) && (0 < databaseProvider.getCardCountById(cardId)));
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
    public Boolean deleteCourses(int uid) {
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
    public Single<Boolean> updateCourseStructure(int courseId, CourseStructure courseStructure, int uid) {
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
                    } else {
                        subscriber.onSuccess(false);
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

    @Override
    public Boolean saveForumPosts(List<ForumPost> posts, int courseId, int uid) {
        try {
            if (posts != null && posts.size() > 0) {
                int noInsertedCount = 0;
                for (ForumPost post : posts) {
                    // Each post is stored whole as Gson JSON in content. The other columns repeat
                    // a few of its fields next to it, so changing ForumPost changes what is
                    // stored.
                    String json = new Gson().toJson(post);
                    ContentValues values = new ContentValues();
                    // courseId fills course_id and uid fills uid, so callers must pass
                    // them in that order.
                    values.put("uid", uid);
                    values.put("course_id", courseId);
                    values.put("pid", post.id);
                    values.put("content", json);
                    values.put("timestamp", post.createdAt);
                    // insertOrReplace reports a failed row as -1. The loop keeps going so one bad
                    // row does not stop the rest of the batch, and the misses are counted.
                    if ((int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.ForumPost.class.getSimpleName(), values) != -1) {
                        if(EdDataConstant.enableLog)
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
    public boolean updateForumPost(int postId, int uid) {
        Cursor cursor = null;
        try {
            cursor = databaseProvider.getForumPostByPid(postId, uid);
            while (cursor != null && cursor.moveToNext()) {
                // Columns are read by position: 0 holds the JSON and 1 holds the course id. The
                // cursor's column order must stay in step with these indexes.
                String json = cursor.getString(cursor.getColumnIndex("content"));
                int courseId = cursor.getInt(cursor.getColumnIndex("course_id"));
                ForumPost forumPost = new Gson().fromJson(json, ForumPost.class);
                // The count is raised on the decoded object and the whole JSON is written back.
                // course_id and pid come from the stored row, and uid comes from the uid
                // argument.
                forumPost.commentsCount++;
                String forumPostJson = new Gson().toJson(forumPost);
                ContentValues values = new ContentValues();
                values.put("uid", uid);
                values.put("course_id", courseId);
                values.put("pid", forumPost.id);
                values.put("content", forumPostJson);
                values.put("timestamp", forumPost.createdAt);
                if ((int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.ForumPost.class.getSimpleName(), values) != -1) {
                    if(EdDataConstant.enableLog)
                    Timber.d("ForumPost Inserted in DB !!!!!");
                } else if(EdDataConstant.enableLog)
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
    public Boolean saveForumPostComments(List<Comment> comments, int postId, int uid) {
        try {
            if (comments != null && comments.size() > 0) {
                int noInsertedCount = 0;
                for (Comment comment : comments) {
                    String json = new Gson().toJson(comment);
                    ContentValues values = new ContentValues();
                    values.put("uid", uid);
                    values.put("post_id", postId);
                    values.put("pcid", comment.id);
                    values.put("content", json);
                    values.put("timestamp", comment.createdAt);
                    if ((int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.PostComment.class.getSimpleName(), values) != -1) {
                        if(EdDataConstant.enableLog)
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
    public Single<Integer> countBookmarkedCards(int uid) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    // The second argument is always 0 here. A failed query reaches the subscriber
                    // through onError.
                    singleSubscriber.onSuccess(databaseProvider.getBookmarkedCardCountNoLimit(uid, 0));
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<Boolean> deleteInterestTopic(String topic, int uid) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    List<String> mOnkey = new ArrayList<>();
                    List<String> mOnValue = new ArrayList<>();
                    mOnkey.add("uid");
                    mOnkey.add("topic");
                    mOnValue.add(String.valueOf(uid));
                    mOnValue.add(String.valueOf(topic));
                    // Keys and values pair up by index, so a row is deleted only when both uid and
                    // topic match. Success is emitted whether or not any row matched.
                    databaseProvider.deleteRecordsWhere(DatabaseProvider.UserIntrestTopic.class.getSimpleName(), mOnkey, mOnValue);
                    mOnkey.clear();
                    mOnValue.clear();
                    singleSubscriber.onSuccess(true);
                } catch (Exception e) {
                    if(EdDataConstant.enableLog) {
                        Timber.e("Exception caught in deleteInterestTopic ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<Boolean> saveInterestTopic(String topic, int uid) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    ContentValues values = new ContentValues();
                    values.put("uid", uid);
                    values.put("topic", topic);
                    values.put("timestamp", EdDataUtility.getCurrentTimestamp());
                    // The row for this uid and topic gets the current time as its timestamp.
                    if ((int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.UserIntrestTopic.class.getSimpleName(), values) != -1) {
                        if(EdDataConstant.enableLog)
                        Timber.d("User Interest into DB topic :- " + topic);
                    }
                    // Success is emitted even when the write returned -1. Only a thrown exception
                    // turns into onError.
                    singleSubscriber.onSuccess(true);
                } catch (Exception e) {
                    if(EdDataConstant.enableLog) {
                        Timber.e("Exception caught in saveInterestTopic ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<ResponseResult> deleteCard(String cardId, int userId) {
        return Single.create(new Single.OnSubscribe<ResponseResult>() {
            @Override
            public void call(SingleSubscriber<? super ResponseResult> singleSubscriber) {
                try {
                    List<String> mOnkey = new ArrayList<>();
                    List<String> mOnValue = new ArrayList<>();
                    mOnkey.add("user_id");
                    mOnkey.add("iid");
                    mOnValue.add(String.valueOf(userId));
                    mOnValue.add(cardId);
                    // The first delete matches the id on user_id together with iid.
                    databaseProvider.deleteRecordsWhere(DatabaseProvider.Card.class.getSimpleName(), mOnkey, mOnValue);

                    // Both lists are emptied before the second pair is added, so keys and values
                    // stay aligned by index.
                    mOnkey.clear();
                    mOnValue.clear();

                    mOnkey.add("uid");
                    mOnkey.add("iid");
                    mOnValue.add(String.valueOf(userId));
                    mOnValue.add(cardId);
                    // The second delete matches the same id on uid. A card row is removed
                    // whichever of the two columns holds the id.
                    databaseProvider.deleteRecordsWhere(DatabaseProvider.Card.class.getSimpleName(), mOnkey, mOnValue);
                    mOnkey.clear();
                    mOnValue.clear();

                    // "success" is reported once both deletes return, even when neither matched a
                    // row.
                    ResponseResult responseResult = new ResponseResult();
                    responseResult.status = "success";
                    singleSubscriber.onSuccess(responseResult);
                } catch (Exception e) {
                    if(EdDataConstant.enableLog) {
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
                if ((int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.Card.class.getSimpleName(), values) != -1) {
                    return true;
                }
            }
        } catch (Exception e) {
            if(EdDataConstant.enableLog) {
                Timber.e("Exception Caught in updateCard ==>> " + e.getMessage());
            }
        }
        return false;
    }

    @Override
    public boolean saveLeaderBoard(List<LeaderBoardItem> leaderBoardItems, int uid) {
        try {
            if (leaderBoardItems != null && leaderBoardItems.size() > 0) {
                int noInsertedCount = 0;
                for (LeaderBoardItem item : leaderBoardItems) {
                    // Items without a user are skipped and not counted as failures, because lbid
                    // comes from user.id. A list holding only such items still returns true.
                    if (item.user != null) {
                        String json = new Gson().toJson(item);
                        ContentValues values = new ContentValues();
                        values.put("uid", uid);
                        values.put("lbid", item.user.id);
                        values.put("smartbitesScore", item.smartbitesScore);
                        values.put("content", json);
                        // The timestamp records when the row was written, not any time carried by
                        // the item.
                        values.put("timestamp", EdDataUtility.getCurrentTimestamp());
                        if ((int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.LeaderBoard.class.getSimpleName(), values) != -1) {
                            if(EdDataConstant.enableLog)
                            Timber.d("LeaderBoard Item Inserted in DB !!!!!");
                        } else noInsertedCount++;
                    }
                }
                return noInsertedCount == 0;
            } else if(EdDataConstant.enableLog)
                Timber.d("No LeaderBoard item to save in DB");
        } catch (Exception e) {
            if(EdDataConstant.enableLog) {
                Timber.e("Exception Caught in addLeaderBoard ==>> " + e.getMessage());
            }
        }
        return false;
    }

    @Override
    public Single<LeaderBoard> loadLeaderBoard(int uid, int limit, int offset) {
        return Single.create(new Single.OnSubscribe<LeaderBoard>() {
            @Override
            public void call(SingleSubscriber<? super LeaderBoard> singleSubscriber) {
                List<LeaderBoardItem> users = null;
                LeaderBoard leaderBoard = null;
                Cursor cursor = null;
                try {
                    // A uid of 0 or below skips the query entirely.
                    if (uid > 0) {
                        // limit and offset are passed through to the provider unchanged.
                        cursor = databaseProvider.getLeaderBoardTopContent(uid, limit, offset);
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
                    if(EdDataConstant.enableLog) {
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
    public boolean hasLeaderBoardItems(int uid, int limit, int offset) {
        // This is true when at least one matching row exists.
        int count = databaseProvider.getLeaderBoardCount(uid, limit, offset);
        return count > 0;
    }

    @Override
    public Single<Integer> countLeaderBoardItems(int uid) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    // The provider's count is emitted as is. A thrown query error goes to onError.
                    singleSubscriber.onSuccess(databaseProvider.getLeaderBoardTotalCount(uid));
                } catch (Exception e) {
                    if(EdDataConstant.enableLog) {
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
                        if ((int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.UserAssignment.class.getSimpleName(), values) != -1) {
                            if(EdDataConstant.enableLog)
                            Timber.d("User Assignment Item Inserted in DB !!!!!");
                        } else noInsertedCount++;
                    }
                }
                return noInsertedCount == 0;
            } else if(EdDataConstant.enableLog)
                Timber.d("No User Assignment item to save in DB");
        } catch (Exception e) {
            if(EdDataConstant.enableLog) {
                Timber.e("Exception Caught in addUserAssignments ==>> " + e.getMessage());
            }
        }
        return false;
    }

    @Override
    public Single<AssignmentCollection> loadAssignments(int uid, ArrayList<String> states, int limit, int offset) {
        return Single.create(new Single.OnSubscribe<AssignmentCollection>() {
            @Override
            public void call(SingleSubscriber<? super AssignmentCollection> singleSubscriber) {
                ArrayList<Assignment> assignments = null;
                AssignmentCollection collection = null;
                Cursor cursor = null;
                try {
                    // The collection is created before any query. A uid of 0 or below, or no
                    // cached rows, therefore still emits an empty collection instead of an error.
                    collection = new AssignmentCollection();
                    if (uid > 0) {
                        cursor = databaseProvider.getAssignments(uid, limit, offset);

                        if (cursor != null && cursor.getCount() > 0) {
                            assignments = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                String json = cursor.getString(cursor.getColumnIndex("content"));
                                assignments.add(new Gson().fromJson(json, Assignment.class));
                            }
                        }
                        if (assignments != null) {
                            collection.assignments = assignments;
                            // The total is counted separately from the page, so assignmentCount
                            // can exceed the page length. For example, a page of 10 rows out of 35
                            // stored gives 10 items and a count of 35.
                            collection.assignmentCount = databaseProvider.getAssignmentTotalCount(uid);
                        }
                    }
                    singleSubscriber.onSuccess(collection);
                } catch (Exception e) {
                    if(EdDataConstant.enableLog) {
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
    public boolean hasAssignments(int uid, int limit, int offset) {
        // This is true when at least one matching row exists.
        int count = databaseProvider.getAssignmentCount(uid, limit, offset);
        return count > 0;
    }

    @Override
    public boolean saveTeamActivities(List<TeamActivityItem> items, int uid) {
        try {
            if (items != null && items.size() > 0) {
                int noInsertedCount = 0;
                for (TeamActivityItem item : items) {
                    // Null items are skipped and not counted as failures.
                    if (item != null) {
                        String json = new Gson().toJson(item);
                        ContentValues values = new ContentValues();
                        values.put("uid", uid);
                        values.put("acid", item.id);
                        // Unlike the other save methods, no timestamp column is written for team
                        // activity rows.
                        values.put("content", json);
                        if ((int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.UserTeamActivityListItem.class.getSimpleName(),
                                values) != -1) {
                            if(EdDataConstant.enableLog)
                            Timber.d("User TeamActivity Item Inserted in DB !!!!!");
                        } else noInsertedCount++;
                    }
                }
                // This is true only when every non-null item was written. A null or empty list
                // returns false.
                return noInsertedCount == 0;
            } else if(EdDataConstant.enableLog)
                Timber.d("No User TeamActivity item to save in DB");
        } catch (Exception e) {
            if(EdDataConstant.enableLog) {
                Timber.e("Exception Caught in addUserTeamActivity ==>> " + e.getMessage());
            }
        }
        return false;
    }

    @Override
    public Single<List<TeamActivityItem>> loadTeamActivities(final int uid, final int limit, final int offset) {
        return Single.create(new Single.OnSubscribe<List<TeamActivityItem>>() {
            @Override
            public void call(SingleSubscriber<? super List<TeamActivityItem>> singleSubscriber) {

                Cursor cursor = null;
                try {
                    Gson gson;
                    List<TeamActivityItem> teamActivityItems = new ArrayList<>();
                    if (uid > 0) {
                        cursor = databaseProvider.getTeamActivityContent(uid, limit, offset);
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
                    // Always emits a list, empty when uid is 0 or less or no rows match, never
                    // null.
                    singleSubscriber.onSuccess(teamActivityItems);
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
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
    public boolean hasTeamActivities(int uid, int limit, int offset) {
        // A tag exists when at least one matching team activity row is counted.
        int tagcount = databaseProvider.getTeamActivityCount(uid, limit, offset);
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
                status = (int) id != -1;
                // A -1 row id is treated as a failed write; only a success is logged.
                if ((int) id != -1) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("Updated User Assignment Item in DB !!!!!");
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception Caught in updateUserAssignment==>> " + e.getMessage());
                }
                status = false;
            }
        }
        // status stays true for a null item; a failed insert or an exception gives false.
        return status;
    }

    @Override
    public boolean updateUserInfo(User user) {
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
                    if (EdDataConstant.enableLog) {
                        Timber.d("Updated User Info in DB !!!!!");
                    }
                }
            } else {
                status = false;
            }

        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in updateUserInfoCloud==>> " + e.getMessage());
            }
        }
        return status;
    }

    @Override
    public boolean hasNotifications(int uid, int limit, int offset) {
        // Returns true when at least one notification row matches the owner, type and id.
        int tagcount = databaseProvider.getNotificationCount(uid, limit, offset);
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
                        if (EdDataConstant.enableLog) {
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
                if (EdDataConstant.enableLog) {
                    Timber.e("No Notifications to save in DB");
                }
            }
        } catch (Exception e) {
            status = false;
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in addNotification ==>> " + e.getMessage());
            }
        }
        return status;
    }

    @Override
    public Single<Notification> loadNotification(final int uid, final int limit, final int offset) {

        return Single.create(new Single.OnSubscribe<Notification>() {
            @Override
            public void call(SingleSubscriber<? super Notification> singleSubscriber) {
                Cursor cursor = null;
                try {
                    Notification notification = new Notification();
                    ArrayList<NotificationItem> notificationItems = null;
                    Gson gson = new Gson();
                    if (uid > 0) {
                        cursor = databaseProvider.getNotifications(uid, limit, offset);
                        NotificationItem notificationItem;
                        int unseenCount = 0;
                        if (cursor != null && cursor.getCount() > 0) {
                            notificationItems = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                String notiContent = cursor.getString(cursor.getColumnIndex("content"));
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
                        // A uid of 0 or less emits null, not an empty Notification.
                        singleSubscriber.onSuccess(null);
                    }

                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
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
    public Single<List<EdBotChatItem>> loadChatHistory(final int uid, final int limit, final int offset) {
        return Single.create(new Single.OnSubscribe<List<EdBotChatItem>>() {
            @Override
            public void call(SingleSubscriber<? super List<EdBotChatItem>> singleSubscriber) {
                Cursor cursor = null;
                try {
                    Gson gson = new Gson();
                    if (uid > 0) {
                        cursor = databaseProvider.getChatRecords(uid, limit, offset);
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
                            // Emits null, not an empty list, when uid is 0 or less or no rows
                            // are found.
                            singleSubscriber.onSuccess(edBotChatItems);
                        } else {
                            singleSubscriber.onSuccess(null);
                        }

                    } else {
                        singleSubscriber.onSuccess(null);
                    }

                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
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
                            if (EdDataConstant.enableLog) {
                                Timber.d("Chat Inserted in DB !!!!!");
                            }
                        }
                        singleSubscriber.onSuccess(edBotChatItem);
                    } else {
                        singleSubscriber.onSuccess(null);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<Boolean> deleteChatMessage(final int uid) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    List<String> selection = new ArrayList<>();
                    List<String> selectionArgs = new ArrayList<>();
                    selection.add("uid");
                    selectionArgs.add(String.valueOf(uid));
                    // Removes every EdBotChatRecord row for this user and emits true once the call
                    // returns without throwing.
                    databaseProvider.deleteRecordsWhere(DatabaseProvider.EdBotChatRecord.class.getSimpleName(), selection, selectionArgs);
                    selection.clear();
                    selectionArgs.clear();
                    singleSubscriber.onSuccess(true);
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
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
                if (EdDataConstant.enableLog) {
                    Timber.e(e.getMessage());
                }
            }

        } else {
            status = false;
        }

        return status;
    }

    @Override
    public Single<ResponseResult> updateNotificationItem(final int uid, NotificationItem notificationItem) {
        return Single.create(new Single.OnSubscribe<ResponseResult>() {
            @Override
            public void call(SingleSubscriber<? super ResponseResult> singleSubscriber) {
                Cursor cursor = null;
                try {
                    Gson gson;
                    cursor = databaseProvider.getNotificationById(uid, notificationItem.id);
                    // Rows are rewritten only if a row already exists for this user and
                    // notification id; with no match, nothing is written and success is still
                    // emitted.
                    while (cursor != null && cursor.moveToNext()) {
                        gson = new Gson();
                        String content = gson.toJson(notificationItem);
                        ContentValues cv = new ContentValues();
                        cv.put("uid", uid);
                        cv.put("nid", notificationItem.id);
                        cv.put("seen", notificationItem.seen);
                        cv.put("content", content);
                        cv.put("timestamp", notificationItem.createdAt);
                        long id = databaseProvider.insertOrReplaceRecord(DatabaseProvider.Notification.class.getSimpleName(), cv);
                        if ((int) id != -1) {
                            if (EdDataConstant.enableLog) {
                                Timber.d("Notification updated in DB !!!!!");
                            }
                        } else {
                            if (EdDataConstant.enableLog) {
                                Timber.d("Notification NOT updated in DB !!!!!");
                            }
                        }
                    }
                    // A fresh ResponseResult is emitted whether or not any write succeeded; only
                    // an exception reaches onError.
                    singleSubscriber.onSuccess(new ResponseResult());
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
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
    public boolean hasForumPosts(int courseId, int uid, int limit, int page) {
        // Returns true when at least one forum post page row matches all four values.
        int tagcount = databaseProvider.getForumPostPageCount(courseId, uid, limit, page);
        return tagcount > 0;
    }

    @Override
    public Single<List<Card>> loadCardsPage(final int userId,
                                            final int uid,
                                            final int limit,
                                            final int offset, final String tabName, final String subTabName) {
        return Single.create(new Single.OnSubscribe<List<Card>>() {
            @Override
            public void call(SingleSubscriber<? super List<Card>> singleSubscriber) {
                Cursor cursor = null;
                try {
                    List<Card> cards;
                    Gson gson = new Gson();
                    if (uid > 0) {
                        cursor = databaseProvider.getCardsByTab(uid, limit, offset, tabName, subTabName);
                        if (cursor != null && cursor.getCount() > 0) {
                            cards = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                // card_type holds the type and content the JSON; a null type
                                // throws and is reported through onError.
                                String content = cursor.getString(cursor.getColumnIndex("content"));
                                String type = cursor.getString(cursor.getColumnIndex("card_type"));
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
                    if (EdDataConstant.enableLog) {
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
  public Single<List<ForumPost>> getForumPosts(final int courseId, final int limit, final int page, final int uid) {
    // Emits null, not an empty list, when uid is not positive or no rows match. Callers must
    // handle a null list.
    return Single.create(new Single.OnSubscribe<List<ForumPost>>() {
      @Override
      public void call(SingleSubscriber<? super List<ForumPost>> singleSubscriber) {
        Cursor cursor = null;
        try {
          List<ForumPost> forumPostList = null;
          if (uid > 0) {
            // Argument order differs from this method's parameters: the provider takes uid
            // before limit.
            cursor = databaseProvider.getForumPosts(courseId, uid, limit, page);
            if (cursor != null && cursor.getCount() > 0) {
              forumPostList = new ArrayList<>();
              while (cursor.moveToNext()) {
                String json = cursor.getString(cursor.getColumnIndex("content"));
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
          if (EdDataConstant.enableLog) Timber.e(e.getMessage());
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
  public boolean hasCourseTypes(final int uid) {
    // True only if at least one Course row is stored under the id.
    return databaseProvider.getCourseCount(uid) > 0;
  }

  @Override
  public Single<CourseTypes> loadCourseTypes(final int uid) {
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
            cursor1 = databaseProvider.getCourses(uid, false);
            if (cursor1 != null && cursor1.getCount() > 0) {
              enrolledCoursesList = new ArrayList<>();
              teachingCoursesList = new ArrayList<>();
              while (cursor1.moveToNext()) {
                String json = cursor1.getString(cursor1.getColumnIndex("content"));
                // Column TWO holds the course type id. Column 0 holds the JSON.
                int typeId = cursor1.getInt(cursor1.getColumnIndex("courseteaching"));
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
            cursor2 = databaseProvider.getCourses(uid, true);
            completedCoursesList = new ArrayList<>();
            if (cursor2 != null && cursor2.getCount() > 0) {
              while (cursor2.moveToNext()) {
                String json = cursor2.getString(cursor2.getColumnIndex("content"));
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
  public Single<List<Integer>> loadSavannahCourseIds(final int uid) {
    return Single.create(new Single.OnSubscribe<List<Integer>>() {
      @Override
      public void call(SingleSubscriber<? super List<Integer>> singleSubscriber) {
        Cursor cursor = null;
        try {
          // Always emits a list, never null. It is empty for a non-positive uid or when no rows
          // match.
          List<Integer> channelIds = new ArrayList<>();
          if (uid > 0) {
            cursor = databaseProvider.getSavannahCourseIds(uid);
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
          if (EdDataConstant.enableLog) Timber.e(e.getMessage());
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
  public boolean hasLastAccessedCourseItem(int uid, int courseId) {
    Cursor cursor = null;
    boolean isFollowing = false;
    try {
      cursor = databaseProvider.getLastAccessedCourseContent(courseId, uid);
      if (cursor != null && cursor.getCount() > 0) {
        if (cursor.moveToNext()) {
          String following = cursor.getString(0);
          if (following != null && following.trim().length() > 0) {
            isFollowing = true;
          }
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) Timber.e(e.getMessage());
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

        boolean isSaved = databaseProvider.updateRecords(DatabaseProvider.CourseInfo.class.getSimpleName(), contentValues, whereClauses, whereClausesValues);

        if (EdDataConstant.enableLog) {
          if (isSaved) {
            Timber.d("LastAccessedCourseItem Inserted in DB !!!!!");
          } else {
            Timber.d("No LastAccessedCourseItem to save in DB");
          }
        }
        return true;
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) Timber.e("Exception Caught in setLastAccessedCourseItem ==>> " + e.getMessage());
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
            cursor = databaseProvider.getLastAccessedCourseContent(cid, uid);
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
          if (EdDataConstant.enableLog) Timber.e("Caught Exception in getLastAccessedCourseItem ==>> " + e.getMessage());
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
  public Single<List<Comment>> loadPostComments(final int postId, final int uid, final int limit, final int offset) {
    return Single.create(new Single.OnSubscribe<List<Comment>>() {
      @Override
      public void call(SingleSubscriber<? super List<Comment>> singleSubscriber) {
        Cursor cursor = null;
        try {
          List<Comment> commentList = null;
          if (uid > 0) {
            // The offset is passed to the query and also decides the reversal below. Both must stay
            // in step.
            cursor = databaseProvider.getPostComments(postId, uid, limit, offset);
            if (cursor != null && cursor.getCount() > 0) {
              commentList = new ArrayList<>();
              while (cursor.moveToNext()) {
                String json = cursor.getString(cursor.getColumnIndex("content"));
                Gson gson = new Gson();
                Comment comment = gson.fromJson(json, Comment.class);
                commentList.add(comment);
              }
            }
            // A positive offset reverses the rows as read. The null check covers the case where no
            // rows matched.
            if (offset > 0 && commentList != null) {
              Collections.reverse(commentList);
            }
            singleSubscriber.onSuccess(commentList);
          } else {
            singleSubscriber.onSuccess(commentList);
          }
        } catch (Exception e) {
          if (EdDataConstant.enableLog) Timber.e(e.getMessage());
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
  public boolean hasPostComments(int postId, int uid, int limit, int offset) {
    // The limit and offset are passed straight through to the provider.
    return databaseProvider.getPostCommentCount(postId, uid, limit, offset) > 0;
  }

  @Override
  public Single<Integer> countChannels(final int uid) {
    return Single.create(new Single.OnSubscribe<Integer>() {
      @Override
      public void call(SingleSubscriber<? super Integer> singleSubscriber) {
        try {
          // Emits the provider's count as is. Zero is a success, not an error.
          int channelCount = databaseProvider.getChannelCount(uid);
          singleSubscriber.onSuccess(channelCount);
        } catch (Exception e) {
          if (EdDataConstant.enableLog) Timber.e(e.getMessage());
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
          long promotionalCourseRowId = databaseProvider.insertRecord(DatabaseProvider.PromotionalCourse.class.getSimpleName(), contentValues);

          // A row id of -1 is counted as a failed insert.
          if ((int) promotionalCourseRowId != -1) {
            if (EdDataConstant.enableLog) {
              Timber.d("Promotional Course Inserted in DB !!!!!");
            }
          } else {
            failCount++;
          }
        }

        return failCount == 0;
      } else {
        if (EdDataConstant.enableLog) {
          Timber.d("No Promotional Course to save in DB");
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) Timber.e("Exception Caught in savePromotionalCourse ==>> " + e.getMessage());
    }
    return false;
  }

  @Override
  public boolean savePremiumContents(List<PremiumContent> premiumContentList, int uid) {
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
          long premiumContentRowId = databaseProvider.insertRecord(DatabaseProvider.PremiumContent.class.getSimpleName(), contentValues);

          if ((int) premiumContentRowId != -1) {
            if (EdDataConstant.enableLog) {
              Timber.d("Premimum Content Inserted in DB !!!!!");
            }
          } else {
            failCount++;
          }
        }

        return failCount == 0;
      } else {
        if (EdDataConstant.enableLog) {
          Timber.d("No Premimum Content to save in DB");
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) Timber.e("Exception Caught in savePremimumContentJob ==>> " + e.getMessage());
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
   * NotFoundException is emitted when either id is not positive, no channel row matches or a write
   * fails. The result is emitted once, after the loop or from the catch.
   */
  private void updateChannelInDb(int channelId, int uid, SingleSubscriber singleSubscriber) {
    Cursor cursor = null;
    boolean updated = false;
    boolean failed = false;
    try {
      if (channelId > 0 && uid > 0) {
        cursor = databaseProvider.getChannelByCid(channelId, uid);
        while (cursor != null && cursor.moveToNext()) {
          // Here the JSON is in column 1, not column 0 as in the other queries.
          String json = cursor.getString(cursor.getColumnIndex("content"));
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
          channelValues.put("timestamp", EdDataUtility.getCurrentTimestamp());
          channelValues.put("following", channel.following);
          channelValues.put("filterbycname", channel.label);
          long rowId = databaseProvider.insertRecord(DatabaseProvider.Channel.class.getSimpleName(), channelValues);

          if ((int) rowId != -1) {
            // The result is signalled once, after every matching row has been written.
            updated = true;
            if (EdDataConstant.enableLog) {
              Timber.d("Channel updated in DB !!!!!");
            }
          } else {
            failed = true;
            if (EdDataConstant.enableLog) {
              Timber.d("Channel NOT updated in DB !!!!!");
            }
          }
        }
      }
      if (updated && !failed) {
        singleSubscriber.onSuccess(Boolean.valueOf(true));
      } else {
        singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) Timber.e("Caught Exception in updateChannel ==>> " + e.getMessage());
      singleSubscriber.onError(e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

    @Override
    public Boolean saveChannels(List<Channel> channelList, int uid, boolean dropAndCreate) {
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
                    values.put("uid", uid);
                    values.put("cid", mChannel.id);
                    values.put("content", gsonString);
                    values.put("timestamp", EdDataUtility.getCurrentTimestamp());
                    values.put("following", mChannel.following);
                    values.put("filterbycname", mChannel.label);
                    int id = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.Channel.class.getSimpleName(), values);
                    // A row id of -1 counts as a failed write. The loop keeps going, so later
                    // channels are still written after a failure.
                    if (id != -1) {
                        if (EdDataConstant.enableLog)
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
    public boolean hasFollowingChannels(int userId, int limit, int offset, boolean following) {

        int count = databaseProvider.getSuggestedChannelCount(userId, limit, offset, following ? 1 : 0);
        if (count > 0)
            return true;

        return false;
    }

    @Override
    public Single<List<String>> loadCommentedCardIds(final int uid) {
        return Single.create(new Single.OnSubscribe<List<String>>() {

            @Override
            public void call(SingleSubscriber<? super List<String>> subscriber) {
                Cursor cursor = null;
                List<String> idList = null;
                try {
                    if (uid <= 0) {
                        subscriber.onSuccess(null);
                        return;
                    }
                    cursor = databaseProvider.getDistinctCardIds(uid);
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
    public Integer countCardComments(String cardId, int uid) {

        Integer count = databaseProvider.getCardCommentsBodyCount(cardId, uid);

        return count;
    }

    /**
     * Returns true only when the list is non-empty and every comment was written. The rows for the
     * card are cleared first when dropAndCreate is set, so an empty list with that flag empties
     * the card yet returns false.
     */
    @Override
    public Boolean saveCommentsForTarget(List<Comment> commentList, String cardId, int uid, boolean dropAndCreate) {

        try {
            // The delete runs before the empty-list check, so it happens even when nothing is
            // inserted afterwards.
            if (dropAndCreate) {
                //Delete all records of this card from CardComment table
                List<String> deleteColumns = new ArrayList<>();
                List<String> deleteValues = new ArrayList<>();
                deleteColumns.add("card_id");
                deleteValues.add(String.valueOf(cardId));
                databaseProvider.deleteRecordsWhere(DatabaseProvider.CardComment.class.getSimpleName(), deleteColumns, deleteValues);
            }

            if (commentList != null && commentList.size() > 0) {
                int count = 0;
                for (Comment mComment : commentList) {
                    Gson gson = new Gson();
                    String gsonString = gson instanceof Gson ? GsonInstrumentation.toJson(gson, mComment) : gson.toJson(mComment);
                    ContentValues values = new ContentValues();
                    values.put("uid", uid);
                    values.put("card_id", cardId);
                    values.put("fcid", mComment.id);
                    values.put("content", gsonString);
                    values.put("timestamp", mComment.createdAt);
                    int id = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.CardComment.class.getSimpleName(), values);
                    if (id != -1) {
                        if (EdDataConstant.enableLog)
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
    public Boolean saveComments(List<Comment> commentList, int gid, int uid, boolean dropAndCreate) {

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
                    saveComment(mComment, gid, uid, 0);
                    //Add nested comments
                    List<Comment> nestedComments = mComment.comments;
                    if (nestedComments != null && nestedComments.size() >= 0) {
                        for (Comment mNestedComment : nestedComments) {
                            saveComment(mNestedComment, gid, uid, mComment.id);
                        }
                    }
                }
                return true;
            } else {
                if (EdDataConstant.enableLog)
                    Timber.d("No TeamFeedComments to save in DB");
                return false;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in addTeamFeedComments ==>> " + e.getMessage());
            return false;
        }
    }

    @Override
    public Boolean saveComment(Comment commentObj, int gid, int uid, int parentCommentId) {
        try {
            if (commentObj != null) {
                Gson gson = new Gson();
                String gsonString = gson instanceof Gson ? GsonInstrumentation.toJson(gson, commentObj) : gson.toJson(commentObj);
                ContentValues values = new ContentValues();
                values.put("uid", uid);
                values.put("group_id", gid);
                values.put("group_comment_id", commentObj.id);
                values.put("content", gsonString);
                values.put("timestamp", commentObj.createdAt);
                // A reply stored with parent id 0 would be treated as a top-level comment when the
                // page is read back.
                values.put("parent_comment_id",parentCommentId);
                int id = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.TeamFeedComment.class.getSimpleName(), values);
                if (id != -1) {
                    if (EdDataConstant.enableLog)
                        Timber.d("PostedFeedComment Inserted in DB !!!!!");
                    return true;
                } else {
                    return false;
                }
            } else {
                if (EdDataConstant.enableLog)
                    Timber.d("No PostedFeedComment to save in DB");
                return false;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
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
                if (EdDataConstant.enableLog)
                    Timber.d("team feed comment deleted succesfully from DB !!!!!");
            }

        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in deleteTeamFeedComment ==>> " + e.getMessage());
            return false;
        }
        return result;
    }

    @Override
    public Single<List<Comment>> loadTeamFeedComments(final int gid, final int limit, final int offset, final int uid) {
        return Single.create(new Single.OnSubscribe<List<Comment>>() {
            @Override
            public void call(SingleSubscriber<? super List<Comment>> subscriber) {
                Cursor parentCommentsCursor = null;
                Cursor nestedCommentsCursor = null;
                List<Comment> allComments = null;

                try {
                    if (uid <= 0) {
                        subscriber.onSuccess(null);
                        return;
                    }
                    //fetch all parent comments per page
                    parentCommentsCursor = databaseProvider.getTeamFeedComments(gid, limit, offset, uid);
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
                                nestedCommentsCursor = databaseProvider.getNestedTeamFeedComments(gid, uid, mComment.id);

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
                    if (EdDataConstant.enableLog)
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
    public boolean hasTeamFeedComments(int groupId, int limit, int offset, int uid) {

        int count = databaseProvider.getTeamFeedCommentCount(groupId, uid);
        if (count > 0)
            return true;

        return false;
    }

    @Override
    public Single<List<Comment>> loadCardComments(final String cardId, final int limit, final int offset, final int userId) {

        return Single.create(new Single.OnSubscribe<List<Comment>>() {

            @Override
            public void call(SingleSubscriber<? super List<Comment>> subscriber) {
                Cursor cursor = null;
                List<Comment> commentsList = null;
                try {
                    if (userId <= 0) {
                        subscriber.onSuccess(null);
                        return;
                    }
                    //fetch card comments per page

                    cursor = databaseProvider.getCardComments(cardId, limit, offset, userId);

                    if (cursor != null && cursor.getCount() > 0) {
                        commentsList = new ArrayList<>();

                        while (cursor.moveToNext()) {
                            // The JSON is read from the content column.
                            String iid = cursor.getString(cursor.getColumnIndex("content"));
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
                    if (EdDataConstant.enableLog)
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
    public boolean hasCardComments(String cardId, int limit, int offset, int userId) {

        int count = databaseProvider.getCardCommentCount(cardId, limit, offset, userId);
        if (count > 0)
            return true;

        return false;
    }

    @Override
    public boolean likeForumPost(int postId, int uid) {

        Cursor cursor = null;

        if (postId <= 0 || uid <= 0)
            return true;

        try {
            cursor = databaseProvider.getForumPostByPid(postId, uid);
            while (cursor != null && cursor.moveToNext()) {
                // The post JSON and the course id come from the content and course_id columns
                // of the cursor from getForumPostByPid.
                String iid = cursor.getString(cursor.getColumnIndex("content"));
                int courseId = cursor.getInt(cursor.getColumnIndex("course_id"));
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
                values.put("uid", uid);
                values.put("course_id", courseId);
                values.put("pid", mForumPost.id);
                values.put("content", gsonString);
                values.put("timestamp", mForumPost.createdAt);
                // Every matching row is rewritten with the updated JSON, keeping its original
                // timestamp from createdAt.
                int nid = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.ForumPost.class.getSimpleName(),
                                                                    values);
                if (nid != -1) {
                    if (EdDataConstant.enableLog)
                        Timber.d("ForumPost Inserted in DB !!!!!");
                } else {
                    if (EdDataConstant.enableLog)
                        Timber.d("ForumPost NOT updated in DB !!!!!");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in likeForumPost ==>> " + e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return true;

    }

    @Override
    public boolean unLikeForumPost(int postId, int uid) {

        Cursor cursor = null;

        if (postId <= 0 || uid <= 0)
            return true;

        try {
            cursor = databaseProvider.getForumPostByPid(postId, uid);
            while (cursor != null && cursor.moveToNext()) {
                String iid = cursor.getString(cursor.getColumnIndex("content"));
                int courseId = cursor.getInt(cursor.getColumnIndex("course_id"));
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
                values.put("uid", uid);
                values.put("course_id", courseId);
                values.put("pid", mForumPost.id);
                values.put("content", gsonString);
                values.put("timestamp", mForumPost.createdAt);
                int nid = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.ForumPost.class.getSimpleName(),
                                                                    values);
                if (nid != -1) {
                    if (EdDataConstant.enableLog)
                        Timber.d("ForumPost Inserted in DB !!!!!");
                } else {
                    if (EdDataConstant.enableLog)
                        Timber.d("ForumPost NOT updated in DB !!!!!");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in unLikeForumPost ==>> " + e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return true;
    }

    @Override
    public boolean likePostComment(int pcid, int uid) {

        Cursor cursor = null;

        if (pcid <= 0 || uid <= 0)
            return true;

        try {
            cursor = databaseProvider.getPostCommentByPcid(pcid, uid);
            while (cursor != null && cursor.moveToNext()) {
                String iid = cursor.getString(cursor.getColumnIndex("content"));
                // The post id and the comment JSON come from the post_id and content columns of
                // the cursor from getPostCommentByPcid.
                int postId = cursor.getInt(cursor.getColumnIndex("post_id"));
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
                values.put("uid", uid);
                values.put("post_id", postId);
                values.put("pcid", mComment.id);
                values.put("content", gsonString);
                values.put("timestamp", mComment.createdAt);
                int nid = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.PostComment.class.getSimpleName(),
                                                                    values);
                if (nid != -1) {
                    if (EdDataConstant.enableLog)
                        Timber.d("ForumPostComment Inserted in DB !!!!!");
                } else {
                    if (EdDataConstant.enableLog)
                        Timber.d("ForumPostComment NOT updated in DB !!!!!");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in likePostComment ==>> " + e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return true;

    }

    /**
     * Despite the name, this rewrites each matching post comment with one vote fewer and upVoted
     * cleared, then inserts it again. result is never changed, so true is returned in every case,
     * including on failure or non-positive ids.
     */
    @Override
    public boolean unlikePostComment(int pcid, int uid)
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
                    // The comment JSON and its post id are read from the content and post_id
                    // columns of the cursor from getPostCommentByPcid.
                    String content = cursor.getString(cursor.getColumnIndex("content"));
                    int postId = cursor.getInt(cursor.getColumnIndex("post_id"));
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

                    int i = (int) this.databaseProvider.insertRecord(
                            DatabaseProvider.PostComment.class.getSimpleName(),
                            row);
                    // Only -1 is treated as a failed write; any other return counts as stored.
                    if (i != -1)
                    {
                        if (EdDataConstant.enableLog)
                            Timber.d("ForumPostComment Inserted in DB !!!!!");
                    }
                    else
                    {
                        if (EdDataConstant.enableLog)
                            Timber.d("ForumPostComment NOT updated in DB !!!!!");
                    }
                }
            }
            catch (Exception e)
            {
                if (EdDataConstant.enableLog)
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
    public Boolean saveCardComment(Comment comment, String cardId, int uid)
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

                int i = (int) this.databaseProvider.insertRecord(
                        DatabaseProvider.CardComment.class.getSimpleName(),
                        row);
                if (i != -1)
                {
                    if (EdDataConstant.enableLog)
                        Timber.d("PostedCardComment Inserted in DB !!!!!");
                    success = true;
                }
            }
            else
            {
                if (EdDataConstant.enableLog) Timber.d("No PostedCardComment to save in DB");
            }
        }
        catch (Exception e)
        {
            if (EdDataConstant.enableLog) Timber.e("Exception Caught in addPostedCardComment==>> " + e.getMessage());
        }
        return success;
    }

    /**
     * Removes every CardComment row whose card_id equals cardId.
     */
    @Override
    public boolean deleteCardComments(String cardId)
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
            deleteResult = this.databaseProvider.deleteRecordsWhere(DatabaseProvider.CardComment.class.getSimpleName(), listField, listValue);

            if (deleteResult)
            {
                if (EdDataConstant.enableLog) Timber.d("comment deleted succesfully from DB !!!!!");
            }
        }
        catch (Exception e)
        {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in delete Card Comment ==>> " + e.getMessage());
        }

        return deleteResult;
    }

    @Override
    public Single<Integer> countForumPosts(final int courseId, final int uid)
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
                    singleSubscriber.onSuccess(databaseProvider.getForumPostCount(courseId, uid));
                }
                catch (Exception e)
                {
                    if (EdDataConstant.enableLog)
                        Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public boolean hasCards(int userId, int uid, int limit, int offset,
                                     String tabName, String tabSubName)
    {
        int result = this.databaseProvider.getInsightCount( userId, uid, limit,
                offset, tabName, tabSubName);
        // True when the provider counts at least one card row; zero or a negative result gives
        // false.
        return (result > 0) ? true: false;
    }

    @Override
    public boolean hasGroups(int userId, int limit, int offset, String role)
    {
        int result = this.databaseProvider.getGroupListsCount( userId, limit, offset, role);
        return (result > 0) ? true: false;
    }

    @Override
    public boolean hasGroupMembers(int groupId, int limit, int offset)
    {
        int result = this.databaseProvider.getGroupMemberListsCount(groupId, limit, offset);
        // True when at least one group member row matches all three values.
        return (result > 0) ? true: false;
    }

    /**
     * Emits an empty list, never null, when no rows match; a parse failure goes to onError and
     * discards cards read so far.
     */
    @Override
    public Single<List<Card>> loadCardsByFilter (int userId, int uid, int limit, int offset, String tabName,
                                                 String tabSubName)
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
                    cursor = databaseProvider.getCardsByUserTab(userId, uid, limit, offset, tabName, tabSubName);
                    while(cursor != null && cursor.getCount() > 0 && cursor.moveToNext())
                    {
                        // The card JSON is read from column 2 by position, which
                        // CARD_CONTENT_COLUMN_INDEX also holds.
                        String cardJson = cursor.getString(cursor.getColumnIndex("content"));
                        Card card = gson.fromJson(cardJson, Card.class);
                        cardList.add(card);
                    }
                    singleSubscriber.onSuccess(cardList);
                }
                catch (Exception e)
                {
                    if (EdDataConstant.enableLog) Timber.e(e.getMessage());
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
    public Single<Insight> loadInsight(int userId, int uid, int limit, int offset, String tabName,
                                       String tabSubName)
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
                    cursor = databaseProvider.getCardsByUserTab(userId, uid, limit, offset, tabName, tabSubName);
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
                    if (EdDataConstant.enableLog)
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
    public Single<Integer> countCards(int userId, int uid)
    {
        return Single.create(new Single.OnSubscribe<Integer>()
        {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber)
            {
                try
                {
                    singleSubscriber.onSuccess(databaseProvider.getUserCardCount(userId, uid));
                }
                catch (Exception e)
                {
                    if (EdDataConstant.enableLog) Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits null, not an empty list, when topicId is not positive or no posts are found.
     */
    @Override
    public Single<List<ForumPost>> loadForumPosts(final int uid)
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
                    if (uid > 0)
                    {
                        cursor = databaseProvider.getForumPostsByUid(uid);
                        while (cursor != null && cursor.getCount() > 0 && cursor.moveToNext())
                        {
                            String forumPostJson = cursor.getString(cursor.getColumnIndex("content"));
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
                    if (EdDataConstant.enableLog)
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
    public Single<Integer> countPostComments(final int postId, final int uid)
    {
        return Single.create(new Single.OnSubscribe<Integer>()
        {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber)
            {
                try
                {
                    singleSubscriber.onSuccess(databaseProvider.getPostCommentCountNoLimit(postId, uid));
                }
                catch (Exception e)
                {
                    if (EdDataConstant.enableLog) Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Marks a user as followed. It bumps the current user's following count, then sets following
     * and one more follower on every cached copy in the table chosen by screenType. Any exception is
     * logged and null is returned, with earlier writes kept.
     */
    @Override
    public User followUser(int userId, int uid, String screenType)
    {
        // init result
        User result = null;
        Cursor cursor = null;
        Cursor userCursor = null;
        try
        {
            // Both ids must be positive; otherwise nothing is read or written and null is
            // returned.
            if (userId > 0 && uid > 0)
            {

                // current user, whose following count grows by one
                userCursor = this.databaseProvider.getCurrentUser(uid);

                while (userCursor != null && userCursor.moveToNext())
                {
                    int index = userCursor.getColumnIndex("following_count");
                    int followingCount = userCursor.getInt(index);
                    // The current user follows one more person, e.g. 12 becomes 13.
                    followingCount += 1;

                    List<String> keyColumn = new ArrayList<>();
                    List<String> keyValue = new ArrayList<>();
                    keyColumn.add("_id");
                    keyValue.add(String.valueOf(uid));
                    // The extra current = 1 key limits the write to the row flagged as the
                    // signed-in user.
                    keyColumn.add("current");
                    keyValue.add(String.valueOf(1));
                    ContentValues values = new ContentValues();
                    values.put("following_count", followingCount);

                    if (this.databaseProvider.updateRecords(DatabaseProvider.User.class.getSimpleName(),
                            values,
                            keyColumn,
                            keyValue))
                    {
                        if (EdDataConstant.enableLog)
                            Timber.d("User Following Count has updated in DB !!!!!");
                    }
                    else
                    {
                        if (EdDataConstant.enableLog)
                            Timber.d("User Following Count has not updated in DB !!!!!");
                    }
                }

                // screenType is matched case-insensitively and a null screenType matches nothing. No cursor is
                // opened for any other value, including USER_TYPE_UNCACHED, so then only the
                // following count changes and null is returned.
                if (EdDataConstant.USER_TYPE_EDCASTER.equalsIgnoreCase(screenType))
                {
                    cursor = this.databaseProvider.getEdCasterByUser(userId,
                            uid);
                }
                else if (EdDataConstant.USER_TYPE_FOLLOWER.equalsIgnoreCase(screenType))
                {
                    cursor = this.databaseProvider.getFollowersByUser(userId,
                            uid);
                }
                else if (EdDataConstant.USER_TYPE_FOLLOWING.equalsIgnoreCase(screenType))
                {
                    cursor = this.databaseProvider.getFollowingUsersByUser(userId,
                            uid);
                }
                else if (EdDataConstant.USER_TYPE_LEADERBOARD.equalsIgnoreCase(screenType))
                {
                    cursor = this.databaseProvider.getLeaderBoardContent(userId,
                            uid);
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

                    if (EdDataConstant.USER_TYPE_EDCASTER.equalsIgnoreCase(screenType))
                    {
                        content = cursor.getString(cursor.getColumnIndex("content"));
                    }
                    else if (EdDataConstant.USER_TYPE_FOLLOWER.equalsIgnoreCase(screenType))
                    {
                        content = cursor.getString(cursor.getColumnIndex("content"));
                    }
                    else if (EdDataConstant.USER_TYPE_FOLLOWING.equalsIgnoreCase(screenType))
                    {
                        content = cursor.getString(cursor.getColumnIndex("content"));
                    }
                    else if (EdDataConstant.USER_TYPE_UNCACHED.equalsIgnoreCase(screenType))
                    {
                        content = cursor.getString(0);
                    }
                    else if (EdDataConstant.USER_TYPE_LEADERBOARD.equalsIgnoreCase(screenType))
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

                    if (EdDataConstant.USER_TYPE_EDCASTER.equalsIgnoreCase(screenType))
                    {
                        // Rows are stored under the uid argument; userId only selects
                        // which cached rows are read.
                        userContentValues.put("uid", uid);
                        userContentValues.put("user_id",
                                userInstance.id);
                        userContentValues.put("content", content);
                        userContentValues.put("following",
                                userInstance.following);
                        rowId = (int) this.databaseProvider.insertRecord(
                                DatabaseProvider.EdCaster.class.getSimpleName(),
                                userContentValues);
                    }
                    else if (EdDataConstant.USER_TYPE_FOLLOWER.equalsIgnoreCase(screenType))
                    {
                        userContentValues.put("uid", uid);
                        userContentValues.put("user_id",
                                userInstance.id);
                        userContentValues.put("content", content);
                        userContentValues.put("following",
                                userInstance.following);
                        rowId = (int) this.databaseProvider.insertRecord(
                                DatabaseProvider.FollowerUser.class.getSimpleName(),
                                userContentValues);
                    }
                    else if (EdDataConstant.USER_TYPE_FOLLOWING.equalsIgnoreCase(screenType))
                    {
                        userContentValues.put("uid", uid);
                        userContentValues.put("user_id",
                                userInstance.id);
                        userContentValues.put("content", content);
                        userContentValues.put("following",
                                userInstance.following);
                        rowId = (int) this.databaseProvider.insertRecord(
                                DatabaseProvider.FollowingUser.class.getSimpleName(),
                                userContentValues);
                    }
                    else if (EdDataConstant.USER_TYPE_LEADERBOARD.equalsIgnoreCase(screenType))
                    {
                        if (followingLeaderboard != null)
                        {
                            keyColumn.add("uid");
                            keyColumn.add("lbid");
                            keyValue.add(String.valueOf(uid));
                            keyValue.add(String.valueOf(userInstance.id));
                            ldbContentValues.put("content",
                                    followingLeaderboard);
                            if (this.databaseProvider.updateRecords(DatabaseProvider.LeaderBoard.class.getSimpleName(),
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
                        if (EdDataConstant.enableLog)
                            Timber.d("followedUser updated in DB !!!!!");
                    }
                    else
                    {
                        if (EdDataConstant.enableLog)
                            Timber.d("followedUser NOT updated in DB !!!!!");
                    }
                }
            }
        }
        catch (Exception e)
        {
            if (EdDataConstant.enableLog)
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

    @Override
    public User unFollowUser(final int userId, final int uid, final String screenType) {
        final int CURRENT = 1;
        Cursor peopleCursor = null, cursor = null;
        User user = null;
        // Both ids must be positive. Otherwise nothing is read or written and null is returned.
        if (userId > 0 && uid > 0) {
            try {

                // Before touching the lists, the current user's own row (_id = uid, current =
                // 1) gets its following_count lowered by one for every row this query returns. No
                // lower bound is applied here.
                cursor = databaseProvider.getCurrentUser(uid);
                while (cursor != null && cursor.moveToNext()) {
                    int followingCount = cursor.getInt(cursor.getColumnIndex("following_count")) - 1;
                    final List<String> columns,
                            values;
                    columns = new ArrayList<String>();
                    values = new ArrayList<String>();
                    columns.add("_id");
                    values.add(String.valueOf(uid));
                    columns.add("current");
                    values.add(String.valueOf(CURRENT));
                    ContentValues args = new ContentValues();
                    args.put("following_count", followingCount);
                    boolean noUpdate = databaseProvider.updateRecords(DatabaseProvider.User.class.getSimpleName(), args, columns, values);
                    if (noUpdate) {
                        if (EdDataConstant.enableLog) {
                            Timber.d("User Following Count has updated in DB !!!!!");
                        }
                    } else {
                        if (EdDataConstant.enableLog) {
                            Timber.d("User Following Count has not updated in DB !!!!!");
                        }
                    }


                }

                if (EdDataConstant.peopleSuggestedType.equalsIgnoreCase(screenType)) {
                    peopleCursor = databaseProvider.getEdCasterByUser(userId, uid);
                } else if (EdDataConstant.peopleFollowersType.equalsIgnoreCase(screenType)) {
                    peopleCursor = databaseProvider.getFollowersByUser(userId, uid);
                } else if (EdDataConstant.peopleFollowingType.equalsIgnoreCase(screenType)) {
                    peopleCursor = databaseProvider.getFollowingUsersByUser(userId, uid);
                } else if (EdDataConstant.leaderBoardUserType.equalsIgnoreCase(screenType)) {
                    peopleCursor = databaseProvider.getLeaderBoardContent(userId, uid);
                } else {
                    // Any other screenType only removes the following entry
                    final List<String> columns,
                            values;
                    columns = new ArrayList<String>();
                    values = new ArrayList<String>();
                    columns.add("uid");
                    columns.add("user_id");
                    values.add(String.valueOf(uid));
                    values.add(String.valueOf(userId));
                    databaseProvider.deleteRecordsWhere(DatabaseProvider.FollowingUser.class.getSimpleName(), columns, values);
                    return null;
                }

                while (peopleCursor != null && peopleCursor.moveToNext()) {
                    String peopleContent = "";
                    String leaderBoardContent = null;
                    //It can be a recommended User, the LeaderBoard User or any other user
                    if (EdDataConstant.peopleSuggestedType.equalsIgnoreCase(screenType)) {
                        peopleContent = peopleCursor.getString(peopleCursor.getColumnIndex("content"));
                    } else if (EdDataConstant.peopleFollowersType.equalsIgnoreCase(screenType)) {
                        peopleContent = peopleCursor.getString(peopleCursor.getColumnIndex("content"));
                    } else if (EdDataConstant.peopleFollowingType.equalsIgnoreCase(screenType)) {
                        peopleContent = peopleCursor.getString(peopleCursor.getColumnIndex("content"));
                    } else if (EdDataConstant.leaderBoardUserType.equalsIgnoreCase(screenType)) {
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
                    if (EdDataConstant.peopleSuggestedType.equalsIgnoreCase(screenType)) {
                        contentValues.put("uid", uid);
                        contentValues.put("user_id", user.id);
                        contentValues.put("content", updatedContent);
                        contentValues.put("following", user.following);
                        insertedId = (int) databaseProvider.insertRecord(DatabaseProvider.EdCaster.class.getSimpleName(), contentValues);
                        deleteFollowingUser(uid, user);

                    } else if (EdDataConstant.peopleFollowersType.equalsIgnoreCase(screenType)) {
                        contentValues.put("uid", uid);
                        contentValues.put("user_id", user.id);
                        contentValues.put("content", updatedContent);
                        contentValues.put("following", user.following);
                        insertedId = (int) databaseProvider.insertRecord(DatabaseProvider.FollowerUser.class.getSimpleName(), contentValues);
                        deleteFollowingUser(uid, user);
                    } else if (EdDataConstant.peopleFollowingType.equalsIgnoreCase(screenType)) {

                        if (deleteFollowingUser(uid, user)) {
                            insertedId = 1;
                        }
                    } else if (EdDataConstant.leaderBoardUserType.equalsIgnoreCase(screenType) && leaderBoardContent != null) {
                        // Update the leaderboard entry of the unfollowed user
                        final List<String> columns, values;
                        columns = new ArrayList<String>();
                        values = new ArrayList<String>();
                        columns.add("uid");
                        columns.add("lbid");
                        values.add(String.valueOf(uid));
                        values.add(String.valueOf(user.id));
                        contentValues.put("content", leaderBoardContent);
                        boolean noUpdate = databaseProvider.updateRecords(DatabaseProvider.LeaderBoard.class.getSimpleName(), contentValues, columns, values);
                        // A successful update counts as success. Otherwise insertedId stays -1.
                        insertedId = noUpdate ? 1 : -1;
                    }
                    if (insertedId != -1) {
                        if (EdDataConstant.enableLog) {
                            Timber.d("unFollowedUser updated in DB !!!!!");
                        }
                    } else {
                        if (EdDataConstant.enableLog) {
                            Timber.d("unFollowedUser NOT updated in DB !!!!!");
                        }
                    }

                }

            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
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
     * Deletes the FollowingUser rows whose uid column is uid and whose user_id is user.id. user must
     * not be null. Returns the provider's delete result.
     */
    public boolean deleteFollowingUser(int uid, User user) {
        final List<String> columns,
                values;
        columns = new ArrayList<>();
        values = new ArrayList<>();
        // Remove the unfollowed user from the following list

        columns.add("uid");
        columns.add("user_id");
        values.add(String.valueOf(uid));
        values.add(String.valueOf(user.id));
        return databaseProvider.deleteRecordsWhere(DatabaseProvider.FollowingUser.class.getSimpleName(), columns, values);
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
                    cursor = databaseProvider.getChannels(userId, kind, limit);
                    List<Channel> channelList = null;
                    if (cursor != null && cursor.getCount() > 0) {
                        channelList = new ArrayList<>();

                        while (cursor.moveToNext()) {
                            // Column 1 holds the channel JSON.
                            String channelContent = cursor.getString(cursor.getColumnIndex("content"));
                            Gson gson = new Gson();
                            Channel channel = gson.fromJson(channelContent, Channel.class);
                            channelList.add(channel);
                        }

                    }
                    singleSubscriber.onSuccess(channelList);
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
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
    public Single<List<Channel>> loadFollowingChannels(final int userId, final int limit, final int offset, final boolean following) {
        return Single.create(new Single.OnSubscribe<List<Channel>>() {
            @Override
            public void call(SingleSubscriber<? super List<Channel>> singleSubscriber) {
                Cursor cursor = null;
                try {
                    if (userId <= 0) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }

                    // The following flag goes to the query as 1 or 0.
                    cursor = databaseProvider.getFollowingChannels(userId, limit, offset, following ? 1 : 0);
                    List<Channel> channelList = null;
                    if (cursor != null && cursor.getCount() > 0) {
                        channelList = new ArrayList<Channel>();
                        while (cursor.moveToNext()) {
                            String channelContent = cursor.getString(cursor.getColumnIndex("content"));
                            Gson gson = new Gson();

                            Channel channel = gson.fromJson(channelContent, Channel.class);
                            channelList.add(channel);
                        }

                    }
                    singleSubscriber.onSuccess(channelList);
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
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
    public Single<Integer> countFollowingChannels(final int uid, final int limit, final int offset, final boolean following) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    int channelType = following ? 1 : 0;
                    singleSubscriber.onSuccess(databaseProvider.getSuggestedChannelCount(uid, limit, offset, channelType));
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<List<Card>> loadCardsFiltered(final int userId, final int uid, final int limit, final int offset, final String tabName, final String tabSubName) {
        return Single.create(new Single.OnSubscribe<List<Card>>() {
            @Override
            public void call(SingleSubscriber<? super List<Card>> singleSubscriber) {
                Cursor cursor = null;
                try {
                    // The guard checks uid, not userId. A non-positive uid emits null.
                    if (uid <= 0) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }
                    cursor = databaseProvider.getCardsByUserTab(userId, uid, limit, offset, tabName, tabSubName);
                    List<Card> cardList = null;
                    if (cursor != null && cursor.getCount() > 0) {
                        cardList = new ArrayList<>();

                        while (cursor.moveToNext()) {
                            // Card JSON is read from column 2, not column 1 as for channels.
                            String cardContent = cursor.getString(cursor.getColumnIndex("content"));
                            Gson gson = new Gson();
                            Card card = gson.fromJson(cardContent, Card.class);
                            cardList.add(card);
                        }

                    }
                    singleSubscriber.onSuccess(cardList);
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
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
    public Single<Integer> countUserCards(final int userId, final int uid) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(databaseProvider.getUserCardCount(userId, uid));
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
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
    public Boolean saveUsers(final List<User> recommendedUsers, final int uid) {
        try {
            if (recommendedUsers != null && recommendedUsers.size() > 0) {
                int failedCount = 0;
                for (User recommendedUser : recommendedUsers) {
                    Gson gson = new Gson();
                    String recommendedUserContent = gson.toJson(recommendedUser);
                    //Insert recommended User In DB

                    ContentValues contentValues = new ContentValues();
                    contentValues.put("uid", uid);
                    contentValues.put("user_id", recommendedUser.id);
                    contentValues.put("content", recommendedUserContent);
                    contentValues.put("following", recommendedUser.following);

                    // The provider's row id is cast to int before it is compared with -1.
                    if ((int) databaseProvider.insertRecord(DatabaseProvider.EdCaster.class.getSimpleName(), contentValues) != -1) {
                        if (EdDataConstant.enableLog) {
                            Timber.d("recommended EdCasters Inserted in DB !!!!!");
                        }
                    } else {
                        failedCount++;
                    }

                }
                return 0 == failedCount; // Zero mean all rows are inserted successfully
            } else {
                if (EdDataConstant.enableLog) {
                    Timber.d("No recommended EdCasters  to save in DB");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in addRecommendedEdCasters ==>> " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * Each of these checks is true when the provider reports a count of at least one.
     */
    @Override
    public boolean hasRecommendedEdCasters(final int uid, final int limit, final int offset) {
        return databaseProvider.getRecommendedEdCasterPageCount(uid, limit, offset) > 0;
    }

    @Override
    public boolean hasPremiumContents(final int uid, final int limit, final int offset) {
        return databaseProvider.getPremiumContentCount(uid, limit, offset) > 0;
    }

    @Override
    public boolean hasPromotionalCourses(final int uid, final int page, final int pageSize) {
        return databaseProvider.getPromotionalCourseCount(uid, page, pageSize) > 0;
    }

    @Override
    public Single<Integer> countRecommendedEdCasters(final int uid) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(databaseProvider.getRecommendedEdCasterCount(uid));
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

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

                    premiumContentCursor = databaseProvider.getPremiumContents(userId, limit, offset);

                    List<PremiumContent> premiumContents = null;

                    // A null cursor or a cursor with no rows emits null rather than an empty list,
                    // so callers must treat null as no data.
                    if (premiumContentCursor != null && premiumContentCursor.getCount() > 0) {

                        premiumContents = new ArrayList<PremiumContent>();

                        while (premiumContentCursor.moveToNext()) {

                            final String content = premiumContentCursor.getString(premiumContentCursor.getColumnIndex("content"));

                            // Column 0 holds the JSON for one PremiumContent. Malformed JSON
                            // throws and ends in onError. A null column value makes Gson return
                            // null, which is added as a null element.
                            PremiumContent premiumContent = new Gson().fromJson(content, PremiumContent.class);
                            premiumContents.add(premiumContent);

                        }

                    }

                    singleSubscriber.onSuccess(premiumContents);

                } catch (Exception ex) {

                    // Logging depends on enableVerboseLog, but the error reaches onError either way.
                    if (EdDataConstant.enableVerboseLog) {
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
    public Single<List<PromotionalCourse>> loadPromotionalCourses(int uid, int page, int pageSize) {
        return Single.create(new Single.OnSubscribe<List<PromotionalCourse>>() {
            @Override
            public void call(SingleSubscriber<? super List<PromotionalCourse>> singleSubscriber) {

                Cursor promotionalCoursesCursor = null;

                try {

                    // A non-positive uid emits null without querying.
                    if (uid <= 0) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }

                    promotionalCoursesCursor = databaseProvider.getPromotionalCourses(uid, page, pageSize);

                    List<PromotionalCourse> promotionalCourses = null;

                    // A null cursor or a cursor with no rows emits null rather than an empty list.
                    if (promotionalCoursesCursor != null && promotionalCoursesCursor.getCount() > 0) {

                        promotionalCourses = new ArrayList<PromotionalCourse>();

                        while (promotionalCoursesCursor.moveToNext()) {

                            final String content = promotionalCoursesCursor.getString(promotionalCoursesCursor.getColumnIndex("content"));

                            // Malformed JSON throws and ends in onError. A null column value adds
                            // a null element.
                            PromotionalCourse promotionalCourse = new Gson().fromJson(content, PromotionalCourse.class);
                            promotionalCourses.add(promotionalCourse);

                        }

                    }

                    singleSubscriber.onSuccess(promotionalCourses);

                } catch (Exception ex) {

                    if (EdDataConstant.enableVerboseLog) {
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
                        final int id = (int) databaseProvider.insertRecord(DatabaseProvider.PromotionalCourse.class.getSimpleName(), contentValues);

                        if (id != -1) {
                            singleSubscriber.onSuccess(true);
                        } else {
                            singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
                        }

                    } else {
                        singleSubscriber.onSuccess(false);
                    }

                } catch (Exception e) {

                    if (EdDataConstant.enableVerboseLog) {
                        Timber.e("Caught Exception in updateInsight ==>> " + e.getMessage());
                    }

                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<List<User>> loadUsersPage(int uid, int limit, int offset) {
        return Single.create(new Single.OnSubscribe<List<User>>() {
            @Override
            public void call(SingleSubscriber<? super List<User>> singleSubscriber) {

                Cursor userCursor = null;

                try {

                    // A non-positive uid emits null without querying.
                    if (uid <= 0) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }

                    userCursor = databaseProvider.getRecommendedEdCasters(uid, limit, offset);

                    List<User> users = null;

                    // A null cursor or a cursor with no rows emits null rather than an empty list.
                    if (userCursor != null && userCursor.getCount() > 0) {

                        users = new ArrayList<User>();

                        while (userCursor.moveToNext()) {

                            final String content = userCursor.getString(userCursor.getColumnIndex("content"));

                            // Each row's column 0 holds the JSON for one User.
                            User user = new Gson().fromJson(content, User.class);
                            users.add(user);

                        }

                    }

                    singleSubscriber.onSuccess(users);

                } catch (Exception ex) {

                    if (EdDataConstant.enableVerboseLog) {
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
    public Single<List<String>> loadInterestTopics(int uid, int limit, int offset) {

        return Single.create(new Single.OnSubscribe<List<String>>() {
            @Override
            public void call(SingleSubscriber<? super List<String>> singleSubscriber) {

                Cursor userCursor = null;

                try {

                    // A non-positive uid emits null without querying.
                    if (uid <= 0) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }

                    // The offset argument is not used; the query always starts at 0
                    userCursor = databaseProvider.getTopicsByUid(uid, limit, 0);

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

                    if (EdDataConstant.enableVerboseLog) {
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
    public boolean hasFollowerUsers(int uid, int limit, int offset) {

        // Any matching row is enough. The count itself is not passed on.
        int result = databaseProvider.getFollowerUserCount(uid, limit, offset);

        if (result > 0) {
            return true;
        }

        return false;
    }

    @Override
    public Boolean saveFollowingUsers(List<User> userList, int uid) {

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
                    int id = (int) databaseProvider.insertRecord(DatabaseProvider.FollowingUser.class.getSimpleName(), contentValues);
                    if (id != -1) {
                        if (EdDataConstant.enableVerboseLog) {
                            Timber.d("Following User Inserted in DB !!!!!");
                        }
                    } else {
                        // Keep inserting the remaining users, but report the failure
                        hasFailed = true;
                    }
                }

            } else {
                if (EdDataConstant.enableVerboseLog) {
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

        return Observable.create(new Observable.OnSubscribe<People>() {
            @Override
            public void call(Subscriber<? super People> subscriber) {

                Cursor cursor = null;

                try {


                    // A non-positive uid emits a null People instead of querying.
                    if (uid <= 0) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                        return;
                    }

                    cursor = databaseProvider.getFollowingUsers(uid, limit, offset);

                    ArrayList<User> users = null;

                    // With no rows, a People object is still emitted, with users left null.
                    if (cursor != null && cursor.getCount() > 0) {

                        users = new ArrayList<User>();

                        while (cursor.moveToNext()) {

                            final String content = cursor.getString(cursor.getColumnIndex("content"));

                            User user = new Gson().fromJson(content, User.class);
                            users.add(user);

                        }

                    }

                    People people = new People();
                    people.users = users;

                    subscriber.onNext(people);
                    subscriber.onCompleted();

                } catch (Exception ex) {

                    if (EdDataConstant.enableVerboseLog) {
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
    public Single<Integer> countFollowingUsers(int uid) {

        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    // Exceptions from the provider are logged only when enableVerboseLog is set, but
                    // always reach onError.
                    int count = databaseProvider.getFollowingUserCountByUid(uid);
                    singleSubscriber.onSuccess(count);
                } catch (Exception e) {
                    if (EdDataConstant.enableVerboseLog) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public boolean hasFollowingUsers(int uid, int limit, int offset) {

        // Any matching row counts as following, whatever the count.
        int result = databaseProvider.getFollowingUserCount(uid, limit, offset);

        if (result > 0) {
            return true;
        }

        return false;
    }

    @Override
    public Boolean saveFollowerUsers(List<User> userList, int uid) {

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
                    int id = (int) databaseProvider.insertRecord(DatabaseProvider.FollowerUser.class.getSimpleName(), contentValues);
                    if (id != -1) {
                        if (EdDataConstant.enableVerboseLog) {
                            Timber.d("Follower User Inserted in DB !!!!!");
                        }
                    } else {
                        // Keep inserting the remaining users, but report the failure
                        hasFailed = true;
                    }
                }

            } else {
                if (EdDataConstant.enableVerboseLog) {
                    Timber.d("No Follower User  to save in DB");
                }
                // A null or empty list returns false, the same value reported for a failed insert.
                return false;
            }
        } catch (Exception e) {

            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception Caught in addFollowerUsers ==>> " + e.getMessage());
            }

            // Rows inserted before the exception stay in the table.
            return false;
        }
        // This is true only when every insert returned something other than -1.
        return !hasFailed;

    }

    @Override
    public Observable<People> observeFollowers(int uid, int limit, int offset) {
        return Observable.create(new Observable.OnSubscribe<People>() {
            @Override
            public void call(Subscriber<? super People> subscriber) {

                Cursor cursor = null;

                try {


                    // A non-positive uid emits a null People instead of querying.
                    if (uid <= 0) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                        return;
                    }

                    cursor = databaseProvider.getFollowers(uid, limit, offset);

                    ArrayList<User> users = null;

                    // With no rows, a People object is still emitted, with users left null.
                    if (cursor != null && cursor.getCount() > 0) {

                        users = new ArrayList<User>();

                        while (cursor.moveToNext()) {

                            final String content = cursor.getString(cursor.getColumnIndex("content"));

                            User user = new Gson().fromJson(content, User.class);
                            users.add(user);
                        }
                    }

                    People people = new People();
                    people.users = users;

                    subscriber.onNext(people);
                    subscriber.onCompleted();

                } catch (Exception ex) {

                    if (EdDataConstant.enableVerboseLog) {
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
    public Single<Integer> countFollowerUsers(int uid) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    // Exceptions from the provider are logged only when enableVerboseLog is set, but
                    // always reach onError.
                    int count = databaseProvider.getFollowerUserCountByUid(uid);
                    singleSubscriber.onSuccess(count);
                } catch (Exception e) {
                    if (EdDataConstant.enableVerboseLog) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<Integer> countFollowing(final int uid) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                Cursor cursor = null;
                try {
                    cursor = databaseProvider.getCurrentUser(uid);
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
                    if (EdDataConstant.enableVerboseLog) {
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
    public Single<List<Channel>> loadChannels(final int uid, final String query, final int limit, final int offset) {
        return Single.create(new Single.OnSubscribe<List<Channel>>() {

            @Override
            public void call(SingleSubscriber<? super List<Channel>> singleSubscriber) {
                List<Channel> arrayList = null;
                Cursor cursor = null;
                try {
                    // A non-positive uid succeeds with null and issues no query, so callers must
                    // treat a null list as "nothing loaded", not as an error.
                    if (uid <= DEFAULT_ID) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }
                    cursor = databaseProvider.searchFollowingChannels(uid, query, limit, offset);
                    // With a null or empty cursor the list stays null, so success carries null
                    // rather than an empty list.
                    if (cursor != null && cursor.getCount() > 0) {
                        arrayList = new ArrayList();
                        while (cursor.moveToNext()) {
                            // Channel JSON is read by position from column index 1, so the query
                            // must keep the JSON in the second column.
                            String string = cursor.getString(cursor.getColumnIndex("content"));
                            Gson gson = new Gson();
                            // `gson instanceof Gson` is always true for the freshly created
                            // instance, so parsing always goes through GsonInstrumentation and the
                            // plain fromJson branch is never taken. The same holds for every such
                            // ternary in this class.
                            arrayList.add(!(gson instanceof Gson) ? gson.fromJson(string, Channel.class) : GsonInstrumentation.fromJson(gson, string, Channel.class));
                        }
                    }
                    singleSubscriber.onSuccess(arrayList);

                } catch (Exception e) {
                    // enableVerboseLog only gates logging; the error is forwarded either way.
                    if (EdDataConstant.enableVerboseLog) {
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
    public Single<List<Card>> loadAllCards(final int uid) {
        return Single.create(new Single.OnSubscribe<List<Card>>() {
            @Override
            public void call(SingleSubscriber<? super List<Card>> singleSubscriber) {
                List<Card> arrayList = null;
                Cursor cursor = null;
                try {
                    if (uid <= DEFAULT_ID) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }
                    cursor = databaseProvider.getCardsByUid(uid);
                    if (cursor != null && cursor.getCount() > 0) {
                        arrayList = new ArrayList();
                        while (cursor.moveToNext()) {
                            // The column is looked up by name; if "content" is absent,
                            // getColumnIndex gives -1, getString fails, and the Single errors.
                            String string = cursor.getString(cursor.getColumnIndex("content"));
                            Gson gson = new Gson();
                            arrayList.add(!(gson instanceof Gson) ? gson.fromJson(string, Card.class) : GsonInstrumentation.fromJson(gson, string, Card.class));
                        }
                    }
                    singleSubscriber.onSuccess(arrayList);
                } catch (Exception e) {
                    if (EdDataConstant.enableVerboseLog) {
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
    public void replaceCards(final List<Card> list, final int uid, final String pathwayId) {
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
                        contentValues.put("uid", Integer.valueOf(uid));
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
                        contentValues.put("pid", pathwayId);
                        // The provider's long row result is narrowed to int, and -1 marks a failed
                        // insert.
                        int insertOrReplaceRecord = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.PathwaySmartBite.class.getSimpleName(), contentValues);
                        if (insertOrReplaceRecord != -1 && EdDataConstant.enableVerboseLog) {
                            Timber.d("Pathway SmartBite Inserted in DB !!!");
                        }
                    }
                });
            } else if (EdDataConstant.enableVerboseLog) {
                Timber.d("No Pathway SmartBite to save in DB");
            }
        } catch (Throwable th) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception Caught in addPathwaySmartBites ==>> " + th.getMessage());
            }
        }
    }

    @Override // com.galvatro.data.database.Database
    public Single<Search> loadSearchResults(final String query, final int limit, final int offset, final int uid) {
        return Single.create(new Single.OnSubscribe<Search>() {
            @Override
            public void call(SingleSubscriber<? super Search> singleSubscriber) {
                Cursor cursor = null;
                try {
                    // Unlike the list loaders, a non-positive uid here errors with
                    // NotFoundException instead of succeeding with null.
                    if (uid > DEFAULT_ID) {
                        Gson gson = new Gson();
                        Search searchResponse = new Search();
                        searchResponse.cards = new ArrayList();
                        cursor = databaseProvider.searchContent(query, uid, limit, offset);
                        if (cursor != null && cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                String content = cursor.getString(0);
                                // Column 0 holds the card JSON and column 1 its type. The column
                                // value overwrites whatever type the JSON carried.
                                String cardType = cursor.getString(CARD_TYPE_COLUMN_INDEX);
                                Card card = !(gson instanceof Gson) ? gson.fromJson(content, Card.class) : GsonInstrumentation.fromJson(gson, content, Card.class);
                                // Rows whose JSON parses to null are skipped.
                                if (card != null) {
                                    card.type = cardType;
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
                    if (EdDataConstant.enableVerboseLog) {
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
                    boolean isExist = databaseProvider.hasForumPost(postId, userId);
                    singleSubscriber.onSuccess(isExist);
                } catch (Exception e) {
                    if (EdDataConstant.enableVerboseLog) {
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
                    boolean isExist = databaseProvider.hasCourseInfo(courseId, userId);
                    singleSubscriber.onSuccess(isExist);
                } catch (Exception e) {
                    if (EdDataConstant.enableVerboseLog) {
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
                    cursor = databaseProvider.getUserSmartBiteScores(userId, ownerId);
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
                    // This error log is not gated by enableVerboseLog.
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
            if (EdDataConstant.enableVerboseLog) {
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
                if (!result && EdDataConstant.enableVerboseLog) {
                    Timber.d("Failed to Insert User SmartBiteScore in DB !!!!!");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e(e.getMessage());
            }
        }
        return result;
    }

    @Override // com.galvatro.data.database.Database
    public boolean hasUserSmartBiteScore(int userId, int ownerId) {
        // The name aside, this holds the provider's row count. It stays 0 on an exception, so a
        // failed lookup reads as "no score".
        int columnCount = 0;
        try {
            columnCount = databaseProvider.getSmartBiteScoreCount(userId, ownerId);
        } catch (Exception e) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in hasUserSmartBiteScore ==>> " + e.getMessage());
            }
        }
        return columnCount > DEFAULT_ID;
    }

    @Override // com.galvatro.data.database.Database
    public boolean hasBookmarkedCards(final int uid, final int limit, final int offset) {
        // Runs synchronously with no catch, so provider exceptions reach the caller.
        return databaseProvider.getBookmarkedCardCount(uid, limit, offset) > DEFAULT_ID;
    }

    @Override // com.galvatro.data.database.Database
    public Single<List<Card>> loadBookmarkedCards(final int uid, final int offset, final int limit) {
        return Single.create(new Single.OnSubscribe<List<Card>>() {

            @Override
            public void call(SingleSubscriber<? super List<Card>> singleSubscriber) {
                List<Card> arrayList = null;
                Cursor cursor = null;
                try {
                    Gson gson = new Gson();
                    // The Gson instance is created before the uid check, but nothing is queried
                    // for a non-positive uid; the result is a null success.
                    if (uid <= DEFAULT_ID) {
                        singleSubscriber.onSuccess(null);
                        return;
                    }
                    cursor = databaseProvider.getBookmarkedCards(uid, limit, offset);
                    if (cursor != null && cursor.getCount() > 0) {
                        arrayList = new ArrayList();
                        while (cursor.moveToNext()) {
                            // Card JSON is read by position from column index 2.
                            String string = cursor.getString(cursor.getColumnIndex("content"));
                            arrayList.add(!(gson instanceof Gson) ? gson.fromJson(string, Card.class) : GsonInstrumentation.fromJson(gson, string, Card.class));
                        }
                    }
                    singleSubscriber.onSuccess(arrayList);
                } catch (Exception e) {
                    if (EdDataConstant.enableVerboseLog) {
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
    public Single<List<PYPScript>> loadPypScripts(final int uid) {
        return Single.create(new Single.OnSubscribe<List<PYPScript>>() {

            @Override
            public void call(SingleSubscriber<? super List<PYPScript>> singleSubscriber) {
                List<PYPScript> arrayList = null;
                Cursor cursor = null;
                try {
                    if (uid > DEFAULT_ID) {
                        cursor = databaseProvider.getPypScripts(uid);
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
                    if (EdDataConstant.enableVerboseLog) {
                        Timber.e("Exception caught in getPYPScriptList ==>> " + e.getMessage());
                    }
                    // Any failure is reported as NotFoundException. The original cause appears
                    // only in the gated log.
                    singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    @Override // com.galvatro.data.database.Database
    public Single<PYPScript> loadPypScript(final int uid, final String scriptId) {
        return Single.create(new Single.OnSubscribe<PYPScript>() {

            @Override
            public void call(SingleSubscriber<? super PYPScript> singleSubscriber) {
                Cursor cursor = null;
                try {
                    List<String> columnName = new ArrayList();
                    List<String> condition = new ArrayList();
                    // Filters are built only for a positive uid. columnName and condition must
                    // stay the same length and order, since each value pairs with the column at
                    // the same index.
                    if (uid > DEFAULT_ID) {
                        columnName.add("uid");
                        columnName.add("script_id");
                        condition.add(String.valueOf(uid));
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
                    if (EdDataConstant.enableVerboseLog) {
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

    @Override
    public Single<Boolean> savePypScript(PYPScript pypScript, int uid) {
        // The body runs on each subscription, not when this method is called. Subscribing twice
        // performs the insert twice.
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    // A null script is not an error and emits false, the same value as a failed
                    // insert.
                    if (pypScript != null) {

                        ContentValues contentValues = new ContentValues();
                        contentValues.put("uid", uid);
                        contentValues.put("script_id", pypScript.scriptId);
                        contentValues.put("script_title", pypScript.scriptTitle);
                        contentValues.put("script_content", pypScript.script);
                        contentValues.put("script_created_date", pypScript.scriptCreatedDate);

                        // The provider result is cast to int and -1 is treated as a failed insert.
                        // That case emits false rather than an error, so onError only signals a
                        // thrown exception.
                        if ((int) databaseProvider.insertRecord(DatabaseProvider.PYPScript.class.getSimpleName(), contentValues) != -1) {
                            if (EdDataConstant.enableLog) {
                                Timber.d("PYP script Inserted in DB !!!!!");
                            }
                            singleSubscriber.onSuccess(true);
                        } else {
                            singleSubscriber.onSuccess(false);
                        }
                    } else {
                        if (EdDataConstant.enableLog) {
                            Timber.d("No PYP script to save in DB");
                        }
                        singleSubscriber.onSuccess(false);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Exception caught in savePYPScript==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<Boolean> deletePypScript(int uid, String scriptId) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    List<String> columnNames = new ArrayList<>();
                    List<String> whereArgs = new ArrayList<>();
                    // columnNames and whereArgs are paired by index, so uid and script_id must
                    // stay in the same order as their values.
                    columnNames.add("uid");
                    columnNames.add("script_id");
                    whereArgs.add(String.valueOf(uid));
                    // String.valueOf on a null scriptId yields the text "null", which is then
                    // matched literally against script_id.
                    whereArgs.add(String.valueOf(scriptId));

                    // A false result from delete is reported as NotFoundException with
                    // NO_DATA_FOUND, not as onSuccess(false). Callers see a missing script as an
                    // error.
                    if (databaseProvider.deleteRecordsWhere(DatabaseProvider.PYPScript.class.getSimpleName(), columnNames, whereArgs)) {
                        if (EdDataConstant.enableLog) {
                            Timber.d("script deleted successfully from DB !!!!!");
                        }
                        singleSubscriber.onSuccess(true);
                    } else {
                        if (EdDataConstant.enableLog) {
                            Timber.d("No script to delete from DB");
                        }
                        singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Exception caught deleting in deletePYPScript ==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }

            }
        });
    }

    @Override
    public Single<CourseStructure> loadCourseStructure(int userId, int packageOrCourseId) {
        return Single.create(new Single.OnSubscribe<CourseStructure>() {
            @Override
            public void call(SingleSubscriber<? super CourseStructure> singleSubscriber) {
                Cursor cursor = null;
                CourseStructure courseStructure = null;
                try {
                    cursor = databaseProvider.getCourseInfo(packageOrCourseId, userId);
                    // Only the first row is read, because moveToNext moves from before-first onto
                    // row 0. A null or empty cursor emits success with a null CourseStructure.
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                        // The JSON is read by position, so the provider's query must return the
                        // serialized structure as column 0.
                        String simplifiedJsonData = cursor.getString(cursor.getColumnIndex("content"));
                        Gson courseStructureGson = new Gson();
                        courseStructure = courseStructureGson.fromJson(simplifiedJsonData, CourseStructure.class);
                    }
                    singleSubscriber.onSuccess(courseStructure);
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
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
    public boolean hasCourseStructure(int userId, int packageId) {
        // True when at least one matching row is counted; a count of 0 means not selected.
        return databaseProvider.getCourseInfoCount(packageId, userId) > 0;
    }

    @Override
    public Single<TeamsAndIndividuals> loadTeamsAndIndividuals(int uid, int limit, int offset, String role, String form) {
        return Single.create(new Single.OnSubscribe<TeamsAndIndividuals>() {
            @Override
            public void call(SingleSubscriber<? super TeamsAndIndividuals> singleSubscriber) {

                Cursor cursor = null;
                try {
                    List<TeamListItem> teamListItems = new ArrayList<>();
                    // A uid of 0 or less emits null. Any positive uid emits an object, with
                    // an empty team list when no rows match.
                    if (uid > 0) {
                        cursor = databaseProvider.getGroupLists(uid, limit, offset, role);
                        if (cursor != null && cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                // Again read by position: column 0 of the teams cursor must be the
                                // serialized TeamListItem.
                                String teamSimplifiedJsonData = cursor.getString(cursor.getColumnIndex("content"));
                                Gson teamGson = new Gson();
                                teamListItems.add(teamGson.fromJson(teamSimplifiedJsonData, TeamListItem.class));
                            }
                        }
                        TeamsAndIndividuals teamsAndIndividuals = new TeamsAndIndividuals();
                        teamsAndIndividuals.teams = teamListItems;
                        singleSubscriber.onSuccess(teamsAndIndividuals);
                    } else {
                        singleSubscriber.onSuccess(null);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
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
    public Single<GroupMemberDetail> loadGroupMemberDetail(int groupId, int limit, int offset) {
        return Single.create(new Single.OnSubscribe<GroupMemberDetail>() {
            @Override
            public void call(SingleSubscriber<? super GroupMemberDetail> singleSubscriber) {
                Cursor cursor = null;
                try {
                    List<User> users = new ArrayList<>();
                    // A groupId of 0 or less emits null. Otherwise an object is always emitted,
                    // even when the page is empty.
                    if (groupId > 0) {
                        cursor = databaseProvider.getGroupMemberLists(groupId, limit, offset);
                        if (cursor != null && cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                // The column is looked up by name, so the provider's query must
                                // include "content". getColumnIndex returns -1 if it is absent,
                                // and the resulting exception goes to onError.
                                String memberSimplifiedJsonData = cursor.getString(cursor.getColumnIndex("content"));
                                Gson memberGson = new Gson();
                                users.add(memberGson.fromJson(memberSimplifiedJsonData, User.class));
                            }
                        }
                        GroupMemberDetail groupMemberDetail = new GroupMemberDetail();
                        groupMemberDetail.users = users;
                        // total is the number of rows in this page only. For example, with limit 6
                        // and at least 6 stored members, total is 6 however many more exist.
                        groupMemberDetail.total = users.size();
                        singleSubscriber.onSuccess(groupMemberDetail);
                    } else {
                        singleSubscriber.onSuccess(null);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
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
    public Single<GroupMemberList> loadGroupMembers(int groupId, int limit, int offset) {
        return Single.create(new Single.OnSubscribe<GroupMemberList>() {
            @Override
            public void call(SingleSubscriber<? super GroupMemberList> singleSubscriber) {
                Cursor cursor = null;
                try {
                    ArrayList<User> users = null;
                    // A groupId of 0 or less emits null instead of an empty GroupMemberList.
                    if (groupId > 0) {
                        cursor = databaseProvider.getGroupMemberLists(groupId, limit, offset);
                        if (cursor != null && cursor.getCount() > 0) {
                            // users is created only when the cursor has rows, so an empty team
                            // yields groupMember.users == null, not an empty list as in
                            // loadGroupMemberDetail.
                            users = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                String memberSimplifiedJsonData = cursor.getString(cursor.getColumnIndex("content"));
                                Gson memberGson = new Gson();
                                users.add(memberGson.fromJson(memberSimplifiedJsonData, User.class));
                            }
                        }
                        GroupMemberList groupMemberList = new GroupMemberList();
                        groupMemberList.groupMember = new GroupMember();
                        groupMemberList.groupMember.users = users;
                        singleSubscriber.onSuccess(groupMemberList);
                    } else {
                        singleSubscriber.onSuccess(null);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Exception caught in getListOfAllGroupMember ==>> " + e.getMessage());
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
    public void saveTeamList(List<TeamListItem> teamListItems, int uid) {
        try {
            if (teamListItems != null && teamListItems.size() > 0) {
                for (TeamListItem teamListItem : teamListItems) {
                    //Convert GroupsList to simplified json data
                    Gson simplifyGroupListGson = new Gson();
                    String simplifiedGroupListJsonData = simplifyGroupListGson.toJson(teamListItem);
                    //save data into SQLite
                    ContentValues contentValuesGroupList = new ContentValues();

                    contentValuesGroupList.put("uid", uid);
                    contentValuesGroupList.put("content_id", teamListItem.id);
                    contentValuesGroupList.put("content", simplifiedGroupListJsonData);
                    contentValuesGroupList.put("role", teamListItem.role);

                    long groupInserted = databaseProvider.insertRecord(DatabaseProvider.Group.class.getSimpleName(), contentValuesGroupList);
                    // The insert result is used only for logging. A failed insert for one item
                    // does not stop the remaining items.
                    if ((int) groupInserted != -1) {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Group inserted in DB !!!!!");
                        }
                    }
                }
            } else {
                if (EdDataConstant.enableLog) {
                    Timber.d("no group found to insert in db");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in addGroupList ==>> " + e.getMessage());
            }
        }

    }

    @Override
    public Single<Integer> countTeamMembers(int groupId) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> singleSubscriber) {
                try {
                    int value = databaseProvider.getTeamMemberCount(groupId);
                    singleSubscriber.onSuccess(value);
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public boolean hasBadges(int userId, int uid, int limit, int offset) {
        // getBadgesListsCount takes its arguments in a different order from this method's
        // parameters: uid, limit, offset, then userId. Keep that order when editing
        // either side.
        return databaseProvider.getBadgesListsCount(uid, limit, offset, userId) > 0;
    }

    @Override
    public Single<Badge> loadBadge(int userId, int uid, String badgeType, int limit, int offset) {
        return Single.create(new Single.OnSubscribe<Badge>() {
            @Override
            public void call(SingleSubscriber<? super Badge> singleSubscriber) {
                Cursor cursor = null;

                try {
                    ArrayList<UserBadges> userBadgesList = new ArrayList<>();
                    // uid of 0 or less emits null. Otherwise a Badge is always emitted, with
                    // an empty list when no rows match.
                    if (uid > 0) {
                        cursor = databaseProvider.getBadgesLists(uid, limit, offset, userId, badgeType);
                        if (cursor != null && cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                String responseJsonData = cursor.getString(cursor.getColumnIndex("content"));
                                Gson responseGson = new Gson();
                                userBadgesList.add(responseGson.fromJson(responseJsonData, UserBadges.class));
                            }
                        }
                        Badge badges = new Badge();
                        badges.userBadgesList = userBadgesList;
                        singleSubscriber.onSuccess(badges);
                    } else {
                        singleSubscriber.onSuccess(null);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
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
    public void saveUserBadges(List<UserBadges> userBadgesList, int uid, int userId) {
        try {
            if (userBadgesList != null && userBadgesList.size() > 0) {
                for (UserBadges userBadges : userBadgesList) {
                    //Convert UserBadges to simplified json data
                    Gson simplifyUserBadgesGson = new Gson();
                    String simplifiedUserBadgesJsonData = simplifyUserBadgesGson.toJson(userBadges);
                    //save data into SQLite
                    ContentValues contentValuesUserBadgesList = new ContentValues();

                    contentValuesUserBadgesList.put("uid", uid);
                    contentValuesUserBadgesList.put("userId", userId);
                    contentValuesUserBadgesList.put("badgeid", userBadges.id);
                    contentValuesUserBadgesList.put("badgeType", userBadges.type);
                    contentValuesUserBadgesList.put("content", simplifiedUserBadgesJsonData);

                    long userBadgeInserted = databaseProvider.insertRecord(DatabaseProvider.UserBadge.class.getSimpleName(), contentValuesUserBadgesList);
                    if ((int) userBadgeInserted != -1) {
                        if (EdDataConstant.enableLog) {
                            Timber.d("User Badges inserted in DB !!!!!");
                        }
                    }
                }
            } else {
                if (EdDataConstant.enableLog) {
                    Timber.d("no User Badges insertion in db");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in addUserBadgeList ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public boolean hasSkillsPassport(int userId) {
        // True when the provider counts at least one skills passport row for this user.
        return databaseProvider.getUserSkillsPassportCount(userId) > 0;
    }

    @Override
    public Single<List<SkillsPassportItem>> loadSkillsPassport(int userId) {
        return Single.create(new Single.OnSubscribe<List<SkillsPassportItem>>() {
            @Override
            public void call(SingleSubscriber<? super List<SkillsPassportItem>> singleSubscriber) {
                Cursor cursor = null;
                try {
                    // Stays null when the cursor is empty, so callers get null both for userId of
                    // 0 or less and for a user with no stored skills.
                    List<SkillsPassportItem> userSkillsList = null;
                    if (userId > 0) {
                        cursor = databaseProvider.getUserSkillsPassport(userId);
                        if (cursor != null && cursor.getCount() > 0) {
                            userSkillsList = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                // Each row's content column holds one SkillsPassportItem
                                // serialized with Gson by replaceSkillsPassport or addUserSkills.
                                String skillsPassportJsonData = cursor.getString(cursor.getColumnIndex("content"));
                                Gson skillspassportGson = new Gson();
                                userSkillsList.add(skillspassportGson.fromJson(skillsPassportJsonData, SkillsPassportItem.class));
                            }
                        }
                        singleSubscriber.onSuccess(userSkillsList);
                    } else {
                        singleSubscriber.onSuccess(null);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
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
    public void replaceSkillsPassport(List<SkillsPassportItem> userSkillsList, int userId, int uid) {
        try {
            if (userSkillsList != null && userSkillsList.size() > 0) {
                for (SkillsPassportItem item : userSkillsList) {
                    //Convert SkillsPassportItem to simplified json data
                    Gson simplifySkillspassportGson = new Gson();
                    String simplifiedSkillspassportJsonData = simplifySkillspassportGson.toJson(item);
                    //save data into SQLite
                    ContentValues contentUserSkillspassportValues = new ContentValues();

                    contentUserSkillspassportValues.put("uid", uid);
                    contentUserSkillspassportValues.put("userId", userId);
                    contentUserSkillspassportValues.put("skillId", item.id);
                    contentUserSkillspassportValues.put("content", simplifiedSkillspassportJsonData);

                    long userSkillspassportInserted = databaseProvider.insertRecord(DatabaseProvider.UserSkillsPassportInfo.class.getSimpleName(), contentUserSkillspassportValues);
                    if ((int) userSkillspassportInserted != -1) {
                        if (EdDataConstant.enableLog) {
                            Timber.d("User SkillsPassport inserted in DB !!!!!");
                        }
                    }
                }
            } else {
                if (EdDataConstant.enableLog) {
                    Timber.d("no User SkillsPassport insertion in db");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in add User addUserSkillsPassportList ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public void addUserSkills(int skillId, AddAndUpdateUserSkillsItem addAndUpdateUserSkillsItem) {
        if (addAndUpdateUserSkillsItem != null) {
            try {
                //Convert UserSkillsPassport to simplified json data
                Gson simplifyUserSkillsPassportGson = new Gson();
                String simplifiedUserSkillsPassportJsonDta = simplifyUserSkillsPassportGson.toJson(addAndUpdateUserSkillsItem);
                //save data into SQLite
                ContentValues contentValuesUpdateUserSkillsPassport = new ContentValues();

                contentValuesUpdateUserSkillsPassport.put("skillId", skillId);
                contentValuesUpdateUserSkillsPassport.put("content", simplifiedUserSkillsPassportJsonDta);

                long userSkillSkillspassportUpdated = databaseProvider.insertRecord(DatabaseProvider.UserSkillsPassportInfo.class.getSimpleName(), contentValuesUpdateUserSkillsPassport);
                if ((int) userSkillSkillspassportUpdated != -1) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("update SkillsPassport item in DB !!!!!");
                    }
                }

            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception Caught in updateSkillsPassport==>> " + e.getMessage());
                }
            }
        }
    }

    @Override
    public boolean deleteSkillsPassportItem(int skillId) {

        try {
            // Single name/value pair. The two lists are matched by position, so add to both in the
            // same order.
            List<String> tableToBeDeleteWhereColumnName = new ArrayList<>();
            List<String> tableToBeDeleteWhereColumnValue = new ArrayList<>();
            tableToBeDeleteWhereColumnName.add("skillId");
            tableToBeDeleteWhereColumnValue.add(String.valueOf(skillId));
            boolean isUArchiveSkillFromDb = databaseProvider.deleteRecordsWhere(DatabaseProvider.UserSkillsPassportInfo.class.getSimpleName(), tableToBeDeleteWhereColumnName, tableToBeDeleteWhereColumnValue);
            if (isUArchiveSkillFromDb) {
                if (EdDataConstant.enableLog) {
                    Timber.d("UserSkillsPassport deleted succesfully from DB !!!!!");
                }
            }
            return isUArchiveSkillFromDb;
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in delete UserSkillsPassport  ==>> " + e.getMessage());
            }
            return false;
        }
    }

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
                    if ((int) insertId != -1 && EdDataConstant.enableVerboseLog) {
                        Timber.d("Group members inserted in DB !!!!!");
                    }
                }
            } else {
                if (EdDataConstant.enableVerboseLog) {
                    Timber.d("no group found");
                }
            }
        } catch (Exception e) {

            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception Caught in addGroupList ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public boolean hasLearningCredits(int uid) {
        // True only when at least one credit row exists for the user.
        return databaseProvider.hasContinuousLearningCredit(uid) > 0;
    }

    @Override
    public Single<ContinuousLearningCredits> loadLearningCredits(int uid) {

        return Single.create(new Single.OnSubscribe<ContinuousLearningCredits>() {
            @Override
            public void call(SingleSubscriber<? super ContinuousLearningCredits> subscriber) {
                Cursor c = null;
                try {
                    ContinuousLearningCredits credits = new ContinuousLearningCredits();
                    if (uid > 0) {
                        c = databaseProvider.getContinuousLearningCredits(uid);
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
                        // A uid of 0 or below never reaches the database and emits null.
                        subscriber.onSuccess(null);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableVerboseLog) {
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
    public void saveLearningCredits(ContinuousLearningCredits continuousLearningCredits, int uid) {

        // Null credits are ignored. Write errors are only logged, so the caller gets no signal of
        // failure.
        if (continuousLearningCredits != null) {
            try {
                Gson gson = new Gson();
                String value = gson.toJson(continuousLearningCredits);
                ContentValues values = new ContentValues();
                // The uid column is what loadLearningCredits filters on.
                values.put("uid", uid);
                values.put("clcId", continuousLearningCredits.id);
                values.put("content", value);
                long id = databaseProvider.insertOrReplaceRecord(
                        DatabaseProvider.ContinuousLearningCredit.class.getSimpleName(), values);
                if ((int) id != -1 && EdDataConstant.enableVerboseLog) {
                    Timber.d("ContinuousLearningCredits inserted in DB !!!!!");
                }
            } catch (Exception e) {
                if (EdDataConstant.enableVerboseLog) {
                    Timber.e("Exception Caught addContinuousLearningCredits");
                }
            }
        }
    }

    @Override
    public void saveTopics(List<Topic> topics, int uid) {

        // A null list writes nothing. An exception stops the loop, and topics written before it
        // stay stored.
        if (topics != null) {

            try {

                for (Topic topic : topics) {
                    ContentValues values = new ContentValues();

                    // Every topic row is tagged with the user id, so loadTopics and hasTopics
                    // can find the user's rows.
                    values.put("uid", uid);
                    values.put("topic_id", topic.topicId);
                    values.put("topic_name", topic.topicLabel);
                    values.put("level", topic.level);
                    databaseProvider.insertOrReplaceRecord(DatabaseProvider.PWCRecord.class.getSimpleName(), values);
                }

            } catch (Exception e) {
                if (EdDataConstant.enableVerboseLog) {
                    Timber.e("Exception inside addPWC() : " + e.toString());
                }
            }
        }
    }

    @Override
    public boolean hasTopics(int uid) {
        // True once at least one topic row is stored for the user.
        return databaseProvider.getPwcRecordCount(uid) > 0;
    }

    @Override
    public Single<List<Topic>> loadTopics(int uid) {

        return Single.create(new Single.OnSubscribe<List<Topic>>() {
            @Override
            public void call(SingleSubscriber<? super List<Topic>> subscriber) {
                // A null cursor emits null, while a cursor with no rows emits an empty list.
                List<Topic> pathways = null;
                Cursor c = null;
                try {
                    c = databaseProvider.getPwcRecords(uid);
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
                if (EdDataConstant.enableVerboseLog) {
                    Timber.e("Exception inside addOfflineContent() : " + e.toString());
                }
            }
        }
        // Only a positive row id counts as success, so a -1 from a failed insert also gives false.
        subscriber.onSuccess(id > 0);
    }

    @Override
    public Single<Boolean> updateOfflineContentStatus(String contentId, int uid, int status) {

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
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception inside updateOfflineContentStatus() : " + e.toString());
            }
        }
        // Exceptions are logged and emit false rather than an error, so callers cannot tell a
        // failure from an update that matched no rows.
        subscriber.onSuccess(updated);
    }

    @Override
    public Single<List<Card>> getOfflineCards(int userId) {

        // -1 is passed through as the status, which the shared query leaves unfiltered.
        return getOfflineCardsByStatus(userId, -1);
    }

    @Override
    public Single<List<Card>> getOfflineCardsByStatus(int userId, int status) {

        return Single.create((Single.OnSubscribe<List<Card>>) subscriber -> loadOfflineCards(userId, status, subscriber));
    }

    /**
     * No rows, or a null cursor, emits null rather than an empty list, so subscribers must check
     * for null.
     */
    private void loadOfflineCards(int userId, int status, SingleSubscriber<? super List<Card>> subscriber) {

        List<Card> offlineTasks = null;
        Cursor c = null;
        try {
            c = databaseProvider.getOfflineRecords(userId, status);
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
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception inside getOfflineTasks() : " + e.toString());
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    @Override
    public Single<Boolean> deleteOfflineContent(String cardId, int userId) {

        return Single.create((Single.OnSubscribe<Boolean>) subscriber -> removeOfflineContent(cardId, userId, subscriber));
    }

    /**
     * The user id is matched against the uid column, so callers must pass the same value that
     * was stored as uid.
     */
    private void removeOfflineContent(String cardId, int userId, SingleSubscriber<? super Boolean> subscriber) {
        try {
            List<String> k = new ArrayList<>();
            List<String> v = new ArrayList<>();
            k.add("content_id");
            v.add(String.valueOf(cardId));
            k.add("uid");
            v.add(String.valueOf(userId));
            subscriber
                    .onSuccess(databaseProvider.deleteRecordsWhere(DatabaseProvider.OfflineContent.class.getSimpleName(), k, v));
        } catch (Exception e) {
            // Any failure is reported as NotFoundException, and the original exception reaches
            // only the log.
            subscriber.onError(new NotFoundException(NO_DATA_FOUND));
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception inside deleteOfflineContent() : " + e.toString());
            }
        }
    }

    @Override
    public Single<Integer> getOfflineContentStatus(String cardId, int userId) {

        return Single.create((Single.OnSubscribe<Integer>) subscriber -> queryOfflineContentStatus(cardId, userId, subscriber));
    }

    /**
     * Only the first matching row is read. -1 means no row was found, which callers can tell apart
     * from any stored status.
     */
    private void queryOfflineContentStatus(String cardId, int userId, SingleSubscriber<? super Integer> subscriber) {
        Cursor c = null;
        try {
            c = databaseProvider.getOfflineContentStatus(cardId, userId);

            if (c != null && c.getCount() > 0) {
                c.moveToNext();
                subscriber.onSuccess(c.getInt(c.getColumnIndex("status")));
            } else {
                subscriber.onSuccess(-1);
            }
        } catch (Exception e) {
            subscriber.onError(e);
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception inside getOfflineContentStatus() : " + e.toString());
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    @Override
    public Single<Integer> getOfflineContentCount(int status) {

        return Single.create((Single.OnSubscribe<Integer>) subscriber -> queryOfflineContentCount(status, subscriber));
    }

    /**
     * The count is read from column 0 of the first row. -1 means the query returned no rows, which
     * is not the same as a count of 0.
     */
    private void queryOfflineContentCount(int status, SingleSubscriber<? super Integer> subscriber) {
        Cursor c = null;
        try {
            c = databaseProvider.getOfflineContentCountByStatus(status);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                subscriber.onSuccess(c.getInt(0));
            } else {
                subscriber.onSuccess(-1);
            }
        } catch (Exception e) {
            subscriber.onError(e);
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception inside getOfflineContentCount() : " + e.toString());
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    @Override
    public Single<Boolean> resetOfflineContentStatus() {

        return Single.create((Single.OnSubscribe<Boolean>) this::updateOfflineContentStatusToPending);
    }

    /**
     * Any exception leaves the result false, so this Single always succeeds.
     */
    private void updateOfflineContentStatusToPending(SingleSubscriber<? super Boolean> subscriber) {
        boolean isStatusUpdated = false;

        try {

            isStatusUpdated = databaseProvider.resetOfflineContentStatus();

        } catch (Exception e) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception inside updateOfflineContentStatusToPending() : " + e.toString());
            }
        }
        subscriber.onSuccess(isStatusUpdated);
    }

    @Override
    public void saveSourceContents(List<PremiumContent> sourceContent, int userId, int uid) {
        try {

            // A null or empty list writes nothing. Each source is its own insert-or-replace, so an
            // exception keeps the rows written before it.
            if (sourceContent != null && sourceContent.size() > 0) {
                for (PremiumContent userSpace : sourceContent) {

                    ContentValues userCV = new ContentValues();
                    // Rows are tagged with both uid and user id, which loadSourceContent uses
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

            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in addSourceContent ==>> " + e.toString());
            }
        }
    }

    @Override
    public Single<PremiumContent> loadSourceContent(String sourceId, int userId, int uid) {
        return Single.create(new Single.OnSubscribe<PremiumContent>() {
            @Override
            public void call(SingleSubscriber<? super PremiumContent> subscriber) {
                Cursor c = null;
                PremiumContent object = null;
                try {
                    c = databaseProvider.getSourceContent(sourceId, userId, uid);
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
                    if (EdDataConstant.enableVerboseLog) {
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
    public void dismissAssignment(int cardId, int uid) {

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
            if (deleted && EdDataConstant.enableVerboseLog) {
                Timber.d("dismissAssignment successfully from DB !!!!!");
            }
        } catch (Exception e) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in dismissAssignment  ==>> " + e.getMessage());
            }
        }
    }
}
