package com.galvatro.data.feature.user.worker;

import android.content.Context;

import com.galvatro.data.feature.user.worker.job.AddUserSmartBiteScoreJob;
import com.galvatro.data.feature.user.worker.job.DeleteCardJob;
import com.galvatro.data.feature.user.worker.job.FollowUserJob;
import com.galvatro.data.feature.user.worker.job.SaveFollowerUsersJob;
import com.galvatro.data.feature.user.worker.job.SaveFollowingUsersJob;
import com.galvatro.data.feature.user.worker.job.SaveGroupListJob;
import com.galvatro.data.feature.user.worker.job.SaveGroupMemberListJob;
import com.galvatro.data.feature.user.worker.job.SaveInsightsJob;
import com.galvatro.data.feature.user.worker.job.SaveLeaderBoardJob;
import com.galvatro.data.feature.user.worker.job.SaveRecommendedEdCastersJob;
import com.galvatro.data.feature.user.worker.job.SaveUserBadgeListJob;
import com.galvatro.data.feature.user.worker.job.SaveUserContinuousLearningCreditsJob;
import com.galvatro.data.feature.user.worker.job.SaveUserPWCRecordJob;
import com.galvatro.data.feature.user.worker.job.UnFollowUserJob;
import com.galvatro.data.feature.user.worker.job.UpdatUserInfoJob;
import com.galvatro.data.feature.user.worker.job.UpdateUserSessionJob;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.path.android.jobqueue.JobManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Helper class to interact  with JobManager
 */
@Singleton
public class UserWorker {

    /**
     * Set by field injection after the constructor runs. On an instance made with new UserWorker()
     * and never injected it stays null, and every method here would throw NullPointerException.
     */
    @Inject
    JobManager mJobManager;

    /**
     * Nothing is set here. The job manager arrives only through members injection.
     */
    @Inject
    public UserWorker() {

    }

    /**
     * Save Insights
     *
     * @param insights data related to user
     * @param userId   remote user id
     * @param uid      local user id
     */
    public void saveInsights(List<Card> insights, int userId, int uid, String cardTabName, String subTypeName) {
        // A null or empty list creates no job. The other methods pass their arguments on
        // unchecked, including null lists.
        if (insights != null && insights.size() > 0)
            mJobManager.addJobInBackground(new SaveInsightsJob(1, insights, userId, uid, cardTabName, subTypeName));
    }


    /**
     * Save Recommended EdCasters
     *
     * @param recommendedEdCasters recommended EdCasters
     * @param uid                  local user id
     */
    public void saveRecommendedEdCasters(List<User> recommendedEdCasters, int uid) {
        mJobManager.addJobInBackground(new SaveRecommendedEdCastersJob(1, recommendedEdCasters, uid));
    }

    /**
     * Save Following Users
     *
     * @param followingUsers following users
     * @param uid            local user id
     */
    public void saveFollowingUsers(List<User> followingUsers, int uid) {
        mJobManager.addJobInBackground(new SaveFollowingUsersJob(1, followingUsers, uid));
    }

    /**
     * Save Follower  Users
     *
     * @param followerUsers follower users
     * @param uid           local user id
     */
    public void saveFollowerUsers(List<User> followerUsers, int uid) {
        mJobManager.addJobInBackground(new SaveFollowerUsersJob(1, followerUsers, uid));
    }

    /**
     * Follow User
     *
     * @param userId remote user id
     * @param uid    local user id
     */
    public void followUser(int userId, int uid, String featureName) {
        // featureName is passed on as the job's screenType.
        mJobManager.addJobInBackground(new FollowUserJob(1, userId, uid, featureName));
    }

    /**
     * UnFollow User
     *
     * @param userId remote user id
     * @param uid    local user id
     */
    public void unfollowUser(int userId, int uid, String featureName) {
        mJobManager.addJobInBackground(new UnFollowUserJob(1, userId, uid, featureName));
    }

    /**
     * Smart bite score for have been earning against user
     *
     * @param smartBiteScore score have been collecting user
     * @param userId         userId
     * @param uid            user id
     */
    public void addSmartBiteScore(SmartBiteScore smartBiteScore, int userId, int uid) {
        // userId and uid go to the job in that order, and the job passes them to
        // saveSmartBiteScore in the same order.
        mJobManager.addJobInBackground(new AddUserSmartBiteScoreJob(1, smartBiteScore, userId, uid));
    }

    /**
     * Delete card
     *
     * @param cardId        card id
     * @param uid           user id
     * @param smartBiteType smart bite type
     */
    public void deleteCard(String cardId, int uid, String smartBiteType) {
        // deleteCard, updateUserSession and updateUserInfo build their jobs with priority 10.
        // Every other method here uses 1.
        mJobManager.addJobInBackground(new DeleteCardJob(10, cardId, uid, smartBiteType));
    }

    /**
     * Update User Session
     *
     * @param context   application context
     * @param userId    logged user id on remote
     * @param organizationId the user's organization id
     */
    public void updateUserSession(Context context, int userId, int organizationId) {
        mJobManager.addJobInBackground(new UpdateUserSessionJob(10, context, userId, organizationId));
    }

    /**
     * Save Leader Board
     *
     * @param leaderBoardItems list of leader board items
     * @param uid              logged user id on remote
     */
    public void saveLeaderBoard(List<LeaderBoardItem> leaderBoardItems, int uid) {
        mJobManager.addJobInBackground(new SaveLeaderBoardJob(1, leaderBoardItems, uid));
    }

    /**
     * Update User Info on local database
     *
     * @param user info of user who update the info.
     */

    public void updateUserInfo(User user) {
        // Only the user object goes to the job; no uid is passed.
        mJobManager.addJobInBackground(new UpdatUserInfoJob(10, user));
    }

    /**
     * Save Group List on local database
     *
     * @param teamList list of group
     * @param uid   user id
     */

    public void saveGroupList(List<TeamListItem> teamList, int uid) {
        mJobManager.addJobInBackground(new SaveGroupListJob(1, teamList, uid));
    }

    /**
     * Save Group Member List on local database
     *
     * @param mGroupMemberList group member list
     * @param mGroupid         group id
     */

    public void saveGroupMemberList(List<User> mGroupMemberList, int mGroupid) {
        // The second argument is a group id, not a user id. The job hands the members to the DB
        // under that id.
        mJobManager.addJobInBackground(new SaveGroupMemberListJob(1, mGroupMemberList, mGroupid));
    }


    /**
     * Update User Badge Info on local database
     *
     * @param userBadges user badges list
     * @param uid        logged user id on remote
     * @param userId     user id
     */
    public void saveUserBadgeList(List<UserBadges> userBadges, int uid, int userId) {
        // Argument order is uid then userId, matching the job constructor.
        mJobManager.addJobInBackground(new SaveUserBadgeListJob(1, userBadges, uid, userId));
    }

    /**
     * Update User's Continuous Learning Credits Info on local database
     *
     * @param userContinuousLearningCredits ContinuousLearningCredits object
     * @param uid                           user id
     */
    public void saveUserContinuousLearningCredits(ContinuousLearningCredits userContinuousLearningCredits, int uid) {
        mJobManager.addJobInBackground(new SaveUserContinuousLearningCreditsJob(1, userContinuousLearningCredits, uid));
    }

    /**
     * Save PWC data of User to database
     *
     * @param requestingUserTopicList topics containing PWC records
     * @param uid                     user id
     */
    public void saveUserPWCRecord(List<Topic> requestingUserTopicList, int uid) {
        mJobManager.addJobInBackground(new SaveUserPWCRecordJob(1, requestingUserTopicList, uid));
    }
}
