/*
 * Declares the data-access calls that smart search use cases make; every method returns an rx
 * Single, which emits exactly one value or one error.
 */
package com.galvatro.domain.feature.smartSearch.repository;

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
 * SmartSearchRepository interface contains the methods for getting the CandidatesKey and SmartSearchItem
 */

public interface SmartSearchRepository {

    Single<List<Channel>> getChannels(String query);

    Single<PremiumContent> getPremiumContent(String sourceId, int userId, int uid);

    /**
     * Takes limit before offset, the reverse of searchUsers; both are plain ints, so swapping them
     * still compiles.
     */
    Single<List<PremiumContent>> searchPremiumContent(String apiEndpoint, int limit, int offset, ArrayList<String> sourceIds, int userId, int uid);

    /**
     * Takes offset before limit, unlike searchPremiumContent, so callers moving between the two
     * must reorder the ints.
     */
    Single<List<User>> searchUsers(String query, int offset, int limit, boolean userTeams);

    /**
     * The endpoint is passed apart from the parameter object, so the same parameter can be posted
     * to different endpoints.
     */
    Single<SmartSearchItem> searchOrgSmartSearch(String apiEndpoint, SmartSearchParameter parameter);

    Single<DefaultSourceEnable> getDefaultSourceEnable(String type);

    Single<CandidatesKey> getCandidatesKey();

    /**
     * Same parameter and return types as searchOrgSmartSearch; this one posts to
     * open_search_content_items instead of org_search_content_items.
     */
    Single<SmartSearchItem> searchOpenSmartSearch(String apiEndpoint, SmartSearchParameter smartSearchParameter);
}
