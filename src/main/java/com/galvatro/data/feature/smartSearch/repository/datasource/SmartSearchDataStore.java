package com.galvatro.data.feature.smartSearch.repository.datasource;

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
 * Contract shared by the cloud and database stores. Each implementation serves only the calls its
 * own source can answer, and the repository chooses the store for each call.
 */
public interface SmartSearchDataStore {

    Single<CandidatesKey> getCandidatesKey();

    Single<SmartSearchItem> searchSmartSearchItem(String domain, SmartSearchParameter ssParameter);

    Single<SmartSearchItem> lookupSmartSearchItem(String domain, SmartSearchParameter ssParameter);

    Single<List<User>> searchUsers(String query, int page, int limit, boolean showLoader);

    Single<List<Channel>> getChannels(String domain);

    /**
     * page and limit page the query. offset and fcLimit are a second pair that the cloud store
     * uses only when saving the results.
     */
    Single<List<PremiumContent>> searchPremiumContents(String query, int page, int limit, ArrayList<String> filterUrls, int offset, int fcLimit);

    Single<PremiumContent> getSourceContent(String domain, int offset, int fcLimit);

    Single<DefaultSourceEnable> getDefaultSourceEnable(String domain);
}
