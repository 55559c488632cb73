package com.galvatro.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.galvatro.R;
import com.galvatro.enums.Orientation;
import com.galvatro.feature.videoplayer.view.activity.VideoPlayerActivity;
import com.galvatro.feature.videoplayer.view.activity.YouTubePlayerActivity;
import com.galvatro.navigator.BrowserNavigator;
import com.google.android.youtube.player.YouTubePlayer;

import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class VideoUtil {

    /**
     * The player config fields are overwritten at the start of every playYouTubeVideo call and
     * read when the player intent is built.
     */
    private static YouTubePlayer.PlayerStyle playerStyle;
    private static Orientation orientation;
    private static boolean showAudioUi;
    private static boolean useFadeAnimation;
    final static String YOUTUBE_URL_PATTERN = "(?:youtube(?:-nocookie)?\\.com\\/(?:[^\\/\\n\\s]+\\/\\S+\\/|(?:v|e(?:mbed)?)\\/|\\S*?[?&]v=)|youtu\\.be\\/)([a-zA-Z0-9_-]{11})";

    /**
     * This method plays video. If its a YouTube video, it launches Youtube Player. If its internal video, it launches native player.
     * In any case, if the appropriate player is not found, it launches standard browser.
     *
     * @param context    Android context
     * @param url        video url
     * @param youtubeURL It contains youtube videoID
     */
    public static void playVideo(Context context, String url, String youtubeURL, String searchQuery, String videoId, int organizationId) {
        // youtubeURL must be non-null, and an empty string means a non-YouTube video. It is passed
        // on as an already extracted id (check=false), not as a URL.
        if (youtubeURL.equals("")) {
            // Downloaded files are local paths. They skip the https scheme and type detection and
            // always go to the native player.
            if (url.contains("com.galvatro/app_downloads")) {
                VideoType videoType = VideoType.MP4;
                playVideoByType(context, url, videoType, searchQuery, videoId, organizationId);
            } else {
                url = PresentationUtility.addHttpsScheme(url);
                VideoType videoType = detectVideoType(url);
                playVideoByType(context, url, videoType, searchQuery, videoId, organizationId);
            }
        } else{
            // If its a YouTube video, try to open in YouTube Player, if failed open in external browser
            playYouTubeVideo(context, youtubeURL,false,searchQuery,organizationId);
        }
    }
    /**
     * This method plays video according to the videoType
     *
     * @param context Android context
     * @param url     video url
     */
    public static void playVideoByType(Context context, String url, VideoType videoType, String searchQuery, String videoId, int organizationId) {


        switch (videoType) {
            case YouTube:
                // If its a YouTube video, try to open in YouTube Player, if failed open in external browser
                playYouTubeVideo(context, url,true,searchQuery,organizationId);
                break;
            case MP4:
                // If its MP4 video, try to open in our native player
                playMp4Video(context, url, searchQuery, videoId);
                break;
            case Unknown:
                // In any other case, try to open in external browser

                openInBrowser(context, url, searchQuery, organizationId);
                break;
        }
    }
    /**
     * This method opens video in youtube player.
     * If video is not found in youtube player, it passes to browser method
     *
     * @param context Android context
     * @param url     YouTube url
     */
    public static void playYouTubeVideo(Context context, String url,Boolean check, String searchQuery, int organizationId) {
        // Set YouTube player config params
        playerStyle = YouTubePlayer.PlayerStyle.values()[0];
        // values()[0] takes the first declared constant, so reordering either enum changes the
        // player config.
        orientation = Orientation.values()[0];
        showAudioUi = true;
        useFadeAnimation = true;
        // When check is true, url is a full YouTube URL and the id is extracted from it. When
        // false, url already holds the id.
        if(check){
            String videoId;
            videoId = VideoUtil. extractVideoIdFromUrl(url);
            playYouTubeWithFallback(context, videoId, url, searchQuery, organizationId);        }
        else{
            playYouTubeWithFallback(context, url, url, searchQuery, organizationId);
        }
    }
    /**
     * This method tries to open video in youtube player, if youtube player crashes it gets caught in catch block which passes to browser
     * If videoId and youtube player is found, it opens in youtube player else passes to browser method
     *
     * @param context   Android context
     * @param youtubeId youtube video Id
     * @param url       YouTube url
     */
    private static void playYouTubeWithFallback(Context context, String youtubeId, String url, String searchQuery, int organizationId) {
        try {
            // Order matters. With an id but no YouTube app, the mobile site opens. With an id and
            // the app present, the in-app player starts. With no id, the original url opens in the
            // browser. Any exception also falls back to the browser.
            if (PresentationUtility.hasText(youtubeId) && !PresentationUtility.isAppInstalled(context, "com.google.android.youtube")) {
                // Fallback to Mobile Youtube in case Youtube App not found
                openInBrowser(context, "https://m.youtube.com/watch?v=" + youtubeId, searchQuery, organizationId);
            } else if (PresentationUtility.hasText(youtubeId)) {
                // If there is youtubeId in our video, we sure that video is YouTube and we can open it in YouTube app
                Intent youtubePlayerIntent = new Intent(context, YouTubePlayerActivity.class);
                youtubePlayerIntent.putExtra("video_id", youtubeId);
                youtubePlayerIntent.putExtra("player_style", playerStyle);
                youtubePlayerIntent.putExtra("orientation", orientation);
                youtubePlayerIntent.putExtra("show_audio_ui", showAudioUi);
                youtubePlayerIntent.putExtra("handle_error", true);
                if (useFadeAnimation) {
                    youtubePlayerIntent.putExtra("anim_enter", R.anim.fade_in);
                    youtubePlayerIntent.putExtra("anim_exit", R.anim.fade_out);
                } else {
                    youtubePlayerIntent.putExtra("anim_enter", R.anim.modal_close_enter);
                    youtubePlayerIntent.putExtra("anim_exit", R.anim.modal_close_exit);
                }
                context.startActivity(youtubePlayerIntent);
            } else {
                // If there is no youtubeId in our video, we failed detect youtubeId by our logic
                // and we will try to open it in browser
                openInBrowser(context, url, searchQuery, organizationId);
            }
        } catch (Exception e) {
            // In case on exceptions we will try to open it in browser
            openInBrowser(context, url, searchQuery, organizationId);
        }
    }
    /**
     * This method starts video via video player activity.
     *
     * @param context Android context
     * @param url     mp4 video url
     */
    public static void playMp4Video(Context context, String url, String searchQuery, String videoId) {
        // Resolve the Filestack url before playing
        url = PresentationUtility.getResolvedFilestackUrl(context, url, false);
        // searchQuery is shown as the player title. The url is the Filestack-resolved one from
        // above.
        Intent videoIntent = VideoPlayerActivity.createIntent(context);
        videoIntent.putExtra("url", url);
        videoIntent.putExtra("id", videoId);
        videoIntent.putExtra("title", searchQuery);
        context.startActivity(videoIntent);
    }


    /**
     * This method opens video in Browser.
     *
     * @param context       Android context
     * @param url           video url
     * @param organizationId  organization id, passed to BrowserNavigator.openBrowser
     */
    public static void openInBrowser(Context context, String url, String searchQuery, int organizationId) {
        /**
         * To displays FileStack card in WebView
         */
        boolean fileStackCard = false;
        // A null url is treated as a Filestack card. A match needs "filestackcontent" after index
        // 0. searchQuery is forwarded only for Filestack cards.
        if (url == null || url.lastIndexOf("filestackcontent") > 0) {
            fileStackCard = true;
        }
        BrowserNavigator.openBrowser(context, url, fileStackCard ? searchQuery : null, fileStackCard, organizationId);
    }

    public static String extractVideoIdFromUrl(String url) {
        String youtubeId = null;

        // url must be non-null. The id is the text after the first "v=" up to the next '&':
        // ".../watch?v=abc123&t=10" gives "abc123". For "/v/" links it is the text up to '?':
        // ".../v/abc123?x=1" gives "abc123". The result is null when neither form is present.
        if (url.contains("v=")) {
            youtubeId = url.split("v=", -1)[1];
            int ampersandPosition = youtubeId.indexOf('&');
            if (ampersandPosition > -1) {
                youtubeId = youtubeId.substring(0, ampersandPosition);
            }

        } else {
            if (url.contains("v/")) {
                if (url.indexOf("?") > url.indexOf("v/")) {
                    youtubeId = url.substring(url.indexOf("v/") + 2, url.indexOf("?"));
                } else if (!url.contains("?")) {
                    youtubeId = url.substring(url.indexOf("v/") + 2);
                }
            }
        }
        return youtubeId;

    }

    /**
     * This method detect videoType of the given url
     * To detect whether the video is YouTube or MP4
     *
     * @param url video url
     * @return Video Type
     */
    public static VideoType detectVideoType(String url) {
        VideoType videoType = VideoType.Unknown;
        try {
            URL mURL = new URL(url);
            mURL.getPath();
            // The host must contain "youtube", so youtu.be short links do not match here. getFile
            // includes the query string, so "clip.mp4?token=1" does not count as MP4. A malformed
            // URL is logged and stays Unknown.
            String host = mURL.getHost().toLowerCase(Locale.US);
            String mPath = mURL.getFile();
            // Try to detect YouTube url
            if (host.contains("youtube")) {
                videoType = VideoType.YouTube;
            } else if ((host.contains("filestackcontent")) || mPath.endsWith("mp4")) {
                videoType = VideoType.MP4;
            }
        } catch (Exception e) {
            Timber.e("Exception occurs " + e.getMessage());
        }
        return videoType;
    }
    enum VideoType {
        /**
         * Video is located on YouTube
         */
        YouTube,

        /**
         * Video is in mp4 format
         */
        MP4,

        /**
         * We unable to detect
         */
        Unknown
    }

    /**
     * Open the given Youtube video in the installed Youtube app, or in the browser if no app handles it
     */
    public static void openYouTubeVideo(@NonNull Context context, @NonNull String videoUrl) {
        Uri webpage = Uri.parse(buildYouTubeShortUrl(videoUrl));
        // videoUrl is used as a bare id in both the vnd.youtube: URI and the short web URL. The
        // web intent is used only when no activity resolves the app intent.
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoUrl));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(appIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() == 0) {
            appIntent = new Intent(Intent.ACTION_VIEW, webpage);
        }
        context.startActivity(appIntent);
    }

    /**
     * Extract video id from a Youtube URL
     */
    public static String extractYouTubeId(@NonNull String youTubeUrl) {
        String video_id = null;
        // find() lets the id appear anywhere in the string, and matching ignores case. The pattern
        // is compiled on each call, and the result is null when nothing matches.
        Pattern compiledPattern = Pattern.compile(YOUTUBE_URL_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcher = compiledPattern.matcher(youTubeUrl);
        if (matcher.find()) {
            video_id = matcher.group(1);
        }
        return video_id;
    }


    /**
     * Creates a shortened Youtube URL format from a given videoId
     *
     * @param videoId Youtube Video Id
     * @return Short Youtube URL (Eg. http://youtu.be/videoId)
     */
    public static String buildYouTubeShortUrl(@NonNull String videoId) {
        StringBuilder sb = new StringBuilder();
        sb.append("http://youtu.be/").append(videoId);
        return sb.toString();
    }
}
