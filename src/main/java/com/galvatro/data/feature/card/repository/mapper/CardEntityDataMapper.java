/*
 * Converts network-layer card models from com.galvatro.model into domain models, and builds a few
 * request and analytics objects in the other direction. Most list and wrapper methods pass their
 * cards through mapCardList, which uses mapCard for each entry. mapCard copies the scalar fields,
 * fills in defaults, and hands nested parts to sibling mappers (users, channels, links, images,
 * video, courses, groups, tags) and to private helpers here for prices, ratings, polls,
 * filestacks, quizzes and journeys. All methods are static and the class has no fields, so calls
 * share no state and may run in any order. Most methods return null for null input, but some
 * return an empty list instead, so callers need to check which one they are using.
 */
package com.galvatro.data.feature.card.repository.mapper;

import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper;
import com.galvatro.data.feature.groupDetails.entity.mapper.GroupListEntityDataMapper;
import com.galvatro.data.feature.streaming.repository.mapper.VideoStreamEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ImageUrlEntityDataMapper;
import com.galvatro.data.mapper.LinkEntityDataMapper;
import com.galvatro.data.mapper.VideoEntityDataMapper;
import com.galvatro.domain.model.AllRatings;
import com.galvatro.domain.model.AttendeesData;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.CardMetadatum;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCardsData;
import com.galvatro.domain.model.EclDurationMetaData;
import com.galvatro.domain.model.InPathways;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.Leaps;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.PriceMetaData;
import com.galvatro.domain.model.Quiz;
import com.galvatro.domain.model.RegisterUserForVILT;
import com.galvatro.domain.model.RegistrationData;
import com.galvatro.domain.model.Registrations;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TrainingDetails;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.WalletBalance;
import com.galvatro.model.BookmarkCardParameter;
import com.galvatro.model.BookmarkParameter;
import com.galvatro.model.CardMetricRecorder;
import com.galvatro.model.CardReportIt;
import com.galvatro.model.CardVoteParameter;
import com.galvatro.model.CardVoteParameters;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.ContentAnalyticsProperties;
import com.galvatro.model.DiscoverVideoStreamModel;
import com.galvatro.model.FileResource;
import com.galvatro.model.Filestack;
import com.galvatro.model.JourneySection;
import com.galvatro.model.PackData;
import com.galvatro.model.PollOption;
import com.galvatro.model.PollOptionResponse;
import com.galvatro.model.QuizOption;
import com.galvatro.model.QuizQuestion;
import com.galvatro.model.StructureItemInnerModel;
import com.galvatro.model.StructuredItems;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Injectable singleton with no fields; its methods are static, so they can be called with or
 * without the injected instance.
 */
@Singleton
public class CardEntityDataMapper {

    /**
     * Empty constructor, present so the injector can create the single instance.
     */
    @Inject
    public CardEntityDataMapper() {
    }

    /**
     * Always returns a non-null model, even for null input, and copies total as sent. When
     * structuredItems is null, cards stays unset; otherwise each item's entity goes through
     * mapCard.
     */
    public static CardInnerModel mapStructureItems(StructureItemInnerModel structureItemInnerModel) {
        CardInnerModel cardInnerModelDomain = new CardInnerModel();
        if (structureItemInnerModel != null) {
            cardInnerModelDomain.total = structureItemInnerModel.total;
            List<StructuredItems> structuredItems = structureItemInnerModel.structuredItems;
            if (structuredItems != null) {
                List<Card> cards = new ArrayList<>();
                for (StructuredItems structuredItem : structuredItems) {
                    // Items without an entity are skipped, so the cards list can be shorter than
                    // structuredItems while total keeps the server's count.
                    if (structuredItem.entity != null)
                        cards.add(mapCard(structuredItem.entity));
                }
                cardInnerModelDomain.cards = cards;
            }
        }
        return cardInnerModelDomain;
    }

    /**
     * Null wrapper gives null. Otherwise the result comes from mapCardList, which is also null
     * when the wrapper's cards list is null.
     */
    public static List<Card> mapCardInnerToCards(com.galvatro.model.CardInnerModel cardList) {
        List<Card> cards = null;
        if (cardList != null) {
            cards = mapCardList(cardList.cards);
        }
        return cards;
    }

    /**
     * Null in, null out. Otherwise total is copied as is and the cards go through mapCardList, so
     * cards itself can still be null.
     */
    public static CardInnerModel mapCardInnerModel(com.galvatro.model.CardInnerModel cardList) {
        CardInnerModel cardInnerModelList = null;
        if (cardList != null) {
            cardInnerModelList = new CardInnerModel();
            cardInnerModelList.cards = mapCardList(cardList.cards);
            cardInnerModelList.total = cardList.total;
        }
        return cardInnerModelList;
    }

    /**
     * Same shape as mapCardInnerModel for channel listings: total is copied and cards are mapped
     * by mapCardList.
     */
    public static ChannelCardsData mapChannelCardsData(com.galvatro.model.ChannelCardsData channelCardsData) {
        ChannelCardsData channelCardsDataResult = null;
        if (channelCardsData != null) {
            channelCardsDataResult = new ChannelCardsData();
            channelCardsDataResult.total = channelCardsData.total;;
            List<Card> cardList = mapCardList(channelCardsData.cards);
            channelCardsDataResult.cards = cardList;
        }

        return channelCardsDataResult;
    }

    /**
     * Discover video entries are mapped as ordinary cards through mapCardList; a null model gives
     * null.
     */
    public static List<Card> mapDiscoverVideoStreams(DiscoverVideoStreamModel discoverVideoStreamModel) {

        List<Card> cardList = null;
        if (discoverVideoStreamModel != null) {
            cardList = mapCardList(discoverVideoStreamModel.videos);
        }

        return cardList;
    }

    /**
     * Shared list mapper behind most wrapper methods. Null input returns null rather than an empty
     * list. Otherwise each element goes through mapCard, and null elements are dropped because
     * mapCard returns null for them; for example [A, null, B] yields two cards.
     */
    public static List<Card> mapCardList(List<com.galvatro.model.Card> cardList) {
        List<Card> cards = new ArrayList<>();
        if (cardList != null) {
            for (com.galvatro.model.Card card : cardList) {
                Card cardData = mapCard(card);
                if (cardData != null) cards.add(cardData);
            }
        } else {
            // Null here tells callers that no list was sent, which is different from an empty list
            // sent by the server.
            cards = null;
        }
        return cards;
    }

    /**
     * Built only when both the model and its cards are non-null. A model with a total but no cards
     * gives null, so that total is lost.
     */
    public static Insight mapInsight(com.galvatro.model.Insight insightModel) {
        Insight insight = null;
        if (insightModel != null && insightModel.cards != null) {
            insight = new Insight();
            insight.total = insightModel.total;
            List<Card> cardList = mapCardList(insightModel.cards);
            insight.cardList = cardList;
        }
        return insight;
    }

