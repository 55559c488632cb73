/*
 * Converts network Pathway and PackData models into their domain counterparts field by field,
 * handing authors and image URLs to the user and image-URL mappers. The list mappers return null
 * for a null list; otherwise they return a new list without null entries. The single-item mappers
 * return null for null input. mapPathway calls mapPacks, so a pathway's nested packs are converted
 * in the same pass. Every method is static; the injectable constructor only lets Dagger supply an
 * instance.
 */
package com.galvatro.data.feature.pathway.entity.mapper;

import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ImageUrlEntityDataMapper;
import com.galvatro.model.PackData;
import com.galvatro.model.Pathway;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PathwayEntityDataMapper {
    @Inject
    public PathwayEntityDataMapper() {

    }

    public static List<com.galvatro.domain.model.Pathway> mapPathways(List<Pathway> pathways) {
        if (pathways == null) {
            return null;
        }
        List<com.galvatro.domain.model.Pathway> list = new ArrayList<>();
        for (Pathway pathway : pathways) {
            com.galvatro.domain.model.Pathway courseItem = mapPathway(pathway);
            // mapPathway returns null only for a null element, so the input [a, null, b] gives a
            // list of two.
            if (courseItem != null) {
                list.add(courseItem);
            }
        }
        return list;
    }

    public static com.galvatro.domain.model.Pathway mapPathway(Pathway pathway) {
        com.galvatro.domain.model.Pathway pathwayItem = null;
        if (pathway != null) {
            pathwayItem = new com.galvatro.domain.model.Pathway();
            pathwayItem.id = pathway.id;
            pathwayItem.votesCount = pathway.votesCount;
            pathwayItem.commentsCount = pathway.commentsCount;
            pathwayItem.upVoted = pathway.isUpvoted;
            pathwayItem.shareUrl = pathway.shareUrl;
            pathwayItem.cardType = pathway.cardType;
            pathwayItem.templateType = pathway.templateType;
            pathwayItem.title = pathway.title;
            pathwayItem.description = pathway.description;
            pathwayItem.imageUrl = pathway.imageUrl;
            // A server count of zero or less is replaced by the number of packs sent, so packCount
            // 0 with three packs gives 3. If packData is null, the raw count is kept.
            if (pathway.packCount < 1 && pathway.packData != null) {
                pathwayItem.packCount = pathway.packData.size();
            } else {
                pathwayItem.packCount = pathway.packCount;
            }
            pathwayItem.author = UserEntityDataMapper.mapUser(pathway.author);
            pathwayItem.imageUrls = ImageUrlEntityDataMapper.mapImageUrls(pathway.imageUrls);
            // The size() fallback above counts null entries, but mapPacks drops them. So packCount
            // 0 with packData [p, null] gives packCount 2 and one mapped pack.
            pathwayItem.packData = mapPacks(pathway.packData);
        }
        return pathwayItem;
    }

    public static List<com.galvatro.domain.model.PackData> mapPacks(List<PackData> packs) {
        if (packs == null) {
            return null;
        }
        List<com.galvatro.domain.model.PackData> list = new ArrayList<>();
        for (PackData packData : packs) {
            com.galvatro.domain.model.PackData courseItem = mapPack(packData);
            if (courseItem != null) {
                list.add(courseItem);
            }
        }
        return list;
    }

    public static com.galvatro.domain.model.PackData mapPack(PackData packData) {
        com.galvatro.domain.model.PackData packDataItem = null;
        if (packData != null) {
            packDataItem = new com.galvatro.domain.model.PackData();
            // The source id becomes cardId in the domain pack.
            packDataItem.cardId = packData.id;
            packDataItem.title = packData.title;
            packDataItem.imageUrls = ImageUrlEntityDataMapper.mapImageUrls(packData.imageUrls);
            packDataItem.cardType = packData.cardType;
            packDataItem.locked = packData.locked;
        }
        return packDataItem;
    }
}
