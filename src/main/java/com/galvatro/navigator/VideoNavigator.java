/*
 * Plays videos and opens live-streaming screens. playCardVideo and navigateToPlayForumVideo each
 * pick one URL from a card or forum resource and hand it to VideoUtil.playVideo. The other methods
 * build an Intent for a streaming, recording-player, scheduling or settings activity, add extras,
 * start it and apply the shared enter transition. Every method skips its work for a null context.
 * Those that apply the transition cast the context to Activity, so they need one. Verbose Timber
 * logging runs only when EdDataConstant.enableVerboseLog is set, and the class keeps no state.
 */
package com.galvatro.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Resource;
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity;
import com.galvatro.feature.liveStreamViewerV2.view.activity.LiveStreamViewerActivity;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.publishVideoStreaming.view.activity.RecordVideoSettingActivity;
import com.galvatro.feature.publishVideoStreaming.view.activity.ScheduleStreamActivity;
import com.galvatro.feature.videoplayer.view.activity.VideoRecordingPlayerActivity;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.VideoUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
@Instrumented
public class VideoNavigator {
    @Inject
    public VideoNavigator() {
    }

    /**
     * The first matching source wins, in this order: link.videoUrl, then video.url when video.site
     * equals "Vimeo" in any case, then video.videoUrl, then link.originalUrl, then the filestack
     * entry at videoIndex. For example, a card with no link and video.site "vimeo" plays video.url
     * even if video.videoUrl is also set. The card itself must be non-null, because only the
     * context is checked.
     */
    public static void playCardVideo(Context context, Card card, int videoIndex, int uid, int organizationId) {
        if (EdDataConstant.enableVerboseLog) {
            // Since gson is created as a Gson, the instanceof test is always true, and the
            // pretty-printed card is serialized through New Relic's GsonInstrumentation.
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            Timber.d(!(gson instanceof Gson) ? gson.toJson(card) : GsonInstrumentation.toJson(gson, card));
        }
        if (context != null) {
            if (card.link != null && card.link.videoUrl != null) {
                VideoUtil.playVideo(context, card.link.videoUrl, "", card.link.title, card.id, organizationId);
            } else if (card.video != null && card.video.site != null
                    && card.video.site.equalsIgnoreCase("Vimeo")
                    && card.video.url != null) {
                VideoUtil.playVideo(context, card.video.url, "", card.video.title, card.id, organizationId);
            } else if (card.video != null && card.video.videoUrl != null) {
                VideoUtil.playVideo(context, card.video.videoUrl, "", card.video.title, card.id, organizationId);
            } else if (card.link != null && card.link.originalUrl != null) {
                VideoUtil.playVideo(context, card.link.originalUrl, "", card.link.title, card.id, organizationId);
            } else if (card.filestack != null && card.filestack.size() > videoIndex &&
                    card.filestack.get(videoIndex) != null && card.filestack.get(videoIndex).url != null &&
                    CardTypeUtil.isVideoMimeType(card.filestack.get(videoIndex).mimetype)) {
                // The filestack branch requires videoIndex below the list size, a non-null entry
                // and url, and a video mime type. When downloadStatus equals 3, it plays
                // card_video.mp4 from this card's directory under OfflineAccessHelper for uid
                // instead of the remote url.
                if (card.downloadStatus == 3) {
                    OfflineAccessHelper offlineAccessHelper = new OfflineAccessHelper(context, uid);
                    String videoPath = offlineAccessHelper.getCardDir(card.id).getAbsolutePath() +
                            File.separator + "card_video.mp4";
                    // For the filestack cases the card message is used as the title, since
                    // filestack entries supply no title here.
                    VideoUtil.playVideo(context, videoPath, "", card.message,card.id, organizationId);
                } else {
                    VideoUtil.playVideo(context, card.filestack.get(videoIndex).url, "", card.message,card.id, organizationId);
                }
            } else {
                // Reached when no source above has a usable URL, so the user sees an error toast
                // instead of a player.
                Toast.makeText(context, context.getString(R.string.video_resource_error_message), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The whole card is passed as the "videoStream" extra, so the card must be serializable or
     * parcelable as Intent extras require.
     */
    public static void openLiveStreamViewer(Context context, Card videoStream) {
        if (context != null) {
            Intent intent = LiveStreamViewerActivity.newIntent(context);
            intent.putExtra("videoStream", videoStream);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * The asset id is sent under the "videoStreamId" key, which openLiveStreaming also uses for a
     * stream id.
     */
    public static void openVideoRecordingPlayer(Context context, String assetId) {
        if (context != null) {
            Intent intent = VideoRecordingPlayerActivity.createIntent(context);
            intent.putExtra("videoStreamId", assetId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Unlike the card path, this method is an instance method and checks no URL for null. It uses
     * resource.url only when siteName equals "Vimeo" in any case. Every other case, including a
     * null siteName, uses resource.videoUrl. The numeric id is converted to a String for
     * playVideo.
     */
    public void navigateToPlayForumVideo(Context context, Resource resource, int organizationId) {
        if (EdDataConstant.enableVerboseLog) {
            Timber.d( "called navigateToPlayForumVideo");
        }
        if (context != null && resource != null) {
            if (resource.siteName != null) {
                if (resource.siteName.equalsIgnoreCase("Vimeo"))
                    VideoUtil.playVideo(context, resource.url, "", resource.title, String.valueOf(resource.id), organizationId);
                else
                    VideoUtil.playVideo(context, resource.videoUrl, "", resource.title, String.valueOf(resource.id), organizationId);
            } else {
                VideoUtil.playVideo(context, resource.videoUrl, "", resource.title, String.valueOf(resource.id), organizationId);
            }
        }
    }

    /**
     * The "go_live" flag and stream id are added only when isGoLive is true. With false, the
     * intent matches the one startIrisStreaming sends.
     */
    public static void openLiveStreaming(Context context, String videoStreamId, boolean isGoLive) {
        if (context != null) {
            Intent intent = LiveStreamingActivity.createIntent(context);
            if (isGoLive) {
                intent.putExtra("go_live", true);
                intent.putExtra("videoStreamId", videoStreamId);
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * screenType is passed unchanged as the "screen_type" extra.
     */
    public static void openScheduleStream(Context context, String screenType) {
        if (context != null) {
            Intent intent = ScheduleStreamActivity.newIntent(context);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Started for a result with request code 106, so the calling Activity receives the outcome in
     * onActivityResult under that code. The cast also means a non-Activity context fails here,
     * before any transition is applied.
     */
    public void openRecordVideoSettings(Context context) {
        if (context != null) {
            Intent intent = RecordVideoSettingActivity.newIntent(context);
            ((Activity) context).startActivityForResult(intent, 106);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the same LiveStreamingActivity as openLiveStreaming but with no extras, and logs the
     * start first when verbose logging is on.
     */
    public static void startIrisStreaming(Context context) {
        if (context != null) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.d("Started streaming using IRIS");
            }
            Intent intent = LiveStreamingActivity.createIntent(context);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }
}
