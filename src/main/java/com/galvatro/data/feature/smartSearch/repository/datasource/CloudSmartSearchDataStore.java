/*
 * Network-backed smart search data store. Most methods call the injected Cloud and convert the
 * response model into domain types with static mappers inside map, so conversion runs on the
 * success value only. searchPremiumContents also passes the converted contents to
 * SmartSearchWorker before emitting them; that is the only use of the worker.
 */
package com.galvatro.data.feature.smartSearch.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.course.entity.mapper.PromotionalCourseEntityDataMapper;
import com.galvatro.data.feature.search.mapper.SearchEntityDataMapper;
import com.galvatro.data.feature.smartSearch.worker.SmartSearchWorker;
import com.galvatro.domain.model.CandidatesKey;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.DefaultSourceEnable;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.User;
import com.galvatro.model.PremiumContentData;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public class CloudSmartSearchDataStore implements SmartSearchDataStore {

    private final Cloud cloud;
    /**
     * Used only by toPremiumContentList, to save fetched premium contents.
     */
    private final SmartSearchWorker smartSearchWorker;

    public CloudSmartSearchDataStore(Cloud cloud, SmartSearchWorker appWorker) {
        this.cloud = cloud;
        this.smartSearchWorker = appWorker;
    }

    @Override
    public Single<CandidatesKey> getCandidatesKey() {
        // The fetched key model is converted to the domain CandidatesKey by the search mapper.
        return cloud.fetchCandidatesKey().map(candidatesKey -> SearchEntityDataMapper.mapCandidatesKey(candidatesKey));
    }

    @Override
    public Single<SmartSearchItem> searchSmartSearchItem(String domain, SmartSearchParameter ssParameter) {
        // The parameter is converted to the cloud model before the request. This method uses
        // cloud.smartSearch, while lookupSmartSearchItem uses cloud.searchSmartSearch with the
        // same conversions.
        return cloud.smartSearch(domain, SearchEntityDataMapper.mapSmartSearchParameter(ssParameter)).map(item -> SearchEntityDataMapper.mapSmartSearchItem(item));
    }

    @Override
    public Single<SmartSearchItem> lookupSmartSearchItem(String domain, SmartSearchParameter ssParameter) {
        return cloud.searchSmartSearch(domain, SearchEntityDataMapper.mapSmartSearchParameter(ssParameter)).map(item -> SearchEntityDataMapper.mapSmartSearchItem(item));
    }

    @Override
    public Single<List<User>> searchUsers(String query, int offset, int limit, boolean userTeams) {
        // Cloud receives limit before offset, the reverse of this method's parameter order: for
        // offset 20 and limit 10 the call is searchUsers(query, 10, 20, userTeams).
        return cloud.searchUsers(query, limit, offset, userTeams).map(usersModel -> SearchEntityDataMapper.extractUsers(usersModel));
    }

    @Override
    public Single<List<Channel>> getChannels(String searchQuery) {
        // The search text is sent as a channel name lookup, and the returned inner model is
        // converted to a list of channels.
        return cloud.fetchChannelByName(searchQuery).map(innerModel -> ChannelEntityDataMapper.mapInnerModelChannels(innerModel));
    }

    @Override
    public Single<List<PremiumContent>> searchPremiumContents(String apiEndpoint, int limit, int offset, ArrayList<String> sourceIds, int userId, int uid) {
        // userId and uid are not sent with the request. They only reach the worker save in
        // toPremiumContentList.
        return cloud.fetchPremiumContent(apiEndpoint, limit, offset, sourceIds).map(premiumContentData -> toPremiumContentList(userId,uid,premiumContentData));
    }

    // Maps the fetched contents and hands them to the worker before returning them.
    private List toPremiumContentList(int userId, int uid, PremiumContentData premiumContentData){
        // Only the response's data field is converted; the rest of PremiumContentData is not used.
        List<PremiumContent> premiumContentList = PromotionalCourseEntityDataMapper.mapPremiumContents(premiumContentData.data);
        // The save runs inside map on each success. If it throws, the Single emits that error
        // instead of the list, and resubscribing fetches and saves again.
        smartSearchWorker.saveSourcesContent(premiumContentList,userId,uid);
        return premiumContentList;
    }

    @Override
    public Single<DefaultSourceEnable> getDefaultSourceEnable(String domain) {
        // The domain is sent unchanged, and the response is converted to the domain
        // DefaultSourceEnable.
        return cloud.fetchDefaultSourceEnable(domain).map(defaultSourceEnable -> SearchEntityDataMapper.mapDefaultSourceEnable(defaultSourceEnable));
    }

    @Override
    public Single<PremiumContent> getSourceContent(String sourceId, int userId, int uid) {
        return null;
    }

}
