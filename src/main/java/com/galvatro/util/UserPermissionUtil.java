package com.galvatro.util;

import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;

/**
 * This is a utility class for getting user permissions
 */

public class UserPermissionUtil {


    //region Data members

    private static final String PERMISSION_LIKE_CONTENT = "LIKE_CONTENT";
    /**
     * These values are looked up verbatim, with case mattering, in user.permissions. They must
     * match the server's permission names exactly.
     */
    private static final String PERMISSION_CREATE_COMMENT = "CREATE_COMMENT";
    private static final String PERMISSION_BOOKMARK_CONTENT = "BOOKMARK_CONTENT";
    private static final String PERMISSION_MARK_AS_COMPLETE = "MARK_AS_COMPLETE";
    private static final String PERMISSION_ASSIGN_CONTENT = "ASSIGN_CONTENT";
    private static final String PERMISSION_DISMISS_CONTENT = "DISMISS_CONTENT";
    private static final String PERMISSION_SHARE = "SHARE";
    private static final String PERMISSION_ADD_TO_PATHWAY = "ADD_TO_PATHWAY";
    private static final String PERMISSION_PROMOTE_A_CARD = "PROMOTE_A_CARD";
    private static final String PERMISSION_CURATE_CONTENT = "CURATE_CONTENT";
    private static final String PERMISSION_DISABLE_USER_FOLLOW = "DISABLE_USER_FOLLOW";
    private static final String PERMISSION_GET_LEADERBOARD_INFORMATION = "GET_LEADERBOARD_INFORMATION";
    private static final String PERMISSION_CREATE_LIVESTREAM = "CREATE_LIVESTREAM";
    private static final String PERMISSION_CREATE_CONTENT = "CREATE_CONTENT";
    private static final String PERMISSION_MANAGE_CARD = "MANAGE_CARD";
    private static final String PERMISSION_VIEW_CARD_ANALYTICS = "VIEW_CARD_ANALYTICS";
    private static final String PERMISSION_MARK_AS_PRIVATE = "MARK_AS_PRIVATE";
    private static final String PERMISSION_UPLOAD = "UPLOAD";
    private static final String PERMISSION_CAN_RATE = "CAN_RATE";
    private static final String PERMISSION_REPORT_CONTENT = "REPORT_CONTENT";
    private static final String PERMISSION_PERFECT_YOUR_PITCH = "PERFECT_YOUR_PITCH";
    private static final String PERMISSION_CREATE_CHANNEL = "CREATE_CHANNEL";
    private static final String PERMISSION_DISMISS_ASSIGNMENT = "DISMISS_ASSIGNMENT";
    private static final String PERMISSION_CREATE_TEXT_CARD = "CREATE_TEXT_CARD";
    private static final String PERMISSION_PUBLISH_LINKS = "PUBLISH_LINKS";
    private static final String PERMISSION_CREATE_GROUP = "CREATE_GROUP";
    private static final String PERMISSION_MANAGE_GROUP_CONTENT = "MANAGE_GROUP_CONTENT";
    private static final String PERMISSION_CREATE_PODCAST = "CREATE_PODCAST";
    //endregion

    /**
     * This method checks for permission in Permissions List
     *
     * @param user       existing User object
     * @param permission permission string to check in the list of permissions
     * @return true if user has permission else false
     */
    private static boolean hasPermission(User user, String permission) {
        // A null user or a null permissions list always gives false.
        return (user != null && user.permissions != null && user.permissions.indexOf(permission) > -1);
    }

    /**
     * This method checks for LIKE_CONTENT permission
     *
     * @param user User object
     * @return true if card is like-able
     */
    public static boolean canLikeContent(User user) {
        return hasPermission(user, PERMISSION_LIKE_CONTENT);
    }

    /**
     * This method checks for CREATE_COMMENT permission
     *
     * @param user User object
     * @return true if card is comment-able
     */
    public static boolean canComment(User user) {
        return hasPermission(user, PERMISSION_CREATE_COMMENT);
    }

