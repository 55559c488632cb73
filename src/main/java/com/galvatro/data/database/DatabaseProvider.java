/*
 * Declares the app's SQLite schema as annotated inner table classes of a content provider, and
 * offers typed query, count, insert, update and delete helpers over those tables. Most helpers
 * build an SQL string and send it through SQLiteInstrumentation when the inherited mDatabase is an
 * SQLiteDatabase, or straight to mDatabase otherwise. They then either return the open Cursor to
 * the caller or read getCount() and close it. Many query methods come in pairs: one returns a
 * Cursor for a page, and the other counts that page with the same WHERE, LIMIT and OFFSET.
 * getInstance sets the static authority from the package name, and the URI-based helpers depend on
 * it.
 */
package com.galvatro.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import de.triplet.simpleprovider.AbstractProvider;
import de.triplet.simpleprovider.Column;
import de.triplet.simpleprovider.Table;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Two paths set the shared instance: the constructor, so any provider object becomes it, and
 * getInstance when none exists yet. The static authority is kept apart from the instance, so it
 * stays null until some caller has gone through getInstance.
 */
@Instrumented
public class DatabaseProvider extends AbstractProvider {

    /**
     * Authority used by resolveAuthority when it has no Context, or when the Context reports no
     * package name.
     */
    private static final String DEFAULT_PACKAGE = "com.galvatro" ;
    /**
     * Prefix that buildContentUri puts before the authority and the pluralized table name.
     */
    private static final String CONTENT_SCHEME = "content://";
    /**
     * Reported by getSchemaVersion. It equals the highest since value used by the tables below
     * (52, on columns such as User.JOB_TITLE and Organization.ENABLED_BIA), so any column or table
     * given a higher since value would name a version this provider never reports.
     */
    private static final int SCHEMA_VERSION = 52;
    /**
     * Static and shared by every instance. It is null until getInstance runs resolveAuthority, and
     * each later getInstance call writes it again.
     */
    private static String authority;
    /**
     * Public and not final. Both the constructor and getInstance assign it, so code elsewhere can
     * also replace it.
     */
    public static DatabaseProvider instance;

    /**
     * Each constructed object makes itself the shared instance, so the last provider built is the
     * one getInstance returns from then on.
     */
    public DatabaseProvider() {
        instance=this;
    }

    @Override
    public String getAuthority() {
        // Returns the static authority set by resolveAuthority, so it is null until getInstance
        // has been called at least once in the process.
        return authority;
    }

    @Override
    public int getSchemaVersion() {
        return SCHEMA_VERSION;
    }

