package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.MandatoryFieldsConfig;
import com.galvatro.domain.model.MicroServiceSkillsScreen;
import com.galvatro.domain.model.OnBoardingOptions;
import com.galvatro.domain.model.OnBoardingTopicLimit;
import com.galvatro.domain.model.OrgCustomizationMobileConfig;
import com.galvatro.domain.model.OrgLabelMenuConfig;
import com.galvatro.domain.model.OrgPrivacyOptions;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.PathwayCompletionState;
import com.galvatro.domain.model.TaxonomyDomain;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import rx.Single;

import timber.log.Timber;

/**
 * Database backed by SQLite through DatabaseProvider. Every operation returns an rx Single that
 * does its work on subscription and reports failures through onError rather than throwing.
 */
@Instrumented
@Singleton
public class SQLiteDatabaseImpl implements Database {

    /**
     * Message used for every NotFoundException raised here.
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

    @Inject
    public SQLiteDatabaseImpl(Context context) {
        databaseProvider = DatabaseProvider.getInstance(context);
        this.context = context;
        // Startup details, including the database version, are logged only in debug builds.
        if (EdDataConstant.DEBUG) {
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
                            List<OrgLabelMenuConfig> list1 = organization.orgDiscoverCustomTab;
                            contentValues.put("org_discover_config", gson.toJson(list1));
                        }
                        if (organization.orgFeedCustomTab != null && organization.orgFeedCustomTab.size() > 0) {
                            gson = new Gson();
                            List<OrgLabelMenuConfig> list1 = organization.orgFeedCustomTab;
                            contentValues.put("org_feed_config", gson.toJson(list1));
                        }
                        if (organization.defaultTopics != null && organization.defaultTopics.size() > 0) {
                            gson = new Gson();
                            List<Topic> list2 = organization.defaultTopics;
                            contentValues.put("default_topics", gson.toJson(list2));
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
                // Messages are logged only when EdDataConstant.DEBUG is set. The exception always
                // reaches the subscriber.
                if (EdDataConstant.DEBUG) {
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
                if (EdDataConstant.DEBUG) {
                    Timber.e(ex.getMessage());
                }
                subscriber.onError(ex);
            }
        });
    }

    @Override
    public Single<Cache> refreshCache(final Cache cache) {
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
                }
            } catch (Exception ex) {
                if (EdDataConstant.DEBUG) {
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
    public Single<Boolean> deleteCache(final Cache cache) {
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
                if (EdDataConstant.DEBUG) {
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
                        Integer uid = cursor.getInt(cursor.getColumnIndex("uid"));

                        // Cache entries whose user is gone are removed instead of returned.
                        if (databaseProvider.hasUser(uid)) {
                            oidList.add(oid);
                        } else {
                            removeEntry(uid, oid);
                        }
                    }
                }
                // A null or empty cursor yields an empty list rather than an error.
                subscriber.onSuccess(oidList);
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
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
    public Single<Boolean> clearAll() {
        return Single.create(subscriber -> {
            try {
                int cacheCount = databaseProvider.getCacheCount();
                if (EdDataConstant.DEBUG) {
                    Timber.d("Number of caches: " + cacheCount);
                }
                if (cacheCount > 0) {
                    subscriber.onSuccess(true);
                } else {
                    subscriber.onSuccess(false);
                }
            } catch (Exception ex) {
                if (EdDataConstant.DEBUG) {
                    Timber.e(ex.getMessage());
                }
                subscriber.onError(ex);
            }
        });
    }

    @Override
    public Single<Boolean> deleteAll() {
        return Single.create(subscriber -> {
            try {
                int uuid = databaseProvider.getUserCount();
                if (EdDataConstant.DEBUG) {
                    Timber.d("Number of users: " + uuid);
                }
                subscriber.onSuccess(uuid > 0);
            } catch (Exception ex) {
                if (EdDataConstant.DEBUG) {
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

}
