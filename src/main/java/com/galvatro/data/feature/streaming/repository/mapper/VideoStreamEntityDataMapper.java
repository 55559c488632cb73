/*
 * Converts data-layer network models into domain models, and domain models back into upload
 * parameters, for video streams, card lists, viewers and S3 uploads. All mapping methods are
 * static, and all except mapStreams return null for a null input instead of an empty object.
 * Nested values go to their own mappers for recordings, cards and users. S3 upload setup takes two
 * steps: mapS3Configuration flattens the server's fields, urlData and urlText into one
 * S3BucketConfiguration, then toUploadParametersFromS3 turns that into UploadVideoStreamParameters
 * and builds the URL when no full one was given.
 */
package com.galvatro.data.feature.streaming.repository.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.RecordEntityDataMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.S3BucketConfiguration;
import com.galvatro.domain.model.UploadVideoToS3BucketResponse;
import com.galvatro.domain.model.VideoStreamPreSigned;
import com.galvatro.domain.model.VideoStreamPreSignedPost;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.VideoStream;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VideoStreamEntityDataMapper {
    @Inject
    public VideoStreamEntityDataMapper() {}

    /**
     * A null list throws a NullPointerException in the loop. A null element becomes a null entry,
     * because mapStream returns null for it, so the output always has the same size as the input.
     */
    public static List<com.galvatro.domain.model.VideoStream> mapStreams(List<VideoStream> in) {
        final List<com.galvatro.domain.model.VideoStream> out = new ArrayList<>();
        for (VideoStream x : in) {
            out.add(mapStream(x));
        }
        return out;
    }

    /**
     * Returns null for a null input. The inner cards list can still be null when the input has no
     * cards, because mapCards keeps null rather than producing an empty list.
     */
    public static CardInnerModel mapCardInner(com.galvatro.model.CardInnerModel cardInnerModel) {
        CardInnerModel model = null;
        if (cardInnerModel != null) {
            model = new CardInnerModel();
            model.total = cardInnerModel.total;
            model.cards = mapCards(cardInnerModel);
        }
        return model;
    }

    /**
     * Cards that CardEntityDataMapper maps to null are dropped, so the result can be shorter than
     * the input; three cards with one unmappable give a list of two. A null holder or null card
     * list gives null, not an empty list.
     */
    public static List<Card> mapCards(com.galvatro.model.CardInnerModel cardInnerModel) {
        List<Card> cards = null;
        if (cardInnerModel != null && cardInnerModel.cards != null) {
            cards = new ArrayList<>();
            for (com.galvatro.model.Card card : cardInnerModel.cards) {
                Card mapCard = CardEntityDataMapper.mapCard(card);
                if (mapCard != null) {
                    cards.add(mapCard);
                }
            }
        }
        return cards;
    }

    /**
     * Scalar fields are copied as they are; the recording goes through RecordEntityDataMapper, so
     * its null handling is decided there.
     */
    public static com.galvatro.domain.model.VideoStream mapStream(VideoStream in) {
        com.galvatro.domain.model.VideoStream out = null;

        if (in != null) {
            out = new com.galvatro.domain.model.VideoStream();
            out.id = in.id;
            out.uuid = in.uuid;
            out.name = in.name;
            out.status = in.status;
            out.startTime = in.startTime;
            out.imageUrl = in.imageUrl;
            out.playbackUrl = in.playbackUrl;
            out.publishUrl = in.publishUrl;
            out.recording = RecordEntityDataMapper.mapRecording(in.recording);
        }

        return out;
    }

    /**
     * The nested pre-signed post is mapped by mapPreSignedPost, so a missing post stays null in
     * the result.
     */
    public static VideoStreamPreSigned mapPreSigned(com.galvatro.model.VideoStreamPreSigned inVideoStreamPreSigned) {
        VideoStreamPreSigned outVideoStreamPreSigned = null;

        if (inVideoStreamPreSigned != null) {
            outVideoStreamPreSigned = new VideoStreamPreSigned();
            outVideoStreamPreSigned.recordingId = inVideoStreamPreSigned.recordingId;
            outVideoStreamPreSigned.url = inVideoStreamPreSigned.url;
            outVideoStreamPreSigned.preSignedPost = mapPreSignedPost(inVideoStreamPreSigned.preSignedPost);
        }

        return outVideoStreamPreSigned;
    }

    /**
     * Copies the six signing fields one by one; null values in the source are copied as null.
     */
    public static VideoStreamPreSignedPost mapPreSignedPost(com.galvatro.model.VideoStreamPreSignedPost inPreSignedPost) {
        VideoStreamPreSignedPost outPreSignedPost = null;

        if (inPreSignedPost != null) {
            outPreSignedPost = new VideoStreamPreSignedPost();
            outPreSignedPost.acl = inPreSignedPost.acl;
            outPreSignedPost.AWSAccessKeyId = inPreSignedPost.AWSAccessKeyId;
            outPreSignedPost.key = inPreSignedPost.key;
            outPreSignedPost.policy = inPreSignedPost.policy;
            outPreSignedPost.signature = inPreSignedPost.signature;
            outPreSignedPost.success_action_status = inPreSignedPost.success_action_status;
        }

        return outPreSignedPost;
    }

    /**
     * Returns null only when inPreSigned is null. Otherwise it builds parameters from the
     * pre-signed URL and the given local file path.
     */
    public static UploadVideoStreamParameters toUploadParameters(VideoStreamPreSigned inPreSigned, String filePath) {
        UploadVideoStreamParameters outPreSigned = null;

        // The post values are copied only when a pre-signed post is present.
        if (inPreSigned != null) {
            outPreSigned = new UploadVideoStreamParameters();
            if (inPreSigned.preSignedPost != null) {
                outPreSigned.acl = inPreSigned.preSignedPost.acl;
                outPreSigned.AWSAccessKeyId = inPreSigned.preSignedPost.AWSAccessKeyId;
                outPreSigned.key = inPreSigned.preSignedPost.key;
                outPreSigned.policy = inPreSigned.preSignedPost.policy;
                outPreSigned.signature = inPreSigned.preSignedPost.signature;
                outPreSigned.success_action_status = inPreSigned.preSignedPost.success_action_status;
            }
            // The URL and file path are set even when the post was missing, so the result can
            // carry a URL with no signing fields.
            outPreSigned.url = inPreSigned.url;
            outPreSigned.filePath = filePath;
        }
        return outPreSigned;
    }

    /**
     * Total is copied as it is; the user list goes through UserEntityDataMapper.mapUsers.
     */
    public static VideoStreamViewer mapViewer(com.galvatro.model.VideoStreamViewer inVideoStreamViewer) {
        VideoStreamViewer outVideoStreamViewer = null;
        if (inVideoStreamViewer != null) {
            outVideoStreamViewer = new VideoStreamViewer();
            outVideoStreamViewer.total = inVideoStreamViewer.total;
            outVideoStreamViewer.users = UserEntityDataMapper.mapUsers(inVideoStreamViewer.users);
        }
        return outVideoStreamViewer;
    }


    /**
     * Mapper to convert the S3 configuration data object into model
     *
     * @param inS3Configuration The S3 Configuration data object
     * @return The S3 bucket configuration model, or null if the input is null
     */
    public static S3BucketConfiguration mapS3Configuration(com.galvatro.model.S3BucketConfiguration inS3Configuration) {
        S3BucketConfiguration mS3Configuration = null;

        if (inS3Configuration != null) {

            mS3Configuration = new S3BucketConfiguration();

            // Without fields, every signing value stays at the model's default and only URL parts
            // can be set.
            if (inS3Configuration.fields != null) {

                // AWSAccessKeyId, algorithm, credential and date are copied only when non-null, so
                // a missing value keeps the model's default. Key, policy, signature, success
                // status and acl are copied even when null.
                if (inS3Configuration.fields.aWSAccessKeyId != null)
                    mS3Configuration.aWSAccessKeyId = inS3Configuration.fields.aWSAccessKeyId;

                mS3Configuration.key = inS3Configuration.fields.key;
                mS3Configuration.policy = inS3Configuration.fields.policy;
                mS3Configuration.signature = inS3Configuration.fields.signature;
                mS3Configuration.successActionStatus = inS3Configuration.fields.successActionStatus;
                mS3Configuration.acl = inS3Configuration.fields.acl;

                if (inS3Configuration.fields.algorithm != null)
                    mS3Configuration.algorithm = inS3Configuration.fields.algorithm;

                if (inS3Configuration.fields.credential != null)
                    mS3Configuration.credential = inS3Configuration.fields.credential;

                if (inS3Configuration.fields.date != null)
                    mS3Configuration.date = inS3Configuration.fields.date;
            }

            // Scheme, host and path are kept apart; toUploadParametersFromS3 joins them only when
            // no full URL is present.
            if (inS3Configuration.urlData != null) {

                mS3Configuration.scheme = inS3Configuration.urlData.scheme;
                mS3Configuration.host = inS3Configuration.urlData.host;
                mS3Configuration.path = inS3Configuration.urlData.path;

            }

            // A full URL given by the server is stored here, and it later takes priority over the
            // scheme, host and path parts.
            if (inS3Configuration.urlText != null) {

                mS3Configuration.url = inS3Configuration.urlText;

            }

        }
        return mS3Configuration;
    }


    /**
     * Maps the S3 configuration model to the UploadVideoStreamParameters object used to upload the video to S3
     *
     * @param inS3Configuration The S3 bucket configuration model.
     * @param filePath   The local absolute path to the raw video file to be uploaded.
     * @return The UploadVideoStreamParameters object, or null if the configuration is null.
     */
    public static UploadVideoStreamParameters toUploadParametersFromS3(S3BucketConfiguration inS3Configuration, String filePath) {

        UploadVideoStreamParameters mUploadParams = null;

        if (inS3Configuration != null) {

            mUploadParams = new UploadVideoStreamParameters();

            mUploadParams.acl = inS3Configuration.acl;
            // As in mapS3Configuration, the null-guarded fields keep the target's default when the
            // source value is null, while the unguarded ones overwrite it with null.
            if (inS3Configuration.aWSAccessKeyId != null) {
                mUploadParams.AWSAccessKeyId = inS3Configuration.aWSAccessKeyId;
            }
            mUploadParams.key = inS3Configuration.key;
            mUploadParams.policy = inS3Configuration.policy;
            mUploadParams.signature = inS3Configuration.signature;
            mUploadParams.success_action_status = inS3Configuration.successActionStatus;
            if (inS3Configuration.algorithm != null)
                mUploadParams.algorithm = inS3Configuration.algorithm;
            if (inS3Configuration.credential != null)
                mUploadParams.credential = inS3Configuration.credential;
            if (inS3Configuration.date != null)
                mUploadParams.date = inS3Configuration.date;

            // A full URL always wins; the parts below are used only when it is null.
            if (inS3Configuration.url != null) {
                mUploadParams.url = inS3Configuration.url;
            } else {

                // Build the URL from scheme, host and path when no full URL was given
                String s3BaseUrl;
                // Starts from the bare host, which is null when the configuration has no host.
                s3BaseUrl = inS3Configuration.host;
                if (inS3Configuration.scheme != null && !inS3Configuration.scheme.trim().isEmpty() && inS3Configuration.host != null) {
                    s3BaseUrl = inS3Configuration.scheme + "://" + inS3Configuration.host;

                } else if (s3BaseUrl != null && !s3BaseUrl.startsWith("http://") && !s3BaseUrl.startsWith("https://")) {
                    s3BaseUrl = "https://" + s3BaseUrl;
                }
                if (s3BaseUrl != null && inS3Configuration.path != null && !inS3Configuration.path.trim().isEmpty()) {
                    s3BaseUrl = s3BaseUrl + inS3Configuration.path;
                }

                // When the host is null, the URL stays null, because a scheme or path alone is
                // never used.
                mUploadParams.url = s3BaseUrl;

            }

            // The file path is set whichever way the URL was chosen.
            mUploadParams.filePath = filePath;

        }

        return mUploadParams;

    }


    /**
     * Mapper to convert the UploadVideoToS3Bucket object into model
     *
     * @param inS3BucketResponse The S3 upload response data object
     * @return The video stream upload to S3 model, or null if the input is null
     */
    public static UploadVideoToS3BucketResponse mapUploadResponse(com.galvatro.model.UploadVideoToS3BucketResponse inS3BucketResponse) {

        // Returns null for a null response; otherwise it copies location, bucket, key and eTag
        // without checking them.
        UploadVideoToS3BucketResponse mS3Response = null;

        if (inS3BucketResponse != null) {

            mS3Response = new UploadVideoToS3BucketResponse();

            mS3Response.location = inS3BucketResponse.location;
            mS3Response.bucket = inS3BucketResponse.bucket;
            mS3Response.key = inS3BucketResponse.key;
            mS3Response.eTag = inS3BucketResponse.eTag;

        }

        return mS3Response;

    }

}
