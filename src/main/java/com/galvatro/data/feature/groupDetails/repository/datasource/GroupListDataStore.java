/*
 * Declares the operations a group-list data source offers, each returning an rx Single. The cloud
 * implementation serves every method, the database one serves only member and comment reads, and
 * GroupListDataStoreFactory decides which one a call uses.
 */
package com.galvatro.data.feature.groupDetails.repository.datasource;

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

public interface GroupListDataStore {

  /**
   * queryName is sent by the cloud implementation but not applied by the database one.
   */
  Single<GroupMemberDetail> getGroupMemberDetail(int id, String queryName, int limit, int offset);

  Single<GroupMemberList> getGroupMemberList(int id, int limit, int offset);

  /**
   * The cloud implementation sends groupId, limit and offset; it applies currentUserId when mapping
   * the returned comments.
   */
  Single<List<Comment>> getGroupComments(int groupId, int limit, int offset, int currentUserId, int uid,
      boolean forceReload);

  Single<ResponseResult> deleteGroup(int id);

  Single<TeamsAndIndividuals> getTeamsByKey(int uid, int limit, int offset,
      String queryName);

  Single<TeamsAndIndividuals> searchTeamsAndIndividuals(int uid, int limit, int offset,
      String queryName, boolean isFollowing, String role, String type, boolean byRole,
      boolean writables, boolean pending);

  Single<ChannelInnerModel> getChannelInnerModel(int id, int limit, int offset,
      boolean forceReload);

  /**
   * This method takes offset before limit, while every other paged method here takes limit before
   * offset, so callers must watch the order.
   */
  Single<TeamsAndIndividuals> fetchTeamsAndIndividuals(int offset, int limit, String queryName,
      boolean search,
      boolean writables);

  Single<Comment> postComment(int id, PostComment postComment, boolean isPrivate, int uid, int parentCommentId);

  Single<CardInnerModel> getCardInnerModel(int id, String type, int limit, int offset,
      boolean forceReload);

  Single<ResponseResult> acceptDeclineGroupInvite(int id, boolean accept);

  /**
   * Takes the domain parameter; the cloud implementation converts it before sending.
   */
  Single<ResponseResult> assignCard(AssignCardParameter parameter);

  Single<ResponseResult> inviteUsersToGroup(InviteUserGroup idsModel, int id);

  /**
   * The team id is a String here, while group ids elsewhere in this interface are ints.
   */
  Single<TeamListItem> getTeamListItem(String id);

  Single<TeamsAndIndividuals> findTeamsAndIndividuals(String cardId, String query, int limit,
      int offset,
      String type);

  /**
   * The cloud implementation casts both lists to ArrayList.
   */
  Single<Card> shareCardToGroup(String cardId, List<Integer> teamId, List<Integer> userId);

  Single<ResponseResult> removeUsersFromGroup(ArrayList<Integer> userIds, int groupId);

  Single<ResponseResult> deleteTeamFeedComment(int id);

  Single<ResponseResult> joinLeaveGroup(int id, boolean join);
}
