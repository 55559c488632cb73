/*
 * Describes a team: identity, image, privacy, membership and role flags, owners and sub-admins,
 * followed channels and carousels. Several booleans such as isChecked, isLoading and
 * isLoadingCompleted, and the progressItem int, sit beside the other fields in the same
 * serializable object. Static strings supply fixed values for the team type, filter kinds,
 * periods, ordering and detail view types.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class TeamListItem implements Serializable {
    public int id;

    /**
     * org and organizationId are two separate ints; setting one leaves the other unchanged.
     */
    public int org;

    public String name;

    public ImageUrls imageUrls;

    public String slug;

    public boolean isPrivate;

    public int organizationId;

    /**
     * Starts as an empty string, so type.equals(...) does not throw when no value was given,
     * though an explicit JSON null would still set it to null.
     */
    public String type = "";

    public String description;

    public boolean autoAssignContent;

    public int membersCount;

    public String role;

    public List<User> subAdmins;

    public List<User> owners;

    public boolean isMember;

    public boolean isAlreadySharedOrAssigned;//this var is used to check if card is already shared or assigned or not

    /**
     * Like the other local flags below, starts false on each new instance.
     */
    public boolean isChecked;

    public boolean isPending;

    public boolean isTeamAdmin;

    public boolean isTeamSubAdmin;

    public String createdAt;

    public String createdBy;

    public boolean isMandatory;

    public boolean onlyAdminCanPost;

    public boolean isDynamicSelected;

    public GroupMemberDetail groupMemberDetail;

    public boolean isLoadingCompleted;

    public boolean isLoading;

    public List<Channel> followingChannels;

    public List<GroupCarouselsTab> carousels;

    public int progressItem;

    /**
     * TYPE_GROUP holds the text "Team", not "Group", so equals checks must use the constant.
     */
    public static final String TYPE_GROUP = "Team";

    public static String FILTER_TYPE_GROUPS = "groups";
    public static String FILTER_TYPE_PERIOD = "period";

    /**
     * Three fixed period strings: "week", "month" and "all_time".
     */
    public static final String DEFAULT_PERIOD_LAST_WEEK = "week";
    public static final String DEFAULT_PERIOD_LAST_MONTH = "month";
    public static final String DEFAULT_PERIOD_ALL_TIME = "all_time";

    /**
     * Holds the text "smartbites_score".
     */
    public static String ORDER_ATTR = "smartbites_score";

    public static final String TYPE_GROUP_DETAILS_CONTENT = "group_details_content";
    public static final String TYPE_GROUP_DETAILS_TEAM_FEED = "group_details_team_feed";
}
