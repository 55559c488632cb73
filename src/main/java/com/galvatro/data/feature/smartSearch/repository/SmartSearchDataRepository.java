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

/**
 * Singleton repository that sends every call on to a store from the factory. It does no mapping or
 * caching of its own.
 */
@Singleton
public class SmartSearchDataRepository implements SmartSearchRepository {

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
    public Single<SmartSearchItem> searchItems(String domain, SmartSearchParameter parameter) {
        return dataStoreFactory.getCloudStore().searchSmartSearchItem(domain, parameter);
    }

    @Override
    public Single<SmartSearchItem> searchItemsAlternate(String domain, SmartSearchParameter parameter) {
        return dataStoreFactory.getCloudStore().lookupSmartSearchItem(domain, parameter);
    }

    @Override
    public Single<List<User>> searchUsers(String query, int page, int limit, boolean showLoader) {
        return dataStoreFactory.getCloudStore().searchUsers(query, page, limit, showLoader);
    }

    @Override
    public Single<List<Channel>> getChannels(String searchQuery) {
        return dataStoreFactory.getCloudStore().getChannels(searchQuery);
    }

    /**
     * The cloud store also saves the fetched list through its worker as a side effect, and uses
     * offset and fcLimit only for that save.
     */
    @Override
    public Single<List<PremiumContent>> searchPremiumContent(String domain, int page, int limit, ArrayList<String> filterUrls, int offset, int fcLimit) {
        return dataStoreFactory.getCloudStore().searchPremiumContents(domain, page, limit, filterUrls, offset, fcLimit);
    }

    /**
     * Premium content lookup is the only call served from the database store. All other calls go
     * to the cloud store.
     */
    @Override
    public Single<PremiumContent> getPremiumContent(String domain, int offset, int limit) {
        return dataStoreFactory.getDatabaseStore().getSourceContent(domain, offset, limit);
    }

    @Override
    public Single<DefaultSourceEnable> getDefaultSourceEnable(String domain) {
        return dataStoreFactory.getCloudStore().getDefaultSourceEnable(domain);
    }
}
