/*
 * Local smart search data store that answers source content lookups through the Database given at
 * construction. It passes the source id and both user ids straight to loadSourceContent and
 * returns that Single with no conversion step.
 */
package com.galvatro.data.feature.smartSearch.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.CandidatesKey;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.DefaultSourceEnable;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

/**
 * Local data store backed by Database. Only getSourceContent reads from it, which matches the
 * repository sending only that call here.
 */
public class DBSmartSearchDataStore implements SmartSearchDataStore {
    /**
     * This final reference is the store's only state, so it cannot be pointed at another database
     * after construction.
     */
    private final Database database;

    public DBSmartSearchDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<CandidatesKey> getCandidatesKey() {
        return null;
    }

    @Override
    public Single<SmartSearchItem> searchSmartSearchItem(String domain, SmartSearchParameter ssParameter) {
        return null;
    }

    @Override
    public Single<SmartSearchItem> lookupSmartSearchItem(String domain, SmartSearchParameter ssParameter) {
        return null;
    }

    @Override
    public Single<List<User>> searchUsers(String query, int offset, int limit, boolean userTeams) {
        return null;
    }

    @Override
    public Single<List<Channel>> getChannels(String searchQuery) {
        return null;
    }

    @Override
    public Single<List<PremiumContent>> searchPremiumContents(String apiEndpoint, int limit, int offset, ArrayList<String> sourceIds, int userId, int uid) {
        return null;
    }

    @Override
    public Single<DefaultSourceEnable> getDefaultSourceEnable(String domain) {
        return null;
    }

    /**
     * Unlike the cloud store, no map step is added here, so the Single from the database,
     * including any error it emits, is returned as is.
     */
    @Override
    public Single<PremiumContent> getSourceContent(String sourceId, int userId, int uid) {
        // userId and uid go straight to the database load with no range checks.
        return database.loadSourceContent(sourceId,userId,uid);
    }
}
