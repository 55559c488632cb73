/*
 * Declares the group-screen data operations as RxJava 1 Single calls, each giving one result or
 * one error. The operations cover member lists and details, comments, team and individual lookups,
 * invites, card assignment and sharing, channel and card detail, and deleting, joining and leaving
 * a group. The interface holds no state. The forceReload and refresh flags only pass through these
 * signatures, and what they change is left to each implementation.
 */
package com.galvatro.domain.feature.groupDetails.repository;

import com.galvatro.domain.model.AssignCardParameter;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.ChannelInnerModel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.GroupMemberDetail;
import com.galvatro.domain.model.GroupMemberList;
import com.galvatro.domain.model.InviteUserGroup;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public interface GroupListRepository {
    Single<GroupMemberList> getGroupMembers(int groupId, int limit, int offset, boolean forceReload);

    Single<ResponseResult> deleteGroup(int groupId);

    /**
     * currentUserId and uid are both plain ints next to each other, so swapping them still
     * compiles and must be caught by the caller.
     */
    Single<List<Comment>> getGroupComments(int groupId, int limit, int offset, int currentUserId, int uid, boolean forceReload);

    Single<Comment> postGroupComment(int groupId, PostComment comment, boolean isClevertap, int uid, int parentCommentId);

    Single<GroupMemberDetail> getGroupMemberDetail(int groupId, String searchQuery, int limit, int offset, boolean forceReload);

    Single<ResponseResult> acceptDeclineGroupInvite(int groupId, boolean accept);

    Single<TeamsAndIndividuals> getGroupTeams(int uid, int limit, int offset, String searchQuery);

    /**
     * Ten parameters, with several Strings and booleans in a row. userIds is a single String here,
     * not a list, unlike the List<Integer> taken by shareCardToGroup.
     */
    Single<TeamsAndIndividuals> getGroupTeamsFiltered(int uid, int limit, int offset, String queryName, boolean isStop, String role, String userIds, boolean byRole, boolean writables, boolean pending);

    Single<ResponseResult> assignCard(AssignCardParameter assignCardParameter);

    Single<ResponseResult> inviteUsersToGroup(InviteUserGroup inviteUserGroup, int groupId);

    /**
     * Paging comes as offset then limit here and in getTeamsAndIndividuals. That is the reverse of
     * getGroupMembers and getGroupComments.
     */
    Single<TeamsAndIndividuals> searchTeamsAndIndividuals(String cardId, String query, int offset, int limit, String type);

    Single<TeamsAndIndividuals> getTeamsAndIndividuals(int offset, int limit, String query, boolean search, boolean writables);

    Single<Card> shareCardToGroup(String cardId, List<Integer> teamIds, List<Integer> userIds);

    /**
     * The group id is a String here, while the other group methods take an int.
     */
    Single<TeamListItem> getTeamListItem(String groupId, boolean refresh);

    /**
     * groupId is the group the users are removed from, and is passed through as given.
     */
    Single<ResponseResult> removeUsersFromGroup(ArrayList<Integer> users, int groupId);

    Single<ResponseResult> deleteTeamFeedComment(int commentId);

    Single<ChannelInnerModel> getChannelDetail(int groupId, int id, int type, boolean forceReload);

    /**
     * type is a String here but an int in getChannelDetail.
     */
    Single<CardInnerModel> getCardDetail(int groupId, String type,int limit, int offset, boolean forceReload);

    Single<ResponseResult> joinLeaveGroup(int groupId, boolean join);
}