    /**
     * Returns an empty list, never null, for null input, and skips null entries. Each surviving
     * card is treated as a pack before mapping.
     */
    public static List<Card> mapPackCards(List<com.galvatro.model.Card> cards) {
        List<Card> listPacks = new ArrayList<>();
        if (cards != null) {
            for (com.galvatro.model.Card pack : cards) {
                //Set card type pack
                if (pack != null) {
                    // The "pack" type is written into the caller's model object, because mapCard
                    // reads cardType from the model. The caller's list is changed in place, and
                    // buildPriceMetaData then takes its pack branch for these cards.
                    pack.cardType = "pack";
                    Card packCard = mapCard(pack);
                    if (packCard != null)
                        listPacks.add(packCard);
                }
            }
        }
        return listPacks;
    }

    /**
     * Main network-to-domain conversion; null in, null out. Builds a fresh domain Card with type
     * "Card", copies plain fields directly, and derives the title, pack count, display name, price
     * data and rating total through the helpers below.
     */
    public static Card mapCard(com.galvatro.model.Card card) {
        Card detailCard = null;
        if (card != null) {
            detailCard = new Card();
            detailCard.type = "Card";
            detailCard.id = card.id;
            detailCard.eclId = card.eclId;
            detailCard.votesCount = card.votesCount;
            detailCard.commentsCount = card.commentsCount;
            detailCard.upVoted = card.isUpvoted;
            detailCard.shareUrl = card.shareUrl;
            detailCard.autoComplete = card.autoComplete;
            // Missing types are defaulted, cardType to "media" and templateType to "link", so
            // later code on the domain card always sees a value.
            detailCard.cardType = (card.cardType != null) ? card.cardType : "media";
            detailCard.templateType = (card.templateType != null) ? card.templateType : "link";
            // The title is blanked when it matches the message after HTML is rendered to text,
            // ignoring case. For example, title "<b>Intro</b>" with message "intro" gives "", so
            // the same text is not shown twice. If either value is empty, the title is kept.
            detailCard.title = textsEqualIgnoringHtml(card.title, card.message) ? "" : card.title;
            detailCard.message = card.message;
            detailCard.slug = card.slug;
            detailCard.isBookmarked = card.isBookmarked;
            detailCard.author = UserEntityDataMapper.mapUser(card.author);
            detailCard.imageUrls = ImageUrlEntityDataMapper.mapImageUrls(card.imageUrls);
            // The link mapper receives the whole card rather than a single field.
            detailCard.link = LinkEntityDataMapper.mapCardToLink(card);
            detailCard.video = VideoEntityDataMapper.mapVideo(card.video);
            detailCard.timestamp = card.timestamp;
            detailCard.timestampWithZone = card.timestampWithZone;
            detailCard.fileResources = mapFileResources(card.fileResources);
            detailCard.channels = ChannelEntityDataMapper.mapChannelList(card.channels);
            detailCard.nonCuratedChannelIds = card.nonCuratedChannelIds;
            detailCard.name = card.name;
            detailCard.following = card.isFollow;
            detailCard.locked = card.locked;
            detailCard.imageUrl = card.imageUrl;
            // A count below 1 is replaced by the size of packData when that list exists. Example:
            // packCount 0 with three packData entries gives 3. packCount 5 is kept whatever
            // packData holds, and packCount 0 with null packData stays 0.
            detailCard.packCount = card.packCount < 1 ? (card.packData != null ? card.packData.size() : card.packCount) : card.packCount;
            detailCard.description = card.description;
            // Underscores become spaces and each word is capitalized, so "video_stream" becomes
            // "Video Stream".
            detailCard.readableCardType = capitalizeWords(card.readableCardType);
            // Pack entries are mapped recursively as full cards; null packData stays null.
            detailCard.packData = mapCardList(card.packData);
            detailCard.journeySection = mapJourneySections(card.journeySections);
            detailCard.attemptCount = card.attemptCount;
            detailCard.hasAttempted = card.hasAttempted;
            detailCard.isAssessment = card.isAssessment;
            detailCard.options = mapPollOptions(card.options);
            // The single attempted option maps null to null. The list form goes through
            // copyPollOptions, which gives an empty list when nothing was attempted.
            detailCard.attemptedOption = mapPollOption(card.attemptedOption);
            detailCard.attemptedOptions = copyPollOptions(card.attemptedOptions);
            detailCard.mentions = UserEntityDataMapper.mapUsers(card.mentions);
            detailCard.completionState = card.completionState;
            detailCard.tags = TagsEntityDataMapper.toDomainTagsList(card.tags);
            detailCard.videoStream = VideoStreamEntityDataMapper.mapStream(card.videoStream);
            detailCard.resourceGroup = CourseEntityDataMapper.toCourseMetaData(card.resourceGroup);
            detailCard.filestack = mapFilestacks(card.filestack);
            detailCard.teams = GroupListEntityDataMapper.mapTeamListItems(card.teams);
            detailCard.state = card.state;
            detailCard.badging = UserEntityDataMapper.mapUserBadgesModel(card.badging);
            detailCard.skillLevel = card.skillLevel;
            detailCard.viewsCount = card.viewsCount;
            detailCard.averageRating = card.averageRating;
            detailCard.userRating = card.userRating;
            detailCard.completedPercentage = card.completedPercentage;
            detailCard.usersWithAccess = UserEntityDataMapper.mapUsers(card.usersWithAccess);
            detailCard.isPublic = card.isPublic;

            //Mapped eclEntry fields
            detailCard.eclSourceLogoUrl = card.eclSourceLogoUrl;
            // See resolveEclDisplayName: the source's own name is preferred, then the link host,
            // then the raw link.
            detailCard.eclSourceDisplayName = resolveEclDisplayName(card);
            detailCard.canBeReanswered = card.canBeReanswered;
            detailCard.voters = UserEntityDataMapper.mapUsers(card.voters);
            detailCard.leaps = mapLeaps(card.leaps);


            // Read from detailCard rather than card, so it sees the "link" default applied above
            // and not the raw model value.
            detailCard.isCardDataLoaded = (detailCard.templateType != null);
            // The source flag is honoured only for course cards; any other type gives false. The
            // check uses the raw card.cardType, so a card with no type (defaulted to "media"
            // above) also gives false.
            detailCard.markFeatureDisabledForSource = ("course".equalsIgnoreCase(card.cardType) && card.markFeatureDisabledForSource);

            detailCard.label = card.label;
            detailCard.isPrivate = card.isPrivate;
            detailCard.allowFollow = card.allowFollow;
            detailCard.bannerImageUrl = card.bannerImageUrl;
            detailCard.bannerImageUrls = UserEntityDataMapper.mapCoverimages(card.bannerImageUrls);
            detailCard.profileImageUrls = UserEntityDataMapper.mapCoverimages(card.profileImageUrls);
            detailCard.hidden = card.hidden;
            detailCard.journeyPacksCount = card.journeyPacksCount;
            detailCard.isReported = card.isReported;
            detailCard.isPaid = card.isPaid;
            detailCard.eclDurationMetadata = mapEclDuration(card.eclDurationMetadata);
            detailCard.cardMetadatum = mapCardMetadatum(card.cardMetadatum);
            // Built from the whole model (cardType, plan, isPaid and prices). The result is
            // non-null for every card, with "free" text as its starting value.
            detailCard.priceMetaData = buildPriceMetaData(card);
            // Besides copying the five rating values, mapAllRatings adds their sum as totalRating.
            detailCard.allRatings = mapAllRatings(card.allRatings);
            detailCard.publishedAt = card.publishedAt;
            detailCard.isOfficial = card.isOfficial;
            detailCard.paidByUser = card.paidByUser;
            detailCard.paymentEnabled = card.paymentEnabled;
            detailCard.avatarimages = ImageUrlEntityDataMapper.mapImageUrls(card.avatarimages);
            detailCard.expertSkills = UserEntityDataMapper.mapTopicList(card.expertSkills);
            detailCard.isAssigned = card.isAssigned;
            detailCard.language = card.language;
            detailCard.expertSkills = UserEntityDataMapper.mapTopicList(card.expertSkills);
            detailCard.isAssigned = card.isAssigned;
            detailCard.usersPermitted = UserEntityDataMapper.mapUsers(card.usersPermitted);
            detailCard.teamsPermitted = GroupListEntityDataMapper.mapTeamListItems(card.teamsPermitted);
            detailCard.provider = card.provider;
            detailCard.providerImage = card.providerImage;
            detailCard.trainingDetails = mapTrainingDetails(card.trainingDetails);
            // The quiz is mapped with its nested questions and options; a null quiz stays null.
            detailCard.quiz = mapQuiz(card.quiz);
        }
        return detailCard;
    }

