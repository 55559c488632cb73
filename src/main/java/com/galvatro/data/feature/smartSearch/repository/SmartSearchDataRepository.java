/*
 * Domain-facing smart search repository that forwards each call to a data store taken from the
 * injected factory and returns that store's Single unchanged. Every call goes to the cloud store
 * except getPremiumContent, which goes to the database store. The only state is the factory
 * reference, so one instance can serve all callers without coordination.
 */
package com.galvatro.data.feature.smartSearch.repository;

import com.galvatro.data.feature.smartSearch.repository.datasource.SmartSearchDataStoreFactory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.model.CandidatesKey;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.DefaultSourceEnable;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class SmartSearchDataRepository implements SmartSearchRepository {

    /**
     * The repository asks the factory for a store on every call instead of keeping one, so the
     * factory decides which store instance is used.
     */
    private final SmartSearchDataStoreFactory dataStoreFactory;

    @Inject
    public SmartSearchDataRepository(SmartSearchDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<CandidatesKey> getCandidatesKey() {
        return dataStoreFactory.getCloudStore().getCandidatesKey();
    }

    @Override
    public Single<SmartSearchItem> searchOrgSmartSearch(String apiEndpoint, SmartSearchParameter parameter) {
        // Org search goes to searchSmartSearchItem and open search goes to lookupSmartSearchItem;
        // in the cloud store these reach two different cloud calls, so swapping them changes which
        // endpoint is queried.
        return dataStoreFactory.getCloudStore().searchSmartSearchItem(apiEndpoint, parameter);
    }

    @Override
    public Single<SmartSearchItem> searchOpenSmartSearch(String apiEndpoint, SmartSearchParameter parameter) {
        return dataStoreFactory.getCloudStore().lookupSmartSearchItem(apiEndpoint, parameter);
    }

    @Override
    public Single<List<User>> searchUsers(String query, int offset, int limit, boolean userTeams) {
        // Arguments are passed in this method's offset, limit order; the cloud store reorders them
        // for its own request.
        return dataStoreFactory.getCloudStore().searchUsers(query, offset, limit, userTeams);
    }

    @Override
    public Single<List<Channel>> getChannels(String searchQuery) {
        return dataStoreFactory.getCloudStore().getChannels(searchQuery);
    }

    /**
     * The cloud store also saves the fetched list through its worker as a side effect, and uses
     * userId and uid only for that save.
     */
    @Override
    public Single<List<PremiumContent>> searchPremiumContent(String apiEndpoint, int limit, int offset, ArrayList<String> sourceIds, int userId, int uid) {
        return dataStoreFactory.getCloudStore().searchPremiumContents(apiEndpoint, limit, offset, sourceIds, userId, uid);
    }

    @Override
    public Single<PremiumContent> getPremiumContent(String sourceId, int userId, int uid) {
        // The only call read from the local database instead of the network. The source id and
        // both user ids pass through unchanged.
        return dataStoreFactory.getDatabaseStore().getSourceContent(sourceId, userId, uid);
    }

    @Override
    public Single<DefaultSourceEnable> getDefaultSourceEnable(String domain) {
        // The domain string goes to the cloud fetch unchanged.
        return dataStoreFactory.getCloudStore().getDefaultSourceEnable(domain);
    }
}
