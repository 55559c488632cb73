/*
 * Backs the create-pathway store with remote calls on Cloud. Each public method converts the
 * domain request to its transport model where one exists, calls the matching Cloud method, and
 * uses Single.map with a private static helper to turn the emitted transport result back into a
 * domain type. A failed remote Single skips the mapper, so callers receive the failure as the
 * Single's error. The Cloud reference is the only state, so calls need no particular order.
 */
package com.galvatro.data.feature.createPathway.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.AddSmartbiteToPathawayEntityDataMapper;
import com.galvatro.data.feature.createPathway.mapper.CustomBadgeEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.AddSmartcardToPathway;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.BucketInfoModel;
import com.galvatro.domain.model.CustomOrderCardParameter;
import com.galvatro.domain.model.RemoveSmartCardToPathway;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.model.CustomBadgeModel;

import java.util.List;

import rx.Single;

/**
 * {@link CreatePathwayDataStore} implementation based on connections to the api (Cloud).
 */
public class CloudCreatePathwayDataStore implements CreatePathwayDataStore {

    /**
     * The remote back end used by every method; set once in the constructor.
     */
    private final Cloud cloud;

    /**
     * Construct a {@link CreatePathwayDataStore} based on connections to the api (Cloud).
     *
     * @param cloud {@link Cloud} back-end api.
     */
    public CloudCreatePathwayDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<Badge> fetchBadge(int uid, String badgeType, boolean isDefault) {
        // The emitted model Badge becomes a domain Badge in mapBadge only after the fetch
        // succeeds.
        return this.cloud.fetchPathwayBadges(badgeType, isDefault).map(CloudCreatePathwayDataStore::mapBadge);
    }

    /**
     * Static wrappers like this one let the mapper be passed as a method reference. They also keep
     * the domain and model types apart, since the two share a simple name and the model side is
     * written fully qualified.
     */
    private static Badge mapBadge(com.galvatro.model.Badge badgeInfo) {
        return UserEntityDataMapper.mapBadge(badgeInfo);
    }

    @Override
    public Single<UserBadges> updateUserBadges(final UserBadges userBadgesModel) {
        // The domain-to-model conversion runs as soon as this method is called, before anything
        // subscribes, so an exception from the mapper is thrown here rather than delivered through
        // the Single.
        com.galvatro.model.UserBadges userBadgesEntity = UserEntityDataMapper.mapUserBadges(userBadgesModel);
        return cloud.updateUserBadges(userBadgesEntity).map(CloudCreatePathwayDataStore::mapUserBadges);
    }

    /**
     * The reverse of the conversion above: it turns the model UserBadges emitted by Cloud into the
     * domain type.
     */
    private static UserBadges mapUserBadges(com.galvatro.model.UserBadges userBadgesEntity) {
        return UserEntityDataMapper.mapUserBadgesModel(userBadgesEntity);
    }

    @Override
    public Single<List<UserBadges>> getBucketBadges(BucketInfoModel bucketInfoModel) {
        // The bucket info is sent through fetchPathwayCustomBadges. The single CustomBadgeModel response
        // is expanded into a list of UserBadges.
        com.galvatro.model.BucketInfoModel bucketInfoEntity = CustomBadgeEntityDataMapper.mapBucketInfo(bucketInfoModel);
        return cloud.fetchPathwayCustomBadges(bucketInfoEntity).map(CloudCreatePathwayDataStore::mapBucketBadges);
    }

    /**
     * The one-to-many expansion of a CustomBadgeModel into a list is left entirely to
     * CustomBadgeEntityDataMapper.
     */
    private static List<UserBadges> mapBucketBadges(CustomBadgeModel customBadgeModel) {
        return CustomBadgeEntityDataMapper.mapCustomBadges(customBadgeModel);
    }

    @Override
    public Single<ResponseResult> addSmartcardToPathway(String cardId, AddSmartcardToPathway entity) {
        // As with the badge update, the request is converted eagerly at call time, using the
        // mapper class from the card feature package.
        com.galvatro.model.AddSmartcardToPathway addSmartCardToPathwayEntity = AddSmartbiteToPathawayEntityDataMapper.mapAddSmartcardToPathway(entity);
        return cloud.addSmartcardToPathway(cardId, addSmartCardToPathwayEntity).map(CloudCreatePathwayDataStore::mapAddResult);
    }

    /**
     * mapAddResult, mapRemoveResult and mapCustomOrderResult have the same body, so a change to
     * how one response is read has to be made in each helper that needs it.
     */
    private static ResponseResult mapAddResult(com.galvatro.model.ResponseResult entity) {
        return ResponseResultMapper.mapResponseResult(entity);
    }

    @Override
    public Single<ResponseResult> removeSmartcardFromPathway(String cardId, RemoveSmartCardToPathway entity) {
        // The remove request passes through the same mapper class as the add request before it
        // reaches Cloud.
        com.galvatro.model.RemoveSmartCardToPathway removeSmartCardToPathwayEntity = AddSmartbiteToPathawayEntityDataMapper.mapRemoveSmartcardFromPathway(entity);
        return cloud.removeSmartcardFromPathway(cardId, removeSmartCardToPathwayEntity).map(CloudCreatePathwayDataStore::mapRemoveResult);
    }

    private static ResponseResult mapRemoveResult(com.galvatro.model.ResponseResult entity) {
        return ResponseResultMapper.mapResponseResult(entity);
    }

    @Override
    public Single<ResponseResult> customOrderCards(String cardId, CustomOrderCardParameter entity) {
        com.galvatro.model.CustomOrderCardParameter customOrderCardParameter = AddSmartbiteToPathawayEntityDataMapper.mapCustomOrderParameter(entity);
        // The store's customOrderCards maps onto Cloud.reorderCards; the card id goes through
        // unchanged beside the converted order parameter.
        return cloud.reorderCards(cardId, customOrderCardParameter).map(CloudCreatePathwayDataStore::mapCustomOrderResult);
    }

    private static ResponseResult mapCustomOrderResult(com.galvatro.model.ResponseResult entity) {
        return ResponseResultMapper.mapResponseResult(entity);
    }
}
