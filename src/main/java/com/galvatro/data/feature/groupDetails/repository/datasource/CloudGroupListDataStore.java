/*
 * Serves every GroupListDataStore operation from the network. Each method sends a Cloud request
 * and maps the network model to the domain model in the Single's map step through the entity
 * mappers. Some reads and comment changes also write the result through UserWorker or
 * GroupCommentWorker. Because those writes sit inside map, they run only when the Single is
 * subscribed and the request succeeds, and an exception thrown while saving becomes an error of
 * that Single. Channels, cards, single team items and search results are never saved.
 */
package com.galvatro.data.feature.groupDetails.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.comment.entity.mapper.CommentEntityDataMapper;
import com.galvatro.data.feature.comment.entity.mapper.PostCommentEntityDataMapper;
import com.galvatro.data.feature.groupDetails.entity.mapper.GroupListEntityDataMapper;
import com.galvatro.data.feature.groupDetails.worker.GroupCommentWorker;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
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
import com.galvatro.model.AssignableTeamAndIndividual;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.ShareToGroupBodyParameter;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public class CloudGroupListDataStore implements GroupListDataStore {

  /**
   * Saves team lists keyed by uid and group member lists keyed by group id.
   */
  private final UserWorker userWorker;
  /**
   * Saves fetched and posted group comments and removes a deleted comment by its id.
   */
  private final GroupCommentWorker commentWorker;
  private final Cloud cloud;

  /**
   * Created once by the factory's getCloudStore and then reused for every cloud call.
   */
  public CloudGroupListDataStore(Cloud cloud, UserWorker userWorker,
      GroupCommentWorker commentWorker) {
    this.cloud = cloud;
    this.userWorker = userWorker;
    this.commentWorker = commentWorker;
  }

  @Override
  public Single<TeamsAndIndividuals> searchTeamsAndIndividuals(int uid, int limit, int offset,
      String queryName, boolean isFollowing, String role, String type, boolean byRole,
      boolean writables, boolean pending) {
    // The cloud call takes no uid; uid is used only as the key for the saved team list.
    return cloud.fetchTeamsAndIndividuals(limit, offset, queryName, role, type, byRole, writables,
        pending).map(
        teamsAndIndividuals -> mapTeamsAndIndividuals(byRole, uid, teamsAndIndividuals));
  }

  /**
   * Called for each successful response of searchTeamsAndIndividuals; the mapped object reaches
   * the subscriber after any save.
   */
  private TeamsAndIndividuals mapTeamsAndIndividuals(boolean byRole, int uid,
      com.galvatro.model.TeamsAndIndividuals teamsAndIndividuals) {
    TeamsAndIndividuals mapTeamsAndIndividuals =
        GroupListEntityDataMapper.mapTeamsAndIndividuals(teamsAndIndividuals);
    // Teams are saved only when byRole is false, so a by-role fetch never changes the
    // cached teams for this uid.
    if (!byRole) userWorker.saveGroupList(mapTeamsAndIndividuals.teams, uid);
    return mapTeamsAndIndividuals;
  }

  /**
   * There is no save here, so unlike searchTeamsAndIndividuals these results never reach the
   * cached team list.
   */
  @Override public Single<TeamsAndIndividuals> fetchTeamsAndIndividuals(int offset, int limit,
      String queryName, boolean search, boolean writables) {
    return cloud.fetchTeamsAndIndividualsFiltered(offset, limit, queryName, search, writables)
        .map(GroupListEntityDataMapper::mapTeamsAndIndividuals);
  }

  @Override public Single<ResponseResult> assignCard(AssignCardParameter parameter) {
    // The domain parameter is converted first, since the Cloud call takes only the network model.
    com.galvatro.model.AssignCardParameter assignCardParameter =
        GroupListEntityDataMapper.mapAssignCardParameter(parameter);
    return cloud.assignCard(assignCardParameter).map(CloudGroupListDataStore::mapAssignResult);
  }

  /**
   * Same body as mapDeleteResult, mapStatusResult, mapInviteResult, mapRemoveUsersResult and
   * mapSettingResult: each only delegates to ResponseResultMapper, with no save.
   */
  private static ResponseResult mapAssignResult(
      com.galvatro.model.ResponseResult responseResult) {
    return ResponseResultMapper.mapResponseResult(responseResult);
  }

  @Override
  public Single<GroupMemberDetail> getGroupMemberDetail(int id, String queryName, int limit,
      int offset) {
    // queryName is sent with the request, yet the save below keys the users by id alone.
    return cloud.fetchGroupMembers(id, queryName, limit, offset)
        .map(groupMemberDetail -> mapGroupMemberDetail(id, groupMemberDetail));
  }

  private GroupMemberDetail mapGroupMemberDetail(int id,
      com.galvatro.model.GroupMemberDetail groupMemberDetail) {
    GroupMemberDetail mappedGroupMemberDetail =
        GroupListEntityDataMapper.mapGroupMemberDetail(groupMemberDetail);
    // There is no save call for a null mapped result, a null user list or an empty one, so a page
    // with zero users never reaches saveGroupMemberList; the mapped value is returned either way.
    if (mappedGroupMemberDetail != null
        && mappedGroupMemberDetail.users != null
        && mappedGroupMemberDetail.users.size() > 0) {
      userWorker.saveGroupMemberList(mappedGroupMemberDetail.users, id);
    }
    return mappedGroupMemberDetail;
  }

  /**
   * The String id is sent as is, and the mapped item is not saved.
   */
  @Override public Single<TeamListItem> getTeamListItem(String id) {
    return cloud.fetchTeamListItem(id).map(CloudGroupListDataStore::mapTeamListItem);
  }

  private static TeamListItem mapTeamListItem(com.galvatro.model.TeamListItem teamListItem) {
    return GroupListEntityDataMapper.mapTeamListItem(teamListItem);
  }

  @Override
  public Single<GroupMemberList> getGroupMemberList(int id, int limit, int offset) {
    return cloud.fetchGroupMemberList(id, limit, offset)
        .map(groupMemberList -> mapGroupMemberList(id, groupMemberList));
  }

  private GroupMemberList mapGroupMemberList(int id,
      com.galvatro.model.GroupMemberList groupMemberList) {
    GroupMemberList mappedGroupMemberList =
        GroupListEntityDataMapper.mapGroupMemberList(groupMemberList);
    // Each level is checked before it is read. A response missing groupMember or its users emits
    // the mapped list without any save, and only a non-empty users list is saved under id.
    if (mappedGroupMemberList != null) {
      if (mappedGroupMemberList.groupMember != null) {
        if (mappedGroupMemberList.groupMember.users != null
            && mappedGroupMemberList.groupMember.users.size() > 0) {
          userWorker.saveGroupMemberList(mappedGroupMemberList.groupMember.users, id);
        }
      }
    }
    return mappedGroupMemberList;
  }

  @Override public Single<ResponseResult> deleteGroup(int id) {
    // Only the response is mapped; no saved group data is removed by this store.
    return cloud.deleteGroup(id).map(CloudGroupListDataStore::mapDeleteResult);
  }

  private static ResponseResult mapDeleteResult(
      com.galvatro.model.ResponseResult responseResult) {
    return ResponseResultMapper.mapResponseResult(responseResult);
  }

  @Override
  public Single<List<Comment>> getGroupComments(int groupId, int limit, int offset, int currentUserId,
      int uid, boolean forceReload) {
    // currentUserId is not sent to the cloud; only the mapper receives it.
    return cloud.fetchGroupActivity(groupId, limit, offset)
        .map(comments -> mapGroupComments(currentUserId, groupId, uid, forceReload, comments));
  }

  /**
   * There is no size check here, so an empty page is also passed to saveGroupComments.
   */
  private List<Comment> mapGroupComments(int currentUserId, int groupId, int uid, boolean forceReload,
      List<com.galvatro.model.GroupActivityStreams> comments) {
    List<Comment> mappedComments = GroupListEntityDataMapper.mapComments(comments, currentUserId);
    // Saved comments are keyed by groupId and uid, and forceReload is passed to the worker
    // unchanged.
    commentWorker.saveGroupComments(mappedComments, groupId, uid, forceReload);
    return mappedComments;
  }

  @Override
  public Single<Card> shareCardToGroup(String cardId, List<Integer> teamId, List<Integer> userId) {
    ShareToGroupBodyParameter parameter = new ShareToGroupBodyParameter();
    // These casts need ArrayList instances; any other List implementation throws
    // ClassCastException before the request is sent.
    parameter.team_ids = (ArrayList<Integer>) teamId;
    parameter.user_ids = (ArrayList<Integer>) userId;
    // The response is a card, mapped with CardEntityDataMapper rather than a ResponseResult.
    return cloud.shareToGroup(cardId, parameter).map(CardEntityDataMapper::mapCard);
  }

  @Override
  public Single<Comment> postComment(int id, PostComment postComment, boolean isPrivate, int uid,
      int parentCommentId) {
    // postComment is converted to request parameters before the call, and parentCommentId is sent
    // with it.
    PostNewCommentParameters parameters = PostCommentEntityDataMapper.toNewCommentParameters(postComment);
    // isPrivate is not sent; uid is used only when saving the returned comment.
    return cloud.postGroupFeedComment(id, parameters, parentCommentId)
        .map(comment -> mapComment(id, uid, parentCommentId, comment));
  }

  private Comment mapComment(int id, int uid, int parentCommentId,
      com.galvatro.model.Comment comment) {
    Comment domainComment = CommentEntityDataMapper.toDomainComment(comment);
    // savePostedTeamFeedComment is called before the domain comment is emitted, with the same id,
    // uid and parentCommentId as the request.
    commentWorker.savePostedTeamFeedComment(domainComment, id, uid, parentCommentId);
    return domainComment;
  }

  /**
   * Used by findTeamsAndIndividuals to turn the assignable-target response into the shared
   * TeamsAndIndividuals model.
   */
  private static TeamsAndIndividuals mapAssignableTeam(
      AssignableTeamAndIndividual assignableTeamAndIndividual) {
    return GroupListEntityDataMapper.mapTeamsAndIndividualsFromAssignable(assignableTeamAndIndividual);
  }

  @Override
  public Single<TeamsAndIndividuals> findTeamsAndIndividuals(String cardId, String query,
      int limit, int offset, String type) {
    // limit and offset are passed to the Cloud call in the order they arrive, and the results are
    // not saved.
    return cloud.fetchAssignableTeamsAndIndividuals(cardId, query, limit, offset, type)
        .map(CloudGroupListDataStore::mapAssignableTeam);
  }

  @Override public Single<ResponseResult> acceptDeclineGroupInvite(int id, boolean accept) {
    // accept is sent unchanged, and the response is only mapped.
    return cloud.acceptDeclineGroupInvite(id, accept).map(CloudGroupListDataStore::mapStatusResult);
  }

  private static ResponseResult mapStatusResult(
      com.galvatro.model.ResponseResult responseResult) {
    return ResponseResultMapper.mapResponseResult(responseResult);
  }

  @Override public Single<ResponseResult> deleteTeamFeedComment(int id) {
    // id is used twice: as the comment to delete remotely and, in mapDeleteCommentResult, as the
    // key of the cached comments to drop.
    return cloud.deleteTeamFeedComment(id).map(responseResult -> mapDeleteCommentResult(id, responseResult));
  }

  private ResponseResult mapDeleteCommentResult(int id,
      com.galvatro.model.ResponseResult responseResult) {
    ResponseResult mappedResponseResult = ResponseResultMapper.mapResponseResult(responseResult);
    // Runs whenever mapping succeeds, whatever the result contains; if the delete request errors,
    // cached comments are kept.
    commentWorker.deleteTeamFeedComment(id);
    return mappedResponseResult;
  }

  @Override
  public Single<ResponseResult> inviteUsersToGroup(InviteUserGroup idsModel, int id) {
    // Converted with GroupListEntityDataMapper because the Cloud call takes the network
    // InviteUserGroup.
    com.galvatro.model.InviteUserGroup idsModel1 =
        GroupListEntityDataMapper.mapInviteUserGroup(idsModel);
    return cloud.inviteUsersToGroup(idsModel1, id)
        .map(CloudGroupListDataStore::mapInviteResult);
  }

  private static ResponseResult mapInviteResult(
      com.galvatro.model.ResponseResult responseResult) {
    return ResponseResultMapper.mapResponseResult(responseResult);
  }

  @Override
  public Single<ResponseResult> removeUsersFromGroup(ArrayList<Integer> userIds, int groupId) {
    // The user ids go to the cloud as given; no saved member list is changed here.
    return cloud.removeUsersFromGroup(userIds, groupId)
        .map(CloudGroupListDataStore::mapRemoveUsersResult);
  }

  private static ResponseResult mapRemoveUsersResult(
      com.galvatro.model.ResponseResult responseResult) {
    return ResponseResultMapper.mapResponseResult(responseResult);
  }

  @Override public Single<ResponseResult> joinLeaveGroup(int id, boolean join) {
    // join is sent unchanged; saved groups and members are not updated here.
    return cloud.joinLeaveGroup(id, join).map(CloudGroupListDataStore::mapSettingResult);
  }

  private static ResponseResult mapSettingResult(
      com.galvatro.model.ResponseResult responseResult) {
    return ResponseResultMapper.mapResponseResult(responseResult);
  }

  @Override
  public Single<ChannelInnerModel> getChannelInnerModel(int id, int limit, int offset,
      boolean forceReload) {
    // The mapped channel page is returned without a save, so each call is a fresh network fetch.
    return cloud.fetchGroupChannels(id, limit, offset)
        .map(CloudGroupListDataStore::mapChannelInnerModel);
  }

  private static ChannelInnerModel mapChannelInnerModel(
      com.galvatro.model.ChannelInnerModel channelInnerModel) {
    return ChannelEntityDataMapper.mapInnerModel(channelInnerModel);
  }

  @Override
  public Single<CardInnerModel> getCardInnerModel(int id, String type, int limit, int offset,
      boolean forceReload) {
    // type, limit and offset go to the cloud; the mapped card page is not saved.
    return cloud.fetchGroupCards(id, type, limit, offset)
        .map(CloudGroupListDataStore::mapCardInnerModel);
  }

  private static CardInnerModel mapCardInnerModel(
      com.galvatro.model.CardInnerModel cardInnerModel) {
    return CardEntityDataMapper.mapCardInnerModel(cardInnerModel);
  }

  @Override
  public Single<TeamsAndIndividuals> getTeamsByKey(int uid, int limit, int offset,
      String queryName) {
    // uid is not sent to the cloud and only keys the saved list. Unlike mapTeamsAndIndividuals,
    // these teams are always saved.
    return cloud.fetchTeamsByKey(limit, offset, queryName)
        .map(teamsAndIndividuals -> mapGroupTeamsAndIndividuals(uid, teamsAndIndividuals));
  }

  /**
   * Uses the same GroupListEntityDataMapper.mapTeamsAndIndividuals as mapTeamsAndIndividuals and
   * differs only in having no byRole check.
   */
  private TeamsAndIndividuals mapGroupTeamsAndIndividuals(int uid,
      com.galvatro.model.TeamsAndIndividuals teamsAndIndividuals) {
    TeamsAndIndividuals mapped = GroupListEntityDataMapper.mapTeamsAndIndividuals(teamsAndIndividuals);
    userWorker.saveGroupList(mapped.teams, uid);
    return mapped;
  }
}
