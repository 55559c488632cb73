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

    /**
     * Every method returns a Single, so each subscription yields exactly one value or one error.
     */
    Single<List<Channel>> getChannels(String query);

    Single<PremiumContent> getPremiumContent(String locale, int offset, int limit);

    Single<List<PremiumContent>> searchPremiumContent(String query, int offset, int limit, ArrayList<String> filtersByStatus, int startDate, int endDate);

    Single<List<User>> searchUsers(String userName, int offset, int limit, boolean keepExistFollower);

    Single<SmartSearchItem> searchItems(String query, SmartSearchParameter parameter);

    Single<DefaultSourceEnable> getDefaultSourceEnable(String type);

    Single<CandidatesKey> getCandidatesKey();

    /**
     * Same parameter and return types as searchItems; the two are separate entry points and
     * callers pick one explicitly.
     */
    Single<SmartSearchItem> searchItemsAlternate(String query, SmartSearchParameter smartSearchParameter);
}
