/*
 * Converts search responses from the network model package into domain objects, and converts one
 * domain parameter object back into the network request model. Methods are static, and most return
 * null for null input rather than an empty result, so callers must check. mapSearch and
 * mapSmartSearchItem handle whole results; they hand cards, users and channels to the card, user
 * and channel mappers and build aggregations through the private helpers. The same raw
 * smart-search aggregations object is read several times: once for the domain aggregation tree,
 * and once each for the content-type, source and language filter lists.
 */
package com.galvatro.data.feature.search.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.CandidatesKey;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ContentType;
import com.galvatro.domain.model.DefaultSourceEnable;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SmartSearchContentType;
import com.galvatro.domain.model.SmartSearchFilter;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.User;
import com.galvatro.model.Buckets;
import com.galvatro.model.InitialSearchResult;
import com.galvatro.model.LanguageBuckets;
import com.galvatro.model.LanguageKey;
import com.galvatro.model.SearchKeyWord;
import com.galvatro.model.SearchKeywordResult;
import com.galvatro.model.SmartSearchAggregations;
import com.galvatro.model.SmartSearchParameter;
import com.galvatro.model.UsersModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Class to map search entities object to domain object.
 */
@Singleton
public class SearchEntityDataMapper {

    /**
     * The instance holds no state and every method is static; this constructor lets the class be
     * injected.
     */
    @Inject
    public SearchEntityDataMapper() {
    }

    /**
     * Recent entries come first, then popular ones, and duplicates are not removed. For example,
     * recent [a, b] and popular [b, c] give [a, b, b, c]. The result is null only for null input;
     * if both lists are null, the result is an empty list.
     */
    public static List<String> toRecentAndPopularList(InitialSearchResult initialSearchResult) {
        List<String> strings = null;
        if (initialSearchResult != null) {
            strings = new ArrayList<>();
            if (initialSearchResult.recent != null) {
                strings.addAll(initialSearchResult.recent);
            }
            if (initialSearchResult.popular != null) {
                strings.addAll(initialSearchResult.popular);
            }
        }
        return strings;
    }

    /**
     * Keeps only non-null, non-empty names, in their original order. Returns null if the result,
     * its analysis or its keyword list is missing.
     */
    public static List<String> extractKeywordNames(SearchKeywordResult searchKeywordResult) {
        List<String> strings = null;
        if (searchKeywordResult != null && searchKeywordResult.analysis != null &&
                searchKeywordResult.analysis.keywords != null) {
            strings = new ArrayList<>();
            for (SearchKeyWord searchKeyWord : searchKeywordResult.analysis.keywords) {
                if (searchKeyWord.name != null && !searchKeyWord.name.isEmpty()) {
                    strings.add(searchKeyWord.name);
                }
            }
        }
        return strings;
    }

    /**
     * Each section is mapped independently by its own mapper, so one section can be null while the
     * others are filled.
     */
    public static Search mapSearch(com.galvatro.model.Search searchResult) {
        Search search = null;

        if (searchResult != null) {
            search = new Search();

            search.users = UserEntityDataMapper.mapUsers(searchResult.users);
            search.channels = ChannelEntityDataMapper.mapChannelList(searchResult.channels);
            search.aggregations = mapAggregations(searchResult.aggregations);
            search.cards = CardEntityDataMapper.mapCardList(searchResult.cards);
            search.pathways = CardEntityDataMapper.mapCardList(searchResult.pathways);
            search.journeys = CardEntityDataMapper.mapCardList(searchResult.journeys);
        }
        return search;
    }

    /**
     * Null elements are dropped, so the output can be shorter than the input. A null list gives
     * null, and an empty list gives an empty list.
     */
    public static List<com.galvatro.domain.model.Aggregation> mapAggregations(List<com.galvatro.model.Aggregation> aggregations) {

        List<com.galvatro.domain.model.Aggregation> returnList = null;
        if (aggregations != null) {
            returnList = new ArrayList<>();
            for (com.galvatro.model.Aggregation aggregation : aggregations) {
                com.galvatro.domain.model.Aggregation aggregationResult = mapAggregation(aggregation);
                if (aggregationResult != null) {
                    returnList.add(aggregationResult);
                }
            }
        }

        return returnList;
    }

    public static com.galvatro.domain.model.Aggregation mapAggregation(com.galvatro.model.Aggregation aggregation) {

        com.galvatro.domain.model.Aggregation aggregationResult = null;

        if (aggregation != null) {
            aggregationResult = new com.galvatro.domain.model.Aggregation();
            aggregationResult.type = aggregation.type;
            aggregationResult.id = aggregation.id;
            aggregationResult.display_name = aggregation.display_name;
            aggregationResult.count = aggregation.count;
            // isShow starts as true for each mapped aggregation, whatever the source data holds.
            aggregationResult.isShow = true;
        }

        return aggregationResult;
    }

