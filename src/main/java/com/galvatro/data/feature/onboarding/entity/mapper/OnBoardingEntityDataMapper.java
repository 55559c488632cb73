/*
 * Copies onboarding, topic and profile data field by field between the com.galvatro.model classes
 * and the domain model classes. Single-item mappers return null for null input. List mappers
 * differ: mapTopics, toTopicList, mapSearchTopicModel and mapPwcRecords return null for missing
 * input, while mapTaxonomyTopics and mapCustomTopic return an empty list. mapProfileAttributes
 * goes in the opposite direction, from domain to model, through private helpers. The search-topic
 * and record mappers share mapSearchTopic, which flattens a nested domain object into the topic's
 * domain fields.
 */
package com.galvatro.data.feature.onboarding.entity.mapper;

import com.galvatro.data.feature.onboarding.entity.OnBoardingEntity;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.OnBoardingInterest;
import com.galvatro.domain.model.ProfileAttributes;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.Topic;
import com.galvatro.model.CustomTopic;
import com.galvatro.model.CustomTopicItem;
import com.galvatro.model.PwcRecords;
import com.galvatro.model.PwcRecordsData;
import com.galvatro.model.SearchTopicInnerModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OnBoardingEntityDataMapper {

    @Inject
    public OnBoardingEntityDataMapper() {
    }

    /**
     * A null collection throws a NullPointerException in the loop. A null element becomes a null
     * entry, so the result always has the same size as the input.
     */
    public List<OnBoardingInterest> mapEntities(Collection<OnBoardingEntity> onBoardingUsers) {
        List<OnBoardingInterest> list = new ArrayList<>();
        for (OnBoardingEntity onBoardingUser : onBoardingUsers) {
            list.add(mapEntity(onBoardingUser));
        }
        return list;
    }

    /**
     * Copies only id and title and returns null for a null entity.
     */
    public OnBoardingInterest mapEntity(OnBoardingEntity onBoardingUserEntity) {
        OnBoardingInterest onBoardingUser = null;
        if (onBoardingUserEntity != null) {
            onBoardingUser = new OnBoardingInterest();
            onBoardingUser.id = onBoardingUserEntity.id;
            onBoardingUser.title = onBoardingUserEntity.title;
        }
        return onBoardingUser;
    }

    /**
     * Copies step and the completion flag, maps the nested user through UserEntityDataMapper, and
     * moves jwt_token into jwtToken; returns null for null input.
     */
    public static OnBoardingInitialData mapInitialData(com.galvatro.model.OnBoardingInitialData onBoardingInitialData) {
        OnBoardingInitialData initialData = null;
        if (onBoardingInitialData != null) {
            initialData = new OnBoardingInitialData();
            initialData.step = onBoardingInitialData.step;
            initialData.user = UserEntityDataMapper.mapUser(onBoardingInitialData.user);
            initialData.onBoardingCompleted = onBoardingInitialData.onBoardingCompleted;
            initialData.jwtToken = onBoardingInitialData.jwt_token;
        }
        return initialData;
    }

    /**
     * A null list gives null rather than an empty list. Null elements map to null entries, so the
     * output size equals the input size.
     */
    public static List<Topic> mapTopics(List<com.galvatro.model.Topic> topics) {
        List<Topic> data = null;
        if (topics != null) {
            data = new ArrayList<>();
            for (com.galvatro.model.Topic topic : topics) {
                data.add(mapTopic(topic));
            }
        }
        return data;
    }

    /**
     * Copies every field, including description and level, one to one.
     */
    public static Topic mapTopic(com.galvatro.model.Topic topic) {
        Topic data = null;
        if (topic != null) {
            data = new Topic();
            data.topicId = topic.topicId;
            data.topicLabel = topic.topicLabel;
            data.topicName = topic.topicName;
            data.domainId = topic.domainId;
            data.domainLabel = topic.domainLabel;
            data.domainName = topic.domainName;
            data.topicImageUrl = topic.topicImageUrl;
            data.topicDescription = topic.topicDescription;
            data.level = topic.level;
        }
        return data;
    }

    /**
     * Converts domain attributes back into the model class, and returns null for null input.
     */
    public static com.galvatro.model.ProfileAttributes mapProfileAttributes(ProfileAttributes data) {
        com.galvatro.model.ProfileAttributes attributes = null;
        if (data != null) {
            attributes = new com.galvatro.model.ProfileAttributes();
            // Both topic lists go through toTopicList, so a missing list stays null instead of
            // becoming empty.
            attributes.learningTopics = toTopicList(data.learningTopics);
            attributes.expertTopics = toTopicList(data.expertTopics);
            attributes.language = data.language;
            attributes.tacAccepted = data.tacAccepted;
            attributes.jobTitle = data.jobTitle;
        }
        return attributes;
    }

    private static List<com.galvatro.model.Topic> toTopicList(List<Topic> topicList) {
        List<com.galvatro.model.Topic> topics = null;
        if (topicList != null) {
            topics = new ArrayList<>();
            for (Topic topic : topicList) {
                topics.add(mapDomainTopic(topic));
            }
        }
        return topics;
    }

    /**
     * In this domain-to-model direction topicDescription is not copied, and a null topic yields a
     * null element.
     */
    private static com.galvatro.model.Topic mapDomainTopic(Topic topic) {
        com.galvatro.model.Topic data = null;
        if (topic != null) {
            data = new com.galvatro.model.Topic();
            data.topicId = topic.topicId;
            data.topicLabel = topic.topicLabel;
            data.topicName = topic.topicName;
            data.domainId = topic.domainId;
            data.topicImageUrl = topic.topicImageUrl;
            data.domainLabel = topic.domainLabel;
            data.domainName = topic.domainName;
            data.level = topic.level;
        }
        return data;
    }

    /**
     * Returns null when either the model or its topics list is null. Otherwise it produces one
     * entry per search topic, and a null topic gives a null entry.
     */
    public static List<Topic> mapSearchTopicModel(SearchTopicInnerModel data) {
        List<Topic> list = null;
        if (data != null && data.topics != null) {
            list = new ArrayList<>();
            for (com.galvatro.model.SearchTopic topic : data.topics) {
                list.add(mapSearchTopic(topic));
            }
        }
        return list;
    }

    /**
     * The image URL comes from imageUrl, and level and description are left unset. The three
     * domain fields are read from the nested domain object and stay unset when it is null.
     */
    private static Topic mapSearchTopic(com.galvatro.model.SearchTopic topic) {
        Topic data = null;
        if (topic != null) {
            data = new Topic();
            data.topicId = topic.topicId;
            data.topicLabel = topic.topicLabel;
            data.topicName = topic.topicName;
            data.topicImageUrl = topic.imageUrl;
            if (topic.domain != null) {
                data.domainId = topic.domain.domainId;
                data.domainLabel = topic.domain.domainLabel;
                data.domainName = topic.domain.domainName;
            }
        }
        return data;
    }

    /**
     * Each record's skill is mapped and then given the record's level. Records whose skill is null
     * are skipped, so three records with one null skill give a two-element list. A null record
     * list gives null.
     */
    public static List<Topic> mapPwcRecords(PwcRecordsData data) {
        List<Topic> list = null;
        if (data != null && data.pwcRecords != null) {
            list = new ArrayList<>();
            for (PwcRecords pwcRecords : data.pwcRecords) {
                Topic topic = mapSearchTopic(pwcRecords.skill);
                if (topic != null) {
                    topic.level = pwcRecords.level;
                    list.add(topic);
                }
            }
        }
        return list;
    }
    
    /**
     * Always returns a list, empty when the input is null, and recurses into each item's data to
     * map the whole tree.
     */
    public static List<TaxonomyTopics> mapTaxonomyTopics(List<com.galvatro.model.TaxonomyTopics> taxonomyTopics) {
        List<TaxonomyTopics> data = new ArrayList<>();
        if(taxonomyTopics != null) {
            for (com.galvatro.model.TaxonomyTopics topics : taxonomyTopics) {
                TaxonomyTopics item = new TaxonomyTopics();
                item.status = topics.status;
                item.d = topics.d;
                item.i = topics.i;
                item._s = topics._s;
                // The recursion turns a null child list into an empty list, so mapped items never
                // carry a null data field.
                item.data = mapTaxonomyTopics(topics.data);
                item.id = topics.id;
                item.taxoId = topics.taxoId;
                item.path = topics.path;
                item.query = topics.query;
                item.label = topics.label;
                item.name = topics.name;
                item.imageUrl = topics.imageUrl;
                data.add(item);
            }
        }
        return data;
    }

    /**
     * Returns an empty list for a null model or null requests. Each request becomes a topic that
     * has only id, label and the custom flag set.
     */
    public static List<Topic> mapCustomTopic(CustomTopic customTopic) {
        List<Topic> list = new ArrayList<>();
        if (customTopic != null && customTopic.topicRequests != null) {
            for (CustomTopicItem item : customTopic.topicRequests) {
                Topic data = new Topic();
                data.topicId = item.id;
                data.topicLabel = item.label;
                data.isCustomTopic = true;
                list.add(data);
            }
        }
        return list;
    }
}
