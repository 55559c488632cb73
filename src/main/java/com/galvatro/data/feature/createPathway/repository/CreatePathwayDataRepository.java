/*
 * Implements the domain create-pathway repository by passing every call to a data store obtained
 * from an injected factory and returning that store's Single unchanged. Each of the six methods
 * asks the factory for a store at call time rather than keeping one, so the factory decides which
 * store serves each request. No mapping, caching or threading happens here; converting between
 * domain and transport models is the store's job.
 */
package com.galvatro.data.feature.createPathway.repository;

import com.galvatro.data.feature.createPathway.repository.datasource.CreatePathwayDataStore;
import com.galvatro.data.feature.createPathway.repository.datasource.CreatePathwayDataStoreFactory;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.model.AddSmartcardToPathway;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.BucketInfoModel;
import com.galvatro.domain.model.CustomOrderCardParameter;
import com.galvatro.domain.model.RemoveSmartCardToPathway;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserBadges;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * {@link CreatePathwayRepository} for retrieving data.
 */
@Singleton
public class CreatePathwayDataRepository implements CreatePathwayRepository {
    /**
     * The only state the class holds; the injecting constructor sets it once and every method
     * reads it.
     */
    private final CreatePathwayDataStoreFactory dataStoreFactory;

    /**
     * Constructs a {@link CreatePathwayDataRepository}.
     *  @param dataStoreFactory A factory to construct different data source implementations.
     *
     */
    @Inject
    public CreatePathwayDataRepository(CreatePathwayDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<Badge> fetchBadge(int uid, String badgeType, boolean isDefault) {
        // A store is requested on this call, and uid, badgeType and isDefault reach it unchanged.
        final CreatePathwayDataStore createPathwayDataStore = this.dataStoreFactory.create();
        return createPathwayDataStore.fetchBadge(uid, badgeType, isDefault);
    }

    @Override
    public Single<UserBadges> updateUserBadges(final UserBadges userBadges) {
        CreatePathwayDataStore createPathwayDataStore = dataStoreFactory.create();
        return createPathwayDataStore.updateUserBadges(userBadges);
    }

    @Override
    public Single<List<UserBadges>> fetchUserBadgesForBucket(BucketInfoModel bucketInfoModel) {
        CreatePathwayDataStore createPathwayDataStore = dataStoreFactory.create();
        // The domain name fetchUserBadgesForBucket maps onto the store's getBucketBadges, which
        // emits the whole list for the bucket in one emission.
        return createPathwayDataStore.getBucketBadges(bucketInfoModel);

    }

    @Override
    public Single<ResponseResult> addSmartcardToPathway(String cardId, AddSmartcardToPathway requestModel) {
        CreatePathwayDataStore createPathwayDataStore = dataStoreFactory.create();
        // The card operations all follow the same pattern and share ResponseResult as their
        // outcome, keyed by the card id given here.
        return createPathwayDataStore.addSmartcardToPathway(cardId, requestModel);
    }

    @Override
    public Single<ResponseResult> removeSmartcardFromPathway(String cardId, RemoveSmartCardToPathway
            requestModel) {
        CreatePathwayDataStore createPathwayDataStore = dataStoreFactory.create();
        return createPathwayDataStore.removeSmartcardFromPathway(cardId, requestModel);
    }

    @Override
    public Single<ResponseResult> reorderPathwayCards(String cardId, CustomOrderCardParameter requestModel) {
        CreatePathwayDataStore createPathwayDataStore = dataStoreFactory.create();
        // Reordering goes to the store's customOrderCards, with the card id and the order
        // parameter unchanged.
        return createPathwayDataStore.customOrderCards(cardId, requestModel);
    }
}
