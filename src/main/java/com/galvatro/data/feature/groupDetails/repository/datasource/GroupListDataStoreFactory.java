package com.galvatro.data.feature.groupDetails.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.groupDetails.worker.GroupCommentWorker;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance per component; the two stores it creates are reused for every call.
 */
@Singleton
public class GroupListDataStoreFactory extends BaseDataStoreFactory {

  private Cloud cloud;
  private Database database;
  private GroupListDataStore cloudStore;
  private DBGroupListDataStore dbStore;
  private UserWorker userWorker;
  private GroupCommentWorker commentWorker;

  @Inject
  public GroupListDataStoreFactory(Context context, Database database, Cloud cloud,
      UserWorker userWorker, GroupCommentWorker commentWorker) {
    super(context);
    this.cloud = cloud;
    this.database = database;
    this.userWorker = userWorker;
    this.commentWorker = commentWorker;
  }

  public GroupListDataStore selectStoreForTeams(int id, int limit, int offset, boolean isFollowing,
      String queryName, boolean forceReload) {

    // The cache is used only without a forced reload and for a list that isn't the followed one
    GroupListDataStore groupListDataStore;
    // A forced reload is decided before any database check, so hasGroups is not called on a
    // reload.
    if (forceReload) {
      groupListDataStore = getCloudStore();
    } else {
      if (database.hasGroups(id, limit, offset, queryName) && !isFollowing) {
        groupListDataStore = getDbStore();
      } else {
        groupListDataStore = getCloudStore();
      }
    }
    return groupListDataStore;
  }

  public GroupListDataStore selectStoreForMembers(int id, int limit, int offset,
      boolean forceReload) {
    GroupListDataStore groupListDataStore;
    // The && short-circuits, so hasGroupMembers is queried only when no reload is forced.
    if (!forceReload && database.hasGroupMembers(id, limit, offset)) {
      groupListDataStore = getDbStore();
    } else {
      groupListDataStore = getCloudStore();
    }
    return groupListDataStore;
  }

  public GroupListDataStore getDbStore() {
    // Created on first use and reused afterwards.
    if (dbStore == null) {
      dbStore = new DBGroupListDataStore(database);
    }
    return dbStore;
  }

  public GroupListDataStore selectStoreForComments(int groupId, int limit, int offset, int currentUserId,
      int uid, boolean forceReload) {
    GroupListDataStore groupListDataStore;
    // Same order as for members: the database is checked only without a reload, and currentUserId is not
    // part of the check.
    if (!forceReload && database.hasTeamFeedComments(groupId, limit, offset, uid)) {
      groupListDataStore = getDbStore();
    } else {
      groupListDataStore = getCloudStore();
    }
    return groupListDataStore;
  }

  public GroupListDataStore getCloudStore() {
    if (cloudStore == null) {
      cloudStore = new CloudGroupListDataStore(cloud, userWorker, commentWorker);
    }
    return cloudStore;
  }

  /**
   * Arguments are not consulted; channels always come from the shared cloud store.
   */
  public GroupListDataStore getCloudStoreForChannels(int id, int limit, int offset,
      boolean forceReload) {
    return getCloudStore();
  }

  /**
   * Arguments are not consulted; card details always come from the shared cloud store.
   */
  public GroupListDataStore getCloudStoreForCards(int id, String type, int limit, int offset,
      boolean forceReload) {
    return getCloudStore();
  }
}