    /**
     * Maps the whole search, including users and channels, and then returns only the card section.
     * Returns null when the input is null.
     */
    public static List<Card> extractCards(com.galvatro.model.Search searchResult) {
        Search search = mapSearch(searchResult);
        return search != null ? search.cards : null;
    }


    /**
     * Wraps a bare card list in a Search whose other sections stay unset.
     */
    public static Search mapCardsToSearch(List<com.galvatro.model.Card> cards) {
        Search search = null;
        if (cards != null) {
            search = new Search();
            search.cards = CardEntityDataMapper.mapCardList(cards);
        }
        return search;
    }

    public static CandidatesKey mapCandidatesKey(com.galvatro.model.CandidatesKey candidates) {
        CandidatesKey candidatesKey = null;
        if (candidates != null) {
            candidatesKey = new CandidatesKey();
            candidatesKey.candidates = candidates.candidates;
        }
        return candidatesKey;
    }

    /**
     * This mapping runs in the reverse direction, from the domain parameter to the network request
     * model. It copies ten fields one by one, and null input gives null output.
     */
    public static SmartSearchParameter mapSmartSearchParameter(com.galvatro.domain.model.SmartSearchParameter smartSearchParameter) {
        SmartSearchParameter sendParam = null;
        if (smartSearchParameter != null) {
            sendParam = new SmartSearchParameter();
            sendParam.candidates = smartSearchParameter.candidates;
            sendParam.aggsEnabled = smartSearchParameter.aggsEnabled;
            sendParam.limit = smartSearchParameter.limit;
            sendParam.offset = smartSearchParameter.offset;
            sendParam.searchTerm = smartSearchParameter.searchTerm;
            sendParam.contentType = smartSearchParameter.contentType;
            sendParam.language = smartSearchParameter.language;
            sendParam.sourceId = smartSearchParameter.sourceId;
            sendParam.rating = smartSearchParameter.rating;
            sendParam.level = smartSearchParameter.level;
        }
        return sendParam;
    }

    /**
     * The raw aggregations feed four results: the domain aggregation tree and three flat filter
     * lists.
     */
    public static SmartSearchItem mapSmartSearchItem(com.galvatro.model.SmartSearchItem smartSearchItem) {
        SmartSearchItem smartSearchItems = null;
        if (smartSearchItem != null) {
            smartSearchItems = new SmartSearchItem();
            smartSearchItems.aggregations = mapSmartSearchAggregations(smartSearchItem.aggregations);
            smartSearchItems.cards = CardEntityDataMapper.mapSmartSearchCards(smartSearchItem.cards);
            smartSearchItems.total = smartSearchItem.total;
            smartSearchItems.nextOffset = smartSearchItem.nextOffset;
            // Each filter list follows its own path inside aggregations. Each list becomes null
            // independently when its path is incomplete or its bucket list is empty.
            smartSearchItems.smartSearchFilter = buildContentTypeFilters(smartSearchItem.aggregations);
            smartSearchItems.smartSearchFilterSource = buildSourceFilters(smartSearchItem.aggregations);
            smartSearchItems.smartSearchFilterLanguage = buildLanguageFilters(smartSearchItem.aggregations);
        }
        return smartSearchItems;
    }

    private static List<SmartSearchFilter> buildLanguageFilters(SmartSearchAggregations aggregations) {
        List<SmartSearchFilter> filters = null;
        // The content_type branch must be present even though only language buckets are read. For
        // example, aggregations with three language buckets but a null content_type give null.
        if (aggregations != null && aggregations.content_type != null
                && aggregations.language != null && aggregations.language.buckets != null
                && aggregations.language.buckets.size() > 0) {
            filters = new ArrayList<>();
            for (LanguageBuckets languageBuckets : aggregations.language.buckets) {
                // A null bucket adds a null entry rather than being skipped, because
                // mapLanguageBucket returns null for it.
                filters.add(mapLanguageBucket(languageBuckets));
            }
        }
        return filters;
    }

    private static SmartSearchFilter mapLanguageBucket(LanguageBuckets languageBuckets) {
        SmartSearchFilter smartSearchFilter = null;
        if (languageBuckets != null) {
            smartSearchFilter = new SmartSearchFilter();
            // The bucket's docCount becomes the filter count, and its key yields the language
            // string.
            smartSearchFilter.count = languageBuckets.docCount;
            smartSearchFilter.language = extractLanguage(languageBuckets.key);
        }
        return smartSearchFilter;
    }

    private static String extractLanguage(LanguageKey key) {
        // Reads the key's langauge field as it is named on LanguageKey; a missing key gives a null
        // language.
        return key != null ? key.langauge : null;
    }

