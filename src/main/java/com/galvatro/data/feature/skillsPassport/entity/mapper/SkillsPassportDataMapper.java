package com.galvatro.data.feature.skillsPassport.entity.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.card.repository.mapper.PostInsightEntityDataMapper;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.model.AddAndUpdateUserSkillsItem;
import com.galvatro.model.SkillsPassportCollection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SkillsPassportDataMapper {

    @Inject
    public SkillsPassportDataMapper() {
    }

    /**
     * A null collection yields null rather than an empty list, while an empty skills list yields
     * an empty list. Null entries are skipped, so [a, null, b] becomes two items. The skills field
     * is iterated directly, so a collection whose skills field is null throws
     * NullPointerException.
     */
    public static List<SkillsPassportItem> toDomainItems(SkillsPassportCollection my_Skills) {
        List<SkillsPassportItem> entityList = null;
        if (my_Skills != null) {
            entityList = new ArrayList<>();
            for (com.galvatro.model.SkillsPassportItem item : my_Skills.skills) {
                SkillsPassportItem passportItem = toDomainItem(item);
                if (passportItem != null) entityList.add(passportItem);
            }
        }
        return entityList;
    }

    public static SkillsPassportItem toDomainItem(com.galvatro.model.SkillsPassportItem item) {
        SkillsPassportItem domainItem = null;
        if (item != null) {
            domainItem = new SkillsPassportItem();
            domainItem.id = item.id;
            domainItem.name = item.name;
            domainItem.skillLevel = item.skillLevel;
            domainItem.credentialName = item.credentialName;
            domainItem.credentialUrl = item.credentialUrl;
            domainItem.description = item.description;
            domainItem.experience = item.experience;
            // The credential is the only field converted through another mapper; all the other
            // fields are copied as they are.
            domainItem.credential = CardEntityDataMapper.mapFilestacks(item.credential);


        }
        return domainItem;
    }

    public static AddAndUpdateUserSkillsItem toModelSkillsItem(com.galvatro.domain.model.AddAndUpdateUserSkillsItem item) {
        AddAndUpdateUserSkillsItem entity = null;
        if (item != null) {
            entity = new AddAndUpdateUserSkillsItem();
            entity.id = item.id;
            entity.name = item.name;
            entity.description = item.description;
            entity.experience = item.experience;
            entity.credential = PostInsightEntityDataMapper.toFilestacks(item.credential);
            entity.skillLevel = item.skillLevel;
            entity.credentialUrl = item.credentialUrl;
            entity.credentialName = item.credentialName;
        }
        return entity;
    }


    public static SkillsPassportItem toPassportItem(com.galvatro.domain.model.AddAndUpdateUserSkillsItem item) {
        SkillsPassportItem entity = null;
        if (item != null) {
            entity = new SkillsPassportItem();
            entity.id = item.id;
            entity.name = item.name;
            entity.skillLevel = item.skillLevel;
            entity.credentialName = item.credentialName;
            entity.credentialUrl = item.credentialUrl;
            entity.description = item.description;
            entity.experience = item.experience;
            // Here the credential reference is assigned directly, so the passport item and the
            // input item share the same credential object.
            entity.credential = item.credential;
        }
        return entity;

    }
}
