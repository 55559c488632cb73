/*
 * Maps a card's type strings (type, cardType and templateType, plus state, isAssessment and the
 * video stream status) to what the UI shows for it: an integer view type for a list, a localized
 * label, a default icon, a default colour and a set of yes/no predicates. getCardViewType compares
 * case-insensitively. The label, icon and colour methods use Java string switches, so they match
 * only the exact lowercase spelling. The mime helpers classify file mime strings by substring or
 * by exact match, and isVideoPoll and hasAudioFile apply such tests to a card's first file entry.
 * Every method is static and no state is kept between calls.
 */
package com.galvatro.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CardTypeUtil {

    /**
     * Returns a view-type code for the card at position, testing in a fixed order where the first
     * match wins. For example, a card with type "Card", cardType "pack" and templateType "vilt"
     * gets 16, not 1, because the template test runs first. A position outside the list fails in
     * List.get, and a null card fails on card.type.
     */
    public static int getCardViewType(int position, List<Card> cards) {
        Card card = cards.get(position);
        if ("calendar_header".equalsIgnoreCase(card.type)) {
            return 13;
        }
        if ("User".equalsIgnoreCase(card.type)) {
            return 8;
        }
        if ("Channel".equalsIgnoreCase(card.type) || "SearchChannel".equalsIgnoreCase(card.type)) {
            return 9;
        }
        // Search card result
        if ("SearchCourse".equalsIgnoreCase(card.type)) {
            return 10;
        }
        if ("group".equalsIgnoreCase(card.type)) {
            return 15;
        }

        // This runs before the type "Card" branch, so any card with a vilt template that didn't
        // match an earlier type gets 16, whatever its cardType.
        if (card.templateType != null && card.templateType.equalsIgnoreCase("vilt")) {
            return 16;
        }

        // A quiz cardType gets 19 for any type except the five tested above, so it never reaches
        // the "Card" branch below.
        if(card.cardType != null && card.cardType.equalsIgnoreCase("quiz")) {
            return 19;
        }

        // Inside this branch a null cardType matches none of the tests and falls out to the final
        // return of 14.
        if ("Card".equalsIgnoreCase(card.type)) {
            if ("pack".equalsIgnoreCase(card.cardType)) {
                return 1;
            }

            else if ("poll".equalsIgnoreCase(card.cardType)) {
                // A poll's code depends on isAssessment. An assessment poll gets 18 and a plain
                // poll gets 6.
                if (card.isAssessment) {
                    return 18;
                } else {
                    return 6;
                }
            }

            else if ("video_stream".equalsIgnoreCase(card.cardType)) {
                return 3;
            }

            else if ("journey".equalsIgnoreCase(card.cardType)) {
                return 12;
            }

            else if ("media".equalsIgnoreCase(card.cardType) && card.templateType != null) {

                // A media card with a null templateType fails the enclosing test, and no later
                // branch matches "media", so it ends at 14 rather than 7.
                if (card.templateType.equalsIgnoreCase("text")) {
                    return 5;
                } else if (card.templateType.equalsIgnoreCase("image")) {
                    return 17;
                } else if (card.templateType.equalsIgnoreCase("link")) {
                    // Link media shares code 2 with course cards further down, so both use the
                    // same view.
                    return 2;
                } else if (card.templateType.equalsIgnoreCase("video")) {
                    return 4;
                } else if (card.templateType.equalsIgnoreCase("file")) {
                    return 7;
                } else if (card.templateType.equalsIgnoreCase("audio")) {
                    return 11;
                }

                else return 7;

            } else if ("course".equalsIgnoreCase(card.cardType)) {
                return 2;
            }

        } else if ("progress".equalsIgnoreCase(card.type)) {
            return 0;
        } else if ("empty_view".equalsIgnoreCase(card.type)) {
            return 14;
        }

        // Unknown types, a null type and a "Card" whose cardType matched nothing all share code 14
        // with empty_view.
        return 14;

    }


    /**
     * Passes false for isGenericLabel, so video stream cards get their live, scheduled or ended
     * status instead of a generic stream label.
     */
    public static String getCardTypeLabel(Context context, Card card) {
        return getCardTypeLabelAdvanced(context, card, false);
    }

    /**
     * A non-null readableCardType wins over everything else, even for a card whose cardType is
     * null. Otherwise a null card or null cardType gives "", and the switch below picks a string
     * resource by cardType.
     */
    public static String getCardTypeLabelAdvanced(Context context, Card card, boolean isGenericLabel) {

        if (card != null && card.readableCardType != null)
            return card.readableCardType;

        if (card == null || card.cardType == null)
            return "";

        // This is a case-sensitive switch, so "Poll" or "MEDIA" reach the default branch and
        // return "", unlike the case-insensitive tests in getCardViewType.
        switch (card.cardType) {
            case "poll":
                if (card.isAssessment) {
                    return context.getString(R.string.screen_label_quiz);
                } else {
                    return context.getString(R.string.poll);
                }

            case "media":
                // Media without a template returns the literal word "media", not a resource
                // string. Unknown templates do the same in the default branch.
                if (card.templateType == null)
                    return "media";

                switch (card.templateType) {
                    case "image": {
                        return context.getString(R.string.screen_label_image);
                    }

                    case "link": {
                        return context.getString(R.string.screen_label_article);
                    }

                    case "text": {
                        return context.getString(R.string.screen_label_text);
                    }

                    case "video": {
                        return context.getString(R.string.screen_label_video);
                    }

                    case "audio": {
                        return context.getString(R.string.screen_label_audio);
                    }

                    case "file": {
                        return context.getString(R.string.screen_label_file);
                    }
                    default:
                        return "media";
                }

            case "pack":
                // The draft test ignores case. A pack with state "Draft" gets the draft label, and
                // any other state, including null, gets the normal pathway label.
                return "draft".equalsIgnoreCase(card.state) ? context.getString(R.string.pathway_draft_label) : context.getString(R.string.screen_label_pathway);

            case "journey":
                return "draft".equalsIgnoreCase(card.state) ? context.getString(R.string.journey_draft_label) : context.getString(R.string.screen_label_journey);

            case "quiz":
                return context.getString(R.string.screen_label_quiz);

            case "video_stream":
                // Status mode, used by getCardTypeLabel. For example, status "upcoming" gives the
                // scheduled label. Any status other than "live" or "upcoming", and a missing
                // videoStream, all give the ended label.
                if (!isGenericLabel) {
                    if (card.videoStream != null) {
                        switch (card.videoStream.status) {
                            case "live":
                                return context.getString(R.string.stream_live_status);
                            case "upcoming":
                                return context.getString(R.string.stream_scheduled_status);
                            case "past":
                                return context.getString(R.string.stream_ended_status);
                            default:
                                return context.getString(R.string.stream_ended_status);
                        }
                    } else {
                        return context.getString(R.string.stream_ended_status);
                    }
                }else{
                    // Generic mode ignores the stream status and gives a role_play template its
                    // own label, and every other template the plain video stream label.
                    if(isRolePlayTemplate(card)){
                        return  context.getString(R.string.pyp_label);
                    }
                    return context.getString(R.string.video_stream_label);
                }

            case "course":
                return context.getString(R.string.screen_label_course);

            // Training gets the vilt label here without checking templateType, unlike
            // isViltTraining and isSupportedCardType.
            case "training":
                return context.getString(R.string.vilt_label);

            default:
                return "";
        }

    }

    /**
     * Picks a default icon by cardType and then templateType, with the same case-sensitive switch
     * as the label method. Any exception is caught, optionally logged, and replaced by the generic
     * placeholder.
     */
    public static Drawable getCardTypeDefaultIcon(Context context, Card card) {
        try {
            if (card != null && card.cardType != null) {
                switch (card.cardType) {
                    // "article" is a cardType key here and in the colour method, but
                    // getCardViewType and the label method have no case for it.
                    case "article":
                        return ContextCompat.getDrawable(context, R.drawable.ic_app_link_card_default_icon);

                    case "pack":
                        return ContextCompat.getDrawable(context, R.drawable.ic_app_pathway_default_icon);

                    case "journey":
                        return ContextCompat.getDrawable(context, R.drawable.ic_app_journey_default_icon);

                    case "training":
                        return ContextCompat.getDrawable(context, R.drawable.ic_vilt_placeholder);

                    case "video_stream":
                        // Video stream cards get the broken-video image as their default icon.
                        return ContextCompat.getDrawable(context, R.drawable.broken_video_image);

                    case "media":
                        if (card.templateType != null) {
                            switch (card.templateType) {
                                case "link":
                                    return ContextCompat.getDrawable(context, R.drawable.ic_app_link_card_default_icon);

                                case "text":
                                    return ContextCompat.getDrawable(context, R.drawable.ic_app_text_card_default_icon);

                                case "file":
                                    return ContextCompat.getDrawable(context, R.drawable.ic_app_file_type_card_icon);

                                case "audio":
                                    return ContextCompat.getDrawable(context, R.drawable.ic_headphone);

                                // Video and image media templates have no case of their own and
                                // get the file icon.
                                default:
                                    return ContextCompat.getDrawable(context, R.drawable.ic_app_file_type_card_icon);
                            }
                        } else {
                            return ContextCompat.getDrawable(context, R.drawable.ic_app_file_type_card_icon);
                        }

                    case "poll":
                        if (card.isAssessment) {
                            return ContextCompat.getDrawable(context, R.drawable.ic_app_quiz_card_default_icon);
                        } else {
                            return ContextCompat.getDrawable(context, R.drawable.ic_app_poll_card_default_icon);
                        }

                    case "course":
                        return ContextCompat.getDrawable(context, R.drawable.ic_app_course_default_icon);

                    default:
                        return ContextCompat.getDrawable(context, R.drawable.ic_card_image_placeholder);
                }
            }
        } catch (Exception e) {
            // Logging only happens when EdDataConstant.enableLog is set; the exception itself is
            // always swallowed.
            if (EdDataConstant.enableLog)
            Timber.e("Error in getCardTypeDefaultIcon : " + e.getMessage());

        }
        // Reached when the card or its cardType is null or the try block threw. This call sits
        // outside the try, so a failure here reaches the caller.
        return ContextCompat.getDrawable(context, R.drawable.ic_card_image_placeholder);
    }

    /**
     * Chooses the small sub-card placeholder. Video streams and video media get the video image,
     * audio media gets the audio image, and all other cases, including a null card, get the image
     * placeholder.
     */
    public static Drawable getSubCardTypeDefaultIcon(Context context, Card card) {
        try {
            if (card != null && card.cardType != null) {
                switch (card.cardType) {

                    case "video_stream":
                        return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_video_placeholder);

                    case "media":
                        if (card.templateType != null) {
                            switch (card.templateType) {
                                case "video":
                                    return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_video_placeholder);

                                case "audio":
                                    return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_audio_placeholder);

                                default:
                                    return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_image_placeholder);
                            }
                        } else {
                            return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_image_placeholder);
                        }

                    default:
                        return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_image_placeholder);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
            Timber.e("Error in getSubCardTypeDefaultIcon : " + e.getMessage());

        }
        return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_image_placeholder);
    }

    /**
     * Returns a colour int from ContextCompat.getColor, using the same cardType and templateType
     * keys as getCardTypeDefaultIcon so that each icon is paired with its colour. Failures fall
     * back to primaryColorDark, as unknown types do.
     */
    public static int getDefaultCardTypeColor(Context context, Card card) {
        try {
            if (card != null && card.cardType != null) {
                switch (card.cardType) {
                    case "article":
                        return ContextCompat.getColor(context, R.color.app_link_icon_default_color);

                    case "pack":
                        return ContextCompat.getColor(context, R.color.app_pathway_icon_default_color);

                    case "journey":
                        return ContextCompat.getColor(context, R.color.app_journey_icon_default_color);

                    case "training":
                        return ContextCompat.getColor(context, R.color.app_vilt_icon_default_color);

                    case "video_stream":
                        return ContextCompat.getColor(context, R.color.primaryColorDark);

                    case "media":
                        if (card.templateType != null) {
                            switch (card.templateType) {
                                case "link":
                                    return ContextCompat.getColor(context, R.color.app_link_icon_default_color);

                                case "text":
                                    return ContextCompat.getColor(context, R.color.app_text_icon_default_color);

                                case "file":
                                    return ContextCompat.getColor(context, R.color.app_file_icon_default_color);

                                case "audio":
                                    // Audio media uses the media thumbnail background colour, not
                                    // the file colour that other templates fall back to.
                                    return ContextCompat.getColor(context, R.color.media_thumbnail_default_background_color);

                                default:
                                    return ContextCompat.getColor(context, R.color.app_file_icon_default_color);
                            }
                        }
                        // media without a template type uses the file colour, as its icon does
                        return ContextCompat.getColor(context, R.color.app_file_icon_default_color);

                    case "poll":
                        // The colour depends on isAssessment.
                        if (card.isAssessment) {
                            return ContextCompat.getColor(context, R.color.app_quiz_icon_default_color);
                        } else {
                            return ContextCompat.getColor(context, R.color.app_poll_icon_default_color);
                        }

                    case "course":
                        return ContextCompat.getColor(context, R.color.app_course_icon_default_color);

                    default:
                        return ContextCompat.getColor(context, R.color.primaryColorDark);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
            Timber.e("Error in getDefaultCardTypeColor : " + e.getMessage());

        }
        return ContextCompat.getColor(context, R.color.primaryColorDark);
    }

    /**
     * Substring tests, so parameters or vendor prefixes still match. For example,
     * "application/vnd.ms-excel" matches on "excel", and the Office Open XML types match on
     * "document" because of "officedocument". SVG counts both here and in isImageMimeType.
     */
    public static boolean isDocumentMimeType(String mimeType) {
        if (mimeType == null) return false;
        return mimeType.contains("application/pdf") || mimeType.contains("presentation") || mimeType.contains("powerpoint")
                || mimeType.contains("document") || mimeType.contains("image/svg+xml") || mimeType.contains("excel")
                || mimeType.contains("openxmlformats-officedocument.spreadsheetml") || mimeType.contains("application/msword");

    }

    public static boolean isExcelMimeType(String mimeType) {
        if (mimeType == null)
            return false;
        // Matches the older "excel" types and the Office Open XML spreadsheet type. Both also pass
        // isDocumentMimeType.
        return mimeType.contains("excel") || mimeType.contains("openxmlformats-officedocument.spreadsheetml");
    }

    public static boolean isImageMimeType(String mimeType) {
        if (mimeType == null)
            return false;
        // Only PNG, JPEG, GIF and SVG count, by substring. For example, "image/webp" gives false.
        return mimeType.contains("image/png") || mimeType.contains("image/jpeg") || mimeType.contains("image/gif") || mimeType.contains("image/svg+xml");

    }

    public static boolean isPdfMimeType(String mimeType) {
        if (mimeType == null)
            return false;
        // Uses a whole-string comparison that ignores case, unlike the substring test in
        // isDocumentMimeType. So "application/pdf; charset=binary" passes that method but fails
        // this one.
        return mimeType.equalsIgnoreCase("application/pdf");
    }

    public static boolean isPresentationMimeType(String mimeType) {
        if (mimeType == null)
            return false;
        // Matches both the Office Open XML "presentation" types and the older "powerpoint" type by
        // substring.
        return mimeType.contains("presentation") || mimeType.contains("powerpoint");
    }

    public static boolean isWordMimeType(String mimeType) {
        if (mimeType == null)
            return false;
        return mimeType.contains("application/msword");
    }

    public static boolean isVideoMimeType(String mimeType) {
        if (mimeType == null)
            return false;
        // Only these three exact strings count, compared without case. "video/webm" or "video/mp4;
        // codecs=..." give false, and the bare string "video/" gives true.
        return "video/mp4".equalsIgnoreCase(mimeType)
                || "video/quicktime".equalsIgnoreCase(mimeType)
                || "video/".equalsIgnoreCase(mimeType);
    }

    public static boolean isAudioMimeType(String mimeType) {
        if (mimeType == null)
            return false;
        // Any mime string containing "audio/" counts, so all audio subtypes pass.
        return mimeType.contains("audio/");
    }

    /**
     * The && chain keeps its order so that the list is known to be non-null and non-empty before
     * get(0) is called. Only the first file entry decides, through isVideoMimeType.
     */
    public static boolean isVideoPoll(Card card) {
        return card != null &&
                card.filestack != null
                && "poll".equalsIgnoreCase(card.cardType)
                && card.filestack.size() > 0
                && card.filestack.get(0) != null
                && CardTypeUtil.isVideoMimeType(card.filestack.get(0).mimetype);
    }

    /**
     * Training counts only with a vilt template, and every comparison ignores case. Here "group"
     * is tested against cardType, whereas getCardViewType tests "group" against type.
     */
    public static boolean isSupportedCardType(Card card) {
        if (card != null && card.cardType != null) {
            return "media".equalsIgnoreCase(card.cardType) ||
                    ("training".equalsIgnoreCase(card.cardType) && "vilt".equalsIgnoreCase(card.templateType)) ||
                    "pack".equalsIgnoreCase(card.cardType) ||
                    "poll".equalsIgnoreCase(card.cardType) ||
                    "video_stream".equalsIgnoreCase(card.cardType) ||
                    "journey".equalsIgnoreCase(card.cardType) ||
                    "course".equalsIgnoreCase(card.cardType)||
                    "group".equalsIgnoreCase(card.cardType)||
                    "quiz".equalsIgnoreCase(card.cardType);
        }
        return false;
    }

    public static String getEclId(String id) {
        // Uses plain string concatenation, so a null id gives "ECL-null".
        return ("ECL-" + id);
    }

    public static boolean isPrivate(Card card) {
        return card != null && !card.isPublic;
    }

    public static boolean isLinkTemplate(Card card) {
        return card != null && "link".equalsIgnoreCase(card.templateType);
    }

    public static boolean isImageTemplate(Card card) {
        return card != null && "image".equalsIgnoreCase(card.templateType);
    }

    public static boolean isTextTemplate(Card card) {
        return card != null && "text".equalsIgnoreCase(card.templateType);
    }

    public static boolean isCourseCard(Card card) {
        return card != null && "course".equalsIgnoreCase(card.cardType);
    }

    public static boolean isVideoTemplate(Card card) {
        return card != null && "video".equalsIgnoreCase(card.templateType);
    }

    public static boolean isPackCard(Card card) {
        return card != null && "pack".equalsIgnoreCase(card.cardType);
    }

    public static boolean isJourneyCard(Card card) {
        return card != null && "journey".equalsIgnoreCase(card.cardType);
    }

    public static boolean isAudioTemplate(Card card) {
        return card != null && "audio".equalsIgnoreCase(card.templateType);
    }

    public static boolean isRolePlayTemplate(Card card) {
        return card != null && "role_play".equalsIgnoreCase(card.templateType);
    }

    public static boolean isSimpleVideoStream(Card card) {
        return  card != null && "video_stream".equalsIgnoreCase(card.cardType) && "simple".equalsIgnoreCase(card.templateType);
    }

    public static boolean hasAudioFile(Card card) {
        // Like isVideoPoll, this looks only at the first file entry, but with the same "audio/"
        // substring test as isAudioMimeType.
        return card != null && card.filestack != null && card.filestack.size() > 0 && card.filestack.get(0).mimetype != null && card.filestack.get(0).mimetype.contains("audio/");
    }

    public static boolean isAssessmentPoll(Card card) {
        return card != null && "poll".equalsIgnoreCase(card.cardType) && card.isAssessment;
    }

    public static boolean isPollCard(Card card) {
        return card != null && "poll".equalsIgnoreCase(card.cardType);
    }

    public static boolean isCompleted(Card card) {
        // Compares completionState without case against the constant defined on Assignment. A null
        // state gives false for both this and isStarted.
        return card != null && Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState);
    }

    public static boolean isStarted(Card card) {
        return card != null && Assignment.TYPE_STARTED.equalsIgnoreCase(card.completionState);
    }

    public static boolean isViltTraining(Card card) {
        return card != null &&
                "training".equalsIgnoreCase(card.cardType) &&
                "vilt".equalsIgnoreCase(card.templateType);
    }

    public static boolean isCardAuthor(Card card, User user) {
        // Needs the card, its author and the user to be non-null, then compares the two ids with
        // ==.
        return card != null && card.author != null && user != null && card.author.id == user.id;
    }

    /**
     * The three registration checks each need trainingDetails and registrations to be present.
     * When either is null, all three return false together.
     */
    public static boolean isRegistrationApproved(Card card) {
        return card != null &&
                card.trainingDetails != null &&
                card.trainingDetails.registrations != null &&
                "Approved".equalsIgnoreCase(card.trainingDetails.registrations.state);
    }

    public static boolean isRegistrationPending(Card card) {
        return card != null &&
                card.trainingDetails != null &&
                card.trainingDetails.registrations != null &&
                "Pending".equalsIgnoreCase(card.trainingDetails.registrations.state);
    }

    public static boolean isRegistrationRejected(Card card) {
        return card != null &&
                card.trainingDetails != null &&
                card.trainingDetails.registrations != null &&
                "Rejected".equalsIgnoreCase(card.trainingDetails.registrations.state);
    }

    public static boolean isModerated(Card card) {
        // Moderation is read from registrationType, not from the registration state used by the
        // checks above.
        return card != null &&
                card.trainingDetails != null &&
                "moderate".equalsIgnoreCase(card.trainingDetails.registrationType);
    }


    public static boolean isWeeklyCard(Card card) {
        // Like the other template predicates, this ignores cardType and compares only
        // templateType, without case.
        return card != null && "weekly".equalsIgnoreCase(card.templateType);
    }

    public static boolean isProgressiveUnlocking(Card card) {
        return card != null && "progressive_unlocking".equalsIgnoreCase(card.templateType);
    }


    /**
     * Each call builds a new mutable list, so a caller can change it without affecting later
     * calls. Tokens such as "pack_draft" and "insight" are not matched by any other method in this
     * class.
     */
    public static ArrayList<String> getPrimaryCardTypes() {
        ArrayList<String> types = new ArrayList<>();
        types.add("article");
        types.add("poll");
        types.add("video");
        types.add("insight");
        types.add("course");
        types.add("video_stream");
        types.add("pack_draft");
        types.add("pack");
        types.add("media");
        types.add("journey");
        types.add("training");
        types.add("vilt");
        types.add("quiz");
        return types;
    }

    /**
     * Search also takes format-like tokens such as "text", "document", "book" and "audio", which
     * the primary list lacks. "quiz" is added at two positions.
     */
    public static ArrayList<String> getSearchCardTypes() {
        ArrayList<String> types = new ArrayList<>();
        types.add("article");
        types.add("poll");
        types.add("video");
        types.add("insight");
        types.add("course");
        types.add("video_stream");
        types.add("quiz");
        types.add("text");
        types.add("document");
        types.add("book");
        types.add("audio");
        types.add("media");
        types.add("training");
        types.add("vilt");
        types.add("quiz");
        return types;
    }

    /**
     * Unlike the other lists, this one leaves out article, course and pack.
     */
    public static ArrayList<String> getPollCardTypes() {
        ArrayList<String> types = new ArrayList<>();
        types.add("poll");
        types.add("media");
        types.add("training");
        types.add("vilt");
        types.add("quiz");
        return types;
    }

    /**
     * Unlike the primary list, this one leaves out media, course, pack, journey and video_stream.
     */
    public static ArrayList<String> getAssessmentCardTypes() {
        ArrayList<String> types = new ArrayList<>();
        types.add("article");
        types.add("poll");
        types.add("video");
        types.add("insight");
        types.add("training");
        types.add("vilt");
        types.add("quiz");
        return types;
    }

    public static ArrayList<String> getCourseCardTypes() {
        // Course contents are limited to media, polls, nested courses, training and quizzes.
        ArrayList<String> types = new ArrayList<>();
        types.add("media");
        types.add("poll");
        types.add("course");
        types.add("training");
        types.add("vilt");
        types.add("quiz");
        return types;
    }

    public static ArrayList<String> getPathwayCardTypes() {
        // Pathways can nest another pack, but this list has no journey or course token.
        ArrayList<String> types = new ArrayList<>();
        types.add("media");
        types.add("pack");
        types.add("video_stream");
        types.add("article");
        types.add("insight");
        types.add("training");
        types.add("vilt");
        types.add("quiz");
        return types;
    }


}
