/*
 * Static helpers that convert domain bucket info and a custom badge model into the app-level
 * types, giving null rather than an empty result when there is nothing to map. The injectable
 * constructor lets Dagger provide an instance, though both methods are static and need none.
 */
package com.galvatro.data.feature.createPathway.mapper;

import com.galvatro.domain.model.UserBadges;
import com.galvatro.model.BucketInfoModel;
import com.galvatro.model.BucketInfoParameter;
import com.galvatro.model.CustomBadgeModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CustomBadgeEntityDataMapper {


    @Inject
    public CustomBadgeEntityDataMapper() {

    }

    public static BucketInfoModel mapBucketInfo(com.galvatro.domain.model.BucketInfoModel bucketInfo) {
        BucketInfoModel bucketInfoModel = null;
        // Null input gives null; otherwise only the bucket name and region are copied, into a new
        // parameter object.
        if (bucketInfo != null) {
            bucketInfoModel = new BucketInfoModel();
            BucketInfoParameter bucketInfoParameter = new BucketInfoParameter();
            bucketInfoParameter.bucketName = bucketInfo.bucketName;
            bucketInfoParameter.bucketRegion = bucketInfo.bucketRegion;
            bucketInfoModel.bucketInfoParameter = bucketInfoParameter;
        }
        return bucketInfoModel;
    }

    public static List<UserBadges> mapCustomBadges(CustomBadgeModel customBadgeModel) {
        List<UserBadges> badges = null;
        // A null model, null links or an empty link list all give null, not an empty list.
        if (customBadgeModel != null && customBadgeModel.customBadgesLinks!=null && customBadgeModel.customBadgesLinks.size()>0) {
            badges = new ArrayList<>();
            // One UserBadges per link, in order and with duplicates kept, so two links give a
            // two-item list.
            for (String badge:customBadgeModel.customBadgesLinks) {
                UserBadges userBadges = new UserBadges();
                userBadges.imageUrl = badge;
                badges.add(userBadges);
            }
        }
        return badges;
    }
}
