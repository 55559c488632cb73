/*
 * Converts channel data between the network types in com.galvatro.model and the domain types in
 * com.galvatro.domain.model, and between a domain Channel and a domain Card in both directions.
 * All methods are static and keep no state; the injectable constructor only lets the class be
 * supplied by injection. Every mapper gives null for null input rather than an empty object.
 * Nested users, images, cards and carousels are handed to the card, user and organization mappers.
 */
package com.galvatro.data.feature.channel.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.mapper.OrganizationEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Followers;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.CreateOrEditChannelParameters;
import com.galvatro.model.InnerChannelCreationParameters;
import com.galvatro.model.PubnubChannel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChannelEntityDataMapper {

    @Inject
    public ChannelEntityDataMapper() {
    }

    public static com.galvatro.domain.model.ChannelInnerModel mapInnerModel(ChannelInnerModel channel) {
        com.galvatro.domain.model.ChannelInnerModel innerModel = null;
        if (channel != null) {
            innerModel = new com.galvatro.domain.model.ChannelInnerModel();
            // Copies total as received instead of counting the mapped list.
            innerModel.total = channel.total;
            innerModel.channels = mapChannelList(channel.channels);
        }
        return innerModel;
    }

    /**
     * Keeps order and size: each element yields one entry, and a null element becomes a null entry
     * because mapModelChannel returns null for it. Example: [a, null, b] gives three entries with
     * null in the middle, and an empty list gives a new empty list.
     */
    public static List<Channel> mapChannelList(List<com.galvatro.model.Channel> channels) {
        List<Channel> channelList = null;
        if (channels != null) {
            channelList = new ArrayList<>();
            for (com.galvatro.model.Channel channel : channels) {
                channelList.add(mapModelChannel(channel));
            }
        }
        return channelList;
    }

    /**
     * Drops total and returns only the channels; a null model and a model with null channels both
     * give null.
     */
    public static List<Channel> mapInnerModelChannels(ChannelInnerModel innerModel) {
        return innerModel != null ? mapChannelList(innerModel.channels) : null;
    }

    /**
     * Returns the response's own list, not a copy, and only when it holds at least one name; a
     * null holder, a null list or an empty list all give null. Example: a reply with zero names
     * maps to null, never to an empty list.
     */
    public static List<String> getPubnubChannels(PubnubChannel pubnubChannel) {
        return pubnubChannel != null && pubnubChannel.pubnubChannels != null && pubnubChannel.pubnubChannels.size() > 0 ? pubnubChannel.pubnubChannels : null;
    }

    /**
     * Copies the scalar fields one to one and sends nested parts to other mappers: image URL sets
     * to mapCoverimages, cards to mapCardList, curators and creator to the user mapper, and
     * carousels to mapLabelMenuConfigs. The upvoted and followers fields are not set here.
     */
    public static Channel mapModelChannel(com.galvatro.model.Channel channel) {
        Channel channelItem = null;

        if (channel != null) {
            channelItem = new Channel();
            channelItem.id = channel.id;
            channelItem.label = channel.label;
            channelItem.description = channel.description;
            channelItem.bannerImageUrl = channel.bannerImageUrl;
            channelItem.profileImageUrl = channel.profileImageUrl;
            channelItem.bannerImageUrls = UserEntityDataMapper.mapCoverimages(channel.bannerImageUrls);
            channelItem.profileImageUrls = UserEntityDataMapper.mapCoverimages(channel.profileImageUrls);
            channelItem.following = channel.following;
            channelItem.autoFollow = channel.autoFollow;
            channelItem.allowFollow = channel.allowFollow;
            channelItem.onlyAuthorsCanPost = channel.onlyAuthorsCanPost;
            channelItem.isPrivate = channel.isPrivate;
            channelItem.isOpen = channel.isOpen;
            channelItem.isCurator = channel.isCurator;
            channelItem.curateOnly = channel.curateOnly;
            channelItem.curateUgc = channel.curateUgc;
            channelItem.slug = channel.slug;
            channelItem.cards = CardEntityDataMapper.mapCardList(channel.cards);
            channelItem.videoStreamsCount = channel.videoStreamsCount;
            channelItem.coursesCount = channel.coursesCount;
            channelItem.smartbitesCount = channel.smartbitesCount;
            channelItem.publishedPathwaysCount = channel.publishedPathwaysCount;
            channelItem.publishedJourneysCount = channel.publishedJourneysCount;
            channelItem.followersCount = channel.followersCount;
            channelItem.curators = UserEntityDataMapper.mapUsers(channel.curators);
            channelItem.creator = UserEntityDataMapper.mapUser(channel.creator);
            channelItem.carousels = OrganizationEntityDataMapper.mapLabelMenuConfigs(channel.carousels);
        }
        return channelItem;
    }

    /**
     * card.id must be a decimal int string, or Integer.parseInt throws NumberFormatException out
     * of this method. mapChannel writes ids with String.valueOf, so a round trip such as 42 to
     * "42" to 42 holds. Image URL lists and followers are assigned by reference, so card and
     * channel share them.
     */
    public static Channel mapCardToChannel(Card card) {
        Channel channel = null;
        if (card != null) {
            channel = new Channel();
            channel.id = Integer.parseInt(card.id);
            channel.label = card.label;
            channel.description = card.description;
            channel.bannerImageUrl = card.bannerImageUrl;
            channel.bannerImageUrls = card.bannerImageUrls;
            channel.profileImageUrls = card.profileImageUrls;
            // Falls back to the card's generic imageUrl, so a card with only imageUrl still gives
            // the channel a profile picture.
            channel.profileImageUrl = card.profileImageUrl != null ? card.profileImageUrl : card.imageUrl;
            // upvoted and following both take the card's following flag.
            channel.upvoted = card.following;
            channel.following = card.following;
            channel.isPrivate = card.isPrivate;
            channel.allowFollow = card.allowFollow;
            channel.slug = card.slug;
            channel.followers = card.followers;
        }
        return channel;
    }

    /**
     * Only the fields below are copied, so flags such as isPrivate and onlyAuthorsCanPost, and the
     * curator list, do not reach the Card. Lists, cards and followers are assigned by reference
     * and stay shared with the channel.
     */
    public static Card mapChannel(Channel channel) {
        Card card = null;
        if (channel != null) {
            card = new Card();
            card.type = "SearchChannel";
            card.id = String.valueOf(channel.id);
            card.description = channel.description;
            card.bannerImageUrls = channel.bannerImageUrls;
            card.profileImageUrls = channel.profileImageUrls;
            card.following = channel.following;
            card.label = channel.label;
            card.bannerImageUrl = channel.bannerImageUrl;
            card.profileImageUrl = channel.profileImageUrl;
            card.cards = channel.cards;
            card.allowFollow = channel.allowFollow;
            card.slug = channel.slug;
            card.followers = channel.followers;
            card.followersCount = channel.followersCount;
        }
        return card;
    }

    /**
     * The values go into a new InnerChannelCreationParameters under parameters.channel, never onto
     * the outer object, which gives the request its two-level shape.
     */
    public static CreateOrEditChannelParameters mapCreateOrEditParameters(com.galvatro.domain.model.CreateOrEditChannelParameters channelParameters) {
        CreateOrEditChannelParameters parameters = null;
        if (channelParameters != null) {
            parameters = new CreateOrEditChannelParameters();
            parameters.channel = new InnerChannelCreationParameters();
            parameters.channel.label = channelParameters.label;
            parameters.channel.description = channelParameters.description;
            parameters.channel.allowFollow = channelParameters.allowFollow;
            parameters.channel.onlyAuthorsCanPost = channelParameters.onlyAuthorsCanPost;
            parameters.channel.isPrivate = channelParameters.isPrivate;
            parameters.channel.curateOnly = channelParameters.curateOnly;
            parameters.channel.curateUgc = channelParameters.curateUgc;
            parameters.channel.profileImageUrl = channelParameters.profileImageUrl;
            // The one domain profile URL fills both profileImageUrl and profileImageUrlV2.
            parameters.channel.profileImageUrlV2 = channelParameters.profileImageUrl;
            parameters.channel.mobileImage = channelParameters.mobileImage;
        }
        return parameters;
    }

    /**
     * Only the follower users go through a mapper; total and channelId are copied through setters.
     */
    public static Followers mapFollowers(com.galvatro.model.Followers followers) {
        Followers followersItem = null;
        if (followers != null) {
            followersItem = new Followers();
            followersItem.setFollowers(UserEntityDataMapper.mapUsers(followers.followers));
            followersItem.setTotal(followers.total);
            followersItem.setChannelId(followers.channelId);
        }
        return followersItem;
    }
}
