/*
 * Checks which player each kind of video card opens from home and what that player receives. An
 * mp4 card opens the video player with the card's url. An audio card starts the audio service,
 * which announces its loaded playlist by broadcast. A YouTube link card hands the video on to the
 * YouTube app. Each test sets its card up on the server before home starts, and the audio service
 * is run by hand from the intent the app asked for.
 */
package com.galvatro.tools;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.galvatro.R;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.videoplayer.view.activity.VideoPlayerActivity;
import com.galvatro.feature.videoplayer.view.activity.YouTubePlayerActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.media.controller.AudioPlayerService;
import com.media.controller.Media;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The players a video card opens from home (its playback is the device's), from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class PlayerJobsTest {

    /** Home started; the play control of the card with the title tapped: the screen it opens. */
    static Activity play(String title) throws Exception {
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        View card = Tools.item(home, title);
        // A card without a play_video control is tapped as a whole; Jobs.next then gives the
        // screen that tap started.
        Jobs.tap(card.findViewById(R.id.play_video) != null ? card.findViewById(R.id.play_video) : card);
        return Jobs.next(home);
    }

    @Test
    public void anMp4VideoCardOpensTheVideoPlayer() throws Exception {
        Jobs.signIn("skillset");
        // The url is kept because the player must report this exact value back.
        String video = "https://cdn.filestackcontent.com/teamtalkvideo";
        Tools.onToday("\"message\":\"Team talk video\",\"card_subtype\":\"video\",\"filestack\":[{\"mimetype\":\"video/mp4\",\"url\":\"" + video
                + "\",\"filename\":\"talk.mp4\",\"handle\":\"teamtalkvideo\"}]");
        VideoPlayerActivity player = (VideoPlayerActivity) play("Team talk video");
        // getVideoUrl must equal the filestack url the card was made with.
        assertEquals(video, player.getVideoUrl());
        // The player's fragment is added to its container after the screen starts, so its presence
        // is waited for.
        Jobs.until("the player", () -> player.getSupportFragmentManager().findFragmentById(R.id.videoplayer_fragment_container) != null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAudioCardPlaysThroughTheAudioService() throws Exception {
        Jobs.signIn("lumen");
        Tools.onToday("\"message\":\"Morning podcast\",\"card_subtype\":\"audio\",\"filestack\":[{\"mimetype\":\"audio/mpeg\",\"url\":"
                + "\"https://cdn.filestackcontent.com/morningpodcastaudio\",\"filename\":\"morning.mp3\"}]");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        // The audio card is played through its own fab_audio_play button, not the play_video
        // control that play() uses.
        Jobs.tap(Tools.item(home, "Morning podcast").findViewById(R.id.fab_audio_play));
        Intent[] started = new Intent[1];
        // Only an intent whose component is AudioPlayerService ends the wait; other started
        // services are taken off the queue and passed over.
        Jobs.until("the audio service started", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && started[0].getComponent() != null && AudioPlayerService.class.getName().equals(started[0].getComponent().getClassName()));
        // Robolectric runs no service by itself, so the captured intent is delivered as start id 1
        // with no flags.
        Robolectric.buildService(AudioPlayerService.class, started[0]).create().startCommand(0, 1);
        // the service hands the card's audio to the player (whose playback is the device's) and tells the app's screens
        Jobs.until("the playlist loaded", () -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(sent ->
                "action_media_playlist_loaded".equals(sent.getStringExtra("media_broadcast_receiver_action"))
                        && ((List<Media>) sent.getSerializableExtra("media_list")).get(0).getUrl().endsWith("/morningpodcastaudio")));
    }

    @Test
    public void aYouTubeCardOpensTheYouTubePlayerWhichHandsTheVideoToTheYouTubeApp() throws Exception {
        // the device has the YouTube app
        ResolveInfo youTube = new ResolveInfo();
        // This ResolveInfo answers a launcher query for the YouTube package, so the package
        // manager reports the YouTube app as installed.
        youTube.activityInfo = new ActivityInfo();
        youTube.activityInfo.packageName = "com.google.android.youtube";
        youTube.activityInfo.name = "com.google.android.youtube.HomeActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.google.android.youtube"), youTube);
        Jobs.signIn("skillset");
        // The watch link becomes a server resource, and its id ties the card below to it.
        String link = Jobs.server("POST", "/api/v2/resources", "{\"resource\":{\"link\":\"https://www.youtube.com/watch?v=dQw4w9WgXcQ\","
                + "\"title\":\"Team talk on YouTube\"}}").getAsJsonObject().get("id").getAsString();
        // resource_id is spliced in without quotes, as the id text the server returned.
        Tools.onToday("\"card_type\":\"media\",\"card_subtype\":\"video\",\"title\":\"Team talk on YouTube\",\"resource_id\":" + link);
        YouTubePlayerActivity player = (YouTubePlayerActivity) play("Team talk on YouTube");
        // The YouTube player starts another activity, and the next recorded start is that
        // hand-off.
        Intent handed = shadowOf(player).getNextStartedActivity();
        // The vnd.youtube data carries the watch link's v parameter, and the package pins the
        // intent to the YouTube app.
        assertEquals("vnd.youtube:dQw4w9WgXcQ", handed.getDataString());
        assertEquals("com.google.android.youtube", handed.getPackage());
    }
}
