package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.Coverimages;
import com.galvatro.domain.model.MandatoryFieldsConfig;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.OnBoardingTopicLimit;
import com.galvatro.domain.model.OrgCustomizationMobileConfig;
import com.galvatro.domain.model.OrgLabelMenuConfig;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.PathwayCompletionState;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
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
 * Database backed by DatabaseProvider. Plain user and organization fields are stored as columns,
 * and nested objects are stored as Gson JSON text that is parsed back on read.
 */
@Singleton
public class SQLiteDatabaseImpl implements Database {

    public static final int SEVEN = 7;
    public static final int DEFAULT_ID = 0;
    /**
     * Every column read from the user cursor must be listed here. A name missing from this list
     * reads back as null or 0 without any error. "current" is not listed, because it is only used
     * in the where clause.
     */
    public static final String[] USER_COLUMNS = {"_id",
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
            "jobTitle"};

    public static final String NO_DATA_FOUND = "No Data Found";

    public static final int TWO = 2;

    public static final String ORGANIZATION_NAME_COLUMN = "orgnization_name";
    /**
     * The organization row is matched on "_id", which is not selected here; the user's "oid" holds
     * that value.
     */
    public static final String[] ORGANIZATION_COLUMNS = {"name",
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
            "pathway_journey_completion_states"};
    public static final String[] SESSION_COLUMNS = {"uid",
            "oid",
            "session_id",
            "cookie_access",
            "cookie_host",
            "cookie_id",
            "auth_provider",
            "auth_user_id",
            "access_token"};

    private final DatabaseProvider databaseProvider;

    /**
     * Always inserts a new row and never updates one. The outcome goes through the subscriber:
     * true if a row was inserted, false for a null user or a failed insert, and an error for any
     * exception.
     */
    private void saveUser(User user, SingleSubscriber subscriber) {
        try {
            ContentValues values = new ContentValues();

            if (EdDataConstant.DEBUG) {
                Timber.d("Add user to DB: " + user.name);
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
                    databaseProvider.update(DatabaseProvider.User.class.getSimpleName(),
                            values1,
                            null,
                            null);

                    // The flag stored is the one the caller set on user.current, replacing the 1
                    // put earlier.
                    values.put("current", user.current);

                    // The insert result is treated as the new row id, and -1 means the insert
                    // failed. On success, that id is written back to user.uid.
                    int uid = (int) databaseProvider.insert(DatabaseProvider.User.class.getSimpleName(), values);
                    if (uid != -1) {
                        user.uid = uid;
                        if (EdDataConstant.DEBUG) {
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
            if (EdDataConstant.DEBUG) {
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
            if (EdDataConstant.DEBUG) {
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
            if (EdDataConstant.DEBUG) {
                Timber.e("getIntegerColumnIndexValue : Column value not found:" + e.getMessage());
            }
        }
        return value;
    }

    // Loads the current user together with the data of its organization.
    @Override
    public Single<User> getCurrentUser() {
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

                    if (EdDataConstant.DEBUG) {
                        Timber.d("Select logged in user");
                    }
                    userCursor = databaseProvider.query(DatabaseProvider.User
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

                                if (EdDataConstant.DEBUG) {
                                    Timber.d("There is cover image in User");
                                }

                                Gson gson = new Gson();
                                user.coverimages = gson.fromJson(coverimages, Coverimages.class);


                            } else {
                                if (EdDataConstant.DEBUG) {
                                    Timber.d("cover image doesn't exist");
                                }
                            }

                            if (profile != null) {
                                if (EdDataConstant.DEBUG) {
                                    Timber.d("There is profile in User");
                                }

                                Gson gson = new Gson();
                                user.profile = gson.fromJson(profile, UserProfile.class);
                            } else {
                                if (EdDataConstant.DEBUG) {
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

                            if (EdDataConstant.DEBUG) {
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

                            if (EdDataConstant.DEBUG) {
                                Timber.d("Organization ID: " + organization.id);
                            }

                            Cursor cursor = databaseProvider.query(DatabaseProvider.Organization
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
                    if (EdDataConstant.DEBUG) {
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

}