    /**
     * This method checks for BOOKMARK_CONTENT permission
     *
     * @param user User object
     * @return true if card is bookmark-able
     */
    public static boolean canBookmarkContent(User user) {
        return hasPermission(user, PERMISSION_BOOKMARK_CONTENT);
    }


    /**
     * This method checks whether the card is created as public by default or private by default
     *
     * @param organization Organization object
     * @return true if card is private, false otherwise
     */
    public static boolean isPrivateCardByDefault(Organization organization) {
        // A null organization counts as private by default.
        return (organization == null || organization.isCreatePrivateCardByDefault);
    }

    /**
     * This method checks for MARK_AS_COMPLETE permission
     *
     * @param user User object
     * @return true if card is complete-able
     */
    public static boolean canMarkAsComplete(User user) {
        return hasPermission(user, PERMISSION_MARK_AS_COMPLETE);
    }

    /**
     * This method checks for VIEW_CARD_ANALYTICS permission
     *
     * @param user User object
     * @return true if user can see analytics
     */
    public static boolean canViewCardAnalytics(User user) {
        return hasPermission(user, PERMISSION_VIEW_CARD_ANALYTICS);
    }

    /**
     * This method checks for MANAGE_CARD permission
     *
     * @param user User object
     * @return true if user can manage card
     */
    public static boolean canManageCard(User user) {
        return hasPermission(user, PERMISSION_MANAGE_CARD);
    }


    /**
     * This method checks for ASSIGN_CONTENT permission
     *
     * @param user User object
     * @return true if user can assign content
     */
    public static boolean canAssignContent(User user) {
        return hasPermission(user, PERMISSION_ASSIGN_CONTENT);
    }

    /**
     * This method checks for DISMISS_CONTENT permission
     *
     * @param user User object
     * @return true if user can dismiss content
     */
    public static boolean canDismissContent(User user) {
        return hasPermission(user, PERMISSION_DISMISS_CONTENT);
    }

    /**
     * This method checks whether user can share a content
     *
     * @param user User object
     * @return true if user can share content else false
     */
    public static boolean canShareContent(User user) {
        return hasPermission(user, PERMISSION_SHARE);
    }

    /**
     * This method checks whether user can add card to pathway or not
     *
     * @param user User object
     * @return true if user can add card to pathway else false
     */
    public static boolean canAddToPathway(User user) {
        return hasPermission(user, PERMISSION_ADD_TO_PATHWAY);
    }

    /**
     * This method checks whether user can curate a content
     *
     * @param user User object
     * @return true if user can curate content else false
     */
    public static boolean canCurateContent(User user) {
        return hasPermission(user, PERMISSION_CURATE_CONTENT);
    }

    /**
     * This method checks whether user can unfollow, remove or block another user
     *
     * @param user User object
     * @return true if user can disable follow of a user else false
     */
    public static boolean canDisableUserFollow(User user) {
        return hasPermission(user, PERMISSION_DISABLE_USER_FOLLOW);
    }

    /**
     * This method checks whether both users are the same user
     * or the tapped user has DISABLE_USER_FOLLOW permission
     *
     * @param user      User object
     * @param userToTap User object that has been tapped on dashboard
     * @return true if both users are the same or the tapped user can disable follow, else false
     */
    public static boolean canActOnUser(User user, User userToTap) {
        // && binds tighter than ||, so this reads as (same id) || canDisableUserFollow(userToTap).
        // The permission checked belongs to the tapped user, not the acting user. A null on either
        // side still reaches the second check, which returns false for a null user.
        return (user != null && userToTap != null && user.id == userToTap.id ||
                canDisableUserFollow(userToTap));
    }


    /**
     * This method checks whether user can get information about other users like followers/followees through leaderboard or not
     *
     * @param user User object
     * @return true user can get information
     */

    public static boolean canGetLeaderboardInformation(User user) {
        return hasPermission(user, PERMISSION_GET_LEADERBOARD_INFORMATION);
    }

    /**
     * This method checks whether user can create livestream
     *
     * @param user User object
     * @return true user can create livestream
     */

