/*
 * Reads group member details, group member pages and group comment pages from the local Database
 * and returns its Singles directly, with no mapping. The factory creates this store lazily through
 * getDbStore and picks it only when forceReload is false and the database reports the requested
 * page as present. The repository reaches it only through selectStoreForMembers and
 * selectStoreForComments, and so calls only the three loading methods on it.
 */
package com.galvatro.data.feature.groupDetails.repository.datasource;

import com.galvatro.data.database.Database;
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

public class DBGroupListDataStore implements GroupListDataStore {
  /**
   * The only dependency; every loading method delegates to it.
   */
  private final Database database;

  /**
   * Package-private, so outside this package the store is obtained from the factory, which builds
   * one and reuses it.
   */
  DBGroupListDataStore(Database database) {
    this.database = database;
  }

  @Override
  public Single<GroupMemberDetail> getGroupMemberDetail(int id, String queryName, int limit, int offset) {
    // Keyed by id, limit and offset, the same values the factory passes to hasGroupMembers before
    // choosing this store; queryName is not applied.
    return database.loadGroupMemberDetail(id, limit, offset);
  }

  /**
   * Same lookup triple as getGroupMemberDetail, and the same one selectStoreForMembers checks.
   */
  @Override
  public Single<GroupMemberList> getGroupMemberList(int id, int limit, int offset) {
    return database.loadGroupMembers(id, limit, offset);
  }

  @Override
  public Single<List<Comment>> getGroupComments(int groupId, int limit, int offset, int currentUserId,
      int uid, boolean forceReload) {
    // The same page as the cloud store asks for, of the rows
    // kept for groupId and uid, as the factory's hasTeamFeedComments finds them; currentUserId and
    // forceReload are not used.
    return database.loadTeamFeedComments(groupId, limit, offset, uid);
  }

  /**
   * This method and each one below return null instead of a Single; the repository never calls
   * them on this store and sends these operations to the cloud store.
   */
  @Override public Single<ResponseResult> deleteGroup(int id) {
    return null;
  }

  @Override
  public Single<TeamsAndIndividuals> getTeamsByKey(int uid, int limit, int offset,
      String queryName) {
    return null;
  }

  @Override
  public Single<TeamsAndIndividuals> searchTeamsAndIndividuals(int uid, int limit, int offset,
      String queryName, boolean isFollowing, String role, String type, boolean byRole,
      boolean writables, boolean pending) {
    return null;
  }

  @Override
  public Single<ChannelInnerModel> getChannelInnerModel(int id, int limit, int offset,
      boolean forceReload) {
    return null;
  }

  @Override public Single<TeamsAndIndividuals> fetchTeamsAndIndividuals(int offset, int limit,
      String queryName, boolean search, boolean writables) {
    return null;
  }

  /**
   * Posted comments are saved by the cloud store's comment worker, not written through this store.
   */
  @Override
  public Single<Comment> postComment(int id, PostComment postComment, boolean isPrivate, int uid, int parentCommentId) {
    return null;
  }

  @Override
  public Single<CardInnerModel> getCardInnerModel(int id, String type, int limit, int offset,
      boolean forceReload) {
    return null;
  }

  @Override public Single<ResponseResult> acceptDeclineGroupInvite(int id, boolean accept) {
    return null;
  }

  @Override public Single<ResponseResult> assignCard(AssignCardParameter parameter) {
    return null;
  }

  @Override
  public Single<ResponseResult> inviteUsersToGroup(InviteUserGroup idsModel, int id) {
    return null;
  }

  @Override public Single<TeamListItem> getTeamListItem(String id) {
    return null;
  }

  @Override
  public Single<TeamsAndIndividuals> findTeamsAndIndividuals(String cardId, String query,
      int limit, int offset, String type) {
    return null;
  }

  @Override
  public Single<Card> shareCardToGroup(String cardId, List<Integer> teamId, List<Integer> userId) {
    return null;
  }

  @Override
  public Single<ResponseResult> removeUsersFromGroup(ArrayList<Integer> userIds, int groupId) {
    return null;
  }

  /**
   * Removing a cached comment happens in the cloud store once its delete request succeeds.
   */
  @Override public Single<ResponseResult> deleteTeamFeedComment(int id) {
    return null;
  }

  @Override public Single<ResponseResult> joinLeaveGroup(int id, boolean join) {
    return null;
  }
}