    /**
     * Null in, null out. The registrations field holds a single Registrations object, mapped
     * through mapRegistrations rather than as a list.
     */
    public static TrainingDetails mapTrainingDetails(com.galvatro.model.TrainingDetails trainingDetails) {
        TrainingDetails result = null;
        if (trainingDetails != null) {
            result = new TrainingDetails();
            result.id = trainingDetails.id;
            result.startDate = trainingDetails.startDate;
            result.endDate = trainingDetails.endDate;
            result.timeZone = trainingDetails.timeZone;
            result.registrationType = trainingDetails.registrationType;
            result.conferencingTool = trainingDetails.conferencingTool;
            result.meetingDetails = trainingDetails.meetingDetails;
            result.meetingDetailType = trainingDetails.meetingDetailType;
            result.registrations = mapRegistrations(trainingDetails.registrations);
        }
        return result;
    }

    /**
     * Wraps a single registration mapped through mapRegistrations; null input gives null.
     */
    public static RegistrationData mapRegistrationData(com.galvatro.model.RegistrationData registrationData) {
        RegistrationData result = null;
        if (registrationData != null) {
            result = new RegistrationData();
            result.registrations = mapRegistrations(registrationData.registrations);
        }
        return result;
    }

    /**
     * Keeps only the training details of the registration response, mapped through
     * mapTrainingDetails; null in, null out.
     */
    public static RegisterUserForVILT mapRegisterUserForVilt(com.galvatro.model.RegisterUserForVILT model) {
        RegisterUserForVILT readerUserForVILT = null;
        if (model != null) {
            readerUserForVILT = new RegisterUserForVILT();
            TrainingDetails cardData = mapTrainingDetails(model.trainingDetails);
            readerUserForVILT.trainingDetails = cardData;
        }
        return readerUserForVILT;
    }

    /**
     * Copies ids and state; the registered user is converted by UserEntityDataMapper.
     */
    public static Registrations mapRegistrations(com.galvatro.model.Registrations registrationModel) {
        Registrations registrations = null;
        if (registrationModel != null) {
            registrations = new Registrations();
            registrations.id = registrationModel.id;
            registrations.trainingId = registrationModel.trainingId;
            registrations.state = registrationModel.state;
            registrations.registerUser = UserEntityDataMapper.mapUser(registrationModel.registerUser);
        }
        return registrations;
    }

    /**
     * Returns null for both null and empty input, so callers never get an empty list from here.
     * Null entries are skipped.
     */
    public static List<Registrations> mapRegistrationList(List<com.galvatro.model.Registrations> registrationModel) {
        List<Registrations> registrations = null;
        if (registrationModel != null && registrationModel.size() > 0) {
            registrations = new ArrayList<>();
            for (com.galvatro.model.Registrations reg : registrationModel) {
                Registrations cardData = reg != null ? mapRegistrations(reg) : null;
                if (cardData != null)
                    registrations.add(cardData);
            }
        }
        return registrations;
    }

    /**
     * total is copied even when the registrations list maps to null, so a zero-length list still
     * reports its total.
     */
    public static AttendeesData mapAttendeesData(com.galvatro.model.AttendeesData attendeesData) {
        AttendeesData result = null;
        if (attendeesData != null) {
            result = new AttendeesData();
            result.registrations = mapRegistrationList(attendeesData.registrations);
            result.total = attendeesData.total;
        }
        return result;
    }

    /**
     * Compares the plain-text rendering of both strings produced by Html.fromHtml, ignoring case.
     * Returns false when either string is null or empty, so an empty title is never treated as a
     * duplicate.
     */
    private static boolean textsEqualIgnoringHtml(String value1, String value2) {
        if (!TextUtils.isEmpty(value1) && !TextUtils.isEmpty(value2)) {
            String formattedValue1 = Html.fromHtml(value1).toString();
            String formattedValue2 = Html.fromHtml(value2).toString();
            return formattedValue1.equalsIgnoreCase(formattedValue2);
        }
        return false;
    }

