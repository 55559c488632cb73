package com.galvatro.data.feature.forumPost.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.forumPost.worker.ForumPostWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Chooses between the database store and the network store. Each store is created on first use and
 * then reused.
 */
@Singleton
public class ForumPostDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;
    private Database database;

    private DBForumDataStore dbDataStore;
    private CloudForumPostDataStore cloudDataStore;
    private ForumPostWorker worker;

    @Inject
    public ForumPostDataStoreFactory(Context context, Cloud cloud, Database database, ForumPostWorker worker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.worker = worker;
    }

    /**
     * The database store is chosen only when the database reports fresh data and isRefresh is
     * false, so a true isRefresh always leads to the cloud store. hasForumPosts is called
     * before that check, on every call.
     */
    public ForumPostDataStore selectDataStore(int forumId, int uid, int limit, int page, boolean isRefresh) {
        boolean isCacheFresh = database.hasForumPosts(forumId, uid, limit, page);
        if (isCacheFresh && !isRefresh)
            return getDbDataStore();

        return getCloudDataStore();
    }

    public ForumPostDataStore getCloudDataStore() {
        if (cloudDataStore == null)
            cloudDataStore = new CloudForumPostDataStore(cloud, worker);

        return cloudDataStore;
    }

    public ForumPostDataStore getDbDataStore() {
        if (dbDataStore == null) {
            dbDataStore = new DBForumDataStore(database);
        }

        return dbDataStore;
    }

    /**
     * Same rule as selectDataStore, except that freshness is decided by hasPostComments.
     */
    public ForumPostDataStore selectCommentDataStore(int postId, int uid, int itemsPerPage, int offset, boolean isRefresh) {
        boolean isCacheFresh = database.hasPostComments(postId, uid, itemsPerPage, offset);
        if (isCacheFresh && !isRefresh)
            return getDbDataStore();

        return getCloudDataStore();
    }
}