    /**
     * The lock is only taken while instance is null, and instance is checked again inside it, so
     * two threads that both pass the first check do not each construct a provider.
     * resolveAuthority runs on every call, even when instance already existed, so the Context
     * passed most recently decides the authority.
     */
    public static DatabaseProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseProvider.class) {
                if (instance == null) {
                    instance = new DatabaseProvider();
                }
            }
        }
        resolveAuthority(context);
        return instance;
    }

    /**
     * A null Context or a null package name falls back to DEFAULT_PACKAGE, and any other case uses
     * the package name. getInstance ignores the returned value and relies only on the static field
     * being set.
     */
    private static String resolveAuthority(Context context) {
        if (context == null || context.getPackageName() == null) {
            authority = DEFAULT_PACKAGE ;
        } else {
            authority = context.getPackageName();
        }
        return authority;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The same steps run for every old and new version pair: log the pair, then run
        // dropRemovedTables. Nothing here depends on the numbers themselves.
        Log.i("onUpgrade Database : ", "From " + oldVersion + " To " + newVersion);
        dropRemovedTables(db);
    }

    /**
     * This table has no since value, so it belongs to the first schema. ACCESS_TOKEN joins at
     * version 11. Each constant's string is the SQL column name, and the query methods below
     * repeat several of these names as string literals (such as "_id" and "uid"), so changing a
     * value here means changing those literals too. getCacheRecords and getCacheCount read this
     * table.
     */
    @Table
    public class Cache {

        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER)
        public static final String OID = "oid";

        @Column(value = Column.FieldType.TEXT)
        public static final String SESSION_ID = "session_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String COOKIE_HOST = "cookie_host";

        @Column(value = Column.FieldType.TEXT)
        public static final String COOKIE_ID = "cookie_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String COOKIE_ACCESS = "cookie_access";

        @Column(value = Column.FieldType.INTEGER)
        public static final String FEED_PAGE_ID = "feed_page_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String COMMENT_PAGE_ID = "comment_page_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String AUTH_PROVIDER = "auth_provider";

        @Column(value = Column.FieldType.TEXT)
        public static final String AUTH_USER_ID = "auth_user_id";

        /**
         * Marked since 11. Rows stored before that version hold no value here until they are
         * written again.
         */
        @Column(value = Column.FieldType.TEXT, since = 11)
        public static final String ACCESS_TOKEN = "access_token";
    }



    /**
     * The only column marked unique is the primary key _id, so the only conflict an insert can
     * raise on its unique columns is a repeated _id. current is the flag that setNextLoggedInUser
     * sets to 1 and getCurrentUser filters on. oid is matched to Organization._id in
     * getUsersWithOrganization.
     */
    @Table
    public class User {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String USER_ID = "user_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String OID = "oid";

        @Column(value = Column.FieldType.TEXT)
        public static final String NAME = "name";

        @Column(value = Column.FieldType.TEXT)
        public static final String BIO = "bio";

        @Column(value = Column.FieldType.TEXT)
        public static final String HANDLE = "handle";

        @Column(value = Column.FieldType.TEXT)
        public static final String FIRST_NAME = "first_name";

        @Column(value = Column.FieldType.TEXT)
        public static final String LAST_NAME = "last_name";

        @Column(value = Column.FieldType.TEXT)
        public static final String EMAIL = "email";

        @Column(value = Column.FieldType.TEXT)
        public static final String PICTURE = "picture";

        @Column(value = Column.FieldType.TEXT)
        public static final String IMAGE = "image";

        @Column(value = Column.FieldType.TEXT, since = 34)
        public static final String COVER_IMAGE = "cover_image";

        @Column(value = Column.FieldType.TEXT, since = 38)
        public static final String ROLES = "roles";

        /**
         * The column name is camel case, unlike most names in this table, so SQL that refers to it
         * must spell it exactly as jobTitle.
         */
        @Column(value = Column.FieldType.TEXT, since = 52)
        public static final String JOB_TITLE = "jobTitle";

        @Column(value = Column.FieldType.TEXT, since = 21)
        public static final String USER_PERMISSION = "user_permission";

        @Column(value = Column.FieldType.TEXT, since = 21)
        public static final String USER_PROFILE = "user_profile";

        @Column(value = Column.FieldType.TEXT, since = 38)
        public static final String ON_BOARDING_DATA = "on_boarding_data";

        @Column(value = Column.FieldType.INTEGER, since = 2)
        public static final String FOLLOWING_COUNT = "following_count";

        @Column(value = Column.FieldType.INTEGER, since = 2)
        public static final String FOLLOWERS_COUNT = "followers_count";

        @Column(value = Column.FieldType.INTEGER, since = 40)
        public static final String DEFAULT_TEAM_ID = "defaultTeamId";

        /**
         * Set to 1 by setNextLoggedInUser and required to be 1 by getCurrentUser. No method here
         * sets it back to 0.
         */
        @Column(value = Column.FieldType.INTEGER)
        public static final String CURRENT = "current";

        @Column(value = Column.FieldType.INTEGER, since = 50)
        public static final String ORG_ANNUAL_SUBSCRIPTION_PAID = "org_annual_subscription_paid";
    }

    /**
     * Joined to User through User.oid in getUsersWithOrganization. That join selects only name,
     * description, host_name, image_url, banner_url, home_page, topic_limit, default_topics and
     * the four config columns, so later columns such as custom_domain or wallet are not in its
     * output. Several flags are TEXT and several are INTEGER, and comparisons against them follow
     * SQLite affinity rules for that type.
     */
    @Table
    public class Organization {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String NAME = "name";

        @Column(value = Column.FieldType.TEXT)
        public static final String DESCRIPTION = "description";

        @Column(value = Column.FieldType.TEXT)
        public static final String HOST_NAME = "host_name";

        @Column(value = Column.FieldType.TEXT)
        public static final String IMAGE_URL = "image_url";

        @Column(value = Column.FieldType.TEXT)
        public static final String BANNER_URL = "banner_url";

        @Column(value = Column.FieldType.TEXT)
        public static final String HOME_PAGE = "home_page";

        @Column(value = Column.FieldType.TEXT, since = 32)
        public static final String TOPIC_LIMIT = "topic_limit";

        @Column(value = Column.FieldType.TEXT, since = 31)
        public static final String DEFAULT_TOPICS = "default_topics";

        @Column(value = Column.FieldType.TEXT, since = 21)
        public static final String ORG_CONFIG = "org_config";

        @Column(value = Column.FieldType.TEXT, since = 31)
        public static final String ORG_MOBILE_CONFIG = "org_mobile_config";

        @Column(value = Column.FieldType.TEXT, since = 31)
        public static final String ORG_DISCOVER_CONFIG = "org_discover_config";

        @Column(value = Column.FieldType.TEXT, since = 31)
        public static final String ORG_FEED_CONFIG = "org_feed_config";

        @Column(value = Column.FieldType.TEXT, since = 35)
        public static final String TAXONOMY_DOMAIN = "taxonomy_domain";

        @Column(value = Column.FieldType.TEXT, since = 37)
        public static final String ONBOARDING_OPTIONS = "onboardingoptions";

        @Column(value = Column.FieldType.TEXT, since = 37)
        public static final String COBRAND_LOGO = "cobrandlogo";

        @Column(value = Column.FieldType.TEXT, since = 37)
        public static final String MICRO_SERVICE_SKILLS_SCREEN = "microskills";

        @Column(value = Column.FieldType.TEXT, since = 42)
        public static final String ORG_PRIVACY_OPTIONS = "orgprivacyoptions";

        @Column(value = Column.FieldType.INTEGER, since = 43)
        public static final String IS_CONTENT_REPORTING_ENABLED = "isContentReportingEnabled";

        @Column(value = Column.FieldType.INTEGER, since = 43)
        public static final String IS_CURATED_VIEW_ENABLED_FOR_CHANNEL = "isCuratedViewEnableForChannel";

        @Column(value = Column.FieldType.INTEGER, since = 43)
        public static final String IS_CREATE_PRIVATE_CARD_BY_DEFAULT = "isCreatePrivateCardByDefault";

        @Column(value = Column.FieldType.INTEGER, since = 48)
        public static final String IS_ENABLE_SKILL_PASSPORT = "isEnableSkillPassport";

        @Column(value = Column.FieldType.TEXT, since = 45)
        public static final String CUSTOM_DOMAIN = "custom_domain";

        @Column(value = Column.FieldType.TEXT, since = 44)
        public static final String ORG_READABLE_CARD_TYPES = "readable_card_types";

        @Column(value = Column.FieldType.TEXT, since = 49)
        public static final String MANDATORY_FIELDS_CONFIG = "mandatory_fields_config";

        @Column(value = Column.FieldType.TEXT, since = 47)
        public static final String WALLET = "wallet";

        @Column(value = Column.FieldType.TEXT, since = 47)
        public static final String ENABLE_SMART_CARD_PRICE_FIELD = "enableSmartCardPriceField";

        @Column(value = Column.FieldType.INTEGER, since = 50)
        public static final String MEMBER_PAY = "memberPay";

        @Column(value = Column.FieldType.INTEGER, since = 51)
        public static final String SHOW_CREATOR_IN_CARD = "showCreatorInCard";

        @Column(value = Column.FieldType.TEXT, since = 51)
        public static final String HIDE_PROVIDER = "hide_provider";

        @Column(value = Column.FieldType.INTEGER, since = 51)
        public static final String ENABLE_VIDEO_AUTO_PLAY = "enable_video_auto_play";

        @Column(value = Column.FieldType.TEXT, since = 52)
        public static final String ENABLED_BIA = "enabled_bia";

        @Column(value = Column.FieldType.TEXT, since = 52)
        public static final String IS_PATHWAY_BADGE_OPTION_ENABLED = "isPathwayBadgeOptionEnabled";

        @Column(value = Column.FieldType.TEXT, since = 52)
        public static final String ENABLE_TEAM_ACTIVITY = "enable_team_activity";

        @Column(value = Column.FieldType.TEXT, since = 49)
        public static final String PATHWAY_JOURNEY_COMPLETION_STATES = "pathway_journey_completion_states";
    }

    /**
     * Both cid and savannahcourseid are marked unique. With insertOrReplaceRecord, a row that
     * repeats either value makes SQLite delete every row it conflicts with before inserting.
     * getCourses reads this table when completed is false, and getSavannahCourseId maps
     * savannahcourseid to cid.
     */
    @Table(since = 2)
    public class Course {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String COURSE_ID = "cid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        /**
         * TEXT with a unique mark. getSavannahCourseId compares it with an int, so SQLite converts
         * the number to text: 5 matches a stored "5" but not "05".
         */
        @Column(value = Column.FieldType.TEXT, unique = true, since = 23)
        public static final String SAVANNAH_COURSE_ID = "savannahcourseid";

        @Column(value = Column.FieldType.TEXT, since = 29)
        public static final String COURSE_TEACHING = "courseteaching";
    }

    /**
     * Same layout as Course without courseteaching, and both id columns are unique from the
     * table's first version. getCourses reads it when completed is true.
     */
    @Table(since = 29)
    public class CourseCompleted {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String COURSE_ID = "cid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.TEXT, unique = true)
        public static final String SAVANNAH_COURSE_ID = "savannahcourseid";
    }

    /**
     * cid is unique, so hasCourseInfo, getCourseInfoCount, getCourseInfo and
     * getLastAccessedCourseContent each see at most one row for a given cid.
     */
    @Table(since = 8)
    public class CourseInfo {

        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String COURSE_ID = "cid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.INTEGER, since = 9)
        public static final String LAST_ACCESSED_COURSE_CONTENT = "last_accessed_course_content";
    }

    /**
     * user_id is unique across the whole table, not per uid, so the same user_id stored for two
     * uids conflicts on insert. FollowerUser, FollowingUser and EdCaster share one layout, and
     * searchContent reads all three with the same LIKE on content.
     */
    @Table(since = 7)
    public class FollowerUser {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String USER_ID = "user_id";

        /**
         * TEXT column. Queries elsewhere compare following of similar tables with integers, which
         * SQLite turns into text comparisons, so a stored "1" matches following = 1.
         */
        @Column(value = Column.FieldType.TEXT)
        public static final String FOLLOWING = "following";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

    }

    /**
     * user_id is unique across the table. getFollowingUsers and getFollowingUserCount keep only
     * rows whose following text equals "1", while getFollowingUserCountByUid counts rows with any
     * following value.
     */
    @Table(since = 7)
    public class FollowingUser {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String USER_ID = "user_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String FOLLOWING = "following";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";
    }

    /**
     * user_id is unique, so getEdCasterByUser returns at most one row. getRecommendedEdCasters
     * keeps rows whose following text is "0".
     */
    @Table(since = 7)
    public class EdCaster {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String USER_ID = "user_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String FOLLOWING = "following";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";
    }

    /**
     * source_id is unique, so getSourceContent finds at most one row for a given source id.
     */
    @Table(since = 46)
    public class SmartSearchSourcesContent {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER)
        public static final String USER_ID = "user_id";

        @Column(value = Column.FieldType.TEXT, unique = true)
        public static final String SOURCE_ID = "source_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String DISPLAY_NAME = "display_name";

        @Column(value = Column.FieldType.TEXT)
        public static final String LOGO_URL = "logo_url";

        @Column(value = Column.FieldType.INTEGER)
        public static final String ORGANIZATION_ID = "organization_id";
    }

    /**
     * fid is marked unique, so two rows with the same feed id conflict on insert whatever their
     * pid or uid.
     */
    @Table(since = 8)
    public class PathwaySmartBite {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER)
        public static final String PATHWAY_ID = "pid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String FEED_ID = "fid";

        @Column(value = Column.FieldType.TEXT)
        public static final String FEED_TYPE = "type";

        @Column(value = Column.FieldType.TEXT)
        public static final String TIMESTAMP = "timestamp";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";
    }

    /**
     * iid is TEXT and unique, so getCardCountById returns 0 or 1 and insertOrReplaceRecord on a
     * repeated iid replaces the stored card. OfflineContent.content_id is joined to iid in
     * getOfflineRecords. tab_name and tab_sub_name drive getCardsByTab, getCardsByUserTab and
     * getInsightCount.
     */
    @Table(since = 28)
    public class Card {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT, unique = true)
        public static final String INSIGHT_ID = "iid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CARD_TYPE = "card_type";

        @Column(value = Column.FieldType.TEXT)
        public static final String CARD_SUB_TYPE = "card_sub_type";

        @Column(value = Column.FieldType.INTEGER)
        public static final String USER_ID = "user_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String USER_INSIGHTS_TOTAL = "user_insights_total";

        @Column(value = Column.FieldType.TEXT)
        public static final String TIMESTAMP = "timestamp";

        @Column(value = Column.FieldType.TEXT)
        public static final String TAB_NAME = "tab_name";

        @Column(value = Column.FieldType.TEXT)
        public static final String TAB_SUB_NAME = "tab_sub_name";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        /**
         * TEXT column compared with the integer 1 in the bookmark queries. SQLite turns that 1
         * into the text "1", so only a stored "1" counts as bookmarked.
         */
        @Column(value = Column.FieldType.TEXT)
        public static final String IS_BOOKMARK = "is_bookmark";

    }

    /**
     * cid is unique, so getChannelByCid returns at most one row. filterbycname is the text that
     * searchFollowingChannels matches with LIKE. following and writable are TEXT.
     */
    @Table(since = 2)
    public class Channel {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String CHANNEL_ID = "cid";

        @Column(value = Column.FieldType.TEXT, since = 6)
        public static final String TIMESTAMP = "timestamp";

        @Column(value = Column.FieldType.TEXT, since = 8)
        public static final String FILTER_BY_CHANNEL_NAME = "filterbycname";

        @Column(value = Column.FieldType.TEXT, since = 6)
        public static final String FOLLOWING = "following";

        @Column(value = Column.FieldType.TEXT, since = 6)
        public static final String ISWRITABLECHANNEL = "writable";

        @Column(value = Column.FieldType.TEXT, since = 26)
        public static final String ISPUBNUBCHANNEL = "pubnub";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";
    }

    /**
     * nid is unique, so getNotificationById returns at most one row. getNotifications and
     * getNotificationCount order by timestamp, which is TEXT, so newest first holds only when the
     * stored text sorts the same way as time.
     */
    @Table(since = 2)
    public class Notification {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String NOTIFICATION_ID = "nid";

        @Column(value = Column.FieldType.TEXT, since = 3)
        public static final String TIMESTAMP = "timestamp";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.INTEGER)
        public static final String NOTIFICATION_SEEN = "seen";
    }

    /**
     * No column besides _id is unique, so each insert adds a row. getChatRecords returns a uid's
     * rows by ascending _id.
     */
    @Table(since = 17)
    public class EdBotChatRecord {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String TIMESTAMP = "timestamp";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";
    }

    /**
     * fcid is unique. card_id is TEXT, and the card comment queries bind it as a parameter, so its
     * value is compared as text.
     */
    @Table(since = 28)
    public class CardComment {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String FEED_COMMENT_ID = "fcid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CARD_ID = "card_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String TIMESTAMP = "timestamp";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

    }

    /**
     * parent_comment_id holds 0 for a top-level comment. getTeamFeedComments keeps only those
     * rows, getNestedTeamFeedComments keeps the replies to one parent, and getTeamFeedCommentCount
     * counts both.
     */
    @Table(since = 33)
    public class TeamFeedComment {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String GROUP_COMMENT_ID = "group_comment_id";

        /**
         * Java name and SQL name differ. The team feed queries build their filter from this
         * constant rather than a literal.
         */
        @Column(value = Column.FieldType.INTEGER)
        public static final String COMMENT_ID_FOR_NESTED_COMMENT = "parent_comment_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String GROUP_ID = "group_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String TIMESTAMP = "timestamp";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

    }

    /**
     * pid is unique, so getForumPostByPid returns at most one row. course_id groups posts for
     * getForumPosts and its count methods.
     */
    @Table(since = 2)
    public class ForumPost {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String POST_ID = "pid";

        @Column(value = Column.FieldType.INTEGER)
        public static final String COURSE_ID = "course_id";

        @Column(value = Column.FieldType.TEXT, since = 3)
        public static final String TIMESTAMP = "timestamp";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";
    }

    /**
     * pcid is unique. post_id groups comments for getPostComments and both comment count methods.
     */
    @Table(since = 2)
    public class PostComment {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String POST_COMMENT_ID = "pcid";

        @Column(value = Column.FieldType.INTEGER)
        public static final String POST_ID = "post_id";

        @Column(value = Column.FieldType.TEXT, since = 3)
        public static final String TIMESTAMP = "timestamp";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";
    }

    /**
     * uid is the column marked unique here, so the table holds at most one row per uid. A second
     * insert for the same uid conflicts even when user_id differs, and getSmartBiteScoreCount can
     * therefore only return 0 or 1.
     */
    @Table(since = 9)
    public class UserSmartBiteScoreInfo {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER)
        public static final String USER_ID = "user_id";

        @Column(value = Column.FieldType.FLOAT, since = 18)
        public static final String SMARTBITE_SCORE = "smartbite_score";

        @Column(value = Column.FieldType.FLOAT, since = 18)
        public static final String PERCENTILE = "percentile";

        @Column(value = Column.FieldType.TEXT, since = 29)
        public static final String CONTENT = "content";
    }

    /**
     * lbid is unique, so getLeaderBoardContent returns at most one row. smartbitesScore (since 21)
     * is the sort key for getLeaderBoardTopContent.
     */
    @Table(since = 13)
    public class LeaderBoard {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String CONTENT_ID = "lbid";

        @Column(value = Column.FieldType.INTEGER, since = 21)
        public static final String SMARTBITESCORE = "smartbitesScore";

        @Column(value = Column.FieldType.TEXT)
        public static final String TIMESTAMP = "timestamp";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";
    }

    /**
     * uaid is unique. getAssignmentCount orders by uaid and getAssignments by timestamp, and
     * card_id joins at version 52.
     */
    @Table(since = 13)
    public class UserAssignment {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String CONTENT_ID = "uaid";

        @Column(value = Column.FieldType.TEXT)
        public static final String TIMESTAMP = "timestamp";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

        @Column(value = Column.FieldType.INTEGER, since = 52)
        public static final String CARD_ID = "card_id";
    }

    /**
     * acid is unique and is the sort key (descending) for getTeamActivityCount and
     * getTeamActivityContent.
     */
    @Table(since = 15)
    public class UserTeamActivityListItem {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String ACTIVITY_ID = "acid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";
    }

    /**
     * No column besides _id is unique, so inserting the same topic twice stores two rows, and
     * getTopicsByUid returns both.
     */
    @Table(since = 15)
    public class UserIntrestTopic {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT)
        public static final String TOPIC = "topic";

        @Column(value = Column.FieldType.TEXT)
        public static final String TIMESTAMP = "timestamp";
    }

    /**
     * promotional_course_id is TEXT and unique. The Java constant keeps its mixed-case name.
     */
    @Table(since = 22)
    public class PromotionalCourse {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT, unique = true)
        public static final String Promotional_Course_ID = "promotional_course_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";
    }

    /**
     * premium_id is TEXT and unique.
     */
    @Table(since = 22)
    public class PremiumContent {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT, unique = true)
        public static final String PREMIUM_ID = "premium_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";
    }

    /**
     * content_id is unique. role joins at version 29 and is the optional filter in getGroupLists
     * and getGroupListsCount.
     */
    @Table(since = 28)
    public class Group {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String CONTENT_ID = "content_id";

        @Column(value = Column.FieldType.TEXT, since = 29)
        public static final String ROLE = "role";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";

    }

    /**
     * Uniqueness rests only on giduidkey, not on groupid and uid separately. getTeamMemberCount,
     * getGroupMemberLists and getGroupMemberListsCount filter on groupid alone.
     */
    @Table(since = 29)
    public class GroupMember {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.TEXT, unique = true)
        public static final String GID_UID_KEY = "giduidkey"; /*combination of groupid and uid*/

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER)
        public static final String GROUP_ID = "groupid";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";
    }

    /**
     * badgeid is unique. userId and badgeType are camel case, and getBadgesLists and
     * getBadgesListsCount write them as literals, so those queries must change with these values.
     */
    @Table(since = 29)
    public class UserBadge {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, since = 40)
        public static final String USER_ID = "userId";

        @Column(value = Column.FieldType.TEXT, since = 41)
        public static final String BADGE_TYPE = "badgeType";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String BADGE_ID = "badgeid";

        /**
         * The Java constant is DATA, but the SQL column is named content, like the payload column
         * of most tables here.
         */
        @Column(value = Column.FieldType.TEXT)
        public static final String DATA = "content";
    }

    /**
     * topic_id is TEXT and unique. getPwcRecords and getPwcRecordCount filter on uid only.
     */
    @Table(since = 31)
    public class PWCRecord {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT, unique = true)
        public static final String TOPIC_ID = "topic_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String LEVEL = "level";

        @Column(value = Column.FieldType.TEXT)
        public static final String TOPIC_NAME = "topic_name";
    }

    /**
     * clcId is unique. The queries on this table quote uid, which still matches because uid has
     * INTEGER affinity.
     */
    @Table(since = 29)
    public class ContinuousLearningCredit {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String CLC_ID = "clcId";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT = "content";
    }

    /**
     * skillId is unique across the table. getUserSkillsPassport and its count filter on userId
     * only, not on uid.
     */
    @Table(since = 40)
    public class UserSkillsPassportInfo {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String SKILL_ID = "skillId";

        @Column(value = Column.FieldType.TEXT)
        public static final String DATA = "content";

        @Column(value = Column.FieldType.INTEGER)
        public static final String USER_ID = "userId";

    }

    /**
     * script_id is TEXT and unique, and the title, date and body are all TEXT.
     */
    @Table(since = 44)
    public class PYPScript {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.TEXT, unique = true)
        public static final String SCRIPT_ID = "script_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String SCRIPT_TITLE = "script_title";

        @Column(value = Column.FieldType.TEXT)
        public static final String SCRIPT_CREATED_DATE = "script_created_date";

        @Column(value = Column.FieldType.TEXT)
        public static final String SCRIPT_CONTENT = "script_content";
    }

    /**
     * content_id is INTEGER and unique, and getOfflineRecords matches it with Card.iid, which is
     * TEXT. status is the number that getOfflineRecords, getOfflineContentCountByStatus and
     * resetOfflineContentStatus read or change.
     */
    @Table(since = 36)
    public class OfflineContent {
        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String UID = "uid";

        @Column(value = Column.FieldType.INTEGER, unique = true)
        public static final String CONTENT_ID = "content_id";

        @Column(value = Column.FieldType.TEXT)
        public static final String CONTENT_TYPE = "content_type";

        @Column(value = Column.FieldType.TEXT)
        public static final String CREATE_TIMESTAMP = "create_timestamp";

        @Column(value = Column.FieldType.TEXT)
        public static final String MODIFY_TIMESTAMP = "modify_timestamp";

        @Column(value = Column.FieldType.INTEGER)
        public static final String STATUS = "status";
    }

    /**
     * None of these names is declared as a table class above. Adding a name that is still declared
     * would erase that table's rows on every upgrade. IF EXISTS makes a statement do nothing when
     * the table is already gone, so running the list on each upgrade repeats without error.
     */
    public void dropRemovedTables(SQLiteDatabase db) {
        ArrayList<String> tables_to_drop = new ArrayList<>();
        tables_to_drop.add("DROP TABLE IF EXISTS feeds");
        tables_to_drop.add("DROP TABLE IF EXISTS myfeedpromotions");
        tables_to_drop.add("DROP TABLE IF EXISTS SuggestedChannel");
        tables_to_drop.add("DROP TABLE IF EXISTS MyFeed");
        tables_to_drop.add("DROP TABLE IF EXISTS MyFeaturedCard");
        tables_to_drop.add("DROP TABLE IF EXISTS SuggestedVideoStream");
        tables_to_drop.add("DROP TABLE IF EXISTS VideoStream");
        tables_to_drop.add("DROP TABLE IF EXISTS DiscoverPathway");
        tables_to_drop.add("DROP TABLE IF EXISTS SearchResult");
        tables_to_drop.add("DROP TABLE IF EXISTS BookMarkedSmartBite");
        tables_to_drop.add("DROP TABLE IF EXISTS MyFeedPeople");
        tables_to_drop.add("DROP TABLE IF EXISTS MyFeedChannel");
        tables_to_drop.add("DROP TABLE IF EXISTS RecommendedEdCaster");
        tables_to_drop.add("DROP TABLE IF EXISTS feedcomments");
        tables_to_drop.add("DROP TABLE IF EXISTS insights");
        tables_to_drop.add("DROP TABLE IF EXISTS UserGoogleCalenderAccessInfos");
        tables_to_drop.add("DROP TABLE IF EXISTS States");
        tables_to_drop.add("DROP TABLE IF EXISTS SalesUScriptInfo");
        tables_to_drop.add("DROP TABLE IF EXISTS TelePrompterScripts");
        // Each statement has its own try, so a failure on one table is logged, when logging is on,
        // and the remaining statements still run.
        for (String table : tables_to_drop) {
            try {
                // A null db fails the instanceof test, reaches db.execSQL and throws
                // NullPointerException, which the catch below logs for each statement.
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(table);
                } else {
                    SQLiteInstrumentation.execSQL(db, table);
                }
            } catch (Exception e) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception inside dropRemovedTables : ", e.getMessage());
            }

        }
    }

    public int getDatabaseVersion() {
        int i = 0;
        // While mDatabase is null, waits up to three rounds of 2000 ms each, so the calling thread can
        // block for about 6 s. An interrupt during the sleep is caught and logged, and the loop
        // moves on to the next round.
        while (mDatabase == null && i < 3) {
            try {
                if (EdDataConstant.enableLog)
                    Timber.d("Let's wait for a second for DB to setup");
                //noinspection ConstantConditions
                Thread.sleep(2000);
            } catch (Exception e) {
                Timber.e(e.getMessage());
            }
            i++;
        }

        // -1 means mDatabase was still null after the retries. Callers must check for it before treating
        // the value as a version.
        if (mDatabase == null) {
            Timber.e("Cannot get database");
            return -1;
        }

        // getVersion reads the version number stored in the database file. It is read only after
        // the null check above.
        return  mDatabase.getVersion();
    }

    /**
     * The URI is the scheme, the authority from getAuthority(), a slash, and the pluralized table name. Pass
     * the simple name of a table class, such as User.class.getSimpleName(). Before getInstance has
     * run, Java string concatenation puts the text "null" where the authority belongs.
     */
    public Uri buildContentUri(String tableName) {
        String mTableName = EdDataUtility.pluralize(tableName);
        String mAuthority = getAuthority();
        return Uri.parse(CONTENT_SCHEME + mAuthority + "/" + mTableName);
    }

    /**
     * pluralize is the same step that buildContentUri uses, so the raw SQL methods and the
     * URI-based methods address the same table for a given simple class name.
     */
    public String getTableName(String tableName) {
        return EdDataUtility.pluralize(tableName);
    }

    /**
     * CONFLICT_IGNORE means a row that repeats a unique column is not written, and the existing
     * row is left as it was. In that case insertWithOnConflict returns -1, the same value it gives
     * on error, so -1 alone does not tell a skipped duplicate from a failure. Example: a second
     * Card with iid "abc" leaves the first row in place and yields -1.
     */
    public long insertRecord(String tableName, ContentValues values) {
        String mTableName = getTableName(tableName);
        long id;

        // When mDatabase is an SQLiteDatabase, the call goes through SQLiteInstrumentation; otherwise it
        // goes to mDatabase directly. Every method below repeats this two-way branch, and both sides must
        // get the same SQL and arguments or the results will differ depending on the branch taken.
        if (!(mDatabase instanceof SQLiteDatabase)) {
            id = mDatabase.insertWithOnConflict(mTableName, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        } else {
            id = SQLiteInstrumentation.insertWithOnConflict(mDatabase, mTableName, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
        return id;

    }

    /**
     * CONFLICT_REPLACE makes SQLite delete each row that conflicts on a unique column and then
     * insert the new one. The new row gets a fresh _id, and any column missing from values is
     * empty rather than kept. Example: replacing Card iid "abc" without is_bookmark in values
     * loses the stored bookmark flag.
     */
    public long insertOrReplaceRecord(String tableName, ContentValues values) {
        String mTableName = getTableName(tableName);
        long id;
        if (!(mDatabase instanceof SQLiteDatabase)) {
            id = mDatabase.insertWithOnConflict(mTableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } else {
            id = SQLiteInstrumentation.insertWithOnConflict(mDatabase, mTableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        return id;
    }

    /**
     * Goes through the provider's delete with a content URI, so it needs the authority set by
     * getInstance. columnName is written into the selection as given, and value is bound as the
     * single argument. An empty or null value returns false before any SQL runs.
     */
    public boolean deleteRecord(String tableName, String columnName, String value) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        try {
            Uri URI = buildContentUri(tableName);
            delete(URI, columnName + "=?", new String[]{value});
            // true means delete did not throw. It is also returned when no row matched.
            return true;
        } catch (Exception e) {
            Timber.e("Exception Caught while deleting record ==>> " + e.getMessage());
            return false;
        }
    }

    /**
     * Runs its DELETE directly on mDatabase rather than through the content URI used by
     * deleteRecord.
     */
    public boolean deleteRecordsWhere(String tableName, List<String> columnNames, List<String> columnValues) {
        String WHERE = "";
        String mTableName = getTableName(tableName);
        // A null columnValues throws NullPointerException here, outside the try below.
        String[] arg = columnValues.toArray(new String[columnValues.size()]);
        if (arg.length > 0) {
            WHERE = "DELETE FROM " + mTableName + " WHERE ";
            // Names are paired with values by position, and every pair but the last ends with AND.
            // Example: names [uid, cid] and values ["5", "9"] give "DELETE FROM <table> WHERE uid
            // = ? AND cid = ? ". Extra names are ignored. Fewer names than values throws
            // IndexOutOfBoundsException from this loop, outside the try.
            for (int i = 1; i <= arg.length; i++) {
                if (i == arg.length) {
                    WHERE += columnNames.get(i - 1) + " = ? ";
                } else {
                    WHERE += columnNames.get(i - 1) + " = ? AND ";
                }
            }
            try {
                if (!(mDatabase instanceof SQLiteDatabase)) {
                    mDatabase.execSQL(WHERE,arg);
                } else {
                    SQLiteInstrumentation.execSQL(mDatabase, WHERE,arg);
                }
                // true means execSQL did not throw. The number of deleted rows is not checked.
                return true;
            } catch (Exception e) {
                Timber.e("Exception Caught while deleting records ==>> " + e.getMessage());

            }
        }
        // An empty value list never runs SQL, so this method cannot delete a whole table.
        return false;
    }

    /**
     * Returns every Cache row for all accounts, and the caller must close the cursor.
     */
    public Cursor getCacheRecords() {
        String mTableName = getTableName(Cache.class.getSimpleName());
        if (!(mDatabase instanceof SQLiteDatabase)) {
            return mDatabase.rawQuery("SELECT * FROM " + mTableName, null);

        } else {
            return SQLiteInstrumentation.rawQuery(mDatabase, "SELECT * FROM " + mTableName, null);
        }
    }

    /**
     * Builds the same "a = ? AND b = ? " selection as deleteRecordsWhere and passes it, with the
     * values as arguments, to the provider's query on the table's content URI. An empty
     * columnValues gives an empty selection string and an empty argument array. The caller closes
     * the returned cursor.
     */
    public Cursor queryRecords(String tableName, String[] projection, List<String> columnNames, List<String> columnValues, String sortOrder) {
        String WHERE = "";
        Uri URI = buildContentUri(tableName);
        String[] arg = columnValues.toArray(new String[columnValues.size()]);
        for (int i = 1; i <= arg.length; i++) {
            if (i == arg.length) {
                WHERE += columnNames.get(i - 1) + " = ? ";
            } else {
                WHERE += columnNames.get(i - 1) + " = ? AND ";
            }
        }
        // Logs only the URI path and the placeholder text, not the bound values.
        if (EdDataConstant.enableLog) {
            Timber.d("URI: " + URI.getPath());
            Timber.d("WHERE: " + WHERE);
        }

        return query(URI, projection, WHERE, arg, null);
    }

    /**
     * WHERE and arg stay null only when either list is null. Two empty lists give an empty
     * selection string instead. Example: names [uid] and values ["3"] give "uid = ? " with
     * argument "3".
     */
    public boolean updateRecords(String tableName, ContentValues values, List<String> columnNames, List<String> columnValues) {

        String WHERE = null;
        String[] arg = null;
        // Both lists must be present to build a selection. With either one null, update receives
        // no selection and no arguments.
        if (columnNames != null && columnValues != null) {
            WHERE = "";
            arg = columnValues.toArray(new String[columnValues.size()]);
            for (int i = 1; i <= arg.length; i++) {
                if (i == arg.length) {
                    WHERE += columnNames.get(i - 1) + " = ? ";
                } else {
                    WHERE += columnNames.get(i - 1) + " = ? AND ";
                }
            }
        }
        // Goes through the provider's update on the content URI, so it depends on the authority
        // set by getInstance.
        Uri URI = buildContentUri(tableName);
        try {
            update(URI, values, WHERE, arg);
            // true means update did not throw, including when it changed no rows.
            return true;
        } catch (Exception e) {
            Timber.e("Exception Caught while updating records ==>> " + e.getMessage());
            return false;
        }
    }

    /**
     * The query runs and each row is read even when enableLog is false, and only the log calls are
     * gated. Each row is read by column index, 0 to 12, so the output follows the column order of
     * the stored User table.
     */
    public void logUserTable() {
        if (EdDataConstant.enableLog)
            Timber.d("Table User values");
        String mTableName = getTableName(User.class.getSimpleName());

        Cursor cursor;
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery("SELECT * FROM " + mTableName, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, "SELECT * FROM " + mTableName, null);
        }
        if (cursor != null) {
            // The count check avoids moveToFirst on an empty cursor, and moveToFirst before the
            // do-while makes the first row part of the loop.
            if (cursor.getCount() > 0) {
                String value;
                cursor.moveToFirst();
                do {
                    StringBuilder values = new StringBuilder();
                    for (int i = 0; i < 13; i++) {
                        // Indexes 0, 1, 2 and 12 are read with getInt and the rest with getString.
                        // Which columns those are depends on the stored table's column order.
                        if (i < 3 || i == 12) {
                            value = "" + cursor.getInt(i);
                        } else {
                            value = "" + cursor.getString(i);
                        }
                        values.append(value).append(" ");
                    }
                    if (EdDataConstant.enableLog)
                        Timber.d("Values: " + values.toString());
                } while (cursor.moveToNext());
            }
        }
        if (EdDataConstant.enableLog)
            Timber.d("\n");
        cursor.close();
    }

    /**
     * Counts rows in User for every account, with no uid filter. Any exception is swallowed and 0
     * is returned, and the finally closes the cursor even when getCount throws.
     */
    public int getUserCount() {
        int count = 0;
        Cursor cursor = null;
        try {
            if (EdDataConstant.enableLog)
                Timber.d("Called getNumberOfUser");
            String mTableName = getTableName(User.class.getSimpleName());

            if (!(mDatabase instanceof SQLiteDatabase)) {
                cursor = mDatabase.rawQuery("SELECT _id" + " FROM " + mTableName, null);
            } else {
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, "SELECT _id" + " FROM " + mTableName, null);
            }
            count = cursor.getCount();
        } catch (Exception e) {

        } finally {
            if (cursor != null)
                cursor.close();
        }

        return count;
    }

    /**
     * Same as getUserCount but for the Cache table. Any failure yields 0, and the cursor is closed
     * in finally.
     */
    public int getCacheCount() {

        int count = 0;
        Cursor cursor = null;
        try {
            if (EdDataConstant.enableLog)
                Timber.d("Called getNumberOfCache");
            String mTableName = getTableName(Cache.class.getSimpleName());

            if (!(mDatabase instanceof SQLiteDatabase)) {
                cursor = mDatabase.rawQuery("SELECT _id" + " FROM " + mTableName, null);
            } else {
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, "SELECT _id" + " FROM " + mTableName, null);
            }
            count = cursor.getCount();
        } catch (Exception e) {

        } finally {
            if (cursor != null)
                cursor.close();
        }

        return count;
    }

    public boolean setNextLoggedInUser(int lastLoggedInUid) {
        String mTableName = getTableName(User.class.getSimpleName());
        String WHERE;
        // A lastLoggedInUid of 0 or less skips the update and returns false. No statement here
        // clears current on other rows, so after a call more than one User row can hold current =
        // 1.
        try {
            if (lastLoggedInUid > 0) {
                // Sets current = 1 on the first row whose _id is above lastLoggedInUid, and
                // wraps to the smallest _id when no row is higher. Example with _ids 3, 7 and 9: a
                // last id of 7 selects 9. A last id of 9 finds no higher row, so the subquery
                // yields NULL. NULL > 0 is not true, so the ELSE branch selects 3. When the last
                // id is the only row, that same row is picked again. Other rows keep whatever
                // current value they had. With an empty table the outer subquery is NULL and
                // nothing is updated, yet true is still returned.
                WHERE = "UPDATE " + mTableName + " SET current = 1 WHERE  _id = (SELECT (  CASE  WHEN (" +
                        "SELECT _id FROM " + mTableName + " WHERE _id > " + lastLoggedInUid + " ORDER BY _id ASC LIMIT 1) > 0  " +
                        "THEN (SELECT _id FROM " + mTableName + " WHERE _id > " + lastLoggedInUid + " ORDER BY _id ASC LIMIT 1)" +
                        "  ELSE (SELECT _id FROM " + mTableName + "  ORDER BY _id asc LIMIT 1)" +
                        "  END) as tmp_id )";
                if (!(mDatabase instanceof SQLiteDatabase)) {
                    mDatabase.execSQL(WHERE);
                } else {
                    SQLiteInstrumentation.execSQL(mDatabase, WHERE);
                }
                return true;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in deleteLoggedInUserAndSetNextLoggedInUser ==>> " + e.getMessage());
        }
        // Reached when lastLoggedInUid is not positive or when execSQL throws.
        return false;
    }

    /**
     * Filters _id, not user_id, and requires current = 1. A user row that exists but is not
     * current gives an empty cursor. The caller closes the cursor.
     */
    public Cursor getCurrentUser(int uid) {
        String WHERE = "SELECT * FROM " + getTableName(User.class.getSimpleName()) + " WHERE current = 1 AND _id = " + uid;
        if (!(mDatabase instanceof SQLiteDatabase)) {
            return mDatabase.rawQuery(WHERE, null);
        } else {
            return SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
    }

    /**
     * Filters user_id, unlike getCurrentUser, which filters _id. The cursor is closed before
     * returning, and true means at least one row matched.
     */
    public boolean hasUser(int userId) {
        int count;
        Cursor cursor;
        boolean hasUser = false;
        String mTableName = getTableName(User.class.getSimpleName());
        String WHERE = "SELECT _id FROM " + mTableName + " WHERE user_id = " + userId;

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        count = cursor.getCount();
        if (count > 0) {
            hasUser = true;
        }
        cursor.close();
        return hasUser;
    }

    /**
     * Here, as in most queries below, the uid argument filters the uid column.
     * The caller owns and closes the returned cursor.
     */
    public Cursor getUserSmartBiteScores(int userId, int uid) {
        Cursor c2;
        String WHERE = "SELECT * "
                + " FROM " + getTableName(UserSmartBiteScoreInfo.class.getSimpleName())
                + " WHERE uid = " + uid + " AND user_id = " + userId;
        if (!(mDatabase instanceof SQLiteDatabase)) {
            c2 = mDatabase.rawQuery(WHERE, null);
        } else {
            c2 = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return c2;
    }

    /**
     * uid is unique in this table, so the count is 0 or 1 whatever userId is passed.
     */
    public int getSmartBiteScoreCount(int userId, int uid) {
        int count;
        Cursor c2;

        String WHERE = "SELECT user_id"
                + " FROM " + getTableName(UserSmartBiteScoreInfo.class.getSimpleName())
                + " WHERE uid = " + uid + " AND user_id = " + userId;
        if (!(mDatabase instanceof SQLiteDatabase)) {
            c2 = mDatabase.rawQuery(WHERE, null);
        } else {
            c2 = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        count = c2.getCount();
        c2.close();
        return count;
    }

    /**
     * Returns every card for the uid across all tabs and users, with no ORDER BY, so row order is
     * whatever SQLite yields. The caller closes the cursor.
     */
    public Cursor getCardsByUid(int uid) {
        String WHERE = "SELECT * FROM " + getTableName(Card.class.getSimpleName()) + " WHERE uid = " + uid;

        if (!(mDatabase instanceof SQLiteDatabase)) {
            return mDatabase.rawQuery(WHERE, null);
        } else {
            return SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
    }

    /**
     * Counts every stored post for the course under this uid, with no paging. An exception leaves
     * count at 0.
     */
    public int getForumPostCount(int courseId, int uid) {
        int count = 0;
        Cursor cursor;
        try {
            if (EdDataConstant.enableLog)
                Timber.d("Called getForumPostCount");
            String mTableName = getTableName(ForumPost.class.getSimpleName());
            String WHERE = "SELECT _id"
                    + " FROM " + mTableName
                    + " WHERE course_id = " + courseId + " AND uid = " + uid;
            if (!(mDatabase instanceof SQLiteDatabase)) {
                cursor = mDatabase.rawQuery(WHERE, null);
            } else {
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
            }
            count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {

        }

        return count;
    }

    //With forum post pagination
    public int getForumPostPageCount(int courseId, int uid, int limit, int page) {
        int count;
        String mTableName = getTableName(ForumPost.class.getSimpleName());
        String ORDER_BY = " ORDER BY timestamp DESC";
        // page is a zero-based page index, turned into a row offset here. Example: limit 20 and
        // page 2 give LIMIT 20 OFFSET 40, which covers rows 41 to 60. The count is the number of
        // rows on that page, at most limit, not the total.
        String LIMIT_OFFSET = " LIMIT " + limit + " OFFSET " + (page * limit);
        String WHERE = "SELECT _id"
                + " FROM " + mTableName
                + " WHERE course_id = " + courseId + " AND uid = " + uid
                + ORDER_BY + LIMIT_OFFSET;
        Cursor cursor;

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        // The ORDER BY does not change how many rows fall in the page, only which ones.
        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.enableLog)
            Timber.d("Number of ForumPost: " + count);
        return count;
    }


    /**
     * Reads the _id of the first matching row rather than a count. It returns true when that _id
     * is above zero and false when no row matches.
     */
    public boolean hasForumPost(int courseId, int uid) {
        int count;
        Cursor cursor;
        boolean hasForumPost = false;
        String mTableName = getTableName(ForumPost.class.getSimpleName());
        String WHERE = "SELECT _id"
                + " FROM " + mTableName
                + " WHERE course_id = " + courseId + " AND uid = " + uid;
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        } else {
            count = 0;
        }
        if (count > 0) {
            hasForumPost = true;
        }
        cursor.close();
        return hasForumPost;
    }

    /**
     * Counts only the Course table, so courses stored in CourseCompleted are not included.
     */
    public int getCourseCount(int uid) {
        int count;
        Cursor cursor;
        String mTableName = getTableName(Course.class.getSimpleName());
        String WHERE = "SELECT _id"
                + " FROM " + mTableName
                + " WHERE uid = " + uid;

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }

        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.enableLog)
            Timber.d("Number of Courses: " + count);
        return count;
    }

    /**
     * id is compared with the TEXT column savannahcourseid, so SQLite converts it to text before
     * comparing. Example: 42 matches a stored "42". Returns 0 when nothing matches.
     */
    public int getSavannahCourseId(int id) {
        int courseId = 0;
        Cursor c2;
        String mTableName = getTableName(Course.class.getSimpleName());
        String WHERE = "SELECT cid FROM " + mTableName + " WHERE savannahcourseid = " + id;
        if (!(mDatabase instanceof SQLiteDatabase)) {
            c2 = mDatabase.rawQuery(WHERE, null);
        } else {
            c2 = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        // On an empty cursor moveToFirst returns false, and the getCount check below then stops
        // getInt from reading a missing row.
        c2.moveToFirst();
        if (c2.getCount() > 0) {
            courseId = c2.getInt(0);
        }
        c2.close();
        return courseId;
    }

    /**
     * cid is unique in CourseInfo, so at most one row can match and the result only says whether
     * that row exists.
     */
    public boolean hasCourseInfo(int courseId, int uid) {
        Cursor c2;
        String mTableName = getTableName(CourseInfo.class.getSimpleName());
        String WHERE = "SELECT _id"
                + " FROM " + mTableName
                + " WHERE uid = " + uid + " AND cid = " + courseId;
        boolean hasChannel = false;

        if (!(mDatabase instanceof SQLiteDatabase)) {
            c2 = mDatabase.rawQuery(WHERE, null);
        } else {
            c2 = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        if (c2.getCount() > 0) {
            hasChannel = true;
        }
        c2.close();
        return hasChannel;
    }

    /**
     * Returns only the savannahcourseid column of every Course row for the uid, unordered. The
     * caller closes the cursor.
     */
    public Cursor getSavannahCourseIds(int uid) {
        Cursor c2;
        String mTableName = getTableName(Course.class.getSimpleName());
        String WHERE = "SELECT savannahcourseid"
                + " FROM " + mTableName
                + " WHERE uid = " + uid;

        if (!(mDatabase instanceof SQLiteDatabase)) {
            c2 = mDatabase.rawQuery(WHERE, null);
        } else {
            c2 = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return c2;
    }

    /**
     * Returns a cursor with the single last_accessed_course_content column, holding at most one
     * row because cid is unique. The caller closes it.
     */
    public Cursor getLastAccessedCourseContent(int courseId, int uid) {
        String mTableName = getTableName(CourseInfo.class.getSimpleName());
        String WHERE = "SELECT last_accessed_course_content"
                + " FROM " + mTableName
                + " WHERE uid = " + uid + " AND cid = " + courseId;

        if (!(mDatabase instanceof SQLiteDatabase)) {
            return mDatabase.rawQuery(WHERE, null);
        } else {
            return SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
    }

    /**
     * Oldest first by the text order of timestamp, and offset is a raw row offset. tabName and
     * tabSubName are bound, and a null one becomes the text "null", which only matches a stored
     * "null".
     */
    public Cursor getCardsByTab(int uid, int limit, int offset, String tabName, String tabSubName) {
        Cursor cursor;
        String mTableName = getTableName(Card.class.getSimpleName());
        String ORDER_BY = " ORDER BY timestamp ASC";
        String LIMIT_OFFSET = " LIMIT " + limit + " OFFSET " + offset;
        String WHERE = "SELECT * FROM "
                + mTableName
                + " WHERE uid = " + uid + " AND tab_name = ?" + " AND tab_sub_name = ?"
                + ORDER_BY + LIMIT_OFFSET;
        String[] args = new String[]{String.valueOf(tabName), String.valueOf(tabSubName)};
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, args);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, args);
        }
        return cursor;
    }

    /**
     * Same as getCardsByTab with an extra user_id filter, but newest first (timestamp DESC)
     * instead of oldest first.
     */
    public Cursor getCardsByUserTab(int userId, int uid, int limit, int offset, String tabName, String tabSubName) {
        Cursor cursor;
        String mTableName = getTableName(Card.class.getSimpleName());
        String ORDER_BY = " ORDER BY timestamp DESC";
        String LIMIT_OFFSET = " LIMIT " + limit + " OFFSET " + offset;
        String WHERE = "SELECT * FROM " + mTableName + " WHERE uid = " + uid + " AND user_id = " + userId
                + " AND tab_name = ?" + " AND tab_sub_name = ?"
                + ORDER_BY + LIMIT_OFFSET;
        String[] args = new String[]{String.valueOf(tabName), String.valueOf(tabSubName)};
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, args);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, args);
        }
        return cursor;
    }

    /**
     * Merges matches from EdCaster, FollowingUser, FollowerUser and Card into one two-column
     * result of content and card_type. The three user tables report the literal type 'User', and
     * Card rows keep their own type, limited to User, Card or VideoStream.
     */
    public Cursor searchContent(String criteria, int uid, int limit, int offset) {
        String mEdCasterTableName = getTableName(EdCaster.class.getSimpleName());
        String mFollowingUserTableName = getTableName(FollowingUser.class.getSimpleName());
        String mFollowerUserTableName = getTableName(FollowerUser.class.getSimpleName());
        String mCardTableName = getTableName(Card.class.getSimpleName());
        // criteria is wrapped in % on both sides and bound four times, once per subquery. Example:
        // "java" becomes "%java%". A % or _ inside criteria also acts as a wildcard, and SQLite's
        // LIKE ignores case for ASCII letters.
        String pattern = "%" + criteria + "%";
        String[] args = new String[]{pattern, pattern, pattern, pattern};
        // UNION drops rows whose content and card_type are both equal, so a user stored in two of
        // the user tables appears once. LIMIT and OFFSET apply to the merged result, which has no
        // ORDER BY, so page order is whatever SQLite yields.
        String WHERE = " SELECT content , card_type FROM "
                + "(  SELECT content , "
                + "'User'" + " AS card_type FROM " + mEdCasterTableName + " WHERE content LIKE ? AND uid = " + uid
                + " UNION  SELECT content , "
                + "'User'" + " AS card_type FROM " + mFollowingUserTableName + " WHERE content LIKE ? AND uid = " + uid
                + " UNION  SELECT content , "
                + "'User'" + " AS card_type FROM " + mFollowerUserTableName + " WHERE content LIKE ? AND uid = " + uid
                + " UNION  SELECT content , card_type FROM " + mCardTableName
                + " WHERE ( card_type = "
                + "'User'" + " OR card_type = "
                + "'Card'"
                + " OR card_type = "
                + "'VideoStream'"
                + " )  AND  ( content LIKE ? AND uid = " + uid + " )  )" + " LIMIT " + limit + " OFFSET " + offset;
        if (!(mDatabase instanceof SQLiteDatabase)) {
            return mDatabase.rawQuery(WHERE, args);
        } else {
            return SQLiteInstrumentation.rawQuery(mDatabase, WHERE, args);
        }
    }

    /**
     * Newest first. page is a zero-based page index. Example: limit 10 and page 3 give OFFSET 30.
     */
    public Cursor getForumPosts(int courseId, int uid, int limit, int page) {
        Cursor cursor;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(ForumPost.class.getSimpleName()));
        strBuild.append(" WHERE course_id = ");
        strBuild.append(courseId);
        strBuild.append(" AND uid = ");
        strBuild.append(uid);
        strBuild.append(" ORDER BY timestamp  DESC LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(page * limit);

        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return cursor;
    }

    /**
     * Every post for the uid across all courses, newest first, with no paging. The caller closes
     * the cursor.
     */
    public Cursor getForumPostsByUid(int uid) {
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(ForumPost.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" ORDER BY timestamp  DESC");
        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            return mDatabase.rawQuery(WHERE, null);
        } else {
            return SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
    }

    /**
     * completed chooses the table: true reads CourseCompleted and false reads Course. Both are
     * filtered only by uid and are unordered.
     */
    public Cursor getCourses(int uid, boolean completed) {
        StringBuilder strBuild = new StringBuilder();
        Class<?> classX;
        if (completed)
            classX = CourseCompleted.class;
        else
            classX = Course.class;
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(classX.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            return mDatabase.rawQuery(WHERE, null);
        } else {
            return SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
    }

    /**
     * Unlike getForumPosts, offset is appended straight as the row offset and is not multiplied by
     * limit. Example: limit 10 and offset 20 give rows 21 to 30. The count is at most limit.
     */
    public int getPostCommentCount(int postId, int uid, int limit, int offset) {
        Cursor cursor;
        int count;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT _id");
        strBuild.append(" FROM ");
        strBuild.append(getTableName(PostComment.class.getSimpleName()));
        strBuild.append(" WHERE post_id = ");
        strBuild.append(postId);
        strBuild.append(" AND uid = ");
        strBuild.append(uid);
        strBuild.append(" ORDER BY timestamp DESC");
        strBuild.append(" LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);
        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);

        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.enableLog)
            Timber.d("Number of forum post comment: " + count);
        return count;
    }

    /**
     * Counts every comment on the post for this uid, with no page. The ORDER BY does not change
     * the count.
     */
    public int getPostCommentCountNoLimit(int postId, int uid) {
        Cursor cursor;
        int count;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT _id");
        strBuild.append(" FROM ");
        strBuild.append(getTableName(PostComment.class.getSimpleName()));
        strBuild.append(" WHERE post_id = ");
        strBuild.append(postId);
        strBuild.append(" AND uid = ");
        strBuild.append(uid);
        strBuild.append(" ORDER BY timestamp DESC");

        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Uses the same offset rule as getPostCommentCount, so for equal limit and offset the two
     * describe the same page.
     */
    public Cursor getPostComments(int postId, int uid, int limit, int offset) {
        Cursor cursor;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(PostComment.class.getSimpleName()));
        strBuild.append(" WHERE post_id = ");
        strBuild.append(postId);
        strBuild.append(" AND uid = ");
        strBuild.append(uid);
        strBuild.append(" ORDER BY timestamp DESC");
        strBuild.append(" LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);
        String WHERE = strBuild.toString();
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return cursor;
    }

    /**
     * Every User row for all uids, with selected Organization columns. LEFT OUTER JOIN keeps users
     * whose oid matches no organization, with those columns NULL. The organization name is aliased
     * to orgnization_name, spelled as in the code, so it does not clash with User.name in the
     * result.
     */
    public Cursor getUsersWithOrganization() {
        String mUserTableName = getTableName(User.class.getSimpleName());
        String mOrgTableName = getTableName(Organization.class.getSimpleName());
        String WHERE = "SELECT " +
                mUserTableName + ".*," +
                mOrgTableName + ".name as orgnization_name," +
                mOrgTableName + ".banner_url," +
                mOrgTableName + ".description," +
                mOrgTableName + ".home_page," +
                mOrgTableName + ".host_name," +
                mOrgTableName + ".image_url," +
                mOrgTableName + ".org_config," +
                mOrgTableName + ".org_mobile_config," +
                mOrgTableName + ".org_discover_config," +
                mOrgTableName + ".org_feed_config," +
                mOrgTableName + ".topic_limit," +
                mOrgTableName + ".default_topics" +
                " FROM " + mUserTableName + " LEFT OUTER JOIN " + mOrgTableName + " ON (" + mUserTableName + ".oid=" + mOrgTableName + "._id)";
        if (!(mDatabase instanceof SQLiteDatabase)) {
            return mDatabase.rawQuery(WHERE, null);
        } else {
            return SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
    }

    /**
     * offset is a raw row offset. The count is the size of that page, at most limit.
     */
    public int getNotificationCount(int uid, int limit, int offset) {
        Cursor cursor;
        int count;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT _id FROM ");
        strBuild.append(getTableName(Notification.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" ORDER BY timestamp DESC LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);

        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.enableLog)
            Timber.d("Number of notifications: " + count);
        return count;
    }

    /**
     * Newest first, and offset is a raw row offset. It uses the same WHERE, LIMIT and OFFSET as
     * getNotificationCount, so for equal arguments that count is this cursor's size.
     */
    public Cursor getNotifications(int uid, int limit, int offset) {
        Cursor cursor;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(Notification.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" ORDER BY timestamp DESC LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);

        String WHERE = strBuild.toString();
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return cursor;
    }

    /**
     * Columns come back as content, then _id, so index 0 is content. Rows for the uid are sorted
     * by ascending _id.
     */
    public Cursor getChatRecords(int uid, int LIMIT, int OFFSET) {
        Cursor cursor;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT content,_id FROM ");
        strBuild.append(getTableName(EdBotChatRecord.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" ORDER BY _id ASC ");

        String WHERE = strBuild.toString();
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return cursor;
    }

    /**
     * nid is unique, so the cursor holds at most one row. It is empty when the notification
     * belongs to another uid.
     */
    public Cursor getNotificationById(int uid, int notificationId) {
        Cursor cursor;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(Notification.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" AND nid = ");
        strBuild.append(notificationId);

        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return cursor;
    }

    /**
     * Counts every channel for the uid whatever its following value.
     */
    public int getChannelCount(int uid) {
        Cursor cursor;
        int count;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT _id FROM ");
        strBuild.append(getTableName(Channel.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.enableLog)
            Timber.d("Number of channels: " + count);
        return count;
    }

    /**
     * PAGE is appended as the row offset itself, not multiplied by LIMIT, and rows are ordered by
     * ascending cid. Example: LIMIT 20 and PAGE 40 give rows 41 to 60.
     */
    public Cursor getChannels(int uid, int LIMIT, int PAGE) {
        Cursor cursor;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(Channel.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" ORDER BY cid ASC LIMIT ");
        strBuild.append(LIMIT);
        strBuild.append(" OFFSET ");
        strBuild.append(PAGE);

        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return cursor;
    }

    /**
     * criteria is wrapped in % and bound, so it matches anywhere in filterbycname. following = 1
     * is compared as the text "1" because the column is TEXT. Newest first, and offset is a raw
     * row offset.
     */
    public Cursor searchFollowingChannels(int uid, String criteria, int limit, int offset) {
        Cursor cursor;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(Channel.class.getSimpleName()));
        strBuild.append(" WHERE filterbycname LIKE ?");
        strBuild.append(" AND uid = ");
        strBuild.append(uid);
        strBuild.append(" AND following = 1 ");
        strBuild.append(" ORDER BY timestamp DESC LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);

        String WHERE = strBuild.toString();
        String[] args = new String[]{"%" + criteria + "%"};
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, args);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, args);
        }
        return cursor;
    }

    /**
     * following is written into the SQL as a number. SQLite compares it as text against the TEXT
     * column, so 0 matches a stored "0". Newest first, and offset is a raw row offset.
     */
    public Cursor getFollowingChannels(int uid, int limit, int offset, int following) {
        Cursor cursor;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(Channel.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" AND following = ");
        strBuild.append(following);
        strBuild.append(" ORDER BY timestamp DESC LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);

        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return cursor;
    }

    /**
     * Counts every EdCaster row for the uid whatever its following value, while
     * getRecommendedEdCasters lists only following = 0. This total can therefore exceed what that
     * method returns across all pages.
     */
    public int getRecommendedEdCasterCount(int uid) {
        Cursor cursor;
        int count;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT _id FROM ");
        strBuild.append(getTableName(EdCaster.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);

        String WHERE = strBuild.toString();
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.enableLog)
            Timber.d("Number of Recommended EdCasters: " + count);
        return count;
    }

    /**
     * Only rows with following = 0. There is no ORDER BY, and offset is a raw row offset.
     */
    public Cursor getRecommendedEdCasters(int uid, int limit, int offset) {
        Cursor cursor;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(EdCaster.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" AND following = 0");
        strBuild.append(" LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);
        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return cursor;
    }

    /**
     * PAGE is one-based here, and the parameter order is (uid, PAGE, LIMIT). Example
     * with LIMIT 10: PAGE 1 gives OFFSET 0 and PAGE 3 gives OFFSET 20. PAGE 0 gives OFFSET -10,
     * which SQLite treats as 0, so page 0 repeats page 1.
     */
    public Cursor getPromotionalCourses(int uid, int PAGE, int LIMIT) {
        Cursor cursor;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(PromotionalCourse.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" LIMIT ");
        strBuild.append(LIMIT);
        strBuild.append(" OFFSET ");
        strBuild.append((PAGE - 1) * LIMIT);
        String WHERE = strBuild.toString();
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return cursor;
    }

    /**
     * PAGE is used as the raw row offset, and there is no ORDER BY. The parameter order is (uid,
     * LIMIT, PAGE), the reverse of getPromotionalCourses.
     */
    public Cursor getPremiumContents(int uid, int LIMIT, int PAGE) {
        Cursor cursor;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(PremiumContent.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" LIMIT ");
        strBuild.append(LIMIT);
        strBuild.append(" OFFSET ");
        strBuild.append(PAGE);
        String WHERE = strBuild.toString();
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return cursor;
    }

    /**
     * Counts every channel for the uid with the given following value. The ORDER BY does not
     * change the count.
     */
    public int getSuggestedChannelCount(int uid, int limit, int offset, int following) {
        Cursor cursor;
        int count;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT _id FROM ");
        strBuild.append(getTableName(Channel.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" AND following = ");
        strBuild.append(following);
        strBuild.append("  ORDER BY timestamp DESC ");
        String WHERE = strBuild.toString();
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.enableLog)
            Timber.d("Number of Suggested Channels: " + count);
        return count;
    }

    /**
     * pid is unique, so the cursor holds at most one row. It is empty when the post belongs to
     * another uid.
     */
    public Cursor getForumPostByPid(int postId, int uid) {
        Cursor cursor;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(ForumPost.class.getSimpleName()));
        strBuild.append(" WHERE pid = ");
        strBuild.append(postId);
        strBuild.append(" AND uid = ");
        strBuild.append(uid);

        String WHERE = strBuild.toString();
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return cursor;
    }

    /**
     * cid is unique in Channel, so the cursor holds at most one row.
     */
    public Cursor getChannelByCid(int channelId, int uid) {
        Cursor cursor;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(Channel.class.getSimpleName()));
        strBuild.append(" WHERE cid = ");
        strBuild.append(channelId);
        strBuild.append(" AND uid = ");
        strBuild.append(uid);

        String WHERE = strBuild.toString();
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return cursor;
    }

    /**
     * pcid is unique in PostComment, so the cursor holds at most one row.
     */
    public Cursor getPostCommentByPcid(int pcId, int uid) {
        Cursor cursor;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(PostComment.class.getSimpleName()));
        strBuild.append(" WHERE pcid = ");
        strBuild.append(pcId);
        strBuild.append(" AND uid = ");
        strBuild.append(uid);

        String WHERE = strBuild.toString();
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return cursor;
    }

    /**
     * card_id is TEXT and is bound as a parameter, so a null pcId becomes "null". offset is a raw
     * row offset, and the count is at most limit.
     */
    public int getCardCommentCount(String pcId, int limit, int offset, int uid) {
        Cursor cursor;
        int count;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT _id FROM ");
        strBuild.append(getTableName(CardComment.class.getSimpleName()));
        strBuild.append(" WHERE card_id = ");
        strBuild.append("?");
        strBuild.append(" AND uid = ");
        strBuild.append(uid);
        strBuild.append(" ORDER BY timestamp DESC");
        strBuild.append(" LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);
        String WHERE = strBuild.toString();
        String[] args = new String[]{String.valueOf(pcId)};

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, args);

        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, args);
        }
        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.enableLog)
            Timber.d("Number of cardComments comment: " + count);
        return count;
    }

    /**
     * Counts every comment stored for the card under this uid, with no paging. A null cardId is
     * bound as the text "null".
     */
    public int getCardCommentsBodyCount(String cardId, int uid) {
        Cursor cursor;
        int count;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(CardComment.class.getSimpleName()));
        strBuild.append(" WHERE card_id = ");
        strBuild.append("?");
        strBuild.append(" AND uid = ");
        strBuild.append(uid);
        String WHERE = strBuild.toString();
        String[] args = new String[]{String.valueOf(cardId)};

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, args);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, args);
        }
        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.enableLog)
            Timber.d("Number of CommentsBody for Card: " + count);
        return count;
    }

    /**
     * Returns each card_id that has comments under this uid once, unordered.
     */
    public Cursor getDistinctCardIds(int uid) {
        Cursor cursor;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT DISTINCT card_id FROM ");
        strBuild.append(getTableName(CardComment.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        String WHERE = strBuild.toString();
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return cursor;
    }

    /**
     * Same WHERE, order, LIMIT and OFFSET as getCardCommentCount, so for equal arguments that
     * count is this cursor's size. A null pcId is bound as "null".
     */
    public Cursor getCardComments(String pcId, int limit, int offset, int uid) {
        Cursor cursor;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(CardComment.class.getSimpleName()));
        strBuild.append(" WHERE card_id = ");
        strBuild.append("?");
        strBuild.append(" AND uid = ");
        strBuild.append(uid);
        strBuild.append(" ORDER BY timestamp DESC");
        strBuild.append(" LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);
        String WHERE = strBuild.toString();
        String[] args = new String[]{String.valueOf(pcId)};
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, args);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, args);
        }
        return cursor;
    }

    /**
     * Only top-level comments, those whose parent id is 0, newest first, and offset is a raw row
     * offset.
     */
    public Cursor getTeamFeedComments(int groupId, int limit, int offset, int uid) {
        Cursor cursor;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(TeamFeedComment.class.getSimpleName()));
        strBuild.append(" WHERE group_id = ");
        strBuild.append(groupId);
        strBuild.append(" AND uid = ");
        strBuild.append(uid);
        strBuild.append(" AND " + TeamFeedComment.COMMENT_ID_FOR_NESTED_COMMENT + " = 0");
        strBuild.append(" ORDER BY timestamp DESC");
        strBuild.append(" LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);

        String WHERE = strBuild.toString();
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return cursor;
    }

    /**
     * Returns every reply to one parent comment in the group, newest first, with no paging.
     */
    public Cursor getNestedTeamFeedComments(int groupId, int uid, int parent_comment_id) {
        Cursor cursor;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(TeamFeedComment.class.getSimpleName()));
        strBuild.append(" WHERE group_id = ");
        strBuild.append(groupId);
        strBuild.append(" AND " + TeamFeedComment.COMMENT_ID_FOR_NESTED_COMMENT + " = ");
        strBuild.append(parent_comment_id);
        strBuild.append(" AND uid = ");
        strBuild.append(uid);
        strBuild.append(" ORDER BY timestamp DESC ");

        String WHERE = strBuild.toString();
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return cursor;
    }

    /**
     * Counts top-level comments and replies together, so it can exceed the rows
     * getTeamFeedComments returns across all pages.
     */
    public int getTeamFeedCommentCount(int groupId, int uid) {
        Cursor cursor;
        int count;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT group_id FROM ");
        strBuild.append(getTableName(TeamFeedComment.class.getSimpleName()));
        strBuild.append(" WHERE group_id = ");
        strBuild.append(groupId);
        strBuild.append(" AND uid = ");
        strBuild.append(uid);

        String WHERE = strBuild.toString();
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }

        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.enableLog)
            Timber.d("Number of CommentsBody for Team Feed: " + count);
        return count;
    }

    public int getInsightCount(int userId, int uid, int limit, int offset, String tabName, String tabSubName) {
        Cursor cursor;
        int count = 0;
        // Any exception is logged and 0 is returned. offset is a raw row offset. Null tab names are
        // bound as "null".
        try {
            StringBuilder strBuild = new StringBuilder();
            strBuild.append("SELECT _id FROM ");
            strBuild.append(getTableName(Card.class.getSimpleName()));
            strBuild.append(" WHERE uid = ");
            strBuild.append(uid);
            strBuild.append(" AND user_id = ");
            strBuild.append(userId);
            strBuild.append(" AND tab_name = ");
            strBuild.append("?");
            strBuild.append(" AND tab_sub_name = ");
            strBuild.append("?");
            strBuild.append(" LIMIT ");
            strBuild.append(limit);
            strBuild.append(" OFFSET ");
            strBuild.append(offset);
            String WHERE = strBuild.toString();
            String[] args = new String[]{String.valueOf(tabName), String.valueOf(tabSubName)};

            if (!(mDatabase instanceof SQLiteDatabase)) {
                cursor = mDatabase.rawQuery(WHERE, args);
            } else {
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, args);
            }
            count = cursor.getCount();
            cursor.close();
            if (EdDataConstant.enableLog)
                Timber.d("Number of insights: " + count);
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in getNumberOfInsights ==>> " + e.getMessage());
        }

        return count;
    }

    /**
     * Counts every card for the user under this uid across all tabs, with no paging.
     */
    public int getUserCardCount(int userId, int uid) {
        Cursor cursor;
        int count;
        String mTableName = getTableName(Card.class.getSimpleName());
        String WHERE = "SELECT _id FROM " + mTableName + " WHERE uid = " + uid + " AND user_id = " + userId;

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * user_id is unique in EdCaster, so the cursor holds at most one row.
     */
    public Cursor getEdCasterByUser(int userId, int uid) {
        String WHERE = "SELECT * FROM " + getTableName(EdCaster.class.getSimpleName())
                + " WHERE user_id = " + userId
                + " AND uid = " + uid;

        if (!(mDatabase instanceof SQLiteDatabase)) {
            return mDatabase.rawQuery(WHERE, null);
        } else {
            return SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
    }

    /**
     * Same filter and paging as getRecommendedEdCasters, so for equal arguments it gives that
     * cursor's size.
     */
    public int getRecommendedEdCasterPageCount(int uid, int limit, int offset) {
        Cursor cursor;
        int count;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT _id FROM ");
        strBuild.append(getTableName(EdCaster.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" AND following = 0");
        strBuild.append(" LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);
        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.enableLog)
            Timber.d("Number of recommended EdCasters: " + count);
        return count;
    }

    /**
     * Uses the same one-based PAGE as getPromotionalCourses. Example: LIMIT 5 and PAGE 2 give
     * OFFSET 5, and the count is the rows on that page, at most 5.
     */
    public int getPromotionalCourseCount(int uid, int PAGE, int LIMIT) {
        Cursor cursor;
        int count;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT _id FROM ");
        strBuild.append(getTableName(PromotionalCourse.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" LIMIT ");
        strBuild.append(LIMIT);
        strBuild.append(" OFFSET ");
        strBuild.append((PAGE - 1) * LIMIT);
        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.enableLog)
            Timber.d("Number of Promotional Courses: " + count);
        return count;
    }

    /**
     * cid is unique in CourseInfo, so the count is 0 or 1.
     */
    public int getCourseInfoCount(int courseId, int uid) {
        Cursor cursor;
        int count;
        String mTableName = getTableName(CourseInfo.class.getSimpleName());
        String WHERE = "SELECT _id"
                + " FROM " + mTableName
                + " WHERE uid = " + uid + " AND cid = " + courseId;

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.enableLog)
            Timber.d("Has Simplified Course Structure: " + count);
        return count;
    }

    /**
     * Every column of the single matching CourseInfo row, if any. The caller closes the cursor.
     */
    public Cursor getCourseInfo(int courseId, int uid) {
        String mTableName = getTableName(CourseInfo.class.getSimpleName());
        String WHERE = "SELECT * FROM " + mTableName
                + " WHERE uid = " + uid + " AND cid = " + courseId;

        if (!(mDatabase instanceof SQLiteDatabase)) {
            return mDatabase.rawQuery(WHERE, null);
        } else {
            return SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
    }

    /**
     * Mirrors getPremiumContents: PAGE is the raw offset and the parameters run (uid, LIMIT,
     * PAGE). The count is at most LIMIT.
     */
    public int getPremiumContentCount(int uid, int LIMIT, int PAGE) {
        Cursor cursor;
        int count;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT _id FROM ");
        strBuild.append(getTableName(PremiumContent.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" LIMIT ");
        strBuild.append(LIMIT);
        strBuild.append(" OFFSET ");
        strBuild.append(PAGE);
        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.enableLog)
            Timber.d("Number of Premium Courses: " + count);
        return count;
    }

    /**
     * Same filter and paging as getFollowingUsers, so for equal arguments it gives that cursor's
     * size.
     */
    public int getFollowingUserCount(int uid, int limit, int offset) {
        Cursor cursor;
        int count;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT _id FROM ");
        strBuild.append(getTableName(FollowingUser.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" AND following = 1");
        strBuild.append(" LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);
        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.enableLog)
            Timber.d("Number of Following Users: " + count);
        return count;
    }

    /**
     * Returns the number of matching rows, not a boolean, so callers test for a value above zero.
     * Any exception leaves 0.
     */
    public int hasContinuousLearningCredit(int uid) {
        int count = 0;
        Cursor cursor;
        try {

            // The uid value is quoted, but the column has INTEGER affinity, so '5' is compared as the
            // number 5 and still matches.
            String WHERE = "SELECT _id FROM " + getTableName(ContinuousLearningCredit.class.getSimpleName()) + " WHERE uid = '" + uid + "' ";
            if (!(mDatabase instanceof SQLiteDatabase)) {
                cursor = mDatabase.rawQuery(WHERE, null);
            } else {
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
            }
            count = cursor.getCount();
            cursor.close();

        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in checkUserHasContinuousLearningCreditInDB ==>> " + e.getMessage());
        }
        return count;
    }

    /**
     * Uses the same quoted uid as hasContinuousLearningCredit. Returns null instead of throwing
     * when the query fails, so callers must check for null before using or closing the cursor.
     */
    public Cursor getContinuousLearningCredits(int uid) {
        Cursor cursor = null;
        try {

            String WHERE = "SELECT * FROM " + getTableName(ContinuousLearningCredit.class.getSimpleName()) + " WHERE uid = '" + uid + "' ";
            if (!(mDatabase instanceof SQLiteDatabase)) {
                cursor = mDatabase.rawQuery(WHERE, null);
            } else {
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
            }

        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in checkUserHasContinuousLearningCreditInDB ==>> " + e.getMessage());
        }
        return cursor;
    }

    /**
     * Only the topic column, newest first. offset is a raw row offset.
     */
    public Cursor getTopicsByUid(int uid, int limit, int offset) {
        Cursor cursor;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT topic FROM ");
        strBuild.append(getTableName(UserIntrestTopic.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" ORDER BY timestamp DESC LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);
        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return cursor;
    }

    /**
     * user_id is unique in FollowingUser, so the cursor holds at most one row.
     */
    public Cursor getFollowingUsersByUser(int userId, int uid) {
        Cursor c2;
        String WHERE = "SELECT * FROM " + getTableName(FollowingUser.class.getSimpleName())
                + " WHERE user_id" + " = " + userId
                + " AND uid = " + uid;

        if (!(mDatabase instanceof SQLiteDatabase)) {
            c2 = mDatabase.rawQuery(WHERE, null);
        } else {
            c2 = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return c2;
    }

    /**
     * Only following = 1, with no ORDER BY, and offset is a raw row offset. getFollowingUserCount
     * uses the same filter and paging.
     */
    public Cursor getFollowingUsers(int uid, int limit, int offset) {
        Cursor cursor;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(FollowingUser.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" AND following = 1");
        strBuild.append(" LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);

        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return cursor;
    }

    /**
     * lbid is unique, so the cursor holds at most one row with just the content column.
     */
    public Cursor getLeaderBoardContent(int contentId, int uid) {
        Cursor c2;
        String WHERE = "SELECT content"
                + " FROM " + getTableName(LeaderBoard.class.getSimpleName())
                + " WHERE lbid = " + contentId + " AND uid = " + uid;
        if (!(mDatabase instanceof SQLiteDatabase)) {
            c2 = mDatabase.rawQuery(WHERE, null);
        } else {
            c2 = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }

        return c2;
    }

    /**
     * No following filter, so rows with any following value are counted. This differs from
     * getFollowingUserCount, which keeps only following = 1.
     */
    public int getFollowingUserCountByUid(int uid) {
        Cursor cursor;
        int count = 0;

        String WHERE = "SELECT _id FROM " + getTableName(FollowingUser.class.getSimpleName()) + " WHERE uid = " + uid;

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }

        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.enableLog)
            Timber.d("Number of Following Users: " + count);
        return count;
    }

    /**
     * No following filter. offset is a raw row offset.
     */
    public int getFollowerUserCount(int uid, int limit, int offset) {
        Cursor cursor;
        int count;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT _id FROM ");
        strBuild.append(getTableName(FollowerUser.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);

        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.enableLog)
            Timber.d("Number of Follower Users: " + count);
        return count;
    }

    /**
     * user_id is unique in FollowerUser, so the cursor holds at most one row.
     */
    public Cursor getFollowersByUser(int userId, int uid) {
        Cursor c2;
        String WHERE = "SELECT * FROM " + getTableName(FollowerUser.class.getSimpleName())
                + " WHERE user_id = " + userId
                + " AND uid = " + uid;
        if (!(mDatabase instanceof SQLiteDatabase)) {
            c2 = mDatabase.rawQuery(WHERE, null);
        } else {
            c2 = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        return c2;
    }

    /**
     * Same filter and paging as getFollowerUserCount, with no ORDER BY, so for equal arguments
     * that count is this cursor's size.
     */
    public Cursor getFollowers(int uid, int limit, int offset) {
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(FollowerUser.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);

        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            return mDatabase.rawQuery(WHERE, null);
        } else {
            return SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
    }

    /**
     * Total of every FollowerUser row for the uid, with no paging.
     */
    public int getFollowerUserCountByUid(int uid) {
        Cursor cursor;
        int count = 0;

        String WHERE = "SELECT _id FROM " + getTableName(FollowerUser.class.getSimpleName()) + " WHERE uid = " + uid;

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }

        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.enableLog)
            Timber.d("Number of Follower Users: " + count);
        return count;
    }

    public Cursor getBookmarkedCards(int uid, int limit, int offset) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ");
        sb.append(getTableName(Card.class.getSimpleName()));
        sb.append(" WHERE uid=");
        sb.append(uid);
        sb.append(" AND is_bookmark = 1");
        // Newest first. offset is a raw row offset.
        sb.append(" ORDER BY " + Card.TIMESTAMP + " DESC LIMIT ");
        sb.append(limit);
        sb.append(" OFFSET ");
        sb.append(offset);
        String WHERE = sb.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            return mDatabase.rawQuery(WHERE, null);
        } else {
            return SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
    }

    /**
     * Same filter, LIMIT and OFFSET as getBookmarkedCards. That method orders by timestamp, but
     * order does not change how many rows a page holds, so the counts agree.
     */
    public int getBookmarkedCardCount(int uid, int limit, int offset) {
        Cursor cursor;
        int count;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT _id FROM ");
        strBuild.append(getTableName(Card.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append("  AND is_bookmark = 1");
        strBuild.append(" LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);
        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Total number of bookmarked cards for the uid across all pages.
     */
    public int getBookmarkedCardCountNoLimit(int uid, int organizationId) {
        Cursor cursor;
        int count;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT _id FROM ");
        strBuild.append(getTableName(Card.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" AND is_bookmark = 1");
        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Count for one page, at most limit. getLeaderBoardTotalCount gives the whole total.
     */
    public int getLeaderBoardCount(int uid, int limit, int offset) {
        Cursor cursor;
        int count;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT _id FROM ");
        strBuild.append(getTableName(LeaderBoard.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);
        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.enableLog)
            Timber.d("Number of LeaderBoard Items ==>> " + count);
        return count;
    }

    /**
     * Counts every LeaderBoard row for the uid, with no paging.
     */
    public int getLeaderBoardTotalCount(int uid) {
        Cursor cursor;
        int count;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT _id FROM ");
        strBuild.append(getTableName(LeaderBoard.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }
        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.enableLog)
            Timber.d("Total Number of LeaderBoard Items ==>> " + count);
        return count;
    }

    /**
     * Highest smartbitesScore first. SQLite sorts NULL below every number, so rows without a score
     * come last in this descending order. Only the content column is returned.
     */
    public Cursor getLeaderBoardTopContent(int uid, int limit, int offset) {
        Cursor c2;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT content FROM ");
        strBuild.append(getTableName(LeaderBoard.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" ORDER BY smartbitesScore DESC  ");
        strBuild.append(" LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);

        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            c2 = mDatabase.rawQuery(WHERE, null);
        } else {
            c2 = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }

        return c2;
    }

    /**
     * Ordered by uaid while getAssignments orders by timestamp. The order does not change how many
     * rows a page holds, so the count still matches getAssignments for the same limit and offset.
     */
    public int getAssignmentCount(int uid, int limit, int offset) {
        Cursor cursor;
        int count;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT _id FROM ");
        strBuild.append(getTableName(UserAssignment.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" ORDER BY uaid ASC");
        strBuild.append(" LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);
        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }

        count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Unlike most count methods here, a failure returns -1, not 0, so callers can tell an error
     * from an empty page. The page matches getTeamActivityContent for equal arguments.
     */
    public int getTeamActivityCount(int uid, int limit, int offset) {
        Cursor cursor;
        int count = -1;
        try {
            StringBuilder strBuild = new StringBuilder();
            strBuild.append("SELECT _id FROM ");
            strBuild.append(getTableName(UserTeamActivityListItem.class.getSimpleName()));
            strBuild.append(" WHERE uid = ");
            strBuild.append(uid);
            strBuild.append(" ORDER BY acid DESC");
            strBuild.append(" LIMIT ");
            strBuild.append(limit);
            strBuild.append(" OFFSET ");
            strBuild.append(offset);

            String WHERE = strBuild.toString();
            if (!(mDatabase instanceof SQLiteDatabase)) {
                cursor = mDatabase.rawQuery(WHERE, null);
            } else {
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
            }

            count = cursor.getCount();
            cursor.close();
            if (EdDataConstant.enableLog)
                Timber.d("Number of User TeamAcivity Items ==>> " + count);
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e(" Exception Caught in getNumberOfUserActivityItems " + e.getMessage());
        }
        return count;
    }

    /**
     * Counts every UserAssignment row for the uid, with no paging.
     */
    public int getAssignmentTotalCount(int uid) {
        Cursor cursor;
        int count;

        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT _id FROM ");
        strBuild.append(getTableName(UserAssignment.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);

        String WHERE = strBuild.toString();
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }

        count = cursor.getCount();
        cursor.close();
        if (EdDataConstant.enableLog)
            Timber.d("Total Number of User Assignment Items ==>> " + count);
        return count;
    }

    /**
     * Builds its column names from the UserAssignment constants rather than literals, so it
     * follows any change to those values.
     */
    public Cursor getAssignments(int uid, int limit, int offset) {
        Cursor cursor;

        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT * FROM ");
        strBuild.append(getTableName(UserAssignment.class.getSimpleName()));
        strBuild.append(" WHERE " + UserAssignment.UID);
        strBuild.append(" = ");
        strBuild.append(uid);
        // Newest first by text order of timestamp. offset is a raw row offset.
        strBuild.append(" ORDER BY " + UserAssignment.TIMESTAMP + " DESC");
        strBuild.append(" LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);

        String WHERE = strBuild.toString();
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }

        return cursor;
    }

    /**
     * Same order, LIMIT and OFFSET as getTeamActivityCount, and only the content column is
     * returned.
     */
    public Cursor getTeamActivityContent(int uid, int limit, int offset) {
        Cursor c2;
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("SELECT content FROM ");
        strBuild.append(getTableName(UserTeamActivityListItem.class.getSimpleName()));
        strBuild.append(" WHERE uid = ");
        strBuild.append(uid);
        strBuild.append(" ORDER BY acid DESC");
        strBuild.append(" LIMIT ");
        strBuild.append(limit);
        strBuild.append(" OFFSET ");
        strBuild.append(offset);

        String WHERE = strBuild.toString();

        if (!(mDatabase instanceof SQLiteDatabase)) {
            c2 = mDatabase.rawQuery(WHERE, null);
        } else {
            c2 = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }

        return c2;
    }

    /**
     * A null role drops the role filter and counts all groups for the uid. A role value is bound
     * as a parameter. Only the uid column is selected, since the rows are only counted. Any
     * exception yields 0.
     */
    public int getGroupListsCount(int uid, int limit, int offset, String role) {
        Cursor mCursor;
        int count = 0;
        try {
            String mTableName = getTableName(Group.class.getSimpleName());
            String WHERE;
            String[] args = null;
            if (role != null) {
                WHERE = "SELECT uid"
                        + " FROM " + mTableName
                        + " WHERE uid = " + uid
                        + " AND role = ?"
                        + " LIMIT " + limit + " OFFSET " + offset;
                args = new String[]{role};
            } else {
                WHERE = "SELECT uid"
                        + " FROM " + mTableName
                        + " WHERE uid = " + uid
                        + " LIMIT " + limit + " OFFSET " + offset;
            }

            if (!(mDatabase instanceof SQLiteDatabase)) {
                mCursor = mDatabase.rawQuery(WHERE, args);
            } else {
                mCursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, args);
            }

            count = mCursor.getCount();
            mCursor.close();
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in getGroupListsCount ==>> " + e.getMessage());
        }
        return count;
    }

    /**
     * Counts one page of members for the group, at most limit, with offset as a raw row offset.
     * Returns -1 on any exception.
     */
    public int getGroupMemberListsCount(int groupId, int limit, int offset) {
        Cursor mCursor;
        int count = -1;
        try {
            String mTableName = getTableName(GroupMember.class.getSimpleName());
            String WHERE = "SELECT _id"
                    + " FROM " + mTableName
                    + " WHERE groupid = " + groupId
                    + " LIMIT " + limit + " OFFSET " + offset;

            if (!(mDatabase instanceof SQLiteDatabase)) {
                mCursor = mDatabase.rawQuery(WHERE, null);
            } else {
                mCursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
            }

            count = mCursor.getCount();
            mCursor.close();
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in getGroupMemberListsCount ==>> " + e.getMessage());
        }
        return count;
    }

    /**
     * Number of members stored for the group, with no paging.
     */
    public int getTeamMemberCount(int groupId) {
        String WHERE = "SELECT _id FROM " + getTableName(GroupMember.class.getSimpleName()) + " WHERE groupid = ?";
        // groupid is bound as text, but the column has INTEGER affinity, so SQLite converts "7" to
        // 7 before comparing.
        String[] args = new String[]{String.valueOf(groupId)};
        Cursor cursor;
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, args);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, args);
        }
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * A null role returns every group for the uid, and a role value is bound. There is no ORDER
     * BY, and offset is a raw row offset. Returns null when the query throws, so callers must
     * check for null.
     */
    public Cursor getGroupLists(int uid, int limit, int offset, String role) {
        Cursor mCursor = null;
        try {
            String mTableName = getTableName(Group.class.getSimpleName());
            String WHERE;
            String[] args = null;
            if (role != null) {
                WHERE = "SELECT * FROM "
                        + mTableName
                        + " WHERE uid = " + uid
                        + " AND role = ?"
                        + " LIMIT " + limit + " OFFSET " + offset;
                args = new String[]{role};
            } else {
                WHERE = "SELECT * FROM "
                        + mTableName
                        + " WHERE uid = " + uid
                        + " LIMIT " + limit + " OFFSET " + offset;
            }

            if (!(mDatabase instanceof SQLiteDatabase)) {
                mCursor = mDatabase.rawQuery(WHERE, args);
            } else {
                mCursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, args);
            }

        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught inside getGroupLists ==>> " + e.getMessage());
        }
        return mCursor;
    }

    public Cursor getGroupMemberLists(int groupId, int limit, int offset) {
        // Returns null when the query throws. offset is a raw row offset.
        Cursor mCursor = null;
        try {
            String mTableName = getTableName(GroupMember.class.getSimpleName());
            String WHERE = "SELECT * FROM "
                    + mTableName
                    + " WHERE groupid = " + groupId
                    + " LIMIT " + limit + " OFFSET " + offset;

            if (!(mDatabase instanceof SQLiteDatabase)) {
                mCursor = mDatabase.rawQuery(WHERE, null);
            } else {
                mCursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
            }

        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in getGroupMemberLists ==>> " + e.getMessage());
        }
        return mCursor;
    }

    /**
     * uid and userId are quoted, but both columns have INTEGER affinity, so '5' still matches 5.
     * There is no badgeType filter, so this counts a page of every badge type. Returns -1 on any
     * exception.
     */
    public int getBadgesListsCount(int uid, int limit, int offset, int userId) {
        Cursor mCursor;
        int count = -1;
        try {
            String mTableName = getTableName(UserBadge.class.getSimpleName());
            String WHERE = "SELECT _id"
                    + " FROM " + mTableName
                    + " WHERE uid = " + "'" + uid + "'"
                    + " AND userId = " + "'" + userId + "'"
                    + " LIMIT " + limit + " OFFSET " + offset;

            if (!(mDatabase instanceof SQLiteDatabase)) {
                mCursor = mDatabase.rawQuery(WHERE, null);
            } else {
                mCursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
            }

            count = mCursor.getCount();
            mCursor.close();
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in getBadgesListsCount ==>> " + e.getMessage());
        }
        return count;
    }

    /**
     * When badgeType equals EdDataConstant.allType, ignoring case, badges of every type are
     * returned. Any other value, including null, which equalsIgnoreCase never matches, is bound as
     * a badgeType filter, and a null one becomes the text "null". Returns null when the query
     * throws.
     */
    public Cursor getBadgesLists(int uid, int limit, int offset, int userId, String badgeType) {
        Cursor mCursor = null;
        try {
            String mTableName = getTableName(UserBadge.class.getSimpleName());

            String WHERE;
            String[] args = null;
            if (EdDataConstant.allType.equalsIgnoreCase(badgeType)) {
                WHERE = "SELECT * FROM "
                        + mTableName
                        + " WHERE uid = " + "'" + uid + "'"
                        + " AND userId = " + "'" + userId + "'"
                        + "ORDER BY _id"
                        + " LIMIT " + limit + " OFFSET " + offset;
            } else {
                WHERE = "SELECT * FROM "
                        + mTableName
                        + " WHERE uid = " + "'" + uid + "'"
                        + " AND userId = " + "'" + userId + "'"
                        + " AND " + "badgeType = ?"
                        + " ORDER BY _id"
                        + " LIMIT " + limit + " OFFSET " + offset;
                args = new String[]{String.valueOf(badgeType)};
            }

            if (!(mDatabase instanceof SQLiteDatabase)) {
                mCursor = mDatabase.rawQuery(WHERE, args);
            } else {
                mCursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, args);
            }

        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught inside getBadgesLists ==>> " + e.getMessage());
        }
        return mCursor;
    }

    /**
     * Filters on userId alone, with no uid, so rows saved under any uid for that user come back.
     * Returns null when the query throws.
     */
    public Cursor getUserSkillsPassport(int userId) {
        Cursor mCursor = null;
        try {
            String mTableName = getTableName(UserSkillsPassportInfo.class.getSimpleName());
            String WHERE = "SELECT * FROM "
                    + mTableName
                    + " WHERE userId = " + "'" + userId + "'";

            if (!(mDatabase instanceof SQLiteDatabase)) {
                mCursor = mDatabase.rawQuery(WHERE, null);
            } else {
                mCursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
            }

        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught inside getUserSkillsPassport ==>> " + e.getMessage());
        }
        return mCursor;
    }

    /**
     * Same filter as getUserSkillsPassport, with no paging. Returns -1 on any exception.
     */
    public int getUserSkillsPassportCount(int userId) {
        Cursor mCursor;
        int count = -1;
        try {
            String mTableName = getTableName(UserSkillsPassportInfo.class.getSimpleName());
            String WHERE = "SELECT _id"
                    + " FROM " + mTableName
                    + " WHERE userId = " + "'" + userId + "'";

            if (!(mDatabase instanceof SQLiteDatabase)) {
                mCursor = mDatabase.rawQuery(WHERE, null);
            } else {
                mCursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
            }

            count = mCursor.getCount();
            mCursor.close();
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in getUserSkillsPassportCount ==>> " + e.getMessage());
        }
        return count;
    }

    /**
     * All PWCRecord rows for the uid, unordered. Returns null when the query throws, so callers
     * must check for null.
     */
    public Cursor getPwcRecords(int uid) {
        Cursor mCursor = null;
        try {
            String mTableName = getTableName(PWCRecord.class.getSimpleName());
            String WHERE = "SELECT * FROM " + mTableName + " WHERE uid = '" + uid + "'";
            if (!(mDatabase instanceof SQLiteDatabase)) {
                mCursor = mDatabase.rawQuery(WHERE, null);
            } else {
                mCursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception inside getPWCRecordCursor : " + e.toString());
        }
        return mCursor;
    }

    /**
     * Total PWCRecord rows for the uid. Any exception leaves 0.
     */
    public int getPwcRecordCount(int uid) {
        Cursor mCursor;
        int count = 0;
        try {
            String WHERE = "SELECT _id FROM " + getTableName(PWCRecord.class.getSimpleName()) + " WHERE uid = '" + uid + "'";

            if (!(mDatabase instanceof SQLiteDatabase)) {
                mCursor = mDatabase.rawQuery(WHERE, null);
            } else {
                mCursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
            }
            count = mCursor.getCount();
            mCursor.close();
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception inside getPWCRecordCount : " + e.toString());
        }
        return count;
    }

    /**
     * Returns the card content and offline status for each card that has an OfflineContent row
     * with this uid. The INNER JOIN drops cards without such a row and offline rows without a
     * card. content_id is INTEGER and iid is TEXT, so SQLite converts iid to a number first, and a
     * card id such as "123" matches content_id 123.
     */
    public Cursor getOfflineRecords(int userId, int statusIndex) {
        Cursor cursor = null;
        try {
            String offlineTable = getTableName(OfflineContent.class.getSimpleName());
            String cardTable = getTableName(Card.class.getSimpleName());
            String WHERE = "SELECT "
                    + cardTable + "." + Card.CONTENT + ", "
                    + offlineTable + "." + OfflineContent.STATUS
                    + " FROM " + cardTable + " INNER JOIN " + offlineTable + " ON "
                    + offlineTable + "." + OfflineContent.CONTENT_ID + " = " + cardTable + "." + Card.INSIGHT_ID
                    + " AND " + offlineTable + "." + OfflineContent.UID + " = " + userId
                    + (statusIndex > 0 ? " AND " + offlineTable + "." + OfflineContent.STATUS + "= " + statusIndex : "");

            if (!(mDatabase instanceof SQLiteDatabase)) {
                cursor = mDatabase.rawQuery(WHERE, null);
            } else {
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception inside getOfflineRecords : " + e.toString());
        }
        return cursor;
    }

    /**
     * cardId is bound as text and content_id has INTEGER affinity, so "123" is compared as 123.
     * content_id is unique, so at most one row comes back. Returns null when the query throws.
     */
    public Cursor getOfflineContentStatus(String cardId, int userId) {
        Cursor cursor = null;
        try {
            String WHERE = "SELECT " + OfflineContent.STATUS
                    + " FROM " + getTableName(OfflineContent.class.getSimpleName())
                    + " WHERE " + OfflineContent.CONTENT_ID + "=?"
                    + " AND " + OfflineContent.UID + "= " + userId;
            String[] args = new String[]{String.valueOf(cardId)};
            if (!(mDatabase instanceof SQLiteDatabase)) {
                cursor = mDatabase.rawQuery(WHERE, args);
            } else {
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, args);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception inside getOfflineContentStatus : " + e.toString());
        }
        return cursor;
    }

    /**
     * The cursor always holds one row, whose column 0 is the count, even when no record matches.
     * There is no uid filter, so records for all users are counted.
     */
    public Cursor getOfflineContentCountByStatus(int status) {
        Cursor cursor = null;
        try {
            String WHERE = "SELECT COUNT(" + OfflineContent.ID + ")"
                    + " FROM " + getTableName(OfflineContent.class.getSimpleName())
                    + " WHERE " + OfflineContent.STATUS + "=" + status;
            if (!(mDatabase instanceof SQLiteDatabase)) {
                cursor = mDatabase.rawQuery(WHERE, null);
            } else {
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception inside getOfflineContentCount : " + e.toString());
        }
        return cursor;
    }

    // Moves every offline record with status 4 or 5 back to status 1.
    public boolean resetOfflineContentStatus() {
        boolean result = false;
        try {
            String WHERE = "UPDATE " + getTableName(OfflineContent.class.getSimpleName())
                    + " SET " + OfflineContent.STATUS + " = 1"
                    + " WHERE " + OfflineContent.STATUS + " = 4"
                    + " OR " + OfflineContent.STATUS + " = 5";
            if (!(mDatabase instanceof SQLiteDatabase)) {
                mDatabase.execSQL(WHERE);
            } else {
                SQLiteInstrumentation.execSQL(mDatabase, WHERE);
            }
            // true means the UPDATE ran without throwing. It is also returned when no row held
            // status 4 or 5.
            result = true;
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception inside getOfflineContentCount : " + e.toString());
        }
        return result;
    }

    /**
     * iid is unique, so the result is 0 or 1, and there is no uid filter. A null cardId is bound
     * as "null". Any exception leaves 0.
     */
    public int getCardCountById(String cardId) {
        Cursor cursor;
        int count = 0;
        try {
            String WHERE = "SELECT _id"
                    + " FROM " + getTableName(Card.class.getSimpleName())
                    + " WHERE iid" + " = ?";
            String[] args = new String[]{String.valueOf(cardId)};
            if (!(mDatabase instanceof SQLiteDatabase)) {
                cursor = mDatabase.rawQuery(WHERE, args);
            } else {
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, args);
            }
            count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception inside hasCardDetailInfo : " + e.toString());
        }
        return count;
    }

    /**
     * Every column of the card with this iid, from any uid. Returns null when the query throws, so
     * callers must check for null.
     */
    public Cursor getCardInfoByCardId(String cardId) {
        Cursor cursor = null;
        try {
            String WHERE = "SELECT *"
                    + " FROM " + getTableName(Card.class.getSimpleName())
                    + " WHERE iid" + " = ?";
            String[] args = new String[]{String.valueOf(cardId)};
            if (!(mDatabase instanceof SQLiteDatabase)) {
                cursor = mDatabase.rawQuery(WHERE, args);
            } else {
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, args);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception inside getCardInfoByCardId : " + e.toString());
        }
        return cursor;
    }

    /**
     * Every script saved under this uid, with no order. The caller closes the cursor.
     */
    public Cursor getPypScripts(int uid) {
        Cursor cursor;
        String WHERE =
                "SELECT *"
                        + " FROM " + getTableName(PYPScript.class.getSimpleName())
                        + " WHERE uid = " + uid;
        if (!(mDatabase instanceof SQLiteDatabase)) {
            cursor = mDatabase.rawQuery(WHERE, null);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, null);
        }

        return cursor;
    }

    /**
     * source_id is unique, so the cursor holds at most one row, and it is empty unless uid and
     * userId also match. sourceId is bound, and null becomes "null". Returns null when the query
     * throws.
     */
    public Cursor getSourceContent(String sourceId, int userId, int uid) {
        Cursor cursor = null;
        try {
            String WHERE = "SELECT * FROM " + getTableName(SmartSearchSourcesContent.class.getSimpleName())
                    + " WHERE " + SmartSearchSourcesContent.SOURCE_ID + "=?"
                    + " AND " + SmartSearchSourcesContent.UID + "= " + uid
                    + " AND " + SmartSearchSourcesContent.USER_ID + "= " + userId;
            String[] args = new String[]{String.valueOf(sourceId)};

            if (!(mDatabase instanceof SQLiteDatabase)) {
                cursor = mDatabase.rawQuery(WHERE, args);
            } else {
                cursor = SQLiteInstrumentation.rawQuery(mDatabase, WHERE, args);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in getSourceContent ==>> " + e.toString());
        }
        return cursor;
    }
}
