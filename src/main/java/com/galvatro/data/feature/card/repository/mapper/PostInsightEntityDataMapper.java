/*
 * Converts a domain post insight and its nested values into the request models held in a
 * PostNewInsightParameters wrapper. toPostNewInsightParameters copies plain fields directly and
 * passes each nested value to a static helper here: prices, poll options, card level, video stream
 * with its recording, filestack entries and badging attributes. For prices, poll options and card
 * level, a positive id selects a subclass that carries the id. For prices and options, a destroy
 * flag then selects a further subclass. Every member is static, so the injectable instance holds
 * no state.
 */
package com.galvatro.data.feature.card.repository.mapper;

import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.PollOption;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Price;
import com.galvatro.model.CardBadgingAttributes;
import com.galvatro.model.CardLevel;
import com.galvatro.model.CardLevelWithID;
import com.galvatro.model.CreateStreamParameter;
import com.galvatro.model.Currency;
import com.galvatro.model.CurrencyWithDestroy;
import com.galvatro.model.CurrencyWithID;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.PostOptionWithDestroy;
import com.galvatro.model.PostPollOption;
import com.galvatro.model.PostPollWithID;
import com.galvatro.model.Record;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PostInsightEntityDataMapper {

    @Inject
    public PostInsightEntityDataMapper(){
    }

    /**
     * Always returns a non-null wrapper; a null input gives a wrapper whose card is null. List
     * fields such as channelIds, groupIds and topics are assigned by reference, so the wrapper and
     * the domain object share those lists.
     */
    public static PostNewInsightParameters toPostNewInsightParameters(PostInsight postInsight){
        PostNewInsightParameters postNewInsightParameters = new PostNewInsightParameters();

        com.galvatro.model.PostInsight postInsight1 = null;
        if(postInsight != null) {

            postInsight1 = new com.galvatro.model.PostInsight();
            postInsight1.message = postInsight.message;
            postInsight1.title = postInsight.title;
            postInsight1.cardType = postInsight.cardType;
            postInsight1.cardSubtype = postInsight.cardSubtype;
            postInsight1.resourceId = postInsight.resourceId;
            postInsight1.fileResourceIds = postInsight.fileResourceIds;
            postInsight1.channelIds = postInsight.channelIds;
            postInsight1.usersId = postInsight.usersIds;
            postInsight1.groupIds = postInsight.groupIds;
            postInsight1.isPublic = postInsight.isPublic;
            // A null options list stays null here, but an empty one becomes an empty list, unlike
            // prices and filestacks below.
            postInsight1.options = toPostPollOptions(postInsight.options);
            postInsight1.state = postInsight.state;
            // Copied only when set, so a null source leaves the target field at its own initial
            // value.
            if(postInsight.canBeReanswered != null){
                postInsight1.canBeReanswered = postInsight.canBeReanswered;
            }
            postInsight1.duration = postInsight.duration;
            postInsight1.autoComplete = postInsight.autoComplete;
            postInsight1.topics = postInsight.topics;
            postInsight1.cardMetadatumAttributes = toCardLevel(postInsight.cardMetadatumAttributes);
            postInsight1.videoStream = toCreateStreamParameter(postInsight.videoStream);
            postInsight1.filestack = toFilestacks(postInsight.filestack);
            postInsight1.cardBadgingAttributes = toCardBadgingAttributes(postInsight.cardBadgingAttributes);
            postInsight1.readableCardTypeName = postInsight.readableCardTypeName;
            postInsight1.hidden = postInsight.hidden;
            postInsight1.language = postInsight.language;
            postInsight1.usersWithPermissionIds = postInsight.usersWithPermissionIds;
            postInsight1.teamsWithPermissionIds = postInsight.teamsWithPermissionIds;
            postInsight1.provider = postInsight.provider;
            postInsight1.providerImage = postInsight.providerImage;
            // An empty price list becomes null rather than an empty list.
            postInsight1.pricesAttributes = toCurrencies(postInsight.pricesAttributes);
            postInsight1.isPaid = postInsight.isPaid;

        }

        postNewInsightParameters.card = postInsight1;

        return postNewInsightParameters;
    }

    /**
     * Returns null for a null or empty list; otherwise it builds one entry per price, in order.
     * Elements must be non-null, because price.id is read without a check.
     */
    public static List<Currency> toCurrencies(List<Price> prices){
        List<Currency> currencies = null;
        if(prices !=null && prices.size() > 0) {
            currencies = new ArrayList<>();
            for(Price price : prices){
                Currency currency = null;
                // For example, id 5 with isDestroy true gives a CurrencyWithDestroy with id 5 and
                // destroy true; id 5 with isDestroy false gives a CurrencyWithID.
                if(price.id > 0) {
                    if (price.isDestroy) {
                        currency = new CurrencyWithDestroy();
                        ((CurrencyWithDestroy)currency).id = price.id;
                        currency.amount = price.amount;
                        currency.currency = price.currency;
                        ((CurrencyWithDestroy)currency).destroy = price.isDestroy;
                    }else{
                        currency = new CurrencyWithID();
                        ((CurrencyWithID)currency).id = price.id;
                        currency.amount = price.amount;
                        currency.currency = price.currency;
                    }
                }else{
                    // An id of zero or less is sent as a new price: the id and the destroy flag
                    // are dropped, even when isDestroy is true.
                    currency = new Currency();
                    currency.amount = price.amount;
                    currency.currency = price.currency;
                }
                currencies.add(currency);
            }
        }
        return currencies;
    }

    /**
     * Returns null for a null level; otherwise level and plan are always copied.
     */
    public static CardLevel toCardLevel(com.galvatro.domain.model.CardLevel cardLevel){
        CardLevel cardLevel1 = null;
        if(cardLevel == null){
            return null;
        }
        // For example, id 12 gives a CardLevelWithID carrying 12, while id 0 gives a plain
        // CardLevel without any id.
        if(cardLevel.id > 0){
            cardLevel1 = new CardLevelWithID();
            ((CardLevelWithID)cardLevel1).id = cardLevel.id;
            cardLevel1.level = cardLevel.level;
            cardLevel1.plan = cardLevel.plan;
        }else{
            cardLevel1 = new CardLevel();
            cardLevel1.level = cardLevel.level;
            cardLevel1.plan = cardLevel.plan;
        }
        return cardLevel1;
    }

    /**
     * Keeps input order and returns a new list for any non-null input. Elements must be non-null,
     * because pollOption.id is read before any helper is called.
     */
    public static List<PostPollOption> toPostPollOptions(List<PollOption> options){
        if(options == null)return null;

        List<PostPollOption> postOptions = new ArrayList<>();
        for (PollOption pollOption : options){

            PostPollOption postPollOption = null;
            // Same selection as prices: id 3 with isDestroy true goes to toPostOptionWithDestroy,
            // id 3 without it goes to toPostPollWithID, and id 0 goes to toPostPollOption, which
            // drops id and destroy.
            if(pollOption.id > 0) {

                if (pollOption.isDestroy) {
                    postPollOption = toPostOptionWithDestroy(pollOption);
                    if (postPollOption != null) {
                        postOptions.add(postPollOption);
                    }
                }else{

                    postPollOption = toPostPollWithID(pollOption);
                    if(postPollOption != null) {
                        postOptions.add(postPollOption);
                    }

                }

            }else{

                postPollOption = toPostPollOption(pollOption);
                if(postPollOption != null){
                    postOptions.add(postPollOption);
                }
            }
        }
        return postOptions;
    }

    /**
     * Builds an option with only label and is_correct, so the receiver sees no id.
     */
    private static PostPollOption toPostPollOption(PollOption pollOption){
        PostPollOption postPollOption = null;
        if(pollOption != null){
            postPollOption = new PostPollOption();
            postPollOption.label = pollOption.label;
            postPollOption.is_correct = pollOption.isCorrect;
        }
        return postPollOption;
    }

    /**
     * Like toPostPollOption, but also carries the existing id.
     */
    private static PostPollWithID toPostPollWithID(PollOption pollOption){
        PostPollWithID postPollWithID = null;
        if(pollOption != null){
            postPollWithID = new PostPollWithID();
            postPollWithID.label = pollOption.label;
            postPollWithID.is_correct = pollOption.isCorrect;
            postPollWithID.id = pollOption.id;
        }
        return postPollWithID;
    }

    /**
     * Carries label, correctness, id and the destroy flag.
     */
    private static PostOptionWithDestroy toPostOptionWithDestroy(PollOption pollOption){

        PostOptionWithDestroy postOptionWithDestroy = null;
        if(pollOption != null){
            postOptionWithDestroy = new PostOptionWithDestroy();
            postOptionWithDestroy.label = pollOption.label;
            postOptionWithDestroy.is_correct = pollOption.isCorrect;
            postOptionWithDestroy.id = pollOption.id;
            postOptionWithDestroy.destroy = pollOption.isDestroy;
        }
        return postOptionWithDestroy;
    }

    /**
     * Returns null for a null stream; otherwise it copies uuid, startTime and status and converts
     * the nested recording through toRecord.
     */
    public static CreateStreamParameter toCreateStreamParameter(com.galvatro.domain.model.CreateStreamParameter createStreamParameter){

        CreateStreamParameter createStreamParameter1 = null;
        if(createStreamParameter != null){
            createStreamParameter1 = new CreateStreamParameter();

            createStreamParameter1.uuid = createStreamParameter.uuid;
            createStreamParameter1.startTime = createStreamParameter.startTime;
            createStreamParameter1.status = createStreamParameter.status;
            createStreamParameter1.recording = toRecord(createStreamParameter.recording);
        }

        return createStreamParameter1;
    }

    /**
     * Field-by-field copy of the recording locations and storage details; a null recording stays
     * null.
     */
    private static Record toRecord(com.galvatro.domain.model.Record recordDomain){

        Record record = null;
        if(recordDomain != null){
            record = new Record();
            record.id = recordDomain.id;
            record.hlsLocation= recordDomain.hlsLocation;
            record.mp4Location = recordDomain.mp4Location;
            record.url = recordDomain.url;
            record.bucket = recordDomain.bucket;
            record.key = recordDomain.key;
            record.location = recordDomain.location;
            record.checksum = recordDomain.checksum;
        }

        return record;
    }

    /**
     * Returns null for a null or empty list; otherwise it copies each entry's seven fields into a
     * new list in the same order. Elements must be non-null.
     */
    public static List<com.galvatro.model.Filestack> toFilestacks(List<Filestack> modelFilestack){
        List<com.galvatro.model.Filestack> dataModelFilestacks = null;
        if(modelFilestack != null && modelFilestack.size() > 0){
            dataModelFilestacks = new ArrayList<>();
            for(Filestack filestack : modelFilestack){
                com.galvatro.model.Filestack filestack1 = new com.galvatro.model.Filestack();
                filestack1.handle = filestack.handle;
                filestack1.mimetype = filestack.mimetype;
                filestack1.filename = filestack.filename;
                filestack1.size = filestack.size;
                filestack1.source = filestack.source;
                filestack1.status = filestack.status;
                filestack1.url = filestack.url;
                dataModelFilestacks.add(filestack1);
            }
        }
        return dataModelFilestacks;
    }

    /**
     * Returns null for null input; otherwise it copies badgeId, title and allQuizzesAnswered.
     */
    public static CardBadgingAttributes toCardBadgingAttributes(com.galvatro.domain.model.CardBadgingAttributes cardBadgingAttributesModel){
        CardBadgingAttributes cardBadgingAttributes = null;
        if(cardBadgingAttributesModel != null){
            cardBadgingAttributes = new CardBadgingAttributes();
            cardBadgingAttributes.badgeId = cardBadgingAttributesModel.badgeId;
            cardBadgingAttributes.title = cardBadgingAttributesModel.title;
            cardBadgingAttributes.allQuizzesAnswered = cardBadgingAttributesModel.allQuizzesAnswered;
        }
        return cardBadgingAttributes;
    }
}
