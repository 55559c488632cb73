/*
 * Serves the domain GroupListRepository by forwarding each call to a data store from the injected
 * GroupListDataStoreFactory and returning that store's Single unchanged. Group member detail,
 * member lists and group comments go through the factory's selectors, which return the database
 * store only when forceReload is false and the database already holds the requested page. Every
 * other call goes to the cloud store, and the factory creates each store lazily and then reuses
 * it.
 */
package com.galvatro.data.feature.groupDetails.repository;

import com.galvatro.data.feature.groupDetails.repository.datasource.GroupListDataStoreFactory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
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

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class GroupListDataRepository implements GroupListRepository {

  /**
   * Source of both stores; it holds the lazily created cloud and database store instances.
   */
  private final GroupListDataStoreFactory factory;

  @Inject
  public GroupListDataRepository(GroupListDataStoreFactory factory) {
    this.factory = factory;
  }

  /**
   * Always answered by the cloud; when byRole is false the returned teams are also saved under
   * uid.
   */
  @Override
  public Single<TeamsAndIndividuals> getGroupTeamsFiltered(int uid, int limit, int offset,
      String queryName, boolean isFollowing, String role, String type, boolean byRole,
      boolean writables, boolean pending) {
    return factory.getCloudStore().searchTeamsAndIndividuals(uid, limit, offset, queryName, isFollowing, role,
        type, byRole, writables, pending);
  }

  /**
   * Cloud only, with nothing saved: the response is mapped straight to the domain model.
   */
  @Override
  public Single<TeamsAndIndividuals> getTeamsAndIndividuals(int offset, int limit, String queryName,
      boolean search, boolean writables) {
    return factory.getCloudStore().fetchTeamsAndIndividuals(offset, limit, queryName, search, writables);
  }

  /**
   * The store converts the domain parameter to the network model before sending it.
   */
  @Override public Single<ResponseResult> assignCard(AssignCardParameter parameter) {
    return factory.getCloudStore().assignCard(parameter);
  }

  /**
   * On the cloud path a non-empty user list is saved under id before it is emitted.
   */
  @Override
  public Single<GroupMemberDetail> getGroupMemberDetail(int id, String queryName, int limit,
      int offset, boolean forceReload) {
    // forceReload is passed on to selectStoreForMembers, so true always
    // goes to the cloud and false may be served from the database.
    return factory.selectStoreForMembers(id, limit, offset, forceReload).getGroupMemberDetail(id, queryName, limit, offset);
  }

  /**
   * Always fetched from the cloud, and the item is not saved.
   */
  @Override
  public Single<TeamListItem> getTeamListItem(String teamId, boolean forceContentReload) {
    return factory.getCloudStore().getTeamListItem(teamId);
  }

  /**
   * Same store choice as getGroupMemberDetail; on the cloud path the nested groupMember.users list
   * is saved under id when present and non-empty.
   */
  @Override
  public Single<GroupMemberList> getGroupMembers(int id, int limit, int offset,
      boolean forceReload) {
    return factory.selectStoreForMembers(id, limit, offset, forceReload).getGroupMemberList(id, limit, offset);
  }

  /**
   * getCloudStoreForChannels returns the cloud store whatever its arguments, so channel detail
   * never comes from the database and is not saved.
   */
  @Override
  public Single<ChannelInnerModel> getChannelDetail(int id, int limit, int offset,
      boolean forceReload) {
    return factory.getCloudStoreForChannels(id, limit, offset, forceReload).getChannelInnerModel(id, limit, offset, forceReload);
  }

  /**
   * Like channels, getCloudStoreForCards always returns the cloud store, and the card page is not
   * saved.
   */
  @Override
  public Single<CardInnerModel> getCardDetail(int id, String type, int limit, int offset,
      boolean forceReload) {
    return factory.getCloudStoreForCards(id, type, limit, offset, forceReload)
        .getCardInnerModel(id, type, limit, offset, forceReload);
  }

  /**
   * Cloud only; the response is mapped through ResponseResultMapper and no cached data is touched.
   */
  @Override public Single<ResponseResult> deleteGroup(int id){
    return factory.getCloudStore().deleteGroup(id);
  }

  @Override
  public Single<List<Comment>> getGroupComments(int groupId, int limit, int offset, int currentUserId,
      int uid, boolean forceReload) {
    // Store choice and fetch get the same arguments; a cached result is picked by groupId, limit,
    // offset and uid, not by currentUserId.
    return factory.selectStoreForComments(groupId, limit, offset, currentUserId, uid, forceReload)
        .getGroupComments(groupId, limit, offset, currentUserId, uid, forceReload);
  }

  /**
   * The cloud store casts both lists to ArrayList, so other List types fail with
   * ClassCastException; the result is the shared card.
   */
  @Override
  public Single<Card> shareCardToGroup(String cardId, List<Integer> teamId, List<Integer> userId) {
    return factory.getCloudStore().shareCardToGroup(cardId, teamId, userId);
  }

  /**
   * The cloud store saves the returned comment through its comment worker, keyed by id, uid and
   * parentCommentId, before emitting it.
   */
  @Override
  public Single<Comment> postGroupComment(int id, PostComment postComment, boolean forceReload,
      int uid, int parentCommentId) {
    return factory.getCloudStore().postComment(id, postComment, forceReload, uid, parentCommentId);
  }

  /**
   * This method receives offset before limit, but the store takes limit before offset, so the call
   * swaps them: offset 20 and limit 10 arrive as limit 10 and offset 20.
   */
  @Override
  public Single<TeamsAndIndividuals> searchTeamsAndIndividuals(String cardId, String query,
      int offset, int limit, String type) {
    return factory.getCloudStore().findTeamsAndIndividuals(cardId, query, limit, offset, type);
  }

  /**
   * accept is sent unchanged, and nothing is cached.
   */
  @Override
  public Single<ResponseResult> acceptDeclineGroupInvite(int id, boolean accept) {
    return factory.getCloudStore().acceptDeclineGroupInvite(id, accept);
  }

  @Override public Single<ResponseResult> deleteTeamFeedComment(int id) {
    // The cloud store's deleteTeamFeedComment also deletes the cached team feed comments
    // for this id once the response arrives.
    return factory.getCloudStore().deleteTeamFeedComment(id);
  }

  /**
   * The store converts idsModel to its network form with GroupListEntityDataMapper before sending
   * it for group id.
   */
  @Override
  public Single<ResponseResult> inviteUsersToGroup(InviteUserGroup idsModel, int id) {
    return factory.getCloudStore().inviteUsersToGroup(idsModel, id);
  }

  @Override
  public Single<ResponseResult> removeUsersFromGroup(ArrayList<Integer> userIds, int groupId) {
    // Routed to the cloud store, which sends the removeUsersFromGroup request
    // for these user ids.
    return factory.getCloudStore().removeUsersFromGroup(userIds, groupId);
  }

  @Override public Single<ResponseResult> joinLeaveGroup(int id, boolean join) {
    // Routed to the store's joinLeaveGroup, which sends cloud.joinLeaveGroup with join.
    return factory.getCloudStore().joinLeaveGroup(id, join);
  }

  /**
   * Cloud only; unlike getGroupTeamsFiltered, the returned teams are saved under uid on every
   * successful fetch.
   */
  @Override
  public Single<TeamsAndIndividuals> getGroupTeams(int uid, int limit, int offset,
      String queryName) {
    return factory.getCloudStore().getTeamsByKey(uid, limit, offset, queryName);
  }
}
