package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.GroupMember;
import com.galvatro.domain.model.GroupMemberDetail;
import com.galvatro.domain.model.GroupMemberList;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Database implementation over DatabaseProvider. Reads and the script save are wrapped in Singles
 * that run on subscription. Domain objects are stored as Gson JSON strings and rebuilt with Gson
 * on read.
 */
@Singleton
public class SQLiteDatabaseImpl implements Database {

    /**
     * Message attached to the NotFoundException emitted when removeByName deletes nothing.
     */
    public static final String NO_DATA_FOUND = "No Data Found";
    public static final String ORGANIZATION_NAME = "orgnization_name";
    public static final int FIRST_PAGE = 1;
    public static final int PAGE_SIZE = 6;
    public static final int DEFAULT_OFFSET = 0;
    public static final int EMPTY_COUNT = 0;
    public static final int PAIR_SIZE = 2;
    public static final int FIRST_INDEX = 0;
    public static final int NO_ROWS = 0;
    public static final int TRIPLE_SIZE = 3;
    public static final int SECOND_INDEX = 1;
    public static final int SINGLE_ROW = 1;
    public static final int INITIAL_COUNT = 0;
    public static final String[] USER_COLUMNS = {"_id", "user_id", "name", "email", "handle", "bio", "first_name", "last_name",
            "picture", "oid", "followers_count", "following_count", "user_permission", "user_profile", "cover_image",
            "roles", "on_boarding_data", "defaultTeamId", "org_annual_subscription_paid", "jobTitle"};
    public static final String[] ORGANIZATION_COLUMNS = {"name", "home_page", "host_name", "image_url", "org_config", "org_mobile_config",
            "mandatory_fields_config", "org_discover_config", "org_feed_config", "default_topics", "topic_limit",
            "pathway_journey_completion_states"};
    public static final String[] SESSION_COLUMNS = {"uid", "oid", "session_id", "cookie_access", "cookie_host", "cookie_id",
            "auth_provider", "auth_user_id", "access_token"};
    private final DatabaseProvider databaseProvider;

