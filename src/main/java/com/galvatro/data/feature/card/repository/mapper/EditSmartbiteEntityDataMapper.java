/*
 * Converts a domain PostInsight into the com.galvatro.model request used to edit or update a
 * smartbite, wrapping the converted card in an EditSmartbiteParameters. Most fields are copied
 * directly, while nested values such as poll options, filestack entries, video stream, card
 * metadata, badging and prices are converted by PostInsightEntityDataMapper helpers. A wrapper is
 * always returned; for null input its card is null.
 */
package com.galvatro.data.feature.card.repository.mapper;

import com.galvatro.domain.model.PostInsight;
import com.galvatro.model.EditSmartbiteParameters;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EditSmartbiteEntityDataMapper {
    @Inject
    public EditSmartbiteEntityDataMapper() {
    }

    public static EditSmartbiteParameters mapEditSmartbiteParameters(PostInsight postInsight) {
        EditSmartbiteParameters parameters = new EditSmartbiteParameters();
        com.galvatro.model.PostInsight op;
        if (postInsight != null) {
            op = new com.galvatro.model.PostInsight();
            op.message = postInsight.message;
            op.resourceId = postInsight.resourceId;
            op.fileResourceIds = postInsight.fileResourceIds;
            op.channelIds = postInsight.channelIds;
            op.groupIds = postInsight.groupIds;
            // The domain field usersIds feeds the model field usersId; the names differ, so
            // renaming either side means updating this line.
            op.usersId = postInsight.usersIds;
            op.options = PostInsightEntityDataMapper.toPostPollOptions(postInsight.options);
            op.state = postInsight.state;
            op.cardType = postInsight.cardType;
            op.filestack = PostInsightEntityDataMapper.toFilestacks(postInsight.filestack);
            op.cardSubtype = postInsight.cardSubtype;
            op.videoStream = PostInsightEntityDataMapper.toCreateStreamParameter(postInsight.videoStream);
            op.isPublic = postInsight.isPublic;
            op.readableCardTypeName = postInsight.readableCardTypeName;
            op.title = postInsight.title;
            // A null canBeReanswered is skipped, so the model object keeps whatever value it was
            // created with; the other fields are copied even when null.
            if (postInsight.canBeReanswered != null) {
                op.canBeReanswered = postInsight.canBeReanswered;
            }
            op.autoComplete = postInsight.autoComplete;
            op.duration = postInsight.duration;
            op.language = postInsight.language;
            op.provider = postInsight.provider;
            op.providerImage = postInsight.providerImage;
            op.topics = postInsight.topics;
            op.cardMetadatumAttributes = PostInsightEntityDataMapper.toCardLevel(postInsight.cardMetadatumAttributes);
            op.cardBadgingAttributes = PostInsightEntityDataMapper.toCardBadgingAttributes(postInsight.cardBadgingAttributes);
            op.usersWithPermissionIds = postInsight.usersWithPermissionIds;
            op.teamsWithPermissionIds = postInsight.teamsWithPermissionIds;
            op.pricesAttributes = PostInsightEntityDataMapper.toCurrencies(postInsight.pricesAttributes);
            op.isPaid = postInsight.isPaid;
            op.hidden = postInsight.hidden;
        } else {
            op = null;
        }
        parameters.card = op;
        return parameters;
    }
}
