package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.domain.exception.NotFoundException;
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
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Database implementation over DatabaseProvider. Each call returns an rx Single that does its
 * database work when subscribed to and reports failures through onError.
 */
@Singleton
public class SQLiteDatabaseImpl implements Database {

    /**
     * Message for the NotFoundException raised when there is nothing to work on.
     */
    public static final String NO_DATA_FOUND = "No Data Found";
    public static final String ORGANIZATION_NAME_COLUMN = "orgnization_name";
    public static final int DEFAULT_ID = 0;
    /**
     * Column names of the session data, in a fixed order.
     */
    public static final String[] SESSION_COLUMNS = new String[]{
            "uid",
            "oid",
            "session_id",
            "cookie_access",
            "cookie_host",
            "cookie_id",
            "auth_provider",
            "auth_user_id",
            "access_token"};

    private final DatabaseProvider databaseProvider;

    @Override
    public Single<Boolean> deleteUser(final User user) {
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

                        if (EdDataConstant.DEBUG) {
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
                    // Messages are only logged when EdDataConstant.DEBUG is set; the error is
                    // forwarded either way.
                    if (EdDataConstant.DEBUG) {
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

                    if (EdDataConstant.DEBUG) {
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
                    }
                    singleSubscriber.onSuccess(organization);

                } catch (Exception e) {
                    if (EdDataConstant.DEBUG) {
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
