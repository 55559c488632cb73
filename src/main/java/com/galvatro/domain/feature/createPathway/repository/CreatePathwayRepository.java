/*
 * Declares the pathway data operations a repository must supply: fetching a badge and a bucket's
 * user badges, updating one user badge, and adding, reordering or removing a smartcard on a
 * pathway. Each operation returns an RxJava Single, which gives one value or one error.
 */
package com.galvatro.domain.feature.createPathway.repository;

import com.galvatro.domain.model.AddSmartcardToPathway;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.BucketInfoModel;
import com.galvatro.domain.model.CustomOrderCardParameter;
import com.galvatro.domain.model.RemoveSmartCardToPathway;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserBadges;

import java.util.List;

import rx.Single;

public interface CreatePathwayRepository {

    Single<Badge> fetchBadge(int uid, String badgeType, boolean isDefault);

    Single<List<UserBadges>> fetchUserBadgesForBucket(BucketInfoModel bucketInfoModel);

    Single<UserBadges> updateUserBadges(UserBadges userbadges);

    /**
     * For add, reorder and remove, the card id is passed as its own argument beside the request
     * model, and each call yields a ResponseResult.
     */
    Single<ResponseResult> addSmartcardToPathway(String cardId, AddSmartcardToPathway addSmartcardToPathway);

    Single<ResponseResult> reorderPathwayCards(String cardId, CustomOrderCardParameter customOrderCardParameter);

    Single<ResponseResult> removeSmartcardFromPathway(String cardId, RemoveSmartCardToPathway smartCardToPathway);
}