    /**
     * Picks the source label. A non-empty eclSourceDisplayName is capitalized. Otherwise the link
     * URL's host is used, or the URL text itself when it has no host. The result is null when
     * there is no link. Any exception, such as MalformedURLException from java.net.URL for text
     * without a known protocol, is caught and also gives null.
     */
    private static String resolveEclDisplayName(@NonNull com.galvatro.model.Card eclCard) {
        String eclDisplayName = null;
        try {
            if (null != eclCard.eclSourceDisplayName && !eclCard.eclSourceDisplayName.isEmpty()) {
                eclDisplayName = capitalizeWords(eclCard.eclSourceDisplayName);
            } else {
                if (eclCard.link != null && eclCard.link.url != null) {
                    URL url = new URL(eclCard.link.url);
                    // A parsed URL with an empty host falls back to the raw link text, so a label
                    // is still shown.
                    if (url.getHost() != null && !url.getHost().isEmpty()) {
                        eclDisplayName = url.getHost();
                    } else {
                        eclDisplayName = eclCard.link.url;
                    }
                }

            }
        } catch (Exception e) {
            // Logging depends on the global enableLog flag. The URL constructor throws before any
            // assignment, so a parse failure returns null.
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside getEclDisplayName : " + e.getMessage());
            }
        }
        return eclDisplayName;
    }

    /**
     * Replaces underscores with spaces, then uppercases the first character and every character
     * that follows whitespace; all other characters keep their case. "ALL_CAPS" becomes "ALL CAPS"
     * and "mIxed case" becomes "MIxed Case". Null and empty strings are returned unchanged.
     */
    public static String capitalizeWords(String str) {
        if (str != null && str.length() > 0) {
            char[] strCharArray = str.replace("_", " ").toCharArray();
            // Index 0 exists because the length was checked above.
            strCharArray[0] = Character.toUpperCase(strCharArray[0]);
            for (int i = 1; i < strCharArray.length; i++) {
                // Each character is tested against the one before it. Uppercasing a space changes
                // nothing, so runs of spaces need no special handling.
                if (Character.isWhitespace(strCharArray[i - 1])) {
                    strCharArray[i] = Character.toUpperCase(strCharArray[i]);
                }
            }
            str = new String(strCharArray);
        }

        return str;
    }


    /**
     * Turns a domain User into a Card for mixed result lists. The type "SearchUser" tells it apart
     * from content cards, and the numeric id is turned into text with String.valueOf.
     */
    public static Card mapUser(User user) {
        Card cardData = null;
        if (user != null) {
            cardData = new Card();
            cardData.type = "SearchUser";
            cardData.id = String.valueOf(user.id);
            cardData.firstName = user.firstName;
            cardData.lastName = user.lastName;
            cardData.name = user.name;
            cardData.bio = user.bio;
            cardData.email = user.email;
            cardData.picture = user.picture;
            cardData.handle = user.handle;
            cardData.following = user.following;
            cardData.isSuspended = user.isSuspended;
            cardData.avatarimages = user.avatarimages;
            cardData.coverimages = user.coverimages;
            cardData.followersCount = user.followersCount;
            cardData.followingCount = user.followingCount;
            cardData.jobTitle = user.jobTitle;
        }
        return cardData;
    }

    /**
     * Light copy of four fields only. Unlike mapCard, it applies no type defaults and no title
     * blanking, so the title can equal the message.
     */
    public static Card mapCardBasic(com.galvatro.model.Card card) {
        Card cardBasic = null;
        if (card != null) {
            cardBasic = new Card();
            cardBasic.id = card.id;
            cardBasic.title = card.title;
            cardBasic.message = card.message;
            cardBasic.imageUrl = card.imageUrl;
        }
        return cardBasic;
    }

    /***
     * @param cardId card id
     * @param event  event type
     * @param view   view reported with the event, if any
     * @return the analytics event, or null when event is null
     */
    public static ContentAnalytics buildCardAnalytics(String cardId, String event, String view) {
        ContentAnalytics contentAnalytics = null;
        // The event type is required, while cardId may be null. cardType is always "card", and
        // properties are attached only when a view is given, so without one the event has no
        // properties object.
        if (event != null) {
            contentAnalytics = new ContentAnalytics();
            contentAnalytics.event = new CardMetricRecorder();
            contentAnalytics.event.cardId = cardId;
            contentAnalytics.event.cardType = "card";
            contentAnalytics.event.type = event;
            if (view != null) {
                ContentAnalyticsProperties contentAnalyticsProperties = new ContentAnalyticsProperties();
                contentAnalyticsProperties.view = view;
                contentAnalytics.event.properties = contentAnalyticsProperties;
            }
        }
        return contentAnalytics;
    }

    /**
     * Both id and type are required; if either is null the result is null instead of a partly
     * filled object.
     */
    public static ContentAnalytics buildEntityAnalytics(String entityId, String entityType) {
        ContentAnalytics contentAnalytics = null;
        if (entityId != null && entityType != null) {
            contentAnalytics = new ContentAnalytics();
            contentAnalytics.entity_id = entityId;
            contentAnalytics.entity_type = entityType;
        }
        return contentAnalytics;
    }


    /**
     * Returns an empty list, never null, for null input. Each entry's id is stored as cardId, and
     * its images go through ImageUrlEntityDataMapper.
     */
    public static List<com.galvatro.domain.model.PackData> mapPackDataList(List<PackData> packDataList) {
        List<com.galvatro.domain.model.PackData> listPackData = new ArrayList<>();
        if (packDataList != null) {
            for (PackData packData : packDataList) {
                com.galvatro.domain.model.PackData pack = new com.galvatro.domain.model.PackData();
                pack.cardId = packData.id;
                pack.imageUrls = ImageUrlEntityDataMapper.mapImageUrls(packData.imageUrls);
                pack.title = packData.title;
                pack.message = packData.message;
                pack.cardType = packData.cardType;
                pack.locked = packData.locked;
                listPackData.add(pack);
            }
        }
        return listPackData;
    }

    /**
     * Null in, null out. Each section's packCards go through mapPackDataList, so a section without
     * pack cards gets an empty list rather than null.
     */
    private static List<com.galvatro.domain.model.JourneySection> mapJourneySections(List<JourneySection> journeySectionsData) {
        List<com.galvatro.domain.model.JourneySection> listJourneySection = null;
        if (journeySectionsData != null) {
            listJourneySection = new ArrayList<>();
            for (JourneySection journeySectionsDatum : journeySectionsData) {
                com.galvatro.domain.model.JourneySection journeySection = new com.galvatro.domain.model.JourneySection();
                journeySection.cardId = journeySectionsDatum.cardId;
                journeySection.blockTitle = journeySectionsDatum.blockTitle;
                journeySection.packData = mapPackDataList(journeySectionsDatum.packCards);
                journeySection.completedPercentage = journeySectionsDatum.completedPercentage;
                journeySection.startDate = journeySectionsDatum.startDate;
                listJourneySection.add(journeySection);
            }
        }
        return listJourneySection;
    }

    /**
     * Null in, null out. Entries go through mapPollOption, and null entries are dropped.
     */
    public static List<com.galvatro.domain.model.PollOption> mapPollOptions(List<PollOption> options) {
        if (options == null) {
            return null;
        }
        List<com.galvatro.domain.model.PollOption> pollOptionList = new ArrayList<>();
        for (PollOption option : options) {
            com.galvatro.domain.model.PollOption pollOption = mapPollOption(option);
            if (pollOption != null) {
                pollOptionList.add(pollOption);
            }
        }
        return pollOptionList;
    }

    /**
     * Unlike mapPollOptions, a null input gives an empty list, and the fields are copied inline
     * instead of through mapPollOption.
     */
    public static List<com.galvatro.domain.model.PollOption> copyPollOptions(List<PollOption> options) {
        List<com.galvatro.domain.model.PollOption> pollOptionList = new ArrayList<>();
        if (options != null) {
            for (PollOption option : options) {
                com.galvatro.domain.model.PollOption pollOption = new com.galvatro.domain.model.PollOption();
                pollOption.id = option.id;
                pollOption.label = option.label;
                pollOption.count = option.count;
                pollOption.imageUrl = option.imageUrl;
                pollOption.isCorrect = option.isCorrect;
                pollOptionList.add(pollOption);
            }
        }
        return pollOptionList;
    }

    /**
     * Copies id, label, count, image and correctness; null gives null.
     */
    public static com.galvatro.domain.model.PollOption mapPollOption(PollOption option) {
        com.galvatro.domain.model.PollOption pollOption = null;
        if (option != null) {
            pollOption = new com.galvatro.domain.model.PollOption();
            pollOption.id = option.id;
            pollOption.label = option.label;
            pollOption.count = option.count;
            pollOption.imageUrl = option.imageUrl;
            pollOption.isCorrect = option.isCorrect;
        }
        return pollOption;
    }

    /**
     * Runs the other way, from a domain response to the network model, carrying only the
     * selections.
     */
    public static PollOptionResponse mapPollOptionResponse(com.galvatro.domain.model.PollOptionResponse pollOptionResponse) {
        PollOptionResponse response = null;
        if (pollOptionResponse != null) {
            response = new PollOptionResponse();
            response.selections = pollOptionResponse.selections;
        }
        return response;
    }

    /**
     * Null in, null out. Entries go through mapFileResource, and null entries are dropped.
     */
    public static List<com.galvatro.domain.model.FileResource> mapFileResources(List<FileResource> fileResources) {
        List<com.galvatro.domain.model.FileResource> resources = null;
        if (fileResources != null) {
            resources = new ArrayList<>();
            for (FileResource fileResource : fileResources) {
                com.galvatro.domain.model.FileResource mappedResource = mapFileResource(fileResource);
                if (mappedResource != null)
                    resources.add(mappedResource);
            }
        }
        return resources;
    }

    public static com.galvatro.domain.model.FileResource mapFileResource(FileResource fileResource) {
        com.galvatro.domain.model.FileResource resource = null;
        if (fileResource != null) {
            resource = new com.galvatro.domain.model.FileResource();
            resource.id = fileResource.id;
            resource.fileType = fileResource.fileType;
            resource.fileName = fileResource.fileName;
            resource.fileUrl = fileResource.fileUrl;
            resource.available = fileResource.available;
        }
        return resource;
    }

    /**
     * Always returns a list. When there are exactly two entries and the second has an image MIME
     * type, they are read as a file plus its preview: one entry is built from the first, and its
     * thumbnail is taken from the second entry's url when the first has none. In every other case
     * each non-null entry maps one to one. Example: a video plus a PNG frame gives one entry whose
     * thumbnailUrl is the frame's url.
     */
    public static List<com.galvatro.domain.model.Filestack> mapFilestacks(List<Filestack> fileStacks) {
        List<com.galvatro.domain.model.Filestack> resources = new ArrayList<>();
        if (fileStacks != null) {
            // The size test runs first, and && short-circuits, so get(1) is reached only when two
            // entries exist.
            if ((fileStacks.size() == 2) && (isImageMimeType(fileStacks.get(1).mimetype))) {
                Filestack fileStack = fileStacks.get(0);
                if (fileStack != null) {
                    com.galvatro.domain.model.Filestack mappedFileStack = new com.galvatro.domain.model.Filestack();
                    mappedFileStack.filename = fileStack.filename;
                    mappedFileStack.mimetype = fileStack.mimetype;
                    mappedFileStack.size = fileStack.size;
                    mappedFileStack.source = fileStack.source;
                    mappedFileStack.url = fileStack.url;
                    // The first entry's own thumbnail wins; the second entry's url is only the
                    // fallback.
                    mappedFileStack.thumbnailUrl = fileStack.thumbnail != null ? fileStack.thumbnail : fileStacks.get(1).url;
                    mappedFileStack.handle = fileStack.handle;
                    mappedFileStack.status = fileStack.status;
                    resources.add(mappedFileStack);
                }
            } else {
                for (Filestack fileStack : fileStacks) {
                    if (fileStack != null) {
                        com.galvatro.domain.model.Filestack mappedFileStack = new com.galvatro.domain.model.Filestack();
                        mappedFileStack.filename = fileStack.filename;
                        mappedFileStack.mimetype = fileStack.mimetype;
                        mappedFileStack.size = fileStack.size;
                        mappedFileStack.source = fileStack.source;
                        mappedFileStack.url = fileStack.url;
                        mappedFileStack.handle = fileStack.handle;
                        mappedFileStack.status = fileStack.status;
                        mappedFileStack.thumbnailUrl = fileStack.thumbnail;
                        resources.add(mappedFileStack);
                    }
                }
            }
        }
        return resources;
    }

    /**
     * Request body for bookmarking: both values are required, or the result is null, and the pair
     * is nested under the bookmark field.
     */
    public static BookmarkCardParameter buildBookmarkParameter(String cardId, String cardType) {
        BookmarkCardParameter parameter = null;

        if (cardId != null && cardType != null) {
            parameter = new BookmarkCardParameter();
            BookmarkParameter param = new BookmarkParameter();
            param.cardId = cardId;
            param.cardType = cardType;
            parameter.bookmark = param;
        }

        return parameter;
    }

    /**
     * Same shape as the bookmark body, nested under vote instead.
     */
    public static CardVoteParameters buildVoteParameters(String cardId, String cardType) {
        CardVoteParameters parameter = null;

        if (cardId != null && cardType != null) {
            parameter = new CardVoteParameters();
            CardVoteParameter param = new CardVoteParameter();
            param.cardId = cardId;
            param.cardType = cardType;
            parameter.vote = param;
        }

        return parameter;
    }

    /**
     * Copies the state and the start and completion times; the earned badge is converted by
     * UserEntityDataMapper.
     */
    public static MarkAsComplete mapMarkAsComplete(com.galvatro.model.MarkAsComplete markAsComplete) {
        MarkAsComplete markAsCompleteNew = null;
        if (markAsComplete != null) {
            markAsCompleteNew = new MarkAsComplete();
            markAsCompleteNew.completableId = markAsComplete.completableId;
            markAsCompleteNew.completableType = markAsComplete.completableType;
            markAsCompleteNew.completedAt = markAsComplete.completedAt;
            markAsCompleteNew.startedAt = markAsComplete.startedAt;
            markAsCompleteNew.state = markAsComplete.state;
            markAsCompleteNew.userBadge = UserEntityDataMapper.mapUserBadgesModel(markAsComplete.userBadge);
        }
        return markAsCompleteNew;
    }

    /**
     * Matches strings that contain "image/png" or "image/jpeg", compared case-sensitively, or that
     * equal "image/gif" ignoring case. So "IMAGE/PNG" gives false while "IMAGE/GIF" gives true,
     * and other image types such as webp give false.
     */
    public static boolean isImageMimeType(String mimeType) {
        return mimeType.contains("image/png") || mimeType.contains("image/jpeg") || mimeType.equalsIgnoreCase("image/gif");
    }

    /**
     * Any string that contains "video/" in lower case matches. The equalsIgnoreCase checks add
     * only upper- or mixed-case forms of the mp4 and quicktime types.
     */
    public static boolean isVideoMimeType(String mimeType) {
        return mimeType.equalsIgnoreCase("video/mp4") || mimeType.equalsIgnoreCase("video/quicktime") || mimeType.contains("video/");
    }

    /**
     * Channels become cards through ChannelEntityDataMapper.mapChannel. Null in, null out, and
     * null results are dropped.
     */
    public static List<Card> mapChannelsToCards(List<Channel> channels) {

        List<Card> cardList = null;
        if (channels != null) {
            cardList = new ArrayList<Card>();
            for (Channel channel : channels) {
                Card card = ChannelEntityDataMapper.mapChannel(channel);
                if (card != null)
                    cardList.add(card);
            }
        }
        return cardList;
    }

    /**
     * Users become cards through UserEntityDataMapper.mapUserToCard, with the same null handling
     * as mapChannelsToCards.
     */
    public static List<Card> mapUsersToCards(List<User> users) {

        List<Card> cardList = null;
        if (users != null) {
            cardList = new ArrayList<Card>();
            for (User user : users) {
                Card card = UserEntityDataMapper.mapUserToCard(user);
                if (card != null)
                    cardList.add(card);
            }
        }
        return cardList;
    }


    /**
     * Returns null unless at least one pathway exists, so an empty Leaps object is never produced.
     * There is no null filter, so a null pathway entry becomes a null element in the output list.
     */
    public static Leaps mapLeaps(com.galvatro.model.Leaps  apiLeaps) {

        Leaps leaps = null;
        if (apiLeaps != null && apiLeaps.inPathways != null && apiLeaps.inPathways.size() > 0) {
            leaps = new Leaps();
            List<InPathways> inPathways = new ArrayList<>();
            for (com.galvatro.model.InPathways apiInPathways : apiLeaps.inPathways) {
                inPathways.add(mapInPathways(apiInPathways));
            }
            leaps.inPathways = inPathways;
        }
        return leaps;
    }

    /**
     * Copies the pathway ids, including the ids of the correct and wrong targets; null gives null.
     */
    public static InPathways mapInPathways(com.galvatro.model.InPathways apiInPathways) {

        InPathways inPathways = null;
        if (apiInPathways != null) {
            inPathways = new InPathways();
            inPathways.id = apiInPathways.id;
            inPathways.cardId = apiInPathways.cardId;
            inPathways.correctId = apiInPathways.correctId;
            inPathways.wrongId = apiInPathways.wrongId;
            inPathways.pathwayId = apiInPathways.pathwayId;
        }
        return inPathways;
    }

    /**
     * Unlike the other builders, this always returns a new object, even when cardId or reason is
     * null.
     */
    public static CardReportIt buildReportIt(String cardId, String reason) {
        CardReportIt cardReportIt = new CardReportIt();
        cardReportIt.cardId = cardId;
        cardReportIt.reason = reason;
        return cardReportIt;
    }

    /**
     * Chooses the price text and label by priority. Pack and journey cards use their plan;
     * otherwise a premium plan wins, then a subscription plan, then actual prices on paid cards.
     * The text starts as FREE and the label as the generic price label.
     */
    private static PriceMetaData buildPriceMetaData(com.galvatro.model.Card card) {

        boolean hasSkillCoins = false;

        PriceMetaData priceMetaData = new PriceMetaData();
        priceMetaData.priceText = com.galvatro.domain.model.Card.FREE;

        // Pack and journey cards with metadata take their text only from the plan, FREE_PAID or
        // PAID. Any other plan leaves FREE even when isPaid and prices are set, because the later
        // branches sit in else blocks.
        if (("pack".equalsIgnoreCase(card.cardType) || "journey".equalsIgnoreCase(card.cardType)) & (card.cardMetadatum != null)) {
            if (com.galvatro.domain.model.Card.FREE_PAID.equalsIgnoreCase(card.cardMetadatum.plan)) {
                priceMetaData.priceText = com.galvatro.domain.model.Card.FREE_PAID;
            } else if (com.galvatro.domain.model.Card.PAID.equalsIgnoreCase(card.cardMetadatum.plan)) {
                priceMetaData.priceText = Card.PAID;
            }
        } else if (card.cardMetadatum != null && com.galvatro.domain.model.Card.PREMIUM.equalsIgnoreCase(card.cardMetadatum.plan)) {
            priceMetaData.priceText = com.galvatro.domain.model.Card.PREMIUM;
        } else if (card.cardMetadatum != null && com.galvatro.domain.model.Card.SUBSCRIPTION.equalsIgnoreCase(card.cardMetadatum.plan)) {
            priceMetaData.priceText = com.galvatro.domain.model.Card.SUBSCRIPTION;
        } else if (card.isPaid && card.prices != null && card.prices.size() > 0) {
            hasSkillCoins = hasCurrency(card.prices, "SKILLCOIN");
            priceMetaData.priceText = resolvePriceText(card.prices);
        }

        // The skillcoin label appears only when the price branch above found a SKILLCOIN price;
        // every other path uses the generic label.
        priceMetaData.priceLabel = hasSkillCoins ? Card.STRING_SKILLCOIN : Card.STRING_PRICE;

        // Prices are mapped whenever present, whichever branch set the text, so a plan-priced or
        // free card can still carry its price list.
        if (card.prices != null && card.prices.size() > 0) {
            priceMetaData.prices = mapPrices(card.prices);
        }
        return priceMetaData;
    }

    /**
     * Picks one price to show, with SKILLCOIN first, then INR, then USD, taking the first matching
     * entry. SKILLCOIN shows the amount alone, or "" when it is null. INR and USD put their
     * symbol, when present, before the amount. Example: [USD "$" "10", INR "Rs" "800"] gives
     * "Rs800". Returns null when none of the three currencies appears.
     */
    private static String resolvePriceText(List<com.galvatro.model.Price> prices) {
        if (hasCurrency(prices, "SKILLCOIN")) {
            com.galvatro.model.Price sc = findPriceByCurrency(prices, "SKILLCOIN");
            return sc.amount != null ? sc.amount : "";
        } else if (hasCurrency(prices, "INR")) {
            com.galvatro.model.Price inr = findPriceByCurrency(prices, "INR");
            return (inr.symbol != null ? inr.symbol : "")
                    .concat(inr.amount);
        } else if (hasCurrency(prices, "USD")) {
            com.galvatro.model.Price usd = findPriceByCurrency(prices, "USD");
            return (usd.symbol != null ? usd.symbol : "")
                    .concat(usd.amount);
        }
        return null;
    }

    /**
     * Checks whether the target string contains each price's currency, so an exact code matches,
     * and so does any part of the target; for example a currency "COIN" counts for "SKILLCOIN".
     * Returns false for null or empty lists.
     */
    private static boolean hasCurrency(List<com.galvatro.model.Price> prices, String currencyToLookFor) {
        if (prices != null && prices.size() > 0)
            for (com.galvatro.model.Price price : prices) {
                if (currencyToLookFor.contains(price.currency)) {
                    return true;
                }
            }
        return false;
    }

    /**
     * Uses the same matching rule and returns the first match in list order. It returns null when
     * nothing matches, which is why resolvePriceText calls hasCurrency first.
     */
    private static com.galvatro.model.Price findPriceByCurrency(List<com.galvatro.model.Price> prices, String currencyToLookFor) {
        if (prices != null && prices.size() > 0)
            for (com.galvatro.model.Price price : prices) {
                if (currencyToLookFor.contains(price.currency)) {
                    return price;
                }
            }
        return null;
    }

    /**
     * Null or empty input gives null. Otherwise id, currency, amount and symbol are copied for
     * each price.
     */
    private static List<com.galvatro.domain.model.Price> mapPrices(List<com.galvatro.model.Price> prices) {
        List<com.galvatro.domain.model.Price> priceList = null;
        if (prices != null && prices.size() > 0) {
            priceList = new ArrayList<>();
            for (com.galvatro.model.Price price : prices) {
                com.galvatro.domain.model.Price mappedPrice = new com.galvatro.domain.model.Price();
                mappedPrice.id = price.id;
                mappedPrice.currency = price.currency;
                mappedPrice.amount = price.amount;
                mappedPrice.symbol = price.symbol;
                priceList.add(mappedPrice);
            }

        }
        return priceList;
    }

    /**
     * Copies the numeric duration and its display string; null in, null out.
     */
    private static EclDurationMetaData mapEclDuration(com.galvatro.model.EclDurationMetaData ecldurationMetadata) {
        EclDurationMetaData refinedEclDurationMetadata = null;
        if (ecldurationMetadata != null) {
            refinedEclDurationMetadata = new EclDurationMetaData();
            refinedEclDurationMetadata.calculatedDuration = ecldurationMetadata.calculatedDuration;
            refinedEclDurationMetadata.calculatedDurationString = ecldurationMetadata.calculatedDurationString;
        }

        return refinedEclDurationMetadata;
    }

    /**
     * Carries id and plan into the domain model. buildPriceMetaData reads the plan from the
     * network model directly, not from this copy.
     */
    private static CardMetadatum mapCardMetadatum(com.galvatro.model.CardMetadatum cardMetadatum) {
        CardMetadatum refinedCardMetadatum = null;
        if (cardMetadatum != null) {
            refinedCardMetadatum = new CardMetadatum();
            refinedCardMetadatum.id = cardMetadatum.id;
            refinedCardMetadatum.plan = cardMetadatum.plan;
        }

        return refinedCardMetadatum;
    }

    /**
     * Copies the five rating values and sums them into totalRating. Example: 1, 0, 2, 3, 4 gives
     * 10.
     */
    private static AllRatings mapAllRatings(com.galvatro.model.AllRatings allRatings) {
        AllRatings outputAllRatings = null;
        if (allRatings != null) {
            outputAllRatings = new AllRatings();
            outputAllRatings.one = allRatings.one;
            outputAllRatings.two = allRatings.two;
            outputAllRatings.three = allRatings.three;
            outputAllRatings.four = allRatings.four;
            outputAllRatings.five = allRatings.five;
            outputAllRatings.totalRating = allRatings.one + allRatings.two + allRatings.three + allRatings.four + allRatings.five;
        }
        return outputAllRatings;
    }

    /**
     * Null or empty input gives null. Null entries are skipped before mapSmartSearchCard is
     * called.
     */
    public static List<Card> mapSmartSearchCards(List<com.galvatro.model.SmartSearchCard> smartSearchCardList) {
        List<Card> outSmartSearchCardList = null;
        if (smartSearchCardList != null && smartSearchCardList.size() > 0) {
            outSmartSearchCardList = new ArrayList<>();
            for (com.galvatro.model.SmartSearchCard smartSearchCard : smartSearchCardList) {
                if (smartSearchCard != null)
                    outSmartSearchCardList.add(mapSmartSearchCard(smartSearchCard));
            }
        }

        return outSmartSearchCardList;
    }

    /**
     * Search hits become cards with type "Card" and cardType always "media"; templateType comes
     * from content_type, defaulting to "link". Price data is built from prices alone, while plan
     * is copied as a separate field.
     */
    public static Card mapSmartSearchCard(com.galvatro.model.SmartSearchCard searchCard) {

        Card outSmartCard = null;

        if (searchCard != null) {
            outSmartCard = new Card();
            outSmartCard.type = "Card";
            outSmartCard.id = searchCard.id;
            outSmartCard.title = searchCard.title;
            outSmartCard.description = searchCard.description;
            outSmartCard.userId = searchCard.user_id;
            outSmartCard.cardType = "media";
            outSmartCard.templateType = (searchCard.content_type != null) ? searchCard.content_type : "link";
            outSmartCard.date = searchCard.date;
            outSmartCard.duration = searchCard.duration;
            outSmartCard.image = searchCard.image;
            outSmartCard.isPublic = searchCard.isPublic;
            outSmartCard.skillLevel = searchCard.level;
            outSmartCard.providerName = searchCard.provider_name;
            outSmartCard.rating = searchCard.rating;
            outSmartCard.sourceId = searchCard.source_id;
            outSmartCard.sourceTypeId = searchCard.source_type_id;
            outSmartCard.sourceTypeName = searchCard.source_type_name;
            outSmartCard.searchLanguage = searchCard.language;
            outSmartCard.readableCardType = searchCard.readable_card_type;
            outSmartCard.priceMetaData = buildSearchPriceMetaData(searchCard.prices);
            outSmartCard.plan = searchCard.plan;
        }

        return outSmartCard;
    }

    /**
     * Simpler than buildPriceMetaData: no plan or paid-flag checks. The text stays FREE only when
     * there are no prices; otherwise it comes from resolvePriceText and can be null if no
     * SKILLCOIN, INR or USD price exists. The skillcoin label is used when any SKILLCOIN price is
     * present.
     */
    private static PriceMetaData buildSearchPriceMetaData(List<com.galvatro.model.Price> prices) {

        boolean hasSkillCoins = false;

        PriceMetaData priceMetaData = new PriceMetaData();
        priceMetaData.priceText = com.galvatro.domain.model.Card.FREE;

        if (prices != null && prices.size() > 0) {
            priceMetaData.prices = mapPrices(prices);
            priceMetaData.priceText = resolvePriceText(prices);
            hasSkillCoins = hasCurrency(prices, "SKILLCOIN");
        }

        priceMetaData.priceLabel = hasSkillCoins ? Card.STRING_SKILLCOIN : Card.STRING_PRICE;

        return priceMetaData;
    }

    /**
     * Null or empty input gives null. A null item becomes a null element, because mapTeamListItem
     * returns null and nothing filters it out.
     */
    public static List<Card> mapTeamListItems(List<TeamListItem> teamListItems) {
        List<Card> cards = null;
        if (teamListItems != null && teamListItems.size() > 0) {
            cards = new ArrayList<>();
            for (TeamListItem teamListItem : teamListItems) {
                cards.add(mapTeamListItem(teamListItem));
            }
        }
        return cards;
    }

    /**
     * Shows a team as a card with type and cardType "Group". The team name goes into title, and
     * membersCount goes into followersCount.
     */
    private static Card mapTeamListItem(TeamListItem teamListItem) {
        Card cardData = null;
        if (teamListItem != null) {
            cardData = new Card();
            cardData.id = String.valueOf(teamListItem.id);
            cardData.title = teamListItem.name;
            cardData.imageUrls = teamListItem.imageUrls;
            cardData.type = "Group";
            cardData.cardType = "Group";
            cardData.description = teamListItem.description;
            cardData.followersCount = teamListItem.membersCount;
            cardData.isPrivate = teamListItem.isPrivate;
            cardData.isMandatory = teamListItem.isMandatory;
            cardData.isMember = teamListItem.isMember;
            cardData.isTeamSubAdmin = teamListItem.isTeamSubAdmin;
            cardData.isTeamAdmin = teamListItem.isTeamAdmin;
            cardData.isPending = teamListItem.isPending;
        }
        return cardData;
    }

    /**
     * Reverse of mapTeamListItem. The card id must be a decimal integer string, or Integer.valueOf
     * throws NumberFormatException. The name falls back to title, which is where mapTeamListItem
     * stored it. followersCount is not carried back.
     */
    public static TeamListItem mapCardToTeamListItem(Card cardData) {
        TeamListItem teamListItem = null;
        if (cardData != null) {
            teamListItem = new TeamListItem();
            teamListItem.id = Integer.valueOf(cardData.id);
            teamListItem.name = cardData.name != null ? cardData.name : cardData.title;
            teamListItem.imageUrls = cardData.imageUrls;
            teamListItem.description = cardData.description;
            teamListItem.isPrivate = cardData.isPrivate;
            teamListItem.isMandatory = cardData.isMandatory;
            teamListItem.isMember = cardData.isMember;
            teamListItem.isPending = cardData.isPending;
            teamListItem.isTeamSubAdmin = cardData.isTeamSubAdmin;
            teamListItem.isTeamAdmin = cardData.isTeamAdmin;
        }
        return teamListItem;
    }

    /**
     * Copies the balance alone; null in, null out.
     */
    public static WalletBalance mapWalletBalance(com.galvatro.model.WalletBalance walletBalance) {

        WalletBalance balance = null;
        if (walletBalance != null) {
            balance = new WalletBalance();
            balance.balance = walletBalance.balance;
        }
        return balance;
    }

    /**
     * Copies the quiz's flags and passing criteria, and maps its questions through
     * mapQuizQuestions; null in, null out.
     */
    private static Quiz mapQuiz(com.galvatro.model.Quiz quiz) {
        Quiz result = null;
        if (quiz != null) {
            result = new Quiz();
            result.id = quiz.id;
            result.cardId = quiz.cardId;
            result.hasAttempted = quiz.hasAttempted;
            result.canBeEdited = quiz.canBeEdited;
            result.reAnswerable = quiz.reAnswerable;
            result.passingCriteria = quiz.passingCriteria;
            result.passed = quiz.passed;
            result.quizQuestions = mapQuizQuestions(quiz.quizQuestions);
        }
        return result;
    }

    /**
     * Null in, null out. Each question is copied with its attempts and pass state, and its options
     * are mapped through mapQuizOptions.
     */
    private static List<com.galvatro.domain.model.QuizQuestion> mapQuizQuestions(List<QuizQuestion> quizQuestions) {
        List<com.galvatro.domain.model.QuizQuestion> result = null;
        if (quizQuestions != null) {
            result = new ArrayList<>();
            for (QuizQuestion quizQuestion : quizQuestions) {
                com.galvatro.domain.model.QuizQuestion question = new com.galvatro.domain.model.QuizQuestion();
                question.id = quizQuestion.id;
                question.question = quizQuestion.question;
                question.passed = quizQuestion.passed;
                question.questionAttempts = quizQuestion.questionAttempts;
                question.questionOptions = mapQuizOptions(quizQuestion.questionOptions);
                result.add(question);
            }
        }
        return result;
    }

    /**
     * Null in, null out. Each option keeps its id, text and isCorrect flag.
     */
    private static List<com.galvatro.domain.model.QuizOption> mapQuizOptions(List<QuizOption> questionOptions) {
        List<com.galvatro.domain.model.QuizOption> result = null;
        if (questionOptions != null) {
            result = new ArrayList<>();
            for (QuizOption quizOption : questionOptions) {
                com.galvatro.domain.model.QuizOption option = new com.galvatro.domain.model.QuizOption();
                option.id = quizOption.id;
                option.option = quizOption.option;
                option.isCorrect = quizOption.isCorrect;
                result.add(option);
            }

        }
        return result;
    }
}
