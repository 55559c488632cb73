/*
 * Copies domain pathway request objects into their com.galvatro.model equivalents, with one static
 * method per request type; the injectable singleton holds no state, and no method needs an
 * instance. Three methods copy a single field reference, while mapCustomOrderParameter builds a
 * new list and parses each String id into an Integer.
 */
package com.galvatro.data.feature.card.repository.mapper;

import com.galvatro.model.AddSmartBiteToPathwayParameter;
import com.galvatro.model.AddSmartcardToPathway;
import com.galvatro.model.CustomOrderCardParameter;
import com.galvatro.model.RemoveSmartCardToPathway;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Converts domain pathway parameters into their com.galvatro.model counterparts. Every method
 * returns null for null input instead of throwing.
 */
@Singleton
public class AddSmartbiteToPathawayEntityDataMapper {
    @Inject
    public AddSmartbiteToPathawayEntityDataMapper() {
    }

    public static AddSmartBiteToPathwayParameter mapAddSmartbiteParameter(com.galvatro.domain.model.AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter) {
        if (addSmartBiteToPathwayParameter != null) {
            AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter2 = new AddSmartBiteToPathwayParameter();
            // Only the pathway id is carried over, renamed from pathwayId to pathId.
            addSmartBiteToPathwayParameter2.pathId = addSmartBiteToPathwayParameter.pathwayId;
            return addSmartBiteToPathwayParameter2;
        }
        return null;
    }

    public static AddSmartcardToPathway mapAddSmartcardToPathway(com.galvatro.domain.model.AddSmartcardToPathway addSmartcardToPathway) {
        if (addSmartcardToPathway != null) {
            AddSmartcardToPathway addSmartcardToPathway2 = new AddSmartcardToPathway();
            // The list reference is assigned, so the domain and model objects share one list.
            addSmartcardToPathway2.contentIds = addSmartcardToPathway.contentIds;
            return addSmartcardToPathway2;
        }
        return null;
    }

    public static RemoveSmartCardToPathway mapRemoveSmartcardFromPathway(com.galvatro.domain.model.RemoveSmartCardToPathway removeSmartCardToPathway) {
        if (removeSmartCardToPathway != null) {
            RemoveSmartCardToPathway removeSmartCardToPathway2 = new RemoveSmartCardToPathway();
            removeSmartCardToPathway2.cardIds = removeSmartCardToPathway.cardIds;
            return removeSmartCardToPathway2;
        }
        return null;
    }

    public static CustomOrderCardParameter mapCustomOrderParameter(com.galvatro.domain.model.CustomOrderCardParameter card) {
        if (card != null) {
            CustomOrderCardParameter param = new CustomOrderCardParameter();
            param.contentIds = new ArrayList<>();
            // A null contentIds throws NullPointerException here even for a non-null card, and an
            // id that is not a decimal integer, such as "abc", makes Integer.parseInt throw
            // NumberFormatException. For example, ["12", "7"] becomes [12, 7] in the same order.
            for (String id : card.contentIds) {
                param.contentIds.add(Integer.parseInt(id));
            }
            return param;
        }
        return null;
    }
}
