/*
 * Contract for create-pathway data sources: each method takes domain models and returns an RxJava
 * Single that emits one domain result or an error. Callers therefore never see how or where the
 * data is fetched.
 */
package com.galvatro.data.feature.createPathway.repository.datasource;

import com.galvatro.domain.model.AddSmartcardToPathway;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.BucketInfoModel;
import com.galvatro.domain.model.CustomOrderCardParameter;
import com.galvatro.domain.model.RemoveSmartCardToPathway;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserBadges;

import java.util.List;

import rx.Single;

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface CreatePathwayDataStore {
    Single<Badge> fetchBadge(int uid, String badgeType, boolean isDefault);

    Single<UserBadges> updateUserBadges(final UserBadges userBadgesModel);

    /**
     * The whole list for one bucket arrives in a single emission rather than item by item.
     */
    Single<List<UserBadges>> getBucketBadges(BucketInfoModel bucketInfoModel);

    /**
     * The three card operations share ResponseResult as their outcome type, and each is keyed by a
     * card id.
     */
    Single<ResponseResult> addSmartcardToPathway(String cardId, AddSmartcardToPathway requestModel);

    Single<ResponseResult> customOrderCards(String cardId, CustomOrderCardParameter requestModel);

    Single<ResponseResult> removeSmartcardFromPathway(String cardId, RemoveSmartCardToPathway requestModel);
}