    public static boolean canCreateLivestream(User user) {
        return hasPermission(user, PERMISSION_CREATE_LIVESTREAM);
    }

    /**
     * This method checks whether user can mark a card as private
     *
     * @param user User object
     * @return true if user can mark a card as private else false
     */

    public static boolean canMarkAsPrivate(User user) {
        return hasPermission(user, PERMISSION_MARK_AS_PRIVATE);
    }

    /**
     * This method checks whether user is able to rate a card or not.
     *
     * @param user User object
     * @return true if user can rate else false
     */

    public static boolean canRate(User user) {
        return hasPermission(user, PERMISSION_CAN_RATE);
    }


    /**
     * This method checks whether user is able to promote a card or not.
     *
     * @param user User object
     * @return true if user can promote else false
     */

    public static boolean canPromoteCard(User user) {
        return hasPermission(user, PERMISSION_PROMOTE_A_CARD);
    }


    /**
     * This method checks whether user can upload contents or not.
     *
     * @param user User object
     * @return true if user can upload else false
     */

    public static boolean canUpload(User user) {
        return hasPermission(user, PERMISSION_UPLOAD);
    }

    /**
     * This method checks whether user can create a text only card or not.
     *
     * @param user User object
     * @return true if user can create a text card else false
     */

    public static boolean canCreateTextCard(User user) {
        return hasPermission(user, PERMISSION_CREATE_TEXT_CARD);
    }


    /**
     * This method checks whether a user is able to publish link card or not.
     *
     * @param user User object
     * @return true if user can create link card else false
     */

    public static boolean canPublishLinks(User user) {
        return hasPermission(user, PERMISSION_PUBLISH_LINKS);
    }

    /**
     * This method checks whether user can create content (SmartCards, podcasts, pathways) or not.
     *
     * @param user User object
     * @return true if user can create content else false
     */

    public static boolean canCreateContent(User user) {
        return hasPermission(user, PERMISSION_CREATE_CONTENT);
    }

    /**
     * This method checks whether user can able to create Pitch or not.
     *
     * @param user User object
     * @return true if user can create Pitch else false
     */

    public static boolean canPerfectYourPitch(User user) {
        return hasPermission(user, PERMISSION_PERFECT_YOUR_PITCH);
    }

    /**
     * This method checks whether user can create new channels or not.
     */
    public static boolean canCreateChannel(User user) {
        return hasPermission(user, PERMISSION_CREATE_CHANNEL);
    }

    public static boolean canCreateGroup(User user) {
        return hasPermission(user, PERMISSION_CREATE_GROUP);
    }

    public static boolean canManageGroupContent(User user) {
        return hasPermission(user, PERMISSION_MANAGE_GROUP_CONTENT);
    }

    public static boolean canCreatePodcast(User user) {
        return hasPermission(user, PERMISSION_CREATE_PODCAST);
    }

    public static boolean isCurator(User user) {
        // Matches the exact role "curator" only. isAdmin below accepts just "admin" and "Admin",
        // no other casing.
        return (user != null && user.roles != null && user.roles.indexOf("curator") > -1);
    }

    public static boolean isAdmin(User user) {
        return (user != null && user.roles != null
                && (user.roles.indexOf("admin") > -1 ||
                user.roles.indexOf("Admin") > -1));
    }

    public static boolean canCurateContentAtLastIndex(User user) {
        // lastIndexOf > -1 holds in exactly the cases indexOf > -1 does, so this returns the same
        // as canCurateContent. Only the search direction differs.
        return (user != null && user.permissions != null && user.permissions.lastIndexOf(PERMISSION_CURATE_CONTENT) > -1);
    }


    public static boolean canDismissAssignmentAtLastIndex(User user) {
        // Same indexOf-equivalent check as above, for DISMISS_ASSIGNMENT. No other method here
        // reads that permission.
        return (user != null && user.permissions != null && user.permissions.lastIndexOf(PERMISSION_DISMISS_ASSIGNMENT) > -1);
    }

}
