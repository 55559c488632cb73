/*
 * Contract shared by the cloud and database smart search stores. Every method returns an rx
 * Single, so callers subscribe for one result or one error, and the repository chooses which
 * implementation serves each call.
 */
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

public interface SmartSearchDataStore {

    Single<CandidatesKey> getCandidatesKey();

    /**
     * Takes the same arguments as lookupSmartSearchItem; the cloud store sends the two to
     * different cloud calls.
     */
    Single<SmartSearchItem> searchSmartSearchItem(String domain, SmartSearchParameter ssParameter);

    Single<SmartSearchItem> lookupSmartSearchItem(String domain, SmartSearchParameter ssParameter);

    /**
     * Parameter order here is offset then limit, while searchPremiumContents takes limit then
     * offset.
     */
    Single<List<User>> searchUsers(String query, int offset, int limit, boolean userTeams);

    Single<List<Channel>> getChannels(String searchQuery);

    /**
     * limit and offset page the request. userId and uid are a second pair that the cloud store
     * uses only when saving the results.
     */
    Single<List<PremiumContent>> searchPremiumContents(String apiEndpoint, int limit, int offset, ArrayList<String> sourceIds, int userId, int uid);

    /**
     * Along with a source id, this takes the same userId and uid pair that searchPremiumContents
     * receives.
     */
    Single<PremiumContent> getSourceContent(String sourceId, int userId, int uid);

    Single<DefaultSourceEnable> getDefaultSourceEnable(String domain);
}