    /**
     * Source filters come from sourceData.sourceId.buckets. As with the other filter lists, a
     * non-null content_type branch is also required.
     */
    private static List<SmartSearchFilter> buildSourceFilters(SmartSearchAggregations aggregations) {
        List<SmartSearchFilter> filters = null;
        if (aggregations != null && aggregations.content_type != null
                && aggregations.sourceData != null && aggregations.sourceData.sourceId != null &&
                aggregations.sourceData.sourceId.buckets != null &&
                aggregations.sourceData.sourceId.buckets.size() > 0) {
            filters = new ArrayList<>();
            for (Buckets buckets : aggregations.sourceData.sourceId.buckets) {
                filters.add(mapBucketToFilter(buckets));
            }
        }
        return filters;
    }

    /**
     * Content-type filters read the nested content_type.content_type.buckets. A missing level or
     * an empty list yields null.
     */
    private static List<SmartSearchFilter> buildContentTypeFilters(SmartSearchAggregations aggregations) {
        List<SmartSearchFilter> filters = null;
        if (aggregations != null && aggregations.content_type != null && aggregations.content_type.content_type != null &&
                aggregations.content_type.content_type.buckets != null &&
                aggregations.content_type.content_type.buckets.size() > 0) {
            filters = new ArrayList<>();
            for (Buckets buckets : aggregations.content_type.content_type.buckets) {
                filters.add(mapBucketToFilter(buckets));
            }
        }
        return filters;
    }

    /**
     * Shared by the source and content-type filters, so even a source bucket's key lands in the
     * ContentType field. For example, a source bucket with key k and doc_count 4 becomes a filter
     * with ContentType k and count 4.
     */
    private static SmartSearchFilter mapBucketToFilter(Buckets buckets) {
        SmartSearchFilter searchFilter = null;
        if (buckets != null) {
            searchFilter = new SmartSearchFilter();
            searchFilter.ContentType = buckets.key;
            searchFilter.count = buckets.doc_count;
        }
        return searchFilter;
    }

    /**
     * The domain aggregation keeps only the content-type branch. Source and language data reach
     * the domain object only through the flat filter lists.
     */
    private static com.galvatro.domain.model.SmartSearchAggregations mapSmartSearchAggregations(SmartSearchAggregations smartSearchAggregations) {
        com.galvatro.domain.model.SmartSearchAggregations smartSearchAggregation = null;
        if (smartSearchAggregations != null) {
            smartSearchAggregation = new com.galvatro.domain.model.SmartSearchAggregations();
            smartSearchAggregation.contentType = mapSmartSearchContentType(smartSearchAggregations.content_type);
        }
        return smartSearchAggregation;
    }

    private static SmartSearchContentType mapSmartSearchContentType(com.galvatro.model.SmartSearchContentType smartSearchContentType) {
        SmartSearchContentType smartSearchContentTypes = null;
        if (smartSearchContentType != null) {
            smartSearchContentTypes = new SmartSearchContentType();
            smartSearchContentTypes.contentType = mapContentType(smartSearchContentType.content_type);
            smartSearchContentTypes.docCount = smartSearchContentType.doc_count;
        }
        return smartSearchContentTypes;
    }

    private static ContentType mapContentType(com.galvatro.model.ContentType contentType) {
        ContentType contentTypes = null;
        if (contentType != null) {
            contentTypes = new ContentType();
            contentTypes.buckets = mapBuckets(contentType.buckets);
        }
        return contentTypes;
    }

    /**
     * Unlike mapAggregations, an empty list maps to null here, and null elements are kept as null
     * entries.
     */
    private static List<com.galvatro.domain.model.Buckets> mapBuckets(List<Buckets> buckets) {
        List<com.galvatro.domain.model.Buckets> bucketList = null;
        if (buckets != null && buckets.size() > 0) {
            bucketList = new ArrayList<>();
            for (Buckets bucket : buckets) {
                bucketList.add(mapBucket(bucket));
            }
        }
        return bucketList;
    }

    private static com.galvatro.domain.model.Buckets mapBucket(Buckets bucket) {
        com.galvatro.domain.model.Buckets buckets = null;
        if (bucket != null) {
            buckets = new com.galvatro.domain.model.Buckets();
            buckets.docCount = bucket.doc_count;
            buckets.key = bucket.key;
        }
        return buckets;
    }

    /**
     * Hands the model's users list to UserEntityDataMapper, which decides how null or empty lists
     * come back.
     */
    public static List<User> extractUsers(UsersModel usersModel) {
        return UserEntityDataMapper.mapUsers(usersModel.users);
    }

    /**
     * Copies the response and defaultSourceEnabled values; null input gives null output.
     */
    public static DefaultSourceEnable mapDefaultSourceEnable(com.galvatro.model.DefaultSourceEnable defaultSourceEnable) {

        DefaultSourceEnable defaultSourceEnable1 = null;
        if (defaultSourceEnable != null) {
            defaultSourceEnable1 = new DefaultSourceEnable();
            defaultSourceEnable1.response = defaultSourceEnable.response;
            defaultSourceEnable1.defaultSourceEnabled = defaultSourceEnable.defaultSourceEnabled;
        }
        return defaultSourceEnable1;
    }
}