    @Override
    public Single<Boolean> savePypScript(PYPScript pypScript, int userId) {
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
                        contentValues.put("uid", userId);
                        contentValues.put("script_id", pypScript.scriptId);
                        contentValues.put("script_title", pypScript.scriptTitle);
                        contentValues.put("script_content", pypScript.script);
                        contentValues.put("script_created_date", pypScript.scriptCreatedDate);

                        // The provider result is cast to int and -1 is treated as a failed insert.
                        // That case emits false rather than an error, so onError only signals a
                        // thrown exception.
                        if ((int) databaseProvider.insert(DatabaseProvider.PYPScript.class.getSimpleName(), contentValues) != -1) {
                            if (EdDataConstant.DEBUG) {
                                Timber.d("PYP script Inserted in DB !!!!!");
                            }
                            singleSubscriber.onSuccess(true);
                        } else {
                            singleSubscriber.onSuccess(false);
                        }
                    } else {
                        if (EdDataConstant.DEBUG) {
                            Timber.d("No PYP script to save in DB");
                        }
                        singleSubscriber.onSuccess(false);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("Exception caught in savePYPScript==>> " + e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<Boolean> removeByName(int userId, String scriptId) {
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
                    whereArgs.add(String.valueOf(userId));
                    // String.valueOf on a null scriptId yields the text "null", which is then
                    // matched literally against script_id.
                    whereArgs.add(String.valueOf(scriptId));

                    // A false result from delete is reported as NotFoundException with
                    // NO_DATA_FOUND, not as onSuccess(false). Callers see a missing script as an
                    // error.
                    if (databaseProvider.delete(DatabaseProvider.PYPScript.class.getSimpleName(), columnNames, whereArgs)) {
                        if (EdDataConstant.DEBUG) {
                            Timber.d("script deleted successfully from DB !!!!!");
                        }
                        singleSubscriber.onSuccess(true);
                    } else {
                        if (EdDataConstant.DEBUG) {
                            Timber.d("No script to delete from DB");
                        }
                        singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
                    }
                } catch (Exception e) {
                    if (EdDataConstant.DEBUG) {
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
                    cursor = databaseProvider.getCourseStructureCursor(userId, packageOrCourseId);
                    // Only the first row is read, because moveToNext moves from before-first onto
                    // row 0. A null or empty cursor emits success with a null CourseStructure.
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                        // The JSON is read by position, so the provider's query must return the
                        // serialized structure as column 0.
                        String simplifiedJsonData = cursor.getString(0);
                        Gson courseStructureGson = new Gson();
                        courseStructure = courseStructureGson.fromJson(simplifiedJsonData, CourseStructure.class);
                    }
                    singleSubscriber.onSuccess(courseStructure);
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

    @Override
    public boolean isSelected(int userId, int packageId) {
        // True when at least one matching row is counted; a count of 0 means not selected.
        return databaseProvider.countSelected(userId, packageId) > 0;
    }

    @Override
    public Single<TeamsAndIndividuals> loadTeamsAndIndividuals(int nextPage, int userId, int totalTeams, String salesforceObject, String form) {
        return Single.create(new Single.OnSubscribe<TeamsAndIndividuals>() {
            @Override
            public void call(SingleSubscriber<? super TeamsAndIndividuals> singleSubscriber) {

                Cursor cursor = null;
                try {
                    List<TeamListItem> teamListItems = new ArrayList<>();
                    // A nextPage of 0 or less emits null. Any positive page emits an object, with
                    // an empty team list when no rows match.
                    if (nextPage > 0) {
                        cursor = databaseProvider.getTeamsCursor(nextPage, userId, totalTeams, salesforceObject);
                        if (cursor != null && cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                // Again read by position: column 0 of the teams cursor must be the
                                // serialized TeamListItem.
                                String teamSimplifiedJsonData = cursor.getString(0);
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

    @Override
    public Single<GroupMemberDetail> loadGroupMemberDetail(int userId, int limit, int offset) {
        return Single.create(new Single.OnSubscribe<GroupMemberDetail>() {
            @Override
            public void call(SingleSubscriber<? super GroupMemberDetail> singleSubscriber) {
                Cursor cursor = null;
                try {
                    List<User> users = new ArrayList<>();
                    // A userId of 0 or less emits null. Otherwise an object is always emitted,
                    // even when the page is empty.
                    if (userId > 0) {
                        cursor = databaseProvider.getGroupMembersCursor(userId, limit, offset);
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

    @Override
    public Single<GroupMemberList> loadGroupMembers(int teamId, int limit, int offset) {
        return Single.create(new Single.OnSubscribe<GroupMemberList>() {
            @Override
            public void call(SingleSubscriber<? super GroupMemberList> singleSubscriber) {
                Cursor cursor = null;
                try {
                    ArrayList<User> users = null;
                    // A teamId of 0 or less emits null instead of an empty GroupMemberList.
                    if (teamId > 0) {
                        cursor = databaseProvider.getGroupMembersCursor(teamId, limit, offset);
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
                    if (EdDataConstant.DEBUG) {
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
    public void saveTeamList(List<TeamListItem> teamListItems, int userId) {
        try {
            if (teamListItems != null && teamListItems.size() > 0) {
                for (TeamListItem teamListItem : teamListItems) {
                    //Convert GroupsList to simplified json data
                    Gson simplifyGroupListGson = new Gson();
                    String simplifiedGroupListJsonData = simplifyGroupListGson.toJson(teamListItem);
                    //save data into SQLite
                    ContentValues contentValuesGroupList = new ContentValues();

                    contentValuesGroupList.put("uid", userId);
                    contentValuesGroupList.put("content_id", teamListItem.id);
                    contentValuesGroupList.put("content", simplifiedGroupListJsonData);
                    contentValuesGroupList.put("role", teamListItem.role);

                    long groupInserted = databaseProvider.insert(DatabaseProvider.Group.class.getSimpleName(), contentValuesGroupList);
                    // The insert result is used only for logging. A failed insert for one item
                    // does not stop the remaining items.
                    if ((int) groupInserted != -1) {
                        if (EdDataConstant.DEBUG) {
                            Timber.d("Group inserted in DB !!!!!");
                        }
                    }
                }
            } else {
                if (EdDataConstant.DEBUG) {
                    Timber.d("no group found to insert in db");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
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
                    if (EdDataConstant.DEBUG) {
                        Timber.e(e.getMessage());
                    }
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public boolean hasLike(int userId, int published_id, int object_id, int published_type) {
        // countLikes takes its arguments in a different order from this method's parameters:
        // published_id, object_id, published_type, then userId. Keep that order when editing
        // either side.
        return databaseProvider.countLikes(published_id, object_id, published_type, userId) > 0;
    }

    @Override
    public Single<Badge> getBadge(int limit, int orderBy, String userBadges, int userId, int offset) {
        return Single.create(new Single.OnSubscribe<Badge>() {
            @Override
            public void call(SingleSubscriber<? super Badge> singleSubscriber) {
                Cursor cursor = null;

                try {
                    ArrayList<UserBadges> userBadgesList = new ArrayList<>();
                    // orderBy of 0 or less emits null. Otherwise a Badge is always emitted, with
                    // an empty list when no rows match.
                    if (orderBy > 0) {
                        cursor = databaseProvider.getUserBadgesCursor(orderBy, userId, offset, limit, userBadges);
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

    @Override
    public void saveUserBadges(List<UserBadges> userBadgesList, int orderId, int userId) {
        try {
            if (userBadgesList != null && userBadgesList.size() > 0) {
                for (UserBadges userBadges : userBadgesList) {
                    //Convert UserBadges to simplified json data
                    Gson simplifyUserBadgesGson = new Gson();
                    String simplifiedUserBadgesJsonData = simplifyUserBadgesGson.toJson(userBadges);
                    //save data into SQLite
                    ContentValues contentValuesUserBadgesList = new ContentValues();

                    // The uid column holds orderId, and the separate userId column holds the
                    // user's id. Readers that filter by uid must pass the order id.
                    contentValuesUserBadgesList.put("uid", orderId);
                    contentValuesUserBadgesList.put("userId", userId);
                    contentValuesUserBadgesList.put("badgeid", userBadges.id);
                    contentValuesUserBadgesList.put("badgeType", userBadges.type);
                    contentValuesUserBadgesList.put("content", simplifiedUserBadgesJsonData);

                    long userBadgeInserted = databaseProvider.insert(DatabaseProvider.UserBadge.class.getSimpleName(), contentValuesUserBadgesList);
                    if ((int) userBadgeInserted != -1) {
                        if (EdDataConstant.DEBUG) {
                            Timber.d("User Badges inserted in DB !!!!!");
                        }
                    }
                }
            } else {
                if (EdDataConstant.DEBUG) {
                    Timber.d("no User Badges insertion in db");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception Caught in addUserBadgeList ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public boolean isHidden(int userId) {
        // True when the provider counts at least one hidden row for this user.
        return databaseProvider.countHidden(userId) > 0;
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
                        cursor = databaseProvider.getSkillsPassportCursor(userId);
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

    @Override
    public void replaceSkillsPassport(List<SkillsPassportItem> userSkillsList, int mUserId, int mUserSkillId) {
        try {
            if (userSkillsList != null && userSkillsList.size() > 0) {
                for (SkillsPassportItem item : userSkillsList) {
                    //Convert SkillsPassportItem to simplified json data
                    Gson simplifySkillspassportGson = new Gson();
                    String simplifiedSkillspassportJsonData = simplifySkillspassportGson.toJson(item);
                    //save data into SQLite
                    ContentValues contentUserSkillspassportValues = new ContentValues();

                    // uid takes mUserSkillId and userId takes mUserId. The argument names and the
                    // column names are crossed relative to what they suggest.
                    contentUserSkillspassportValues.put("uid", mUserSkillId);
                    contentUserSkillspassportValues.put("userId", mUserId);
                    contentUserSkillspassportValues.put("skillId", item.id);
                    contentUserSkillspassportValues.put("content", simplifiedSkillspassportJsonData);

                    long userSkillspassportInserted = databaseProvider.insert(DatabaseProvider.UserSkillsPassportInfo.class.getSimpleName(), contentUserSkillspassportValues);
                    if ((int) userSkillspassportInserted != -1) {
                        if (EdDataConstant.DEBUG) {
                            Timber.d("User SkillsPassport inserted in DB !!!!!");
                        }
                    }
                }
            } else {
                if (EdDataConstant.DEBUG) {
                    Timber.d("no User SkillsPassport insertion in db");
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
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

                long userSkillSkillspassportUpdated = databaseProvider.insert(DatabaseProvider.UserSkillsPassportInfo.class.getSimpleName(), contentValuesUpdateUserSkillsPassport);
                if ((int) userSkillSkillspassportUpdated != -1) {
                    if (EdDataConstant.DEBUG) {
                        Timber.d("update SkillsPassport item in DB !!!!!");
                    }
                }

            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("Exception Caught in updateSkillsPassport==>> " + e.getMessage());
                }
            }
        }
    }

    @Override
    public boolean isArchived(int skillId) {

        try {
            // Single name/value pair. The two lists are matched by position, so add to both in the
            // same order.
            List<String> tableToBeDeleteWhereColumnName = new ArrayList<>();
            List<String> tableToBeDeleteWhereColumnValue = new ArrayList<>();
            tableToBeDeleteWhereColumnName.add("skillId");
            tableToBeDeleteWhereColumnValue.add(String.valueOf(skillId));
            boolean isUArchiveSkillFromDb = databaseProvider.delete(DatabaseProvider.UserSkillsPassportInfo.class.getSimpleName(), tableToBeDeleteWhereColumnName, tableToBeDeleteWhereColumnValue);
            if (isUArchiveSkillFromDb) {
                if (EdDataConstant.DEBUG) {
                    Timber.d("UserSkillsPassport deleted succesfully from DB !!!!!");
                }
            }
            return isUArchiveSkillFromDb;
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in delete UserSkillsPassport  ==>> " + e.getMessage());
            }
            return false;
        }
    }

}
