/*
 * Converts data-layer tags into domain tags, one at a time or as a list, copying only id and name.
 */
package com.galvatro.data.feature.card.repository.mapper;

import com.galvatro.model.Tags;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TagsEntityDataMapper {

    @Inject
    public TagsEntityDataMapper(){
    }

    public static List<com.galvatro.domain.model.Tags> toDomainTagsList(List<Tags> tags){
        if(tags == null)
            return null;
        List<com.galvatro.domain.model.Tags> list = new ArrayList<>();
        for (Tags tags2 : tags){
            com.galvatro.domain.model.Tags tags1 = toDomainTags(tags2);
            if(tags1 !=null)
                list.add(tags1);
        }
        return list;
    }

    public static com.galvatro.domain.model.Tags toDomainTags(Tags tags){
        com.galvatro.domain.model.Tags tags1 = null;

        if(tags != null) {
            tags1 = new com.galvatro.domain.model.Tags();
            tags1.id = tags.id;
            tags1.name = tags.name;
        }

        return tags1;
    }
}
